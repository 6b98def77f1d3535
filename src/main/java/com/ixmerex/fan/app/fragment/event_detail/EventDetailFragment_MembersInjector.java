/*
 * Holds a provider for EndpointService and, on each injection, assigns the fresh value it supplies
 * to the fragment's package-visible field.
 */
package com.ixmerex.fan.app.fragment.event_detail;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.ixmerex.fan.service.EndpointService;

/**
 * Dagger members injector for EventDetailFragment; it writes the injected endpointService field directly.
 */
public final class EventDetailFragment_MembersInjector implements MembersInjector<EventDetailFragment> {
  private final Provider<EndpointService> endpointServiceProvider;

  public EventDetailFragment_MembersInjector(Provider<EndpointService> endpointServiceProvider) {
    this.endpointServiceProvider = endpointServiceProvider;
  }

  public static MembersInjector<EventDetailFragment> create(Provider<EndpointService> endpointServiceProvider) {
    return new EventDetailFragment_MembersInjector(endpointServiceProvider);
  }

  @Override
  public void injectMembers(EventDetailFragment instance) {
    // A new get on the provider is made for every instance injected.
    injectEndpointService(instance, endpointServiceProvider.get());
  }

  public static void injectEndpointService(EventDetailFragment instance, EndpointService endpointService) {
    // Direct assignment works because the field is package-private and this class is in the same
    // package.
    instance.endpointService = endpointService;
  }
}
