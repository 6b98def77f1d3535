/*
 * Holds the app's process-wide state in static fields that init fills from the Application: the
 * Realm setup, a private "data_store" preferences file wrapped in DataStore, and a DataService
 * given the default preferences. Every other method reads those statics, so a call made before
 * init meets a null application, dataService or dataStore. The chosen school id and the push tags
 * are kept in the default shared preferences and survive a restart. The location, the multi-venue
 * flag and the services key live only in memory. setCurrentLocation stores the location that
 * getInArenaIds later measures each stored arena against.
 */
package com.ixmerex.fan.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.content.pm.PackageInfoCompat;

import com.ixmerex.fan.app.account.model.AccountProfile;
import com.ixmerex.fan.model.realm.Arena;
import com.ixmerex.fan.service.DataService;
import com.ixmerex.fan.service.DataService_MembersInjector;

import io.realm.Realm;
import io.realm.Sort;

import push.PushSdk;
import pushuser.PushUser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The app-wide state: the settings of the servers and the built-in school, the school in use, the
 * local data store, the device's location and the push tags. init runs once from MainApplication.
 */
public class App {
    /**
     * Key in the default preferences for the school the user picked; while it is absent, the
     * built-in school is used.
     */
    private static final String CURRENT_APP_ID = "current_app_id";
    private static final String REGISTERED_TAGS = "registered_tags";
    /**
     * Fallback geofence radius in meters, the unit Location.distanceBetween reports, used when an
     * arena's own radius is 0.
     */
    private static final float GEO_RADIUS_DEFAULT = 50;

    private static Application application;
    private static DataService dataService;
    private static DataStore dataStore;
    /**
     * One shared instance, created when the class loads rather than in init; MobileService has no
     * fields of its own.
     */
    private static final MobileService mobileService = new MobileService();
    /**
     * Empty until setMobileServicesKey is called, and held in memory only, so it is lost when the
     * process ends.
     */
    private static String mobileServicesKey = "";
    private static boolean multiVenue;
    private static Location currentLocation;

    public static void init(Application app) {
        application = app;
        // Realm has to be initialised before any Realm instance is opened, so this runs first in
        // init.
        Realm.init(app);
        dataStore = new DataStore(app.getSharedPreferences("data_store", Context.MODE_PRIVATE));
        dataService = new DataService(app);
        // the preferences the app component provides; App stays clear of the component, which reaches every screen
        DataService_MembersInjector.injectSharedPreferences(dataService, PreferenceManager.getDefaultSharedPreferences(app));
    }

    public static DataService dataService() {
        return dataService;
    }

    public static DataStore getDataStore() {
        return dataStore;
    }

    public static MobileService mobileService() {
        return mobileService;
    }

    public static String awsServicesEndpoint() {
        return application.getString(R.string.aws_services_endpoint);
    }

    public static String builtInAppId() {
        return application.getString(R.string.built_in_app_id);
    }

    /** The school the app shows: the built-in one until the user switches. */
    public static String getCurrentAppId() {
        // The preferences are read on every call, so a value set through setCurrentAppId is seen
        // at once. With nothing stored, the built-in id from resources is returned.
        return preferences().getString(CURRENT_APP_ID, builtInAppId());
    }

    public static void setCurrentAppId(String appId) {
        // apply updates the in-memory preferences before returning and writes to disk later, so
        // the next getCurrentAppId already sees the new id.
        preferences().edit().putString(CURRENT_APP_ID, appId).apply();
    }

    public static String mobileServicesKey() {
        return mobileServicesKey;
    }

    public static void setMobileServicesKey(String key) {
        mobileServicesKey = key;
    }

    /** The device's network state, the same from any context (a screen's context is null once it has closed). */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no network, and the next line turns that
        // into false.
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static boolean isMultiVenue() {
        return multiVenue;
    }

    public static void setIsMultiVenue(boolean isMultiVenue) {
        multiVenue = isMultiVenue;
    }

    public static Location getCurrentLocation() {
        return currentLocation;
    }

    /** Keeps the device's location and tells the screens that watch it. */
    public static void setCurrentLocation(Location location) {
        currentLocation = location;
        // setPackage limits delivery to this app's own receivers, which must register for the
        // "location_updated" action.
        application.sendBroadcast(new Intent("location_updated").setPackage(application.getPackageName()));
    }

    /** The arenas whose geofence holds the current location; null while the location is unknown. */
    public static Collection<String> getInArenaIds() {
        if (currentLocation == null) {
            return null;
        }
        List<String> ids = new ArrayList<>();
        // distanceBetween writes its result into this one-element array, which is reused for every
        // arena; index 0 holds the distance in meters.
        float[] distance = new float[1];
        // Every stored arena is checked in name order, so the returned ids come back sorted by
        // arena name.
        for (Arena arena : dataService.fetchAllArenas("name", Sort.ASCENDING)) {
            Location.distanceBetween(currentLocation.getLatitude(), currentLocation.getLongitude(),
                    arena.getLatitude(), arena.getLongitude(), distance);
            // A radius of 0 falls back to 50 m. An arena 40 m away with radius 0 is inside, and
            // one 60 m away with radius 100 is inside, but one 60 m away with radius 0 is not. A
            // distance exactly equal to the radius counts as inside.
            if (distance[0] <= (arena.getGeofenceRadius() == 0 ? GEO_RADIUS_DEFAULT : arena.getGeofenceRadius())) {
                ids.add(arena.getId());
            }
        }
        // An empty list means the location is known but no arena is near, which is different from
        // the null returned above.
        return ids;
    }

    /** Keeps the signed-in rewards member's email for the account screens. */
    public static void saveUserInfo(Context context, AccountProfile profile) {
        // Only the email is kept, under "email_address" in the default preferences; the other
        // profile fields are not stored by this method.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("email_address", profile.getEmail()).apply();
    }

    public static String version() {
        // The manifest's versionName, the same value that userAgent embeds.
        return packageInfo().versionName;
    }

    public static long versionCode() {
        // PackageInfoCompat gives the long version code on every API level, older ones included.
        return PackageInfoCompat.getLongVersionCode(packageInfo());
    }

    public static String userAgent() {
        // Produces a string shaped like "<package>/<versionName> (Android <release>; <model>)".
        return application.getPackageName() + "/" + version() + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    private static PackageInfo packageInfo() {
        try {
            // Flags 0 asks for no extra package data. The app's own package is always installed,
            // so the checked NameNotFoundException is turned into an unchecked exception rather
            // than returned as null.
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SharedPreferences preferences() {
        // These are the Application's default preferences, the same file that init hands to
        // DataService.
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    /** String values the screens keep between visits, such as the schedule's filter. */
    public static class DataStore {
        /**
         * The private "data_store" file given by init, kept apart from the default preferences.
         */
        private final SharedPreferences store;

        /**
         * Package-private, so only code in this package, namely init, builds one.
         */
        DataStore(SharedPreferences store) {
            this.store = store;
        }

        public boolean hasKey(String key) {
            return store.contains(key);
        }

        public String getStringValue(String key) {
            // Returns null for a key that was never stored.
            return store.getString(key, null);
        }

        public void putStringValue(String key, String value) {
            // apply updates memory at once and writes to disk in the background.
            store.edit().putString(key, value).apply();
        }
    }

    /**
     * The device's push registration: the notification tags it is subscribed to, kept here and handed on to the
     * push service's device user once the service has started (those it no longer has are removed there).
     */
    public static class MobileService {
        public void registerTags(Collection<String> tags) {
            // The tags are stored before the push user is looked up, so they are kept even while
            // getUser returns null because the push service has not started. A copy is stored, so
            // later changes to the caller's collection do not reach the preferences.
            preferences().edit().putStringSet(REGISTERED_TAGS, new HashSet<>(tags)).apply();
            PushUser user = PushSdk.getUser();
            if (user != null) {
                // The user's tag keys are copied, so removeAll leaves the user's own map alone.
                // For example, if the user has {a, b} and the new tags are {b, c}, dropped ends up
                // as {a}.
                Set<String> dropped = new HashSet<>(user.getTags().keySet());
                dropped.removeAll(tags);
                user.removeTags(dropped);
                Map<String, String> added = new HashMap<>();
                // Every tag is sent with the value "1". In the example above, b and c are added,
                // and b is set again even though it already existed.
                for (String tag : tags) added.put(tag, "1");
                user.addTags(added);
            }
        }
    }
}
