/*
 * Lists the kinds of content screen and card and gives each the shared behaviour for opening it,
 * handling its toolbar and announcing it. Only EVENTS carries a child class; every other constant
 * passes null through the no-argument constructor. Constant order matters because getId returns
 * the ordinal as a list view type.
 */
package com.ixmerex.fan.app.model;

import android.app.Activity;
import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.activity.MainActivity;
import com.ixmerex.fan.app.activity.team.TeamHostFragment;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.app.utils.AccessibilityUtils;
import com.ixmerex.fan.model.AppContext;
import com.ixmerex.fan.model.realm.Event;
import com.ixmerex.fan.thirdpartysdks.CueHelper;
import com.google.common.base.Strings;

/**
 * The kinds of content screen and card. A screen that lists items per venue names their class.
 */
public enum ViewType {
    HOME,
    EVENTS(Event.class),
    GAME,
    ACT,
    TEAMS,
    TEAM,
    NEWS,
    PLACES,
    PLACE,
    MAP,
    ON_DEMAND_VIDEO,
    DETAIL_GUIDE,
    DETAIL_GUIDES,
    CUE,
    TOURNAMENT,
    PROMOTION;

    private final Class<?> childClass;

    ViewType() {
        // Delegates so childClass is assigned in one place, null by default.
        this(null);
    }

    ViewType(Class<?> childClass) {
        this.childClass = childClass;
    }

    /**
     * The list view type of a card of this kind.
     */
    public int getId() {
        // Tied to declaration order, so inserting or reordering constants changes the id of every
        // later constant.
        return ordinal();
    }

    /**
     * The class of the items this screen lists, counted per arena in the venue menu; null when it
     * lists none.
     */
    public Class<?> getChildClass() {
        return childClass;
    }

    /**
     * Opens the screen for the context; with a tapped card view it opens from the card's place. A team
     * (or the teams card of a school with one team, which carries that team's id) opens the team
     * screen itself, and Cue its light show, as the More menu does; the other types open in
     * activityClass.
     */
    public void launchActivity(Context context, AppContext appContext, View v, Class<? extends MainActivity> activityClass) {
        // && binds tighter than ||, so TEAM always takes this branch, and TEAMS only when the
        // context has an id and the data service finds a team for it; the context is cast, so it
        // must be a NavigationActivity here.
        if (this == TEAM || this == TEAMS && appContext.getId() != null && App.dataService().fetchTeam(appContext.getId()) != null) {
            ((NavigationActivity) context).navigateToNewScreen(appContext, TeamHostFragment.class);
        } else if (this == CUE) {
            // The context is cast to Activity here, so CUE needs an activity context.
            CueHelper.OpenCue((Activity) context, App.dataService().fetchCueConfig(), "-1");
        } else if (v == null) {
            // Without a tapped view there is nothing to start from, so the plain launch is used.
            MainActivity.launch(context, appContext, activityClass);
        } else {
            MainActivity.launch(context, appContext, v, activityClass);
        }
    }

    /**
     * No content screen has a toolbar menu of its own; the up button goes back.
     */
    public boolean processToolbarMenuSelection(MainActivity activity, AppContext appContext, MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Back goes through the activity returned by getActivity, and true marks the item as
            // handled; any other item returns false so something else can handle it.
            activity.getActivity().onBackPressed();
            return true;
        }
        return false;
    }

    /**
     * Announces the screen's title, or its card's, to accessibility services.
     */
    public void doAccessibilityAnnouncement(Context context, AppContext appContext) {
        String title = appContext.getTitle();
        // An empty screen title falls back to the current card's title when a card is set.
        if (Strings.isNullOrEmpty(title) && appContext.getCurrentCard() != null) {
            title = appContext.getCurrentCard().getTitle();
        }
        // Nothing is announced when both titles are null or empty.
        if (!Strings.isNullOrEmpty(title)) {
            AccessibilityUtils.doAnnoucement(context, title);
        }
    }
}
