package com.weltetec.depthEditor.app;

import static com.weltetec.depthEditor.app.HomeJobsTest.assertScreen;
import static com.weltetec.depthEditor.app.HomeJobsTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.coupon.CouponManager;
import app.home.adapter.PhotoAdapter;
import app.util2.MmkvStore;

import com.weltetec.ccd.model.CameraMediaBean;
import com.weltetec.depthEditor.app.page.camera.manager.CameraProjectManager;
import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigDirectory;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager;
import com.weltetec.depthEditor.testing.ShadowHighlightExtractor;
import com.weltetec.depthEditor.testing.ShadowSceneDetector;
import com.weltetec.depthEditor.testing.ShadowSegmentHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ErrorCollector;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import router.PageRouter;
import util.DateUtil;
import com.weltetec.depthEditor.testing.Finger;

/**
 * More jobs that start from home (banners, feature tiles, the coupon offer, the rate dialog, the
 * portfolio, the demo photos), each from the launcher to home as HomeJobsTest's, with its setup.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {ShadowHighlightExtractor.class, ShadowSceneDetector.class, ShadowSegmentHelper.class})
public class HomeJobs2Test {
    final HomeJobsTest home = new HomeJobsTest();
    final Context application = RuntimeEnvironment.getApplication();

    @Rule
    public final ErrorCollector jobs = new ErrorCollector();

    /** The jobs run in one case, as in HomeJobsTest: the program's classes keep their state, as in one process. */
    @Test
    public void moreJobsFromHome() throws Exception {
        home.run.screens.mkdirs();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 6_000_000_000L;
        shadowOf((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // The configs' first copy as an earlier run made it: later configs come from the config folder.
        MmkvStore.getInstance().putBoolean("asset_data_copied", true);
        job("banner", () -> {
            // The banner list and its pictures as an earlier run's config update left them.
            write(ConfigDirectory.INSTANCE.resolveActivePath("home/home_banner_list.json"), "[{\"id\":\"HD\",\"typeId\":\"ENHANCE\","
                    + "\"pictureUrl\":{\"en\":\"home/banner/hd.png\"},\"buttonUrl\":{\"en\":\"home/banner/hd_use.png\"},\"bannerType\":0}]");
            picture(new File(application.getFilesDir(), "home/banner/hd.png"));
            picture(new File(application.getFilesDir(), "home/banner/hd_use.png"));
        }, () -> {
            Activity home = this.home.home;
            ViewPager banners = (ViewPager) find(home, "vp_banner");
            assertTrue("the banner shows", banners.isShown() && banners.getChildCount() == 1);
            assertScreen("page.renvovo.introduce.EnhanceIntroduceActivity", open(home, banners.getChildAt(0)), "rl_use_bt");
        });
        job("feature tiles", () -> {
            Activity picker = this.home.tap(this.home.home, "cl_third_panel_tab_2");
            assertScreen("page.album.AlbumActivity", picker, "rl_top");
            assertEquals("the hdr tile opens the album in its mode", 4, ((album.AlbumActivity) picker).pageContext.pageSource);
        });
        job("new-user coupon ending soon", () -> {
            // A new-user coupon taken three days ago: it ends within five days, so home offers it once a day.
            CouponManager.getInstance().addCoupon(0);
            CouponManager.getInstance().findCoupon(0).setValidTime(DateUtil.format(DateUtil.daysFromNow(3), "yyyy.MM.dd"));
            CouponManager.getInstance().saveCoupons();
        }, () -> {
            Activity home = this.home.home;
            assertTrue("the offer shows", find(home, "rl_continue").isShown());
            assertScreen("page.purchase.PurchaseActivity", this.home.tap(home, "tv_other_plan"), "rl_continue");
            assertFalse(BillingManager.getInstance().isSubscribed());
        });
        job("rate the app", () -> {
            // The rating A/B draw as the config left it (A: the home asks), and a second export done.
            ConfigManager.getInstance().prefs.putInt("SP_KEY_POP_NON_INCENTIVE_DIALOG_TIMING", 1);
            PageRouter.getInstance().onExportFinished();
            PageRouter.getInstance().onExportFinished();
        }, () -> {
            Activity home = this.home.home;
            Finger.tap(find(home, "lottie_anim_view_2"));
            this.home.run.save("home-jobs2-rate", home);
            Intent mail = started(home, find(home, "tv_sure"));
            assertEquals("a finger on the stars' middle gives three: a mail to the makers", Intent.ACTION_CHOOSER, mail.getAction());
            assertEquals("mailto", mail.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getData().getScheme());
            // A later run, at the sixth export: five stars go to the store.
            PageRouter.getInstance().popupShown = false;
            for (int i = 0; i < 4; i++) {
                PageRouter.getInstance().onExportFinished();
            }
            home = this.home.restart();
            Intent store = started(home, find(home, "tv_sure"));
            assertEquals("market", store.getData().getScheme());
        });
        job("portfolio: a photo taken with the camera", () -> {
            cameraShot();
            Activity portfolio = home.tap(home.home, "cl_second_level_tab_4");
            RecyclerView works = (RecyclerView) find(portfolio, "rv_bridavia_photo");
            assertEquals("the portfolio lists the photo", 1, works.getChildCount());
            home.run.save("home-jobs2-portfolio", portfolio);
            Finger.tap(works.getChildAt(0));
            home.run.settle();
            TextView count = (TextView) find(portfolio, "tv_count");
            assertTrue("a tap opens it in the preview", count.isShown() && find(portfolio, "viewPager").isShown());
            assertEquals("1/1", count.getText().toString());
        });
        job("demo photos for a user without a subscription", () -> {
            HomeJobsTest.PhotoStore.put();
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE);
            Activity album = home.tap(home.home, "cl_panel_edit");
            RecyclerView photos = (RecyclerView) find(album, "rv_album_photos");
            View demo = null;
            for (int i = 0; i < photos.getChildCount() && demo == null; i++) {
                View child = photos.getChildAt(i);
                if (((PhotoAdapter) photos.getAdapter()).items.get(photos.getChildAdapterPosition(child)).isDemo()) {
                    demo = child;
                }
            }
            assertNotNull("the album offers the bundled demo photos", demo);
            Finger.tap(demo);
            Intent next = null;
            for (int i = 0; i < 20 && next == null; i++) {
                next = home.run.waitForNextActivity(album);
            }
            assertNotNull("picking a demo photo opens the editor", next);
            EditActivity editor = (EditActivity) home.run.open("home-jobs2", next);
            assertEquals("the editor's project holds the demo photo", "demo_03_cn_1.1.jpg",
                    new File(editor.pageContext.getProjectFile().initFile.path).getName());
        });
    }

    interface Job {
        void run() throws Exception;
    }

    void job(String name, Job job) {
        job(name, () -> { }, job);
    }

    /** Sets up what an earlier run left, runs one job from the program's start to home, then closes the screens it opened. */
    void job(String name, Job earlier, Job job) {
        try {
            earlier.run();
            home.home = home.restart();
            job.run();
        } catch (Throwable failure) {
            jobs.addError(new AssertionError("job " + name + ": " + failure, failure));
        }
        try {
            home.close();
        } catch (Throwable failure) {
            jobs.addError(new AssertionError("job " + name + ", closing its screens: " + failure, failure));
        }
    }

    /** Taps a view and opens the screen that the tap starts. */
    Activity open(Activity from, View view) throws Exception {
        return home.run.open("home-jobs2", started(from, view));
    }

    /** Taps a view and hands back what the tap starts. */
    Intent started(Activity from, View view) throws Exception {
        assertTrue(view.isShown() && view.hasOnClickListeners());
        Finger.tap(view);
        Intent next = home.run.waitForNextActivity(from);
        assertNotNull("the tap opens something", next);
        return next;
    }

    static void write(String path, String text) throws Exception {
        new File(path).getParentFile().mkdirs();
        Files.write(new File(path).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** A photo taken with the camera: its picture, in the camera's media list. */
    static void cameraShot() throws Exception {
        File shot = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shot.png");
        picture(shot);
        CameraMediaBean photo = new CameraMediaBean();
        photo.setCameraId("camera");
        photo.setPath(shot.getPath());
        photo.setType(CameraMediaBean.MediaType.JPEG);
        photo.setTime(System.currentTimeMillis());
        CameraProjectManager.getInstance().addMedia(photo);
    }

    static void picture(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
