/*
 * Stand-in for Realm Java's io.realm.RealmFieldType: the column types the generated proxies name.
 */
package io.realm;

public enum RealmFieldType {
    INTEGER, BOOLEAN, STRING, OBJECT
}
