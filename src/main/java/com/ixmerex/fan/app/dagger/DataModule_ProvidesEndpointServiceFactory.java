/*
 * Supplies EndpointService by calling the module on every get, with no caching here; the root
 * component adds that by wrapping this factory in DoubleCheck. The static providesEndpointService
 * method does the same work without an instance and throws NullPointerException if the module
 * returns null.
 */
package com.ixmerex.fan.app.dagger;

import com.ixmerex.fan.service.EndpointService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataModule_ProvidesEndpointServiceFactory implements Provider<EndpointService> {
  private final DataModule module;

  public DataModule_ProvidesEndpointServiceFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public EndpointService get() {
    return providesEndpointService(module);
  }

  public static DataModule_ProvidesEndpointServiceFactory create(DataModule module) {
    return new DataModule_ProvidesEndpointServiceFactory(module);
  }

  public static EndpointService providesEndpointService(DataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesEndpointService());
  }
}
