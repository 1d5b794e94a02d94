package com.weltetec.depthEditor.app;

import static com.weltetec.depthEditor.app.HomeJobsTest.assertScreen;
import static com.weltetec.depthEditor.app.HomeJobsTest.find;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.os.Environment;
import android.os.Looper;
import app.billing3.PurchaseInfo;
import com.android.billingclient.api.Purchase;
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaPage.ElvoLiaActivity;
import com.weltetec.depthEditor.app.page.home.NewHomeActivity;
import com.weltetec.depthEditor.app.page.home.NewHomePageContext;
import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceTask;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.core2.PageNavigator;
import app.core2.UserDataStore;
import app.util2.ClickThrottle;
import app.util2.MmkvStore;
import app.coupon.CouponManager;
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.serviceManager.UserConsentManager;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigDirectory;
import com.weltetec.depthEditor.app.serviceManager.config.HotUpdateConfigManager;
import com.weltetec.depthEditor.testing.ShadowHighlightExtractor;
import com.weltetec.depthEditor.testing.ShadowSceneDetector;
import com.weltetec.depthEditor.testing.ShadowSegmentHelper;

import elverex.download.ElveRexDownloader;
import abtest.DepthModelAbTest;
import com.sun.net.httpserver.HttpServer;
import depth.detect.ServerDepthDetectManager;
import java.nio.file.Files;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ErrorCollector;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import com.weltetec.depthEditor.testing.Finger;

/**
 * Start, home and settings jobs from the program's start (HomeJobsTest's run and taps): the first
 * run's config copy, the settings hub's remaining rows, the start page choice, the HD enhance gate
 * and Magic Enhance.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {ShadowHighlightExtractor.class, ShadowSceneDetector.class, ShadowSegmentHelper.class})
public class HomeJobs3Test {
    final HomeJobsTest from = new HomeJobsTest();
    final Context application = RuntimeEnvironment.getApplication();

    @Rule
    public final ErrorCollector jobs = new ErrorCollector();

    /** The jobs run in one case, as in HomeJobsTest: the program's classes keep their state, as in one process. */
    @Test
    public void homeJobs() throws Exception {
        from.run.screens.mkdirs();
        // A phone with 8 GB: a high-end phone, which may download the depth model.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 8_000_000_000L;
        shadowOf((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // on the internet, where no server answers (server.host is 127.0.0.1:9)
        ConnectivityManager network = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);
        job("first run: the bundled configs are copied once, then configs come from the config folder", () -> {
            assertTrue("a first run", from.run.reached.contains(StartTest.GO_ON[0][0]));
            for (int i = 0; i < 100 && !MmkvStore.getInstance().containsKey("asset_data_copied"); i++) {
                from.run.settle();
                Thread.sleep(20);
            }
            assertTrue("the first run's copy completes", MmkvStore.getInstance().containsKey("asset_data_copied"));
            assertFalse(HotUpdateConfigManager.INSTANCE.isUpdating());
            assertTrue(new File(ConfigDirectory.INSTANCE.getConfigADirPath(), "config_version.json").isFile());
            assertTrue(new File(ConfigDirectory.INSTANCE.getConfigBDirPath(), "config_version.json").isFile());
            assertFalse("no config is newer than the bundled one", HotUpdateConfigManager.INSTANCE.needsHotUpdate("coupon/discount_coupon_config.json"));
            // A banner list that a config update leaves in the active folder shows at the next start.
            HomeJobs2Test.write(ConfigDirectory.INSTANCE.resolveActivePath("home/home_banner_list.json"), "[{\"id\":\"HD\",\"typeId\":\"ENHANCE\","
                    + "\"pictureUrl\":{\"en\":\"home/banner/hd.png\"},\"buttonUrl\":{\"en\":\"home/banner/hd_use.png\"},\"bannerType\":0}]");
            HomeJobs2Test.picture(new File(application.getFilesDir(), "home/banner/hd.png"));
            HomeJobs2Test.picture(new File(application.getFilesDir(), "home/banner/hd_use.png"));
            from.home = from.restart();
            ViewPager banners = (ViewPager) find(from.home, "vp_banner");
            assertTrue("the banner shows", banners.isShown() && banners.getChildCount() == 1);
        });
        job("74 settings: download model (no server: the download fails), GDPR row (no consent server)", () -> {
            Activity settings = from.tap(from.home, "iv_setting");
            View download = find(settings, "rl_download_model");
            assertTrue("an 8 GB phone without the model is offered it", download.isShown());
            ShadowToast.reset();
            Finger.tap(download);
            for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
                from.run.settle();
                Thread.sleep(20);
            }
            assertEquals("网络错误，下载服务器模型失败", ShadowToast.getTextOfLatestToast());
            assertTrue("the download dialog shows", find(settings, "tv_progress").isShown());
            Finger.tap(find(settings, "tv_cancel"));
            from.run.settle();
            assertFalse(ElveRexDownloader.getInstance().isDownloading());
            assertNull("cancel closes the dialog", settings.findViewById(R.id.tv_progress));
            assertNotNull("home asked the consent server", UserConsentManager.getInstance().consentInformation);
            assertFalse("it gave no answer: no privacy options row", find(settings, "rl_gdpr").isShown());
        });
        job("9 the album's first photo, without the depth model: advanced AI starts the model's download (no server: it fails; served, the editor uses it)", () -> {
            File photo = HomeJobsTest.PhotoStore.put();
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE);
            Activity album = from.tap(from.home, "cl_panel_edit");
            Finger.tap(new AlbumJobsTest().itemOf(album, photo));
            for (int i = 0; i < 100 && album.findViewById(R.id.ll_confirm) == null; i++) {
                from.run.settle();
                Thread.sleep(20);
            }
            assertTrue("the album offers the two depth models", find(album, "tv_cancel").isShown());
            ShadowToast.reset();
            Finger.tap(find(album, "ll_confirm"));
            for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
                from.run.settle();
                Thread.sleep(20);
            }
            assertEquals("网络错误，下载服务器模型失败", ShadowToast.getTextOfLatestToast());
            assertNull("the choice closes", album.findViewById(R.id.ll_confirm));
            // the resource host serves the model: settings' download row fetches it, and the photo then opens in the editor
            // with the depth of the downloaded model (the MiDaS path), not the bundled one's
            from.home = from.restart();
            ServerDepthDetectManager models = ServerDepthDetectManager.getInstance();
            for (int i = 0; i < 100 && models.downloading; i++) {
                Thread.sleep(20); // home's own try at its start, on the host of no server
            }
            byte[] model = {6, 1, 2, 8};
            HttpServer host = resHost(0, models.getDefaultModelPath(), model);
            try {
                Finger.tap(find(from.tap(from.home, "iv_setting"), "rl_download_model"));
                for (int i = 0; i < 100 && !models.isCurrentModelDownloaded(); i++) {
                    from.run.settle();
                    Thread.sleep(20);
                }
                assertArrayEquals("the served model is on the phone", model, Files.readAllBytes(new File(models.getCurrentModelPath()).toPath()));
                Activity again = from.tap(from.restart(), "cl_panel_edit");
                Finger.tap(new AlbumJobsTest().itemOf(again, photo));
                Intent next = null;
                for (int i = 0; i < 20 && next == null; i++) {
                    next = from.run.waitForNextActivity(again);
                }
                assertNotNull("with the model the photo opens in the editor", next);
                from.run.open("home-jobs3", next);
                assertEquals("its depth is the downloaded model's", DepthModelAbTest.GROUP_MIDAS, DepthModelAbTest.getInstance().getGroup());
            } finally {
                host.stop(0);
                System.setProperty("app.res.url", "http://127.0.0.1:9/");
                new File(models.getCurrentModelPath()).delete();
            }
        });
        job("6 HD enhance, unpaid and signed in: the use button leads to the purchase page", () -> {
            UserDataStore.setAccountId("google-id-token");
            Activity intro = from.tap(from.home, "cl_second_level_tab_1");
            assertScreen("page.purchase.PurchaseActivity", from.tap(intro, "rl_use_bt"), "rl_continue");
            assertFalse(BillingManager.getInstance().isSubscribed());
            UserDataStore.setAccountId("");
        });
        job("53 Magic Enhance, a subscriber: the picked photo's server step fails, the page offers a retry", () -> {
            subscribe(true);
            File photo = HomeJobsTest.PhotoStore.put();
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE);
            Activity intro = from.tap(from.home, "cl_second_level_tab_2");
            assertFalse("no paywall for a subscriber", find(intro, "cl_vip_interceptor").isShown());
            Activity album = from.tap(intro, "tv_try");
            assertScreen("page.album.AlbumActivity", album, "rv_album_photos");
            Finger.tap(new AlbumJobsTest().itemOf(album, photo));
            ElvoLiaActivity page = (ElvoLiaActivity) from.run.open("home-jobs3", from.run.waitForNextActivity(album));
            for (int i = 0; i < 100 && page.pageContext.taskStatus != 4; i++) {
                from.run.settle();
                Thread.sleep(50);
            }
            assertEquals("no server: the task fails", 4, page.pageContext.taskStatus);
            assertTrue("the page offers a retry", find(page, "cl_retry").isShown());
            EnhanceTask task = page.pageContext.currentTask;
            assertEquals(photo.getPath(), task.userImagePath);
            assertTrue("the photo was prepared, then the upload found no server", task.preprocessProgress == 1 && task.hasNetWorkError());
            from.run.save("home-jobs3-enhance-failed", page);
            Finger.tap(find(page, "cl_retry"));
            assertTrue("retry starts the task anew", page.pageContext.currentTask != task && find(page, "cl_processing_text").isShown());
            subscribe(false);
        });
        job("12 new-resource popup and the Christmas offer in its festival days (configs as an update leaves them)", () -> {
            HomeJobs2Test.write(ConfigDirectory.INSTANCE.resolveActivePath("new_resource/new_popup_window_config2.json"),
                    "[{\"resourceTitle\":{\"en\":\"Glow\"},\"resourceTitleTips\":{\"en\":\"New\"},\"updateCode\":3,"
                            + "\"pictureUrl\":{\"en\":\"new_resource/glow.png\"},\"featureInfo\":{\"moduleId\":50000}}]");
            HomeJobs2Test.picture(new File(application.getFilesDir(), "new_resource/glow.png"));
            MmkvPrefs.putValue("SP_KEY_DOWNLOAD_RESOURCE_new_resource/glow.png", true);
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            long now = System.currentTimeMillis();
            HomeJobs2Test.write(ConfigDirectory.INSTANCE.resolveActivePath("config.json"), "{\"shouldPopChristmasAndNewYearDialog\":true,"
                    + "\"christmasFestivalDuration\":\"" + day.format(now - 86_400_000L) + "/" + day.format(now + 2 * 86_400_000L) + "\"}");
            // home's second creation on looks for new resources: the popup shows
            from.home = from.restart();
            View popup = null;
            for (int i = 0; i < 50 && popup == null; i++) {
                from.run.settle();
                popup = from.home.findViewById(R.id.vp_new_resource);
            }
            assertTrue("home pops the new resources up", popup != null && popup.isShown());
            // the start loaded the app config: it is in the Christmas days
            assertTrue("the Christmas offer shows in its days", find(from.home, "ll_pay_btn").isShown());
            from.run.save("home-jobs3-popups", from.home);
            assertTrue(CouponManager.getInstance().findCoupon(3) != null);
            // the offer lies over the popup: the user closes it first, then the popup
            Finger.tap(AlbumJobs3Test.within(find(from.home, "ll_pay_btn"), "iv_cancel"));
            from.run.settle();
            View offer = from.home.findViewById(R.id.ll_pay_btn);
            assertTrue("the offer's close leaves the popup", popup.isShown() && (offer == null || !offer.isShown()));
            from.run.save("home-jobs3-popups", from.home);
            Finger.tap(AlbumJobs3Test.within(popup, "iv_cancel"));
            from.run.settle();
            assertNull("its close hides it", from.home.findViewById(R.id.vp_new_resource));
            from.home = from.restart();
            assertNull("it pops up once", from.home.findViewById(R.id.vp_new_resource));
        });
        job("5 start page: the camera chosen in settings opens at the next start", () -> {
            Activity settings = from.tap(from.home, "iv_setting");
            Activity choice = from.tap(settings, "rl_start_page");
            assertScreen("page.startPage.StartPageActivity", choice, "iv_home_page_done");
            Finger.tap(find(choice, "rl_camera_page"));
            from.run.settle();
            assertTrue(find(choice, "iv_camera_page_done").isShown() && !find(choice, "iv_home_page_done").isShown());
            Finger.tap(find(choice, "iv_back"));
            from.run.settle();
            assertTrue("back closes the page", choice.isFinishing());
            // settings comes back to the front, as the phone brings it back
            for (ActivityController<? extends Activity> screen : from.run.running) {
                if (screen.get() == settings) {
                    screen.pause().stop().restart().start().resume();
                }
            }
            from.run.settle();
            assertEquals(settings.getString(R.string.setting_starting_page_camera), ((TextView) find(settings, "tv_start_page")).getText().toString());
            from.close();
            Activity start = from.run.start("home-jobs3");
            assertEquals("com.weltetec.depthEditor.app.page.camera.NewCameraActivity", start.getClass().getName());
            from.close();
        });
    }

    /** The resource host (app.res.url) on this machine, on that port (0: any), serving one file at its path. */
    static HttpServer resHost(int port, String path, byte[] file) throws java.io.IOException {
        HttpServer host = HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", port), 0);
        host.createContext("/" + path, exchange -> {
            exchange.sendResponseHeaders(200, file.length);
            try (java.io.OutputStream body = exchange.getResponseBody()) {
                body.write(file);
            }
        });
        host.start();
        System.setProperty("app.res.url", "http://127.0.0.1:" + host.getAddress().getPort() + "/");
        return host;
    }

    /** The resource host (app.res.url) on this machine, a server that takes the request and never answers. */
    static java.net.ServerSocket silentResHost() throws java.io.IOException {
        java.net.ServerSocket silent = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        System.setProperty("app.res.url", "http://127.0.0.1:" + silent.getLocalPort() + "/");
        return silent;
    }

    /**
     * Sets the store's answer as restored purchases bring it: a monthly subscription, or none. A subscriber's home
     * shows its reminder over itself (once a run): a finger on its Later closes it, as a user does.
     */
    static void subscribe(boolean monthly) throws Exception {
        storeAnswers(monthly);
        NewHomePageContext home = PageNavigator.getInstance().getCurrentPageOf(NewHomePageContext.class);
        if (home != null) {
            closeReminder((Activity) home.getView());
        }
    }

    /** Back on home (a subscriber's), its reminder closed by its Later when it shows, as a user does. */
    static void closeReminder(Activity home) {
        NewHomePageContext page = ((NewHomeActivity) home).pageContext;
        if (page.restoreHelper.isVisible()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Finger.tap(home, "tv_reminder_later");
        }
    }

    /** The store's answer alone, as subscribe gives it. */
    static void storeAnswers(boolean monthly) throws Exception {
        Map<String, PurchaseInfo> restored = new HashMap<>();
        if (monthly) {
            restored.put(BillingManager.MONTHLY, new PurchaseInfo(new Purchase("{\"productId\":\"" + BillingManager.MONTHLY + "\",\"purchaseState\":0}", "")));
        }
        ((app.billing3.BillingManager.BillingListener) ReflectionHelpers.getField(BillingManager.getInstance(), "listener")).onPurchasesRestored(restored);
        assertEquals(monthly, BillingManager.getInstance().isSubscribed());
    }

    void job(String name, HomeJobsTest.Job job) {
        try {
            from.home = from.restart();
            job.run();
        } catch (Throwable failure) {
            jobs.addError(new AssertionError("job " + name + ": " + failure, failure));
        }
        from.close();
    }
}
