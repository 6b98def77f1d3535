/*
 * Application subclass that prepares process-wide services at startup: dependency injection, crash
 * reporting, session capture, ads, emoji, push and chat clients, and venue-based geofencing.
 * onCreate runs the setup steps in a fixed order and publishes static handles (appContext,
 * component, instance) that the rest of the app reads through static getters. Location tracking
 * and geofences are started later by callers through startLocationUpdates and startGeofencing, and
 * stopped through the matching stop methods. Both start paths first check a stored preference,
 * then lazily create one shared LocationListener in startLocationListener. The class also watches
 * activity lifecycle callbacks to open and close light-show logging sessions.
 */
package com.ixmerex.fan.app;

import push.PushSdk;
import pushuser.PushUser;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.emoji.bundled.BundledEmojiCompatConfig;
import androidx.emoji.text.EmojiCompat;

import com.ixmerex.fan.app.account.AccountManager;
import com.ixmerex.fan.app.activity.SplashActivity;
import com.ixmerex.fan.app.dagger.AppComponent;
import com.ixmerex.fan.app.dagger.AppModule;
import com.ixmerex.fan.app.dagger.DaggerAppComponent;
import com.ixmerex.fan.app.dagger.DataModule;
import com.ixmerex.fan.app.dagger.FetchVersionModule;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.app.receiver.GeofenceBroadcastReceiver;
import com.ixmerex.fan.app.service.AnalyticsService;
import com.ixmerex.fan.app.service.ApplicationLifecycleHandler;
import com.ixmerex.fan.app.service.ImageLoader;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.app.utils.AppUtils;
import com.ixmerex.fan.app.utils.EnabledFeaturesUtil;
import com.ixmerex.fan.app.utils.diagnostics.DiagnosticLogger;
import com.ixmerex.fan.app.widget.pushnotification.FanxNotificationOpenedHandler;
import com.ixmerex.fan.model.realm.Arena;
import com.ixmerex.fan.model.realm.VenueNextApi;
import com.ixmerex.fan.model.snapsso.SnapSSOUser;
import com.ixmerex.fan.service.RemoteLogger;
import com.ixmerex.fan.service.aws.AwsCallManager;
import com.ixmerex.fan.service.status.FetchStatusModule;
import com.ixmerex.fan.thirdpartysdks.AXSHelper;
import com.ixmerex.fan.thirdpartysdks.CueHelper;
import com.ixmerex.fan.thirdpartysdks.VenueNextHelper;
import com.fullstory.FS;
import com.fullstory.FSOnReadyListener;
import com.fullstory.FSSessionData;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.common.base.Strings;

import io.getstream.android.push.PushDeviceGenerator;
import io.getstream.android.push.firebase.FirebasePushDeviceGenerator;
import io.getstream.chat.android.client.ChatClient;
import io.getstream.chat.android.client.logger.ChatLogLevel;
import io.getstream.chat.android.client.notifications.handler.NotificationConfig;
import io.getstream.chat.android.client.notifications.handler.NotificationHandler;
import io.getstream.chat.android.client.notifications.handler.NotificationHandlerFactory;
import io.getstream.chat.android.offline.plugin.factory.StreamOfflinePluginFactory;
import io.getstream.chat.android.state.plugin.config.StatePluginConfig;
import io.getstream.chat.android.state.plugin.factory.StreamStatePluginFactory;
import io.realm.Sort;
import io.sentry.SentryLevel;
import io.sentry.android.core.SentryAndroid;
import io.sentry.android.core.performance.AppStartMetrics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import logging.Logger;

/**
 * Registers itself as its own ActivityLifecycleCallbacks in onCreate; only the pause and resume
 * callbacks do any work.
 */
public class MainApplication extends Application implements Application.ActivityLifecycleCallbacks {

  /**
   * Assigned near the end of onCreate, so getInstance returns null for code that runs earlier in
   * startup.
   */
  private static MainApplication instance;
  /**
   * Compared against the arena count in onCreate: exactly one arena means single-venue, and any
   * other size, including zero, marks the app as multi-venue.
   */
  private static final int SINGLE_VENUE = 1;

  public static final String LOCATION_UPDATED = "location_updated";
  /**
   * Fallback circular radius, in meters as the geofence builder expects, for arenas whose stored
   * radius is 0.
   */
  private static final float GEO_RADIUS_DEFAULT = 50;
  private static final float GEO_RADIUS_NONE = 0;

  /**
   * 60 * 60 * 1000 = 3,600,000 ms, the time a device must stay inside before a dwell transition
   * fires.
   */
  private static final int GEOFENCE_LOITERING_DELAY = 60 * 60 * 1000; // 1 hour
  /**
   * 5 * 3600 * 1000 = 18,000,000 ms, after which each registered geofence is dropped
   * automatically.
   */
  private static final int GEOFENCE_EXPIRATION = 5 * 3600 * 1000; // 5 hours

  private static Context appContext;
  private static AppComponent component;
  /**
   * Static flag shared by the whole process; this class only stores it and exposes it through the
   * getter and setter below.
   */
  private static boolean dontDoDataCalls = false;
  /**
   * Set to true only by initVenueNext and never reset in this class.
   */
  private static boolean isVenueNextInitilized = false;

  /**
   * Static and created once by startLocationListener; its non-null value is what keeps that method
   * from building a second listener, manager and provider.
   */
  private static LocationListener locationListener;
  private static FusedLocationProviderClient locationClient;
  private LocationManager locationManager;
  private Criteria criteria;
  private String provider;
  private PendingIntent geofencePendingIntent;
  private GeofencingClient geofencingClient;
  /**
   * True only after turnGeofenceOn has submitted a geofencing request; turnGeofenceOff resets it.
   * startGeofencing and stopGeofencing both check it to avoid duplicate work.
   */
  private boolean geoFenceStarted = false;
  /**
   * Holds the key the push SDK was last initialized with, so repeating the same key skips
   * initialization.
   */
  private static String oneSignalKey = "";
  /*
      If the analytics key is empty the analytics library has not been initialized
   */
  private static String analyticsKey = "";

  public static AppComponent component() {
    return component;
  }

  /**
   * Builds a geofence for one arena, keyed by the arena id, with circular radius, expiration,
   * loitering delay, and enter/exit/dwell transitions. A stored radius of 0 becomes 50; for
   * example, an arena with radius 0 gets a 50 m circle, and one with radius 120 keeps 120.
   */
  private Geofence createGeofence(Arena arena) {

    try{
      Geofence geofence = new Geofence.Builder()
          .setRequestId(arena.getId())
          .setCircularRegion(arena.getLatitude(),
              arena.getLongitude(),
              (arena.getGeofenceRadius() == 0 ? GEO_RADIUS_DEFAULT : arena.getGeofenceRadius()))
          .setExpirationDuration(GEOFENCE_EXPIRATION)
          .setLoiteringDelay(GEOFENCE_LOITERING_DELAY)
          .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_DWELL
              | Geofence.GEOFENCE_TRANSITION_ENTER |
              Geofence.GEOFENCE_TRANSITION_EXIT)
          .build();
      return geofence;
    } catch (IllegalArgumentException e) {
      // The builder throws IllegalArgumentException for invalid values such as out-of-range
      // coordinates; the error is logged and null is returned, and turnGeofenceOn skips null
      // results.
      Logger.logError(e.getMessage());
    }
    return null;

  }

  public static Context getAppContext() {
    return appContext;
  }

  /**
   * Returns one cached broadcast PendingIntent aimed at GeofenceBroadcastReceiver. Adding and
   * removing geofences must use the same intent, so it is built once and reused.
   */
  private PendingIntent getGeofencePendingIntent() {
    // Reuse the PendingIntent if we already have it.
    if (geofencePendingIntent != null) {
      return geofencePendingIntent;
    }
    // FLAG_MUTABLE lets the location service fill in the transition details when it fires this
    // intent.
    Intent intent = new Intent(this, GeofenceBroadcastReceiver.class);
    // We use FLAG_UPDATE_CURRENT so that we get the same pending intent back when
    // calling addGeofences() and removeGeofences().
    geofencePendingIntent =
        PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    return geofencePendingIntent;
  }

  public static MainApplication getInstance() {
    return instance;
  }

  /**
   * analyticsKey works only as a once-only flag: the first call initializes analytics and stores a
   * non-empty marker, and every later call does nothing.
   */
  public static void initAnalytics(Context context) {
    if(Strings.isNullOrEmpty(analyticsKey)) {
      AnalyticsService.initialize(context);
      analyticsKey = "initialized";
    }
  }

  /*
  Initializes the push SDK only when the given key differs from the one already in use.
 */
  public static void initOneSignal(Context context, String key) {
    // The key must not be null. The comparison ignores case, so a key that differs only in letter
    // case is treated as already initialized.
    if (!key.equalsIgnoreCase(oneSignalKey)) {
      Logger.log("Starting InitOneSignal");
      try {
        PushSdk.initialize(context, key);
        PushSdk.getNotifications().addClickListener(new FanxNotificationOpenedHandler(context));
        // The key is recorded only after initialize and the click listener both succeed; if either
        // throws, oneSignalKey keeps its old value and the next call with this key tries again.
        oneSignalKey = key;
        // Uses getAppContext, so this method depends on onCreate having set appContext first.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getAppContext());
        PushUser oneSignalUser = PushSdk.getUser();
        if (oneSignalUser != null) {
          String oneSignalId = oneSignalUser.getOnesignalId();
          if (!Strings.isNullOrEmpty(oneSignalId) ) {
            // Saves the push user id under a string-resource key so other code can read it from
            // default preferences; commit writes it synchronously.
            sharedPreferences.edit().putString(getAppContext().getString(R.string.key_onesignal_player_id), oneSignalId).commit();
          }
        }
      } catch (Exception ex) {
        Logger.log("Unable to init OneSignal" + ex.getMessage());
      }
    }
  }

  /**
   * Starts crash reporting with a DSN read from manifest meta-data. If the meta-data bundle or
   * entry is missing, the resulting exception is caught and logged, and crash reporting stays off.
   */
  private void initSentry() {
    try {
      ApplicationInfo app = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
      Bundle bundle = app.metaData;
      String dsn = bundle.getString("io.sentry.dsn-fanx");

      SentryAndroid.init(this, options -> {
        options.setDsn(dsn);
        // Events at DEBUG level are dropped before sending; every other level is sent unchanged.
        options.setBeforeSend((event, hint) -> {
          if (SentryLevel.DEBUG.equals(event.getLevel())) {
            return null;
          } else {
            return event;
          }
        });
      });
    } catch (Exception e) {
      Logger.logException(e);
    }
  }

  public static boolean isDontDoDataCalls() {
    return dontDoDataCalls;
  }

  public static boolean isIsVenueNextInitilized() {
    return isVenueNextInitilized;
  }

  /**
   * Static setter, so the value is shared by every caller in the process.
   */
  public static void setDontDoDataCalls(boolean dontDoDataCalls) {
    MainApplication.dontDoDataCalls = dontDoDataCalls;
  }

  /**
   * Builds the shared listener, Criteria, LocationManager and best provider name once; listener
   * updates only feed App.setCurrentLocation. getBestProvider with enabledOnly false may pick a
   * provider that is currently disabled.
   */
  private void startLocationListener() {
    if (locationListener != null) return;

    locationListener = new LocationListener() {
      @Override
      public void onLocationChanged(Location location) {
        App.setCurrentLocation(location);
      }

      @Override
      public void onStatusChanged(String i, int i1, Bundle bundle) {

      }

      @Override
      public void onProviderEnabled(String s) {

      }

      @Override
      public void onProviderDisabled(String s) {

      }
    };
    criteria = new Criteria();
    locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
    provider = locationManager.getBestProvider(criteria, false);
  }

  /**
   * FullStory is initialized with the raw base context before super.attachBaseContext attaches it.
   */
  @Override
  public void attachBaseContext(Context base) {

    // Initialize FullStory before the base context is attached
      FS.init(this, base);
    super.attachBaseContext(base);

  }

  /**
   * Only runs with fine-location permission. It uses locationClient, which onCreate assigns, so it
   * must not be called before onCreate. The last known location updates the in-arena notification
   * tags and the app's current location.
   */
  public void checkInsideOfExistingGeofences() {
    if (ContextCompat.checkSelfPermission(this,
        android.Manifest.permission.ACCESS_FINE_LOCATION)
        == PackageManager.PERMISSION_GRANTED) {

      startLocationListener();

      locationClient.getLastLocation()
          .addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
              // Got last known location. In some rare situations this can be null.
              if (location != null) {
                DiagnosticLogger.log("checkInsideOfExistingGeofences Location = " + location.toString());
                UiUtil.setInArenaNotificationTags(MainApplication.this, location);
                App.setCurrentLocation(location);
              }
            }
          });
    }
  }

  /**
   * Passes the theme name and this application context straight to CueHelper.FetchTheme.
   */
  public void fetchCueTheme(String themeName) {
    CueHelper.FetchTheme(this, themeName);

  }

  /**
   * Created at most once by initStreamClient; null until a signed-in SSO user exists.
   */
  private ChatClient streamChatClient;

  public ChatClient getStreamChatClient() {
    return streamChatClient;
  }

  /**
   * Builds the chat client only when SSO user data is stored and no client exists yet, so repeated
   * calls are harmless. Called at the end of onCreate, and can be called again after sign-in to
   * create the client then.
   */
  public void initStreamClient() {
    SnapSSOUser snapSSOUser = App.dataService().fetchSSOUserData();
    if (snapSSOUser != null && streamChatClient == null) {
      StreamOfflinePluginFactory streamOfflinePluginFactory = new StreamOfflinePluginFactory(getAppContext());
      StreamStatePluginFactory streamStatePluginFactory =
          new StreamStatePluginFactory(new StatePluginConfig(true, true), getAppContext());

      List<PushDeviceGenerator> pushDeviceGenerators = Collections.singletonList(
          new FirebasePushDeviceGenerator("Android_Notifications"));

      // The generator list registers Firebase as the push device provider under the name given
      // above.
      NotificationConfig notificationConfig = new NotificationConfig(true, false, pushDeviceGenerators);

      // The handler's intent callback decides what happens for each new chat message, depending on
      // whether the app is in the foreground.
      final NotificationHandler notificationHandler = NotificationHandlerFactory
          .createNotificationHandler(getApplicationContext(), notificationConfig,
              (message, channel) -> {
                if (AppUtils.appInForeground(MainApplication.this)) {
                  if (NavigationActivity.INSTANCE != null && NavigationActivity.INSTANCE.isShowingMessaging()) {
                    // we are already showing messaging in front of user so don't show a notification
                    return null;
                  }
                  // In the foreground, no intent is returned; instead the SSO user info is
                  // refreshed, and the outcome is reported with a toast.
                  AwsCallManager awsCallManager = new AwsCallManager(MainApplication.this);
                  awsCallManager.addCall("sso user info");
                  awsCallManager.doCalls(new AwsCallManager.CallManagerCallback() {
                    @Override
                    public void onSuccess() {
                      // The toast and the message-count refresh run on the main looper 1000 ms
                      // after the fetch succeeds, then read the updated unread count from stored
                      // SSO data.
                      Handler handler = new Handler(Looper.getMainLooper());
                      handler.postDelayed(() -> {
                        SnapSSOUser ssoUser = App.dataService().fetchSSOUserData();
                        if (ssoUser != null) {
                          String str = getString(R.string.new_messages_no_pointer);
                          // Fills the localized string's placeholder with the unread count, for
                          // example 3 unread messages gives the resource text formatted with 3.
                          String text = String.format(Locale.getDefault(), str, ssoUser.getMessagesUnreadCountWithDefault());
                          Toast.makeText(MainApplication.getAppContext(), text, Toast.LENGTH_LONG).show();
                          if (NavigationActivity.INSTANCE != null) {
                            NavigationActivity.INSTANCE.triggerMessageCountUpdate();
                          }
                        }
                      }, 1000);
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                      String failedMessage = MainApplication.this.getString(R.string.new_message_fetch_failed);
                      Toast.makeText(MainApplication.getAppContext(), failedMessage, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onUpdate(String message) {
                      // not used in this case
                    }
                  });
                  return null;
                } else {
                  // App is in the background: open messaging from the splash screen when tapped.
                  Intent intent = new Intent(MainApplication.this, SplashActivity.class);
                  intent.putExtra("open_messaging", true);
                  intent.putExtra("messaging_chanel_id", channel.getId());
                  return intent;
                }
              }
          );

      // The messaging public key from the SSO user becomes the client's API key; the offline and
      // state plugins and the notification handler are attached, and SDK logging is off.
      streamChatClient = new ChatClient.Builder(snapSSOUser.getMessagingPublicKey(), getAppContext())
          .withPlugins(streamOfflinePluginFactory, streamStatePluginFactory)
          .notifications(notificationConfig, notificationHandler)
          .logLevel(ChatLogLevel.NOTHING)
          .build();
    }
  }

  /**
   * Starts VenueNextHelper with the API's organization name, or the built-in app id when that name
   * is null or empty, then passes it the private key and records that initialization happened.
   */
  public void initVenueNext(VenueNextApi venueNextApi) {

    String organisationName = venueNextApi.getOrganizationName();
    // if the organisation name is not available use the built in app id
    VenueNextHelper.Initialize(Strings.isNullOrEmpty(organisationName) ? App.builtInAppId() : organisationName, venueNextApi);
    VenueNextHelper.SetPrivateKeyString(venueNextApi);

    isVenueNextInitilized = true;
  }

  public boolean isStreamClientSetup() {
    return streamChatClient != null;
  }

  @Override
  public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

  }

  @Override
  public void onActivityDestroyed(@NonNull Activity activity) {

  }

  @Override
  public void onActivityPaused(@NonNull Activity activity) {
    // Only activities of the class CueHelper reports trigger this, closing the light-show logging
    // session when that screen pauses.
    if (CueHelper.GetCueActivityClass().isInstance(activity)) {
      RemoteLogger.endLightSession();
    }
  }

  @Override
  public void onActivityResumed(@NonNull Activity activity) {
    // Resuming the same activity class opens a new light-show log session.
    if (CueHelper.GetCueActivityClass().isInstance(activity)) {
      // We don't know if the light show was playing or not at this point, so always log the session
      RemoteLogger.logLightshowSession(true);
    }
  }

  @Override
  public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

  }

  @Override
  public void onActivityStarted(@NonNull Activity activity) {

  }

  @Override
  public void onActivityStopped(@NonNull Activity activity) {

  }

  /**
   * Startup order matters. Profiling brackets the whole method, and appContext and component are
   * assigned before App.init and later steps that read them through static getters.
   */
  @Override public void onCreate() {
    // initialize Startup profiling
    AppStartMetrics.onApplicationCreate(this);

    super.onCreate();

    // Initialize the EmojiCompat library
    EmojiCompat.init(new BundledEmojiCompatConfig(this));

    appContext = getApplicationContext();
    MainApplication.this.registerActivityLifecycleCallbacks(this);

    // Builds the dependency graph, with every module given this application. The result is exposed
    // through the static component() getter.
    component = DaggerAppComponent.builder()
        .appModule(new AppModule(this))
        .dataModule(new DataModule(this))
        .fetchVersionModule(new FetchVersionModule(this))
        .fetchStatusModule(new FetchStatusModule(this))
        .build();

    App.init(this);
    ImageLoader.init(this);

    geofencingClient = LocationServices.getGeofencingClient(this);

    // register an ApplicationLifecycleHandler
    ApplicationLifecycleHandler handler = new ApplicationLifecycleHandler();

    // The handler is registered for both activity and component callbacks, so it sees activity
    // lifecycle events and system callbacks such as memory and configuration changes.
    this.registerActivityLifecycleCallbacks(handler);
    this.registerComponentCallbacks(handler);

    // Arenas are sorted by name; a null list leaves the multi-venue setting unchanged.
    List<Arena> arenaList = App.dataService().fetchAllArenas("name", Sort.ASCENDING);
    if (arenaList != null) {
      App.setIsMultiVenue(arenaList.size() != SINGLE_VENUE);
    }

    PreferenceManager.getDefaultSharedPreferences(this);

    /*
      Location Provider Initialization
     */
    locationClient = LocationServices.getFusedLocationProviderClient(this);
    // Seeds the current location from the last known fix when fine permission is already granted;
    // no updates are requested here.
    if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
        == PackageManager.PERMISSION_GRANTED) {
      locationClient.getLastLocation()
          .addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override public void onSuccess(Location location) {
              // Got last known location. In some rare situations this can be null.
              if (location != null) {
                App.setCurrentLocation(location);
              }
            }
          });
    }

    // Create the app's NotificationChannel if it does not exist yet
    NotificationManager notificationManager =
        (NotificationManager) getSystemService(
            Context.NOTIFICATION_SERVICE
        );
    // The channel id is the built-in app id and is created only when missing, so existing user
    // settings for the channel are kept.
    if (notificationManager.getNotificationChannel(
        App.builtInAppId()) == null) {
      NotificationChannel notificationChannel =
          new NotificationChannel(
              App.builtInAppId(),
              AppUtils.getAppName(this),
              NotificationManager.IMPORTANCE_DEFAULT
          );
      notificationManager.createNotificationChannel(
          notificationChannel
      );
    }

    // AXSHelper's environment is set only when the stored school has the flash-seats feature
    // enabled.
    if (EnabledFeaturesUtil.isFlashSeatsEnabled(App.dataService().fetchSchool())) {
      AXSHelper.SetEnvironment();
    }

    // The returned instance is not kept; the call is made only so AccountManager is created with
    // this context during startup.
    AccountManager.getInstance(this);

    // Initialize the EmojiCompat library
    EmojiCompat.init(new BundledEmojiCompatConfig(this));
    // From here on getInstance returns this application.
    instance = this;

    MobileAds.initialize(this);

    initSentry();

    FS.setReadyListener(new FSSessionReadyListener());

    // Done last so the stored SSO data and the static context are ready before the chat client is
    // built.
    initStreamClient();

    // end Startup profiling at the end of the application class
    AppStartMetrics.onApplicationPostCreate(this);
  }

  /**
   * Does nothing when the location-updates preference is off; a missing preference counts as on.
   * When geofencing has not started yet, it registers the arena geofences and then checks the
   * current position against them.
   */
  public void startGeofencing() {

    String locationKey = getString(R.string.key_location_update_on);
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    boolean locationUpdatesAreOn = sharedPreferences.getBoolean(locationKey, true);

    if (!locationUpdatesAreOn) {
      return;
    }

    // turnGeofenceOn may leave geoFenceStarted false, for example without permission or without
    // arenas, so a later call tries again.
    if (!geoFenceStarted) {
      turnGeofenceOn();
      checkInsideOfExistingGeofences();
    }
  }

  /**
   * Also gated by the location-updates preference. It needs both a provider name and the shared
   * listener before it can request updates.
   */
  public void startLocationUpdates() {

    String locationKey = getString(R.string.key_location_update_on);
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    boolean locationUpdatesAreOn = sharedPreferences.getBoolean(locationKey, true);

    if (!locationUpdatesAreOn) {
      return;
    }

    // Ensures locationManager and provider exist before they are checked below.
    startLocationListener();

    // Stop the startLocationUpdates from being run if the provider is null or empty
    if (Strings.isNullOrEmpty(provider)) {
      return;
    }
    if (locationManager == null || locationListener == null) {
      return;
    }

    int permissionResultFine = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
    int permissionResultCoarse = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);

    // Requires both fine and coarse permission. It seeds the current location from the last known
    // fix and then requests ongoing updates.
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        == PackageManager.PERMISSION_GRANTED &&
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
            == PackageManager.PERMISSION_GRANTED) {

      locationClient.getLastLocation()
          .addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
              // Got last known location. In some rare situations this can be null.
              if (location != null) {
                DiagnosticLogger.log("fetching Location start location update = " + location.toString());
                App.setCurrentLocation(location);
              }
            }
          });
      // Updates arrive at most every 1000 * 60 = 60,000 ms, and only after at least 10 m of
      // movement.
      locationManager.requestLocationUpdates(provider, 1000 * 60, 10, locationListener);
    }
  }

  /**
   * Only acts when geofences were registered, so calling it twice has no further effect.
   */
  public void stopGeofencing() {

    if (geoFenceStarted) {
      turnGeofenceOff();
    }
  }

  /**
   * Safe to call before any listener was created; it returns early in that case.
   */
  public void stopLocationUpdates() {
    if (locationManager == null || locationListener == null) {
      return;
    }

    locationManager.removeUpdates(locationListener);
  }

  /**
   * Resets geoFenceStarted, so after this call startGeofencing will add the geofences again.
   */
  public void turnGeofenceOff() {

    // Geofences are removed through the same cached PendingIntent they were added with; if it was
    // never built, nothing was registered through it.
    if (geofencePendingIntent != null && geofencingClient != null) {
      geofencingClient.removeGeofences(geofencePendingIntent);
    }
    // Resetting the flag lets startGeofencing register the geofences again later.
    geoFenceStarted = false;

    if (locationListener != null) {
      locationManager.removeUpdates(locationListener);
    }

  }

  /**
   * Needs fine-location permission and geofencing not yet started; otherwise it does nothing. It
   * builds one geofence per stored arena and registers them all in a single request through the
   * shared PendingIntent.
   */
  public void turnGeofenceOn() {
    if (ContextCompat.checkSelfPermission(this,
        Manifest.permission.ACCESS_FINE_LOCATION)
        != PackageManager.PERMISSION_GRANTED) {
    } else {

        if (!geoFenceStarted) {

          startLocationListener();
          List<Geofence> geofenceList = new ArrayList<Geofence>();
          List<Arena> arenaList = App.dataService().fetchAllArenas("name", Sort.ASCENDING);
          // Without arenas no request is made and the flag stays false.
          if (arenaList != null && !arenaList.isEmpty()) {
            for (Arena arena : arenaList) {
              if (arena == null) {
                // should technically never get here
                continue;
              }
              Geofence geofence = createGeofence(arena);
              if (geofence != null)
                geofenceList.add(geofence);
            }

            // If every arena produced an invalid geofence, nothing is registered and
            // geoFenceStarted stays false, so a later call can retry.
            if (geofenceList.isEmpty())
              return;

            // An initial trigger of ENTER makes the service report an enter event at once for any
            // arena the device is already inside.
            GeofencingRequest geofenceRequest = new GeofencingRequest.Builder()
                .addGeofences(geofenceList)
                .setInitialTrigger(Geofence.GEOFENCE_TRANSITION_ENTER)
                .build();

            geofencingClient.addGeofences(geofenceRequest, getGeofencePendingIntent());

            // Set once the request has been submitted; the Task that addGeofences returns is not
            // observed here.
            geoFenceStarted = true;
          }

        }
    }
  }

  /**
   * Registered in onCreate; it writes the current session-capture URL to the FullStory log when a
   * session is ready.
   */
  private static class FSSessionReadyListener implements FSOnReadyListener {
    public FSSessionReadyListener() {
      super();
    }

    @Override
    public void onReady(FSSessionData sessionData) {
      FS.log_d("FullStory", "Session URL is: " + sessionData.getCurrentSessionURL());
    }
  }
}
