/*
 * Stand-in for Realm Java's io.realm.RealmModel (Realm's engine is native and cannot load on a plain JVM):
 * the marker of a class the in-memory store keeps.
 */
package io.realm;

public interface RealmModel {
}
