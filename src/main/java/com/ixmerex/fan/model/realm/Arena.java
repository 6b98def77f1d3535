/*
 * Realm-persisted and Parceler-parcelable venue keyed by id; its latitude, longitude and
 * geofenceRadius describe a circle around it.
 */
package com.ixmerex.fan.model.realm;

import org.parceler.Parcel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A venue of the school (backend type ARENA), with the geofence around it.
 */
@Parcel
public class Arena extends RealmObject {
    /**
     * Fields are package-private rather than private so the Parceler-generated wrapper can copy
     * them without reflection.
     */
    @PrimaryKey
    String id;
    String type, self, schoolId, _etag;
    long _ts, _expirationTs;

    String name, icon;
    double latitude, longitude;
    float geofenceRadius;
    /**
     * Boxed, so a null rewardable (not set) is distinct from false.
     */
    Boolean rewardable;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getIcon() { return icon; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public float getGeofenceRadius() { return geofenceRadius; }
    public Boolean getRewardable() { return rewardable; }
}
