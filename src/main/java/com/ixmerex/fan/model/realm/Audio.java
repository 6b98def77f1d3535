/*
 * Realm object for one audio source: display texts, a banner image and link, and timing offsets
 * relative to the event.
 */
package com.ixmerex.fan.model.realm;

import io.realm.RealmObject;

/**
 * An audio source of an event, a team or a promotion. Offsets move its window around the event's start and end.
 */
public class Audio extends RealmObject {
    /**
     * sourceType is a free string; nothing here checks its value.
     */
    private String sourceType, url, title, subtitle, bannerExternalUrl;
    private Attachment bannerImage;
    /**
     * Offsets are in seconds and boxed, so null means no offset was set and must be checked before
     * unboxing.
     */
    private Integer startTimeOffsetSeconds, endTimeOffsetSeconds;

    public String getSourceType() { return sourceType; }
    public String getUrl() { return url; }
    public String getTitle() { return title; }
    public String getSubtitle() { return subtitle; }
    public String getBannerExternalUrl() { return bannerExternalUrl; }
    public Attachment getBannerImage() { return bannerImage; }
    public Integer getStartTimeOffsetSeconds() { return startTimeOffsetSeconds; }
    public Integer getEndTimeOffsetSeconds() { return endTimeOffsetSeconds; }
}
