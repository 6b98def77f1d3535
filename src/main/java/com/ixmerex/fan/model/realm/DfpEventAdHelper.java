/*
 * Event implementation that marks an ad slot inside an event list; every accessor returns null,
 * false or 0. Code that shows or groups events must recognise this type before using those values.
 */
package com.ixmerex.fan.model.realm;

import com.ixmerex.fan.model.rewards.fragments.Relationship;

import org.joda.time.DateTime;

/**
 * Placeholder entry that marks where an ad row goes in a list of events; it carries no data.
 */
public class DfpEventAdHelper implements Event {
    public String getId() { return null; }
    public String getName() { return null; }
    public String getTeamId() { return null; }
    public String getHomeTeamId() { return null; }
    public String getAwayTeamId() { return null; }
    public String getTournamentName() { return null; }
    public String getEventTimeNotice() { return null; }
    public Boolean getDateIsTBD() { return null; }
    public boolean isTbd() { return false; }
    public boolean isPriority() { return false; }
    /**
     * An epoch of 0 sorts it before any event with a positive epoch in an ascending sort.
     */
    public long getEpoch() { return 0; }
    public long getEndEpoch() { return 0; }
    public long get_ts() { return 0; }
    public Relationship getRewardableLocation() { return null; }
    /**
     * Returns null, and a switch on a null enum throws, so callers must handle that case first.
     */
    public Game.GameStage gameStage(DateTime now) { return null; }
}
