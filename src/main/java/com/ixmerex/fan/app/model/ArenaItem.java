/*
 * A Parceler model whose fields stay package-private for Parceler, with a no-argument constructor
 * for it as well. One constructor builds the all-locations entry with a fixed id and no arena; the
 * other copies the id and name from an arena. The Context arguments are not stored.
 */
package com.ixmerex.fan.app.model;

import android.content.Context;

import com.ixmerex.fan.model.realm.Arena;

import org.parceler.Parcel;

/**
 * An entry of the venue list: an arena, or the "all locations" entry (id ALL_LOCATIONS, no arena),
 * with the number of items the screen lists there.
 */
@Parcel
public class ArenaItem {
    /**
     * An item with this id has a null arena.
     */
    static final String ALL_LOCATIONS = "ALL_LOCATIONS";

    String id;
    String name;
    int childCount;
    Arena arena;

    /**
     * Used by Parceler when it rebuilds the item.
     */
    ArenaItem() {
    }

    /**
     * arena stays null for this entry.
     */
    public ArenaItem(Context context, String name, int childCount) {
        this.id = ALL_LOCATIONS;
        this.name = name;
        this.childCount = childCount;
    }

    public ArenaItem(Context context, Arena arena, int childCount) {
        this.id = arena.getId();
        this.name = arena.getName();
        this.childCount = childCount;
        this.arena = arena;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getChildCount() {
        return childCount;
    }

    public Arena getArena() {
        return arena;
    }
}
