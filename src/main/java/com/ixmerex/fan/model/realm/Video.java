/*
 * Holds one video as a Realm object, either nested in another record such as a team's defaultVideo
 * or stored as its own item. Unlike the other backend types here it declares no @PrimaryKey, so
 * Realm does not enforce a unique id.
 */
package com.ixmerex.fan.model.realm;

import io.realm.RealmObject;

/**
 * A video of an event or a team, with an optional sponsor; the school's on-demand videos are stored
 * on their own (backend type VIDEO), with the item's id and school.
 */
public class Video extends RealmObject {
    private String id, type, self, schoolId, _etag;
    private long _ts, _expirationTs;

    private String sourceType, url, title, subtitle, sponsorExternalUrl, formattedDescription, unformattedDescription;
    /**
     * Null when no sponsor image was sent.
     */
    private Attachment sponsorImage;

    public String getId() { return id; }
    public String getSourceType() { return sourceType; }
    public String getUrl() { return url; }
    public String getTitle() { return title; }
    public String getSubtitle() { return subtitle; }
    public String getSponsorExternalUrl() { return sponsorExternalUrl; }
    public String getFormattedDescription() { return formattedDescription; }
    public String getUnformattedDescription() { return unformattedDescription; }
    public Attachment getSponsorImage() { return sponsorImage; }
}
