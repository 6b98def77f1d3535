/*
 * Pins utility rules that run on the plain JVM without Robolectric: text colour contrast, a base64
 * decoder taking both alphabets with or without padding, YouTube id extraction, a reactive
 * impression stream and the diagnostic log. Each test feeds fixed inputs and checks the exact
 * result.
 */
package com.ixmerex.fan.app.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixmerex.fan.app.utils.diagnostics.DiagnosticLogger;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import io.reactivex.observers.TestObserver;

/** The plain rules of the utils: contrast, token decoding, video ids, impressions, the diagnostic log. */
public class UtilsTest {

    @Test
    public void lightColoursGetBlackTextAndDarkOnesWhite() {
        // Results are full opaque ARGB ints, only ever black or white here.
        assertEquals(0xFF000000, DynamicColorUtil.BestContrastingColor(0xFFFFFFFF));
        assertEquals(0xFF000000, DynamicColorUtil.BestContrastingColor(0xFFFFD54F)); // gold
        assertEquals(0xFFFFFFFF, DynamicColorUtil.BestContrastingColor(0xFF000000));
        assertEquals(0xFFFFFFFF, DynamicColorUtil.BestContrastingColor(0xFF1A237E)); // navy
        // around the point where both contrasts are equal (relative luminance about 0.18)
        assertEquals(0xFF000000, DynamicColorUtil.BestContrastingColor(0xFF777777));
        assertEquals(0xFFFFFFFF, DynamicColorUtil.BestContrastingColor(0xFF737373));
    }

    @Test
    public void decodesAnUnpaddedUrlSafeTokenPayload() {
        // {"sub":"u-1","exp":1700000000,"sid":"s?>~"} in base64url without padding
        String payload = "eyJzdWIiOiJ1LTEiLCJleHAiOjE3MDAwMDAwMDAsInNpZCI6InM_Pn4ifQ";
        assertEquals("{\"sub\":\"u-1\",\"exp\":1700000000,\"sid\":\"s?>~\"}",
                new String(FanXBase64Decode.decode(payload), StandardCharsets.UTF_8));
    }

    @Test
    public void decodesTheStandardAlphabetWithPadding() {
        assertArrayEquals(new byte[]{(byte) 0xfb, (byte) 0xff}, FanXBase64Decode.decode("+/8="));
        // "-" and "_" are the URL-safe counterparts of "+" and "/", and the missing "=" is
        // tolerated, so both inputs give the same two bytes.
        assertArrayEquals(new byte[]{(byte) 0xfb, (byte) 0xff}, FanXBase64Decode.decode("-_8"));
        // Three characters without padding still yield two bytes.
        assertArrayEquals("ab".getBytes(StandardCharsets.UTF_8), FanXBase64Decode.decode("YWI"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void rejectsWhatIsNotBase64() {
        // '$' is in neither alphabet, so decoding throws rather than skipping it.
        FanXBase64Decode.decode("ab$d");
    }

    @Test
    public void findsTheVideoIdInEachKindOfYouTubeLink() {
        assertEquals("owlsHighlights", YouTubeUtil.getVideoId("https://www.youtube.com/watch?v=owlsHighlights"));
        // The v parameter is found when it is not first, and parameters after it are cut off.
        assertEquals("dQw4w9WgXcQ", YouTubeUtil.getVideoId("https://www.youtube.com/watch?feature=share&v=dQw4w9WgXcQ&t=3"));
        assertEquals("dQw4w9WgXcQ", YouTubeUtil.getVideoId("https://youtu.be/dQw4w9WgXcQ?t=10"));
        assertEquals("a-b_c", YouTubeUtil.getVideoId("https://www.youtube.com/embed/a-b_c"));
        assertEquals("xyz", YouTubeUtil.getVideoId("https://youtube.com/shorts/xyz"));
        // A bare id comes back unchanged.
        assertEquals("dQw4w9WgXcQ", YouTubeUtil.getVideoId("dQw4w9WgXcQ"));
    }

    @Test
    public void impressionsAreTheViewablesOnlyWhileActive() {
        ImpressionMonitor monitor = new ImpressionMonitor();
        // test() subscribes before any change, so the observer also sees the starting empty set.
        TestObserver<Set<String>> observer = monitor.getImpressions().test();
        Set<String> promos = new HashSet<>(Arrays.asList("p1", "p2"));

        monitor.setViewables(promos);                          // inactive: still none
        monitor.setActive(true);                               // now the viewables
        monitor.setViewables(new HashSet<>(promos));           // same set: no new emission
        monitor.setActive(false);                              // paused: none again

        // Only three values: setting viewables while inactive and repeating an equal set emit
        // nothing.
        observer.assertValues(Collections.<String>emptySet(), promos, Collections.<String>emptySet());
    }

    @Test
    public void theDiagnosticLogKeepsItsLinesInOrder() {
        DiagnosticLogger.log("first line");
        DiagnosticLogger.log("second line");
        String log = DiagnosticLogger.getLogFileData();
        // The log may hold earlier lines, so only the presence and relative order of these two,
        // each ending in a newline, are checked.
        assertTrue(log.indexOf(" first line\n") >= 0);
        assertTrue(log.indexOf(" first line\n") < log.lastIndexOf(" second line\n"));
    }
}
