/*
 * Adds nothing to BasePeriodStatAdapter; it gives game-score strips their own type, and subclasses
 * still supply getLabel.
 */
package com.ixmerex.fan.app.adapter;

import com.ixmerex.fan.model.realm.PeriodStat;

import java.util.List;

/**
 * The per-game score strip (sets, or runs, hits and errors): columns like the period scores.
 */
public abstract class BaseGameScoreAdapter extends BasePeriodStatAdapter {
    protected BaseGameScoreAdapter(List<PeriodStat> gameScores) {
        super(gameScores);
    }
}
