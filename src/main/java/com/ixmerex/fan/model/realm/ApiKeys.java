/*
 * Realm-persisted record of one school's service keys, read through its three getters; the
 * VenueNextApi and MobileAppApiKeys parts are linked Realm objects that may be null.
 */
package com.ixmerex.fan.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The keys of the services a school uses (backend type API_KEYS).
 */
public class ApiKeys extends RealmObject {
    /**
     * Realm primary key, so each stored ApiKeys needs a distinct id.
     */
    @PrimaryKey
    private String id;
    private String type, self, schoolId, _etag;
    private long _ts, _expirationTs;

    private String oneSignal;
    private VenueNextApi venueNext;
    private MobileAppApiKeys mobileAppApiKeys;

    public String getOneSignal() { return oneSignal; }
    public VenueNextApi getVenueNext() { return venueNext; }
    public MobileAppApiKeys getMobileAppApiKeys() { return mobileAppApiKeys; }
}
