/*
 * Exercises ModelUtil's text, time, game and JSON helpers under Robolectric, so Android types such
 * as Spanned, Bundle and ApplicationInfo behave as on a device. Before each test fixClock sets the
 * default zone to UTC-5 and pins the Joda clock to 15:30 on a fixed day, and after each test
 * releaseClock restores both, so the date helpers give the same answer on any machine. Game and
 * PeriodStat inputs are parsed from single-quoted JSON with a plain Gson. The last test sends an
 * AppContext through Parceler and a real Parcel and checks that every field comes back.
 */
package com.ixmerex.fan.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import com.google.gson.Gson;
import com.ixmerex.fan.app.model.ArenaItem;
import com.ixmerex.fan.app.model.Card;
import com.ixmerex.fan.app.model.ViewType;
import com.ixmerex.fan.model.realm.Game;
import com.ixmerex.fan.model.realm.PeriodStat;
import com.ixmerex.fan.model.realm.RealmInteger;
import com.ixmerex.fan.model.realm.StatType;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * ModelUtil's conversions, and an AppContext travelling to a screen through a Bundle.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelUtilTest {
    private static final Gson GSON = new Gson();

    /**
     * Captured when the instance is built, before fixClock changes the default, so releaseClock
     * can put the machine's zone back.
     */
    private final DateTimeZone zone = DateTimeZone.getDefault();

    @Before
    public void fixClock() {
        // The zone is set first because the fixed instant on the next line is built in the new
        // default zone; swapping the two lines would pin a different instant.
        DateTimeZone.setDefault(DateTimeZone.forOffsetHours(-5));
        // 15:30 in UTC-5 is 20:30 UTC, so local midnight, local 23:59 and the UTC date all fall on
        // the same day.
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2024, 10, 5, 15, 30, DateTimeZone.getDefault()).getMillis());
    }

    @After
    public void releaseClock() {
        DateTimeUtils.setCurrentMillisSystem();
        DateTimeZone.setDefault(zone);
    }

    private static <T> T from(String json, Class<T> type) {
        return GSON.fromJson(json.replace('\'', '"'), type);
    }

    @Test
    public void valuesReadAsTextWithNullAsEmpty() {
        // The cast picks the single-argument Object overload over the two-argument score overload.
        assertEquals("", ModelUtil.valueOf((Object) null));
        assertEquals("Tigers", ModelUtil.valueOf("Tigers"));
        assertEquals("true", ModelUtil.valueOf(Boolean.TRUE));
    }

    @Test
    public void scoresHideWhenMissingAndWhenNegativeUnlessAllowed() {
        // A missing score is empty even when negative values are allowed.
        assertEquals("", ModelUtil.valueOf(null, true));
        assertEquals("3", ModelUtil.valueOf(3, false));
        assertEquals("", ModelUtil.valueOf(-2, false));
        assertEquals("-2", ModelUtil.valueOf(-2, true));
    }

    @Test
    public void epochsAreSecondsOfTheLocalDay() {
        // Epoch conversion is a plain multiplication by 1000 and does not involve any zone.
        assertEquals(1700000000000L, ModelUtil.epochToMillis(1700000000L));
        // Built without a zone, so it uses the UTC-5 default: the helpers are measured against the
        // local day, not the UTC day.
        DateTime midnight = new DateTime(2024, 10, 5, 0, 0);
        assertEquals(midnight.getMillis() / 1000, ModelUtil.todayAtMidnightEpoch());
        assertEquals(midnight.withTime(23, 59, 0, 0).getMillis() / 1000, ModelUtil.dayOffsetFromTodayAt1159pm(0));
        // Offset 0 is 23:59 tonight, and offset 2 is 23:59 two days later.
        assertEquals(midnight.plusDays(2).withTime(23, 59, 0, 0).getMillis() / 1000, ModelUtil.dayOffsetFromTodayAt1159pm(2));
    }

    @Test
    public void aGameIsNeutralWhenBothSidesOrNeitherAreTheSchoolsTeam() {
        // One side set and the other missing is a normal home or away game. Both sides set, or
        // only an empty home id, counts as neutral. A null game gives false.
        assertFalse(ModelUtil.isNeutralVenue(from("{'homeTeamId':'t1'}", Game.class)));
        assertFalse(ModelUtil.isNeutralVenue(from("{'awayTeamId':'t1'}", Game.class)));
        assertTrue(ModelUtil.isNeutralVenue(from("{'homeTeamId':'t1','awayTeamId':'t2'}", Game.class)));
        assertTrue(ModelUtil.isNeutralVenue(from("{'homeTeamId':''}", Game.class)));
        assertFalse(ModelUtil.isNeutralVenue(null));
    }

    @Test
    public void theCurrentPeriodIsTheLastOne() {
        List<PeriodStat> periods = Arrays.asList(from("{'period':'1'}", PeriodStat.class), from("{'period':'2'}", PeriodStat.class));
        // assertSame shows the helper returns the last element itself; an empty list gives null.
        assertSame(periods.get(1), ModelUtil.getCurrentPeriodStats(periods));
        assertNull(ModelUtil.getCurrentPeriodStats(Arrays.<PeriodStat>asList()));
    }

    @Test
    public void volleyballTimeoutsUsedAreTwoLessThoseRemainingWithTheHomeSideAsTeam() {
        // Home has 2 left and TEAM shows 0 used, away has 0 left and OPPONENT shows 2 used: used
        // is 2 minus remaining, and the home side is keyed as TEAM.
        Map<StatType, Integer> used = ModelUtil.getTimeouts(from("{'gameState':{'volleyball':{'timeoutsRemaining':"
                + "{'homeTeamTimeoutsRemaining':2,'awayTeamTimeoutsRemaining':0}}}}", Game.class));
        assertEquals(Integer.valueOf(0), used.get(StatType.TEAM));
        assertEquals(Integer.valueOf(2), used.get(StatType.OPPONENT));
        // With only the away count present the map holds a single entry, so a missing side gets no
        // key rather than a default.
        assertEquals(1, ModelUtil.getTimeouts(from("{'gameState':{'volleyball':{'timeoutsRemaining':"
                + "{'awayTeamTimeoutsRemaining':1}}}}", Game.class)).size());
        // Without any volleyball state the result is null, not an empty map.
        assertNull(ModelUtil.getTimeouts(from("{'gameState':{}}", Game.class)));
    }

    @Test
    public void aPenaltyShootoutScoreFollowsTheScoreSmaller() {
        // Score "2" with penalty score "4" gives "2 (4)".
        Spanned score = ModelUtil.formatPenaltyScore("2", "4");
        assertEquals("2 (4)", score.toString());
        RelativeSizeSpan[] spans = score.getSpans(0, score.length(), RelativeSizeSpan.class);
        assertEquals(1, spans.length);
        // The one span starts at index 1, just after the score, and shrinks the bracketed part
        // below full size.
        assertEquals(1, score.getSpanStart(spans[0]));
        assertTrue(spans[0].getSizeChange() < 1);
    }

    @Test
    public void realmIntegersListAsIntegers() {
        assertEquals(Arrays.asList(1, 3), ModelUtil.toList(Arrays.asList(new RealmInteger(1), new RealmInteger(3))));
        // A null list gives an empty list, not null.
        assertTrue(ModelUtil.toList(null).isEmpty());
    }

    @Test
    public void arenaItemsAreFoundById() {
        Context context = RuntimeEnvironment.getApplication();
        // The item built with 0 is found under the key "ALL_LOCATIONS", and an id that matches
        // nothing gives null.
        ArenaItem all = new ArenaItem(context, "All locations", 0);
        List<ArenaItem> items = Arrays.asList(all);
        assertSame(all, ModelUtil.findArenaItemById(items, "ALL_LOCATIONS"));
        assertNull(ModelUtil.findArenaItemById(items, "arena-9"));
    }

    @Test
    public void jsonTextIsParsedOrTheFallbackReturned() throws Exception {
        // The first argument is the fallback: parsable text gives a new object, while text that
        // cannot be parsed or null text returns the null fallback.
        assertEquals(12, ModelUtil.getJson(null, "{\"rushingYards\":12}").getInt("rushingYards"));
        assertNull(ModelUtil.getJson(null, "not json"));
        assertNull(ModelUtil.getJson(null, null));
        JSONObject fallback = new JSONObject();
        // Empty text returns the very fallback instance that was passed in.
        assertSame(fallback, ModelUtil.getJson(fallback, ""));
    }

    @Test
    public void debugModeFollowsTheDebuggableFlag() {
        Context context = RuntimeEnvironment.getApplication();
        ApplicationInfo info = context.getApplicationInfo();
        // The flag is toggled on the ApplicationInfo the context hands out, and debugModeOn
        // follows each change; clearing it again leaves the flag off afterwards.
        info.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertTrue(ModelUtil.debugModeOn(context));
        info.flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        assertFalse(ModelUtil.debugModeOn(context));
    }

    @Test
    public void appContextTravelsThroughABundle() {
        AppContext appContext = new AppContext(ViewType.GAME, "game-1", Game.class.getName());
        appContext.setParentId("team-1");
        appContext.setSport("mens_basketball");
        appContext.setPlaceSubTypeEnum(PlaceSubTypeEnum.MERCH);
        Card card = new Card();
        card.setTitle("Teams");
        appContext.setCurrentCard(card);
        Bundle args = new Bundle();
        args.putBoolean("from_team_details", true);
        // A nested arguments Bundle checks that a bundle inside the wrapped object also comes
        // through.
        appContext.setArguments(args);
        Bundle bundle = new Bundle();
        bundle.putParcelable("appContext", Parcels.wrap(appContext));

        // Writing the outer bundle to a Parcel and reading it back from position 0 forces real
        // marshalling; a Bundle that is only put into and read from could hand back the same
        // object.
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(bundle);
        parcel.setDataPosition(0);
        // The test's class loader is passed so the Parceler wrapper class can be found while the
        // bundle is read.
        Bundle read = parcel.readBundle(getClass().getClassLoader());
        AppContext back = Parcels.unwrap(read.getParcelable("appContext"));

        assertEquals(ViewType.GAME, back.getViewType());
        assertEquals("game-1", back.getId());
        assertEquals(Game.class.getName(), back.getClassName());
        assertEquals("team-1", back.getParentId());
        assertEquals("mens_basketball", back.getSport());
        assertEquals(PlaceSubTypeEnum.MERCH, back.getPlaceSubTypeEnum());
        assertEquals("Teams", back.getCurrentCard().getTitle());
        assertTrue(back.getArguments().getBoolean("from_team_details"));
    }
}
