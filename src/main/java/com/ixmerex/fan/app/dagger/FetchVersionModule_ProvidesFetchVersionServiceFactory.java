/*
 * Supplies FetchVersionService by calling the module on every get, without caching. The root
 * component wraps it in DoubleCheck so that SplashActivity and later users share one instance.
 */
package com.ixmerex.fan.app.dagger;

import com.ixmerex.fan.service.FetchVersionService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FetchVersionModule_ProvidesFetchVersionServiceFactory implements Provider<FetchVersionService> {
  private final FetchVersionModule module;

  public FetchVersionModule_ProvidesFetchVersionServiceFactory(FetchVersionModule module) {
    this.module = module;
  }

  @Override
  public FetchVersionService get() {
    return providesFetchVersionService(module);
  }

  public static FetchVersionModule_ProvidesFetchVersionServiceFactory create(
      FetchVersionModule module) {
    return new FetchVersionModule_ProvidesFetchVersionServiceFactory(module);
  }

  /**
   * This static variant needs no factory instance. checkNotNullFromProvides throws
   * NullPointerException when the module returns null.
   */
  public static FetchVersionService providesFetchVersionService(FetchVersionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesFetchVersionService());
  }
}
