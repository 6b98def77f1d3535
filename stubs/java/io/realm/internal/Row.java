/*
 * Stand-in for Realm Java's io.realm.internal.Row, only so that the generated proxies compile (the in-memory
 * store never creates proxies or rows).
 */
package io.realm.internal;

public interface Row {

    long getObjectKey();

    Table getTable();

    boolean isNull(long columnKey);

    boolean isNullLink(long columnKey);

    String getString(long columnKey);

    boolean getBoolean(long columnKey);

    long getLong(long columnKey);

    long getLink(long columnKey);

    void setNull(long columnKey);

    void setString(long columnKey, String value);

    void setBoolean(long columnKey, boolean value);

    void setLong(long columnKey, long value);

    void setLink(long columnKey, long value);

    void nullifyLink(long columnKey);
}
