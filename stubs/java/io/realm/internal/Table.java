/*
 * Stand-in for Realm Java's io.realm.internal.Table, only so that the generated proxies compile: the in-memory
 * store never creates proxies, so these bodies are trivial and never run.
 */
package io.realm.internal;

public class Table {

    /**
     * Always null; Realm's Table returns its name.
     */
    public String getName() {
        return null;
    }

    /**
     * Always 0 here, not a native pointer.
     */
    public long getNativePtr() {
        return 0;
    }

    /**
     * This and the other setters below store nothing, unlike Realm's.
     */
    public void setNull(long columnKey, long objKey, boolean isDefault) {
    }

    public void setString(long columnKey, long objKey, String value, boolean isDefault) {
    }

    public void setBoolean(long columnKey, long objKey, boolean value, boolean isDefault) {
    }

    public void setLong(long columnKey, long objKey, long value, boolean isDefault) {
    }

    public void setLink(long columnKey, long objKey, long value, boolean isDefault) {
    }

    public static void nativeSetNull(long nativeTablePtr, long columnKey, long objKey, boolean isDefault) {
    }

    public static void nativeSetString(long nativeTablePtr, long columnKey, long objKey, String value, boolean isDefault) {
    }

    public static void nativeSetBoolean(long nativeTablePtr, long columnKey, long objKey, boolean value, boolean isDefault) {
    }

    public static void nativeSetLong(long nativeTablePtr, long columnKey, long objKey, long value, boolean isDefault) {
    }

    public static void nativeSetLink(long nativeTablePtr, long columnKey, long objKey, long value, boolean isDefault) {
    }

    public static void nativeNullifyLink(long nativeTablePtr, long columnKey, long objKey) {
    }
}
