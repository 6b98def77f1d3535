/*
 * Adds a chosen section number and its label to an arena entry. The child count is always 0, and
 * both new fields are fixed at construction.
 */
package com.ixmerex.fan.app.model;

import android.content.Context;

import com.ixmerex.fan.model.realm.Arena;

/**
 * A venue entry of the venue picker, with the seating section chosen there and its label.
 */
public class ArenaItemWithSection extends ArenaItem {
    private final int section;
    private final String sectionLabel;

    public ArenaItemWithSection(Context context, Arena arena, int section, String sectionLabel) {
        // The child count is fixed at 0 for picker entries.
        super(context, arena, 0);
        this.section = section;
        this.sectionLabel = sectionLabel;
    }

    public int getSection() {
        return section;
    }

    public String getSectionLabel() {
        return sectionLabel;
    }
}
