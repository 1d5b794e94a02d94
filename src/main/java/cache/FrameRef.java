package cache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * LRU cache of reference-counted entries (the frame cache of the serial-frame animations). put hands
 * back an entry holding the given number of references and get adds one; each holder calls release
 * when done. Entries nobody holds are evicted, least recently used first, while the total size
 * (sizeOf) exceeds the maximum; an evicted entry is recycled once its last reference is released.
 */
public abstract class FrameRef<K, V> {

    private final LinkedHashMap<K, LruEntry> entries = new LinkedHashMap<>(16, 0.75f, true);
    private final ReentrantLock lock = new ReentrantLock();
    private int maxSize = Integer.MAX_VALUE;
    private int size;

    /** Size of one entry in the unit of the maximum size; 1 (a count) unless a subclass measures it. */
    public int sizeOf(K key, V value) {
        return 1;
    }

    public LruEntry createEntry(K key, V value) {
        return new LruEntry(key, value);
    }

    public synchronized void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        trimToSize();
    }

    /** Stores value under key, replacing any entry there, and returns its entry holding {@code refs} references. */
    public synchronized LruEntry put(K key, V value, int refs) {
        LruEntry old = entries.remove(key);
        if (old != null) {
            drop(old, true);
        }
        LruEntry entry = createEntry(key, value);
        entry.size = sizeOf(key, value);
        entry.refCount = refs;
        entries.put(key, entry);
        size += entry.size;
        trimToSize();
        return entry;
    }

    /** The entry under key with one more reference, or null. */
    public synchronized LruEntry get(K key) {
        LruEntry entry = entries.get(key);
        if (entry != null) {
            entry.refCount++;
        }
        return entry;
    }

    /** Removes every entry; with recycle, each is recycled now or, if still held, on its last release. */
    public synchronized void clear(boolean recycle) {
        List<LruEntry> all = new ArrayList<>(entries.values());
        entries.clear();
        for (LruEntry entry : all) {
            drop(entry, recycle);
        }
    }

    public void lock() {
        lock.lock();
    }

    public void unlock() {
        lock.unlock();
    }

    private void drop(LruEntry entry, boolean recycle) {
        size -= entry.size;
        entry.evicted = true;
        entry.recycleOnRelease = recycle;
        if (recycle && entry.refCount <= 0) {
            entry.recycle();
        }
    }

    private void trimToSize() {
        Iterator<LruEntry> it = entries.values().iterator();
        while (size > maxSize && it.hasNext()) {
            LruEntry entry = it.next();
            if (entry.refCount <= 0) {
                it.remove();
                drop(entry, true);
            }
        }
    }

    public class LruEntry {
        public K key;
        public V value;
        public int refCount;
        public int size;
        public boolean evicted;
        public boolean recycleOnRelease = true;

        public LruEntry(K key, V value) {
            this.key = key;
            this.value = value;
        }

        public K getKey() {
            return key;
        }

        public V getValue() {
            return value;
        }

        public int getRefCount() {
            synchronized (FrameRef.this) {
                return refCount;
            }
        }

        /** Gives back one reference; the last one lets the entry be evicted, or recycles it if it already was. */
        public void release() {
            synchronized (FrameRef.this) {
                refCount--;
                if (refCount > 0) {
                    return;
                }
                if (evicted) {
                    if (recycleOnRelease) {
                        recycle();
                    }
                } else {
                    trimToSize();
                }
            }
        }

        /** Frees the value once the entry is out of the cache and unheld. */
        public void recycle() {
        }
    }
}
