/*
 * Realm-persisted record pairing the school's light show apiKey with an optional arenaId; both are
 * plain strings read through getters.
 */
package com.ixmerex.fan.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The school's light show setup (backend type CUE); with an arena id it shows only at that arena.
 */
public class Cue extends RealmObject {
    @PrimaryKey
    private String id;
    private String type, self, schoolId, _etag;
    private long _ts, _expirationTs;

    private String apiKey, arenaId;

    public String getApiKey() { return apiKey; }
    public String getArenaId() { return arenaId; }
}
