/*
 * Runs the splash page: on creation it initialises from the application and releases the ad
 * manager, and on show it either goes straight home or, while the first-time splash is unseen,
 * copies the first-time splash video from assets in a named task and then opens the first-time
 * splash page. The seen flag read in onShow is written by gotoFirstTimeSplash, so the
 * copy-and-open path runs only until that page has been opened once. Whatever happens during the
 * copy, a 100 ms delayed call then opens the first-time page.
 */
package com.weltetec.depthEditor.app.page.splash;

import android.app.Activity;
import android.util.Log;

import app.core2.PageNavigator;

import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.firstTimeSplash.BaseFirstTimeSplashPageContext;
import com.weltetec.depthEditor.app.page.firstTimeSplash.FirstSplashPageContext;

import java.io.File;

import splashbase.BaseSplashActivity;

import app.util.ThreadUtils;

import app.util2.FileUtils2;

import appstartup.AppStartupManager;

import ads.AdManager;

public class SplashPageContext extends BaseSplashPageContext {


    @Override
    public void initPlatform() {
        // 无需处理
    }

    public SplashPageContext(PageNavigator manager) {
        super(manager);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        initFromApplication();
        releaseBackgroundMedia();
    }

    @Override
    public void onShow() {
        // On first launch the page change is not made here but later, from the finally block of
        // copyFirstTimeSplashVideo; otherwise the splash closes straight to home.
        if (!hasSeenFirstTimeSplash()) {
            transferFirstTimeSplashVideo();
        } else {
            closeSplashAndGotoHome();
        }
    }


    public void transferFirstTimeSplashVideo() {
        // Hands the copy to ThreadUtils.runTask under a fixed task name rather than running it in
        // onShow itself.
        ThreadUtils.runTask("transferFirstTimeSplashVideo", this::copyFirstTimeSplashVideo);
    }

    public void releaseBackgroundMedia() {
        AdManager.getInstance().release();
    }

    public final void gotoFirstTimeSplash() {
        // The seen flag is set before the page opens, so later launches take the
        // closeSplashAndGotoHome path in onShow.
        this.setFirstTimeSplashSeen();
        PageNavigator.getInstance().openPageAnimated(new FirstSplashPageContext(PageNavigator.getInstance()), true);
    }


    public final void copyFirstTimeSplashVideo() {
        try {
            BaseSplashActivity activity = this.getView();
            // An early return here still runs the finally block, so the first-time page is
            // scheduled even with no attached activity.
            if (activity == null) {
                return;
            }
            // Cleared before the copy starts, so it stays cleared even if the copy throws.
            AppStartupManager.getInstance().setPending(false);
            String dir = BaseFirstTimeSplashPageContext.getSplashVideoDir();
            File file = new File(dir);
            // Copies only when the directory is absent, so later runs reuse the earlier copy.
            if (!file.exists()) {
                FileUtils2.copyAssets(App.instance, "firstTimeSplash/video", dir);
            }
        } catch (Exception e) {
            // Failures are only logged; navigation still proceeds from the finally block.
            Log.e("SplashPageContext", "closeSelfAndGotoFirstTimeSplashPageSecondsLater: ", e);
        } finally {
            // 无论结果如何，稍后都跳转到首次启动页
            ThreadUtils.runDelayed(this::gotoFirstTimeSplash, 100L);
        }
    }

    @Override
    public Class<? extends Activity> getActivityClass() {
        return SplashActivity.class;
    }
}
