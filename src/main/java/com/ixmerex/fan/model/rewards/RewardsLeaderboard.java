/*
 * Holds the leaderboard as one Realm object keyed by id, with its rows as LeaderBoardUser entries.
 */
package com.ixmerex.fan.model.rewards;

import com.ixmerex.fan.model.rewards.fragments.LeaderBoardUser;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The school's rewards leaderboard, backend type REWARDS_LEADERBOARD: users by rank.
 */
public class RewardsLeaderboard extends RealmObject {
    @PrimaryKey
    private String id;
    private String type, self, schoolId, _etag;
    private long _ts, _expirationTs;
    /**
     * Not initialized, so a new instance returns null from getUsers rather than an empty list.
     */
    private RealmList<LeaderBoardUser> users;

    public String getId() {
        return id;
    }

    public RealmList<LeaderBoardUser> getUsers() {
        return users;
    }
}
