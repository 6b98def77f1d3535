/*
 * A Realm-stored sponsor ad keyed by id. StaticAd looks one up by unit, loads its image, and logs
 * its id, unit and key on taps and impressions.
 */
package com.ixmerex.fan.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A sponsor ad (backend type AD) for an ad unit such as "NAV_BAR", with the image shown and the link it opens.
 */
public class Ad extends RealmObject {
    @PrimaryKey
    private String id;
    private String type, self, schoolId, _etag;
    private long _ts, _expirationTs;

    private String unit, key, url;
    private Attachment image;

    public String getId() { return id; }
    public String getUnit() { return unit; }
    public String getKey() { return key; }
    public String getUrl() { return url; }
    public Attachment getImage() { return image; }
}
