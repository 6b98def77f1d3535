/*
 * Realm-persisted fan guide keyed by id, with a title, a formatted description and a card image.
 */
package com.ixmerex.fan.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A fan guide (backend type DETAIL_GUIDE).
 */
public class DetailGuide extends RealmObject {
    @PrimaryKey
    private String id;
    private String type, self, schoolId, _etag;
    private long _ts, _expirationTs;

    private String title, formattedDescription;
    /**
     * May be null, so check it before reading its url.
     */
    private Attachment cardImage;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getFormattedDescription() { return formattedDescription; }
    public Attachment getCardImage() { return cardImage; }
}
