/*
 * Supplies a MediaPlayerView by calling the module's providesMainView on every get, so any sharing
 * of one view instance must come from a wrapping provider. A null result throws
 * NullPointerException from checkNotNullFromProvides rather than reaching the caller.
 */
package com.ixmerex.fan.app.dagger;

import com.ixmerex.fan.app.model.view.MediaPlayerView;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MainActivityModule_ProvidesMainViewFactory implements Provider<MediaPlayerView> {
  private final MainActivityModule module;

  public MainActivityModule_ProvidesMainViewFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override
  public MediaPlayerView get() {
    return providesMainView(module);
  }

  public static MainActivityModule_ProvidesMainViewFactory create(MainActivityModule module) {
    return new MainActivityModule_ProvidesMainViewFactory(module);
  }

  public static MediaPlayerView providesMainView(MainActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesMainView());
  }
}
