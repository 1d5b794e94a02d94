package com.weltetec.depthEditor.app;

import com.weltetec.depthEditor.testing.CameraDevice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core2.PageNavigator;
import app.watermark5.WatermarkPrefs;

import camera.savesetting.DeviceFeatureFlags;

import com.weltetec.ccd.model.CameraMediaBean;
import com.weltetec.depthEditor.app.page.camera.manager.CameraProjectManager;
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext;
import com.weltetec.depthEditor.testing.ShadowAutoToneMNNDetector;
import com.weltetec.depthEditor.testing.ShadowHighlightExtractor;
import com.weltetec.depthEditor.testing.ShadowMaskProcessor;
import com.weltetec.depthEditor.testing.ShadowSceneDetector;
import com.weltetec.depthEditor.testing.ShadowSegmentHelper;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ErrorCollector;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import com.weltetec.depthEditor.testing.Finger;

/**
 * The camera's settings, the camera album's preview save and quick edit, from the
 * program's start as AlbumJobsTest's, whose camera-album setup it reuses. The jobs run in one
 * case, in this order (the settings they change are the program's, for the whole class).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {ShadowHighlightExtractor.class, ShadowSceneDetector.class, ShadowSegmentHelper.class, ShadowMaskProcessor.class, ShadowAutoToneMNNDetector.class,
        CameraDevice.ShadowProcessCameraProvider.class, CameraDevice.ShadowCamera2CameraInfo.class,
        CameraDevice.ShadowCamera2CameraControl.class, CameraDevice.ShadowRecorder.class, CameraDevice.ShadowImageCapture.class,
        CameraDevice.ShadowPendingRecording.class, CameraDevice.ShadowRecording.class, CameraCaptureTest.ShadowExportWatermarkManager.class}, instrumentedPackages = "androidx.camera")
public class AlbumJobs2Test {
    final AlbumJobsTest album = new AlbumJobsTest();
    final StartTest run = album.run;

    @Rule
    public final ErrorCollector jobs = new ErrorCollector();

    @Test
    public void albumJobs() throws Exception {
        run.screens.mkdirs();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 6_000_000_000L;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        HomeJobsTest.PhotoStore.put();
        Robolectric.setupContentProvider(AlbumJobsTest.GalleryStore.class, MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 500_000, 500_000);
        job("camera settings: a photo kept in the app only; the watermark page's choice", () -> {
            Activity camera = album.tap(album.restart(), "cl_panel_shoot");
            Activity settings = album.tap(camera, "btnPure");
            // the save setting: photos in the app only
            Finger.tap(HomeJobsTest.find(settings, "rl_save_setting"));
            run.settle();
            run.save("album-jobs2-save-to", settings);
            Finger.tap(HomeJobsTest.find(settings, "rl_in_app_photo"));
            run.settle();
            assertTrue("photos are kept in the app only", DeviceFeatureFlags.isPhotoSavedInApp());
            settings.onBackPressed();
            run.settle();
            // the watermark page: auto save with watermark on, the second style, saved
            Finger.tap(HomeJobsTest.find(settings, "rl_save_with_watermark"));
            assertTrue("the watermark page shows", album.waitFor(() -> shown(settings, "option_save_with_watermark") != null));
            Finger.tap(shown(settings, "option_save_with_watermark"));
            Finger.tap(shown(settings, "tv_w2"));
            run.settle();
            run.save("album-jobs2-watermark", settings);
            Finger.tap(shown(settings, "btn_save"));
            assertTrue("save closes the watermark page", album.waitFor(() -> shown(settings, "option_save_with_watermark") == null));
            WatermarkPrefs.INSTANCE.loadSettings();
            assertTrue("auto save with watermark is kept", WatermarkPrefs.INSTANCE.isAutoSaveEnabled());
            assertEquals("the chosen style is kept", "w2", WatermarkPrefs.INSTANCE.getWatermarkId());
            assertEquals("the settings list names it", "W2", ((TextView) HomeJobsTest.find(settings, "tv_watermark_name")).getText().toString());
            // the camera reads the save setting: its shot joins the camera project, not the phone's gallery
            settings.onBackPressed();
            run.settle();
            int inGallery = AlbumJobsTest.GalleryStore.saved.size();
            int shots = CameraProjectManager.getInstance().getMediaList().size();
            Finger.tap(HomeJobsTest.find(camera, "iv_camera"));
            assertTrue("the shot joins the camera project", album.waitFor(() -> CameraProjectManager.getInstance().getMediaList().size() > shots));
            assertEquals("nothing goes to the gallery", inGallery, AlbumJobsTest.GalleryStore.saved.size());
        });
        job("the camera album's preview: save with the watermark; a VIP shot to the purchase page", () -> {
            Activity albumPage = album.cameraAlbumWithAShot();
            CameraMediaBean shot = CameraProjectManager.getInstance().getMediaList().get(0);
            album.tapItem(((RecyclerView) HomeJobsTest.find(albumPage, "rv_photo_and_video")).getChildAt(0));
            // the unpaid user's save first offers the watermark removal; its "save with watermark" goes on
            run.save("album-jobs2-preview", albumPage);
            Finger.tap(HomeJobsTest.find(albumPage, "iv_save"));
            assertTrue("the watermark removal sheet shows", album.waitFor(() -> shown(albumPage, "cl_save_with_watermark") != null));
            run.save("album-jobs2-save-sheet", albumPage);
            int inGallery = AlbumJobsTest.GalleryStore.saved.size();
            Finger.tap(shown(albumPage, "cl_save_with_watermark"));
            assertTrue("the shot is saved to the gallery", album.waitFor(() -> AlbumJobsTest.GalleryStore.saved.size() == inGallery + 1
                    && !PageNavigator.getInstance().getCurrentPageOf(CameraAlbumPageContext.class).getSaveProgress().isVisible()));
            assertFalse("through the watermark step, not copied as it is", Arrays.equals(Files.readAllBytes(new File(shot.getPath()).toPath()),
                    Files.readAllBytes(AlbumJobsTest.GalleryStore.saved.get(inGallery).toPath())));
            // a shot taken with a VIP resource (as an earlier version kept it): its save shows what is VIP, the sheet's get-pro the purchase page
            CameraMediaBean vip = new CameraMediaBean(shot);
            vip.setVersionCode(CameraMediaBean.getLatestVersionCode());
            vip.setVipPhoto(true);
            CameraProjectManager.getInstance().addMedia(vip);
            // back (the preview's, then the album's) to the camera, whose album tile opens the album again
            CameraCaptureTest preview = new CameraCaptureTest();
            preview.camera = albumPage;
            Finger.tap(preview.near(shown(albumPage, "iv_save"), "iv_back"));
            run.settle();
            Finger.tap(shown(albumPage, "iv_back"));
            run.settle();
            assertTrue("the album closes", albumPage.isFinishing());
            Activity vipAlbum = album.tap(album.camera, "cl_project");
            album.tapItem(((RecyclerView) HomeJobsTest.find(vipAlbum, "rv_photo_and_video")).getChildAt(0));
            Finger.tap(HomeJobsTest.find(vipAlbum, "iv_save"));
            assertTrue("the VIP sheet shows", album.waitFor(() -> shown(vipAlbum, "tv_get_pro") != null));
            run.save("album-jobs2-vip-sheet", vipAlbum);
            assertEquals("nothing is saved", inGallery + 1, AlbumJobsTest.GalleryStore.saved.size());
            HomeJobsTest.assertScreen("page.purchase.PurchaseActivity", album.tap(vipAlbum, "tv_get_pro"), "rl_continue");
        });
        job("the camera album's preview: the last of the shots deleted there; the preview goes on with those left", () -> {
            album.cameraAlbumWithAShot();
            Activity albumPage = album.cameraAlbumWithAShot();
            int shots = CameraProjectManager.getInstance().getMediaList().size();
            if (shown(albumPage, "iv_to_edit") != null) {
                Finger.tap(AlbumJobs3Test.within(shown(albumPage, "iv_to_edit"), "iv_back"));
                run.settle();
            }
            RecyclerView grid = (RecyclerView) HomeJobsTest.find(albumPage, "rv_photo_and_video");
            assertTrue("the grid shows every shot, two at least", shots >= 2 && grid.getChildCount() == shots);
            album.tapItem(grid.getChildAt(shots - 1));
            Finger.tap(AlbumJobs3Test.within(shown(albumPage, "iv_to_edit"), "iv_delete"));
            run.settle();
            // the dialog's own delete button (the preview's has the same id)
            View dialog = shown(albumPage, "iv_cancel");
            int delete = albumPage.getResources().getIdentifier("iv_delete", "id", albumPage.getPackageName());
            while (dialog.findViewById(delete) == null) {
                dialog = (View) dialog.getParent();
            }
            Finger.tap(dialog.findViewById(delete));
            run.settle();
            assertEquals("the shot is deleted", shots - 1, CameraProjectManager.getInstance().getMediaList().size());
            TextView count = (TextView) AlbumJobs3Test.within(shown(albumPage, "iv_to_edit"), "tv_count");
            // the preview shows one of the shots left: k/n with k at most n
            String[] at = count.getText().toString().split("/");
            assertTrue("the preview pages the shots left: " + count.getText(), at.length == 2
                    && Integer.parseInt(at[1]) == shots - 1 && Integer.parseInt(at[0]) <= shots - 1);
        });
        job("quick edit of a shot: AI enhance, paid, sends the unpaid user's save to the purchase page; a 1:1 crop is saved square", () -> {
            Activity albumPage = album.cameraAlbumWithAShot();
            album.tapItem(((RecyclerView) HomeJobsTest.find(albumPage, "rv_photo_and_video")).getChildAt(0));
            // the quick edit renders its preview, then opens
            Activity edit = album.tap(albumPage, "iv_to_edit");
            HomeJobsTest.assertScreen("page.cameraEdit.CameraEditActivity", edit, "fl_canvas", "fl_bottom_panel", "rv_tab");
            // the smart tab (the first) holds AI enhance
            RecyclerView tabs = (RecyclerView) HomeJobsTest.find(edit, "rv_tab");
            Finger.tap(tabs.findViewHolderForAdapterPosition(0).itemView.findViewById(edit.getResources().getIdentifier("fl_tab", "id", edit.getPackageName())));
            assertTrue("the smart tab shows AI enhance", album.waitFor(() -> shown(edit, "ll_ai_optimized") != null));
            assertTrue("the quick edit's loading ends", album.waitFor(() -> !loading(edit.getWindow().getDecorView())));
            run.save("album-jobs2-quick-edit", edit);
            Finger.tap(shown(edit, "ll_ai_optimized"));
            assertTrue("the AI enhance's render ends", album.waitFor(() -> !loading(edit.getWindow().getDecorView())));
            int shots = CameraProjectManager.getInstance().getMediaList().size();
            HomeJobsTest.assertScreen("page.purchase.PurchaseActivity", album.tap(edit, "iv_export"), "rl_continue");
            assertEquals("nothing is saved", shots, CameraProjectManager.getInstance().getMediaList().size());
            run.running.get(run.running.size() - 1).get().onBackPressed();
            run.settle();
            Finger.tap(shown(edit, "ll_ai_optimized"));
            assertTrue("its render ends again", album.waitFor(() -> !loading(edit.getWindow().getDecorView())));
            // the crop tab (the third) opens the crop page: 1:1, done; the quick edit comes back to the front
            ActivityController<? extends Activity> editScreen = run.running.get(run.running.size() - 2);
            tabs.scrollToPosition(2);
            run.settle();
            Finger.tap(tabs.findViewHolderForAdapterPosition(2).itemView.findViewById(edit.getResources().getIdentifier("fl_tab", "id", edit.getPackageName())));
            Intent toCrop = run.waitForNextActivity(edit);
            editScreen.pause();
            Activity crop = run.open("album-jobs2", toCrop);
            Finger.tap(HomeJobsTest.find(crop, "btn_tab_crop"));
            run.settle();
            RecyclerView ratios = (RecyclerView) shown(crop, "rv");
            ratios.scrollToPosition(4);
            run.settle();
            Finger.tap(ratios.findViewHolderForAdapterPosition(4).itemView);
            run.settle();
            Finger.tap(HomeJobsTest.find(crop, "iv_done"));
            run.settle();
            editScreen.resume();
            run.settle();
            // the save writes the edited picture (camera/image/<time>.jpg); the clock stands still, so its saved tip doesn't close the page first
            File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), "camera/image");
            Finger.tap(HomeJobsTest.find(edit, "iv_export"));
            for (int i = 0; i < 100 && (saved.listFiles() == null || saved.listFiles().length == 0); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals("the picture is saved", 1, saved.listFiles().length);
            BitmapFactory.Options size = new BitmapFactory.Options();
            size.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(saved.listFiles()[0].getPath(), size);
            assertEquals("the saved picture is square, as cropped", size.outWidth, size.outHeight);
        });
    }

    /** The shown view of that id (the settings page's panels hold views of the same ids). */
    View shown(Activity screen, String idName) {
        return new CameraCaptureTest().shown(screen, idName);
    }

    void job(String name, HomeJobsTest.Job job) {
        try {
            job.run();
        } catch (Throwable failure) {
            jobs.addError(new AssertionError("job " + name + ": " + failure, failure));
        }
    }

    /** Whether a loading view shows on the screen (the user waits for it). */
    static boolean loading(View view) {
        if (view instanceof com.weltetec.depthEditor.app.commonViews.CommonLoadingView && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int c = 0; c < ((ViewGroup) view).getChildCount(); c++) {
                if (loading(((ViewGroup) view).getChildAt(c))) {
                    return true;
                }
            }
        }
        return false;
    }
}
