/*
 * Records which group the user chose within one membership category, stored as a Realm row. The
 * app fills both ids through the setters before saving.
 */
package com.ixmerex.fan.model.rewards.fragments;

import io.realm.RealmObject;

/**
 * A user's pick in one rewards membership category.
 */
public class RewardsMembershipSegment extends RealmObject {
    /**
     * There is no primary key, so every saved copy becomes its own row.
     */
    private String rewardsMembershipCategoryId;
    private String rewardsMembershipGroupId;

    public String getRewardsMembershipCategoryId() {
        return rewardsMembershipCategoryId;
    }

    public void setRewardsMembershipCategoryId(String rewardsMembershipCategoryId) {
        this.rewardsMembershipCategoryId = rewardsMembershipCategoryId;
    }

    public String getRewardsMembershipGroupId() {
        return rewardsMembershipGroupId;
    }

    public void setRewardsMembershipGroupId(String rewardsMembershipGroupId) {
        this.rewardsMembershipGroupId = rewardsMembershipGroupId;
    }
}
