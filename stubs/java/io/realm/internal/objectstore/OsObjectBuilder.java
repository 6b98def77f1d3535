/*
 * Stand-in for Realm Java's io.realm.internal.objectstore.OsObjectBuilder, only so that the generated proxies
 * compile: the in-memory store never creates proxies, so these bodies are trivial and never run.
 */
package io.realm.internal.objectstore;

import io.realm.ImportFlag;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.Set;

public class OsObjectBuilder {

    public OsObjectBuilder(Table table, Set<ImportFlag> flags) {
    }

    public void addString(long columnKey, String value) {
    }

    public void addBoolean(long columnKey, Boolean value) {
    }

    public void addInteger(long columnKey, Integer value) {
    }

    /**
     * Returns null; Realm creates the object and returns its row.
     */
    public Row createNewObject() {
        return null;
    }
}
