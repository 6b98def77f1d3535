/*
 * Realm-persisted point of interest keyed by id, with a location and geofence radius like Arena, a
 * url, and a deepLinkResource relationship; arenaId and subType are stored without getters.
 */
package com.ixmerex.fan.model.realm;

import com.ixmerex.fan.model.rewards.fragments.Relationship;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A point of interest at an arena (backend type PLACE): concessions, merchandise or access, by subType.
 */
public class Place extends RealmObject {
    @PrimaryKey
    private String id;
    private String type, self, schoolId, _etag;
    private long _ts, _expirationTs;

    private String name, subType, arenaId, url;
    private double latitude, longitude;
    /**
     * Kept as a float, the same type as Arena.geofenceRadius.
     */
    private float geofenceRadius;
    /**
     * Boxed flag, so null means not set and must be checked before unboxing.
     */
    private Boolean springboardToUrl;
    private Relationship deepLinkResource;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getUrl() { return url; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public float getGeofenceRadius() { return geofenceRadius; }
    public Boolean getSpringboardToUrl() { return springboardToUrl; }
    public Relationship getDeepLinkResource() { return deepLinkResource; }
}
