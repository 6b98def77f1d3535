/*
 * Stand-in for Stream Chat's filter: whether a channel is one the query asks for.
 */
package io.getstream.chat.android.models;

public interface FilterObject {
    boolean matches(Channel channel);
}
