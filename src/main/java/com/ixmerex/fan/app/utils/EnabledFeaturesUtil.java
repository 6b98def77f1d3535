/*
 * Answers feature checks for a School by scanning its enabled-feature strings, and each public
 * method is a fixed-name wrapper around isEnabled. SwapAppIdUtils uses the team-groups,
 * affiliations and social-media checks to choose what to download after a school switch.
 */
package com.ixmerex.fan.app.utils;

import com.ixmerex.fan.model.realm.RealmString;
import com.ixmerex.fan.model.realm.School;

/**
 * The school's feature flags: a feature is on when its name is among the school's enabled
 * features (names compared ignoring case). With no school every feature is off.
 */
public class EnabledFeaturesUtil {

    /**
     * A linear scan per check that returns at the first match; an empty feature list means
     * everything is off.
     */
    private static boolean isEnabled(School school, String feature) {
        if (school == null) {
            return false;
        }
        for (RealmString enabled : school.getEnabledFeatures()) {
            // equalsIgnoreCase is called on the fixed name, so a null stored value simply fails to
            // match. A stored "FLASHSEATS" still turns on flashSeats.
            if (feature.equalsIgnoreCase(enabled.getValue())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each wrapper's name string must match the stored feature value apart from case, and a new
     * flag needs a new wrapper with its own name.
     */
    public static boolean isAffiliationsEnabled(School school) {
        return isEnabled(school, "affiliations");
    }

    public static boolean isCueEnabled(School school) {
        return isEnabled(school, "cue");
    }

    public static boolean isDfpEnabled(School school) {
        return isEnabled(school, "dfp");
    }

    public static boolean isFlashSeatsEnabled(School school) {
        return isEnabled(school, "flashSeats");
    }

    public static boolean isGuidesEnabled(School school) {
        return isEnabled(school, "guides");
    }

    public static boolean isHomeTownTicketingEnabled(School school) {
        return isEnabled(school, "homeTownTicketing");
    }

    public static boolean isMapEnabled(School school) {
        return isEnabled(school, "map");
    }

    public static boolean isMapOverlaysEnabled(School school) {
        return isEnabled(school, "mapOverlays");
    }

    public static boolean isNewsEnabled(School school) {
        return isEnabled(school, "news");
    }

    public static boolean isOnDemandVideoEnabled(School school) {
        return isEnabled(school, "onDemandVideo");
    }

    public static boolean isPaciolanEnabled(School school) {
        return isEnabled(school, "paciolan");
    }

    public static boolean isRewardsEnabled(School school) {
        return isEnabled(school, "rewards");
    }

    public static boolean isSnapSplashScreenLogoEnabled(School school) {
        return isEnabled(school, "snapSplashScreenLogo");
    }

    public static boolean isSocialMediaEnabled(School school) {
        return isEnabled(school, "socialMedia");
    }

    /**
     * When on, a school switch also downloads team groups.
     */
    public static boolean isTeamGroupsEnabled(School school) {
        return isEnabled(school, "teamGroups");
    }

    public static boolean isTicketingEnabled(School school) {
        return isEnabled(school, "ticketing");
    }

    public static boolean isTicketmasterEnabled(School school) {
        return isEnabled(school, "ticketmaster");
    }

    public static boolean isTriviaGameEnabled(School school) {
        return isEnabled(school, "triviaGame");
    }

    public static boolean isVenueNextEnabled(School school) {
        return isEnabled(school, "venueNext");
    }
}
