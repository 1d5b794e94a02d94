/*
 * Application entry point. On creation it publishes itself as the static instance and as the app
 * context, installs a crash handler, sets up page navigation and activity lifecycle monitoring,
 * then runs the app initializer.
 */
package com.weltetec.depthEditor.app;

import android.os.Process;
import android.util.Log;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.serviceManager.ActivityLifecycleMonitor;

import base.BaseApplication;

import common.ErrorReporter;

import org.greenrobot.eventbus.ThreadMode;

import app.context2.AppContextHolder;
import app.core2.PageNavigator;
import app.core2.CrashHandler;
import app.core2.PageEventReceiver;

import org.greenrobot.eventbus.Subscribe;

import app.startup.AppInitializer;

public class App extends BaseApplication implements PageEventReceiver {
    public static App instance;

    /**
     * Ends the current process; System.exit runs only if killProcess returns.
     */
    public static void killSelf() {
        Log.e("App", "killSelf: ");
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    /**
     * A failure that a page catches rather than crashing on is reported, and the app goes on.
     */
    public static void handleError() {
        ErrorReporter.report();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance stays null until this line runs.
        instance = this;
        AppContextHolder.setAppContext(this);
        // The handler installed before this one is handed to CrashHandler along with the app.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this, Thread.getDefaultUncaughtExceptionHandler()));

        PageNavigator.getInstance().init(this);
        ActivityLifecycleMonitor.register(this);

        AppInitializer.getInstance(this).initialize();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onReceiveEvent(Event event) {

    }

    @Override
    public androidx.lifecycle.Lifecycle.State getLifecycleState() {
        return null;
    }
}
