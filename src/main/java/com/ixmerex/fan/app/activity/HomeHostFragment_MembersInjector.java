/*
 * Fills HomeHostFragment's endpointService from a provider. create wraps the provider, and each
 * injectMembers call asks it for one instance and hands that to the static setter, which a
 * component can also call directly.
 */
package com.ixmerex.fan.app.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.ixmerex.fan.service.EndpointService;

/**
 * Dagger members injector for HomeHostFragment; it writes the injected endpointService field directly.
 */
public final class HomeHostFragment_MembersInjector implements MembersInjector<HomeHostFragment> {
  private final Provider<EndpointService> endpointServiceProvider;

  public HomeHostFragment_MembersInjector(Provider<EndpointService> endpointServiceProvider) {
    this.endpointServiceProvider = endpointServiceProvider;
  }

  public static MembersInjector<HomeHostFragment> create(Provider<EndpointService> endpointServiceProvider) {
    return new HomeHostFragment_MembersInjector(endpointServiceProvider);
  }

  @Override
  public void injectMembers(HomeHostFragment instance) {
    // Each call takes a new value from the provider; whether it is the same object each time
    // depends on how the provider is bound.
    injectEndpointService(instance, endpointServiceProvider.get());
  }

  public static void injectEndpointService(HomeHostFragment instance, EndpointService endpointService) {
    instance.endpointService = endpointService;
  }
}
