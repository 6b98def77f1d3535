/*
 * A lifecycle contract for presenters: start, stop and destroy follow the host, detachView drops
 * the view, and the presenter can open audio.
 */
package com.ixmerex.fan.app.model.presenter;

import com.ixmerex.fan.app.model.AudioResource;

/**
 * A presenter for a view of type V, following its host's lifecycle.
 */
public interface Presenter<V> {
    void onStart();

    void onStop();

    void onDestroy();

    void detachView();

    void openAudioPlayer(AudioResource audioResource);
}
