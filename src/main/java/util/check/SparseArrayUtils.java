/*
 * Passes each SparseArray value to a consumer in index order, which is ascending key order, and
 * does nothing if either argument is null.
 */
package util.check;

import android.util.SparseArray;

import app.pool2.Consumer;

public final class SparseArrayUtils {

    public static <E> void forEachValue(SparseArray<E> set, Consumer<E> consumer) {
        if (set == null || consumer == null) return;
        for (int i = 0, size = set.size(); i < size; i++) {
            final E elem = set.valueAt(i);
            consumer.accept(elem);
        }
    }
}
