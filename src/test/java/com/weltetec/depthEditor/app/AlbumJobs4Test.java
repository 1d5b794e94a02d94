package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import com.weltetec.depthEditor.testing.Finger;

/**
 * The album's camera-shots tab, from the program's start as AlbumJobsTest's: with
 * no VIP shot its ticking countdown badge stays hidden while the tab shows its empty grid.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
public class AlbumJobs4Test {
    final AlbumJobsTest album = new AlbumJobsTest();

    @Test
    public void cameraShotsTabWithoutVipShots() throws Exception {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 6_000_000_000L; // a phone with the full home panel
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity home = album.restart();
        Finger.tap(HomeJobsTest.find(home, "cl_panel_edit"));
        Activity albumPage = album.run.open("album-jobs4", album.run.waitForNextActivity(home));
        Finger.tap(HomeJobsTest.find(albumPage, "tv_bridavia"));
        // the badge ticks each second: a few ticks run
        for (int i = 0; i < 10; i++) {
            album.run.settle();
        }
        assertTrue("the tab shows its grid", HomeJobsTest.find(albumPage, "rv_bridavia_photo").isShown());
        assertTrue("with no shot, its empty note", HomeJobsTest.find(albumPage, "ll_no_file").isShown());
        assertFalse("no VIP shot: no countdown", HomeJobsTest.find(albumPage, "flRemindTime").isShown());
        // the folder tab leads back to the album's photos
        Finger.tap(HomeJobsTest.find(albumPage, "ll_top_folder"));
        album.run.settle();
        assertTrue("back to the album's photos", HomeJobsTest.find(albumPage, "rv_album_photos").isShown());
        assertFalse(HomeJobsTest.find(albumPage, "rv_bridavia_photo").isShown());
    }
}
