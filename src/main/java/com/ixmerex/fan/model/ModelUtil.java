/*
 * Stateless static helpers shared by screens and models. They turn nullable values and scores into
 * text and do epoch arithmetic in seconds with Joda-Time in the device's zone. They also check
 * games, count volleyball timeouts, build a penalty-score span, convert lists and JSON, and test
 * for a debuggable build.
 */
package com.ixmerex.fan.model;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import com.google.common.base.Strings;
import com.ixmerex.fan.app.model.ArenaItem;
import com.ixmerex.fan.model.realm.Game;
import com.ixmerex.fan.model.realm.PeriodStat;
import com.ixmerex.fan.model.realm.RealmInteger;
import com.ixmerex.fan.model.realm.StatType;
import com.ixmerex.fan.model.realm.TimeoutsRemaining;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Conversions between the stored models and what the screens show. Epochs are in seconds.
 */
public class ModelUtil {
    /**
     * Used timeouts are this number minus the remaining count: 1 remaining gives 1 used, and 0
     * remaining gives 2.
     */
    private static final int VOLLEYBALL_TIMEOUTS_PER_SET = 2;

    /** The value as text; "" for null. */
    public static String valueOf(Object value) {
        return value == null ? "" : value.toString();
    }

    /** A score as text; "" for none, and for a negative score unless negatives are allowed. */
    public static String valueOf(Integer score, boolean allowNegative) {
        // A score of -1 gives "" when allowNegative is false and "-1" when it is true; 0 always
        // gives "0".
        return score == null || (score < 0 && !allowNegative) ? "" : score.toString();
    }

    public static long epochToMillis(long epoch) {
        // Converts seconds to milliseconds: 90 becomes 90000.
        return epoch * 1000L;
    }

    /** The epoch of the start of today, local time. */
    public static long todayAtMidnightEpoch() {
        // Dividing by 1000 turns the milliseconds into the epoch seconds used throughout.
        return DateTime.now().withTimeAtStartOfDay().getMillis() / 1000L;
    }

    /** The epoch of 11:59 pm local time, the given number of days after today. */
    public static long dayOffsetFromTodayAt1159pm(int days) {
        // A count of 0 gives tonight at 23:59, 1 gives tomorrow's, and a negative count gives a
        // past day; seconds and milliseconds are zeroed.
        return DateTime.now().withTimeAtStartOfDay().plusDays(days).withTime(23, 59, 0, 0).getMillis() / 1000L;
    }

    /**
     * Whether a game is at a neutral site: of a regular game exactly one side is the school's team (has
     * a team id); a neutral game has both sides or neither. False for no game.
     */
    public static boolean isNeutralVenue(Game game) {
        // Compares whether each id is empty: both empty or both set gives true, and exactly one
        // set gives false.
        return game != null && Strings.isNullOrEmpty(game.getHomeTeamId()) == Strings.isNullOrEmpty(game.getAwayTeamId());
    }

    /** The period under way: the last of the list, or null for none. */
    public static PeriodStat getCurrentPeriodStats(List<PeriodStat> periods) {
        return periods == null || periods.isEmpty() ? null : periods.get(periods.size() - 1);
    }

    /**
     * The timeouts each side has used in the current volleyball set: TEAM for the home side, OPPONENT for
     * the visitor; a side whose count is unknown is left out, and null when the game has no count at all.
     */
    public static Map<StatType, Integer> getTimeouts(Game game) {
        // The game itself must not be null; only its state, its volleyball part and the timeout
        // counts are checked.
        if (game.getGameState() == null || game.getGameState().getVolleyball() == null
                || game.getGameState().getVolleyball().getTimeoutsRemaining() == null) {
            return null;
        }
        TimeoutsRemaining remaining = game.getGameState().getVolleyball().getTimeoutsRemaining();
        // EnumMap iterates its keys in the enum's declared order.
        Map<StatType, Integer> timeouts = new EnumMap<>(StatType.class);
        if (remaining.getHomeTeamTimeoutsRemaining() != null) {
            timeouts.put(StatType.TEAM, VOLLEYBALL_TIMEOUTS_PER_SET - remaining.getHomeTeamTimeoutsRemaining());
        }
        if (remaining.getAwayTeamTimeoutsRemaining() != null) {
            timeouts.put(StatType.OPPONENT, VOLLEYBALL_TIMEOUTS_PER_SET - remaining.getAwayTeamTimeoutsRemaining());
        }
        return timeouts;
    }

    /** A soccer score with the penalty shootout score after it, smaller: "2 (4)". */
    public static Spanned formatPenaltyScore(String score, String shootoutScore) {
        SpannableStringBuilder text = new SpannableStringBuilder(score);
        int start = text.length();
        text.append(" (").append(shootoutScore).append(")");
        // The span starts right after the score: for "2" and "4" it covers " (4)", characters 1 to
        // 5, at 60% size.
        text.setSpan(new RelativeSizeSpan(0.6f), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    public static List<Integer> toList(List<RealmInteger> values) {
        List<Integer> list = new ArrayList<>();
        // A null list gives an empty list, never null.
        if (values != null) {
            for (RealmInteger value : values) {
                list.add(value.getValue());
            }
        }
        return list;
    }

    /** The item of the list with the given id, or null. */
    public static ArenaItem findArenaItemById(List<ArenaItem> items, String id) {
        // The list must not be null. With duplicate ids the first match wins, and a null id
        // matches an item whose id is null.
        for (ArenaItem item : items) {
            if (Objects.equals(item.getId(), id)) {
                return item;
            }
        }
        return null;
    }

    /** The JSON object a string holds, or the fallback when it holds none. */
    public static JSONObject getJson(JSONObject fallback, String json) {
        if (Strings.isNullOrEmpty(json)) {
            return fallback;
        }
        try {
            // Text that is not a JSON object, such as "[1]" or "abc", throws here and yields the
            // fallback.
            return new JSONObject(json);
        } catch (JSONException e) {
            return fallback;
        }
    }

    /** Debug mode (the settings screen's debug switch) is offered in debuggable builds only. */
    public static boolean debugModeOn(Context context) {
        // Tests the FLAG_DEBUGGABLE bit in the application's flags.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
