/*
 * Stand-in for Realm Java's io.realm.RealmList: a plain list of model objects or values.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        for (E e : objects) add(e);
    }

    public RealmList(Collection<? extends E> objects) {
        super(objects);
    }

    public E first() {
        return get(0);
    }

    public E last() {
        return get(size() - 1);
    }
}
