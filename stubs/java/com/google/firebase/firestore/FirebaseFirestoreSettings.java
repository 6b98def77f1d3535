/*
 * Stand-in for Cloud Firestore's com.google.firebase.firestore.FirebaseFirestoreSettings: the in-memory store
 * has no settings.
 */
package com.google.firebase.firestore;

public class FirebaseFirestoreSettings {

    public static class Builder {

        /**
         * Nothing can be set before building here, unlike Cloud Firestore's Builder.
         */
        public FirebaseFirestoreSettings build() {
            return new FirebaseFirestoreSettings();
        }
    }
}
