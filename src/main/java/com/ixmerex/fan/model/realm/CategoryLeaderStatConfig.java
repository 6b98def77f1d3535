/*
 * Realm-persisted per-sport configuration that stores its category-to-name pairs as a StatTuple
 * list and turns them into a map on request.
 */
package com.ixmerex.fan.model.realm;

import java.util.Map;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The leader categories a sport shows (backend type CATEGORY_LEADER_STAT_CONFIG): category to display name.
 */
public class CategoryLeaderStatConfig extends RealmObject {
    @PrimaryKey
    private String id;
    private String type, self, schoolId, _etag;
    private long _ts, _expirationTs;

    private String sport;
    private RealmList<StatTuple> statsConfig = new RealmList<>();

    /**
     * Converts the stored list through StatTuple.toMap on every call, so callers that need the map
     * repeatedly should keep the result.
     */
    public Map<String, String> getStatsConfigMap() { return StatTuple.toMap(statsConfig); }
}
