/*
 * Realm object for one link: a title, a target url and an Attachment icon that may be null.
 */
package com.ixmerex.fan.model.realm;

import io.realm.RealmObject;

/**
 * A titled link with an icon.
 */
public class GeneralUrl extends RealmObject {
    private String title, url;
    private Attachment icon;

    public String getTitle() { return title; }
    public String getUrl() { return url; }
    public Attachment getIcon() { return icon; }
}
