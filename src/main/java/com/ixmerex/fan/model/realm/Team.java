/*
 * Holds one team record as a Realm object keyed by id, including media, links, leaders and nested
 * season statistics. It serves both the TeamBaseObject and Sport interfaces: getTitle and isGroup
 * come from its own fields or a constant, and getSeasonStatsMap turns the stored tuple lists into
 * one map per side. Boxed fields are null when not sent, unlike the two int rewardable offsets,
 * which read 0 when absent.
 */
package com.ixmerex.fan.model.realm;

import com.ixmerex.fan.model.group_level.TeamBaseObject;

import java.util.EnumMap;
import java.util.Map;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One of the school's teams (backend type TEAM).
 */
public class Team extends RealmObject implements TeamBaseObject, Sport {

    @PrimaryKey
    private String id;
    private String type, self, schoolId, _etag;
    private long _ts, _expirationTs;

    private String name, nicknameShort, sport, groupId, arenaId, ticketsUrl, ticketingProviderId, formattedDescription;
    /**
     * displayOrder may be null, so sorting by it needs a rule for null.
     */
    private Integer displayOrder, defaultRewardablePoints;
    private Integer defaultAudioStartTimeOffsetSeconds, defaultAudioEndTimeOffsetSeconds;
    /**
     * Primitive ints, so an absent offset reads as 0 seconds, unlike the boxed audio offsets
     * above, which are null.
     */
    private int defaultRewardableEventStartTimeOffsetSeconds, defaultRewardableEventEndTimeOffsetSeconds;
    private Boolean hidden, premier;
    private Attachment logoImage, sportIconImage;
    private Audio defaultAudio;
    private Video defaultVideo;
    /**
     * Lists start empty for a new instance.
     */
    private RealmList<GeneralUrl> generalUrls = new RealmList<>();
    private RealmList<StatisticLeader> leaders = new RealmList<>();
    private GameStatistics seasonStats;

    /**
     * The season statistics per side, each as key to value in the order sent; null without season statistics.
     */
    public Map<StatType, Map<String, String>> getSeasonStatsMap() {
        if (seasonStats == null) {
            return null;
        }
        // An EnumMap keeps TEAM before OPPONENT when iterated. For example, team tuples
        // [("pts","50"),("reb","20")] with no opponent list give {TEAM={pts=50, reb=20},
        // OPPONENT=null}, since toMap returns null for a null list.
        Map<StatType, Map<String, String>> map = new EnumMap<>(StatType.class);
        map.put(StatType.TEAM, StatTuple.toMap(seasonStats.getTeam()));
        map.put(StatType.OPPONENT, StatTuple.toMap(seasonStats.getOpponent()));
        return map;
    }

    /**
     * A team's title is its name.
     */
    public String getTitle() { return name; }

    /**
     * Always false: a team is never a group.
     */
    public boolean isGroup() { return false; }

    public String getId() { return id; }
    /**
     * setName also changes getTitle, which returns the same field.
     */
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getNicknameShort() { return nicknameShort; }
    public String getSport() { return sport; }
    public String getGroupId() { return groupId; }
    public String getArenaId() { return arenaId; }
    public String getTicketsUrl() { return ticketsUrl; }
    public String getTicketingProviderId() { return ticketingProviderId; }
    public String getFormattedDescription() { return formattedDescription; }
    public Integer getDisplayOrder() { return displayOrder; }
    public Integer getDefaultRewardablePoints() { return defaultRewardablePoints; }
    public Integer getDefaultAudioStartTimeOffsetSeconds() { return defaultAudioStartTimeOffsetSeconds; }
    public Integer getDefaultAudioEndTimeOffsetSeconds() { return defaultAudioEndTimeOffsetSeconds; }
    /**
     * Returns 0 when the backend sent no value.
     */
    public int getDefaultRewardableEventStartTimeOffsetSeconds() { return defaultRewardableEventStartTimeOffsetSeconds; }
    public int getDefaultRewardableEventEndTimeOffsetSeconds() { return defaultRewardableEventEndTimeOffsetSeconds; }
    public Boolean getHidden() { return hidden; }
    public Attachment getLogoImage() { return logoImage; }
    public Attachment getSportIconImage() { return sportIconImage; }
    public Audio getDefaultAudio() { return defaultAudio; }
    public Video getDefaultVideo() { return defaultVideo; }
    public RealmList<GeneralUrl> getGeneralUrls() { return generalUrls; }
    public RealmList<StatisticLeader> getLeaders() { return leaders; }
}
