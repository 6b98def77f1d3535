/*
 * Supplies SharedPreferences by asking the module for it on every get call, with no caching of its
 * own. The static provideSharedPreferences method does the same work without a factory instance,
 * and a null result from the module throws NullPointerException through checkNotNullFromProvides.
 */
package com.ixmerex.fan.app.dagger;

import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideSharedPreferencesFactory implements Provider<SharedPreferences> {
  private final AppModule module;

  public AppModule_ProvideSharedPreferencesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module);
  }

  public static AppModule_ProvideSharedPreferencesFactory create(AppModule module) {
    return new AppModule_ProvideSharedPreferencesFactory(module);
  }

  /**
   * A caller that needs one shared instance must wrap this factory, as the root component does
   * with DoubleCheck.
   */
  public static SharedPreferences provideSharedPreferences(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences());
  }
}
