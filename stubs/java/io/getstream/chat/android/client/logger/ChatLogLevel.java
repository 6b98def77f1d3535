/*
 * Stand-in for Stream Chat's log level; the in-memory client logs nothing.
 */
package io.getstream.chat.android.client.logger;

public enum ChatLogLevel {
    /**
     * Only NOTHING exists here; Stream Chat also has ALL, DEBUG, WARN and ERROR.
     */
    NOTHING
}
