/*
 * Stand-in for Cloud Firestore's com.google.firebase.firestore.FirebaseFirestoreException, the error a snapshot
 * listener may get (the in-memory store never fails, so it is never raised).
 */
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {

    /**
     * Cloud Firestore's constructor also takes a Code; this one takes only the message.
     */
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
