/*
 * ArenaListAdapter and SportListAdapter call onSelected after a tap, once the tapped row is marked
 * checked.
 */
package com.ixmerex.fan.app.adapter;

import com.ixmerex.fan.app.model.FilterType;

/**
 * A row picked in one of the venue menu's lists: its position, its key (team, sport or arena id)
 * and the filter it stands for.
 */
public interface OnSelectedListener {
    void onSelected(int position, String key, FilterType filterType);
}
