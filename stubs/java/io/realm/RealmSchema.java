/*
 * Stand-in for Realm Java's io.realm.RealmSchema, only so that the generated proxies compile: the in-memory
 * store never creates proxies, so this body is trivial and never runs.
 */
package io.realm;

import io.realm.internal.ColumnInfo;

class RealmSchema {

    /**
     * Always null here, unlike Realm, which returns the class's column info.
     */
    ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        return null;
    }
}
