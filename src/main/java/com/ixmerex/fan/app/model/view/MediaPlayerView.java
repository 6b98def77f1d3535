/*
 * Callbacks a media player screen implements: setup for a resource, one method for each playback
 * outcome (each given the state), toggles for control visibility, and events for the panel sliding
 * and closing.
 */
package com.ixmerex.fan.app.model.view;

import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

import com.ixmerex.fan.app.model.MediaResource;

/**
 * The screen a MediaPlayerPresenter drives: what it shows for a resource and for each playback
 * state of the player service.
 */
public interface MediaPlayerView {
    void setupView(MediaResource mediaResource);

    void onAudioPlayerOpen();

    void onPlaybackStateChanged(PlaybackStateCompat state);

    void onAudioPlay(PlaybackStateCompat state);

    void onAudioPause(PlaybackStateCompat state);

    void onAudioStop(PlaybackStateCompat state);

    void onBufferingOrConnecting(PlaybackStateCompat state);

    void onError(PlaybackStateCompat state);

    void showPlaybackControls();

    void hidePlaybackControls();

    void onMediaPlayerPanelSlide(View panel, float offset);

    void onMediaPlayerClose();
}
