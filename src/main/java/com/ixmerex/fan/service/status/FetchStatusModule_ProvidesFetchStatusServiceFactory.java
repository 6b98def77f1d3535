/*
 * Wraps FetchStatusModule.providesFetchStatusService as a Provider: get goes through the static
 * providesFetchStatusService, which calls the module and passes the result through
 * checkNotNullFromProvides, so a null result throws instead of being handed out. Each get builds a
 * new service.
 */
package com.ixmerex.fan.service.status;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Provider over FetchStatusModule.providesFetchStatusService. The component caches it with
 * DoubleCheck, so the splash screen gets a single instance.
 */
public final class FetchStatusModule_ProvidesFetchStatusServiceFactory implements Provider<FetchStatusService> {
  private final FetchStatusModule module;

  public FetchStatusModule_ProvidesFetchStatusServiceFactory(FetchStatusModule module) {
    this.module = module;
  }

  @Override
  public FetchStatusService get() {
    return providesFetchStatusService(module);
  }

  public static FetchStatusModule_ProvidesFetchStatusServiceFactory create(
      FetchStatusModule module) {
    return new FetchStatusModule_ProvidesFetchStatusServiceFactory(module);
  }

  public static FetchStatusService providesFetchStatusService(FetchStatusModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesFetchStatusService());
  }
}
