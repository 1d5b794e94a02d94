/*
 * Keeps a process-wide stack of soft references to activities, with the newest last, so other code
 * can find the foreground activity without holding it strongly. addActivity and removeActivity
 * take a class-wide lock, and getTopActivity reads the last entry under the same lock. A separate
 * listener list lets callers hear about an activity through notifyListeners. Both lists are
 * created on first add, so null means nothing was added yet.
 */
package app.activitydialog;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import app.context2.AppContextHolder;

public class ActivityTracker {

    /**
     * Soft references let the runtime reclaim an activity under memory pressure; a cleared entry
     * stays in the list and then yields null from get().
     */
    public static List<SoftReference<Activity>> activityRefs;

    public static List<ActivityListener> listeners;

    public static void checkApplication() {
        if (AppContextHolder.getApplication() == null) {
            Log.e(ActivityTracker.class.getSimpleName(), ">>>>>>>>>>>application is null<<<<<<<<<<<<<<<<<<<");
        }
    }

    public synchronized static void addActivity(Activity activity) {
        if (activityRefs == null) {
            activityRefs = new LinkedList<>();
        }
        activityRefs.add(new SoftReference<>(activity));
    }

    public synchronized static void removeActivity(Activity activity) {
        if (activityRefs == null || activity == null) {
            return;
        }
        Iterator<SoftReference<Activity>> iterator = activityRefs.iterator();
        while (iterator.hasNext()) {
            SoftReference<Activity> softReference = iterator.next();
            if (softReference != null) {
                // Compares by identity and keeps iterating, so every entry for this activity is
                // removed, including duplicates from repeated adds; entries already cleared are
                // kept.
                if (softReference.get() == activity) {
                    iterator.remove();
                }
            }
        }
    }

    public synchronized static Activity getTopActivity() {
        if (activityRefs == null || activityRefs.isEmpty()) {
            return null;
        }

        // The most recently added activity is the last entry.
        SoftReference<Activity> softReference = activityRefs.get(activityRefs.size() - 1);
        // Can return null even for a non-empty list when the newest reference was cleared; it does
        // not fall back to older entries.
        return softReference != null ? softReference.get() : null;
    }

    /**
     * Calls each registered listener in registration order with the same activity; does nothing
     * before any listener was added.
     */
    public static void notifyListeners(Activity activity) {
        if (listeners != null) {
            for (ActivityListener listener : listeners) {
                listener.onActivity(activity);
            }
        }
    }

    public static void addListener(ActivityListener activityListener) {
        // A call from any thread other than the main one is silently ignored, as is a null
        // listener.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            return;
        }
        if (activityListener == null) {
            return;
        }
        if (listeners == null) {
            listeners = new ArrayList<>(2);
        }
        listeners.add(activityListener);
    }

    public interface ActivityListener {
        void onActivity(Activity activity);
    }

}
