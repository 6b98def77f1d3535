/*
 * Puts an EndpointService into FetchDataCallback: the provider given to create or the constructor
 * is asked once per injectMembers call, and the value goes through the static
 * injectEndpointService, which other code can call with an instance of its own.
 */
package com.ixmerex.fan.service.fetchversion;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.ixmerex.fan.service.EndpointService;

/**
 * Dagger members injector for FetchDataCallback; it writes the package-private endpointService
 * field directly.
 */
public final class FetchDataCallback_MembersInjector implements MembersInjector<FetchDataCallback> {
    private final Provider<EndpointService> endpointServiceProvider;

    public FetchDataCallback_MembersInjector(Provider<EndpointService> endpointServiceProvider) {
        this.endpointServiceProvider = endpointServiceProvider;
    }

    public static MembersInjector<FetchDataCallback> create(Provider<EndpointService> endpointServiceProvider) {
        return new FetchDataCallback_MembersInjector(endpointServiceProvider);
    }

    public static void injectEndpointService(FetchDataCallback instance, EndpointService endpointService) {
        instance.endpointService = endpointService;
    }

    public void injectMembers(FetchDataCallback instance) {
        injectEndpointService(instance, this.endpointServiceProvider.get());
    }
}
