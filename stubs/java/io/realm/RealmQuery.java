/*
 * Stand-in for Realm Java's io.realm.RealmQuery: conditions on the fields of the stored objects of one class
 * (read by reflection; a name with dots follows links), joined by AND unless or() stands between them, with
 * not() and groups, evaluated when findAll, findFirst or count runs.
 */
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.Objects;
import java.util.function.IntPredicate;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final List<E> base;
    private final Class<E> clazz;
    private final Deque<Group> groups = new ArrayDeque<>();
    private boolean not;
    private Comparator<Object> order;

    /** A group's conditions: the alternatives already closed by or() and the conjunction being built. */
    private static final class Group {
        final boolean not;
        Predicate<Object> closed;
        Predicate<Object> current = object -> true;

        Group(boolean not) {
            this.not = not;
        }

        Predicate<Object> result() {
            Predicate<Object> result = closed == null ? current : closed.or(current);
            return not ? result.negate() : result;
        }
    }

    RealmQuery(Realm realm, List<E> base, Class<E> clazz) {
        this.realm = realm;
        this.base = base;
        this.clazz = clazz;
        groups.push(new Group(false));
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        groups.peek().current = groups.peek().current.and(not ? condition.negate() : condition);
        not = false;
        return this;
    }

    private RealmQuery<E> test(String field, Predicate<Object> valueTest) {
        // A misspelled field throws only when findAll meets a stored object, and never on an empty
        // store, where the library throws as soon as the condition is added.
        return add(object -> valueTest.test(Realm.value(object, field)));
    }

    private RealmQuery<E> compareTo(String field, Number value, IntPredicate result) {
        return test(field, v -> v != null && result.test(compare(v, value)));
    }

    static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String && b instanceof String) {
            int result = ((String) a).compareToIgnoreCase((String) b);
            return result != 0 ? result : ((String) a).compareTo((String) b);
        }
        @SuppressWarnings("unchecked")
        Comparable<Object> comparable = (Comparable<Object>) a;
        return comparable.compareTo(b);
    }

    private static boolean same(Object a, Object b) {
        return a == null || b == null ? a == b : compare(a, b) == 0;
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return test(field, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return test(field, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String field, Long value) {
        return test(field, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return test(field, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String field, Double value) {
        return test(field, v -> same(v, value));
    }

    public RealmQuery<E> in(String field, String[] values) {
        return test(field, Arrays.asList(values)::contains);
    }

    public RealmQuery<E> contains(String field, String value) {
        return test(field, v -> v != null && ((String) v).contains(value));
    }

    public RealmQuery<E> greaterThan(String field, Number value) {
        return compareTo(field, value, result -> result > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String field, Number value) {
        return compareTo(field, value, result -> result >= 0);
    }

    public RealmQuery<E> lessThan(String field, Number value) {
        return compareTo(field, value, result -> result < 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String field, Number value) {
        return compareTo(field, value, result -> result <= 0);
    }

    public RealmQuery<E> between(String field, Number from, Number to) {
        return test(field, v -> v != null && compare(v, from) >= 0 && compare(v, to) <= 0);
    }

    public RealmQuery<E> isNull(String field) {
        return test(field, Objects::isNull);
    }

    public RealmQuery<E> isNotNull(String field) {
        return test(field, Objects::nonNull);
    }

    public RealmQuery<E> not() {
        not = true;
        return this;
    }

    public RealmQuery<E> or() {
        Group group = groups.peek();
        group.closed = group.closed == null ? group.current : group.closed.or(group.current);
        group.current = object -> true;
        return this;
    }

    public RealmQuery<E> beginGroup() {
        groups.push(new Group(not));
        not = false;
        return this;
    }

    public RealmQuery<E> endGroup() {
        return add(groups.pop().result());
    }

    public RealmQuery<E> sort(String field) {
        return sort(field, Sort.ASCENDING);
    }

    /** Nulls come first in ascending order; strings compare by letter regardless of case first. */
    public RealmQuery<E> sort(String field, Sort sort) {
        Comparator<Object> ascending = Comparator.nullsFirst(RealmQuery::compare);
        Comparator<Object> byField = (a, b) -> ascending.compare(Realm.value(a, field), Realm.value(b, field));
        order = sort == Sort.DESCENDING ? byField.reversed() : byField;
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        Predicate<Object> condition = groups.getLast().result();
        List<E> found = new ArrayList<>();
        for (E object : base != null ? base : realm.all(clazz)) {
            if (condition.test(object)) {
                found.add(object);
            }
        }
        if (order != null) {
            found.sort(order);
        }
        return new RealmResults<>(realm, found, clazz);
    }

    public E findFirst() {
        RealmResults<E> found = findAll();
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return findAll().size();
    }
}
