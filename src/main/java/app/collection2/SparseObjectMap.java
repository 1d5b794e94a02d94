package app.collection2;

import app.io.ThrowableLogger;

/**
 * Maps int keys to objects using two parallel arrays whose keys stay in ascending order, so
 * lookups are binary searches. A slot holding TOMBSTONE counts as absent until gc() compacts it
 * away.
 */
public class SparseObjectMap<E> implements Cloneable {
    /**
     * Sentinel compared by identity only. A value slot holding it is treated as having no mapping.
     */
    public static final Object TOMBSTONE = new Object();

    /**
     * When true, slots below size may hold TOMBSTONE. Index-based accessors call gc() first so
     * that indices count only live entries.
     */
    public boolean garbage = false;

    /**
     * Sorted keys and the values stored at the same indices.
     */
    public int[] keys;
    public Object[] values;

    /**
     * The number of key/value mappings in use.
     */
    public int size;

    /**
     * Creates a new map containing no mappings.
     */
    public SparseObjectMap() {
        this(10);
    }

    /**
     * Creates a new map containing no mappings that will not
     * require any additional memory allocation to store the specified
     * number of mappings. If you supply an initial capacity of 0, the
     * map will be initialized with a light-weight representation
     * not requiring any additional array allocations.
     */
    public SparseObjectMap(int initialCapacity) {
        if (initialCapacity == 0) {
            keys = SelneTroDialogCallback.EMPTY_INTS;
            values = SelneTroDialogCallback.EMPTY_OBJECTS;
        } else {
            initialCapacity = SelneTroDialogCallback.idealIntArraySize(initialCapacity);
            keys = new int[initialCapacity];
            values = new Object[initialCapacity];
        }
    }

    /**
     * Adds a mapping from the specified key to the specified value,
     * replacing the previous mapping from the specified key if there
     * was one.
     *
     * @see #insert(int, Object)
     */
    public void put(int key, E value) {
        // Keys must stay sorted. A key not above the current last key goes through the
        // binary-search path. A larger key can be appended at the end without shifting anything.
        if (size != 0 && key <= keys[size - 1]) {
            insert(key, value);
            return;
        }

        // Compacting only when the arrays are full reclaims tombstone slots before any
        // reallocation is done.
        if (garbage && size >= keys.length) {
            gc();
        }

        int pos = size;
        if (pos >= keys.length) {
            // Grows to at least pos + 1 slots and copies the whole old arrays. Entries past size
            // are copied too, but they are never read as live.
            int n = SelneTroDialogCallback.idealIntArraySize(pos + 1);

            int[] nkeys = new int[n];
            Object[] nvalues = new Object[n];

            System.arraycopy(keys, 0, nkeys, 0, keys.length);
            System.arraycopy(values, 0, nvalues, 0, values.length);

            keys = nkeys;
            values = nvalues;
        }

        keys[pos] = key;
        values[pos] = value;
        size = pos + 1;
    }

    /**
     * Removes all key-value mappings from this map.
     */
    public void clear() {
        final int n = size;
        final Object[] values = this.values;
        // Nulls the values so the map no longer holds references to them. Keys beyond size need no
        // reset because size bounds every read.
        for (int i = 0; i < n; i++) {
            values[i] = null;
        }
        size = 0;
        garbage = false;
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings({"unchecked", "EqualsWhichDoesntCheckParameterClass"})
    @Override
    public SparseObjectMap<E> clone() {
        SparseObjectMap<E> clone = null;
        try {
            // The key and value arrays are cloned so the two maps never share storage. The stored
            // values themselves are shared, because array clone is shallow.
            clone = (SparseObjectMap<E>) super.clone();
            clone.keys = keys.clone();
            clone.values = values.clone();
        } catch (CloneNotSupportedException cnse) {
            // Cannot occur while the class implements Cloneable. If it did, the failure is only
            // logged and null is returned.
            ThrowableLogger.log(cnse);
        }
        return clone;
    }

    /**
     * Stable in-place compaction that drops TOMBSTONE slots and keeps the order of the rest, so
     * keys stay sorted. Example: values [A, T, B] with size 3 become [A, B] with size 2, and slot
     * 2 is nulled.
     */
    public final void gc() {
        int n = size;
        int o = 0;
        int[] keys = this.keys;
        Object[] values = this.values;

        for (int i = 0; i < n; i++) {
            Object val = values[i];

            if (val != TOMBSTONE) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;
                    // Clears the vacated slot so no stale reference remains past the new size.
                    values[i] = null;
                }

                o++;
            }
        }

        garbage = false;
        size = o;
    }

    /**
     * Gets the Object mapped from the specified key, or <code>null</code>
     * if no such mapping has been made.
     */
    public E get(int key) {
        return getOrDefault(key, null);
    }

    /**
     * Gets the Object mapped from the specified key, or the specified Object
     * if no such mapping has been made.
     */
    public E getOrDefault(int key, E valueIfKeyNotFound) {
        // Does not compact. A key whose slot holds TOMBSTONE is still found by the search, so the
        // check below reports it as missing.
        int i = SelneTroDialogCallback.binarySearch(keys, size, key);

        if (i < 0 || values[i] == TOMBSTONE) {
            return valueIfKeyNotFound;
        } else {
            return (E) values[i];
        }
    }

    /**
     * Returns an index for which {@link #valueAt} would return the
     * specified value, or -1 if no key maps to it.
     */
    public int indexOfValue(E value) {
        // Matches by identity (==), not equals(). Compacting first makes the returned index agree
        // with keyAt and valueAt.
        if (garbage) {
            gc();
        }

        for (int i = 0; i < size; i++)
            if (values[i] == value) {
                return i;
            }

        return -1;
    }


    /**
     * Returns the key from the <code>index</code>th key-value mapping that this
     * map stores.
     */
    public int keyAt(int index) {
        if (garbage) {
            gc();
        }

        // The index must be below size(). Only the array length is enforced by the runtime.
        return keys[index];
    }


    /**
     * Puts a key/value pair into the array at its sorted position,
     * replacing the value if the key is already present.
     */
    public void insert(int key, E value) {
        int pos = SelneTroDialogCallback.binarySearch(keys, size, key);
        if (pos >= 0) {
            values[pos] = value;
        } else {
            // A negative result is the bitwise complement of the insertion point.
            pos = ~pos;

            // At the insertion point, keys[pos] is greater than key and any key before it is
            // smaller. A tombstone slot can therefore take the new key with no shift and order is
            // kept.
            if (pos < size && values[pos] == TOMBSTONE) {
                keys[pos] = key;
                values[pos] = value;
                return;
            }

            // Compaction moves entries, so the insertion point found earlier is stale afterwards.
            if (garbage && size >= keys.length) {
                gc();

                // Search again because indices may have changed.
                pos = ~SelneTroDialogCallback.binarySearch(keys, size, key);
            }

            int i = size;
            if (i >= keys.length) {
                int n = SelneTroDialogCallback.idealIntArraySize(i + 1);

                int[] nkeys = new int[n];
                Object[] nvalues = new Object[n];

                System.arraycopy(keys, 0, nkeys, 0, keys.length);
                System.arraycopy(values, 0, nvalues, 0, values.length);

                keys = nkeys;
                values = nvalues;
            }

            // Shifts the tail right by one to open slot pos. System.arraycopy handles the
            // overlapping ranges correctly.
            if (size - pos != 0) {
                System.arraycopy(keys, pos, keys, pos + 1,
                        size - pos);
                System.arraycopy(values, pos, values, pos + 1,
                        size - pos);
            }

            keys[pos] = key;
            values[pos] = value;
            size++;
        }
    }


    /**
     * Returns the number of key-value mappings that this map
     * currently stores.
     */
    public int size() {
        // The field size may still count tombstones. This method compacts first so it returns live
        // entries only.
        if (garbage) {
            gc();
        }

        return size;
    }


    /**
     * Given an index in the range <code>0...size()-1</code>, returns
     * the value from the <code>index</code>th key-value mapping that this
     * map stores.
     */
    public E valueAt(int index) {
        if (garbage) {
            gc();
        }

        return (E) values[index];
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        int length = size();
        if (length <= 0) {
            return "{}";
        }

        // Presizes for roughly 28 characters per entry.
        StringBuilder buffer = new StringBuilder(length * 28);
        buffer.append('{');

        for (int i = 0; i < length; i++) {
            if (i > 0) {
                buffer.append(", ");
            }

            int key = keyAt(i);
            buffer.append(key);
            buffer.append('=');
            Object value = valueAt(i);

            // Prints a placeholder instead of recursing forever when the map contains itself.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }

        buffer.append('}');
        return buffer.toString();
    }
}
