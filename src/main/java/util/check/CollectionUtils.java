/*
 * Static helpers for null-tolerant checks and loops over lists, collections, maps and index
 * ranges, plus deepEquals for structural comparison. Predicates come in as Matcher, per-item
 * actions as Consumer, map entries as PairConsumer and element factories as Provider.
 */
package util.check;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import app.pool2.Consumer;
import di.Provider;

public class CollectionUtils {

    /**
     * Objects of different runtime classes are never equal here, so an ArrayList and a LinkedList
     * with the same items compare false, as do Integer 1 and Long 1.
     */
    public static boolean deepEquals(Object a, Object b) {
        if (a == b) return true;
        if (a == null || b == null || a.getClass() != b.getClass()) return false;

        if (a instanceof int[]) return Arrays.equals((int[]) a, (int[]) b);
        if (a instanceof short[]) return Arrays.equals((short[]) a, (short[]) b);
        if (a instanceof byte[]) return Arrays.equals((byte[]) a, (byte[]) b);
        if (a instanceof long[]) return Arrays.equals((long[]) a, (long[]) b);
        if (a instanceof float[]) return Arrays.equals((float[]) a, (float[]) b);
        if (a instanceof double[]) return Arrays.equals((double[]) a, (double[]) b);
        if (a instanceof char[]) return Arrays.equals((char[]) a, (char[]) b);
        if (a instanceof boolean[]) return Arrays.equals((boolean[]) a, (boolean[]) b);

        // Lists are compared index by index, recursing so that nested lists and primitive arrays
        // compare by content. Anything else, including Object[] arrays, falls through to equals,
        // which for arrays means identity.
        if (a instanceof List) {
            List<?> listA = (List<?>) a;
            List<?> listB = (List<?>) b;
            if (listA.size() != listB.size()) return false;
            for (int i = 0; i < listA.size(); i++) {
                if (!deepEquals(listA.get(i), listB.get(i))) {
                    return false;
                }
            }
            return true;
        }

        // 基本类型（包装类）、String等，直接用equals
        return a.equals(b);
    }


    public static <E> void fillWith(List<E> list, int count, Provider<E> factory) {
        // Requires a non-null empty list, a count of at least 0 and a factory, and otherwise
        // throws IllegalArgumentException naming all three; a count of 0 leaves the list empty.
        if (list == null || !list.isEmpty() || count < 0 || factory == null) {
            throw new IllegalArgumentException("list->" + list + " count->" + count + " factory->" + factory);
        }
        for (int i = 0; i < count; i++) {
            // The factory is called once per element, so whether the items are distinct depends on
            // what it returns.
            E item = factory.get();
            list.add(item);
        }
    }

    public static <T> int indexOfFirst(List<T> list, Matcher<T> predicate) {
        // Size is read once, so the list must not change size during the scan; returns -1 when
        // nothing matches or the list is empty.
        for (int i = 0, size = list.size(); i < size; i++) {
            if (predicate.test(list.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same scan as indexOfFirst: returns the first matching index, or -1.
     */
    public static <T> int indexOfMatching(List<T> list, Matcher<T> predicate) {
        for (int i = 0, size = list.size(); i < size; i++) {
            if (predicate.test(list.get(i))) {
                return i;
            }
        }
        return -1;
    }

    public static <E> void forEachItem(Collection<E> coll, Consumer<? super E> action) {
        for (E elem : coll) {
            action.accept(elem);
        }
    }

    public static <K, V> void forEachEntry(Map<K, V> map, PairConsumer<K, V> consumer) {
        // Pairs arrive in the map's own entry iteration order.
        for (Map.Entry<K, V> entry : map.entrySet()) {
            consumer.accept(entry.getKey(), entry.getValue());
        }
    }

    public static int hashOf(Object... args) {
        // hashOf() with no arguments gives 1, and equal argument sequences give equal hashes.
        return Arrays.hashCode(args);
    }

    public static <E> boolean anyMatch(Collection<E> coll, Matcher<E> predicate) {
        // Stops at the first match, and an empty collection gives false.
        for (E elem : coll) {
            if (predicate.test(elem)) {
                return true;
            }
        }
        return false;
    }

    public static void forRange(int start, int end, Consumer<Integer> consumer) {
        // The range is half-open: forRange(2, 5, c) passes 2, 3 and 4, and start == end passes
        // nothing. An end below start is reported and skipped.
        if (end < start) {
            app.util.StateChecks.report("??? ", start, " ", end);
            return;
        }
        for (int i = start; i < end; i++) {
            consumer.accept(i);
        }
    }

    public static boolean isEmpty(Collection<?> coll) {
        // A null collection counts as empty.
        return coll == null || coll.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> coll) {
        return !isEmpty(coll);
    }

    /** forEachItem that does nothing for a null collection. */
    public static <E> void forEachSafe(Collection<E> coll, Consumer<? super E> action) {
        if (coll != null) forEachItem(coll, action);
    }

    /** True when index is inside the list; false for a null list. */
    public static boolean isValidIndex(List<?> list, int index) {
        return list != null && index >= 0 && index < list.size();
    }

    /** True when index is inside the array; false for a null array. */
    public static boolean isValidIndex(Object[] array, int index) {
        return array != null && index >= 0 && index < array.length;
    }

    /** The element at index, empty when the index is out of range or the element is null. */
    public static <T> java.util.Optional<T> elementAt(List<T> list, int index) {
        return isValidIndex(list, index) ? java.util.Optional.ofNullable(list.get(index)) : java.util.Optional.empty();
    }

    /** The size, 0 for a null collection. */
    public static int sizeOf(Collection<?> coll) {
        return coll == null ? 0 : coll.size();
    }
}
