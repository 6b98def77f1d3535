/*
 * Supplies the MainApplication from the module on each get call, with nothing cached here. The
 * static providesApplication method lets callers skip creating a factory, and
 * checkNotNullFromProvides turns a null from the module into a NullPointerException.
 */
package com.ixmerex.fan.app.dagger;

import com.ixmerex.fan.app.MainApplication;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvidesApplicationFactory implements Provider<MainApplication> {
  private final AppModule module;

  public AppModule_ProvidesApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MainApplication get() {
    return providesApplication(module);
  }

  public static AppModule_ProvidesApplicationFactory create(AppModule module) {
    return new AppModule_ProvidesApplicationFactory(module);
  }

  public static MainApplication providesApplication(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesApplication());
  }
}
