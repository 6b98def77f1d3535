/*
 * Stand-in for Realm Java's io.realm.RealmObject: the base class of the app's stored models. Objects stay
 * plain Java objects; the in-memory store (Realm) keeps them by their primary key. Only a generated proxy
 * counts as managed, and the store never creates one.
 */
package io.realm;

import io.realm.internal.RealmObjectProxy;

public abstract class RealmObject implements RealmModel {

    public static boolean isManaged(RealmModel object) {
        return object instanceof RealmObjectProxy;
    }

    public static boolean isValid(RealmModel object) {
        return object != null;
    }

    public static boolean isFrozen(RealmModel object) {
        return false;
    }
}
