/*
 * Stand-in for Cloud Firestore's com.google.firebase.firestore.Query: equality filters, one order (documents
 * without the ordered field are left out; ties and unordered queries go by document id) and a limit over a
 * collection of the in-memory FirebaseFirestore.
 */
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

public class Query {

    public enum Direction {
        ASCENDING, DESCENDING
    }

    final FirebaseFirestore firestore;
    final String collection;
    private final List<String> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private String orderField;
    private Direction direction;
    private long limit = Long.MAX_VALUE;

    Query(FirebaseFirestore firestore, String collection) {
        this.firestore = firestore;
        this.collection = collection;
    }

    private Query copy() {
        Query query = new Query(firestore, collection);
        query.fields.addAll(fields);
        query.values.addAll(values);
        query.orderField = orderField;
        query.direction = direction;
        query.limit = limit;
        return query;
    }

    public Query whereEqualTo(String field, Object value) {
        Query query = copy();
        query.fields.add(field);
        query.values.add(value);
        return query;
    }

    public Query orderBy(String field, Direction direction) {
        Query query = copy();
        // A second orderBy replaces the first here; Cloud Firestore adds each one as a further
        // sort key.
        query.orderField = field;
        query.direction = direction;
        return query;
    }

    public Query limit(long limit) {
        Query query = copy();
        // Any value is kept here, and zero gives no documents; Cloud Firestore throws
        // IllegalArgumentException for a limit that is not positive.
        query.limit = limit;
        return query;
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return firestore.addSnapshotListener(this, listener);
    }

    boolean matches(Map<String, Object> document) {
        if (document == null || orderField != null && !document.containsKey(orderField)) {
            return false;
        }
        for (int i = 0; i < fields.size(); i++) {
            Object a = document.get(fields.get(i)), b = values.get(i);
            if (a instanceof Number && b instanceof Number ? compare(a, b) != 0 : !Objects.equals(a, b)) {
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return a == null || b == null ? (a == null ? (b == null ? 0 : -1) : 1) : ((Comparable<Object>) a).compareTo(b);
    }

    List<DocumentSnapshot> run(Map<String, Map<String, Object>> documents) {
        Comparator<Map.Entry<String, Map<String, Object>>> order = Map.Entry.comparingByKey();
        if (orderField != null) {
            Comparator<Map.Entry<String, Map<String, Object>>> byField = (a, b) -> compare(a.getValue().get(orderField), b.getValue().get(orderField));
            order = byField.thenComparing(order);
            if (direction == Direction.DESCENDING) {
                order = order.reversed();
            }
        }
        return documents.entrySet().stream().filter(entry -> matches(entry.getValue())).sorted(order).limit(limit)
                .map(entry -> new DocumentSnapshot(entry.getValue())).collect(Collectors.toList());
    }
}
