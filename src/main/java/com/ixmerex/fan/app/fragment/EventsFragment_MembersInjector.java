/*
 * Performs Dagger member injection for EventsFragment: create builds the injector around a
 * SharedPreferences provider, and injectMembers asks that provider for a value and stores it in
 * the fragment's field.
 */
package com.ixmerex.fan.app.fragment;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.SharedPreferences;

/**
 * Dagger members injector for EventsFragment; it writes the injected sharedPreferences field directly.
 */
public final class EventsFragment_MembersInjector implements MembersInjector<EventsFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public EventsFragment_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<EventsFragment> create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new EventsFragment_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(EventsFragment instance) {
    // Calls the provider on every injection, so whatever scope the provider applies decides
    // whether fragments share one instance.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(EventsFragment instance, SharedPreferences sharedPreferences) {
    // Assigns the field directly, so sharedPreferences must not be private in EventsFragment.
    instance.sharedPreferences = sharedPreferences;
  }
}
