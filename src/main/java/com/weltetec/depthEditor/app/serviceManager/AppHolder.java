/*
 * Holds the process-wide Application in a static field set through setApplication, and lets an
 * activity stop itself while that field is still null.
 */
package com.weltetec.depthEditor.app.serviceManager;

import android.app.Activity;
import android.app.Application;

import com.weltetec.depthEditor.app.App;

public class AppHolder {
    public static Application application;

    public static void setApplication(Application application) {
        AppHolder.application = application;
    }

    /**
     * A true result means the activity has already been finished and App.killSelf called.
     */
    public static boolean finishIfNotInitialized(Activity activity) {
        if (application == null) {
            activity.finish();
            App.killSelf();
            return true;
        }
        return false;
    }

}
