/*
 * Stand-in for Cloud Firestore's com.google.firebase.firestore.ListenerRegistration: remove() stops a snapshot
 * listener.
 */
package com.google.firebase.firestore;

public interface ListenerRegistration {

    void remove();
}
