/*
 * An immutable stat row that Parceler can wrap, so it can be passed inside Android bundles and
 * intents.
 */
package com.ixmerex.fan.app.model;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * One row of a game's team statistics: the stat's name, both teams' values, and whether the row is
 * shaded.
 */
@Parcel
public class GameStat {
    final String statName;
    final String homeStat;
    final String opponentStat;
    final boolean shade;

    /**
     * Parceler rebuilds instances through this constructor and matches parameter names to the
     * fields, so renaming one side breaks unwrapping.
     */
    @ParcelConstructor
    public GameStat(String statName, String homeStat, String opponentStat, boolean shade) {
        this.statName = statName;
        this.homeStat = homeStat;
        this.opponentStat = opponentStat;
        this.shade = shade;
    }

    public String getStatName() {
        return statName;
    }

    public String getHomeStat() {
        return homeStat;
    }

    public String getOpponentStat() {
        return opponentStat;
    }

    public boolean isShade() {
        return shade;
    }
}
