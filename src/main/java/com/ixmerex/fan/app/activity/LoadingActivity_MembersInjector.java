/*
 * Sets LoadingActivity's endpointService field. The instance keeps the provider given to create or
 * to the constructor, and each injectMembers call draws one value from it and passes that to the
 * static injectEndpointService.
 */
package com.ixmerex.fan.app.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.ixmerex.fan.service.EndpointService;

/**
 * Dagger members injector for LoadingActivity; it writes the injected endpointService field directly.
 */
public final class LoadingActivity_MembersInjector implements MembersInjector<LoadingActivity> {
  private final Provider<EndpointService> endpointServiceProvider;

  public LoadingActivity_MembersInjector(Provider<EndpointService> endpointServiceProvider) {
    this.endpointServiceProvider = endpointServiceProvider;
  }

  public static MembersInjector<LoadingActivity> create(Provider<EndpointService> endpointServiceProvider) {
    return new LoadingActivity_MembersInjector(endpointServiceProvider);
  }

  @Override
  public void injectMembers(LoadingActivity instance) {
    injectEndpointService(instance, endpointServiceProvider.get());
  }

  /**
   * Writes the field directly, which works because LoadingActivity declares it with no access
   * modifier in the same package.
   */
  public static void injectEndpointService(LoadingActivity instance, EndpointService endpointService) {
    instance.endpointService = endpointService;
  }
}
