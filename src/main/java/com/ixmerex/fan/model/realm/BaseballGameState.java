/*
 * Realm object for a baseball or softball game's live state, returned by
 * GameState.getSportGameState for those two sports.
 */
package com.ixmerex.fan.model.realm;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * The live state of a baseball or softball game: half inning, runners on base (1 to 3), count and players.
 */
public class BaseballGameState extends RealmObject {
    private String inningProgress;
    /**
     * Starts as an empty list, so a Java-built object never returns null here; each RealmInteger
     * is one occupied base.
     */
    private RealmList<RealmInteger> occupiedBases = new RealmList<>();
    /**
     * Boxed counts, so null means not set rather than zero.
     */
    private Integer outs, strikes, balls;
    private BatterOrPitcher batter, pitcher;

    public String getInningProgress() { return inningProgress; }
    public RealmList<RealmInteger> getOccupiedBases() { return occupiedBases; }
    public Integer getOuts() { return outs; }
    public Integer getStrikes() { return strikes; }
    public Integer getBalls() { return balls; }
    public BatterOrPitcher getBatter() { return batter; }
    public BatterOrPitcher getPitcher() { return pitcher; }
}
