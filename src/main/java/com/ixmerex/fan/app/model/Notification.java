/*
 * The class assigns none of its fields, so every getter of a plain new Notification() returns
 * null; modelEnum gives the type of the item that id points to.
 */
package com.ixmerex.fan.app.model;

import com.ixmerex.fan.model.realm.ModelEnum;

/**
 * A push notification's content: its title and action, and the item it points to (type and id) or
 * the url it opens.
 */
public class Notification {
    private String id;
    private String title;
    private String action;
    private String url;
    private ModelEnum modelEnum;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAction() {
        return action;
    }

    public String getUrl() {
        return url;
    }

    public ModelEnum getModelEnum() {
        return modelEnum;
    }
}
