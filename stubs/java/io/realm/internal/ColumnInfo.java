/*
 * Stand-in for Realm Java's io.realm.internal.ColumnInfo, only so that the generated proxies compile: the
 * in-memory store never creates proxies, so these bodies are trivial and never run.
 */
package io.realm.internal;

public abstract class ColumnInfo {

    protected ColumnInfo(int mapSize) {
    }

    protected ColumnInfo(ColumnInfo src, boolean mutable) {
    }

    /**
     * Always 0 here; Realm returns the new column's key.
     */
    protected final long addColumnDetails(String javaName, String internalName, OsObjectSchemaInfo objectSchemaInfo) {
        return 0;
    }

    protected abstract ColumnInfo copy(boolean mutable);

    protected abstract void copy(ColumnInfo src, ColumnInfo dst);
}
