/*
 * Routes a Relationship deep link to a screen: appContextFor maps the link's type to an
 * AppContext, and handleDeepLink picks how to open it. Trivia goes to the tab shell, games and
 * acts to EventDetailActivity, and anything else through its view type's launchActivity into
 * ContentActivity. Unknown types are only logged.
 */
package com.ixmerex.fan.app.utils;

import android.app.Activity;
import android.view.View;

import com.ixmerex.fan.app.activity.ContentActivity;
import com.ixmerex.fan.app.activity.EventDetailActivity;
import com.ixmerex.fan.app.activity.trivia.TriviaHostFragment;
import com.ixmerex.fan.app.model.ViewType;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.model.AppContext;
import com.ixmerex.fan.model.realm.Act;
import com.ixmerex.fan.model.realm.Game;
import com.ixmerex.fan.model.rewards.fragments.Relationship;

import java.util.Locale;

import logging.Logger;

/**
 * Opens what a deep link (a reference to a backend item: type, id, title) points at; a trivia game
 * (TRIVIA_GAME) opens its quiz in the tab shell.
 */
public class DeepLinkUtil {

    public static void handleDeepLink(Activity activity, View view, Relationship link) {
        // Computed before the trivia check; for a trivia link its result is not used.
        AppContext appContext = appContextFor(link);
        // Compared ignoring case, so "trivia_game" also opens the quiz. The quiz context carries
        // only the id, and activity must be a NavigationActivity.
        if (link.getType().equalsIgnoreCase("TRIVIA_GAME")) {
            AppContext quiz = new AppContext();
            quiz.setId(link.getId());
            ((NavigationActivity) activity).navigateToNewScreen(quiz, TriviaHostFragment.class);
        } else if (appContext == null) {
            Logger.log("Deep link of unknown type %s", link.getType());
        } else if (appContext.getViewType() == ViewType.GAME || appContext.getViewType() == ViewType.ACT) {
            EventDetailActivity.launch(activity, appContext);
        } else {
            appContext.getViewType().launchActivity(activity, appContext, view, ContentActivity.class);
        }
    }

    /**
     * The screen a link opens: a game ("EVENT") or an act its event detail, an arena the list of its
     * places, any other type the content screen of the view type of that name, with the item's id and
     * title; null for a type no screen shows.
     */
    static AppContext appContextFor(Relationship link) {
        // Locale.US keeps upper-casing independent of the device language, so "event" always
        // becomes "EVENT" and can match the enum names below.
        String type = link.getType().toUpperCase(Locale.US);
        if (type.equals("EVENT") || type.equals("ACT")) {
            boolean game = type.equals("EVENT");
            // Event and act contexts carry the model class name and no title, because this return
            // skips the title step below.
            return new AppContext(game ? ViewType.GAME : ViewType.ACT, link.getId(), (game ? Game.class : Act.class).getName());
        }
        AppContext appContext = new AppContext();
        if (type.equals("ARENA")) {
            appContext.setViewType(ViewType.PLACES);
            // An arena link opens PLACES filtered by the arena: its id goes in parentId, not id.
            appContext.setParentId(link.getId());
        } else {
            try {
                // Any other type must equal a ViewType name after upper-casing, e.g. "places"
                // gives PLACES with the link's id. A name with no constant makes valueOf throw,
                // and the method returns null.
                appContext.setViewType(ViewType.valueOf(type));
            } catch (IllegalArgumentException e) {
                return null;
            }
            appContext.setId(link.getId());
        }
        appContext.setTitle(link.getTitle());
        return appContext;
    }
}
