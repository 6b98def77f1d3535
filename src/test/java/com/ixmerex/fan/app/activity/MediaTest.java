/*
 * Drives the app's media screens end to end under Robolectric, against the backend that AppHost
 * runs: promotions from the home list, an event's video and YouTube entries, and its live radio in
 * the audio player. Each test launches the app and taps through visible text. It then reads
 * private fields such as binding, player or videoId by reflection to check what the screen holds.
 * Audio checks go through the activity's MediaControllerCompat, polling its playback state with
 * AppHost.idleUntil because the service answers asynchronously. The backend's log of media
 * requests shows that a stream was actually fetched.
 */
package com.ixmerex.fan.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.audio_player.AudioPlayer;
import com.ixmerex.fan.app.activity.video.VideoPlayerFragment;
import com.ixmerex.fan.app.databinding.FragmentPromotionBinding;
import com.ixmerex.fan.app.databinding.FragmentPromotionvideoBinding;
import com.ixmerex.fan.app.databinding.MediaPlayerBinding;
import com.ixmerex.fan.app.fragment.PromotionFragment;
import com.ixmerex.fan.app.fragment.PromotionVideoFragment;
import com.ixmerex.fan.app.service.MediaPlayerService;
import com.ixmerex.fan.app.testing.AndroidSystem;
import com.ixmerex.fan.app.testing.AppHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.Predicate;

/** Media from the home tab and an event's media tab: promotions, the video and YouTube players, the audio player. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp", shadows = AndroidSystem.AudioTrackInRealTime.class)
public class MediaTest {
    /**
     * A fresh AppHost for each test hosts the activity and the backend that test talks to.
     */
    @Rule
    public final AppHost host = new AppHost();

    private Activity home() {
        return host.launchReturning();
    }

    /**
     * Keeps the last visible fragment of the type, so when screens are stacked the one pushed
     * latest wins. If none is shown, the test fails with a dump of the screen instead of getting
     * null.
     */
    private <T extends Fragment> T shown(Class<T> type) {
        return AppHost.visibleFragments(host.activity()).stream().filter(type::isInstance).map(type::cast)
                .reduce((a, b) -> b).orElseThrow(() -> new AssertionError(type.getSimpleName() + " not shown\n" + host.screen()));
    }

    /** The view on top that shows this text: the screen pushed last covers the ones below it. */
    private void tapTop(String text) {
        java.util.List<View> views = host.viewsWithText(text);
        // An empty list fails with the screen dump rather than with an index error at get.
        assertFalse(host.screen(), views.isEmpty());
        host.tap(views.get(views.size() - 1));
    }

    @Test
    public void promotionsShowTheirExclusiveCodeAndTheVideoVariantPlaysItsVideo() {
        home();
        host.tap("Free T-Shirt Friday");
        // binding is private to the fragment, so it is read by reflection and the code block's
        // visibility is checked on it directly.
        FragmentPromotionBinding promotion = ReflectionHelpers.getField(shown(PromotionFragment.class), "binding");
        assertNotNull(host.screen(), host.viewWithText("Your exclusive code: OWLSHIRT500"));
        assertEquals(View.VISIBLE, promotion.exclusiveContent.exclusiveContentScrollView.getVisibility());

        // Back and settle pop the promotion, so the next title is tapped on the home list again.
        host.activity().onBackPressed();
        host.settle();
        host.tap("Owls Radio Network");
        promotion = ReflectionHelpers.getField(shown(PromotionFragment.class), "binding");
        // a promotion without a code hides the block
        assertEquals(View.GONE, promotion.exclusiveContent.exclusiveContentScrollView.getVisibility());

        host.activity().onBackPressed();
        host.settle();
        host.tap("Homecoming Hype Video");
        FragmentPromotionvideoBinding video = ReflectionHelpers.getField(shown(PromotionVideoFragment.class), "binding");
        assertNotNull(host.screen(), host.viewWithText("Homecoming Hype Video"));
        // The player view's videoId field holds the ID the fragment handed it, so the right video
        // is proven without any playback.
        assertEquals("owlsHype2024", ReflectionHelpers.getField(video.youtubePlayerView, "videoId"));
    }

    @Test
    public void anEventsVideosPlayInTheVideoPlayerAndOnTheYouTubeScreen() {
        home();
        host.tap("vs  Lakeshore");
        tapTop("Owls TV");
        VideoPlayerFragment video = shown(VideoPlayerFragment.class);
        assertNotNull(host.screen(), host.viewWithText("Live from Owl Arena"));
        // The fragment's private ExoPlayer; the URI of its current media item is the stream
        // address the fragment built.
        SimpleExoPlayer player = ReflectionHelpers.getField(video, "player");
        assertEquals("http://127.0.0.1:18080/media/owls-tv-live.wav", player.getCurrentMediaItem().playbackProperties.uri.toString());
        // The backend logs each media request, so a record for this path shows the player really
        // fetched the stream and did not only configure it.
        assertTrue(host.backend().media().stream().anyMatch(r -> r.get("path").getAsString().equals("/media/owls-tv-live.wav")));
        // the user leaves the app and comes back: the video plays on
        host.leaveAndReturn();
        // After the return the player must be neither idle nor paused; STATE_IDLE would mean it
        // was released or never prepared again.
        assertNotEquals(Player.STATE_IDLE, player.getPlaybackState());
        assertTrue(player.getPlayWhenReady());
        // the phone turned with its left side up, then with its right side up: the picture turns with it
        OrientationEventListener sensor = ReflectionHelpers.getField(video, "orientationEventListener");
        sensor.onOrientationChanged(90);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, host.activity().getRequestedOrientation());
        sensor.onOrientationChanged(270);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, host.activity().getRequestedOrientation());
        sensor.onOrientationChanged(0);

        host.activity().onBackPressed();
        host.settle();
        tapTop("Bench Cam");
        // After back, the event's media list is on top again, and its second entry opens the
        // YouTube screen.
        YouTubeFragment youTube = shown(YouTubeFragment.class);
        assertNotNull(host.screen(), host.viewWithText("The Owls bench, live"));
        // Three reflective reads in turn: the fragment's binding, its player view, then that
        // view's videoId.
        assertEquals("owlsBenchCam", ReflectionHelpers.getField(ReflectionHelpers.getField(ReflectionHelpers.getField(youTube, "binding"), "youtubePlayerView"), "videoId"));
    }

    /**
     * Shared path to the audio player. tapTop is used because the home list also shows an Owls
     * Radio Network entry, on a screen that is now below.
     */
    private AudioPlayer openLiveRadio() {
        home();
        host.tap("vs  Lakeshore");
        tapTop("Owls Radio Network");
        return shown(AudioPlayer.class);
    }

    /**
     * A controller with no playback state yet counts as STATE_NONE, so predicates can be tested
     * before the service has published anything.
     */
    private static int state(Activity activity) {
        PlaybackStateCompat state = MediaControllerCompat.getMediaController(activity).getPlaybackState();
        return state == null ? PlaybackStateCompat.STATE_NONE : state.getState();
    }

    private void untilState(Predicate<Integer> done) {
        Activity activity = host.activity();
        // getMediaController returns null until a controller is set on the activity, so that is
        // checked before state reads it.
        AppHost.idleUntil(() -> MediaControllerCompat.getMediaController(activity) != null && done.test(state(activity)));
    }

    @Test
    public void theAudioPlayerPlaysPausesSeeksAndStopsAnEventsStream() {
        AudioPlayer player = openLiveRadio();
        MediaPlayerBinding view = ReflectionHelpers.getField(player, "binding");
        assertEquals("Owls Radio Network", view.title.getText().toString());
        assertEquals("Live", view.description.getText().toString());

        // The same button toggles playback: this first click starts it, and the second click below
        // pauses it.
        view.playPauseController.performClick();
        untilState(s -> s == PlaybackStateCompat.STATE_PLAYING);
        // The service is running, and the player's static flag agrees with it.
        assertTrue(MediaPlayerService.isRunning());
        assertTrue(AudioPlayer.isPlaying());
        assertEquals(View.VISIBLE, view.broadcastLiveContainer.getVisibility());
        assertTrue(host.backend().media().stream().anyMatch(r -> r.get("path").getAsString().equals("/media/owls-radio-live.wav")));

        view.playPauseController.performClick();
        untilState(s -> s == PlaybackStateCompat.STATE_PAUSED);
        assertFalse(AudioPlayer.isPlaying());
        assertEquals(View.VISIBLE, view.broadcastStopped.getVisibility());

        // dragging the seek bar's thumb to 0:05
        SeekBar.OnSeekBarChangeListener drag = shadowOf(view.seekBar).getOnSeekBarChangeListener();
        // The listener's three callbacks are fed in the order a touch produces them: start, a
        // user-driven progress of 5000 ms, then stop.
        drag.onStartTrackingTouch(view.seekBar);
        drag.onProgressChanged(view.seekBar, 5000, true);
        drag.onStopTrackingTouch(view.seekBar);
        Activity activity = host.activity();
        // Waits until the session reports exactly 5000 ms, which shows the seek reached the
        // service and did not only move the bar.
        AppHost.idleUntil(() -> MediaControllerCompat.getMediaController(activity).getPlaybackState().getPosition() == 5000);

        // Closing the collapsed controller stops playback, ends the service and removes the player
        // fragment.
        view.collapsedMediaController.close.performClick();
        untilState(s -> s == PlaybackStateCompat.STATE_STOPPED);
        // settle lets the fragment removal run before the fragment list is read.
        host.settle();
        assertFalse(MediaPlayerService.isRunning());
        assertTrue(AppHost.visibleFragments(activity).stream().noneMatch(f -> f instanceof AudioPlayer));
    }

    @Test
    public void aStreamThatFailsShowsWhyOnThePlayer() {
        AudioPlayer player = openLiveRadio();
        MediaPlayerBinding view = ReflectionHelpers.getField(player, "binding");
        // The backend is stopped before play, so the stream request fails.
        host.stopBackend();
        view.playPauseController.performClick();
        untilState(s -> s == PlaybackStateCompat.STATE_ERROR);
        String why = MediaControllerCompat.getMediaController(host.activity()).getPlaybackState().getErrorMessage().toString();
        // The error message the session publishes is shown as the title, and it differs from the
        // generic audio_player_error string, so the actual cause reaches the screen.
        assertEquals(why, view.title.getText().toString());
        assertNotEquals(host.activity().getString(R.string.audio_player_error), why);
        assertFalse(AudioPlayer.isPlaying());
    }
}
