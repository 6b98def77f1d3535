/*
 * Stand-in for Realm Java's io.realm.internal.OsObject, only so that the generated proxies compile: the
 * in-memory store never creates proxies, so this body is trivial and never runs.
 */
package io.realm.internal;

public class OsObject {

    /**
     * Creates nothing and always returns 0, unlike Realm.
     */
    public static long createRow(Table table) {
        return 0;
    }
}
