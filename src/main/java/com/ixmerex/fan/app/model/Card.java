/*
 * A Parceler model for one home screen card, with package-private fields and a no-argument
 * constructor. The general constructor sets the view type, order, title, subtitle and id. The
 * place constructor delegates to it with a null subtitle, then adds the place subtype. Its Context
 * argument is not stored. Only the title and id can change after construction.
 */
package com.ixmerex.fan.app.model;

import android.content.Context;

import com.ixmerex.fan.model.PlaceSubTypeEnum;

import org.parceler.Parcel;

/**
 * A home screen card: what it opens (view type and id), its title and its place in the home screen
 * order. Place cards also carry the kind of place they list.
 */
@Parcel
public class Card {
    ViewType viewType;
    int homeScreenOrder;
    String title;
    String subtitle;
    String id;
    PlaceSubTypeEnum placeSubTypeEnum;

    /**
     * Used by Parceler when it rebuilds the card.
     */
    public Card() {
    }

    public Card(ViewType viewType, int homeScreenOrder, String title, String subtitle, String id) {
        this.viewType = viewType;
        this.homeScreenOrder = homeScreenOrder;
        this.title = title;
        this.subtitle = subtitle;
        this.id = id;
    }

    /**
     * The argument order differs from the general constructor: id comes before title.
     */
    public Card(ViewType viewType, int homeScreenOrder, PlaceSubTypeEnum placeSubTypeEnum, Context context, String id, String title) {
        // Place cards have no subtitle.
        this(viewType, homeScreenOrder, title, null, id);
        this.placeSubTypeEnum = placeSubTypeEnum;
    }

    public ViewType getViewType() {
        return viewType;
    }

    public int getHomeScreenOrder() {
        return homeScreenOrder;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public PlaceSubTypeEnum getPlaceSubTypeEnum() {
        return placeSubTypeEnum;
    }
}
