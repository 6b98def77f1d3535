/*
 * Realm-persisted item keyed by id, with a name and a url, tied to its place by placeId, which has
 * no getter.
 */
package com.ixmerex.fan.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * An item offered at a place (backend type INVENTORY).
 */
public class Inventory extends RealmObject {
    @PrimaryKey
    private String id;
    private String type, self, schoolId, _etag;
    private long _ts, _expirationTs;

    private String placeId, name, url;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getUrl() { return url; }
}
