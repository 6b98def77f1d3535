/*
 * Holds one prize as a Realm object keyed by id, read through getters only.
 */
package com.ixmerex.fan.model.rewards;

import com.ixmerex.fan.model.realm.Attachment;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A prize of the school's rewards program, backend type REWARDS_INVENTORY.
 */
public class RewardsInventory extends RealmObject {
    @PrimaryKey
    private String id;
    private String type, self, schoolId, _etag;
    private long _ts, _expirationTs;
    private String title;
    /**
     * Boxed: null when no cost was sent, so unboxing it for a points comparison throws.
     */
    private Integer points;
    /**
     * Primitive, so an absent flag reads false.
     */
    private boolean redeemable;
    /**
     * Both description forms are kept; neither is derived from the other here.
     */
    private String formattedDescription;
    private String unformattedDescription;
    private Attachment image;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Integer getPoints() {
        return points;
    }

    public boolean isRedeemable() {
        return redeemable;
    }

    public String getFormattedDescription() {
        return formattedDescription;
    }

    public String getUnformattedDescription() {
        return unformattedDescription;
    }

    public Attachment getImage() {
        return image;
    }
}
