/*
 * Sets the sharedPreferences field of a BaseActivity from a Provider. injectMembers asks the
 * provider for a value on every call and passes it to the static injectSharedPreferences, which
 * can also be called directly with a value already in hand.
 */
package com.ixmerex.fan.app.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.SharedPreferences;

/**
 * Dagger members injector for BaseActivity; it writes the injected sharedPreferences field directly.
 */
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  /**
   * Queried once per injectMembers call, so each injection may receive whatever instance the
   * provider returns at that moment.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public BaseActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new BaseActivity_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(BaseActivity instance, SharedPreferences sharedPreferences) {
    // This direct write works because the field is package-private and this class sits in the same
    // package.
    instance.sharedPreferences = sharedPreferences;
  }
}
