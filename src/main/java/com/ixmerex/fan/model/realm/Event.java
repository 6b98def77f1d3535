/*
 * Contract shared by the entries of a schedule, including DfpEventAdHelper, so one list can mix
 * them and order them by start or by stage.
 */
package com.ixmerex.fan.model.realm;

import com.ixmerex.fan.model.rewards.fragments.Relationship;

import org.joda.time.DateTime;

/**
 * What Game and Act share as entries of a schedule. Epochs are in seconds; an end epoch of 0 is unknown.
 */
public interface Event {
    String getId();

    String getName();

    String getTeamId();

    String getHomeTeamId();

    String getAwayTeamId();

    String getTournamentName();

    String getEventTimeNotice();

    /**
     * getDateIsTBD is boxed and may be null, while isTbd is a primitive and defaults to false.
     */
    Boolean getDateIsTBD();

    boolean isTbd();

    boolean isPriority();

    long getEpoch();

    long getEndEpoch();

    long get_ts();

    Relationship getRewardableLocation();

    /**
     * Takes the moment to judge against, so several events checked against one now get consistent
     * stages.
     */
    Game.GameStage gameStage(DateTime now);
}
