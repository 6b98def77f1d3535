package com.ixmerex.fan.app.utils;

import android.app.Activity;
import android.view.View;

import com.ixmerex.fan.app.activity.ContentActivity;
import com.ixmerex.fan.app.activity.EventDetailActivity;
import com.ixmerex.fan.app.model.ViewType;
import com.ixmerex.fan.model.AppContext;
import com.ixmerex.fan.model.realm.Act;
import com.ixmerex.fan.model.realm.Game;
import com.ixmerex.fan.model.rewards.fragments.Relationship;

import java.util.Locale;

import logging.Logger;

/**
 * Opens what a deep link (a reference to a backend item: type, id, title) points at.
 */
public class DeepLinkUtil {

    /**
     * A game ("EVENT") or an act opens in the event detail screen; an arena opens the list of its
     * places; any other type opens the content screen of the view type of that name with the item's
     * id and title. Unknown types are logged and ignored.
     */
    public static void handleDeepLink(Activity activity, View view, Relationship link) {
        String type = link.getType().toUpperCase(Locale.US);
        switch (type) {
            case "EVENT":
                EventDetailActivity.launch(activity, new AppContext(ViewType.GAME, link.getId(), Game.class.getName()));
                return;
            case "ACT":
                EventDetailActivity.launch(activity, new AppContext(ViewType.ACT, link.getId(), Act.class.getName()));
                return;
        }
        AppContext appContext = new AppContext();
        if (type.equals("ARENA")) {
            appContext.setViewType(ViewType.PLACES);
            appContext.setParentId(link.getId());
        } else {
            try {
                appContext.setViewType(ViewType.valueOf(type));
            } catch (IllegalArgumentException e) {
                Logger.log("Deep link of unknown type %s", type);
                return;
            }
            appContext.setId(link.getId());
        }
        appContext.setTitle(link.getTitle());
        appContext.getViewType().launchActivity(activity, appContext, view, ContentActivity.class);
    }
}
