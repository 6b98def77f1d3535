/*
 * Stand-in for Realm Java's io.realm.RealmResults: the stored objects a query found, in its order, as a
 * read-only list.
 */
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final Realm realm;
    private final List<E> objects;
    private final Class<E> clazz;

    /**
     * The list is a snapshot fixed when the query ran, where the library's results update live as
     * the store changes.
     */
    RealmResults(Realm realm, List<E> objects, Class<E> clazz) {
        this.realm = realm;
        this.objects = objects;
        this.clazz = clazz;
    }

    @Override
    public E get(int location) {
        return objects.get(location);
    }

    @Override
    public int size() {
        return objects.size();
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(realm, objects, clazz);
    }

    public RealmResults<E> sort(String field) {
        return where().sort(field).findAll();
    }

    public RealmResults<E> sort(String field, Sort sort) {
        return where().sort(field, sort).findAll();
    }

    /** Deletes these objects from the store (in a transaction); the results are empty afterwards. */
    public boolean deleteAllFromRealm() {
        for (E object : objects) {
            realm.remove(object);
        }
        boolean deleted = !objects.isEmpty();
        objects.clear();
        return deleted;
    }
}
