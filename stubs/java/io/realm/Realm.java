/*
 * Stand-in for Realm Java's io.realm.Realm (Realm's engine is native and cannot load on a plain JVM): an
 * in-memory store of the app's model objects, one per configuration name and process, shared by every
 * instance of that configuration. Objects stay plain Java objects, kept by class and primary key (the
 * @PrimaryKey field, else a field named "id", else none). Writes take place in a transaction (one writer at a
 * time; a cancelled one is undone) and store a copy; queries return the stored objects; copyFromRealm gives
 * detached copies. @Ignore, static and transient fields are not stored.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

public class Realm extends BaseRealm {
    private static final Map<String, Store> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();
    private static RealmConfiguration defaultConfiguration;

    private final Store store;
    private boolean inTransaction;

    private static final class Store extends HashMap<Class<?>, Map<Object, RealmModel>> {
        final ReentrantLock writeLock = new ReentrantLock();
        final ArrayDeque<Runnable> undo = new ArrayDeque<>();
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmConfiguration configuration) {
        super(configuration);
        synchronized (STORES) {
            store = STORES.computeIfAbsent(configuration.getRealmFileName(), name -> new Store());
        }
    }

    public static synchronized void init(Context context) {
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        // Each call makes a new instance over the shared store, where the library hands out a
        // reference-counted instance cached per thread.
        return new Realm(defaultConfiguration);
    }

    public void close() {
        if (inTransaction) {
            cancelTransaction();
        }
        closed = true;
    }

    public void beginTransaction() {
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        store.writeLock.lock();
        inTransaction = true;
    }

    public void commitTransaction() {
        endTransaction(false);
    }

    public void cancelTransaction() {
        endTransaction(true);
    }

    private void endTransaction(boolean cancel) {
        checkInTransaction();
        synchronized (store) {
            while (cancel && !store.undo.isEmpty()) {
                store.undo.pop().run();
            }
            store.undo.clear();
        }
        inTransaction = false;
        store.writeLock.unlock();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (inTransaction) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public void insert(RealmModel object) {
        put(object, false);
    }

    public void insertOrUpdate(RealmModel object) {
        put(object, true);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) {
            put(object, true);
        }
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        return put(object, false);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return put(object, true);
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        synchronized (store) {
            Map<Object, RealmModel> table = store.remove(clazz);
            if (table != null) {
                store.undo.push(() -> store.put(clazz, table));
            }
        }
    }

    public void deleteAll() {
        checkInTransaction();
        synchronized (store) {
            Map<Class<?>, Map<Object, RealmModel>> tables = new HashMap<>(store);
            store.clear();
            store.undo.push(() -> store.putAll(tables));
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, null, clazz);
    }

    /**
     * Unmanaged objects are copied too, where the library throws IllegalArgumentException for
     * objects that are not managed.
     */
    public <E extends RealmModel> E copyFromRealm(E object) {
        checkIfValid();
        return copy(object, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        checkIfValid();
        Map<Object, Object> copies = new IdentityHashMap<>();
        List<E> list = new ArrayList<>();
        for (E object : objects) {
            list.add(copy(object, copies));
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    <E extends RealmModel> List<E> all(Class<E> clazz) {
        synchronized (store) {
            Map<Object, RealmModel> table = store.get(clazz);
            return table == null ? new ArrayList<>() : new ArrayList<>((Collection<E>) table.values());
        }
    }

    void remove(RealmModel object) {
        checkInTransaction();
        synchronized (store) {
            Map<Object, RealmModel> table = store.getOrDefault(object.getClass(), new HashMap<>());
            for (Object key : new ArrayList<>(table.keySet())) {
                if (table.get(key) == object) {
                    table.remove(key);
                    store.undo.push(() -> table.put(key, object));
                }
            }
        }
    }

    private <E extends RealmModel> E put(E object, boolean update) {
        checkInTransaction();
        // Linked objects are copied into the stored parent but not kept in their own class tables,
        // so where() on their class does not find them; the library stores them as rows of their
        // own.
        E copy = copy(object, new IdentityHashMap<>());
        Field keyField = null;
        for (Field field : fields(copy.getClass())) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                keyField = field;
                break;
            }
            // A field named id becomes the key even without @PrimaryKey, unlike the library, where
            // only @PrimaryKey marks one; a duplicate key throws IllegalArgumentException here
            // rather than the library's RealmPrimaryKeyConstraintException.
            if (field.getName().equals("id")) {
                keyField = field;
            }
        }
        try {
            Object key = keyField == null ? new Object() : keyField.get(copy);
            synchronized (store) {
                Map<Object, RealmModel> table = store.computeIfAbsent(copy.getClass(), clazz -> new LinkedHashMap<>());
                boolean existed = table.containsKey(key);
                if (existed && !update) {
                    throw new IllegalArgumentException("Primary key value already exists: " + key);
                }
                // Other instances of the same store see this write at once, before commit, where
                // the library shows them a write only after it commits.
                RealmModel previous = table.put(key, copy);
                store.undo.push(() -> {
                    if (existed) {
                        table.put(key, previous);
                    } else {
                        table.remove(key);
                    }
                });
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // The returned object is the stored one itself, a plain object that can be changed outside
        // a transaction, where the library returns a managed proxy.
        return copy;
    }

    private void checkInTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    /** A copy of a model object, its links and its lists; copies maps each object copied so far to its copy. */
    @SuppressWarnings("unchecked")
    private static <E> E copy(E object, Map<Object, Object> copies) {
        if (!(object instanceof RealmModel) && !(object instanceof RealmList)) {
            return object;
        }
        if (copies.containsKey(object)) {
            return (E) copies.get(object);
        }
        try {
            if (object instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                copies.put(object, list);
                for (Object element : (RealmList<?>) object) {
                    list.add(copy(element, copies));
                }
                return (E) list;
            }
            Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            Object copy = constructor.newInstance();
            copies.put(object, copy);
            for (Field field : fields(object.getClass())) {
                field.set(copy, copy(field.get(object), copies));
            }
            return (E) copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot copy " + object.getClass().getName(), e);
        }
    }

    /** The stored fields of a model class and its model superclasses. */
    static List<Field> fields(Class<?> clazz) {
        return FIELDS.computeIfAbsent(clazz, c -> {
            List<Field> fields = new ArrayList<>();
            for (; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && !field.isSynthetic()
                            && !field.isAnnotationPresent(Ignore.class)) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            return fields;
        });
    }

    /** The value of a field of a stored object; a name with dots follows links ("team.id"). */
    static Object value(Object object, String fieldName) {
        for (String name : fieldName.split("\\.")) {
            if (object == null) {
                return null;
            }
            Field found = null;
            for (Field field : object instanceof RealmModel ? fields(object.getClass()) : Collections.<Field>emptyList()) {
                if (found == null && field.getName().equals(name)) {
                    found = field;
                }
            }
            if (found == null) {
                throw new IllegalArgumentException("Invalid field name: '" + fieldName + "'");
            }
            try {
                object = found.get(object);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return object;
    }
}
