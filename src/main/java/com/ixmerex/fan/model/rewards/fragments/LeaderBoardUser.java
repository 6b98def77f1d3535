/*
 * Holds one row's rank, username and points; rank and points are boxed and are null when not sent.
 */
package com.ixmerex.fan.model.rewards.fragments;

import io.realm.RealmObject;

/**
 * One row of the rewards leaderboard.
 */
public class LeaderBoardUser extends RealmObject {
    private Integer rank;
    private String username;
    private Integer points;

    public Integer getRank() {
        return rank;
    }

    public String getUsername() {
        return username;
    }

    public Integer getPoints() {
        return points;
    }
}
