/*
 * Provides the endpoint service, built from the application, once per component.
 */
package com.ixmerex.fan.app.dagger;

import com.ixmerex.fan.app.MainApplication;
import com.ixmerex.fan.service.EndpointService;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * The backend client shared by the injected screens.
 */
@Module
public class DataModule {
  private final MainApplication application;

  public DataModule(MainApplication application) {
    this.application = application;
  }

  @Provides
  @Singleton
  EndpointService providesEndpointService() {
    // Made once, so every injected object shares the same EndpointService.
    return new EndpointService(application);
  }
}
