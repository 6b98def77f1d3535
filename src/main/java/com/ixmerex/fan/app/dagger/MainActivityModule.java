/*
 * Holds a MainActivity and a MediaPlayerView passed in at construction and hands both out
 * unchanged through Dagger provider methods, so each provider returns the same instance on every
 * call.
 */
package com.ixmerex.fan.app.dagger;

import com.ixmerex.fan.app.activity.MainActivity;
import com.ixmerex.fan.app.model.view.MediaPlayerView;

import dagger.Module;
import dagger.Provides;

/**
 * A main-activity screen and the media player view it shows, for the child component.
 */
@Module
public class MainActivityModule {
  private final MainActivity activity;
  private final MediaPlayerView mainView;

  public MainActivityModule(MainActivity activity, MediaPlayerView mainView) {
    this.activity = activity;
    this.mainView = mainView;
  }

  @Provides
  MainActivity providesActivity() {
    return activity;
  }

  @Provides
  MediaPlayerView providesMainView() {
    return mainView;
  }
}
