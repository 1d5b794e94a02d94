package com.weltetec.depthEditor.app;

import static com.weltetec.depthEditor.app.HomeJobsTest.assertScreen;
import static com.weltetec.depthEditor.app.HomeJobsTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Environment;


import app.core2.UserDataStore;
import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceTask;
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.ImageEnhanceActivity;
import com.weltetec.depthEditor.testing.ShadowSe;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import standin.AiServer;
import com.weltetec.depthEditor.testing.Finger;

/**
 * HD / portrait enhance of a subscriber, from the program's start (HomeJobsTest's run and
 * taps), with the stand-in AI server (stubs/standin/AiServer) answering the enhance service. The
 * intro's use button asks for the Google sign-in first (EnhanceServerApi.hasPurchased), then for
 * access (subscription or pro cards): the user's paid state and sign-in are the test's own calls.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = ShadowSe.class)
public class EnhanceJobsTest {
    final HomeJobsTest from = new HomeJobsTest();
    final Context application = RuntimeEnvironment.getApplication();

    /** The jobs run in one case: the program's classes keep their state for the whole run, as in one process. */
    @Test
    public void hdEnhanceOfASubscriber() throws Exception {
        from.run.screens.mkdirs();
        // A phone with 6 GB (home shows its enhance tiles), online, with a photo on the card.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 6_000_000_000L;
        shadowOf((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        ConnectivityManager network = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);
        File photo = HomeJobsTest.PhotoStore.put();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE);
        from.home = from.restart();
        HomeJobs3Test.subscribe(true);

        // Not signed in: the subscriber's tap shows the sign-in prompt; no screen opens before it.
        Activity intro = from.tap(from.home, "cl_second_level_tab_1");
        Finger.tap(find(intro, "rl_use_bt"));
        from.run.settle();
        assertTrue("the sign-in prompt shows", find(intro, "btn_login").isShown());
        assertNull("no screen opens", shadowOf(intro).getNextStartedActivity());

        // Signed in: portrait mode, the album, the photo; the task runs on the server to its result.
        UserDataStore.setAccountId("google-id-token");
        AiServer server = AiServer.start();
        try {
            from.home = from.restart();
            ImageEnhanceActivity page = enhance(photo);
            for (int i = 0; i < 200 && !page.pageContext.enhanceTask.isComplete(); i++) {
                from.run.settle();
                Thread.sleep(50);
            }
            from.run.settle();
            EnhanceTask task = page.pageContext.enhanceTask;
            assertEquals("the task reaches its result", EnhanceTask.STATE_COMPLETE, task.processState);
            assertTrue("the portrait model was asked for", task.usePortraitMode);
            assertFalse("a subscriber's task is no trial", task.trail);
            assertEquals(photo.getPath(), task.userImagePath);
            assertEquals("the page shows the result", task.reprocessFile, page.pageContext.getResultPath());
            assertTrue("in portrait mode", page.pageContext.isPortraitMode() && find(page, "hd_result_portrait_hd").isSelected());
            Bitmap result = BitmapFactory.decodeFile(page.pageContext.getResultPath());
            assertEquals(64, result.getWidth());

            // Save writes the result to the gallery, then the page closes.
            HomeJobsTest.PhotoStore.published = null;
            Finger.tap(find(page, "iv_done"));
            for (int i = 0; i < 100 && HomeJobsTest.PhotoStore.published == null; i++) {
                from.run.settle();
                Thread.sleep(50);
            }
            assertNotNull("the result is in the gallery", HomeJobsTest.PhotoStore.published);
            Bitmap saved = BitmapFactory.decodeFile(HomeJobsTest.PhotoStore.published.getPath());
            assertTrue("the saved picture is the result", saved != null && saved.getWidth() == 64 && saved.getHeight() == 48);
        } finally {
            server.stop();
        }

        // The server gone: the new task fails on the network, the page says so and shows the original.
        System.setProperty("server.host", "http://127.0.0.1:9");
        from.home = from.restart();
        ShadowToast.reset();
        ImageEnhanceActivity page = enhance(photo);
        String noNetwork = page.getString(R.string.ultra_hd_page_result_toast_network);
        for (int i = 0; i < 200 && !ShadowToast.showedToast(noNetwork); i++) {
            from.run.settle();
            Thread.sleep(50);
        }
        assertTrue("the page says the network failed", ShadowToast.showedToast(noNetwork));
        assertTrue("it shows the original", page.pageContext.isOriginalMode());
        assertFalse(page.pageContext.enhanceTask.isComplete());
        assertFalse("and stays open", page.isFinishing());
        // No result yet: save puts nothing in the gallery.
        HomeJobsTest.PhotoStore.published = null;
        Finger.tap(find(page, "iv_done"));
        for (int i = 0; i < 20 && HomeJobsTest.PhotoStore.published == null; i++) {
            from.run.settle();
            Thread.sleep(50);
        }
        assertNull("save before a result saves nothing", HomeJobsTest.PhotoStore.published);
        from.close();
        HomeJobs3Test.subscribe(false);
        UserDataStore.setAccountId("");
    }

    /** From home: the HD tile, portrait mode, the use button, the album's photo; the enhance page. */
    ImageEnhanceActivity enhance(File photo) throws Exception {
        Activity intro = from.tap(from.home, "cl_second_level_tab_1");
        Finger.tap(find(intro, "ll_portrait_hd"));
        from.run.settle();
        Activity album = from.tap(intro, "rl_use_bt");
        assertScreen("page.album.AlbumActivity", album, "rv_album_photos");
        Finger.tap(new AlbumJobsTest().itemOf(album, photo));
        return (ImageEnhanceActivity) from.run.open("enhance-jobs", from.run.waitForNextActivity(album));
    }
}
