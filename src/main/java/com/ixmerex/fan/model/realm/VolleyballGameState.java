/*
 * Holds the serving side and a nested TimeoutsRemaining object, which is null when not sent.
 */
package com.ixmerex.fan.model.realm;

import io.realm.RealmObject;

/**
 * The volleyball part of a game's live state: the serving side ("H" or "V") and the timeouts left.
 */
public class VolleyballGameState extends RealmObject {
    private String serving;
    private TimeoutsRemaining timeoutsRemaining;

    /**
     * Returns the code as sent; nothing here checks it.
     */
    public String getServing() { return serving; }
    public TimeoutsRemaining getTimeoutsRemaining() { return timeoutsRemaining; }
}
