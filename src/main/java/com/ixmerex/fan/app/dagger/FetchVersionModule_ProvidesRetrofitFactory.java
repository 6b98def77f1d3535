/*
 * Supplies a Retrofit from FetchVersionModule on each get, with no caching of its own. The root
 * component wraps it in DoubleCheck and gives the result to FetchVersionService. A null from the
 * module throws NullPointerException through checkNotNullFromProvides.
 */
package com.ixmerex.fan.app.dagger;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

public final class FetchVersionModule_ProvidesRetrofitFactory implements Provider<Retrofit> {
  private final FetchVersionModule module;

  public FetchVersionModule_ProvidesRetrofitFactory(FetchVersionModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return providesRetrofit(module);
  }

  public static FetchVersionModule_ProvidesRetrofitFactory create(FetchVersionModule module) {
    return new FetchVersionModule_ProvidesRetrofitFactory(module);
  }

  public static Retrofit providesRetrofit(FetchVersionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesRetrofit());
  }
}
