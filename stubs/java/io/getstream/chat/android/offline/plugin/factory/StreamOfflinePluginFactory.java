/*
 * Stand-in for Stream Chat's offline plugin. The stand-in client keeps everything in memory, so
 * there is no database for it to add.
 */
package io.getstream.chat.android.offline.plugin.factory;

import android.content.Context;

import io.getstream.chat.android.client.plugin.factory.PluginFactory;

public final class StreamOfflinePluginFactory implements PluginFactory {
    /**
     * Does nothing, unlike Stream Chat's offline plugin, which stores channels and messages in a
     * local database.
     */
    public StreamOfflinePluginFactory(Context context) {
    }
}
