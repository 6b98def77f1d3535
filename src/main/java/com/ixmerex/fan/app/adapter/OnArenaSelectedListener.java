/*
 * Extends OnSelectedListener so ArenaListAdapter can hold either listener in one field.
 */
package com.ixmerex.fan.app.adapter;

/**
 * A venue picked in the venue list, reported by its position in the list.
 */
public interface OnArenaSelectedListener extends OnSelectedListener {
    void onArenaSelected(int arenaId);
}
