/*
 * Realm-persisted settings of one school, of which only the tournament flag has a getter.
 */
package com.ixmerex.fan.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * App-wide settings of a school (backend type APP_CONFIGURATION).
 */
public class AppConfiguration extends RealmObject {
    @PrimaryKey
    private String id;
    private String type, self, schoolId, _etag;
    private long _ts, _expirationTs;

    /**
     * Boxed, so null means no value was set; unboxing it without a null check throws.
     */
    private Boolean tournamentApp;

    public Boolean getTournamentApp() { return tournamentApp; }
}
