/*
 * Stand-in for Realm Java's io.realm.internal.OsSharedRealm, only so that the generated proxies compile: the
 * in-memory store never creates proxies, so this body is trivial and never runs.
 */
package io.realm.internal;

public class OsSharedRealm {

    /**
     * Always null, unlike Realm's version ID.
     */
    public Object getVersionID() {
        return null;
    }
}
