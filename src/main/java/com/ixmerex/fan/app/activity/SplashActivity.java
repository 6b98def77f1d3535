/*
 * Runs the launch screen: it shows the school's splash images, loads configuration through
 * callManager in batches, and then opens either onboarding or the main navigation screen. onResume
 * goes straight to startApp when offline; otherwise it hands the activity to fetchStatusService
 * with a FetchStatusCallback. startApp runs continueApp once, which may first sign out an expired
 * account and then starts the required calls. Their success queues a second batch that depends on
 * enabled features and reports to this activity's onSuccess, onFailure and onUpdate. Every path
 * ends in doFinalSetup, which polls until the splash images are settled and then picks the no-data
 * view, onboarding or home from the stored school, arena and preference values.
 */
package com.ixmerex.fan.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.MainApplication;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.account.AccountManager;
import com.ixmerex.fan.app.account.SnapAccountManager;
import com.ixmerex.fan.app.databinding.ActivitySplashBinding;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.app.service.ImageLoadingStrategy;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.app.support.PicassoSupportCallback;
import com.ixmerex.fan.app.utils.EnabledFeaturesUtil;
import com.ixmerex.fan.app.utils.PicassoUtil;
import com.ixmerex.fan.app.utils.SwapAppIdUtils;
import com.ixmerex.fan.model.realm.ApiKeys;
import com.ixmerex.fan.model.realm.Arena;
import com.ixmerex.fan.model.realm.Cue;
import com.ixmerex.fan.model.realm.School;
import com.ixmerex.fan.service.FetchVersionCallback;
import com.ixmerex.fan.service.FetchVersionService;
import com.ixmerex.fan.service.RemoteLogger;
import com.ixmerex.fan.service.aws.AwsCallManager;
import com.ixmerex.fan.service.status.FetchStatusCallback;
import com.ixmerex.fan.service.status.FetchStatusService;
import com.google.common.base.Strings;

import io.realm.Sort;
import io.sentry.Sentry;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import logging.Logger;

/**
 * Implements the call manager callback so the main batch reports straight to this activity's
 * onSuccess, onFailure and onUpdate.
 */
public class SplashActivity extends AppCompatActivity implements AwsCallManager.CallManagerCallback {
  /**
   * Minimum gap, in milliseconds, between the last splash image finishing and leaving the splash;
   * doFinalSetup compares against it.
   */
  private static final long MIN_IMAGES_LOADED_TIME = 2000;
  /**
   * Preference key for a timestamp of the last onboarding, compared with the school's reset date
   * and read as 0 when absent.
   */
  private static final String lastOnboardingDateKey = "last_onboarding_date";
  /**
   * An arena count equal to this marks a single-venue app; any other count, 0 excluded by
   * doFinalSetup, is multi-venue.
   */
  private static final int SINGLE_VENUE = 1;
  /**
   * Preference flag read with a default of true, so the extra first-load calls in the second batch
   * also run when it has never been stored.
   */
  private static final String FIRST_LOAD = "first_load";

  private boolean isOnboardingFinished = false;
  /**
   * Guard for startApp; reset to false only in the no-data branch of doFinalSetup, so a later
   * resume can retry the load.
   */
  private boolean startupStarted = false;
  /**
   * Minimum time on screen in milliseconds, taken from the fn_splash_delay string; 0 means no
   * minimum.
   */
  private long splashDelay = 0;
  private long splashCreateTime;

  private School school;

  /**
   * Resource-backed preference key for whether onboarding was viewed, loaded in onCreate before
   * any read.
   */
  private String welcomeViewedKey;

  /**
   * Replaced in doAwsCalls when a mobile token arrives and in onSuccess for the SSO call, so each
   * batch runs on the instance current at that moment.
   */
  private AwsCallManager callManager;

  // region Animations
  private Animation in;
  private Animation out;
  // endregion

  private FullStoryAnalyticsHelper fsHelper;

  /**
   * Jumps straight to doFinalSetup, whose image and delay gates still apply.
   */
  private BroadcastReceiver success = new BroadcastReceiver() {
    @Override
    public void onReceive(final Context context, final Intent intent) {
      doFinalSetup();
    }
  };

  /**
   * One flag per splash image; setupImages sets each when its load ends or the image is absent,
   * and doFinalSetup waits for all five.
   */
  private boolean splashScreenBackgroundFinished = false;
  private boolean splashScreenLogoFinished = false;
  private boolean splashScreenSponsorFinished = false;
  private boolean snapSplashLogoFinished = false;
  private boolean splashGradientFinished = false;
  /**
   * Latest finish time of any loaded image, in epoch milliseconds; it stays 0 if no load
   * completes, which makes the minimum-gap check pass at once.
   */
  private long lastImageFinishedTime = 0;

  /**
   * Shows the UPDATE_MESSAGE extra as progress text, ignoring any action other than
   * DATALOAD_STATUS (compared case-insensitively).
   */
  private BroadcastReceiver updateState = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent.getAction().equalsIgnoreCase("DATALOAD_STATUS")) {
        binding.progressMessages.setText(intent.getStringExtra("UPDATE_MESSAGE"));
      }
    }
  };

  /**
   * Last step after a successful load: starts optional services from stored keys, then enters
   * doFinalSetup. Reached from onSuccess directly, or after the SSO call when it succeeds or fails
   * for a reason other than unauthorized.
   */
  private void callsFinished() {

    binding.progressMessages.setText(getString(R.string.getting_data));

    // fetch theme for this cue key, if we have one
    Cue cue = App.dataService().fetchCueConfig();
    if (cue != null) {
      ((MainApplication) getApplication()).fetchCueTheme(cue.getApiKey());
    }

    // Keys for the built-in app id; analytics start whenever these keys exist, push setup only
    // when its key is non-empty.
    ApiKeys apikeys = App.dataService().fetchApiKeysForBuiltInId();
    if (apikeys != null) {
      MainApplication.initAnalytics(getApplicationContext());
      if (!Strings.isNullOrEmpty(apikeys.getOneSignal())) {
        MainApplication.initOneSignal(getApplicationContext(), apikeys.getOneSignal());
      }
    }

    // A separate key set from fetchApiKeys; the venue feature starts only with keys, a loaded
    // school, a venue key and the feature enabled for that school.
    ApiKeys apiKeys = App.dataService().fetchApiKeys();
    if (apiKeys != null && school != null && apiKeys.getVenueNext() != null && EnabledFeaturesUtil.isVenueNextEnabled(school)) {
      ((MainApplication) getApplication()).initVenueNext(apiKeys.getVenueNext());
    }

    doFinalSetup();
  }

  /**
   * Resets the stored arena choice to ALL_LOCATIONS; doFinalSetup overwrites it with the only
   * arena's id when exactly one arena exists.
   */
  private void clearSelectedArena() {
    sharedPreferences.edit().putString("selectedArena", "ALL_LOCATIONS").apply();
  }

  /**
   * Chooses the load path: an expired sign-in clears account data and reloads as the built-in app,
   * online goes to doAwsCalls, and offline skips loading and relies on stored data.
   */
  private void continueApp() {

    // clear location
    clearSelectedArena();

    SnapAccountManager snapAccountManager = SnapAccountManager.getInstance(this);
    boolean isSignedIn = snapAccountManager.isSignedIn();
    if (isSignedIn && snapAccountManager.isExpired()) {
      SwapAppIdUtils swapAppIdUtils = new SwapAppIdUtils(this);

      // delete data for the other schools
      List<School> schoolList = App.dataService().fetchSchoolsForAppSwitcher();
      // Each app switcher school has its data removed; if its record is still found afterwards,
      // the thread pauses one second before moving on.
      for (School school : schoolList) {
        swapAppIdUtils.deleteDataForApp(this, school.getSchoolId());
        if (App.dataService().fetchSchoolById(school.getSchoolId()) != null) {
          try {
            Thread.sleep(1000);
          } catch (Exception ex) {
            Logger.logError(ex);
          }
        }

        Logger.logMessage("Deleted " + school.getSchoolId());
      }

      // The exception is thrown and caught only so Sentry records a stack trace carrying the
      // expiration value.
      long exp = SnapAccountManager.getInstance(this).getExpiration();
      try {
        throw new Exception("Expired Token - Splash Screen, exp: " + exp);
      } catch (Exception ex) {
        Sentry.captureException(ex);
      }

      App.dataService().deleteSnapSSOUser();
      SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(MainApplication.getAppContext());
      // commit writes the welcome-viewed reset synchronously, so the later onboarding check reads
      // false and shows onboarding again.
      pref.edit().putBoolean(getResources().getString(R.string.settings_welcome_viewed_key), false).commit();
      snapAccountManager.signOut();
      // Sign-out and the switch back to the built-in app id happen before doAwsCalls, so the calls
      // load the built-in app.
      App.setCurrentAppId(App.builtInAppId());
      doAwsCalls();
    } else if (App.isConnected(getApplicationContext())) {
      doAwsCalls();
    } else {
      doFinalSetup();
    }

    // Shows the splash and hides the no-data view, undoing an earlier no-data state when startApp
    // runs again.
    binding.splashBackground.setVisibility(View.VISIBLE);
    binding.noData.setVisibility(View.GONE);
  }

  /**
   * Runs the required configuration calls first; only their success queues the main batch, whose
   * results go to this activity's own callback methods.
   */
  private void doAwsCalls() {
    SnapAccountManager snapAccountManager = SnapAccountManager.getInstance(this);

    binding.rootLayout.announceForAccessibility(getString(R.string.hyper_marquee_accessibility));

    // required calls
    callManager.addCall("school configuration");

    // Only these two built-in ids add the extra configuration call.
    if (App.builtInAppId().equalsIgnoreCase("FANXLIGHT")
        || App.builtInAppId().equalsIgnoreCase("AKTECHLIGHT")) {
      callManager.addCall("more school configuration");
    }
    callManager.addCall("api configuration");
    callManager.addCall("api configurations");

    callManager.doCalls(new AwsCallManager.CallManagerCallback() {
      @Override
      public void onFailure(String message) {
        doFinalSetup();
      }

      @Override
      public void onSuccess() {

        // When a mobile token is present it is set globally and callManager is recreated
        // afterwards, so the second batch runs on the new instance.
        ApiKeys apiKeys = App.dataService().fetchApiKeys();
        if (apiKeys != null && apiKeys.getMobileAppApiKeys() != null && !Strings.isNullOrEmpty(apiKeys.getMobileAppApiKeys().getToken())) {
          App.setMobileServicesKey(apiKeys.getMobileAppApiKeys().getToken());
          callManager = new AwsCallManager(MainApplication.getAppContext());
        }

        // The school is reloaded after configuration arrives because the feature checks below
        // depend on it; setupImages runs again for the refreshed built-in school.
        school = App.dataService().fetchSchool();

        setupImages();

        callManager.addCall("app configuration");
        callManager.addCall("home screen events");
        if (EnabledFeaturesUtil.isTeamGroupsEnabled(school)) {
          callManager.addCall("team groups");
        }
        callManager.addCall("teams");
        callManager.addCall("arenas");
        if (EnabledFeaturesUtil.isCueEnabled(school)) {
          callManager.addCall("light show configuration");
        }

        if (EnabledFeaturesUtil.isRewardsEnabled(school)) {
          callManager.addCall("rewards configuration");
        }
        if (EnabledFeaturesUtil.isGuidesEnabled(school)) {
          callManager.addCall("detail guides");
        }
        if (EnabledFeaturesUtil.isAffiliationsEnabled(school)) {
          callManager.addCall("affiliations configuration");
        }
        if (EnabledFeaturesUtil.isSocialMediaEnabled(school)) {
          callManager.addCall("social media configuration");
        }
        callManager.addCall("ticketing info");
        callManager.addCall("places");
        callManager.addCall("sponsors");
        callManager.addCall("promotions");
        callManager.addCall("app localization information");
        if (EnabledFeaturesUtil.isRewardsEnabled(school) && AccountManager.getInstance(SplashActivity.this).isAuthenticated()) {
          callManager.addCall("account profile");
        }

        if (sharedPreferences.getBoolean(FIRST_LOAD, true)) {
          callManager.addCall("inventories");
          callManager.addCall("events");
          callManager.addCall("team groups");
          callManager.addCall("teams");
          if (EnabledFeaturesUtil.isDfpEnabled(school)) {
            callManager.addCall("dfp configuration");
          }
          if (EnabledFeaturesUtil.isTriviaGameEnabled(school)) {
            callManager.addCall("trivia games");
          }

          if (EnabledFeaturesUtil.isMapOverlaysEnabled(school)) {
            callManager.addCall("map overlays");
          }
        }
        // Passing the activity routes completion to onSuccess, onFailure and onUpdate below.
        callManager.doCalls(SplashActivity.this);
      }

      @Override
      public void onUpdate(String message) {
        binding.progressMessages.setText(message);
      }
    });
  }

  /**
   * Waits until all five splash image flags are set, then until at least MIN_IMAGES_LOADED_TIME
   * has passed since the last image finished. Until then it re-posts itself every second on the
   * main looper. For example, if the last image finished at 10,000 ms and it is now 11,200 ms, the
   * 1,200 ms gap is under 2,000, so it retries at 12,200 and proceeds then. Without a built-in
   * school there are no images to wait for.
   */
  private void doFinalSetup() {
    final Handler handler = new Handler(Looper.getMainLooper());
    // && binds tighter than ||, so this passes with no built-in school, or with all five image
    // flags set.
    if (App.dataService().fetchBuiltInSchool() == null || splashScreenBackgroundFinished && splashScreenLogoFinished && splashScreenSponsorFinished && snapSplashLogoFinished && splashGradientFinished) {
      if (Calendar.getInstance().getTimeInMillis() - lastImageFinishedTime < MIN_IMAGES_LOADED_TIME) {
        handler.postDelayed(this::doFinalSetup, 1000);
        return;
      }

      in = AnimationUtils.loadAnimation(this, R.anim.abc_fade_in);
      out = AnimationUtils.loadAnimation(this, R.anim.abc_fade_out);

      School school = App.dataService().fetchSchool();
      List<Arena> arenas = App.dataService().fetchAllArenas("name", Sort.ASCENDING);

      // Without a school or at least one arena the app cannot continue. The splash is swapped for
      // the no-data view, and no navigation happens; the next resume starts loading again.
      if (school == null || arenas.isEmpty()) {
        startupStarted = false;
        RemoteLogger.logNoConnectionEvent(school, arenas.size());
        RemoteLogger.logPageView(RemoteLogger.Page.no_connection_page);
        binding.noData.startAnimation(in);
        binding.noData.setVisibility(View.VISIBLE);

        binding.rootLayout.setBackgroundColor(getResources().getColor(R.color.warm_white));
        binding.splashBackground.startAnimation(out);
        binding.splashBackground.setVisibility(View.GONE);
        binding.imgFooter.startAnimation(out);
        binding.imgFooter.setVisibility(View.GONE);
      } else {
        // Example: one arena sets multi-venue to false and stores that arena's id; three arenas
        // set it to true and leave the stored choice alone.
        App.setIsMultiVenue(arenas.size() != SINGLE_VENUE);
        if (arenas.size() == SINGLE_VENUE) sharedPreferences.edit().putString("selectedArena", arenas.get(0).getId()).apply();

        boolean hasViewedOnboarding = sharedPreferences.getBoolean(welcomeViewedKey, false);
        long lastOnboardingDate = sharedPreferences.getLong(lastOnboardingDateKey, 0);

        // A non-zero reset date newer than the stored onboarding date forces onboarding. Example:
        // a stored date of 0 (never set) and a reset date of 500 give 0 < 500, so onboarding shows
        // even if the welcome flag is true.
        if (school.getResetOnboardingRequestDate() != null && school.getResetOnboardingRequestDate() != 0 && lastOnboardingDate < school.getResetOnboardingRequestDate()) {
          hasViewedOnboarding = false;
        }

        // Remaining minimum display time. Example: splashDelay 3000 and 1200 ms since onCreate
        // give 1800, so finishSplash is posted 1800 ms later; at 3500 ms elapsed the result is
        // negative and it finishes at once.
        long waitInterval = splashDelay == 0 ? 0 : splashDelay - (System.currentTimeMillis() - splashCreateTime);
        if (waitInterval > 0) {
          Logger.logMessage(String.format("Queueing delayed handler. %s %d", hasViewedOnboarding, waitInterval));
          // Copied to a final local for the Runnable, since hasViewedOnboarding may be reassigned
          // above.
          final boolean finalWelcomeViewed = hasViewedOnboarding;
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              finishSplash(finalWelcomeViewed);
            }
          }, waitInterval);
        } else {
          Logger.logMessage(String.format("Finishing synchronously. %s %d", hasViewedOnboarding, waitInterval));
          finishSplash(hasViewedOnboarding);
        }
      }
    } else {
      handler.postDelayed(this::doFinalSetup, 1000);
    }
  }

  /**
   * Goes home when onboarding counts as viewed, otherwise to onboarding; both paths finish this
   * activity, so back does not return to the splash.
   */
  private void finishSplash(boolean welcomeViewed) {
    if (welcomeViewed) {
      isOnboardingFinished = true;
      goHome();
    } else {
      goToOnboarding();
    }
  }

  private void goHome() {
    App.mobileService().registerTags(UiUtil.getNotificationTags(this));
    Intent i = new Intent(this, NavigationActivity.class);
    // Forwards the messaging extras only when open_messaging is present, with the flag defaulting
    // to false.
    if (getIntent().hasExtra("open_messaging")) {
      i.putExtra("open_messaging", getIntent().getBooleanExtra("open_messaging", false));
      i.putExtra("messaging_chanel_id", getIntent().getStringExtra("messaging_chanel_id"));
    }
    startActivity(i);
    finish();
  }

  private void goToOnboarding() {
    Intent intent;
    // The is_snap_mobile_app resource decides which onboarding screen is used.
    if (getResources().getBoolean(R.bool.is_snap_mobile_app)) {
      intent = new Intent(this, SnapMobileAppOnboardingActivity.class);
    } else {
      intent = new Intent(this, OnboardingActivity.class);
    }
    startActivity(intent);
    finish();
  }

  /**
   * Keeps the largest finish time seen, so an earlier callback arriving late cannot move it
   * backwards.
   */
  private void setLastImageFinishedTime() {
    long newFinishTime = Calendar.getInstance().getTimeInMillis();
    if (lastImageFinishedTime < newFinishTime) {
      lastImageFinishedTime = newFinishTime;
    }
  }

  /**
   * Every flag is set either by a load callback (success or error alike) or directly when that
   * image is absent. If the built-in school is null, none of the flags are set here.
   */
  private void setupImages() {
    School tempSchool = App.dataService().fetchBuiltInSchool();
    String url;
    if (tempSchool != null) {
      if (tempSchool.getSplashScreenBackgroundImage() != null) {
        // Both onError and onSuccess mark the flag and stamp the finish time, so a failed image
        // does not hold doFinalSetup back.
        PicassoUtil.LoadWithImageLoader(tempSchool.getSplashScreenBackgroundImage(), ImageLoadingStrategy.DEFAULT_STRATEGY, 0,
            new PicassoSupportCallback() {
              @Override
              public void onError() {
                splashScreenBackgroundFinished = true;
                setLastImageFinishedTime();
              }

              @Override
              public void onSuccess() {
                splashScreenBackgroundFinished = true;
                setLastImageFinishedTime();
              }
            }, binding.backgroundImage);
        binding.backgroundImage.setVisibility(View.VISIBLE);
      } else {
        // INVISIBLE hides the view but keeps its layout space; no finish time is stamped for an
        // absent image.
        binding.backgroundImage.setVisibility(View.INVISIBLE);
        splashScreenBackgroundFinished = true;
      }

      if (tempSchool.getSplashScreenLogo() != null) {
        PicassoUtil.LoadWithImageLoader(tempSchool.getSplashScreenLogo(), ImageLoadingStrategy.CENTER_INSIDE, 0,
            new PicassoSupportCallback() {
              @Override
              public void onError() {
                splashScreenLogoFinished = true;
                setLastImageFinishedTime();
              }

              @Override
              public void onSuccess() {
                splashScreenLogoFinished = true;
                setLastImageFinishedTime();
              }
            }, binding.img1);
        binding.img1.setVisibility(View.VISIBLE);
      } else {
        binding.img1.setVisibility(View.INVISIBLE);
        splashScreenLogoFinished = true;
      }

      if (tempSchool.getSplashScreenSponsor() != null) {
        PicassoUtil.LoadWithImageLoader(tempSchool.getSplashScreenSponsor(), ImageLoadingStrategy.CENTER_INSIDE, 0,
            new PicassoSupportCallback() {
              @Override
              public void onError() {
                splashScreenSponsorFinished = true;
                setLastImageFinishedTime();
              }

              @Override
              public void onSuccess() {
                splashScreenSponsorFinished = true;
                setLastImageFinishedTime();
              }
            }, binding.imgFooter);
        binding.imgFooter.setVisibility(View.VISIBLE);
      } else {
        binding.imgFooter.setVisibility(View.INVISIBLE);
        splashScreenSponsorFinished = true;
      }

      // The gradient is only considered when the footer logo is enabled and has a URL; otherwise
      // both remaining flags are set at once.
      if (EnabledFeaturesUtil.isSnapSplashScreenLogoEnabled(tempSchool) && !Strings.isNullOrEmpty(tempSchool.getSnapSplashScreenFooterUrl())) {
        url = tempSchool.getSnapSplashScreenFooterUrl();
        PicassoUtil.LoadWithImageLoader(url, ImageLoadingStrategy.CENTER_INSIDE, 0, new PicassoSupportCallback() {
          @Override
          public void onError() {
            snapSplashLogoFinished = true;
            setLastImageFinishedTime();
          }

          @Override
          public void onSuccess() {
            snapSplashLogoFinished = true;
            setLastImageFinishedTime();
          }
        }, binding.snapFooterImage);
        binding.snapFooter.setVisibility(View.VISIBLE);

        if (!Strings.isNullOrEmpty(tempSchool.getSnapSplashScreenGradientUrl())) {
          url = tempSchool.getSnapSplashScreenGradientUrl();
          PicassoUtil.LoadWithImageLoader(url, ImageLoadingStrategy.CENTER_CROP, 0, new PicassoSupportCallback() {
            @Override
            public void onError() {
              splashGradientFinished = true;
              setLastImageFinishedTime();
            }

            @Override
            public void onSuccess() {
              splashGradientFinished = true;
              setLastImageFinishedTime();
            }
          }, binding.snapGradientBackground);
          binding.snapGradientBackground.setVisibility(View.VISIBLE);
        } else {
          splashGradientFinished = true;
        }
      } else {
        snapSplashLogoFinished = true;
        splashGradientFinished = true;
      }
    }
  }

  /**
   * Inflated in onCreate before setupImages writes to its image views.
   */
  private ActivitySplashBinding binding;

  // Services
  @Inject
  SharedPreferences sharedPreferences;
  /**
   * Injected by MainApplication.component().inject in onCreate, and null until then.
   */
  @Inject
  FetchStatusService fetchStatusService;
  @Inject
  FetchVersionService fetchVersionService;

  // send off a request to check the app version
  public void doVersionCheck() {
    // Handling of the result is left to FetchVersionCallback, which receives this activity.
    fetchVersionService.getVersion(new FetchVersionCallback(this));
  }

  // lifecycle methods
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    fsHelper = new FullStoryAnalyticsHelper();
    RemoteLogger.logPageView(RemoteLogger.Page.splash_page);
    RemoteLogger.logGeneralPageView();

    binding = ActivitySplashBinding.inflate(LayoutInflater.from(this));
    setContentView(binding.getRoot());
    // Injection must come before the sharedPreferences read below.
    MainApplication.component().inject(this);

    // Start time for the splashDelay countdown in doFinalSetup.
    splashCreateTime = System.currentTimeMillis();
    String delay = getString(R.string.fn_splash_delay);
    // An empty resource leaves splashDelay at 0; a non-numeric value makes Long.parseLong throw
    // NumberFormatException.
    if (!Strings.isNullOrEmpty(delay)) {
      splashDelay = Long.parseLong(delay);
    }

    getWindow().setStatusBarColor(getResources().getColor(R.color.theme_primary_dark));

    welcomeViewedKey = getResources().getString(R.string.settings_welcome_viewed_key);
    // Defaults are applied while onboarding is not marked viewed; with readAgain false,
    // PreferenceManager applies them only if they were never applied before.
    if (!sharedPreferences.contains(welcomeViewedKey) || !sharedPreferences.getBoolean(welcomeViewedKey, false))
      PreferenceManager.setDefaultValues(this, R.xml.snap_preferences, false);
    // This later call sets the status bar color that remains.
    getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar_color));

    callManager = new AwsCallManager(MainApplication.getAppContext());
    school = App.dataService().fetchSchool();

    // Image loads start here so they can finish while configuration loads.
    setupImages();
  }

  @Override
  public void onFailure(String message) {
    // A failure in the main batch still reaches doFinalSetup, which shows the no-data view if no
    // school or arenas are stored.
    doFinalSetup();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // unregisterReceiver throws IllegalArgumentException for a receiver that is not registered;
    // catching it lets this run in either state.
    try {
      unregisterReceiver(success);
      unregisterReceiver(updateState);
    } catch (IllegalArgumentException e) {
    }

    // Location updates and geofencing stop here and restart in onResume, so they run only while
    // the splash is in the foreground.
    fsHelper.endFullStoryPageView();
    ((MainApplication) getApplication()).stopLocationUpdates();
    ((MainApplication) getApplication()).stopGeofencing();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Offline goes straight to startApp on stored data; online first asks fetchStatusService,
    // passing this activity to FetchStatusCallback.
    if (!App.isConnected(this)) {
      startApp();
    } else {
      fetchStatusService.getStatus(this, new FetchStatusCallback(this));
    }

    fsHelper.startFullStoryPageView(RemoteLogger.Page.splash_page);
    ((MainApplication) getApplication()).startLocationUpdates();
    ((MainApplication) getApplication()).startGeofencing();
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Repeats the guarded unregister from onPause; after a pause the receivers are already
    // unregistered, so the exception is caught here.
    try {
      unregisterReceiver(success);
      unregisterReceiver(updateState);
    } catch (IllegalArgumentException e) {
    }
  }

  @Override
  public void onSuccess() {
    if (getResources().getBoolean(R.bool.is_snap_mobile_app)) {
      SwapAppIdUtils.DownloadOtherSchools(this);
    }
    // With a stored SSO token, user info is fetched on a fresh callManager before callsFinished;
    // without one, callsFinished runs at once.
    String ssoToken = SnapAccountManager.getInstance(this).getToken();
    if (!Strings.isNullOrEmpty(ssoToken)) {
      callManager = new AwsCallManager(this);
      callManager.addCall("sso user info");
      callManager.doCalls(new AwsCallManager.CallManagerCallback() {
        @Override
        public void onFailure(String message) {
          // An unauthorized response, matched case-insensitively against the resource text, signs
          // the user out and skips callsFinished, so optional services are not started; other
          // failures continue as on success.
          if (message.equalsIgnoreCase(getString(R.string.unauthorized))) {
            Toast.makeText(SplashActivity.this, getString(R.string.unauthorized_please), Toast.LENGTH_LONG).show();
            // delete account data and logout
            SnapAccountManager snap = SnapAccountManager.getInstance(SplashActivity.this);
            snap.deleteAndSignOut(SplashActivity.this, true, false);
            doFinalSetup();
          } else {
            callsFinished();
          }
        }

        @Override
        public void onSuccess() {
          callsFinished();
        }

        @Override
        public void onUpdate(String message) {
        }
      });
    } else {
      callsFinished();
    }
  }

  @Override
  public void onUpdate(String message) {
    binding.progressMessages.setText(message);
  }

  public void showNotInServiceMessage() {
    // Replaces the splash with the not-in-service screen and finishes this activity.
    Intent intent = new Intent(this, NotInServiceActivity.class);
    startActivity(intent);
    finish();
  }

  /**
   * A resume while the data loads passes the gates again but does not start a second load.
   */
  public void startApp() {
    if (startupStarted) {
      return;
    }
    startupStarted = true;
    continueApp();
  }
}
