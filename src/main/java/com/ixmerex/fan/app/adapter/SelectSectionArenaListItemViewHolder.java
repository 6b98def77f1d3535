/*
 * Adds nothing to ArenaListItemViewHolder; its public View constructor lets ArenaListAdapter
 * create it by reflection.
 */
package com.ixmerex.fan.app.adapter;

import android.view.View;

/**
 * A row of the venue picker (layout list_item_arena_select): the venue's name and a checkmark.
 */
public class SelectSectionArenaListItemViewHolder extends ArenaListItemViewHolder {

    public SelectSectionArenaListItemViewHolder(View itemView) {
        super(itemView);
    }
}
