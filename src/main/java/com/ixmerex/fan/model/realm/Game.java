/*
 * Realm-persisted game that implements Event and, besides plain getters, works out where the game
 * stands in time. gameStage derives an end time and result flags from the stored fields and passes
 * them to the static stage, which does only the time comparison. isGameStatus maps those stages,
 * or the calendar day of the start, onto UiUtil.RelativeDate values. Times are in seconds since
 * 1970, scores and flags are boxed and may be null, and the list fields start as empty RealmLists.
 */
package com.ixmerex.fan.model.realm;

import com.google.common.base.Strings;
import com.ixmerex.fan.app.model.SportEnum;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.model.rewards.fragments.Relationship;

import org.joda.time.DateTime;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A game of one of the school's teams (backend type EVENT). The home side is the one with a team id set;
 * scores are kept per side.
 */
public class Game extends RealmObject implements Event {

    /**
     * Where a game stands at a moment, in the order schedules rank them.
     */
    public enum GameStage {
        /**
         * Enum comparison and ordinals follow declaration order, so reordering or inserting
         * constants changes any ranking built on them.
         */
        LIVE, TODAY, UPCOMING, COMPLETE, COMPLETE_NO_STATS, STALE, PAST, PAST_NO_STATE
    }

    /**
     * One day in seconds (86400), the same unit as epoch and endEpoch.
     */
    private static final long DAY = 24 * 60 * 60;

    @PrimaryKey
    private String id;
    private String type, self, schoolId, _etag;
    private long _ts, _expirationTs;

    private String name, sport, teamId, homeTeamId, awayTeamId, homeTeamName, awayTeamName, opponentName;
    private String tournamentName, locationName, url, ticketsUrl, externalStatsUrl, eventTimeNotice;
    private String formattedDescription;
    private String period, clock, customScore, customOutcome, winLossTie;
    private long epoch, endEpoch;
    private Boolean dateIsTBD, audioDisabled, videoDisabled, disableRewards, geofenceDisabled;
    private Boolean htmlLinksToExternalBrowser;
    /**
     * Primitives, unlike dateIsTBD, so they read false when never set.
     */
    private boolean tbd, priority;
    /**
     * Boxed scores: null means that side has no score, which gameStage counts as no score unless
     * customScore is set.
     */
    private Integer homeScore, awayScore, rewardPoints;
    private Attachment image, videoDetailPromoImage, opponentLogoImage, homeTeamLogoImage, awayTeamLogoImage;
    /**
     * Lists start empty, so a Java-built Game never returns null from getAudio, getVideo or
     * getGeneralUrls.
     */
    private RealmList<Audio> audio = new RealmList<>();
    private RealmList<Video> video = new RealmList<>();
    private RealmList<GeneralUrl> generalUrls = new RealmList<>();
    private GameState gameState;
    private GameStatistics gameStatistics;
    private Relationship rewardableLocation;

    /**
     * Before the start: TODAY within a day of it, else UPCOMING. LIVE from the start until the end (endEpoch, or
     * the sport's average length) unless a result is in. Once over: COMPLETE (or COMPLETE_NO_STATS) while the end
     * lies on the current day, later PAST, STALE when no result came and the record was last updated before the
     * end, or PAST_NO_STATE when there is no score.
     */
    public GameStage gameStage(DateTime now) {
        // Uses endEpoch only when it lies after the start, so an unset 0 falls back to the sport's
        // average length; for example, an epoch of 1000 with a 120-minute average gives an end of
        // 1000 + 7200 = 8200.
        long end = endEpoch > epoch ? endEpoch : epoch + SportEnum.getSport(sport).getAvgGameLengthInMins() * 60L;
        // && binds tighter than ||, so this means both scores are set, or customScore is
        // non-empty; one missing side with no custom score counts as no score.
        boolean score = homeScore != null && awayScore != null || !Strings.isNullOrEmpty(customScore);
        // Any non-empty winLossTie counts as a final result and ends LIVE before the computed end.
        boolean over = !Strings.isNullOrEmpty(winLossTie);
        // A game counts as having stats whenever gameStatistics is linked, even if its lists are
        // empty; it is stale only without a result and with _ts before the end.
        return stage(epoch, end, over, gameStatistics != null, score, !over && _ts < end, now);
    }

    static GameStage stage(long start, long end, boolean over, boolean stats, boolean score, boolean stale,
                           DateTime now) {
        // Whole seconds, truncated, to compare with the stored times.
        long t = now.getMillis() / 1000;
        if (t < start) {
            // Judged by the gap, not the calendar day: a start 40000 s away is under 86400, so it
            // is TODAY even if it falls tomorrow.
            return start - t < DAY ? GameStage.TODAY : GameStage.UPCOMING;
        }
        // A result ends LIVE at once, and passing the end without a result ends it too.
        if (t < end && !over) {
            return GameStage.LIVE;
        }
        // Local midnight is taken in now's zone. If the result came before the end, min picks now,
        // which is today, so the stage is COMPLETE; otherwise the stage is COMPLETE only if the
        // end fell today.
        if (Math.min(end, t) >= now.withTimeAtStartOfDay().getMillis() / 1000) {
            return stats ? GameStage.COMPLETE : GameStage.COMPLETE_NO_STATS;
        }
        // Reached only for games whose end lies before today.
        if (!score) {
            return GameStage.PAST_NO_STATE;
        }
        // stale was computed as no result and _ts before the end.
        return stale ? GameStage.STALE : GameStage.PAST;
    }

    /**
     * TODAY and FUTURE compare the calendar day of the start with today's; the other statuses follow the stage.
     */
    public boolean isGameStatus(UiUtil.RelativeDate status) {
        // One now serves both the stage and the day checks, so they cannot disagree across
        // midnight.
        DateTime now = DateTime.now();
        GameStage stage = gameStage(now);
        switch (status) {
            case TODAY:
                // epoch is scaled from seconds to milliseconds, and the day is taken in now's
                // zone, which DateTime.now sets to the default zone.
                return new DateTime(epoch * 1000L, now.getZone()).toLocalDate().equals(now.toLocalDate());
            case FUTURE:
                // A start later today is not FUTURE; FUTURE needs a later calendar day.
                return new DateTime(epoch * 1000L, now.getZone()).toLocalDate().isAfter(now.toLocalDate());
            case LIVE:
                return stage == GameStage.LIVE;
            case COMPLETE:
                return stage == GameStage.COMPLETE || stage == GameStage.COMPLETE_NO_STATS;
            case PAST_GAME:
                // STALE games also count as past, so they match both PAST_GAME and STALE.
                return stage == GameStage.PAST || stage == GameStage.STALE;
            case PAST_NO_STATS_GAME:
                return stage == GameStage.PAST_NO_STATE;
            case STALE:
                return stage == GameStage.STALE;
            default:
                // Any other RelativeDate value never matches.
                return false;
        }
    }

    /**
     * True only when homeTeamId is set and awayTeamId is empty; both set or both empty give false.
     */
    public boolean isAtHome() { return !Strings.isNullOrEmpty(homeTeamId) && Strings.isNullOrEmpty(awayTeamId); }

    public String getId() { return id; }
    public long get_ts() { return _ts; }
    public String getName() { return name; }
    public String getSport() { return sport; }
    public String getTeamId() { return teamId; }
    public String getHomeTeamId() { return homeTeamId; }
    public String getAwayTeamId() { return awayTeamId; }
    public String getHomeTeamName() { return homeTeamName; }
    public String getAwayTeamName() { return awayTeamName; }
    public String getOpponentName() { return opponentName; }
    public String getTournamentName() { return tournamentName; }
    public String getLocationName() { return locationName; }
    public String getUrl() { return url; }
    public String getTicketsUrl() { return ticketsUrl; }
    public String getExternalStatsUrl() { return externalStatsUrl; }
    public String getEventTimeNotice() { return eventTimeNotice; }
    public String getPeriod() { return period; }
    public String getClock() { return clock; }
    public String getCustomScore() { return customScore; }
    public String getCustomOutcome() { return customOutcome; }
    public String getWinLossTie() { return winLossTie; }
    public long getEpoch() { return epoch; }
    public long getEndEpoch() { return endEpoch; }
    public Boolean getDateIsTBD() { return dateIsTBD; }
    public Boolean getAudioDisabled() { return audioDisabled; }
    public Boolean getVideoDisabled() { return videoDisabled; }
    public Boolean getDisableRewards() { return disableRewards; }
    public Boolean getGeofenceDisabled() { return geofenceDisabled; }
    public Boolean getHtmlLinksToExternalBrowser() { return htmlLinksToExternalBrowser; }
    public String getFormattedDescription() { return formattedDescription; }
    public boolean isTbd() { return tbd; }
    public boolean isPriority() { return priority; }
    public Integer getHomeScore() { return homeScore; }
    public Integer getAwayScore() { return awayScore; }
    public Integer getRewardPoints() { return rewardPoints; }
    public Attachment getImage() { return image; }
    public Attachment getVideoDetailPromoImage() { return videoDetailPromoImage; }
    public Attachment getOpponentLogoImage() { return opponentLogoImage; }
    public Attachment getHomeTeamLogoImage() { return homeTeamLogoImage; }
    public Attachment getAwayTeamLogoImage() { return awayTeamLogoImage; }
    public RealmList<Audio> getAudio() { return audio; }
    public RealmList<Video> getVideo() { return video; }
    public RealmList<GeneralUrl> getGeneralUrls() { return generalUrls; }
    public GameState getGameState() { return gameState; }
    public GameStatistics getGameStatistics() { return gameStatistics; }
    public Relationship getRewardableLocation() { return rewardableLocation; }
}
