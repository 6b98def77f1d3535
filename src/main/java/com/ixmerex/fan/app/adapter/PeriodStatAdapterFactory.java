/*
 * Builds a line-score adapter over the given stats, whose labels depend on the sport passed at
 * call time.
 */
package com.ixmerex.fan.app.adapter;

import android.app.Activity;

import com.ixmerex.fan.app.model.SportEnum;
import com.ixmerex.fan.model.realm.Game;
import com.ixmerex.fan.model.realm.PeriodStat;

import java.util.ArrayList;

/**
 * Makes the line score adapter of a game: numbered periods past the sport's regulation count are
 * named as overtimes ("OT", "2OT", soccer's "PK"); other labels show as given.
 */
public class PeriodStatAdapterFactory {
    private final ArrayList<PeriodStat> periodStats;

    public PeriodStatAdapterFactory(ArrayList<PeriodStat> periodStats, Game game, Activity activity) {
        this.periodStats = periodStats;
    }

    public BasePeriodStatAdapter getAdapter(final SportEnum sport) {
        return new BasePeriodStatAdapter(periodStats) {
            @Override
            protected String getLabel(PeriodStat stat) {
                try {
                    // With a regulation count of 4, "3" shows as "3", "5" asks for overtime 1 and
                    // "6" for overtime 2. A non-numeric period such as "F" fails to parse and
                    // shows as given.
                    int period = Integer.parseInt(stat.getPeriod());
                    return period > sport.getMinNumberOfPeriods() ? sport.getDescriptionForOvertime(period - sport.getMinNumberOfPeriods()) : stat.getPeriod();
                } catch (NumberFormatException e) {
                    return stat.getPeriod();
                }
            }
        };
    }
}
