/*
 * Does the same for the module's Retrofit: get calls the static providesRetrofit, which calls the
 * module and rejects a null result through checkNotNullFromProvides. With no caching around it,
 * each get builds a new Retrofit from the status URL resource.
 */
package com.ixmerex.fan.service.status;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

/**
 * Provider over FetchStatusModule.providesRetrofit. Within the component it feeds only
 * FetchStatusService, kept apart from the version Retrofit.
 */
public final class FetchStatusModule_ProvidesRetrofitFactory implements Provider<Retrofit> {
  private final FetchStatusModule module;

  public FetchStatusModule_ProvidesRetrofitFactory(FetchStatusModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return providesRetrofit(module);
  }

  public static FetchStatusModule_ProvidesRetrofitFactory create(FetchStatusModule module) {
    return new FetchStatusModule_ProvidesRetrofitFactory(module);
  }

  public static Retrofit providesRetrofit(FetchStatusModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesRetrofit());
  }
}
