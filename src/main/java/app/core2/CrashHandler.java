/*
 * Keeps a list of live activities through lifecycle callbacks and, when an uncaught exception
 * reaches it, finishes each one before passing the exception on to the previously installed
 * handler. The constructor must run on the main thread and registers the callbacks itself, so
 * activities created before construction are not tracked.
 */
package app.core2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import app.util.ThreadUtils;

import common.ErrorReporter;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Filled in onActivityCreated and pruned in onActivityDestroyed; Android delivers both
     * callbacks on the main thread.
     */
    public List<Activity> activities = new ArrayList<>();

    public Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler(Application application, Thread.UncaughtExceptionHandler defaultHandler) {
        ThreadUtils.checkMainThread();
        registerLifecycle(application);
        this.defaultHandler = defaultHandler;
    }

    public final void registerLifecycle(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activities != null || !activities.isEmpty()) {
                    if (activities.contains(activity)) {
                        activities.remove(activity);
                    }
                }
            }
        });
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {

        // Activities are finished before delegating, since the default handler may end the process
        // and never return.
        finishAllActivities();

        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }

    /**
     * If the list changes during the loop, the remaining activities are skipped; the exception is
     * logged and reported rather than thrown from inside the crash path.
     */
    public void finishAllActivities() {
        try {
            for (Activity activity : activities) {
                if (activity != null) {
                    activity.finish();
                }
            }
        } catch (ConcurrentModificationException e) {
            Log.e("AppCrashHandler", "uncaughtException: ", e);
            ErrorReporter.reportUnexpected();
        }
    }
}
