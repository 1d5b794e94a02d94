/*
 * Watches every activity of the process once register is called with the Application. On creation,
 * a non-splash activity is sent to the splash screen while SplashActivity.splashShown is still
 * false. ActivityTracker is kept in step by adding activities on create, notifying its listeners
 * on resume and removing them on destroy.
 */
package com.weltetec.depthEditor.app.serviceManager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.splash.SplashActivity;

import app.activitydialog.ActivityTracker;

public class ActivityLifecycleMonitor implements Application.ActivityLifecycleCallbacks {
    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleMonitor());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        String actName = activity.getClass().getSimpleName();

        // Holds when a non-splash activity is created before the splash has run in this process,
        // such as one re-created after a restart; if launchSplash throws, App.killSelf is called.
        if (!(activity instanceof SplashActivity) && !SplashActivity.splashShown) {
            Log.e("ActivityManagerTest", "restart app +actName " + actName);
            try {
                SplashActivity.launchSplash(activity);
            } catch (Exception e) {
                App.killSelf();
            }
        }
        // Reached for splash and non-splash activities alike, after any splash launch attempt.
        ActivityTracker.addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityTracker.notifyListeners(activity);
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
        ActivityTracker.removeActivity(activity);
    }
}
