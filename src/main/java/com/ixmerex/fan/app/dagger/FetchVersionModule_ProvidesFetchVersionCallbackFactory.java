/*
 * Supplies FetchVersionCallback by delegating to the module's providesFetchVersionCallback on each
 * get call. Nothing is cached, so two get calls return whatever the module returns each time.
 */
package com.ixmerex.fan.app.dagger;

import com.ixmerex.fan.service.FetchVersionCallback;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FetchVersionModule_ProvidesFetchVersionCallbackFactory implements Provider<FetchVersionCallback> {
  private final FetchVersionModule module;

  public FetchVersionModule_ProvidesFetchVersionCallbackFactory(FetchVersionModule module) {
    this.module = module;
  }

  @Override
  public FetchVersionCallback get() {
    return providesFetchVersionCallback(module);
  }

  public static FetchVersionModule_ProvidesFetchVersionCallbackFactory create(
      FetchVersionModule module) {
    return new FetchVersionModule_ProvidesFetchVersionCallbackFactory(module);
  }

  /**
   * Being static, this method lets callers obtain the value without building a factory. A null
   * from the module becomes a NullPointerException instead of being returned.
   */
  public static FetchVersionCallback providesFetchVersionCallback(FetchVersionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesFetchVersionCallback());
  }
}
