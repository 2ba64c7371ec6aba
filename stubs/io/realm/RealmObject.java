/*
 * Stand-in for Realm's RealmObject (Realm's native library runs only on a device). An object is
 * valid until Realm.delete removes it from the store.
 */
package io.realm;

public abstract class RealmObject {

    boolean valid = true;

    public final boolean isValid() {
        return valid;
    }
}
