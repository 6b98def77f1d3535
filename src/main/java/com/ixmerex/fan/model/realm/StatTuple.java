/*
 * Stores a key and value pair as a Realm object so ordered maps can be kept in RealmLists and
 * rebuilt by toMap.
 */
package com.ixmerex.fan.model.realm;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.realm.RealmObject;

/**
 * One key and value of a statistics or configuration object, kept in list order.
 */
public class StatTuple extends RealmObject {
    private String key, value;

    public StatTuple() {
    }

    public StatTuple(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() { return key; }
    public String getValue() { return value; }

    /**
     * The tuples as a map in their order; null for no list.
     */
    static Map<String, String> toMap(List<StatTuple> tuples) {
        if (tuples == null) {
            return null;
        }
        Map<String, String> map = new LinkedHashMap<>();
        // A repeated key keeps its first position but takes the later value:
        // [("a","1"),("b","2"),("a","3")] gives {a=3, b=2}.
        for (StatTuple tuple : tuples) {
            map.put(tuple.key, tuple.value);
        }
        return map;
    }
}
