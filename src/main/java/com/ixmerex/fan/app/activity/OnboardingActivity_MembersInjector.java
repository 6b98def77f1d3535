/*
 * Supplies OnboardingActivity's sharedPreferences. create or the constructor stores a provider,
 * each injectMembers call pulls one SharedPreferences from it, and the static
 * injectSharedPreferences assigns that value straight to the field without checking for null.
 */
package com.ixmerex.fan.app.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.SharedPreferences;

/**
 * Dagger members injector for OnboardingActivity; it writes the injected sharedPreferences field directly.
 */
public final class OnboardingActivity_MembersInjector implements MembersInjector<OnboardingActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public OnboardingActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<OnboardingActivity> create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new OnboardingActivity_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(OnboardingActivity instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * Public and static, so a component that already holds an instance can set the field without
   * going through the provider.
   */
  public static void injectSharedPreferences(OnboardingActivity instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
