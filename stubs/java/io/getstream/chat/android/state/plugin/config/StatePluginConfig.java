/*
 * Stand-in for Stream Chat's state plugin settings (background sync, user presence); with no server
 * there is nothing to sync or to be present to.
 */
package io.getstream.chat.android.state.plugin.config;

public final class StatePluginConfig {
    /**
     * Both flags are ignored, while in Stream Chat they turn on background sync and user presence.
     */
    public StatePluginConfig(boolean backgroundSyncEnabled, boolean userPresence) {
    }
}
