/*
 * Stand-in for Stream Chat's notification handler factory. With no chat server no push message ever
 * arrives, so the handler it gives has nothing to show and the intent builder is never asked.
 */
package io.getstream.chat.android.client.notifications.handler;

import android.content.Context;
import android.content.Intent;

import io.getstream.chat.android.models.Channel;
import io.getstream.chat.android.models.Message;

import kotlin.jvm.functions.Function2;

public final class NotificationHandlerFactory {
    private NotificationHandlerFactory() {
    }

    public static NotificationHandler createNotificationHandler(Context context, NotificationConfig config,
            Function2<Message, Channel, Intent> newMessageIntent) {
        return new NotificationHandler() {
        };
    }
}
