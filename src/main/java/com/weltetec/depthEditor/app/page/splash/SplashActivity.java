/*
 * Splash activity that sets a static flag once the splash has started, and offers a helper that
 * opens it without a transition animation.
 */
package com.weltetec.depthEditor.app.page.splash;

import android.app.Activity;
import android.content.Intent;

import splashbase.BaseSplashActivity;

public class SplashActivity extends BaseSplashActivity {

    public static boolean splashShown;

    public static void launchSplash(Activity activity) {
        Intent intent = new Intent(activity, SplashActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onSplashStarted() {
        super.onSplashStarted();
        splashShown = true;
    }

}
