/*
 * Stand-in for Realm's RealmList (Realm's native library runs only on a device): a plain list.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E extends RealmObject> extends ArrayList<E> {
}
