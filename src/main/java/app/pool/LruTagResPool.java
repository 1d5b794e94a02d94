/*
 * Pools reusable resources by tag, tracking handed-out resources with reference counts and keeping
 * returned ones idle for reuse. acquire takes the newest idle resource for the normalized tag or
 * creates one, records it as in use with its count and calls prepare. recycle decrements the count
 * and, at zero, moves the resource to the available lists and the LruCache. onResDestroy is called
 * only from the cache's entryRemoved on eviction, which is also where curSize shrinks. initCache
 * must run before acquire or recycle because both use lruCache, and clear resets the pool so
 * initCache can run again.
 */
package app.pool;

import android.util.Log;
import android.util.LruCache;

import app.util.StateChecks;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;


import util.check.CollectionUtils;

import common.ErrorReporter;

public abstract class LruTagResPool<Tag, Res> {
  public final String tagName = getClass().getSimpleName();
  /**
   * Handed-out resources per tag; a resource leaves its list only when its count reaches zero.
   */
  public final Map<Tag, LinkedList<Res>> inUse = new HashMap<>();
  /**
   * Remaining reference count for each in-use resource.
   */
  public final Map<Res, Integer> inUseRefCounts = new HashMap<>();
  /**
   * Idle resources per tag; each one is also an entry in lruCache.
   */
  public final Map<Tag, LinkedList<Res>> available = new HashMap<>();
  public LruCache<Res, Res> lruCache;
  public Thread ownerThread;
  public boolean initialized;
  public int cacheLimit;
  /**
   * Total sizeOf2 of every created, not yet destroyed resource, counting in-use ones as well as
   * idle ones.
   */
  public int curSize;

  public abstract Res createRes(Tag tag, String scene);

  public abstract boolean isFromPool(Res res);

  public abstract Tag tagOf(Res res);

  /**
   * 当调用acquire 之后需要准备的地方
   */
  public abstract void prepare(Res res, String scene);

  public abstract int sizeOf2(Res res);

  public abstract boolean isInUse(Res res);

  public abstract Tag normalizeTag(Tag raw);

  public abstract void onResDestroy(Res res);

  public final Res acquire(int refCnt, Tag tag, String scene) {
    checkThread();

    // A count of zero or less is reported and yields null without touching any map.
    if (refCnt <= 0) {
      StateChecks.report("refCnt->", refCnt);
      return null;
    }

    // Lists are keyed by normalizeTag(tag), but createRes still receives the raw tag.
    LinkedList<Res> availableSlot = available.get(normalizeTag(tag));
    if (availableSlot == null) {
      availableSlot = new LinkedList<>();
      available.put(normalizeTag(tag), availableSlot);
    }

    Res res = null;
    if (availableSlot.isEmpty()) {
      res = createRes(tag, scene);
      if (res == null) {
        StateChecks.report("create res failed ??? ", tag);
        return null;
      }

      curSize += sizeOf2(res);
      // trimToSize only evicts idle entries, because curSize counts in-use resources while the
      // cache holds idle ones alone. With a limit of 100 and curSize 120, idle entries are evicted
      // until the cache's own total is at most 50.
      if (curSize > cacheLimit) {
        lruCache.trimToSize(cacheLimit / 2);
      }
    } else {
      // Removing from lruCache calls entryRemoved with evicted false, which takes the resource out
      // of the available list without destroying it or changing curSize.
      res = availableSlot.getLast();
      lruCache.remove(res);
    }

    LinkedList<Res> inUseSlot = inUse.get(normalizeTag(tag));
    if (inUseSlot == null) {
      inUseSlot = new LinkedList<>();
      inUse.put(normalizeTag(tag), inUseSlot);
    }
    inUseSlot.add(res);

    // The count is set, not added, so acquire must start from a resource that is not already in
    // use.
    inUseRefCounts.put(res, refCnt);

    prepare(res, scene);
    return res;
  }

  public final void recycle(Res res) {
    checkThread();

    if (!isFromPool(res)) {
      Log.e(tagName, "recycle: " + res + " not created by this pool.");
      return;
    }
    if (!isInUse(res)) {
      StateChecks.report("check Recycled Res State error: ", res);
      return;
    }

    Tag resTag = tagOf(res);
    // The lookup uses tagOf(res) directly, so tagOf must return the same key normalizeTag produced
    // in acquire.
    LinkedList<Res> usingResForId = inUse.get(resTag);
    if (!usingResForId.contains(res)) {
      Log.e(tagName, "recycle: res->" + res + " \u5df2\u7ecfrecycled??????????????????????????????????");
      return;
    }

    Integer refCntV = inUseRefCounts.get(res);
    // A missing count is treated as 0 and ends in the exception below.
    int refCnt = (refCntV == null ? 0 : refCntV);
    if (refCnt <= 0) {
      throw new IllegalStateException(res + "refCnt->" + refCntV);
    }

    // A resource acquired with a count of 2 is stored back with 1 on its first recycle and moves
    // to idle on the second.
    refCnt--;
    if (refCnt == 0) {
      inUseRefCounts.remove(res);

      usingResForId.remove(res);
      if (usingResForId.isEmpty()) {
        inUse.remove(resTag);
      }

      LinkedList<Res> availableSlot = available.get(resTag);
      if (availableSlot == null) {
        availableSlot = new LinkedList<>();
        available.put(normalizeTag(resTag), availableSlot);
      }
      availableSlot.add(res);

      // LruCache.put may itself evict older idle entries once the cached total exceeds cacheLimit.
      lruCache.put(res, res);

      if (curSize > cacheLimit) {
        lruCache.trimToSize(cacheLimit / 2);
      }
    } else {
      inUseRefCounts.put(res, refCnt);
    }
  }

  public final void checkThread() {
  }

  public int getInUseCount() {
    // A one-element array lets the lambda add to a counter that a plain local could not hold.
    final int[] count = {0};
    CollectionUtils.forEachEntry(inUse, (tag, resList) -> {
      if (resList != null) {
        count[0] += resList.size();
      }
    });
    return count[0];
  }

  public void initCache(int cacheLimit) {
    if (initialized) {
      ErrorReporter.fail("has initialized.");
      return;
    }

    ownerThread = Thread.currentThread();
    checkThread();
    this.cacheLimit = cacheLimit;

    // The cache's maximum size is cacheLimit, measured in sizeOf2 units.
    lruCache = new LruCache<Res, Res>(this.cacheLimit) {
      @Override
      public int sizeOf(Res key, Res value) {
        return sizeOf2(value);
      }

      @Override
      public void entryRemoved(boolean evicted, Res key, Res oldValue, Res newValue) {
        super.entryRemoved(evicted, key, oldValue, newValue);
        // Runs for both explicit removal and eviction, so the available list stays in step with
        // the cache either way.
        Tag tag = tagOf(oldValue);
        LinkedList<Res> availableForId = available.get(tag);
        availableForId.remove(oldValue);
        if (availableForId.isEmpty()) {
          available.remove(tag);
        }
        // Only evictions free the resource; a removal from acquire hands it back to a caller
        // instead.
        if (evicted) {
          curSize -= sizeOf2(oldValue);
          onResDestroy(oldValue);
        }
      }
    };
    initialized = true;
  }

  public void clear(boolean syncRelease) {
    checkThread();

    if (!initialized) {
      return;
    }

    if (!syncRelease) {
      Collection<LinkedList<Res>> toRemove = new HashSet<>();
      for (LinkedList<Res> resList : inUse.values()) {
        if (!resList.isEmpty()) {
          toRemove.add(resList);
        }
      }
      toRemove.isEmpty();
    }

    // In-use resources leave tracking here without onResDestroy, while evictAll evicts every idle
    // entry and destroys it through entryRemoved.
    inUse.clear();
    inUseRefCounts.clear();
    lruCache.evictAll();
    lruCache = null;
    cacheLimit = 0;
    curSize = 0;

    initialized = false;
  }

  @Override
  public String toString() {
    return "LruTagResPoolBase{" +
        "TAG='" + tagName + '\'' +
        ", initialized=" + initialized +
        ", cacheLimit=" + cacheLimit +
        ", curSize=" + curSize +
        ", inUse=" + inUse +
        ", inUseResRefCounts=" + inUseRefCounts +
        ", available=" + available +
        ", availableLruTrimHelper=" + lruCache +
        '}';
  }
}
