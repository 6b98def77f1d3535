/*
 * Describes each supported sport and the values the app derives from it. Each constant carries
 * fixed constructor data: a background, a tie flag, a default logo and a period label string.
 * Static enum maps hold per-sport placeholder images, minimum period counts and average game
 * lengths. Instance getters look themselves up in those maps, and static helpers turn sport name
 * strings into constants, view type codes and localized labels. The period description methods
 * combine the minimum period count with getDescriptionForOvertime to label regular and overtime
 * periods.
 */
package com.ixmerex.fan.app.model;

import android.content.Context;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.service.EnumMapBuilder;

import java.util.Map;

public enum SportEnum {
    /**
     * Arguments are background drawable, tie flag, default logo and the string resource naming one
     * period. Every constant passes the same background and logo, so only the tie flag and period
     * label vary.
     */
    default_sport(R.drawable.gradient_sport, false, R.drawable.ic_location, R.string.period_inning),
    mens_football(R.drawable.gradient_sport, false, R.drawable.ic_location, R.string.period_quarter),
    mens_hockey(R.drawable.gradient_sport, true, R.drawable.ic_location, R.string.period_hockey),
    /**
     * mens_basketball uses the half label with a minimum of 2 periods, while womens_basketball
     * uses the quarter label with 4. The label and the minimum are set in different places and
     * must change together.
     */
    mens_basketball(R.drawable.gradient_sport, false, R.drawable.ic_location, R.string.period_half_basketball),
    mens_volleyball(R.drawable.gradient_sport, false, R.drawable.ic_location, R.string.period_set),
    mens_soccer(R.drawable.gradient_sport, true, R.drawable.ic_location, R.string.period_half),
    mens_baseball(R.drawable.gradient_sport, true, R.drawable.ic_location, R.string.period_inning),
    womens_basketball(R.drawable.gradient_sport, false, R.drawable.ic_location, R.string.period_quarter_basketball),
    womens_volleyball(R.drawable.gradient_sport, false, R.drawable.ic_location, R.string.period_set),
    womens_soccer(R.drawable.gradient_sport, true, R.drawable.ic_location, R.string.period_half),
    womens_softball(R.drawable.gradient_sport, true, R.drawable.ic_location, R.string.period_inning),
    womens_hockey(R.drawable.gradient_sport, true, R.drawable.ic_location, R.string.period_hockey),

    mens_lacrosse(R.drawable.gradient_sport, true, R.drawable.ic_location, R.string.period_quarter_lacrosse),
    womens_lacrosse(R.drawable.gradient_sport, true, R.drawable.ic_location, R.string.period_half),
    ;

    //map from SportEnum enum value to a drawable resource id
    private static final Map<SportEnum, Integer> SPORT_BANNER_PLACEHOLDERS;
    /**
     * Each map has an entry for every constant, and the getters unbox the Integer they look up. A
     * constant added without an entry in some map would make that getter throw
     * NullPointerException.
     */
    private static final Map<SportEnum, Integer> SPORT_CARD_PLACEHOLDERS;
    private static final Map<SportEnum, Integer> PLAYER_CARD_PLACEHOLDERS;
    private static final Map<SportEnum, Integer> PLAYER_DETAIL_PLACEHOLDERS;

    private static final Map<SportEnum, Integer> COACH_CARD_PLACEHOLDERS;
    private static final Map<SportEnum, Integer> COACH_DETAIL_PLACEHOLDERS;
    /**
     * Regular period count per sport; getPeriodDesc treats a larger last digit as overtime.
     */
    private static final Map<SportEnum, Integer> MIN_NUMBER_OF_PERIODS;
    /**
     * Read by getAvgGameLengthInMins, which returns the value as minutes.
     */
    private static final Map<SportEnum, Integer> AVERAGE_GAME_LENGTH_MINS;

    static {
        // The static block runs after all constants exist, so each put can refer to them. Every
        // image map pairs both lacrosse constants with the same lacrosse placeholder.
        SPORT_BANNER_PLACEHOLDERS = new EnumMapBuilder<SportEnum, Integer>(SportEnum.class)
                .strict()
                .put(default_sport, R.drawable.sport_only_gradient)
                .put(mens_football, R.drawable.football_gradient)
                .put(mens_hockey, R.drawable.hockey_gradient)
                .put(mens_basketball, R.drawable.basketball_gradient)
                .put(mens_volleyball, R.drawable.volleyball_gradient)
                .put(mens_soccer, R.drawable.soccer_gradient)
                .put(mens_baseball, R.drawable.baseball_gradient)
                .put(womens_basketball, R.drawable.bb_hd)
                .put(womens_volleyball, R.drawable.volleyball_hd)
                .put(womens_soccer, R.drawable.soccer_hd)
                .put(womens_softball, R.drawable.baskeball_hd)
                .put(womens_hockey, R.drawable.hockey_gradient)
                .put(mens_lacrosse, R.drawable.lacrosse_placeholder)
                .put(womens_lacrosse, R.drawable.lacrosse_placeholder)
                .build();
        SPORT_CARD_PLACEHOLDERS = new EnumMapBuilder<SportEnum, Integer>(SportEnum.class)
                .strict()
                .put(default_sport, R.drawable.sports_gradient)
                .put(mens_football, R.drawable.football_gradient_faded)
                .put(mens_hockey, R.drawable.hockey_gradient_faded)
                .put(mens_basketball, R.drawable.basketball_gradient_faded)
                .put(mens_volleyball, R.drawable.volleyball_gradient_faded)
                .put(mens_soccer, R.drawable.sports_gradient)
                .put(mens_baseball, R.drawable.sports_gradient)
                .put(womens_basketball, R.drawable.bb_hd_faded)
                .put(womens_volleyball, R.drawable.volleyball_hd_faded)
                .put(womens_soccer, R.drawable.sports_gradient)
                .put(womens_softball, R.drawable.sports_gradient)
                .put(womens_hockey, R.drawable.hockey_gradient_faded)
                .put(mens_lacrosse, R.drawable.lacrosse_placeholder)
                .put(womens_lacrosse, R.drawable.lacrosse_placeholder)
                .build();
        PLAYER_CARD_PLACEHOLDERS = new EnumMapBuilder<SportEnum, Integer>(SportEnum.class)
                .strict()
                .put(default_sport, R.drawable.sports_gradient)
                .put(mens_football, R.drawable.football_player_card)
                .put(mens_hockey, R.drawable.hockey_player_card)
                .put(mens_basketball, R.drawable.basketball_player_card)
                .put(mens_volleyball, R.drawable.volleyball_player_card)
                .put(mens_soccer, R.drawable.soccer_player_card)
                .put(mens_baseball, R.drawable.baseball_player_card)
                .put(womens_basketball, R.drawable.bb_player_card)
                .put(womens_volleyball, R.drawable.womens_volleyball_player_card)
                .put(womens_soccer, R.drawable.womens_soccer_player_card)
                .put(womens_softball, R.drawable.baskeball_player_card)
                .put(womens_hockey, R.drawable.hockey_player_card)
                .put(mens_lacrosse, R.drawable.lacrosse_placeholder)
                .put(womens_lacrosse, R.drawable.lacrosse_placeholder)
                .build();
        PLAYER_DETAIL_PLACEHOLDERS = new EnumMapBuilder<SportEnum, Integer>(SportEnum.class)
                .strict()
                .put(default_sport, R.drawable.sport_only_gradient)
                .put(mens_football, R.drawable.football_player_detail)
                .put(mens_hockey, R.drawable.hockey_player_detail)
                .put(mens_basketball, R.drawable.basketball_player_detail)
                .put(mens_volleyball, R.drawable.volleyball_player_detail)
                .put(mens_soccer, R.drawable.soccer_player_detail)
                .put(mens_baseball, R.drawable.baseball_player_detail)
                .put(womens_basketball, R.drawable.bb_player_detail)
                .put(womens_volleyball, R.drawable.womens_volleyball_player_detail)
                .put(womens_soccer, R.drawable.womens_soccer_player_detail)
                .put(womens_softball, R.drawable.baskeball_player_detail)
                .put(womens_hockey, R.drawable.hockey_player_detail)
                .put(mens_lacrosse, R.drawable.lacrosse_placeholder)
                .put(womens_lacrosse, R.drawable.lacrosse_placeholder)
                .build();
        // Every sport except lacrosse shares one coach card image.
        COACH_CARD_PLACEHOLDERS = new EnumMapBuilder<SportEnum, Integer>(SportEnum.class)
                .strict()
                .put(default_sport, R.drawable.coach_initials_board)
                .put(mens_football, R.drawable.coach_initials_board)
                .put(mens_hockey, R.drawable.coach_initials_board)
                .put(mens_basketball, R.drawable.coach_initials_board)
                .put(mens_volleyball, R.drawable.coach_initials_board)
                .put(mens_soccer, R.drawable.coach_initials_board)
                .put(mens_baseball, R.drawable.coach_initials_board)
                .put(womens_basketball, R.drawable.coach_initials_board)
                .put(womens_volleyball, R.drawable.coach_initials_board)
                .put(womens_soccer, R.drawable.coach_initials_board)
                .put(womens_softball, R.drawable.coach_initials_board)
                .put(womens_hockey, R.drawable.coach_initials_board)
                .put(mens_lacrosse, R.drawable.lacrosse_placeholder)
                .put(womens_lacrosse, R.drawable.lacrosse_placeholder)
                .build();
        // Follows the coach card pattern, with one shared details image for every sport but
        // lacrosse.
        COACH_DETAIL_PLACEHOLDERS = new EnumMapBuilder<SportEnum, Integer>(SportEnum.class)
                .strict()
                .put(default_sport, R.drawable.coach_initials_details)
                .put(mens_football, R.drawable.coach_initials_details)
                .put(mens_hockey, R.drawable.coach_initials_details)
                .put(mens_basketball, R.drawable.coach_initials_details)
                .put(mens_volleyball, R.drawable.coach_initials_details)
                .put(mens_soccer, R.drawable.coach_initials_details)
                .put(mens_baseball, R.drawable.coach_initials_details)
                .put(womens_basketball, R.drawable.coach_initials_details)
                .put(womens_volleyball, R.drawable.coach_initials_details)
                .put(womens_soccer, R.drawable.coach_initials_details)
                .put(womens_softball, R.drawable.coach_initials_details)
                .put(womens_hockey, R.drawable.coach_initials_details)
                .put(mens_lacrosse, R.drawable.lacrosse_placeholder)
                .put(womens_lacrosse, R.drawable.lacrosse_placeholder)
                .build();
        // These values set the overtime threshold. mens_baseball's 9 is the highest a last digit
        // can reach, so its periods never count as overtime, while mens_basketball's 2 makes
        // period 3 the first overtime.
        MIN_NUMBER_OF_PERIODS = new EnumMapBuilder<SportEnum, Integer>(SportEnum.class)
                .strict()
                .put(default_sport, 4)
                .put(mens_football, 4)
                .put(mens_hockey, 3)
                .put(mens_basketball, 2)
                .put(mens_volleyball, 3)
                .put(mens_soccer, 2)
                .put(mens_baseball, 9)
                .put(womens_basketball, 4)
                .put(womens_volleyball, 3)
                .put(womens_soccer, 2)
                .put(womens_softball, 7)
                .put(womens_hockey, 3)
                .put(mens_lacrosse, 4)
                .put(womens_lacrosse, 2)

                .build();
        AVERAGE_GAME_LENGTH_MINS = new EnumMapBuilder<SportEnum, Integer>(SportEnum.class)
                .strict()
                .put(default_sport, 360)
                .put(mens_football, 200)
                .put(mens_hockey, 160)
                .put(mens_basketball, 140)
                .put(mens_volleyball, 130)
                .put(mens_soccer, 130)
                .put(mens_baseball, 210)
                .put(womens_basketball, 140)
                .put(womens_volleyball, 130)
                .put(womens_soccer, 130)
                .put(womens_softball, 180)
                .put(womens_hockey, 160)
                .put(mens_lacrosse, 60)
                .put(womens_lacrosse, 60)
                .build();
    }


    /**
     * Drawable resource id from the first constructor argument, returned by getDrawableBackground.
     */
    private int drawableBackground;
    /**
     * String resource id appended after the period number in the period descriptions.
     */
    private int periodDesc;
    /**
     * Drawable resource id returned by getDefaultLogo.
     */
    private int defaultLogo;
    /**
     * Returned by hasTies; true for both soccer, both hockey and both lacrosse constants, and for
     * baseball and softball.
     */
    private boolean ties;


    SportEnum(int drawableBackground, boolean ties, int defaultLogo, int periodDesc) {
        this.drawableBackground = drawableBackground;
        this.ties = ties;
        this.defaultLogo = defaultLogo;
        this.periodDesc = periodDesc;
    }

    public int getAvgGameLengthInMins() {
        return AVERAGE_GAME_LENGTH_MINS.get(this);
    }

    public int getCoachCardPlaceholder() {
        return COACH_CARD_PLACEHOLDERS.get(this);
    }

    public int getCoachDetailPlaceholder() {
        return COACH_DETAIL_PLACEHOLDERS.get(this);
    }

    public int getDefaultLogo() {
        return this.defaultLogo;
    }



    /**
     * Maps an overtime number to a short label. 1 gives OT for every sport, and other numbers give
     * the number followed by OT, such as 2OT. For soccer, any number above 2 gives PK. Zero or a
     * negative number also takes the number-plus-OT form, for example 0OT.
     */
    public String getDescriptionForOvertime(int overtimePeriod) {
        String output;
        if (overtimePeriod == 1) {
            output = "OT";
        } else {
            if (isSoccer()) {
                if (overtimePeriod > 2) {
                    output = "PK";
                } else {
                    output = overtimePeriod + "OT";
                }
            } else {
                output = overtimePeriod + "OT";
            }
        }

        return output;
    }

    public int getDrawableBackground() {
        return this.drawableBackground;
    }

    // view type of the event card used for the given sport
    public static int getEventViewTypeFromSport(String sport) {
        // valueOf throws IllegalArgumentException for an unknown name and NullPointerException for
        // null, unlike getSport, which falls back to default_sport.
        SportEnum s = SportEnum.valueOf(sport);
        // Both genders share a code where both exist, and baseball and softball share 6. Every
        // other constant, including default_sport, hockey, soccer and lacrosse, falls to 8.
        switch (s) {
            case mens_basketball:
            case womens_basketball:
                return 4;
            case mens_football:
                return 5;
            case mens_baseball:
            case womens_softball:
                return 6;
            case mens_volleyball:
            case womens_volleyball:
                return 7;
            default:
                return 8;
        }
    }

    public int getMinNumberOfPeriods() {
        return MIN_NUMBER_OF_PERIODS.get(this);
    }

    /**
     * Turns a numeric period string into a label, and only the last decimal digit is compared with
     * getMinNumberOfPeriods. When that digit is larger, the excess becomes the overtime number:
     * for mens_football "5" gives OT and "6" gives 2OT, and for mens_soccer "4" gives 2OT and "5"
     * gives PK. Otherwise the full number is printed with a suffix picked from that digit, so "2"
     * gives 2nd followed by the period string. Null, empty or non-numeric input is returned
     * unchanged.
     */
    public String getPeriodDesc(Context context, String periodString) {
        try {
            int q = Integer.parseInt(periodString);
            int lastDigit = q % 10;
            // The overtime check runs before the suffix switch, so an overtime label never reads
            // the period string resource.
            if (lastDigit > getMinNumberOfPeriods()) {
                String desc = getDescriptionForOvertime(lastDigit - getMinNumberOfPeriods());
                return desc;
            }

            switch (lastDigit) {
                case 1:
                    return q + "st " + context.getString(periodDesc);
                case 2:
                    return q + "nd " + context.getString(periodDesc);
                case 3:
                    return q + "rd " + context.getString(periodDesc);
                default:
                    return q + "th " + context.getString(periodDesc);
            }
        } catch (NumberFormatException e) {
            return periodString;
        }
    }
    /**
     * Applies the same overtime rule as getPeriodDesc, but the regular label has no suffix or
     * space. Every digit takes the same branch and gives the number directly followed by the
     * period string. For mens_basketball, "3" gives OT and "1" gives 1 followed by the half label.
     */
    public String getPeriodDescBasketball(Context context, String periodString) {
        try {
            int q = Integer.parseInt(periodString);
            int lastDigit = q % 10;
            if (lastDigit > getMinNumberOfPeriods()) {
                String desc = getDescriptionForOvertime(lastDigit - getMinNumberOfPeriods());
                return desc;
            }

            switch (lastDigit) {
                case 1:
                    return q + "" + context.getString(periodDesc);
                case 2:
                    return q + "" + context.getString(periodDesc);
                case 3:
                    return q + "" + context.getString(periodDesc);
                default:
                    return q + "" + context.getString(periodDesc);
            }
        } catch (NumberFormatException e) {
            return periodString;
        }
    }

    /**
     * Skips the overtime check, so every number gets a suffix from its last digit; "5" gives 5th
     * followed by the period string.
     */
    public String getPeriodDescVolleyball(Context context, String periodString) {
        try {
            int q = Integer.parseInt(periodString);
            int lastDigit = q % 10;

            switch (lastDigit) {
                case 1:
                    return q + "st " + context.getString(periodDesc);
                case 2:
                    return q + "nd " + context.getString(periodDesc);
                case 3:
                    return q + "rd " + context.getString(periodDesc);
                default:
                    return q + "th " + context.getString(periodDesc);
            }
        } catch (NumberFormatException e) {
            return periodString;
        }
    }

    public int getPlayerCardPlaceholder() {
        return PLAYER_CARD_PLACEHOLDERS.get(this);
    }

    public int getPlayerDetailPlaceholder() {
        return PLAYER_DETAIL_PLACEHOLDERS.get(this);
    }

    public int getSportBannerPlaceholder() {
        return SPORT_BANNER_PLACEHOLDERS.get(this);
    }

    public int getSportCardPlaceholder() {
        return SPORT_CARD_PLACEHOLDERS.get(this);
    }

    /**
     * Catches any Throwable from valueOf, so null, unknown or differently cased names all give
     * default_sport.
     */
    public static SportEnum getSport(String sport) {
        try {
            return valueOf(sport);
        } catch (Throwable t) {
            return SportEnum.default_sport;
        }
    }


    /**
     * Returns the gendered label for each named sport, and an empty string for default_sport,
     * including names that getSport mapped to it.
     */
    public static String getSportWithGender(Context context, String sport) {
        SportEnum s;
        try {
            s = getSport(sport);
        } catch (Exception e) {
            return "";
        }
        switch (s) {
            case mens_football:
                return context.getString(R.string.mens_football);
            case mens_basketball:
                return context.getString(R.string.mens_basketball);
            case mens_volleyball:
                return context.getString(R.string.mens_volleyball);
            case mens_hockey:
                return context.getString(R.string.mens_hockey);
            case mens_soccer:
                return context.getString(R.string.mens_soccer);
            case mens_baseball:
                return context.getString(R.string.mens_baseball);
            case womens_basketball:
                return context.getString(R.string.womens_basketball);
            case womens_volleyball:
                return context.getString(R.string.womens_volleyball);
            case womens_soccer:
                return context.getString(R.string.womens_soccer);
            case womens_softball:
                return context.getString(R.string.womens_softball);
            case womens_hockey:
                return context.getString(R.string.womens_hockey);
            case mens_lacrosse:
                return context.getString(R.string.mens_lacrosse);
            case womens_lacrosse:
                return context.getString(R.string.womens_lacrosse);
            default:
                return "";
        }
    }

    /**
     * Merges both genders into one label where both exist. Football keeps the mens_football
     * string, baseball and softball keep their gendered strings, and default_sport gives an empty
     * string.
     */
    public static String getSportWithoutGender(Context context, String sport) {
        SportEnum s;
        try {
            s = getSport(sport);
        } catch (Exception e) {
            return "";
        }
        switch (s) {
            case mens_football:
                return context.getString(R.string.mens_football);
            case mens_basketball:
            case womens_basketball:
                return context.getString(R.string.basketball);
            case mens_volleyball:
            case womens_volleyball:
                return context.getString(R.string.volleyball);
            case mens_hockey:
            case womens_hockey:
                return context.getString(R.string.hockey);
            case mens_soccer:
            case womens_soccer:
                return context.getString(R.string.soccer);
            case mens_baseball:
                return context.getString(R.string.mens_baseball);
            case womens_softball:
                return context.getString(R.string.womens_softball);
            case mens_lacrosse:
            case womens_lacrosse:
                return context.getString(R.string.lacrosse);
            default:
                return "";
        }
    }

    public boolean hasTies() {
        return this.ties;
    }

    /**
     * True only for mens_baseball; womens_softball is checked by isSoftball.
     */
    public boolean isBaseball() {
        return this == mens_baseball;
    }

    public boolean isBasketball() {
        return this == mens_basketball || this == womens_basketball;
    }

    public boolean isDefaultSport() {
        return this == default_sport;
    }

    public boolean isFootball() {
        return this == mens_football;
    }

    public boolean isHockey() {
        return this == mens_hockey || this == womens_hockey;
    }

    /**
     * False for default_sport and for every womens constant.
     */
    public boolean isMensTeam() {
        return this == mens_basketball
                || this == mens_football
                || this == mens_hockey
                || this == mens_soccer
                || this == mens_volleyball
                || this == mens_baseball
                || this == mens_lacrosse
                ;
    }

    /**
     * False for baseball, softball, lacrosse and default_sport.
     */
    public boolean isShowPeriodStats() {
        return isVolleyball() || isFootball() || isSoccer() || isBasketball() || isHockey();
    }

    /**
     * getDescriptionForOvertime uses this to switch to the PK label.
     */
    public boolean isSoccer() {
        return this == womens_soccer || this == mens_soccer;
    }

    public boolean isSoftball() {
        return this == womens_softball;
    }

    public boolean isVolleyball() {
        return this == womens_volleyball || this == mens_volleyball;
    }

    public boolean isLacross() {
        return this == mens_lacrosse || this == womens_lacrosse;
    }

}
