package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceTask;
import com.weltetec.depthEditor.app.page.renvovo.bean.TaskMedia;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;

import enhance.EnhanceTaskManager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ErrorCollector;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The jobs a user starts from home, each from the program's start: the run goes from the launcher
 * to home as StartTest's does, then taps the view that home listens on and checks that the screen
 * it opens comes up with its main views.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
public class HomeJobsTest {
    final StartTest run = new StartTest();
    Activity home;

    @Rule
    public final ErrorCollector jobs = new ErrorCollector();

    /**
     * The program's classes keep their state for the whole test class, as in one process, so the
     * jobs run in one case: each starts the program again from its launcher (a later run, as
     * StartTest's second one) and goes to home, then opens its screen.
     */
    @Test
    public void jobsFromHome() throws Exception {
        run.screens.mkdirs();
        // A phone with 6 GB: the program picks its full version (a device of 2 GB or less gets the low-level one).
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 6_000_000_000L;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        job("settings", () -> assertScreen("page.setting.SettingActivity", tap(home, "iv_setting"),
                "rl_top_bar", "rl_upgrade", "rl_restore_purchase", "rl_faq", "rl_feedback"));
        job("purchase, left unpaid", () -> {
            assertTrue("an unpaid user sees the upgrade icon", find(home, "iv_purchase").isShown());
            assertScreen("page.purchase.PurchaseActivity", tap(home, "iv_purchase"),
                    "rl_tab_yearly", "rl_tab_monthly", "rl_tab_forever", "rl_continue");
            assertFalse("opening the purchase page buys nothing", BillingManager.getInstance().isSubscribed());
            assertFalse(BillingManager.isPremiumUser());
        });
        job("camera", () -> assertScreen("page.camera.NewCameraActivity", tap(home, "cl_panel_shoot"),
                "fg_area", "fg_top_menu", "fg_bottom_menu", "iv_shoot", "iv_album"));
        job("album", () -> assertScreen("page.album.AlbumActivity", tap(home, "cl_panel_edit"),
                "rl_top", "rl_photo_container", "rv_album_photos"));
        job("enhance", () -> assertScreen("page.renvovo.introduce.EnhanceIntroduceActivity", tap(home, "cl_second_level_tab_1"),
                "player_view", "ll_mode_option", "rl_use_bt"));
        job("magic enhance, locked", () -> assertScreen("page.elvoLia.page.elvoLiaIntroduce.ElvoLiaIntroduceActivity",
                tap(home, "cl_second_level_tab_2"), "tv_title", "pv_player", "cl_vip_interceptor"));
        job("ai remove", () -> assertScreen("page.album.AlbumActivity", tap(home, "cl_second_level_tab_3"),
                "rl_top", "rv_album_photos"));
        job("portfolio", () -> assertScreen("page.portfolio.PortfolioActivity", tap(home, "cl_second_level_tab_4"),
                "rl_top", "rv_category", "rl_photo_container"));
        job("recent enhance task", () -> {
            // A finished enhance task that the user has not looked at yet, as an earlier run leaves it.
            File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "enhanced.png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            EnhanceTask task = new EnhanceTask();
            task.id = EnhanceTaskManager.getInstance().nextTaskId();
            task.timestamp = System.currentTimeMillis();
            task.editMedia = new TaskMedia();
            task.editMedia.file = picture.getPath();
            task.editMedia.width = 8;
            task.editMedia.height = 8;
            task.downloadFile = picture.getPath();
            task.processState = EnhanceTask.STATE_COMPLETE;
            EnhanceTaskManager.getInstance().addTask(task);
            EnhanceTaskManager.getInstance().saveToCache();
            home = restart();
            assertScreen("page.renvovo.taskpage.EnhanceTaskPageActivity", tap(home, "rl_recent_task"),
                    "rl_top_bar", "rv_task", "cl_task_type");
        });
    }

    interface Job {
        void run() throws Exception;
    }

    /** Runs one job from the program's start to home, then closes the screens it opened. */
    void job(String name, Job job) {
        try {
            home = restart();
            job.run();
        } catch (Throwable failure) {
            jobs.addError(new AssertionError("job " + name + ": " + failure, failure));
        }
        try {
            close();
        } catch (Throwable failure) {
            jobs.addError(new AssertionError("job " + name + ", closing its screens: " + failure, failure));
        }
    }

    /** Closes the screens that are open and starts the program again from its launcher, to home. */
    Activity restart() throws Exception {
        close();
        Activity home = run.start("home-jobs");
        StartTest.assertHomeShows(home);
        return home;
    }

    void close() {
        for (ActivityController<? extends Activity> controller : run.running) {
            controller.pause().stop().destroy();
        }
        run.running.clear();
        run.reached.clear();
    }

    /** Taps the view with this id, as a user does, and opens the screen that the tap starts. */
    Activity tap(Activity from, String idName) throws Exception {
        View view = find(from, idName);
        assertTrue(idName + " shows", view.isShown());
        assertTrue(idName + " listens for taps", view.hasOnClickListeners());
        view.performClick();
        Intent next = run.waitForNextActivity(from);
        assertNotNull("a tap on " + idName + " opens a screen", next);
        return run.open("home-jobs", next);
    }

    static View find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = activity.findViewById(id);
        assertNotNull(idName + " on " + activity.getClass().getSimpleName(), view);
        return view;
    }

    static void assertScreen(String name, Activity activity, String... mainViews) {
        assertEquals("com.weltetec.depthEditor.app." + name, activity.getClass().getName());
        assertTrue(name + " is still open", !activity.isFinishing());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(name + " has its views", content.getChildCount() > 0 && content.getChildAt(0).isShown());
        for (String idName : mainViews) {
            assertTrue(idName + " shows on " + name, find(activity, idName).isShown());
        }
    }
}
