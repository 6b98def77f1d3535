/*
 * Holds a typed reference to another item, nested in other records such as a rewards transaction's
 * pointsSource.
 */
package com.ixmerex.fan.model.rewards.fragments;

import io.realm.RealmObject;

/**
 * A reference from one backend item to another: its type (e.g. "PLACE", "ARENA", "TRIVIA_GAME"),
 * id and title.
 */
public class Relationship extends RealmObject {
    private String id;
    private String type;
    private String title;

    public Relationship() {
    }

    /**
     * Arguments run type, id, title, not the field order id, type, title; swapping the first two
     * still compiles, since both are strings.
     */
    public Relationship(String type, String id, String title) {
        this.type = type;
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
