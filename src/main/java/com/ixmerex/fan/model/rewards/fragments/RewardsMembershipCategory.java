/*
 * Holds one category with its id, title and list of groups to choose from.
 */
package com.ixmerex.fan.model.rewards.fragments;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A membership question of the rewards program (e.g. class year) and the groups a user may pick.
 */
public class RewardsMembershipCategory extends RealmObject {
    private String id;
    private String title;
    /**
     * Not initialized, so a new instance returns null from getMembershipGroups.
     */
    private RealmList<RewardsMembershipGroup> membershipGroups;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public RealmList<RewardsMembershipGroup> getMembershipGroups() {
        return membershipGroups;
    }
}
