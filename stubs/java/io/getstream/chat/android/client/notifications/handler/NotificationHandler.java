/*
 * Stand-in for Stream Chat's notification handler type.
 */
package io.getstream.chat.android.client.notifications.handler;

public interface NotificationHandler {
}
