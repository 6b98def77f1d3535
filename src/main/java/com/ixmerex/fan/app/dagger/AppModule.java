/*
 * Provides the application and its default shared preferences, each created once per component.
 */
package com.ixmerex.fan.app.dagger;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixmerex.fan.app.MainApplication;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * The application and its default shared preferences, the same file the screens write through
 * PreferenceManager.
 */
@Module
public class AppModule {
  private final MainApplication application;

  public AppModule(MainApplication application) {
    this.application = application;
  }

  @Provides
  @Singleton
  SharedPreferences provideSharedPreferences() {
    // Uses the application context, so the preferences are not tied to any one activity.
    return PreferenceManager.getDefaultSharedPreferences(application);
  }

  @Provides
  @Singleton
  MainApplication providesApplication() {
    return application;
  }
}
