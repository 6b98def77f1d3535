package com.ixmerex.fan.app.adapter;

import com.ixmerex.fan.app.model.SportEnum;
import com.ixmerex.fan.model.realm.Game;
import com.ixmerex.fan.model.realm.PeriodStat;

import java.util.ArrayList;

/**
 * Makes the per-game score strip adapter; its columns are labelled as the scores name them.
 */
public class GameScoreAdapterFactory {
    private final ArrayList<PeriodStat> gameScores;

    public GameScoreAdapterFactory(ArrayList<PeriodStat> gameScores, Game game) {
        this.gameScores = gameScores;
    }

    public BaseGameScoreAdapter getAdapter(SportEnum sport) {
        return new BaseGameScoreAdapter(gameScores) {
            @Override
            protected String getLabel(PeriodStat stat) {
                return stat.getPeriod();
            }
        };
    }
}
