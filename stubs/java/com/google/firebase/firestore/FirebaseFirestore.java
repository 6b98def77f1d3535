/*
 * Stand-in for Cloud Firestore's com.google.firebase.firestore.FirebaseFirestore (not served): one in-memory
 * document store per process. Documents are written with collection(name).document(id).set(map) (by a test or
 * the backend stand-in); a snapshot listener gets its query's documents on the main thread at once and again
 * after each write that touches a document it matches or matched, until it is removed.
 */
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    private final Map<String, Map<String, Map<String, Object>>> collections = new HashMap<>();
    private final List<Registration> registrations = new ArrayList<>();

    private final class Registration implements ListenerRegistration {
        final Query query;
        final EventListener<QuerySnapshot> listener;
        volatile boolean active = true;

        Registration(Query query, EventListener<QuerySnapshot> listener) {
            this.query = query;
            this.listener = listener;
        }

        void deliver() {
            QuerySnapshot snapshot = new QuerySnapshot(query.run(documents(query.collection)));
            new Handler(Looper.getMainLooper()).post(() -> {
                if (active) {
                    // The error is always null here; a Cloud Firestore listener may get an
                    // exception instead.
                    listener.onEvent(snapshot, null);
                }
            });
        }

        @Override
        public void remove() {
            active = false;
            synchronized (FirebaseFirestore.this) {
                registrations.remove(this);
            }
        }
    }

    /**
     * Made on first call with no FirebaseApp needed; Cloud Firestore's getInstance throws
     * IllegalStateException when the default app is not initialized.
     */
    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    /**
     * The settings are ignored here; in Cloud Firestore they are applied to the instance.
     */
    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    private Map<String, Map<String, Object>> documents(String collection) {
        return collections.computeIfAbsent(collection, name -> new HashMap<>());
    }

    synchronized void set(String collection, String id, Map<String, ?> data) {
        Map<String, Object> document = new HashMap<>(data);
        Map<String, Object> previous = documents(collection).put(id, document);
        for (Registration registration : registrations) {
            Query query = registration.query;
            if (query.collection.equals(collection) && (query.matches(previous) || query.matches(document))) {
                registration.deliver();
            }
        }
    }

    synchronized ListenerRegistration addSnapshotListener(Query query, EventListener<QuerySnapshot> listener) {
        Registration registration = new Registration(query, listener);
        registrations.add(registration);
        registration.deliver();
        return registration;
    }
}
