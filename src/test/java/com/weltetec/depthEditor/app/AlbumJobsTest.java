package com.weltetec.depthEditor.app;

import com.weltetec.depthEditor.testing.CameraDevice;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.Settings;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cameraalbum.AlbumAdapter;
import app.home.adapter.PhotoAdapter;

import app.core2.PageNavigator;

import com.weltetec.ccd.model.CameraMediaBean;
import com.weltetec.depthEditor.app.page.album.AlbumPageContext;
import com.weltetec.depthEditor.app.page.camera.manager.CameraProjectManager;
import com.weltetec.depthEditor.app.page.camera.manager.SoundEffectManager;
import com.weltetec.depthEditor.app.page.camera.model.CameraSettingModel;
import app.util.JsonUtil;
import app.util2.FileUtils2;
import app.watermark5.WatermarkPrefs;
import com.weltetec.depthEditor.app.page.cameraEdit.CameraEditHolder;
import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.saveWithWatermark.BaseSaveWithWatermarkPageContext;
import com.weltetec.depthEditor.app.page.home.bean.FileItem;
import com.weltetec.depthEditor.testing.ShadowHighlightExtractor;
import com.weltetec.depthEditor.testing.ShadowSceneDetector;
import com.weltetec.depthEditor.testing.ShadowSegmentHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import com.weltetec.depthEditor.testing.Finger;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;

/**
 * The album's jobs and the camera album's, from the program's start as HomeJobsTest's: a feature
 * tile of home's panel opens the album in its mode and the picked photo goes on to the editor.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {ShadowHighlightExtractor.class, ShadowSceneDetector.class, ShadowSegmentHelper.class,
        CameraDevice.ShadowProcessCameraProvider.class, CameraDevice.ShadowCamera2CameraInfo.class,
        CameraDevice.ShadowCamera2CameraControl.class, CameraDevice.ShadowRecorder.class, CameraDevice.ShadowImageCapture.class,
        CameraDevice.ShadowPendingRecording.class, CameraDevice.ShadowRecording.class, CameraCaptureTest.ShadowExportWatermarkManager.class}, instrumentedPackages = "androidx.camera")
public class AlbumJobsTest {
    final StartTest run = new StartTest();
    Activity camera;

    @Rule
    public final ErrorCollector jobs = new ErrorCollector();

    /** The program's singletons live for the whole class, as in one process: the jobs run in one case. */
    @Test
    public void albumJobs() throws Exception {
        run.screens.mkdirs();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 6_000_000_000L;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        File photo = HomeJobsTest.PhotoStore.put();
        Robolectric.setupContentProvider(GalleryStore.class, MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        // free storage: the camera checks it before a shot is saved
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 500_000, 500_000);
        job("a feature tile (color lab): the album in its mode, then the editor with the picked photo", () -> {
            Activity start = restart();
            Activity album = tap(start, "cl_third_panel_tab_1");
            assertEquals("the album in the color lab's mode", 3, PageNavigator.getInstance().getCurrentPageOf(AlbumPageContext.class).getPageSource());
            View item = itemOf(album, photo);
            Finger.tap(item);
            Intent next = null;
            for (int i = 0; i < 20 && next == null; i++) {
                next = run.waitForNextActivity(album);
            }
            assertNotNull("picking the photo opens the editor", next);
            EditActivity editor = (EditActivity) run.open("album-jobs", next);
            HomeJobsTest.assertScreen("page.edit.EditActivity", editor, "top_menu", "canvas_area_view");
            assertEquals(photo.getName(), new File(editor.pageContext.getProjectFile().initFile.path).getName());
        });
        job("camera settings, from the camera: the front camera's mirror", () -> {
            Activity camera = tap(restart(), "cl_panel_shoot");
            Activity settings = tap(camera, "btnPure");
            HomeJobsTest.assertScreen("page.camerasetting.CameraSettingActivity", settings,
                    "rl_save_setting", "rl_shutter_sound", "rl_mirror_front", "rl_save_with_watermark", "rl_start_page");
            boolean mirror = SoundEffectManager.getInstance().isUseMirrorFront();
            Finger.tap(HomeJobsTest.find(settings, "rl_mirror_front"));
            run.settle();
            assertEquals("the tap switches the front camera's mirror", !mirror, SoundEffectManager.getInstance().isUseMirrorFront());
        });
        job("camera settings' save with watermark, before its sample photo is on disk: the panel shows and its switch answers", () -> {
            Activity settings = tap(tap(restart(), "cl_panel_shoot"), "btnPure");
            new File(BaseSaveWithWatermarkPageContext.Companion.getThumbnailPath()).delete();
            Finger.tap(HomeJobsTest.find(settings, "rl_save_with_watermark"));
            assertTrue("the panel shows", waitFor(() -> EditorJobs4Test.shown(settings, "option_save_with_watermark") != null));
            boolean on = WatermarkPrefs.INSTANCE.isAutoSaveEnabled();
            Finger.tap(EditorJobs4Test.shown(settings, "option_save_with_watermark"));
            assertEquals("its switch turns the watermark", !on, WatermarkPrefs.INSTANCE.isAutoSaveEnabled());
            Finger.tap(EditorJobs4Test.shown(settings, "option_save_with_watermark"));
        });
        job("camera settings' advanced page: the exposure and focus lock switch is saved for the next start", () -> {
            Activity settings = tap(tap(restart(), "cl_panel_shoot"), "btnPure");
            Finger.tap(HomeJobsTest.find(settings, "rl_advanced_setting"));
            assertTrue("the advanced page opens", waitFor(() -> EditorJobs4Test.shown(settings, "rl_lock_exposure_and_focus") != null));
            boolean hidden = SoundEffectManager.getInstance().isFocusAndExposureLockHidden();
            Finger.tap(EditorJobs4Test.shown(settings, "rl_lock_exposure_and_focus"));
            run.settle();
            assertEquals("the tap switches the lock", !hidden, SoundEffectManager.getInstance().isFocusAndExposureLockHidden());
            // the settings file that the next start reads
            File saved = new File(settings.getFilesDir(), "config/camera/camera_setting.json");
            assertTrue("the switch is in the saved settings", waitFor(() -> {
                CameraSettingModel read = saved.exists() ? JsonUtil.readJson(FileUtils2.readStringFromFile(saved.getPath()), CameraSettingModel.class) : null;
                return read != null && read.isHideFocusAndExposureLock == !hidden;
            }));
        });
        job("the DSLR and the normal camera's album tiles open the camera album", () -> {
            Activity camera = tap(restart(), "cl_panel_shoot");
            Activity album = tap(camera, "cl_project");
            // no shot yet: the album shows its grid, without the select button
            HomeJobsTest.assertScreen("page.cameraAlbum.CameraAlbumActivity", album, "rv_photo_and_video");
            // the DSLR's back leads to the normal camera
            Activity normal = tap(restart(), "cl_panel_shoot");
            Finger.tap(HomeJobsTest.find(normal, "ivBack"));
            int shutter = normal.getResources().getIdentifier("iv_shoot_camera", "id", normal.getPackageName());
            assertTrue("the normal camera shows", waitFor(() -> normal.findViewById(shutter) != null && normal.findViewById(shutter).isShown()));
            HomeJobsTest.assertScreen("page.cameraAlbum.CameraAlbumActivity", tap(normal, "cl_project"), "rv_photo_and_video");
        });
        job("quick edit of a shot from the camera album's preview: its processing starts", () -> {
            Activity album = cameraAlbumWithAShot();
            tapItem(((RecyclerView) HomeJobsTest.find(album, "rv_photo_and_video")).getChildAt(0));
            View edit = HomeJobsTest.find(album, "iv_to_edit");
            assertTrue("the preview's edit button shows", edit.isShown());
            Finger.tap(edit);
            // the shot goes to the quick edit's own edit graph, which renders its preview before the page opens
            assertNotNull("the quick edit's processing context starts", CameraEditHolder.INSTANCE.getContext());
            assertNotNull("and the quick edit opens", run.waitForNextActivity(album));
            // back on the album, the preview's own back closes it
            Finger.tap(AlbumJobs3Test.within(edit, "iv_back"));
            run.settle();
        });
        job("the camera album: a shot is listed, saved to the gallery, deleted", () -> {
            Activity album = cameraAlbumWithAShot();
            // the album opens on the new shot's preview; the preview's back shows the grid
            Finger.tap(AlbumJobs3Test.within(HomeJobsTest.find(album, "iv_to_edit"), "iv_back"));
            run.settle();
            CameraMediaBean shot = CameraProjectManager.getInstance().getMediaList().get(0);
            RecyclerView shots = (RecyclerView) HomeJobsTest.find(album, "rv_photo_and_video");
            assertEquals("the album lists the shot first", shot, ((AlbumAdapter) shots.getAdapter()).mediaList.get(0));
            // select it (the select button, then a tap on the shot) and save it to the phone's gallery
            run.save("album-jobs-grid", album);
            Finger.tap(HomeJobsTest.find(album, "tv_select"));
            run.settle();
            tapItem(shots.getChildAt(0));
            run.save("album-jobs-selection", album);
            int inGallery = GalleryStore.saved.size();
            Finger.tap(HomeJobsTest.find(album, "iv_download"));
            assertTrue("the shot is saved to the gallery", waitFor(() -> GalleryStore.saved.size() == inGallery + 1));
            assertArrayEquals(Files.readAllBytes(new File(shot.getPath()).toPath()), Files.readAllBytes(GalleryStore.saved.get(inGallery).toPath()));
            // the save clears the selection and leaves the album in selection mode (its bar stays over the select
            // button): a tap selects the shot again, and the confirm dialog's delete takes it out of the camera project
            tapItem(shots.getChildAt(0));
            Finger.tap(HomeJobsTest.find(album, "iv_delete"));
            run.settle();
            run.save("album-jobs-delete-dialog", album);
            // the dialog's own delete button (the selection bar's has the same id)
            View dialog = HomeJobsTest.find(album, "iv_cancel");
            int delete = album.getResources().getIdentifier("iv_delete", "id", album.getPackageName());
            while (dialog.findViewById(delete) == null) {
                dialog = (View) dialog.getParent();
            }
            Finger.tap(dialog.findViewById(delete));
            run.settle();
            assertFalse("the shot is deleted", CameraProjectManager.getInstance().getMediaList().contains(shot));
        });
        job("the camera album: a quick leftward swipe over a shot is no tap, its preview stays closed", () -> {
            Activity album = cameraAlbumWithAShot();
            Finger.tap(AlbumJobs3Test.within(HomeJobsTest.find(album, "iv_to_edit"), "iv_back"));
            run.settle();
            View shot = ((RecyclerView) HomeJobsTest.find(album, "rv_photo_and_video")).getChildAt(0);
            app.shader.IntervalGate.lastCheckTime = 0;
            long now = SystemClock.uptimeMillis();
            shot.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100f, 20f, 0));
            shot.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 60f, 20f, 0));
            shot.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 20f, 20f, 0));
            run.settle();
            assertNull("the swipe leaves the preview closed", EditorJobs4Test.shown(album, "iv_to_edit"));
        });
        job("a shot kept as VIP: the camera album and the album's camera shots open on its PRO category with the purchase bar; a plan is picked, Unlock asks the store for it", () -> {
            Activity camera = portraitCamera();
            // the hard light (VIP) in the shot sends it to the VIP preview; its back keeps it as VIP
            Finger.tap(HomeJobsTest.find(camera, "llLighting"));
            RecyclerView lights = (RecyclerView) HomeJobsTest.find(camera, "rvLight");
            assertTrue(waitFor(() -> lights.findViewHolderForAdapterPosition(2) != null));
            Finger.tap(lights.findViewHolderForAdapterPosition(2).itemView);
            int shots = CameraProjectManager.getInstance().getMediaList().size();
            Finger.tap(HomeJobsTest.find(camera, "iv_shoot_camera"));
            assertTrue("the VIP preview", waitFor(() -> EditorJobs4Test.shown(camera, "ll_vip_resource") != null));
            Finger.tap(AlbumJobs3Test.within(EditorJobs4Test.shown(camera, "ll_vip_resource"), "iv_back"));
            assertTrue("kept as VIP, the preview closed", waitFor(() -> CameraProjectManager.getInstance().getMediaList().size() > shots
                    && EditorJobs4Test.shown(camera, "ll_vip_resource") == null));
            // the camera album shows the same purchase bar at its bottom
            Activity cameraAlbum = tap(camera, "cl_project");
            Finger.tap(HomeJobsTest.find(cameraAlbum, "ll_monthly_tab"));
            run.settle();
            assertTrue("the camera album's monthly plan is picked", HomeJobsTest.find(cameraAlbum, "ll_monthly_tab").isSelected());
            // its Unlock asks the store for that plan; the store's failed, then cancelled answer leaves the user unpaid
            org.robolectric.shadows.ShadowLog.clear();
            Finger.tap(HomeJobsTest.find(cameraAlbum, "rlUnlockAndSave"));
            run.settle();
            PurchaseJobsTest store = new PurchaseJobsTest();
            store.store(com.android.billingclient.api.BillingClient.BillingResponseCode.ERROR);
            List<String> failed = PurchaseJobsTest.logs("purchase failed: ");
            assertTrue("Unlock asks the store for the monthly plan: " + failed, failed.size() == 1 && failed.get(0).startsWith("purchase failed: "
                    + (BillingManager.isInSupportedRegion() ? BillingManager.MONTHLY : BillingManager.MONTHLY_1103) + ","));
            store.store(com.android.billingclient.api.BillingClient.BillingResponseCode.USER_CANCELED);
            assertFalse("unpaid stays unpaid", BillingManager.isPremiumUser() || BillingManager.getInstance().isSubscribed());
            Activity album = tap(restart(), "cl_panel_edit");
            Finger.tap(HomeJobsTest.find(album, "tv_bridavia"));
            run.settle();
            badgeUnderTabs(album, "album-jobs-vip-bar");
            Finger.tap(HomeJobsTest.find(album, "ll_yearly_tab"));
            run.settle();
            assertTrue("the yearly plan is picked", HomeJobsTest.find(album, "ll_yearly_tab").isSelected());
            Activity portfolio = tap(restart(), "cl_second_level_tab_4");
            badgeUnderTabs(portfolio, "album-jobs-vip-portfolio");
        });
        job("the photo permission denied twice: the go-to-settings prompt, Cancel closes it, Go to settings asks for the app's settings; granted there, the album lists the photo", () -> {
            String[] photos = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE};
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(photos);
            Activity album = tap(restart(), "cl_panel_edit");
            // the first two "Get permission" taps ask the system, whose dialog the user answers with deny each time
            ShadowActivity.PermissionsRequest earlier = null;
            for (int time = 1; time <= 2; time++) {
                Finger.tap(HomeJobsTest.find(album, "tv_get_permission"));
                run.settle();
                ShadowActivity.PermissionsRequest asked = shadowOf(album).getLastRequestedPermission();
                assertTrue("tap " + time + " asks the system", asked != null && asked != earlier);
                int[] denied = new int[asked.requestedPermissions.length];
                Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
                album.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
                earlier = asked;
            }
            View prompt = HomeJobsTest.find(album, "grant_perm_for_album_dialog_container_view");
            for (String button : new String[]{"btn_cancel", "btn_goto_setting"}) {
                Finger.tap(HomeJobsTest.find(album, "tv_get_permission"));
                run.settle();
                run.save("album-jobs-grant-prompt", album);
                assertTrue("asked again, the prompt shows", prompt.isShown());
                Finger.tap(AlbumJobs3Test.within(prompt, button));
                run.settle();
                assertFalse(button + " closes the prompt", prompt.isShown());
            }
            Intent settings = run.waitForNextActivity(album);
            assertNotNull("Go to settings opens a screen", settings);
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
            assertEquals("the app's own settings", "package:" + album.getPackageName(), settings.getDataString());
            // the user grants it there and comes back to the album
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(photos);
            run.running.get(run.running.size() - 1).pause().stop().restart().start().resume();
            assertTrue("the album lists the photo", waitFor(() -> { try { return itemOf(album, photo) != null; } catch (AssertionError none) { return false; } }));
        });
    }

    /** The VIP countdown badge shows its time under the category tabs, over none of them. */
    void badgeUnderTabs(Activity page, String picture) throws Exception {
        for (int i = 0; i < 6; i++) {
            run.settle(); // it ticks each second
        }
        run.save(picture, page);
        TextView time = (TextView) HomeJobsTest.find(page, "tvRemindTime");
        assertTrue("the countdown shows: " + time.getText(), time.isShown() && time.getText().toString().matches("\\d+:\\d\\d"));
        assertTrue("under the tabs", HomeJobsTest.find(page, "flRemindTime").getTop() >= HomeJobsTest.find(page, "rv_category").getBottom());
    }

    /**
     * The portrait camera, as the normal camera's mode list opens it (home's shoot card, the DSLR's back): a shot is
     * taken and the camera's album tile opens the camera album, which lists the shot first.
     */
    Activity cameraAlbumWithAShot() throws Exception {
        portraitCamera();
        int before = CameraProjectManager.getInstance().getMediaList().size();
        long now = SystemClock.uptimeMillis();
        HomeJobsTest.find(camera, "iv_shoot_camera").dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0));
        assertTrue("the shot joins the camera project", waitFor(() -> CameraProjectManager.getInstance().getMediaList().size() > before));
        Activity album = tap(camera, "cl_project");
        HomeJobsTest.assertScreen("page.cameraAlbum.CameraAlbumActivity", album, "rv_photo_and_video", "tv_select");
        return album;
    }

    /** A tap on a grid item of the camera album, as a finger gives it (the item reads touches). */
    void tapItem(View item) {
        // a user's later tap: the item's 500 ms open gate (IntervalGate, on the wall clock) is over
        app.shader.IntervalGate.lastCheckTime = 0;
        long now = SystemClock.uptimeMillis();
        item.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0));
        item.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5f, 5f, 0));
        run.settle();
    }

    /** The phone's media store as HomeJobsTest's, which also takes the pictures saved to the gallery. */
    public static class GalleryStore extends HomeJobsTest.PhotoStore {
        static final List<File> saved = new ArrayList<>();

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "gallery-" + saved.size());
            saved.add(file);
            return ContentUris.withAppendedId(uri, 100 + saved.size() - 1);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(saved.get((int) ContentUris.parseId(uri) - 100), ParcelFileDescriptor.parseMode(mode));
        }
    }

    /** The album's grid item that shows this photo. */
    View itemOf(Activity album, File photo) {
        RecyclerView photos = (RecyclerView) HomeJobsTest.find(album, "rv_album_photos");
        for (int i = 0; i < photos.getChildCount(); i++) {
            View child = photos.getChildAt(i);
            FileItem shown = ((PhotoAdapter) photos.getAdapter()).items.get(photos.getChildAdapterPosition(child));
            if (shown.fileLocation != null && photo.getPath().equals(shown.fileLocation.path)) {
                assertTrue("the photo shows and can be picked", child.isShown() && child.hasOnClickListeners());
                return child;
            }
        }
        throw new AssertionError("the album lists the photo");
    }

    void job(String name, HomeJobsTest.Job job) {
        try {
            job.run();
        } catch (Throwable failure) {
            jobs.addError(new AssertionError("job " + name + ": " + failure, failure));
        }
    }

    /** The portrait camera, as the normal camera's mode list opens it (home's shoot card, the DSLR's back). */
    Activity portraitCamera() throws Exception {
        camera = tap(restart(), "cl_panel_shoot");
        Finger.tap(HomeJobsTest.find(camera, "ivBack"));
        return new CameraCaptureTest().openPortraitCamera(camera);
    }

    Activity restart() throws Exception {
        for (ActivityController<? extends Activity> controller : run.running) {
            controller.pause().stop().destroy();
        }
        run.running.clear();
        run.reached.clear();
        Activity start = run.start("album-jobs");
        StartTest.assertHomeShows(start);
        return start;
    }

    Activity tap(Activity from, String idName) throws Exception {
        View view = HomeJobsTest.find(from, idName);
        assertTrue(idName + " shows", view.isShown());
        assertTrue(idName + " listens for taps", view.hasOnClickListeners());
        Finger.tap(view);
        Intent next = run.waitForNextActivity(from);
        assertNotNull("a tap on " + idName + " opens a screen", next);
        return run.open("album-jobs", next);
    }

    /** Runs the main looper and waits for the background work, up to 20 s. */
    boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            run.settle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(200);
        }
        return false;
    }
}
