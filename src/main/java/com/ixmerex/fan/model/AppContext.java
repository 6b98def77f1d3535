/*
 * A parcelable description of a screen to open: a view type plus an optional item id, class name,
 * parent id, sport, sub-tab, title, place kind, card and extra arguments. Callers build it with
 * one of the constructors and fill the rest with setters. The receiving screen reads it back with
 * the getters, and any field not set stays null.
 */
package com.ixmerex.fan.model;

import android.os.Bundle;

import com.ixmerex.fan.app.model.Card;
import com.ixmerex.fan.app.model.ViewType;

import org.parceler.Parcel;

/**
 * What a content screen shows: its view type and, where it has one, the id of the item, its parent
 * and sport. Travels to the screen through Parcels.wrap under the "appContext" key.
 */
@Parcel
public class AppContext {
    ViewType viewType;
    String id;
    /**
     * Has no setter, so only the three-argument constructor sets it.
     */
    String className;
    String parentId;
    String sport;
    String activeSubTab;
    String title;
    PlaceSubTypeEnum placeSubTypeEnum;
    Card currentCard;
    Bundle arguments;

    /**
     * Parceler uses this no-argument constructor to rebuild the object when it is unwrapped.
     */
    public AppContext() {
    }

    public AppContext(ViewType viewType) {
        this.viewType = viewType;
    }

    public AppContext(ViewType viewType, String id, String className) {
        this.viewType = viewType;
        this.id = id;
        this.className = className;
    }

    public ViewType getViewType() {
        return viewType;
    }

    public void setViewType(ViewType viewType) {
        this.viewType = viewType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClassName() {
        return className;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getSport() {
        return sport;
    }

    public void setSport(String sport) {
        this.sport = sport;
    }

    public String getActiveSubTab() {
        return activeSubTab;
    }

    public void setActiveSubTab(String activeSubTab) {
        this.activeSubTab = activeSubTab;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public PlaceSubTypeEnum getPlaceSubTypeEnum() {
        return placeSubTypeEnum;
    }

    public void setPlaceSubTypeEnum(PlaceSubTypeEnum placeSubTypeEnum) {
        this.placeSubTypeEnum = placeSubTypeEnum;
    }

    public Card getCurrentCard() {
        return currentCard;
    }

    public void setCurrentCard(Card currentCard) {
        this.currentCard = currentCard;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }
}
