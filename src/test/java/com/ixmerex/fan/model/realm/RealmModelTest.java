/*
 * Pins Joda's clock and default zone to noon UTC on a fixed day, then builds Game, Act and other
 * stored models from single-quoted JSON and asks them for stage, status, side and derived lists. A
 * game's stage is decided from its start and end epochs, result, statistics, score and _ts value,
 * measured against the fixed now that each test passes to gameStage. releaseClock restores the
 * system clock and zone so the other tests are unaffected. Offsets are built from HOUR in seconds
 * because the models hold epochs in seconds.
 */
package com.ixmerex.fan.model.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.ixmerex.fan.app.account.model.AccountProfile;
import com.ixmerex.fan.app.model.SportEnum;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.model.realm.Game.GameStage;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The rules the stored models carry: a game's stage over time, its status and side, live state, menus and stats.
 */
public class RealmModelTest {
    private static final Gson GSON = new Gson();
    /**
     * One hour in seconds, the unit of the epoch fields; nowEpoch is converted to seconds to
     * match.
     */
    private static final long HOUR = 3600;

    private final DateTimeZone zone = DateTimeZone.getDefault();
    /**
     * Noon UTC puts the next midnight exactly 12 hours ahead, which the status test probes 60
     * seconds on each side.
     */
    private final DateTime now = new DateTime(2024, 10, 5, 12, 0, DateTimeZone.UTC);
    private final long nowEpoch = now.getMillis() / 1000;

    @Before
    public void fixClock() {
        DateTimeZone.setDefault(DateTimeZone.UTC);
        DateTimeUtils.setCurrentMillisFixed(now.getMillis());
    }

    @After
    public void releaseClock() {
        DateTimeUtils.setCurrentMillisSystem();
        DateTimeZone.setDefault(zone);
    }

    private static <T> T from(String json, Class<T> type) {
        return GSON.fromJson(json.replace('\'', '"'), type);
    }

    /** A basketball game (140 minutes on average) starting at the given epoch, with extra attributes. */
    private Game game(long epoch, String more) {
        // The extra attributes are appended right after the epoch, so each must start with a
        // comma.
        return from("{'sport':'mens_basketball','epoch':" + epoch + more + "}", Game.class);
    }

    @Test
    public void gameBeforeItsStartIsTodayWithinADayElseUpcoming() {
        // 30 hours ahead is UPCOMING, while 3 and 13 hours ahead are TODAY. Since 13 hours from
        // noon is already the next calendar day, this window is counted from now, not by date.
        assertEquals(GameStage.UPCOMING, game(nowEpoch + 30 * HOUR, "").gameStage(now));
        assertEquals(GameStage.TODAY, game(nowEpoch + 3 * HOUR, "").gameStage(now));
        assertEquals(GameStage.TODAY, game(nowEpoch + 13 * HOUR, "").gameStage(now));
    }

    @Test
    public void gameIsLiveFromItsStartForTheSportsAverageLengthOrUntilItsEnd() {
        // Two hours after the start is inside the 140-minute average and three hours is past it,
        // but an endEpoch, when present, decides the stage either way.
        assertEquals(GameStage.LIVE, game(nowEpoch - 2 * HOUR, "").gameStage(now));
        assertEquals(GameStage.COMPLETE_NO_STATS, game(nowEpoch - 3 * HOUR, "").gameStage(now));
        assertEquals(GameStage.COMPLETE_NO_STATS,
                game(nowEpoch - HOUR, ",'endEpoch':" + (nowEpoch - 60)).gameStage(now));
        assertEquals(GameStage.LIVE, game(nowEpoch - 3 * HOUR, ",'endEpoch':" + (nowEpoch + 60)).gameStage(now));
    }

    @Test
    public void aResultEndsTheGameBeforeItsExpectedEnd() {
        // A result one hour in ends the game, well before the 140 minutes are up.
        assertEquals(GameStage.COMPLETE_NO_STATS, game(nowEpoch - HOUR, ",'winLossTie':'W'").gameStage(now));
    }

    @Test
    public void gameOverTodayIsCompleteWithOrWithoutStats() {
        // A game over earlier the same day needs only a gameStatistics object, even an empty one,
        // to be COMPLETE.
        assertEquals(GameStage.COMPLETE, game(nowEpoch - 4 * HOUR, ",'gameStatistics':{}").gameStage(now));
        assertEquals(GameStage.COMPLETE_NO_STATS, game(nowEpoch - 4 * HOUR, "").gameStage(now));
    }

    @Test
    public void gameOverOnAnEarlierDayIsPastStaleOrWithoutState() {
        // Two days back: a score with _ts at now gives PAST, the same score with _ts an hour after
        // the start gives STALE, a result or a custom score gives PAST, and nothing at all gives
        // PAST_NO_STATE.
        long start = nowEpoch - 48 * HOUR;
        String score = ",'homeScore':70,'awayScore':64";
        assertEquals(GameStage.PAST, game(start, score + ",'_ts':" + nowEpoch).gameStage(now));
        assertEquals(GameStage.STALE, game(start, score + ",'_ts':" + (start + HOUR)).gameStage(now));
        assertEquals(GameStage.PAST, game(start, score + ",'winLossTie':'W','_ts':" + (start + HOUR)).gameStage(now));
        assertEquals(GameStage.PAST, game(start, ",'customScore':'W 3-1','_ts':" + nowEpoch).gameStage(now));
        assertEquals(GameStage.PAST_NO_STATE, game(start, "").gameStage(now));
    }

    @Test
    public void stagesRankLiveThenTodayThenUpcomingThenFinished() {
        List<GameStage> stages = new ArrayList<>(Arrays.asList(GameStage.PAST, GameStage.UPCOMING, GameStage.LIVE,
                GameStage.COMPLETE, GameStage.TODAY));
        // sort(null) uses the enum's natural order, so this test fixes the order in which
        // GameStage declares its values.
        stages.sort(null);
        assertEquals(Arrays.asList(GameStage.LIVE, GameStage.TODAY, GameStage.UPCOMING, GameStage.COMPLETE,
                GameStage.PAST), stages);
    }

    @Test
    public void statusTodayAndFutureFollowTheCalendarDayOthersTheStage() {
        // These start at 23:59 tonight and 00:01 tomorrow in UTC: TODAY and FUTURE follow the
        // calendar day, unlike the 13-hour TODAY stage above.
        Game tonight = game(nowEpoch + 12 * HOUR - 60, "");
        Game afterMidnight = game(nowEpoch + 12 * HOUR + 60, "");
        assertTrue(tonight.isGameStatus(UiUtil.RelativeDate.TODAY));
        assertFalse(tonight.isGameStatus(UiUtil.RelativeDate.FUTURE));
        assertFalse(afterMidnight.isGameStatus(UiUtil.RelativeDate.TODAY));
        assertTrue(afterMidnight.isGameStatus(UiUtil.RelativeDate.FUTURE));

        // A game one hour in is LIVE and also TODAY, but not COMPLETE.
        Game live = game(nowEpoch - HOUR, "");
        assertTrue(live.isGameStatus(UiUtil.RelativeDate.LIVE));
        assertTrue(live.isGameStatus(UiUtil.RelativeDate.TODAY));
        assertFalse(live.isGameStatus(UiUtil.RelativeDate.COMPLETE));

        Game done = game(nowEpoch - 4 * HOUR, ",'gameStatistics':{}");
        assertTrue(done.isGameStatus(UiUtil.RelativeDate.COMPLETE));
        assertTrue(game(nowEpoch - 48 * HOUR, ",'homeScore':1,'awayScore':2,'_ts':" + nowEpoch)
                .isGameStatus(UiUtil.RelativeDate.PAST_GAME));
        assertTrue(game(nowEpoch - 48 * HOUR, "").isGameStatus(UiUtil.RelativeDate.PAST_NO_STATS_GAME));
    }

    @Test
    public void gameIsAtHomeWhenItHasAHomeTeam() {
        // Both games carry teamId t1; only the one where t1 is the home team is at home.
        assertTrue(game(nowEpoch, ",'teamId':'t1','homeTeamId':'t1'").isAtHome());
        assertFalse(game(nowEpoch, ",'teamId':'t1','awayTeamId':'t1'").isAtHome());
    }

    @Test
    public void actWithoutEndLastsTheDefaultLength() {
        // Without an end, five hours in is still LIVE and seven hours in is over, so the default
        // length lies between them.
        assertEquals(GameStage.LIVE, from("{'epoch':" + (nowEpoch - 5 * HOUR) + "}", Act.class).gameStage(now));
        assertEquals(GameStage.COMPLETE_NO_STATS,
                from("{'epoch':" + (nowEpoch - 7 * HOUR) + "}", Act.class).gameStage(now));
        // With an end two days back and no other state, an act is PAST_NO_STATE.
        assertEquals(GameStage.PAST_NO_STATE, from("{'epoch':" + (nowEpoch - 48 * HOUR) + ",'endEpoch':"
                + (nowEpoch - 47 * HOUR) + "}", Act.class).gameStage(now));
    }

    @Test
    public void bonusCountsMapToBonusTypes() {
        // Only counts 0, 1 and 2 have bonus types; any other count, and null, give null.
        assertEquals(GameState.BonusType.NONE, GameState.getBonusType(0));
        assertEquals(GameState.BonusType.BONUS_REG, GameState.getBonusType(1));
        assertEquals(GameState.BonusType.BONUS_PLUS, GameState.getBonusType(2));
        assertNull(GameState.getBonusType(3));
        assertNull(GameState.getBonusType(null));
    }

    @Test
    public void onlyBaseballAndSoftballHaveASportState() {
        // Baseball and softball both read the same baseball object, and other sports get null.
        GameState state = from("{'baseball':{'outs':2}}", GameState.class);
        assertEquals(Integer.valueOf(2), state.getSportGameState(SportEnum.mens_baseball).getOuts());
        assertEquals(Integer.valueOf(2), state.getSportGameState(SportEnum.womens_softball).getOuts());
        assertNull(state.getSportGameState(SportEnum.mens_basketball));
    }

    @Test
    public void moreMenuListsItsEntriesByOrder() {
        // settings has no order and comes last, after the entries ordered 1 to 3.
        MoreMenuItems items = from("{'faq':{'key':'faq','order':3},'settings':{'key':'settings'},"
                + "'news':{'key':'news','order':1},'raiseCampaign':{'key':'raiseCampaign','order':2}}",
                MoreMenuItems.class);
        List<String> keys = new ArrayList<>();
        for (MenuItem item : items.getAsList()) {
            keys.add(item.getKey());
        }
        assertEquals(Arrays.asList("news", "raiseCampaign", "faq", "settings"), keys);
    }

    @Test
    public void seasonStatsArePerSideInTheirOrder() {
        // Team stat keys keep the order they have in the JSON.
        Team team = from("{'name':'Eagles','seasonStats':{'team':[{'key':'points','value':'71'},"
                + "{'key':'gamesPlayed','value':'3'}],'opponent':[{'key':'points','value':'60'}]}}", Team.class);
        Map<StatType, Map<String, String>> stats = team.getSeasonStatsMap();
        assertEquals(Arrays.asList("points", "gamesPlayed"), new ArrayList<>(stats.get(StatType.TEAM).keySet()));
        assertEquals("60", stats.get(StatType.OPPONENT).get("points"));
        // A team without season stats gives null, not an empty map.
        assertNull(new Team().getSeasonStatsMap());
        assertEquals("Eagles", team.getTitle());
    }

    @Test
    public void statConfigKeepsItsDisplayOrder() {
        SportStatConfig config = from("{'statsConfig':[{'key':'rushingYards','value':'R YDS'},"
                + "{'key':'fumbles','value':'FUM'}]}", SportStatConfig.class);
        // Display labels come back in the order of the config list.
        assertEquals(Arrays.asList("R YDS", "FUM"), new ArrayList<>(config.getStatsConfigMap().values()));
    }

    @Test
    public void backendTypesResolveToTheirModels() {
        // Lookup ignores case, the credit and debit types share one model class, and an unknown
        // type gives null.
        assertSame(ModelEnum.EVENT, ModelEnum.fromString("event"));
        assertSame(Game.class, ModelEnum.fromString("EVENT").getClazz());
        assertSame(AccountProfile.class, ModelEnum.fromString("MOBILE_USER").getClazz());
        assertSame(ModelEnum.REWARDS_CREDIT.getClazz(), ModelEnum.REWARDS_DEBIT.getClazz());
        assertNull(ModelEnum.fromString("MAP_OVERLAY"));
    }
}
