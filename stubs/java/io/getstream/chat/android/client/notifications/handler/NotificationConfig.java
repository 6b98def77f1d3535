/*
 * Stand-in for Stream Chat's notification settings: whether push is on and which generators give
 * this device's push tokens.
 */
package io.getstream.chat.android.client.notifications.handler;

import io.getstream.android.push.PushDeviceGenerator;

import java.util.List;

public final class NotificationConfig {
    private final boolean pushNotificationsEnabled;
    private final List<PushDeviceGenerator> pushDeviceGenerators;

    public NotificationConfig(boolean pushNotificationsEnabled, boolean ignorePushMessagesWhenUserOnline,
                              List<PushDeviceGenerator> pushDeviceGenerators) {
        // ignorePushMessagesWhenUserOnline is dropped here; Stream Chat's config keeps it.
        this.pushNotificationsEnabled = pushNotificationsEnabled;
        this.pushDeviceGenerators = pushDeviceGenerators;
    }

    public boolean isPushNotificationsEnabled() {
        return pushNotificationsEnabled;
    }

    public List<PushDeviceGenerator> getPushDeviceGenerators() {
        return pushDeviceGenerators;
    }
}
