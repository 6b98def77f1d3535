/*
 * Stand-in for Stream Chat's state plugin. The stand-in client holds the channel state itself.
 */
package io.getstream.chat.android.state.plugin.factory;

import android.content.Context;

import io.getstream.chat.android.client.plugin.factory.PluginFactory;
import io.getstream.chat.android.state.plugin.config.StatePluginConfig;

public final class StreamStatePluginFactory implements PluginFactory {
    /**
     * Ignores both arguments, unlike Stream Chat's state plugin factory.
     */
    public StreamStatePluginFactory(StatePluginConfig config, Context context) {
    }
}
