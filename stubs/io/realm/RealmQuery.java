/*
 * Stand-in for Realm's RealmQuery (Realm's native library runs only on a device): finds the
 * stored objects of one class.
 */
package io.realm;

import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final List<E> objects;

    RealmQuery(final List<E> objects) {
        this.objects = objects;
    }

    public E findFirst() {
        return objects.isEmpty() ? null : objects.get(0);
    }
}
