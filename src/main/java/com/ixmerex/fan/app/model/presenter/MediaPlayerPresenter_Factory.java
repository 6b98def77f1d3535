/*
 * Dagger factory for MediaPlayerPresenter: each get() call fetches an activity and a view from
 * their providers and builds a new presenter, which starts its media browser connection at once.
 */
package com.ixmerex.fan.app.model.presenter;

import javax.inject.Provider;

import dagger.internal.Factory;

import android.app.Activity;

import com.ixmerex.fan.app.model.view.MediaPlayerView;

public final class MediaPlayerPresenter_Factory implements Factory<MediaPlayerPresenter> {
  private final Provider<Activity> contextProvider;

  private final Provider<MediaPlayerView> mediaPlayerViewProvider;

  public MediaPlayerPresenter_Factory(Provider<Activity> contextProvider,
      Provider<MediaPlayerView> mediaPlayerViewProvider) {
    this.contextProvider = contextProvider;
    this.mediaPlayerViewProvider = mediaPlayerViewProvider;
  }

  @Override
  public MediaPlayerPresenter get() {
    return newInstance(contextProvider.get(), mediaPlayerViewProvider.get());
  }

  public static MediaPlayerPresenter_Factory create(Provider<Activity> contextProvider,
      Provider<MediaPlayerView> mediaPlayerViewProvider) {
    return new MediaPlayerPresenter_Factory(contextProvider, mediaPlayerViewProvider);
  }

  /**
   * Static path that builds a presenter from ready values; get() uses it after reading both
   * providers.
   */
  public static MediaPlayerPresenter newInstance(Activity context,
      MediaPlayerView mediaPlayerView) {
    return new MediaPlayerPresenter(context, mediaPlayerView);
  }
}
