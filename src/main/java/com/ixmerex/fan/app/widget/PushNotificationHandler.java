package com.ixmerex.fan.app.widget;

import android.os.Bundle;

import com.ixmerex.fan.app.activity.ContentActivity;
import com.ixmerex.fan.app.activity.EventDetailActivity;
import com.ixmerex.fan.app.activity.InternalWebView;
import com.ixmerex.fan.app.activity.team.TeamHostFragment;
import com.ixmerex.fan.app.model.ViewType;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.model.AppContext;
import com.ixmerex.fan.model.realm.Act;
import com.ixmerex.fan.model.realm.Game;
import com.google.common.base.Strings;

import org.json.JSONObject;

/**
 * Queues the screen an opened push notification points to; NavigationActivity opens it when it
 * resumes, after switching to the notification's school if that is another one. The data names
 * the item by "type" (EVENT, ACT, PROMOTION or TEAM) and "id", or gives a "url" (with its
 * "title"), and the school by "school_id".
 */
public class PushNotificationHandler {

    public void handle(JSONObject data) {
        String id = data.optString("id");
        String url = data.optString("url");
        Bundle args = new Bundle();
        String schoolId = data.optString("school_id");
        if (!Strings.isNullOrEmpty(schoolId)) {
            args.putString("SCHOOL_ID", schoolId);
        }
        switch (data.optString("type")) {
            case "EVENT":
                NavigationActivity.HandlePushNotification(new AppContext(ViewType.GAME, id, Game.class.getName()), EventDetailActivity.class, args);
                break;
            case "ACT":
                NavigationActivity.HandlePushNotification(new AppContext(ViewType.ACT, id, Act.class.getName()), EventDetailActivity.class, args);
                break;
            case "PROMOTION":
                AppContext promotion = new AppContext(ViewType.PROMOTION);
                promotion.setId(id);
                NavigationActivity.HandlePushNotification(promotion, ContentActivity.class, args);
                break;
            case "TEAM":
                args.putString(TeamHostFragment.TEAM_ID, id);
                NavigationActivity.HandlePushNotification(null, TeamHostFragment.class, args);
                break;
            default:
                if (!Strings.isNullOrEmpty(url)) {
                    args.putString(InternalWebView.URL, url);
                    args.putString(InternalWebView.TITLE, data.optString("title"));
                    NavigationActivity.HandlePushNotification(null, InternalWebView.class, args);
                }
        }
    }
}
