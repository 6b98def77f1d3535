/*
 * Supplies the status check's Retrofit and FetchStatusService as singletons to the application
 * component, reading string resources through the MainApplication passed in.
 */
package com.ixmerex.fan.service.status;

import com.ixmerex.fan.app.MainApplication;
import com.ixmerex.fan.app.R;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.HttpUrl;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The service-status check: its own Retrofit, based at the folder of the status URL setting.
 */
@Module
public class FetchStatusModule {
  private final MainApplication application;

  public FetchStatusModule(MainApplication application) {
    this.application = application;
  }

  @Provides
  @Singleton
  Retrofit providesRetrofit() {
    return new Retrofit.Builder()
        .baseUrl(HttpUrl.get(application.getString(R.string.service_status_url)).resolve("./"))
        .addConverterFactory(GsonConverterFactory.create())
        .build();
  }

  @Provides
  @Singleton
  FetchStatusService providesFetchStatusService() {
    return new FetchStatusService();
  }
}
