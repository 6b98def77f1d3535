/*
 * Holds one rewards transaction as a Realm object keyed by id. type tells credit from debit,
 * points is boxed and may be null, and pointsSource points at the item involved through a
 * Relationship.
 */
package com.ixmerex.fan.model.rewards;

import com.ixmerex.fan.model.rewards.fragments.Relationship;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One rewards transaction of the signed-in user: points earned (type REWARDS_CREDIT) or spent
 * (REWARDS_DEBIT), and what they were earned at or spent on.
 */
public class RewardsCreditDebit extends RealmObject {
    @PrimaryKey
    private String id;
    private String type, self, schoolId, _etag;
    private long _ts, _expirationTs;
    private Integer points;
    private Relationship pointsSource;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    /**
     * Setters let a transaction be built or changed locally; they only assign the field and touch
     * no stored totals.
     */
    public void setType(String type) {
        this.type = type;
    }

    public long get_ts() {
        return _ts;
    }

    public Integer getPoints() {
        return points;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    public Relationship getPointsSource() {
        return pointsSource;
    }

    public void setPointsSource(Relationship pointsSource) {
        this.pointsSource = pointsSource;
    }
}
