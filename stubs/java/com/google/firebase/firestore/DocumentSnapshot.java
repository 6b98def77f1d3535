/*
 * Stand-in for Cloud Firestore's com.google.firebase.firestore.DocumentSnapshot: a document's fields as they
 * were when the snapshot was taken.
 */
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public class DocumentSnapshot {
    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    public Map<String, Object> getData() {
        return new HashMap<>(data);
    }

    public Object get(String field) {
        return data.get(field);
    }
}
