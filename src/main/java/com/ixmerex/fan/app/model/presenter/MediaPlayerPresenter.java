/*
 * Connects an activity's playback screen to a media browser service. The constructor starts the
 * browser connection; once connected, the presenter builds a media controller from the session
 * token, registers callbacks and pushes the session's current metadata and playback state to the
 * view. User actions such as play/pause, stop, seek and skip become transport-control calls or
 * custom session commands. While audio plays, two handlers ask the service for position and
 * duration at 500 ms intervals, store the answers in fields and call an optional UI callback. A
 * static reload flag makes the next play/pause restart the media instead of toggling it.
 */
package com.ixmerex.fan.app.model.presenter;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.WindowManager;

import com.ixmerex.fan.app.activity.FullStoryAnalyticsHelper;
import com.ixmerex.fan.app.activity.audio_player.AudioPlayer;
import com.ixmerex.fan.app.model.AudioResource;
import com.ixmerex.fan.app.model.AudioState;
import com.ixmerex.fan.app.model.view.MediaPlayerView;
import com.ixmerex.fan.app.service.MediaPlayerService;
import com.ixmerex.fan.service.RemoteLogger;
import logging.Logger;
import org.parceler.Parcels;

public class MediaPlayerPresenter implements Presenter<MediaPlayerView> {

    /**
     * Activity that holds the media controller which the command methods look up, and whose window
     * gets the keep-screen-on flag during playback.
     */
    private Activity context;
    /**
     * Resource being shown and played. openAudioPlayer sets it, and onMetadataChanged rebuilds it
     * from session metadata; playPauseAudio does nothing while it is still null.
     */
    private AudioResource audioResource;
    private MediaBrowserCompat mediaBrowser;
    private MediaPlayerView mediaPlayerView;
    /**
     * Runs after mediaBrowser.connect() completes. A RemoteException while building the controller
     * makes the view hide its playback controls, while a failed connection is only logged.
     */
    private MediaBrowserCompat.ConnectionCallback mediaBrowserCompatConnectionCallback = new MediaBrowserCompat.ConnectionCallback() {
        @Override
        public void onConnected() {
            super.onConnected();
            Logger.a("Media Browser connected.");
            try {
                connectToSession(mediaBrowser.getSessionToken());
            } catch (RemoteException e) {
                Logger.i(e);
                mediaPlayerView.hidePlaybackControls();
            }
        }

        @Override
        public void onConnectionFailed() {
            super.onConnectionFailed();
            Logger.h("Connection to Media Browser failed.");
        }
    };
    /**
     * Forwards later session metadata and state changes to the presenter's private handlers;
     * registered in connectToSession and unregistered in onStop.
     */
    private MediaControllerCompat.Callback mediaControllerCompatCallback = new MediaControllerCompat.Callback() {

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            super.onMetadataChanged(metadata);
            MediaPlayerPresenter.this.onMetadataChanged(metadata);
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            super.onPlaybackStateChanged(state);
            MediaPlayerPresenter.this.onPlaybackStateChanged(state);
        }
    };
    /**
     * Posts the position poll on the looper of the thread that built the presenter; pause, stop,
     * close and onDestroy remove its pending run.
     */
    private Handler currentPositionHandler;
    private Runnable currentPosititionRunnable;
    /**
     * Posts the duration poll, which repeats only while the service answers -1000.
     */
    private Handler durationHandler;
    private Runnable durationRunnable;
    /**
     * Last duration answer other than -1000; stays 0 until one arrives, and isStreaming compares
     * it with a fixed constant.
     */
    private long trackDurationInMS = 0;
    /**
     * Last position answer from the service, read by the UI through getCurrentPoisitionInMS.
     */
    private long currentPoisitionInMS = 0;
    private FullStoryAnalyticsHelper fsHelper;
    private UpdateUiCallback updateUiCallback;

    /**
     * Static, so it is shared by every presenter; SetReload sets it and the restart branch of
     * playPauseAudio clears it.
     */
    private static Boolean reload = Boolean.FALSE;

    public MediaPlayerPresenter(Activity context, MediaPlayerView mediaPlayerView) {
        this.context = context;
        this.mediaPlayerView = mediaPlayerView;
        // The activity's intent extras are passed as the browser's root hints for this connection.
        this.mediaBrowser = new MediaBrowserCompat(context, new ComponentName(context,
                MediaPlayerService.class), mediaBrowserCompatConnectionCallback, context.getIntent()
                .getExtras());

        /**
         * This handler and Runnable will be used to control when the player's current position
         * is updated.
         */
        currentPositionHandler = new Handler();
        currentPosititionRunnable = new Runnable() {
            @Override
            public void run() {
                // The controller is looked up on each run, so with none set the poll ends, because
                // only the answer below posts the next run.
                MediaControllerCompat controller = MediaControllerCompat.getMediaController(context);
                if (controller != null) {
                    controller.sendCommand("getCurrentPosition", new Bundle(), new ResultReceiver(new Handler()) {
                        @Override
                        protected void onReceiveResult(int resultCode, Bundle resultData) {
                            long currentPosition = resultData.getLong("getCurrentPosition");

                            currentPoisitionInMS = currentPosition;
                            // The next request is posted only after this answer arrives, so
                            // position requests do not overlap.
                            currentPositionHandler.postDelayed(currentPosititionRunnable, 500);

                            // The UI refreshes when the duration is 0 or more or equals the
                            // streaming constant; the initial 0 already passes, so updates start
                            // with the first position answer.
                            if ((getTrackDurationInMS() >= 0 || getTrackDurationInMS() == -9223372036854775807L) &&
                                    updateUiCallback != null) {
                                updateUiCallback.updateUi();
                            }
                        }
                    });
                }
            }
        };

        /**
         * This handler and Runnable will handle updating the player's total duration.
         * While the service reports -1000 the request is posted again.
         */
        durationHandler = new Handler();
        durationRunnable = new Runnable() {
            @Override
            public void run() {
                MediaControllerCompat controller = MediaControllerCompat.getMediaController(context);
                if (controller != null) {
                    controller.sendCommand("getTrackDuration", new Bundle(), new ResultReceiver(new Handler()) {
                        @Override
                        protected void onReceiveResult(int resultCode, Bundle resultData) {
                            long trackDuration = resultData.getLong("getTrackDuration");
                            // A -1000 answer leaves the stored duration unchanged and asks again
                            // in 500 ms; any other value is stored and ends this poll.
                            if (trackDuration == -1000L) {
                                durationHandler.postDelayed(durationRunnable, 500);
                            }else{
                                trackDurationInMS = trackDuration;
                            }
                            // The streaming constant is negative and fails this check, so for a
                            // stream the position poll alone drives UI updates.
                            if ((getTrackDurationInMS() >= 0) && updateUiCallback != null) {
                                updateUiCallback.updateUi();
                            }
                        }
                    });
                }
            }
        };

        fsHelper = new FullStoryAnalyticsHelper();
        // Initialize the Media Browser.
        onStart();
    }

    /**
     * Takes effect on the next playPauseAudio of any presenter.
     */
    public static void SetReload(Boolean buildReload){
        reload = buildReload;
    }

    /**
     * Storing the controller on the activity is what the other methods rely on when they call
     * getMediaController; onConnected then pushes the state the session already holds, since the
     * callbacks report only later changes.
     */
    private void connectToSession(MediaSessionCompat.Token token) throws RemoteException {
        MediaControllerCompat mediaController = new MediaControllerCompat(context, token);
        mediaController.registerCallback(mediaControllerCompatCallback);
        MediaControllerCompat.setMediaController(context, mediaController);
        onConnected();
    }

    /**
     * Compares the session's media URI with the current resource's URL, ignoring case, so "a" and
     * "A" count as the same media. Missing metadata counts as a change, and so does a missing URI,
     * because equalsIgnoreCase(null) returns false. The caller must ensure audioResource is set.
     */
    private boolean didMediaChange(MediaMetadataCompat metadataCompat) {
        if (metadataCompat == null) {
            return true;
        }
        return !audioResource.getMediaUrl().equalsIgnoreCase(metadataCompat
                .getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI));
    }

    /**
     * A missing state counts as paused, as do paused, stopped and none, so play() is sent in any
     * of these cases; buffering, connecting and error do not count.
     */
    private boolean isAudioPaused(PlaybackStateCompat playbackStateCompat) {
        if (playbackStateCompat == null) {
            return true;
        }
        int state = playbackStateCompat.getState();
        return state == PlaybackStateCompat.STATE_PAUSED || state == PlaybackStateCompat.STATE_STOPPED
                || state == PlaybackStateCompat.STATE_NONE;
    }

    /**
     * Replays the session's current metadata and state through the same handlers the callbacks
     * use, so the view matches a session that was already playing.
     */
    public void onConnected() {
        MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(context);
        if (mediaController != null) {
            onMetadataChanged(mediaController.getMetadata());
            onPlaybackStateChanged(mediaController.getPlaybackState());
        }
    }

    /**
     * Builds a new resource from the metadata each time, so the presenter follows whatever the
     * session plays, even after openAudioPlayer set another resource.
     */
    private void onMetadataChanged(MediaMetadataCompat metadata) {
        if (metadata == null) {
            return;
        }

        audioResource = new AudioResource();
        audioResource.setTitle(metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE));
        audioResource.setEventName(metadata.getString("android.media.metadata.EVENT_NAME"));
        // The stored long is used as an AudioState ordinal and must lie within the enum's range; a
        // missing key reads as 0 and picks the first constant.
        audioResource.setState(AudioState.values()[(int) metadata
                .getLong("android.media.metadata.AUDIO_STATE")]);
        audioResource.setSubtitle(metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE));
        audioResource.setBannerExternalUrl(metadata.getString("android.media.metadata.BANNER_EXTERNAL_URL"));
        audioResource.setBannerImageUrl(metadata.getString("android.media.metadata.BANNER_URL"));
        audioResource.setAudioStartTime(metadata.getLong("android.media.metadata.START_TIME"));
        audioResource.setAudioEndTime(metadata.getLong("android.media.metadata.END_TIME"));
        audioResource.setEventId(metadata.getString("android.media.metadata.AUDIO_EVENT_ID"));
        audioResource.setMediaUrl(metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI));
        mediaPlayerView.setupView(audioResource);
    }

    /**
     * Each handled state maps to one view call; a null state is ignored, and states such as none
     * or skipping reach the default branch and are only logged.
     */
    private void onPlaybackStateChanged(PlaybackStateCompat state) {
        if (state == null) {
            return;
        }

        Logger.a("PlaybackState: %d", state.getState());
        switch (state.getState()) {
            case PlaybackStateCompat.STATE_PLAYING:
                mediaPlayerView.onAudioPlay(state);
                break;
            case PlaybackStateCompat.STATE_PAUSED:
                mediaPlayerView.onAudioPause(state);
                break;
            case PlaybackStateCompat.STATE_STOPPED:
                mediaPlayerView.onAudioStop(state);
                break;
            case PlaybackStateCompat.STATE_BUFFERING:
            case PlaybackStateCompat.STATE_CONNECTING:
                mediaPlayerView.onBufferingOrConnecting(state);
                break;
            case PlaybackStateCompat.STATE_ERROR:
                mediaPlayerView.onError(state);
                break;
            default:
                Logger.h("Unhandled Playback State: %d", state.getState());
                break;
        }
    }

    /**
     * Null until openAudioPlayer runs or session metadata arrives.
     */
    public AudioResource getAudioResource() {
        return audioResource;
    }

    /**
     * Controls show only if a controller with both metadata and a state exists and the state is
     * not error, none or stopped; paused and buffering still show them.
     */
    protected boolean shouldShowControls() {
        MediaControllerCompat mediaControllerCompat = MediaControllerCompat.getMediaController(context);
        if (mediaControllerCompat == null || mediaControllerCompat.getMetadata() == null ||
                mediaControllerCompat.getPlaybackState() == null) {
            return false;
        }
        switch (mediaControllerCompat.getPlaybackState().getState()) {
            case PlaybackStateCompat.STATE_ERROR:
            case PlaybackStateCompat.STATE_NONE:
            case PlaybackStateCompat.STATE_STOPPED:
                return false;
            default:
                return true;
        }
    }

    @Override
    public void onStart() {
        // Initialize the Media Browser.
        mediaBrowser.connect();
    }

    /**
     * Unregistering first stops session callbacks from reaching the view; the controller itself
     * stays set on the activity.
     */
    @Override
    public void onStop() {
        MediaControllerCompat mediaControllerCompat = MediaControllerCompat.getMediaController(context);
        if (mediaControllerCompat != null) {
            mediaControllerCompat.unregisterCallback(mediaControllerCompatCallback);
        }

        mediaBrowser.disconnect();
    }

    @Override
    public void detachView() {
        mediaPlayerView = null;
    }

    public long getTrackDurationInMS() {
        return trackDurationInMS;
    }

    public long getCurrentPoisitionInMS() {
        return currentPoisitionInMS;
    }

    /**
     * Reports STATE_NONE when the session has no playback state.
     */
    public int getCurrentState() {
        MediaControllerCompat mediaControllerCompat = MediaControllerCompat.getMediaController(context);
        return mediaControllerCompat.getPlaybackState() == null ? PlaybackStateCompat.STATE_NONE : mediaControllerCompat.getPlaybackState().getState();
    }

    /**
     * True only when the last stored duration answer equals this constant; the four skip methods
     * refuse to act in that case.
     */
    public boolean isStreaming() {
        return getTrackDurationInMS() == -9223372036854775807L;
    }

    /**
     * The four skip methods share one guard: a controller with a state, not streaming, and
     * currently playing. Otherwise the command is dropped; none of them waits for a result.
     */
    public void jumpBack() {
        MediaControllerCompat controllerCompat = MediaControllerCompat.getMediaController(context);
        if (controllerCompat != null && controllerCompat.getPlaybackState() != null && !isStreaming()
                && controllerCompat.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING) {
            controllerCompat.sendCommand("jumpBackward", new Bundle(), null);
        }
    }

    public void jumpForward() {
        MediaControllerCompat controllerCompat = MediaControllerCompat.getMediaController(context);
        if (controllerCompat != null && controllerCompat.getPlaybackState() != null && !isStreaming()
                && controllerCompat.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING) {
            controllerCompat.sendCommand("jumpForward", new Bundle(), null);
        }
    }

    public void next() {
        MediaControllerCompat controllerCompat = MediaControllerCompat.getMediaController(context);
        if (controllerCompat != null && controllerCompat.getPlaybackState() != null && !isStreaming()
                && controllerCompat.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING) {
            controllerCompat.sendCommand("jumpToEnd", new Bundle(), null);
        }
    }

    public void prev() {
        MediaControllerCompat controllerCompat = MediaControllerCompat.getMediaController(context);
        if (controllerCompat != null && controllerCompat.getPlaybackState() != null && !isStreaming()
                && controllerCompat.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING) {
            controllerCompat.sendCommand("jumpToBeginning", new Bundle(), null);
        }
    }

    /**
     * Uses the resource held by AudioPlayer rather than this presenter's field. It reconnects the
     * browser, then asks the controller fetched beforehand to play from the media URL, which
     * serves as the media ID.
     */
    public void reloadAudioResource(){
        Bundle bundle = new Bundle();
        bundle.putParcelable("audioResource", Parcels.wrap(AudioResource.class, AudioPlayer.getAudioResource()));
        MediaControllerCompat mediaControllerCompat = MediaControllerCompat.getMediaController(context);
        if(mediaControllerCompat != null && AudioPlayer.getAudioResource() != null && AudioPlayer.getAudioResource().getMediaUrl() != null) {
            onStop();
            onStart();
            mediaControllerCompat.getTransportControls().playFromMediaId(AudioPlayer.getAudioResource().getMediaUrl(), bundle);
        }
    }

    /**
     * The target position travels in the bundle under "position" to the custom seekTo command;
     * nothing is sent without a controller.
     */
    public void seek(long seekPosition){
        MediaControllerCompat controllerCompat = MediaControllerCompat.getMediaController(context);
        if (controllerCompat != null && controllerCompat.getTransportControls() != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("position", seekPosition);
            controllerCompat.sendCommand("seekTo", bundle, null);
        }
    }

    /**
     * Stops the session and the position poll, then lets the view close itself.
     */
    public void closeMediaPlayer() {
        if (MediaControllerCompat.getMediaController(context) != null) {
            MediaControllerCompat.getMediaController(context).getTransportControls().stop();
        }

        currentPositionHandler.removeCallbacks(currentPosititionRunnable);
        mediaPlayerView.onMediaPlayerClose();
    }

    /**
     * Only a different non-null resource stops current playback; opening an equal one keeps it
     * playing. Playback starts later through playPauseAudio, which reads the resource stored here
     * and in AudioPlayer.
     */
    @Override
    public void openAudioPlayer(AudioResource audioResource) {
        if (this.audioResource != null &&
                audioResource != null &&
                !this.audioResource.equals(audioResource)) {
            /**
             * This stops the audio if the new audio resource differs from
             * the one that is currently being used. (Prevents two streams
             * from playing at once).
             */
            MediaControllerCompat.getMediaController(context).getTransportControls().stop();
        }

        this.audioResource = audioResource;
        AudioPlayer.setAudioResource(audioResource);

        Bundle bundle = new Bundle();
        bundle.putParcelable("audioResource", Parcels.wrap(AudioResource.class, audioResource));
        mediaPlayerView.setupView(audioResource);

        RemoteLogger.Page nextPage = RemoteLogger.Page.audio_detail_page;
        RemoteLogger.logPageView(nextPage);
        RemoteLogger.logGeneralPageView();
        this.fsHelper.startFullStoryPageView(nextPage);
    }

    /**
     * With no playback state, different media in the session, or the reload flag set, it restarts
     * the resource through playFromMediaId and play and starts both polls. Otherwise a paused or
     * stopped state resumes and a playing state pauses; buffering, connecting and error fall
     * through with no action.
     */
    public void playPauseAudio() {
        MediaControllerCompat mediaControllerCompat = MediaControllerCompat.getMediaController(context);
        if (mediaControllerCompat != null && audioResource != null) {
            boolean didMediaChange = didMediaChange(mediaControllerCompat.getMetadata());
            if (mediaControllerCompat.getPlaybackState() == null || didMediaChange || reload) {
                reload = Boolean.FALSE;
                Bundle bundle = new Bundle();
                bundle.putParcelable("audioResource", Parcels.wrap(AudioResource.class, audioResource));
                mediaControllerCompat.getTransportControls().playFromMediaId(audioResource.getMediaUrl(), bundle);
                mediaControllerCompat.getTransportControls().play();
                // Keeps the screen on while playing; pause and stop clear the flag again.
                context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                currentPositionHandler.postDelayed(currentPosititionRunnable, 500);
                setupDuration();
            } else {
                if (isAudioPaused(mediaControllerCompat.getPlaybackState())) {
                    // The logged URL comes from AudioPlayer's resource, which openAudioPlayer
                    // keeps in step with this presenter's field.
                    RemoteLogger.logAudioEvent(audioResource.getEventName(), AudioPlayer.getAudioResource().getMediaUrl(), RemoteLogger.RemoteLogEvent.audio_play_button_tap);
                    mediaControllerCompat.getTransportControls().play();
                    context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    currentPositionHandler.postDelayed(currentPosititionRunnable, 500);
                } else if (mediaControllerCompat.getPlaybackState() != null && mediaControllerCompat.getPlaybackState()
                        .getState() == PlaybackStateCompat.STATE_PLAYING) {
                    RemoteLogger.logAudioEvent(audioResource.getEventName(), AudioPlayer.getAudioResource().getMediaUrl(), RemoteLogger.RemoteLogEvent.audio_stop_button_tap);
                    mediaControllerCompat.getTransportControls().pause();
                    context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    currentPositionHandler.removeCallbacks(currentPosititionRunnable);
                }
            }
        }
    }

    /**
     * Acts only while playing, so a paused player is not stopped here; a missing event name or URL
     * is logged as an empty string.
     */
    public void stopAudio() {
        MediaControllerCompat mediaControllerCompat = MediaControllerCompat.getMediaController(context);
        if (mediaControllerCompat != null && mediaControllerCompat.getPlaybackState() != null && mediaControllerCompat
                .getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING) {
            String eventName = "";
            String mediaUrl = "";
            if (audioResource != null) {
                eventName = audioResource.getEventName();
            }
            if (AudioPlayer.getAudioResource() != null) {
                mediaUrl = AudioPlayer.getAudioResource().getMediaUrl();
            }
            RemoteLogger.logAudioEvent(eventName, mediaUrl, RemoteLogger.RemoteLogEvent.audio_stop_button_tap);
            mediaControllerCompat.getTransportControls().stop();
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            currentPositionHandler.removeCallbacks(currentPosititionRunnable);
        }
    }

    public void setUpdateUiCallback(UpdateUiCallback updateUiCallback) {
        this.updateUiCallback = updateUiCallback;
    }

    /**
     * Ends the analytics page view started in openAudioPlayer and removes pending runs of both
     * polls; only onStop disconnects the browser.
     */
    @Override
    public void onDestroy() {
        this.fsHelper.endFullStoryPageView();
        currentPositionHandler.removeCallbacks(currentPosititionRunnable);
        durationHandler.removeCallbacks(durationRunnable);
    }


    /**
     * The first duration request goes out 500 ms after playback starts; with no controller,
     * duration is never fetched.
     */
    private void setupDuration() {
        if (MediaControllerCompat.getMediaController(context) != null) {
            durationHandler.postDelayed(durationRunnable, 500);
        }
    }

    /**
     * Invoked from the poll answers, on the looper of the thread that built the presenter.
     */
    public interface UpdateUiCallback {
        void updateUi();
    }
}
