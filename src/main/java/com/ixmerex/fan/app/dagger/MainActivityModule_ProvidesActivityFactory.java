/*
 * Supplies MainActivity by asking the module on each get call, with no caching. The static
 * providesActivity method works without a factory instance, and a null returned by the module
 * throws NullPointerException instead of passing through.
 */
package com.ixmerex.fan.app.dagger;

import com.ixmerex.fan.app.activity.MainActivity;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MainActivityModule_ProvidesActivityFactory implements Provider<MainActivity> {
  private final MainActivityModule module;

  public MainActivityModule_ProvidesActivityFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override
  public MainActivity get() {
    return providesActivity(module);
  }

  public static MainActivityModule_ProvidesActivityFactory create(MainActivityModule module) {
    return new MainActivityModule_ProvidesActivityFactory(module);
  }

  public static MainActivity providesActivity(MainActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesActivity());
  }
}
