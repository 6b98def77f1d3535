/*
 * Puts a SharedPreferences into DataService: create or the constructor keeps the provider, and
 * each injectMembers call takes one value from it and hands it to the static
 * injectSharedPreferences, which other code can call with a value of its own.
 */
package com.ixmerex.fan.service;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger members injector for DataService; it writes the injected sharedPreferences field directly.
 */
public final class DataService_MembersInjector implements MembersInjector<DataService> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public DataService_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<DataService> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new DataService_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(DataService instance) {
    // get() runs on every injection, so whether instances share one SharedPreferences depends on
    // the provider's scope.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(DataService instance,
      SharedPreferences sharedPreferences) {
    // The field cannot be private, because this assignment comes from another class in the same
    // package.
    instance.sharedPreferences = sharedPreferences;
  }
}
