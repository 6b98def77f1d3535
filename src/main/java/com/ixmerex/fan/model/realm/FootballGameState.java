/*
 * Realm object linking the football timeouts state; GameState exposes it through getFootball, and
 * it may be null.
 */
package com.ixmerex.fan.model.realm;

import io.realm.RealmObject;

/**
 * The football part of a game's live state.
 */
public class FootballGameState extends RealmObject {
    private TimeoutsRemaining timeoutsRemaining;

    public TimeoutsRemaining getTimeoutsRemaining() { return timeoutsRemaining; }
}
