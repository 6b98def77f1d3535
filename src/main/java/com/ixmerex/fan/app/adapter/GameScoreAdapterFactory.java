/*
 * Builds an anonymous game-score adapter over the given stats, whose column labels depend on the
 * sport passed at call time.
 */
package com.ixmerex.fan.app.adapter;

import com.ixmerex.fan.app.model.SportEnum;
import com.ixmerex.fan.model.realm.Game;
import com.ixmerex.fan.model.realm.PeriodStat;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Makes the per-game score strip adapter: baseball and softball columns are runs, hits and errors (R, H, E),
 * volleyball's the sets won.
 */
public class GameScoreAdapterFactory {
    private final ArrayList<PeriodStat> gameScores;

    public GameScoreAdapterFactory(ArrayList<PeriodStat> gameScores, Game game) {
        this.gameScores = gameScores;
    }

    public BaseGameScoreAdapter getAdapter(final SportEnum sport) {
        return new BaseGameScoreAdapter(gameScores) {
            @Override
            protected String getLabel(PeriodStat stat) {
                // Volleyball labels every column "Sets". Other sports use the period's first
                // letter, uppercased under Locale.ROOT so the device language cannot change it:
                // "runs" gives "R". The period must be non-empty.
                return sport.isVolleyball() ? "Sets" : stat.getPeriod().substring(0, 1).toUpperCase(Locale.ROOT);
            }
        };
    }
}
