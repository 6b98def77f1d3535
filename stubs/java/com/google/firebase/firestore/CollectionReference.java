/*
 * Stand-in for Cloud Firestore's com.google.firebase.firestore.CollectionReference: a collection of the
 * in-memory FirebaseFirestore, queried as a whole or through its documents.
 */
package com.google.firebase.firestore;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String collectionPath) {
        super(firestore, collectionPath);
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, collection, documentPath);
    }
}
