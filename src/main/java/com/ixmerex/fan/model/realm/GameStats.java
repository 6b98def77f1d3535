/*
 * Realm-persisted statistics record keyed by id and tied to its game by gameId; the numbers sit in
 * a linked GameStatistics.
 */
package com.ixmerex.fan.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The statistics of one game (backend type GAME_STATS), kept apart from the game.
 */
public class GameStats extends RealmObject {
    @PrimaryKey
    private String id;
    private String type, self, schoolId, _etag;
    private long _ts, _expirationTs;

    private String gameId;
    private GameStatistics teamStatistics;

    public GameStatistics getTeamStatistics() { return teamStatistics; }
}
