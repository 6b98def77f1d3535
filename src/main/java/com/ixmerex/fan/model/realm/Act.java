/*
 * A Realm-stored non-game event that also implements Event, so it can appear wherever games do. It
 * reports no teams or tournament, and it derives its stage from its own start and end epochs
 * through Game.stage. The rest of the class is stored data with plain getters.
 */
package com.ixmerex.fan.model.realm;

import com.ixmerex.fan.app.model.SportEnum;
import com.ixmerex.fan.model.rewards.fragments.Relationship;

import org.joda.time.DateTime;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * An event that is not a game (backend type ACT), held at an arena and possibly tied to a team.
 */
public class Act extends RealmObject implements Event {

    @PrimaryKey
    private String id;
    /**
     * Record metadata; only _ts has a getter.
     */
    private String type, self, schoolId, _etag;
    private long _ts, _expirationTs;

    private String name, teamId, arenaId, url, ticketsUrl, locationName, eventTimeNotice, formattedDescription;
    /**
     * Epoch seconds; gameStage treats an endEpoch that is not after epoch as missing.
     */
    private long epoch, endEpoch;
    /**
     * These are boxed so that a value the backend leaves out stays null rather than false.
     */
    private Boolean dateIsTBD, audioDisabled, videoDisabled, disableRewards, geofenceDisabled;
    private Boolean htmlLinksToExternalBrowser;
    private boolean tbd, priority;
    private Integer rewardPoints;
    private Attachment image, videoDetailPromoImage;
    /**
     * On a new object these lists start empty rather than null.
     */
    private RealmList<Audio> audio = new RealmList<>();
    private RealmList<Video> video = new RealmList<>();
    private RealmList<GeneralUrl> generalUrls = new RealmList<>();
    private Relationship rewardableLocation;

    /**
     * Staged like a game without scores; with no end epoch it lasts the default length.
     */
    public Game.GameStage gameStage(DateTime now) {
        // With epoch 1000, endEpoch 0 and a default length of 120 minutes, end is 1000 + 7200 =
        // 8200. An endEpoch equal to epoch also falls back to the default length.
        long end = endEpoch > epoch ? endEpoch : epoch + SportEnum.default_sport.getAvgGameLengthInMins() * 60L;
        return Game.stage(epoch, end, false, false, false, false, now);
    }

    /**
     * An act has no home team, away team or tournament, so these Event methods return null.
     */
    public String getHomeTeamId() { return null; }
    public String getAwayTeamId() { return null; }
    public String getTournamentName() { return null; }

    public String getId() { return id; }
    public long get_ts() { return _ts; }
    public String getName() { return name; }
    public String getTeamId() { return teamId; }
    public String getArenaId() { return arenaId; }
    public String getUrl() { return url; }
    public String getTicketsUrl() { return ticketsUrl; }
    public String getLocationName() { return locationName; }
    public String getEventTimeNotice() { return eventTimeNotice; }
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
    public Integer getRewardPoints() { return rewardPoints; }
    public Attachment getImage() { return image; }
    public Attachment getVideoDetailPromoImage() { return videoDetailPromoImage; }
    public RealmList<Audio> getAudio() { return audio; }
    public RealmList<Video> getVideo() { return video; }
    public RealmList<GeneralUrl> getGeneralUrls() { return generalUrls; }
    public Relationship getRewardableLocation() { return rewardableLocation; }
}
