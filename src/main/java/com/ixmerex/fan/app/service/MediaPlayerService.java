/*
 * Runs an ExoPlayer behind a MediaSessionCompat. Session callbacks drive the player, a player
 * listener turns every player event into a session playback state, and custom commands answer
 * position and duration queries or seek. Playing a media id loads that URL, publishes metadata
 * from the AudioResource in the extras, and also starts the service so it keeps running after
 * clients unbind. Stop ends it, and onDestroy releases the player and the session. The static
 * running flag is shared across instances: it is set when playback begins and cleared on destroy,
 * and setRunning lets other code set it.
 */
package com.ixmerex.fan.app.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.NonNull;
import androidx.media.MediaBrowserServiceCompat;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.ixmerex.fan.app.model.AudioResource;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the audio MediaPlayerPresenter asks for through ExoPlayer and reports it on a media
 * session. Position and duration are answered to the presenter's commands; a duration of -1000
 * means not known yet and C.TIME_UNSET a live stream.
 */
public class MediaPlayerService extends MediaBrowserServiceCompat {

    /**
     * Jump distance for the forward and backward commands: 15 seconds in milliseconds.
     */
    private static final long JUMP_MS = 15000;
    /**
     * Static, so other code can check for playback without a reference to the service.
     */
    private static boolean running;

    MediaSessionCompat session;
    /**
     * Created in onCreate and released in onDestroy; every callback assumes it exists.
     */
    private SimpleExoPlayer player;

    final MediaSessionCompat.Callback callback = new MediaSessionCompat.Callback() {
        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            // The caller must put the wrapped AudioResource in extras under audioResource, because
            // the metadata below reads all of its fields.
            AudioResource audioResource = Parcels.unwrap(extras.getParcelable("audioResource"));
            DataSource.Factory factory = new DefaultDataSourceFactory(MediaPlayerService.this);
            // The media id is the stream URL itself.
            MediaItem item = MediaItem.fromUri(mediaId);
            // Util.inferContentType looks at the URI path, so a path ending in .m3u8 gets an HLS
            // source and anything else gets a progressive source.
            player.setMediaSource(Util.inferContentType(Uri.parse(mediaId)) == C.TYPE_HLS
                    ? new HlsMediaSource.Factory(factory).createMediaSource(item)
                    : new ProgressiveMediaSource.Factory(factory).createMediaSource(item));
            // The new source replaces any current one; prepare starts loading, and playback begins
            // once the player is ready.
            player.prepare();
            player.setPlayWhenReady(true);
            // Custom keys pass the AudioResource's other fields to session clients; the state is
            // sent as its enum ordinal, so reordering that enum changes the number clients see.
            session.setMetadata(new MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, mediaId)
                    .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, audioResource.getTitle())
                    .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, audioResource.getSubtitle())
                    .putString("android.media.metadata.EVENT_NAME", audioResource.getEventName())
                    .putLong("android.media.metadata.AUDIO_STATE", audioResource.getState().ordinal())
                    .putString("android.media.metadata.BANNER_EXTERNAL_URL", audioResource.getBannerExternalUrl())
                    .putString("android.media.metadata.BANNER_URL", audioResource.getBannerImageUrl())
                    .putLong("android.media.metadata.START_TIME", audioResource.getAudioStartTime())
                    .putLong("android.media.metadata.END_TIME", audioResource.getAudioEndTime())
                    .putString("android.media.metadata.AUDIO_EVENT_ID", audioResource.getEventId())
                    .build());
            session.setActive(true);
            // Set before startService, so the flag is true as soon as playback has been requested.
            running = true;
            // Started as well as bound, so playback outlives the screen until stopped.
            startService(new Intent(MediaPlayerService.this, MediaPlayerService.class));
        }

        @Override
        public void onPlay() {
            // After stop or the end of the track, play starts the loaded media again.
            if (player.getPlaybackState() == Player.STATE_IDLE) {
                player.prepare();
            } else if (player.getPlaybackState() == Player.STATE_ENDED) {
                player.seekToDefaultPosition();
            }
            player.setPlayWhenReady(true);
        }

        @Override
        public void onPause() {
            // Pausing only clears playWhenReady, so the position and the loaded media stay.
            player.setPlayWhenReady(false);
        }

        @Override
        public void onStop() {
            player.stop();
            session.setActive(false);
            // stopSelf ends the started state begun in onPlayFromMediaId; running stays true until
            // onDestroy runs.
            stopSelf();
        }

        @Override
        public void onCommand(String command, Bundle extras, ResultReceiver cb) {
            // Results are keyed by the command name; seek commands and unknown commands send back
            // an empty bundle.
            Bundle result = new Bundle();
            switch (command) {
                case "getCurrentPosition":
                    result.putLong(command, player.getCurrentPosition());
                    break;
                case "getTrackDuration":
                    long duration = player.getDuration();
                    // A live stream always reports C.TIME_UNSET, whatever duration the player
                    // gives.
                    if (player.isCurrentWindowLive()) {
                        duration = C.TIME_UNSET;
                    } else if (duration == C.TIME_UNSET && player.getPlaybackState() != Player.STATE_READY) {
                        // An unset duration before READY becomes -1000; once the player is READY
                        // an unset duration passes through as C.TIME_UNSET.
                        duration = -1000;
                    }
                    result.putLong(command, duration);
                    break;
                case "jumpBackward":
                    // Clamped at zero: at 10000 ms a backward jump gives max(0, -5000) = 0.
                    player.seekTo(Math.max(0, player.getCurrentPosition() - JUMP_MS));
                    break;
                case "jumpForward":
                    // Not clamped here, unlike the backward jump.
                    player.seekTo(player.getCurrentPosition() + JUMP_MS);
                    break;
                case "jumpToEnd":
                    // Seeks to getDuration, which is C.TIME_UNSET while the duration is not known.
                    player.seekTo(player.getDuration());
                    break;
                case "jumpToBeginning":
                    player.seekTo(0);
                    break;
                case "seekTo":
                    // The target is read from extras under position, in milliseconds, so extras
                    // must be present for this command.
                    player.seekTo(extras.getLong("position"));
                    break;
            }
            // Commands still run without a receiver; a reply always uses result code 0.
            if (cb != null) {
                cb.send(0, result);
            }
        }
    };

    public static void setRunning(boolean running) {
        MediaPlayerService.running = running;
    }

    public static boolean isRunning() {
        return running;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        player = new SimpleExoPlayer.Builder(this).build();
        player.addListener(new Player.Listener() {
            @Override
            public void onEvents(Player p, Player.Events events) {
                // Each batch of player events republishes the whole playback state rather than
                // tracking which event changed.
                updatePlaybackState();
            }
        });
        session = new MediaSessionCompat(this, "MediaPlayerService");
        session.setCallback(callback);
        // Handing the token to the browser service base lets connecting clients reach this
        // session.
        setSessionToken(session.getSessionToken());
    }

    private void updatePlaybackState() {
        int state;
        // IDLE and ENDED fall to the default branch, which reports an error only when the player
        // holds one.
        switch (player.getPlaybackState()) {
            case Player.STATE_BUFFERING:
                state = PlaybackStateCompat.STATE_BUFFERING;
                break;
            case Player.STATE_READY:
                // READY splits on playWhenReady, so after onPause this reports PAUSED.
                state = player.getPlayWhenReady() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
                break;
            default:
                state = player.getPlayerError() != null ? PlaybackStateCompat.STATE_ERROR : PlaybackStateCompat.STATE_STOPPED;
        }
        // The position is sampled at this moment with speed 1, and no allowed actions are set on
        // the builder.
        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder().setState(state, player.getCurrentPosition(), 1f);
        if (state == PlaybackStateCompat.STATE_ERROR) {
            // Reached only when getPlayerError was non-null in the switch above.
            builder.setErrorMessage(PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR, player.getPlayerError().getMessage());
        }
        session.setPlaybackState(builder.build());
    }

    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, Bundle rootHints) {
        // Every client gets a root, so connections are accepted, but the browse tree is empty.
        return new BrowserRoot("root", null);
    }

    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        // There are no browsable items; playback is started by media id, not by browsing.
        result.sendResult(new ArrayList<>());
    }

    @Override
    public void onDestroy() {
        // The flag is cleared first, then the player and session are released before the base
        // class tears down.
        running = false;
        player.release();
        session.release();
        super.onDestroy();
    }
}
