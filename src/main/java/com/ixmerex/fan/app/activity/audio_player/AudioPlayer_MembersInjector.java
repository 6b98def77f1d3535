/*
 * Dagger members injector for AudioPlayer: it holds one provider per injected dependency, and
 * injectMembers takes a value from each provider and assigns it to the activity's fields.
 */
package com.ixmerex.fan.app.activity.audio_player;

import dagger.MembersInjector;

import android.content.SharedPreferences;

import com.ixmerex.fan.app.activity.BaseActivity_MembersInjector;
import com.ixmerex.fan.app.model.presenter.MediaPlayerPresenter;

import javax.inject.Provider;

public final class AudioPlayer_MembersInjector implements MembersInjector<AudioPlayer> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MediaPlayerPresenter> mediaPlayerPresenterProvider;

  public AudioPlayer_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MediaPlayerPresenter> mediaPlayerPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.mediaPlayerPresenterProvider = mediaPlayerPresenterProvider;
  }

  public static MembersInjector<AudioPlayer> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MediaPlayerPresenter> mediaPlayerPresenterProvider) {
    return new AudioPlayer_MembersInjector(sharedPreferencesProvider, mediaPlayerPresenterProvider);
  }

  @Override
  public void injectMembers(AudioPlayer instance) {
    // The inherited SharedPreferences field is filled through the BaseActivity injector before the
    // AudioPlayer presenter field, so base-class members are set first.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectMediaPlayerPresenter(instance, mediaPlayerPresenterProvider.get());
  }

  public static void injectMediaPlayerPresenter(AudioPlayer instance,
      MediaPlayerPresenter mediaPlayerPresenter) {
    // Plain field assignment, so the field must stay non-private for this static helper to reach
    // it.
    instance.mediaPlayerPresenter = mediaPlayerPresenter;
  }
}
