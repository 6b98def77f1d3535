/*
 * Injects SnapMobileAppOnboardingActivity's sharedPreferences the same way as the other member
 * injectors. The provider handed to create is kept, every injectMembers call takes one value from
 * it, and injectSharedPreferences writes that value to the field directly.
 */
package com.ixmerex.fan.app.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.SharedPreferences;

/**
 * Dagger members injector for SnapMobileAppOnboardingActivity; it writes the injected sharedPreferences field directly.
 */
public final class SnapMobileAppOnboardingActivity_MembersInjector implements MembersInjector<SnapMobileAppOnboardingActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SnapMobileAppOnboardingActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<SnapMobileAppOnboardingActivity> create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SnapMobileAppOnboardingActivity_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(SnapMobileAppOnboardingActivity instance) {
    // One provider value is drawn per call, so injecting the same activity twice assigns the field
    // twice.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(SnapMobileAppOnboardingActivity instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
