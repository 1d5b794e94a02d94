/*
 * Defines the abstract delegate that an activity or dialog forwards its lifecycle, content-view,
 * menu, title and window-feature calls to, plus a process-wide registry of live delegates. The
 * registry keeps weak references in activeDelegates, and every change to it runs under the shared
 * lock so registration and removal never interleave. The two factory methods return an
 * ActivityDelegateImpl wrapping the given activity or dialog and its callback.
 */
package app.delegate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import collection.DelegateList;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public abstract class ActivityDelegate {
    /**
     * Monitor held by all three static methods below that read or change activeDelegates.
     */
    public static final Object lock = new Object();
    /**
     * Weak references let a delegate be collected without being unregistered; cleared entries are
     * pruned on the next register or unregister call.
     */
    public static final DelegateList<WeakReference<ActivityDelegate>> activeDelegates = new DelegateList<>();
    /**
     * Starts at the same value that getLocalNightMode returns by default; in this class only
     * getDefaultNightMode reads it.
     */
    public static int defaultNightMode = -100;

    public abstract void onCreate(Bundle savedInstanceState);

    public abstract void onPostCreate(Bundle savedInstanceState);

    public abstract <T extends View> T findViewById(int id);


    public abstract void setContentViewResId(int layoutResId);

    public abstract void setContentViewView(View view);

    public abstract void setContentViewWithParams(View view, ViewGroup.LayoutParams layoutParams);

    public abstract void addContentView(View view, ViewGroup.LayoutParams layoutParams);


    /**
     * Runs the attachBaseContextCompat hook first, then returns the same context unchanged, so a
     * subclass can react to the base context but cannot swap it here.
     */
    public Context wrapBaseContext(Context baseContext) {
        attachBaseContextCompat(baseContext);
        return baseContext;
    }

    @Deprecated
    public void attachBaseContextCompat(Context newBaseContext) {
    }

    public abstract ActionBarCompat getActionBar();

    public abstract MenuInflater getMenuInflater();

    public abstract void setTitleText(CharSequence title);

    public void setThemeResId(int themeResId) {
    }

    public abstract void onPostResume();

    public abstract void onStart();

    public abstract void onStop();

    public abstract void onConfigurationChanged(Configuration newConfig);

    public abstract void onSaveInstanceState(Bundle outState);

    /**
     * Subclasses that don't override this report the same value that defaultNightMode starts with.
     */
    public int getLocalNightMode() {
        return -100;
    }

    public abstract boolean requestWindowFeature(int featureId);

    public abstract void onDestroy();

    public abstract void onResume();

    public abstract void onPause();

    public static void registerDelegate(ActivityDelegate delegate) {
        synchronized (lock) {
            // Removing first keeps at most one entry per delegate, so registering twice adds no
            // duplicate; taking the same lock again inside is allowed because Java monitors are
            // reentrant.
            removeDelegateFromActives(delegate);
            // Add it to the list of active delegates
            activeDelegates.add(new WeakReference<>(delegate));
        }
    }

    public static void unregisterDelegate(ActivityDelegate delegate) {
        synchronized (lock) {
            removeDelegateFromActives(delegate);
        }
    }

    // Also drops references whose delegate has already been collected
    public static void removeDelegateFromActives(ActivityDelegate toRemove) {
        synchronized (lock) {
            Iterator<WeakReference<ActivityDelegate>> i = activeDelegates.iterator();
            while (i.hasNext()) {
                final ActivityDelegate delegate = i.next().get();
                // Compares by identity, not equals, so only this exact instance is dropped.
                if (delegate == toRemove || delegate == null) {
                    i.remove();
                }
            }
        }
    }

    public static ActivityDelegate createForActivity(
            Activity activity, DelegateCallback callback) {
        return new ActivityDelegateImpl(
                activity, callback);
    }

    public static ActivityDelegate createForDialog(Dialog dialog, DelegateCallback callback) {
        return new ActivityDelegateImpl(dialog, callback);
    }

    public static int getDefaultNightMode() {
        return defaultNightMode;
    }
}
