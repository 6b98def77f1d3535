/*
 * Maps the inning-progress word from live game state to a display word and an optional arrow
 * drawable; an icon of 0 means no arrow.
 */
package com.ixmerex.fan.model;

import com.ixmerex.fan.R;

/**
 * Where a baseball or softball inning stands, as the live game state names it (case ignored).
 * TOP and BOTTOM carry the arrow drawn beside the inning (up, down); MIDDLE and END are breaks,
 * written before the inning instead.
 */
public enum InningProgress {
    TOP("Top", R.drawable.mtrl_ic_arrow_drop_up),
    BOTTOM("Bottom", R.drawable.mtrl_ic_arrow_drop_down),
    MIDDLE("Middle", 0),
    END("End", 0);

    private final String value;
    private final int icon;

    InningProgress(String value, int icon) {
        this.value = value;
        this.icon = icon;
    }

    /** The progress named by the game state, or null when it names none. */
    public static InningProgress getValue(String progress) {
        // Matches the constant's name, not its display word, and ignores case: "top" and "TOP"
        // both give TOP. Null or an unknown word matches nothing and gives null.
        for (InningProgress inningProgress : values()) {
            if (inningProgress.name().equalsIgnoreCase(progress)) {
                return inningProgress;
            }
        }
        return null;
    }

    /**
     * The display word, capitalised as it is shown.
     */
    public String getValue() {
        return value;
    }

    public int getIcon() {
        return icon;
    }
}
