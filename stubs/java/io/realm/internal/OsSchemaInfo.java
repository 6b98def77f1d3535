/*
 * Stand-in for Realm Java's io.realm.internal.OsSchemaInfo, only so that the generated proxies compile: the
 * in-memory store never creates proxies, so this body is trivial and never runs.
 */
package io.realm.internal;

public class OsSchemaInfo {

    /**
     * Always null here, not the class's schema.
     */
    public OsObjectSchemaInfo getObjectSchemaInfo(String className) {
        return null;
    }
}
