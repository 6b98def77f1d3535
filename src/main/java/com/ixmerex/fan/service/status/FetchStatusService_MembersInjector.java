/*
 * Fills FetchStatusService's retrofit field: the provider given at construction or to create is
 * asked once per injectMembers call, and the value is written through the static injectRetrofit.
 */
package com.ixmerex.fan.service.status;

import dagger.MembersInjector;
import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger members injector for FetchStatusService; it writes the injected retrofit field directly.
 */
public final class FetchStatusService_MembersInjector implements MembersInjector<FetchStatusService> {
  private final Provider<Retrofit> retrofitProvider;

  public FetchStatusService_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<FetchStatusService> create(Provider<Retrofit> retrofitProvider) {
    return new FetchStatusService_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(FetchStatusService instance) {
    injectRetrofit(instance, retrofitProvider.get());
  }

  public static void injectRetrofit(FetchStatusService instance, Retrofit retrofit) {
    // The direct write needs the field to be package-private, which it is.
    instance.retrofit = retrofit;
  }
}
