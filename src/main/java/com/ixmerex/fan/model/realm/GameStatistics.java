/*
 * Realm object whose three lists start empty, so a Java-built object never returns null from them;
 * team and opponent hold StatTuple pairs, and periods holds one PeriodStat per period.
 */
package com.ixmerex.fan.model.realm;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Statistics of the team and of its opponent (key and value each), and the scores per period.
 */
public class GameStatistics extends RealmObject {
    private RealmList<StatTuple> team = new RealmList<>();
    private RealmList<StatTuple> opponent = new RealmList<>();
    private RealmList<PeriodStat> periods = new RealmList<>();

    public RealmList<StatTuple> getTeam() { return team; }
    public RealmList<StatTuple> getOpponent() { return opponent; }
    public RealmList<PeriodStat> getPeriods() { return periods; }
}
