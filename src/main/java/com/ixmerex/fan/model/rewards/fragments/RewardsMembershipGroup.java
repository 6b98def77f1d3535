/*
 * Holds one answer's id and title, with getters only and no primary key.
 */
package com.ixmerex.fan.model.rewards.fragments;

import io.realm.RealmObject;

/**
 * One answer of a rewards membership category.
 */
public class RewardsMembershipGroup extends RealmObject {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
