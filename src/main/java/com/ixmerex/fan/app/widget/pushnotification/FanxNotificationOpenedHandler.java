/*
 * Handles a tap on a push notification. With extra data, it logs the notification's fields and
 * passes the data to PushNotificationHandler before any activity starts. It then always starts an
 * activity to bring the app forward.
 */
package com.ixmerex.fan.app.widget.pushnotification;

import android.content.Context;
import android.content.Intent;

import com.ixmerex.fan.app.activity.SplashActivity;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.app.widget.PushNotificationHandler;
import com.ixmerex.fan.service.RemoteLogger;

import org.json.JSONObject;

import push.PushClickListener;

/**
 * Runs when the user opens a push notification: logs it, queues the screen it points to and
 * brings the app to the front (through the splash screen when the app is not running).
 */
public class FanxNotificationOpenedHandler implements PushClickListener {
    private final Context context;

    public FanxNotificationOpenedHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(JSONObject additionalData) {
        // Without extra data nothing is logged or handled, but the app is still opened.
        if (additionalData != null) {
            // optString with a null fallback logs null for any key the payload lacks.
            RemoteLogger.logPushNotificationOpened(RemoteLogger.RemoteLogEvent.push_notification_opened,
                    additionalData.optString("action", null), additionalData.optString("id", null),
                    additionalData.optString("title", null), additionalData.optString("type", null),
                    additionalData.optString("url", null));
            new PushNotificationHandler().handle(additionalData);
        }
        // A non-null NavigationActivity.INSTANCE is taken to mean the app is running; otherwise
        // the app starts from SplashActivity.
        Intent intent = new Intent(context, NavigationActivity.INSTANCE != null ? NavigationActivity.class : SplashActivity.class);
        // NEW_TASK is required to start an activity from a non-activity context; SINGLE_TOP reuses
        // an instance already on top instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
