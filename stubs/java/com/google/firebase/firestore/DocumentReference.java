/*
 * Stand-in for Cloud Firestore's com.google.firebase.firestore.DocumentReference: one document of the in-memory
 * FirebaseFirestore; set replaces its fields and notifies the listeners whose queries it concerns.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String collection;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collection, String id) {
        this.firestore = firestore;
        this.collection = collection;
        this.id = id;
    }

    public Task<Void> set(Map<String, ?> data) {
        firestore.set(collection, id, data);
        // The task here is already done and never fails; in Cloud Firestore it ends when the write
        // is committed.
        return Tasks.forResult(null);
    }
}
