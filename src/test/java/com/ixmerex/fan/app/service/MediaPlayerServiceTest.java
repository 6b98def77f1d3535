/*
 * Drives MediaPlayerService's session callback directly and watches what it reports. setUp creates
 * the service and registers a controller callback that appends each playback state to states.
 * expect advances the main looper until a wanted state shows, then clears the list, so each expect
 * sees only states reported after the previous one. command sends a named command and reads back
 * the long the service returns under the same name. play hands over a wrapped AudioResource and
 * then starts playback. tearDown destroys the service and requires that it no longer reports
 * itself running.
 */
package com.ixmerex.fan.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.ixmerex.fan.app.model.AudioResource;
import com.ixmerex.fan.app.model.AudioState;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Drives MediaPlayerService's session callback the way MediaPlayerPresenter's transport controls
 * and commands do (TransportControls do not reach the callback under Robolectric), and records
 * the states a controller callback sees, as the presenter's does.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayerServiceTest {

    private ServiceController<MediaPlayerService> controller;
    private MediaPlayerService service;
    /**
     * Filled by the controller callback and emptied by expect.
     */
    private final List<Integer> states = new ArrayList<>();

    @Before
    public void setUp() {
        // The service is only created, not started; playback start is checked separately.
        controller = Robolectric.buildService(MediaPlayerService.class).create();
        service = controller.get();
        service.session.getController().registerCallback(new MediaControllerCompat.Callback() {
            @Override
            public void onPlaybackStateChanged(PlaybackStateCompat state) {
                states.add(state.getState());
            }
        });
    }

    @After
    public void tearDown() {
        controller.destroy();
        // Destroying must clear the running flag, whatever state the test left playback in.
        assertFalse(MediaPlayerService.isRunning());
    }

    @Test
    public void playsLocalAudioAndAnswersCommands() throws Exception {
        // A 30 s tone written to the service's cache dir; before anything is loaded, the duration
        // answers -1000.
        AudioResource resource = resource(Uri.fromFile(wav(service.getCacheDir(), 30)).toString());
        assertEquals(-1000L, command("getTrackDuration"));

        play(resource);
        assertTrue(MediaPlayerService.isRunning());
        // Playing must start the service, so it is queued as a started service.
        assertNotNull(shadowOf(service).getNextStartedService());
        // Right after play the duration is still unknown, because preparation has not run on the
        // looper yet.
        assertEquals(-1000L, command("getTrackDuration"));
        expect(PlaybackStateCompat.STATE_PLAYING);

        // The framework controller's metadata is a bare shadow here, so the session's own copy is read.
        MediaMetadataCompat metadata = ReflectionHelpers.getField(
                ReflectionHelpers.getField(service.session, "mImpl"), "mMetadata");
        assertEquals(resource.getMediaUrl(), metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI));
        assertEquals("Title", metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE));
        assertEquals("Subtitle", metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE));
        assertEquals("Event", metadata.getString("android.media.metadata.EVENT_NAME"));
        // The audio state travels in the metadata as its ordinal.
        assertEquals(AudioState.Live.ordinal(), metadata.getLong("android.media.metadata.AUDIO_STATE"));
        assertEquals("https://ext", metadata.getString("android.media.metadata.BANNER_EXTERNAL_URL"));
        assertEquals("https://banner", metadata.getString("android.media.metadata.BANNER_URL"));
        assertEquals(100L, metadata.getLong("android.media.metadata.START_TIME"));
        assertEquals(200L, metadata.getLong("android.media.metadata.END_TIME"));
        assertEquals("e1", metadata.getString("android.media.metadata.AUDIO_EVENT_ID"));

        // Playback runs far faster than real time on Robolectric's audio track: the end reads as stopped.
        expect(PlaybackStateCompat.STATE_STOPPED);
        // The 30 s tone gives 30000 ms, and the position sits at the end.
        assertEquals(30000L, command("getTrackDuration"));
        assertEquals(30000L, command("getCurrentPosition"));

        service.callback.onPause();
        service.callback.onCommand("jumpToBeginning", new Bundle(), null);
        // Pausing and jumping to the start reports paused, with the position at 0.
        expect(PlaybackStateCompat.STATE_PAUSED);
        assertEquals(0L, command("getCurrentPosition"));
        Bundle position = new Bundle();
        position.putLong("position", 1500);
        service.callback.onCommand("seekTo", position, null);
        assertEquals(1500L, command("getCurrentPosition"));
        service.callback.onCommand("jumpForward", new Bundle(), null);
        // From 1500 ms, one jump forward lands on 16500, a 15000 ms step.
        assertEquals(16500L, command("getCurrentPosition"));
        service.callback.onCommand("jumpBackward", new Bundle(), null);
        assertEquals(1500L, command("getCurrentPosition"));
        service.callback.onCommand("jumpBackward", new Bundle(), null);
        // A jump back from 1500 stops at 0 instead of going to -13500.
        assertEquals(0L, command("getCurrentPosition"));
        service.callback.onCommand("jumpToEnd", new Bundle(), null);
        // Jumping to the end puts the position at the 30000 ms duration.
        assertEquals(30000L, command("getCurrentPosition"));
        service.callback.onPlay();
        // Play while sitting at the end reads as stopped at once.
        expect(PlaybackStateCompat.STATE_STOPPED);

        // Play after the end starts the track again.
        service.callback.onPlay();
        assertEquals(0L, command("getCurrentPosition"));
        expect(PlaybackStateCompat.STATE_PLAYING);

        service.callback.onStop();
        expect(PlaybackStateCompat.STATE_STOPPED);
        // onStop also stops the service itself.
        assertTrue(shadowOf(service).isStoppedBySelf());
        // Play after stop prepares the same media again.
        service.callback.onPlay();
        expect(PlaybackStateCompat.STATE_PLAYING);
    }

    @Test
    public void hlsUrlGoesThroughHlsSourceAndErrorIsReported() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // A one-segment playlist whose segment name is resolved against the playlist's path;
            // the second response is not a transport stream, so loading it fails.
            server.enqueue(new MockResponse().setBody(
                    "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:1\n#EXTINF:1.0,\nseg0.ts\n#EXT-X-ENDLIST\n"));
            server.enqueue(new MockResponse().setBody("not a transport stream"));
            server.start();
            play(resource(server.url("/live/index.m3u8").toString()));
            // The failed segment must surface to the controller as an error state.
            expect(PlaybackStateCompat.STATE_ERROR);
            assertEquals("/live/index.m3u8", server.takeRequest().getPath());
            // Requests come in order: the playlist first, then the segment under /live/.
            assertEquals("/live/seg0.ts", server.takeRequest().getPath());
        }
    }

    private void play(AudioResource resource) {
        Bundle extras = new Bundle();
        extras.putParcelable("audioResource", Parcels.wrap(AudioResource.class, resource));
        // The media URL serves as the media id, and the resource goes in the extras under
        // "audioResource" as a Parceler wrapper; play follows as a separate call.
        service.callback.onPlayFromMediaId(resource.getMediaUrl(), extras);
        service.callback.onPlay();
    }

    private long command(String command) {
        // Long.MIN_VALUE stays if no result comes back; with no handler, the receiver's callback
        // runs during the send, so a synchronous reply is in place before the return.
        long[] result = {Long.MIN_VALUE};
        service.callback.onCommand(command, new Bundle(), new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                result[0] = resultData.getLong(command);
            }
        });
        return result[0];
    }

    /** Waits until the controller has seen the state, then forgets the states seen so far. */
    private void expect(int state) {
        // Ten seconds of wall time at most, after which the assertion reports the states seen.
        long end = System.currentTimeMillis() + 10000;
        // ExoPlayer's loop runs on the fake clock, so it is moved on while waiting.
        while (!states.contains(state) && System.currentTimeMillis() < end) {
            // Each turn moves the main looper on by 20 ms so that queued playback work can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(state + " not in " + states, states.contains(state));
        // Clearing makes the next expect wait for a new report, not one already seen.
        states.clear();
    }

    private static AudioResource resource(String url) {
        AudioResource resource = new AudioResource();
        resource.setTitle("Title");
        resource.setSubtitle("Subtitle");
        resource.setEventName("Event");
        resource.setEventId("e1");
        resource.setState(AudioState.Live);
        resource.setBannerExternalUrl("https://ext");
        resource.setBannerImageUrl("https://banner");
        resource.setAudioStartTime(100);
        resource.setAudioEndTime(200);
        resource.setMediaUrl(url);
        return resource;
    }

    /** A mono 16-bit PCM tone of the given seconds, which ExoPlayer plays without a decoder. */
    private static File wav(File dir, int seconds) throws Exception {
        // 8000 samples per second, so a 30 s tone is 240000 samples, or 480000 data bytes at two
        // bytes each.
        int rate = 8000;
        int n = rate * seconds;
        // A 44-byte header plus two bytes per sample: 480044 bytes for 30 s.
        ByteBuffer b = ByteBuffer.allocate(44 + n * 2).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own field: 36 header bytes plus the data.
        b.put("RIFF".getBytes()).putInt(36 + n * 2).put("WAVE".getBytes());
        // A 16-byte format chunk: PCM, one channel, the sample rate, rate * 2 bytes per second,
        // 2-byte frames and 16 bits per sample.
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                .putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt(n * 2);
        for (int i = 0; i < n; i++) {
            // A 440 Hz sine with peak 8000, well inside the 16-bit range.
            b.putShort((short) (Math.sin(i * 2 * Math.PI * 440 / rate) * 8000));
        }
        File f = new File(dir, "tone.wav");
        try (FileOutputStream o = new FileOutputStream(f)) {
            o.write(b.array());
        }
        return f;
    }
}
