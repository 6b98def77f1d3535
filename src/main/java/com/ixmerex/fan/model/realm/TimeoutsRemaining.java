/*
 * Holds two boxed counts; null means not sent, which differs from a count of 0 timeouts left.
 */
package com.ixmerex.fan.model.realm;

import io.realm.RealmObject;

/**
 * Timeouts each side has left.
 */
public class TimeoutsRemaining extends RealmObject {
    private Integer homeTeamTimeoutsRemaining, awayTeamTimeoutsRemaining;

    public Integer getHomeTeamTimeoutsRemaining() { return homeTeamTimeoutsRemaining; }
    public Integer getAwayTeamTimeoutsRemaining() { return awayTeamTimeoutsRemaining; }
}
