/*
 * Stand-in for Realm's database (Realm's native library runs only on a device): one store, in
 * memory, holding the objects copied into it by class.
 */
package io.realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    private static final Realm DEFAULT = new Realm();

    private final Map<Class<?>, List<RealmObject>> objects = new HashMap<>();

    public static Realm getDefaultInstance() {
        return DEFAULT;
    }

    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public void delete(final Class<? extends RealmObject> clazz) {
        final List<RealmObject> removed = objects.remove(clazz);
        if (removed != null) {
            for (RealmObject object : removed) {
                object.valid = false;
            }
        }
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(final E object) {
        object.valid = true;
        objects.computeIfAbsent(object.getClass(), key -> new ArrayList<>()).add(object);
        return object;
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> RealmQuery<E> where(final Class<E> clazz) {
        return new RealmQuery<>((List<E>) objects.getOrDefault(clazz, new ArrayList<>()));
    }
}
