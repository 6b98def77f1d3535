/*
 * Holds one sport's ordered list of stat keys and display names as a Realm object keyed by id.
 */
package com.ixmerex.fan.model.realm;

import java.util.Map;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The season statistics a sport shows (backend type SPORT_STAT_CONFIG): stat key to display name, in order.
 */
public class SportStatConfig extends RealmObject {
    @PrimaryKey
    private String id;
    private String type, self, schoolId, _etag;
    private long _ts, _expirationTs;

    private String sport;
    private RealmList<StatTuple> statsConfig = new RealmList<>();

    /**
     * Builds a new LinkedHashMap on each call; an empty list gives an empty map.
     */
    public Map<String, String> getStatsConfigMap() { return StatTuple.toMap(statsConfig); }
}
