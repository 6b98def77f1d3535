/*
 * Stand-in for Realm Java's io.realm.RealmObject: the base class of the app's stored models. Objects stay
 * plain Java objects; the in-memory store (Realm) keeps them by their primary key.
 */
package io.realm;

public abstract class RealmObject implements RealmModel {
}
