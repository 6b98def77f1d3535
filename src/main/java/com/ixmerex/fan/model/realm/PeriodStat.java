/*
 * Parcelable Realm object with one period's label and its home and away scores; the no-argument
 * constructor is for Realm and Parceler, and the other builds rows in code.
 */
package com.ixmerex.fan.model.realm;

import org.parceler.Parcel;

import io.realm.RealmObject;

/**
 * The scores of one period (quarter, set, inning, ...) of a game.
 */
@Parcel
public class PeriodStat extends RealmObject {
    String period;
    Integer homeScore, awayScore;

    public PeriodStat() {
    }

    public PeriodStat(String period, Integer homeScore, Integer awayScore) {
        this.period = period;
        this.homeScore = homeScore;
        this.awayScore = awayScore;
    }

    public String getPeriod() { return period; }
    public Integer getHomeScore() { return homeScore; }
    public Integer getAwayScore() { return awayScore; }
    /**
     * Plain getters that return the same fields as getHomeScore and getAwayScore under the
     * realmGet$ names.
     */
    public Integer realmGet$homeScore() { return homeScore; }
    public Integer realmGet$awayScore() { return awayScore; }
}
