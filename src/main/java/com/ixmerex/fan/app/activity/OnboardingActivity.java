/*
 * Startup screen that either sends a returning user straight to NavigationActivity or shows a
 * paged onboarding workflow first. onCreate inflates the layout, injects preferences and reads the
 * splash delay, then continueApp and doFinalSetup record venue state and decide whether onboarding
 * must be shown, waiting out any remaining splash time before finishSplash acts. The pages are an
 * event-type picker, a demographics picker and a rewards page, each added only when its data
 * allows. The end-text button either advances a page or, once isOnboardingFinished is set, records
 * completion and launches navigation. selectedPage, fragments and isOnboardingFinished are shared
 * between the page callbacks, the click handler and the lifecycle methods.
 */
package com.ixmerex.fan.app.activity;

import push.PushManager;
import push.PushOptions;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.MainApplication;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.account.AccountManager;
import com.ixmerex.fan.app.activity.rewards.RewardsHomeHostFragment;
import com.ixmerex.fan.app.adapter.OnboardingWorkflowAdapter;
import com.ixmerex.fan.app.databinding.ActivityOnboardingBinding;
import com.ixmerex.fan.app.fragment.SegmentFragment;
import com.ixmerex.fan.app.fragment.rewards.RewardsIntroFragment;
import com.ixmerex.fan.app.model.Segment;
import com.ixmerex.fan.app.model.SegmentManager;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.app.utils.EnabledFeaturesUtil;
import com.ixmerex.fan.app.utils.NoLongerSupportedUtils;
import com.ixmerex.fan.app.utils.PermissionsUtil;
import com.ixmerex.fan.app.widget.CustomViewPager;
import com.ixmerex.fan.model.realm.Arena;
import com.ixmerex.fan.model.realm.RewardsConfiguration;
import com.ixmerex.fan.model.realm.School;
import com.ixmerex.fan.service.RemoteLogger;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import logging.Logger;

/**
 * Displays gates for first time users to configure the app the way they want.
 */

public class OnboardingActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, CustomViewPager.CantSwipeListener {

  /**
   * Request code passed to requestPermissions by askForPermissions; onRequestPermissionsResult
   * dispatches on permission names rather than on this code.
   */
  public static final int LOCATION_PERMISSION_REQUEST = 1000;

  /**
   * Arena count meaning one venue; any other count, including zero, marks the app as multi-venue.
   */
  private static final int SINGLE_VENUE = 1;
  /**
   * Preference key for the time, in seconds, of the last completed onboarding; doFinalSetup
   * compares it with the school's reset request date.
   */
  private static final String lastOnboardingDateKey = "last_onboarding_date";
  private static final String FIRST_LOAD = "first_load";

  /**
   * Built once by setupOnboardingWorkflowPages; later calls reuse it rather than rebuilding the
   * pages.
   */
  protected OnboardingWorkflowAdapter adapter;
  @Inject
  SharedPreferences sharedPreferences;
  private ActivityOnboardingBinding binding;
  /**
   * When true, an end-text click completes onboarding instead of advancing; it is set on the last
   * page, for a single-page workflow, and when there are no pages.
   */
  private boolean isOnboardingFinished = false;
  /**
   * When true, the next onResume clears it and returns early, skipping page restoration and
   * location start-up.
   */
  private boolean isFromPermissionDialogFragment = false;
  private Animation in, out;
  private School school;
  private String welcomeViewedKey;
  private RewardsIntroFragment rewardsIntroFragment;

  /**
   * The same list is handed to the adapter, so its indexes match pager positions; showNext,
   * onPageSelected and handleCantSwipe index into it directly.
   */
  private List<Fragment> fragments;
  private long splashCreateTime;
  /**
   * Read from a string resource in onCreate; 0 means no splash wait at all.
   */
  private long splashDelay = 0;
  /**
   * Stays -1 until pages are set up; onResume uses it to choose between restoring a page and
   * starting location services.
   */
  private int selectedPage = -1;
  /**
   * Makes askForPermissions prompt at most once per activity instance.
   */
  private boolean askedForPermission = false;
  private FullStoryAnalyticsHelper fsHelper;

  /**
   * Resets the stored arena selection to the all-locations value; doFinalSetup overwrites it with
   * the arena id when exactly one arena exists.
   */
  private void clearSelectedArena() {
    sharedPreferences.edit().putString("selectedArena", "ALL_LOCATIONS").apply();
  }

  /**
   * Called from onCreate and again after a storage permission result; the clear must run before
   * doFinalSetup so a single-venue id is not lost.
   */
  private void continueApp() {
    clearSelectedArena();
    doFinalSetup();
  }

  private void doFinalSetup() {
    in = AnimationUtils.loadAnimation(this, R.anim.onboarding_fade_in);
    out = AnimationUtils.loadAnimation(this, R.anim.onboarding_fade_out);
    School school = App.dataService().fetchSchool();
    List<Arena> arenas = App.dataService().fetchAllArenas("name", Sort.ASCENDING);
    // For example, 1 arena gives false; 0 or 3 arenas give true.
    App.setIsMultiVenue(arenas.size() != SINGLE_VENUE);

    if (arenas.size() == SINGLE_VENUE) {
      sharedPreferences.edit().putString("selectedArena", arenas.get(0).getId()).apply();
    }

    boolean hasViewedOnboarding = sharedPreferences.getBoolean(welcomeViewedKey, false);
    long lastOnboardingDate = sharedPreferences.getLong(lastOnboardingDateKey, 0L);
    // A null or zero reset date means no reset was requested.
    boolean onboardingResetRequested = (school.getResetOnboardingRequestDate() != null && school.getResetOnboardingRequestDate() != 0L);
    if (onboardingResetRequested) {
      // Example: onboarding last completed at 1000 and a reset requested at 2000 makes 1000 <
      // 2000, so the workflow is shown again.
      if (lastOnboardingDate < school.getResetOnboardingRequestDate()) {
        hasViewedOnboarding = false;
      }
    }

    // Remaining splash time. Example: delay 2000 ms with 500 ms elapsed since onCreate gives 1500
    // ms to wait; with 2500 ms elapsed it gives -500, so the splash finishes immediately.
    long waitToFinishSplash = splashDelay == 0 ? 0 : splashDelay - (System.currentTimeMillis() - splashCreateTime);

    // Copied into a final local so the anonymous Runnable can capture it.
    boolean finalHasViewedOnboarding = hasViewedOnboarding;
    if (waitToFinishSplash > 0) {
      Logger.debug(String.format("Queueing delayed handler. %s %d", hasViewedOnboarding, waitToFinishSplash));

      // A Handler made with no arguments binds to the current thread's looper, so finishSplash
      // runs on the UI thread after the delay.
      Handler handler = new Handler();
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          finishSplash(finalHasViewedOnboarding);
        }
      }, waitToFinishSplash);
    } else {
      Logger.debug(String.format("Finishing synchronously. %s %d", hasViewedOnboarding, waitToFinishSplash));
      finishSplash(hasViewedOnboarding);
    }
  }

  private void finishOnBoarding() {
    endTextOnClick();
  }

  private void finishSplash(boolean hasViewedOnboarding) {
    // A returning user skips the pages and completes at once; anyone else gets the pager built and
    // faded in.
    if (hasViewedOnboarding) {
      isOnboardingFinished = true;
      endTextOnClick();
    } else {
      setupOnboardingWorkflowPages();
      binding.onboardingWorkflow.startAnimation(in);
      binding.onboardingWorkflow.setVisibility(View.VISIBLE);
      // Gives the end-text wrapper a view id; showNext and setupOnboardingWorkflowPages switch it
      // to another id once the last page is reached.
      binding.viewPagerEndTextWrapper.setId(R.id.rtv_view_pager_end_text);
    }
  }

  /**
   * Defines and builds the fragments that will be the screens of the onboarding workflow.
   */
  private List<Fragment> getOnboardingPages() {
    // Reassigned on every call, but the adapter null check in setupOnboardingWorkflowPages means
    // this normally runs once.
    fragments = Lists.newArrayList();

    SegmentManager segmentManager = new SegmentManager(this);
    Segment eventTypes = segmentManager.buildSegmentsFor(UiUtil.SegmentType.EVENT_TYPES, false);
    Segment demographics = segmentManager.buildSegmentsFor(UiUtil.SegmentType.DEMOGRAPHICS, false);

    /* Skip the team picker when there are two or fewer teams and save them all instead */
    if (eventTypes.getSegmentItems().size() > 2) {
      // Example: 3 teams shows the picker with every item deselected; 2 teams skips the picker and
      // saves both keys.
      if (!eventTypes.isEmpty()) {
        for (int i = 0; i < eventTypes.getSegmentItems().size(); i ++) {
          eventTypes.getSegmentItems().get(i).setSelected(false);
        }
        fragments.add(SegmentFragment.newInstance(eventTypes, true));
      }
    } else {
      // Collects every event-type key so all of them are followed without asking the user.
      HashSet<String> segmentItems = new HashSet<>();

      for (int i = 0; i < eventTypes.getSegmentItems().size(); i ++) {
        segmentItems.add(eventTypes.getSegmentItems().get(i).getKey());
      }

      saveSingleTeamPlusSpecialEvents(segmentItems);
    }
    if (!demographics.isEmpty()) {
      fragments.add(SegmentFragment.newInstance(demographics, true));
    }

    RewardsConfiguration config = App.dataService().fetchRewardsConfiguration();
    school = App.dataService().fetchSchool();
    // The rewards page appears only when a configuration exists and rewards are enabled;
    // signed-out users get the intro, which is kept in a field for gotoRewardsProfile.
    if (config != null && EnabledFeaturesUtil.isRewardsEnabled(school)) {
      if (!AccountManager.getInstance(this).isAuthenticated()) {
        rewardsIntroFragment = RewardsIntroFragment.newInstance();
        fragments.add(rewardsIntroFragment);
      } else {
        RewardsHomeHostFragment rewardsWelcomeFragment = new RewardsHomeHostFragment();
        fragments.add(rewardsWelcomeFragment);
      }
    }

    return fragments;
  }

  private void saveSingleTeamPlusSpecialEvents(HashSet<String> segmentItems) {
    // Uses the named preference file rather than the injected default preferences.
    SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);
    // commit writes synchronously and reports success, so notification tags are registered only
    // after the followed set is actually stored.
    boolean isSet = sharedPreferences.edit().putStringSet(getString(R.string.pref_followed_events), segmentItems).commit();

    if (isSet) {
      App.mobileService().registerTags(UiUtil.getNotificationTags(this));
    }
  }

  private void setupOnboardingWorkflowPages() {
    // Reuses an existing adapter so a second setup pass does not rebuild the page list.
    if (adapter == null) {
      adapter = new OnboardingWorkflowAdapter(getSupportFragmentManager(), getOnboardingPages());
    }

    // With no pages there is nothing to show, so onboarding completes straight away.
    if (adapter.getCount() > 0) {
      binding.pager.setAdapter(adapter);
      binding.indicator.setViewPager(binding.pager);
      binding.indicator.setSnap(true);
      binding.indicator.setOnPageChangeListener(this);
      binding.indicator.setCurrentItem(0);
      binding.pager.setOffscreenPageLimit(0);
      binding.pager.setCurrentItem(0);
      binding.pager.setCantSwipteListener(this);
      // Lets askForPermissions and handleCantSwipe treat the first page as selected before any
      // page change happens.
      selectedPage = 0;

      // With a single page no later selection can reach a last page, so the finish label and
      // completion flag are set here.
      if (adapter.getCount() == 1) {
        binding.rtvViewPagerEndText.setText(R.string.onboarding_finish);
        binding.rtvViewPagerEndText.setHint(R.string.onboarding_finish);
        binding.viewPagerEndTextWrapper.setId(R.id.rtvViewPagerEndText);
        isOnboardingFinished = true;
      }

      // Spoken once when the workflow first appears.
      binding.rtvViewPagerEndText.announceForAccessibility("Welcome page left to continue");
    } else {
      isOnboardingFinished = true;
      endTextOnClick();
    }
  }

  private void showNext(int pos) {
    /* If sliding to the last position, the view contents change */
    binding.pager.setCurrentItem(pos);

    // Example with 3 pages: pos 2 shows the finish label; pos 1 shows next and clears the flag, so
    // moving back from the end stops completion.
    if (adapter.getCount() - 1 == pos || adapter.getCount() == 1) {
      binding.rtvViewPagerEndText.setText(R.string.onboarding_finish);
      binding.rtvViewPagerEndText.setHint(R.string.onboarding_finish);
      binding.viewPagerEndTextWrapper.setId(R.id.rtvViewPagerEndText);
      isOnboardingFinished = true;
    } else {
      binding.rtvViewPagerEndText.setText(R.string.onboarding_next);
      binding.rtvViewPagerEndText.setHint(R.string.onboarding_next);
      isOnboardingFinished = false;
    }

    /* Announce how to navigate the newly selected page */
    Fragment fragment = fragments.get(pos);
    if (fragment instanceof SegmentFragment) {
      SegmentFragment segmentFragment = (SegmentFragment) fragment;
      if (segmentFragment.getSegment() != null) {
        if (segmentFragment.getSegment().getType() == UiUtil.SegmentType.EVENT_TYPES) {
          binding.rtvViewPagerEndText.announceForAccessibility(getString(R.string.onboarding_event_types_page_announcement));
        } else {
          binding.rtvViewPagerEndText.announceForAccessibility(getString(R.string.onboarding_segment_page_announcement));
        }
      }
    } else if (fragment instanceof RewardsIntroFragment) {
      binding.rtvViewPagerEndText.announceForAccessibility(getString(R.string.onboarding_rewards_page_announcement));
    }
  }

  public void askForPermissions() {
    // Acts only on the first page and only once; location goes through the system dialog and push
    // through PushManager.
    if (selectedPage == 0 && !askedForPermission) {
      ArrayList<String> permissionsToRequest = new ArrayList<>();

      if (!PermissionsUtil.hasPermissionBeenAsked(this, "location_permission_asked") && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        /* Add the location permission request */
        permissionsToRequest.add(Manifest.permission.ACCESS_FINE_LOCATION);
        /* Update SharedPreferences that ACCESS_FINE_LOCATION permission has been asked */
        PermissionsUtil.markPermissionAsked(this, "location_permission_asked");
      }

      if (!PermissionsUtil.hasPermissionBeenAsked(this, "push_permission_asked") && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
        /* Request the push notification permission through the push service */
        PushManager.getInstance().requestPermission(true, PushOptions.create());

        /* Update SharedPreferences that POST_NOTIFICATIONS permission has been asked */
        PermissionsUtil.markPermissionAsked(this, "push_permission_asked");
      }

      askedForPermission = true;
      // Only location is collected here, so the result reaches onRequestPermissionsResult under
      // LOCATION_PERMISSION_REQUEST.
      if (permissionsToRequest.size() > 0) {
        ActivityCompat.requestPermissions(this, permissionsToRequest.toArray(new String[permissionsToRequest.size()]), LOCATION_PERMISSION_REQUEST);
      }
    }
  }

  public void endTextOnClick() {
    // Completes onboarding when finished; otherwise advances one page or lets the current page
    // react to a blocked swipe.
    if (isOnboardingFinished) {
      /* Set a shared preference that will be essentially the determiner to not show the welcome dialog anymore */
      if (!sharedPreferences.getBoolean(welcomeViewedKey, false)) {
        sharedPreferences.edit().putBoolean(welcomeViewedKey, true).apply();
      }

      if (!sharedPreferences.getBoolean(FIRST_LOAD, false)) {
        sharedPreferences.edit().putBoolean(FIRST_LOAD, false).apply();
      }

      startActivity(new Intent(this, NavigationActivity.class));
      // Each completion increases the stored launch count by one.
      NoLongerSupportedUtils.setNotSupportedLaunchCount(this, NoLongerSupportedUtils.getNotSupportedLaunchCount(this) + 1);
      finish();
      // finish only schedules teardown, so these lines still run; the time is stored in seconds
      // and committed synchronously.
      long currentTimeSeconds = System.currentTimeMillis() / 1000L;
      sharedPreferences.edit().putLong(lastOnboardingDateKey, currentTimeSeconds).commit();
    } else {
      // A disabled pager means the current page blocks moving on, so the click goes to that page.
      if (!binding.pager.isEnabled()) {
        handleCantSwipe();
      } else {
        // Calls onPageSelected directly, which records the new page and moves the pager through
        // showNext; the last page never gets here because the flag is already set.
        onPageSelected(binding.pager.getCurrentItem() + 1);
      }
    }
  }

  /**
   * Completes only when isOnboardingFinished is set; otherwise endTextOnClick advances a page.
   */
  public void finishOnBoardingDelayed(int pos) {
    finishOnBoarding();
  }

  public CustomViewPager getPager() {
    return binding.pager;
  }

  public void gotoRewardsProfile() {
    // The intro fragment exists only for signed-out users, so this does nothing otherwise.
    if (rewardsIntroFragment != null) {
      rewardsIntroFragment.gotoRewardsProfile();
    }
  }

  @Override
  public void handleCantSwipe() {
    // -1 means no pages have been set up, so there is no fragment to index.
    if (selectedPage != -1) {
      Fragment frag = fragments.get(selectedPage);
      if (frag instanceof SegmentFragment) {
        ((SegmentFragment) frag).doCantSwipe();
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    fsHelper = new FullStoryAnalyticsHelper();
    RemoteLogger.logPageView(RemoteLogger.Page.fanx_onboarding_page);
    RemoteLogger.logGeneralPageView();
    binding = ActivityOnboardingBinding.inflate(LayoutInflater.from(this));
    setContentView(binding.getRoot());
    // Injection must happen before sharedPreferences is read below and in continueApp.
    MainApplication.component().inject(this);
    welcomeViewedKey = getString(R.string.settings_welcome_viewed_key);
    splashCreateTime = System.currentTimeMillis();

    String splashDelayString = getString(R.string.splash_delay_ms);
    if (!Strings.isNullOrEmpty(splashDelayString)) {
      // A value that is not numeric makes parseLong throw and stops onCreate.
      splashDelay = Long.parseLong(splashDelayString);
    }

    getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_color));

    /* First check if we need to load defaults in case of an app update where fresh defaults will
     * be needed */
    if (!sharedPreferences.contains(welcomeViewedKey) || !sharedPreferences.getBoolean(welcomeViewedKey, false)) {
      // With readAgain false, defaults are applied only if this file has not been read before, and
      // existing values are never overwritten.
      PreferenceManager.setDefaultValues(this, R.xml.onboarding_settings, false);
    }

    /* Set status bar color */
    getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar));

    // Every click on the end text goes through endTextOnClick.
    binding.rtvViewPagerEndText.setOnClickListener(view -> endTextOnClick());

    school = App.dataService().fetchSchool();
    continueApp();
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int pos) {
    // Recorded before showNext so handleCantSwipe and onResume see the current page.
    this.selectedPage = pos;

    Fragment fragment = fragments.get(pos);
    if (fragments.get(pos) instanceof SegmentFragment) {
      SegmentFragment segmentFragment = (SegmentFragment) fragment;
      // Lets a segment page update whether the pager can be swiped; a disabled pager sends
      // end-text clicks to handleCantSwipe.
      segmentFragment.enableDisableSwiping();
    }
    showNext(pos);
  }

  @Override
  protected void onPause() {
    super.onPause();

    // Location and geofencing stop on every pause, but onResume restarts them only before any page
    // is selected.
    fsHelper.endFullStoryPageView();

    ((MainApplication) getApplication()).stopLocationUpdates();
    ((MainApplication) getApplication()).stopGeofencing();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // Handles each returned permission on its own; a location grant triggers a check against
    // existing geofences.
    for (String permission : permissions) {
      switch (permission) {
        case Manifest.permission.ACCESS_FINE_LOCATION:
          /* Check if the location permission was granted */
          if (UiUtil.isPermissionGranted(permissions, grantResults, Manifest.permission.ACCESS_FINE_LOCATION)) {
            /* Now that location is approved, check the existing geofences */
            ((MainApplication) getApplication()).checkInsideOfExistingGeofences();
            Logger.info("Location permissions granted.");
          } else {
            Logger.info("Location permissions are NOT granted.");
          }
          break;
        case Manifest.permission.WRITE_EXTERNAL_STORAGE:
          if (UiUtil.isPermissionGranted(permissions, grantResults, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Logger.info("Storage permissions granted.");
          } else {
            Logger.info("Storage permissions are NOT granted.");
          }

          // A storage result reruns continueApp, repeating the arena reset and the splash
          // decision.
          continueApp();
          break;
        default:
          Logger.info("Unexpected permission requested: %s", permission);
      }
    }
  }

  @Override
  protected void onResume() {
    super.onResume();

    if (isFromPermissionDialogFragment) {
      isFromPermissionDialogFragment = false;
      return;
    }

    // Restoring a page reruns onPageSelected so the end-text label, completion flag and
    // announcement match the page.
    if (selectedPage > -1) {
      binding.pager.setCurrentItem(selectedPage);
      onPageSelected(selectedPage);
    } else {
      fsHelper.startFullStoryPageView(RemoteLogger.Page.fanx_onboarding_page);
      ((MainApplication) getApplication()).startLocationUpdates();
      ((MainApplication) getApplication()).startGeofencing();
    }
  }

  public void startRewards() {
    // Hides the pager and shows the rewards container in its place.
    binding.rewardsLoginContainer.setVisibility(View.VISIBLE);
    binding.pager.setVisibility(View.GONE);
    getSupportFragmentManager().beginTransaction()
        .add(R.id.fragment_container, new RewardsHomeHostFragment())
        .commit();
    // Runs the add immediately rather than waiting for the next main-loop pass.
    getSupportFragmentManager().executePendingTransactions();
  }
}
