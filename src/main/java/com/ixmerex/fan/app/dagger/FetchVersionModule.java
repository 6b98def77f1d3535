/*
 * Provides a Retrofit for the version check, a FetchVersionService, and a new FetchVersionCallback
 * for each injection. The Retrofit uses Gson for responses, and its base URL is derived from the
 * version_check_url string resource.
 */
package com.ixmerex.fan.app.dagger;

import com.ixmerex.fan.app.MainApplication;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.service.FetchVersionCallback;
import com.ixmerex.fan.service.FetchVersionService;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.HttpUrl;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The version check: its own Retrofit, based at the folder of the version-check URL setting.
 */
@Module
public class FetchVersionModule {
  private final MainApplication application;

  public FetchVersionModule(MainApplication application) {
    this.application = application;
  }

  @Provides
  @Singleton
  Retrofit providesRetrofit() {
    // resolve("./") drops the last path segment, so a URL ending "/a/b/check" becomes one ending
    // "/a/b/"; a Retrofit base URL must end with a slash.
    return new Retrofit.Builder()
        .baseUrl(HttpUrl.get(application.getString(R.string.version_check_url)).resolve("./"))
        .addConverterFactory(GsonConverterFactory.create())
        .build();
  }

  @Provides
  @Singleton
  FetchVersionService providesFetchVersionService() {
    return new FetchVersionService();
  }

  @Provides
  FetchVersionCallback providesFetchVersionCallback() {
    return new FetchVersionCallback(application);
  }
}
