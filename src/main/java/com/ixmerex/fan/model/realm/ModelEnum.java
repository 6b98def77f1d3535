/*
 * Maps backend item type names to Realm model classes, so code holding only a type string can find
 * the class to store an item as. fromString resolves a string by comparing it with each constant's
 * name, ignoring case, and getClazz gives the class. The constant names are the type names
 * themselves, so renaming one changes which items are recognised.
 */
package com.ixmerex.fan.model.realm;

import com.ixmerex.fan.app.account.model.AccountProfile;
import com.ixmerex.fan.model.group_level.TeamGroup;
import com.ixmerex.fan.model.rewards.RewardsCreditDebit;
import com.ixmerex.fan.model.rewards.RewardsInventory;
import com.ixmerex.fan.model.rewards.RewardsLeaderboard;
import com.ixmerex.fan.model.snapsso.SnapSSOUser;
import com.ixmerex.fan.model.ticketing.Ticketing;
import com.ixmerex.fan.model.trivia.TriviaGame;

import io.realm.RealmObject;

/**
 * The backend's item types (the upper-cased "type" of a JSON:API item) and the model class each is stored as.
 */
public enum ModelEnum {
    EVENT(Game.class),
    ACT(Act.class),
    SCHOOL(School.class),
    TEAM(Team.class),
    TEAM_GROUP(TeamGroup.class),
    COACH(Coach.class),
    PLAYER(Player.class),
    PROMOTION(Promotion.class),
    ARENA(Arena.class),
    PLACE(Place.class),
    INVENTORY(Inventory.class),
    FAQ(Faq.class),
    DETAIL_GUIDE(DetailGuide.class),
    VIDEO(Video.class),
    AD(Ad.class),
    CUE(Cue.class),
    API_KEYS(ApiKeys.class),
    APP_CONFIGURATION(AppConfiguration.class),
    APP_LOCALIZATION(AppLocalization.class),
    AFFILIATIONS(Affiliations.class),
    DFP_CONFIGURATION(DfpConfiguration.class),
    REWARDS_CONFIGURATION(RewardsConfiguration.class),
    GAME_STATS(GameStats.class),
    SPORT_STAT_CONFIG(SportStatConfig.class),
    CATEGORY_LEADER_STAT_CONFIG(CategoryLeaderStatConfig.class),
    TICKETING(Ticketing.class),
    TRIVIA_GAME(TriviaGame.class),
    REWARDS_INVENTORY(RewardsInventory.class),
    /**
     * Credit and debit share RewardsCreditDebit, so getClazz alone cannot tell them apart; only
     * the constant keeps the difference.
     */
    REWARDS_CREDIT(RewardsCreditDebit.class),
    REWARDS_DEBIT(RewardsCreditDebit.class),
    REWARDS_LEADERBOARD(RewardsLeaderboard.class),
    MOBILE_USER(AccountProfile.class),
    SNAP_SSO_USER(SnapSSOUser.class);

    private final Class<? extends RealmObject> clazz;

    ModelEnum(Class<? extends RealmObject> clazz) {
        this.clazz = clazz;
    }

    public Class<? extends RealmObject> getClazz() {
        return clazz;
    }

    /**
     * The constant named by a type, in any case; null for a type the app does not store.
     */
    public static ModelEnum fromString(String type) {
        // Linear scan over every constant, and a null type matches nothing because
        // equalsIgnoreCase returns false for null.
        for (ModelEnum model : values()) {
            if (model.name().equalsIgnoreCase(type)) {
                return model;
            }
        }
        // Unknown types give null, so callers must check before calling getClazz.
        return null;
    }
}
