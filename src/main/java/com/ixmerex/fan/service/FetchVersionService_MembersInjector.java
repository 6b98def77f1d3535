/*
 * Fills FetchVersionService's retrofit field: the provider is kept by the constructor or create,
 * and each injectMembers call takes one Retrofit from it and passes it to the static
 * injectRetrofit.
 */
package com.ixmerex.fan.service;

import dagger.MembersInjector;
import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger members injector for FetchVersionService; it writes the injected retrofit field directly.
 */
public final class FetchVersionService_MembersInjector implements MembersInjector<FetchVersionService> {
  private final Provider<Retrofit> retrofitProvider;

  public FetchVersionService_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<FetchVersionService> create(Provider<Retrofit> retrofitProvider) {
    return new FetchVersionService_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(FetchVersionService instance) {
    injectRetrofit(instance, retrofitProvider.get());
  }

  public static void injectRetrofit(FetchVersionService instance, Retrofit retrofit) {
    // This works only because the field is package-private and this class is in the same package.
    instance.retrofit = retrofit;
  }
}
