package com.ixmerex.fan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;
import android.view.animation.AnimationUtils;


import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resource ids that the code writes as numbers stay pinned to the resources their uses show. */
@RunWith(RobolectricTestRunner.class)
public class NumericResourceIdsTest {

    private static final Map<Integer, String> PINNED = new TreeMap<>();

    static {
        PINNED.put(2130772026, "anim/onboarding_fade_in");
        PINNED.put(2130772031, "anim/onboarding_fade_out");
        PINNED.put(2131099733, "color/rewards_confirm_negative_button_bg");
        PINNED.put(2131099746, "color/rewards_confirm_positive_button_bg");
        PINNED.put(2131100008, "color/segment_container_background");
        PINNED.put(2131100053, "color/link_highlight");
        PINNED.put(2131100796, "color/must_select_one_warning");
        PINNED.put(2131100944, "color/status_bar");
        PINNED.put(2131100945, "color/status_bar_color");
        PINNED.put(2131231458, "drawable/lacrosse_placeholder");
        PINNED.put(2131231664, "drawable/womens_volleyball_player_card");
        PINNED.put(2131231665, "drawable/womens_volleyball_player_detail");
        PINNED.put(2131231674, "drawable/womens_soccer_player_card");
        PINNED.put(2131231675, "drawable/womens_soccer_player_detail");
        PINNED.put(2131951683, "string/event_notice_unknown");
        PINNED.put(2131951934, "string/onboarding_segment_page_announcement");
        PINNED.put(2131951935, "string/onboarding_event_types_page_announcement");
        PINNED.put(2131952131, "string/period_half");
        PINNED.put(2131952132, "string/period_half_basketball");
        PINNED.put(2131952145, "string/tickets_default_label");
        PINNED.put(2131952427, "string/onboarding_rewards_page_announcement");
        PINNED.put(2131952451, "string/period_hockey");
        PINNED.put(2131952493, "string/pref_followed_events");
        PINNED.put(2131952507, "string/period_quarter");
        PINNED.put(2131952508, "string/period_quarter_basketball");
        PINNED.put(2131952509, "string/period_quarter_lacrosse");
        PINNED.put(2131952559, "string/rewards_rules_settings_location_not_set");
        PINNED.put(2131952604, "string/preference_file_key");
        PINNED.put(2131952691, "string/splash_delay_ms");
        PINNED.put(2131952907, "string/tbd");
        PINNED.put(2131952908, "string/tbd_uppercase");
        PINNED.put(2131952992, "string/updated");
        PINNED.put(2131953009, "string/vs");
        PINNED.put(2131953022, "string/onboarding_next");
        PINNED.put(2131953024, "string/onboarding_finish");
        PINNED.put(2131953036, "string/rewards_intro_continue");
        PINNED.put(2132148227, "xml/onboarding_settings");
    }

    @Test
    public void everyNumberInTheCodeIsPinned() throws IOException {
        Pattern number = Pattern.compile("\\b(213[0-2]\\d{6}|0x7f[0-9a-fA-F]{6})\\b");
        TreeSet<Integer> found = new TreeSet<>();
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
                Matcher m = number.matcher(Files.readString(file));
                while (m.find()) found.add(Integer.decode(m.group(1)));
            }
        }
        assertEquals(PINNED.keySet(), found);
    }

    @Test
    public void pinnedIdsResolveToTheirResources() {
        Application app = RuntimeEnvironment.getApplication();
        Resources res = app.getResources();
        for (Map.Entry<Integer, String> e : PINNED.entrySet()) {
            int id = e.getKey();
            assertEquals(e.getValue(), res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
        }
        // both R classes the code imports hold the same ids
        assertEquals(2131952604, com.ixmerex.fan.app.R.string.preference_file_key);
        assertEquals(2131952604, com.ixmerex.fan.R.string.preference_file_key);
        // the values behind them load: a key the segment screens compare, an animation, a drawable, a colour
        assertEquals(app.getString(R.string.pref_followed_events), app.getString(2131952493));
        assertNotNull(AnimationUtils.loadAnimation(app, 2130772026));
        assertNotNull(res.getDrawable(2131231458, null));
        assertTrue(res.getColor(2131100944, null) != 0);
    }
}
