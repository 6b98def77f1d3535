/*
 * A key and value pair for an analytics event; LogKey fixes the keys that can be used.
 */
package com.ixmerex.fan.model;

/**
 * One key and value of an analytics event; the key's name is the parameter name sent.
 */
public class LogBundle {

    /**
     * Renaming a constant changes the parameter name in logged events, so the names stay in lower
     * snake case.
     */
    public enum LogKey {
        action, arena_count, card_sub_type, card_type, category_name, count, date, description, detail,
        duration, enabled, has_details, id, key, live_update, locked, name, new_orientation, place_id,
        place_name, priority, query, retries, school_id, screen, setting, sport, team_id, title, toggle,
        type, unit, url, url_type, venue_name
    }

    private final LogKey key;
    private final String value;

    public LogBundle(LogKey key, String value) {
        this.key = key;
        this.value = value;
    }

    public LogKey getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
