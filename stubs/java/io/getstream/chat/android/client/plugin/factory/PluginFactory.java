/*
 * Stand-in for Stream Chat's plugin factory type, as ChatClient.Builder.withPlugins takes it.
 */
package io.getstream.chat.android.client.plugin.factory;

public interface PluginFactory {
}
