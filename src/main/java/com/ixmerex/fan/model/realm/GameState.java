/*
 * Realm object holding a game's live state: period and clock, football down and distance,
 * possession, per-side bonuses and fouls, and links to the sport-specific states. getBonusType
 * turns a raw bonus count into a BonusType, and getSportGameState chooses the baseball state by
 * sport, while football and volleyball have their own getters.
 */
package com.ixmerex.fan.model.realm;

import com.ixmerex.fan.app.model.SportEnum;

import io.realm.RealmObject;

/**
 * The live state of a game as the stats feed sends it. Sides are "H" (home) and "V" (visitor).
 */
public class GameState extends RealmObject {

    /**
     * A basketball team's foul bonus, by the count the feed sends: 0 none, 1 bonus, 2 double bonus.
     */
    public enum BonusType {
        /**
         * getBonusType indexes values() with the raw count, so reordering or inserting constants
         * changes every mapping.
         */
        NONE, BONUS_REG, BONUS_PLUS
    }

    private String period, clock, down, yardsToGo, onYardLine, homeVisitorTerritory, homeVisitorPossession;
    private StatType statTypePossession;
    private Integer homeBonus, awayBonus, homeFouls, awayFouls;
    private FootballGameState football;
    private VolleyballGameState volleyball;
    private BaseballGameState baseball;

    /**
     * The type for a bonus count; null for a count the feed does not define.
     */
    public static BonusType getBonusType(Integer bonus) {
        // Checks null and range before indexing, so -1 or 3 give null instead of throwing; 2 gives
        // BONUS_PLUS.
        return bonus != null && bonus >= 0 && bonus < BonusType.values().length ? BonusType.values()[bonus] : null;
    }

    /**
     * The sport-specific state: the baseball state for baseball and softball, else null.
     */
    public BaseballGameState getSportGameState(SportEnum sport) {
        // Every sport other than baseball and softball gets null here, including football and
        // volleyball, whose states come from getFootball and getVolleyball.
        return sport.isBaseball() || sport.isSoftball() ? baseball : null;
    }

    public String getPeriod() { return period; }
    public String getClock() { return clock; }
    public String getDown() { return down; }
    public String getYardsToGo() { return yardsToGo; }
    public String getOnYardLine() { return onYardLine; }
    public String getHomeVisitorTerritory() { return homeVisitorTerritory; }
    public String getHomeVisitorPossession() { return homeVisitorPossession; }
    public StatType getStatTypePossession() { return statTypePossession; }
    public Integer getHomeBonus() { return homeBonus; }
    public Integer getAwayBonus() { return awayBonus; }
    public Integer getHomeFouls() { return homeFouls; }
    public Integer getAwayFouls() { return awayFouls; }
    public FootballGameState getFootball() { return football; }
    public VolleyballGameState getVolleyball() { return volleyball; }
}
