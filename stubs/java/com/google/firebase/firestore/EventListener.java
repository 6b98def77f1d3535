/*
 * Stand-in for Cloud Firestore's com.google.firebase.firestore.EventListener: receives a listener's snapshots.
 */
package com.google.firebase.firestore;

public interface EventListener<T> {

    void onEvent(T value, FirebaseFirestoreException error);
}
