/*
 * Plain JUnit checks of the app's view models, built directly or from JSON through Gson, with no
 * Android runtime. Each test covers one rule. Cards sort by their order number and keep source
 * order on ties. DisplayableDate formats a time as the local day and time. AudioResources compare
 * by stream. EventTag and EventViewModel read what a Game or an Act carries.
 */
package com.ixmerex.fan.app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.ixmerex.fan.model.realm.Act;
import com.ixmerex.fan.model.realm.Game;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The rules the app's view models carry: card order, date display, stream identity, event tags and
 * event flags.
 */
public class AppModelTest {

    @Test
    public void cardsFollowTheHomeScreenOrderAndTiesKeepTheirSourceOrder() {
        Card promotion = new Card(ViewType.PROMOTION, 2, "Promotion", "", "p1");
        Card news = new Card(ViewType.NEWS, 1, "News", "", "News");
        Card events = new Card(ViewType.EVENTS, 2, "Schedule", "", "Schedule");
        List<Card> cards = new ArrayList<>(Arrays.asList(promotion, news, events));

        // News has order 1, so it moves first; promotion and schedule both have 2, and
        // Collections.sort is stable, so they stay in their source order.
        Collections.sort(cards, new CardComparator());

        assertEquals(Arrays.asList(news, promotion, events), cards);
    }

    @Test
    public void dateShowsTheLocalDayAndTime() {
        // The JVM's default zone and locale are saved and restored in finally, so the change
        // cannot leak into other tests.
        DateTimeZone zone = DateTimeZone.getDefault();
        Locale locale = Locale.getDefault();
        try {
            DateTimeZone.setDefault(DateTimeZone.forID("America/Chicago"));
            Locale.setDefault(Locale.US);
            // 7 PM on Oct 5 in the Chicago zone, divided by 1000 because DisplayableDate takes
            // epoch seconds.
            long epoch = new DateTime(2024, 10, 5, 19, 0).getMillis() / 1000;

            DisplayableDate date = new DisplayableDate(epoch);

            assertEquals("Sat, Oct 5", date.getDate());
            assertEquals("7:00 PM", date.getTime(false));
        } finally {
            DateTimeZone.setDefault(zone);
            Locale.setDefault(locale);
        }
    }

    @Test
    public void timeNotSetShowsTbd() {
        // With true, getTime answers TBD instead of a clock time for this instant.
        assertEquals("TBD", new DisplayableDate(1728172800L).getTime(true));
    }

    @Test
    public void resourcesOfTheSameStreamAreEqualWhateverTheirState() {
        AudioResource live = new AudioResource();
        live.setMediaUrl("https://radio.example/stream");
        live.setState(AudioState.Live);
        AudioResource today = new AudioResource();
        // Only the scheme's case differs from the live one, and the state differs too; both must
        // still compare equal with equal hash codes.
        today.setMediaUrl("HTTPS://radio.example/stream");
        today.setState(AudioState.Today);
        AudioResource other = new AudioResource();
        other.setMediaUrl("https://radio.example/other");

        assertEquals(live, today);
        assertEquals(live.hashCode(), today.hashCode());
        assertNotEquals(live, other);
    }

    @Test
    public void eventTagHasASportOnlyForGames() {
        Gson gson = new Gson();
        // The game's JSON carries a sport; the act's JSON has none, so the act's tag has no sport.
        Game game = gson.fromJson("{\"id\":\"g1\",\"name\":\"Opener\",\"teamId\":\"t1\",\"sport\":\"mens_soccer\"}", Game.class);
        Act act = gson.fromJson("{\"id\":\"a1\",\"name\":\"Concert\",\"teamId\":\"t2\"}", Act.class);

        EventTag gameTag = new EventTag(game);
        EventTag actTag = new EventTag(act);

        assertEquals("g1", gameTag.getId());
        assertEquals("Opener", gameTag.getName());
        assertEquals("t1", gameTag.getTeamId());
        assertEquals("mens_soccer", gameTag.getSport());
        assertEquals("a1", actTag.getId());
        assertNull(actTag.getSport());
    }

    @Test
    public void unsetDisabledFlagsMeanEnabled() {
        // The JSON has no disabled flags at all, and each getter must still answer false.
        EventViewModel model = new EventViewModel(new Gson().fromJson("{\"id\":\"g1\"}", Game.class));

        assertFalse(model.getGeofenceDisabled());
        assertFalse(model.getAudioDisabled());
        assertFalse(model.getVideoDisabled());
    }

    @Test
    public void anActIsNeverAtHomeAndHasNoGameResult() {
        // An act is neither a game nor at home, and it has no custom score or stats link.
        EventViewModel model = new EventViewModel(new Gson().fromJson("{\"id\":\"a1\"}", Act.class));

        assertFalse(model.isGame());
        assertFalse(model.isAtHome());
        assertNull(model.getCustomScore());
        assertNull(model.getExternalStatsUrl());
    }
}
