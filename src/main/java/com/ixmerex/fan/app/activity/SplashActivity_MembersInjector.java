/*
 * Injects a SplashActivity's version service, shared preferences and status service fields from
 * Dagger providers. create builds the injector from three providers, and injectMembers asks each
 * provider for an instance and hands it to the matching static inject helper. The helpers assign
 * the activity's fields directly, so those fields must be visible to this package.
 */
package com.ixmerex.fan.app.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.SharedPreferences;

import com.ixmerex.fan.service.FetchVersionService;
import com.ixmerex.fan.service.status.FetchStatusService;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
    /**
     * Each provider is asked for an instance on every injectMembers call, and the result is stored
     * on the activity, not kept here.
     */
    private final Provider<FetchStatusService> fetchStatusServiceProvider;

    private final Provider<FetchVersionService> fetchVersionServiceProvider;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    /**
     * The parameter order (version service, preferences, status service) differs from the field
     * order, and create must pass providers in that same order.
     */
    public SplashActivity_MembersInjector(Provider<FetchVersionService> fetchVersionServiceProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<FetchStatusService> fetchStatusServiceProvider) {
        this.fetchVersionServiceProvider = fetchVersionServiceProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.fetchStatusServiceProvider = fetchStatusServiceProvider;
    }

    public static MembersInjector<SplashActivity> create(Provider<FetchVersionService> fetchVersionServiceProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<FetchStatusService> fetchStatusServiceProvider) {
        return new SplashActivity_MembersInjector(fetchVersionServiceProvider, sharedPreferencesProvider, fetchStatusServiceProvider);
    }

    /**
     * These static setters let one field be set without building an injector or calling a
     * provider.
     */
    public static void injectFetchStatusService(SplashActivity activity, FetchStatusService fetchStatusService) {
        activity.fetchStatusService = fetchStatusService;
    }

    public static void injectFetchVersionService(SplashActivity activity, FetchVersionService fetchVersionService) {
        activity.fetchVersionService = fetchVersionService;
    }

    public static void injectSharedPreferences(SplashActivity activity, SharedPreferences sharedPreferences) {
        activity.sharedPreferences = sharedPreferences;
    }

    /**
     * Must run before the activity reads any of these three fields, because until then they hold
     * whatever the activity initialised them to.
     */
    public void injectMembers(SplashActivity activity) {
        injectFetchVersionService(activity, this.fetchVersionServiceProvider.get());
        injectSharedPreferences(activity, this.sharedPreferencesProvider.get());
        injectFetchStatusService(activity, this.fetchStatusServiceProvider.get());
    }
}
