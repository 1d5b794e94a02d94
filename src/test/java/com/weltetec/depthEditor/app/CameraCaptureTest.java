package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import camera.export.ExportWatermarkManager;

import com.weltetec.ccd.model.CameraMediaBean;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.CameraFilterCollectionManager;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.ImportedLutManager;
import com.weltetec.depthEditor.app.page.camera.manager.CameraProjectManager;
import com.weltetec.depthEditor.app.page.camera.model.CameraRecipeBean;
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel;
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2;
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DalroLorViewModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.testing.CameraDevice;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.edit.velvozo.LutThumbnailProcessContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ErrorCollector;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowStatFs;
import com.weltetec.depthEditor.testing.Finger;

/**
 * The newer camera screen's shutters, from the program's start: home's shoot card opens the camera
 * in its DSLR mode, whose back leads to the normal camera; a tap on a shutter takes a photo. The camera itself is
 * a device: under Robolectric CameraDevice stands in for it (a capture hands back a small JPEG), and everything
 * else is the program's.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {CameraDevice.ShadowProcessCameraProvider.class, CameraDevice.ShadowCamera2CameraInfo.class,
        CameraDevice.ShadowCamera2CameraControl.class, CameraDevice.ShadowRecorder.class, CameraDevice.ShadowImageCapture.class,
        CameraDevice.ShadowPendingRecording.class, CameraDevice.ShadowRecording.class, CameraCaptureTest.ShadowExportWatermarkManager.class,
        CameraCaptureTest.ShadowLutThumbnailProcessContext.class}, instrumentedPackages = {"androidx.camera", "app.edit.velvozo"})
public class CameraCaptureTest {
    final StartTest run = new StartTest();
    Activity home;
    Activity camera;
    Activity portrait;

    @Rule
    public final ErrorCollector jobs = new ErrorCollector();

    /**
     * The program's classes keep their state for the whole test class, as in one process, so the
     * jobs run in one case, one after the other on the DSLR and then the normal camera.
     */
    @Test
    public void shutterJobs() throws Exception {
        camera = openCamera();
        job("dslr photo", this::dslrShutterSavesThePhoto);
        job("dslr flash panel: pro to the VIP preview (unpaid)", this::dslrProFlashChosenInThePanelGoesToTheVipPreview);
        job("dslr flash panel: a second tap on the chosen flash opens the flash adjust panel, its drag sets the flash, a tap closes it",
                this::dslrSecondTapOnTheChosenFlashOpensItsAdjustPanel);
        Finger.tap(HomeJobsTest.find(camera, "ivBack"));
        waitFor(() -> camera.findViewById(camera.getResources().getIdentifier("iv_shoot_camera", "id", camera.getPackageName())) != null);
        assertTrue("the normal camera's shutter shows", HomeJobsTest.find(camera, "iv_shoot_camera").isShown());
        job("photo", this::shutterSavesThePhotoToTheCameraProject);
        job("video, and a photo while recording", this::videoShutterStartsAndStopsARecordingThatIsSaved);
        job("colour panel: an imported .cube LUT shows, applies (pro: the VIP preview), joins the favourites", this::anImportedLutShowsInTheFilterPanelAndApplies);
        job("flash panel: a second tap on the chosen flash opens the flash adjust panel, its drag sets the flash, a tap closes it", this::aSecondTapOnTheChosenFlashOpensItsAdjustPanel);
        job("flash adjust panel: a drag past its top and back down lowers the flash at once", this::aDragPastTheTopAndBackLowersTheFlash);
        job("flash panel: free saves, pro to the VIP preview (unpaid)", this::aProFlashChosenInThePanelGoesToTheVipPreview);
        job("colour panel opens; the current settings save as a recipe", this::theColourPanelOpensAndTheCurrentSettingsSaveAsARecipe);
        job("portrait photo", this::portraitShutterSavesThePhoto);
        job("portrait flash bar: pro to the VIP preview (unpaid)", this::portraitProFlashChosenInTheBarGoesToTheVipPreview);
        job("portrait flash bar: a second tap on the chosen flash opens the flash adjust panel, a tap closes it", this::portraitSecondTapOnTheChosenFlashOpensItsAdjustPanel);
    }

    void job(String name, HomeJobsTest.Job job) {
        try {
            job.run();
        } catch (Throwable failure) {
            jobs.addError(new AssertionError("job " + name + ": " + failure, failure));
        }
    }

    /** The DSLR mode's shutter: the photo is on disk and in the camera project as a DSLR photo. */
    void dslrShutterSavesThePhoto() throws Exception {
        int before = CameraProjectManager.getInstance().getMediaList().size();
        Finger.tap(HomeJobsTest.find(camera, "iv_camera"));
        assertTrue("the photo joins the camera project", waitFor(() -> CameraProjectManager.getInstance().getMediaList().size() > before));
        CameraMediaBean photo = CameraProjectManager.getInstance().getMediaList().get(0);
        assertTrue("a DSLR photo", photo.isDSLRMode());
        assertTrue("its file is on disk: " + photo.getPath(), new File(photo.getPath()).length() > 0);
    }

    /** The DSLR's top flash panel: with the night flash (never free) an unpaid user's photo goes to the VIP preview, nothing is saved. */
    void dslrProFlashChosenInThePanelGoesToTheVipPreview() throws Exception {
        DalroLorViewModel viewModel = new ViewModelProvider((FragmentActivity) camera).get(DalroLorViewModel.class);
        chooseFlash(camera, "ivNightFlash");
        int before = CameraProjectManager.getInstance().getMediaList().size();
        Finger.tap(shown(camera, "iv_camera"));
        assertTrue("the VIP preview shows", waitFor(() -> viewModel.getVipResourcePreviewFlow().getValue().getShow()));
        assertEquals("nothing is saved for free", before, CameraProjectManager.getInstance().getMediaList().size());
        Finger.tap(near(shown(camera, "ll_vip_resource"), "iv_back"));
        assertTrue("its back closes it", waitFor(() -> !viewModel.getVipResourcePreviewFlow().getValue().getShow() && shown(camera, "ll_vip_resource") == null));
    }

    /** The DSLR's bright flash chosen, then tapped again: the flash adjust panel shows; a drag up raises the power, a tap closes it. */
    void dslrSecondTapOnTheChosenFlashOpensItsAdjustPanel() throws Exception {
        DalroLorViewModel viewModel = new ViewModelProvider((FragmentActivity) camera).get(DalroLorViewModel.class);
        chooseFlash(camera, "ivBrightFlash");
        chooseFlash(camera, "ivBrightFlash");
        assertTrue("the adjust panel shows", waitFor(() -> shown(camera, "pbEffect") != null));
        int power = viewModel.getTopFlashAdjustFlow().getValue().getFlashModel().getPower();
        View touch = near(shown(camera, "pbEffect"), "vTouch");
        touch(touch, MotionEvent.ACTION_DOWN, 300f);
        touch(touch, MotionEvent.ACTION_MOVE, 200f);
        touch(touch, MotionEvent.ACTION_MOVE, 100f);
        touch(touch, MotionEvent.ACTION_UP, 100f);
        assertTrue("a drag up raises the power", waitFor(() -> viewModel.getTopFlashAdjustFlow().getValue().getFlashModel().getPower() > power));
        touch(touch, MotionEvent.ACTION_DOWN, 100f);
        touch(touch, MotionEvent.ACTION_UP, 100f);
        assertTrue("a tap closes the panel", waitFor(() -> shown(camera, "pbEffect") == null));
    }

    /** A tap on the shutter: the photo is on disk and in the camera project (the camera's album). */
    void shutterSavesThePhotoToTheCameraProject() throws Exception {
        int before = CameraProjectManager.getInstance().getMediaList().size();
        Finger.tap(HomeJobsTest.find(camera, "iv_shoot_camera"));
        assertTrue("the photo joins the camera project", waitFor(() -> CameraProjectManager.getInstance().getMediaList().size() > before));
        CameraMediaBean photo = CameraProjectManager.getInstance().getMediaList().get(0);
        assertEquals(CameraMediaBean.MediaType.JPEG, photo.getType());
        assertTrue("its file is on disk: " + photo.getPath(), new File(photo.getPath()).length() > 0);
    }

    /**
     * Flashes chosen in the top bar's flash panel, for a user who hasn't paid: with a free one (auto)
     * the photo is saved; with the night flash (never free) the VIP preview holds it, nothing is saved.
     */
    void aProFlashChosenInThePanelGoesToTheVipPreview() throws Exception {
        assertFalse(BillingManager.getInstance().isSubscribed());
        Finger.tap(HomeJobsTest.find(camera, "ll_photo_mode"));
        CameraViewModel2 viewModel = new ViewModelProvider((FragmentActivity) camera).get(CameraViewModel2.class);
        chooseFlash(camera, "ivAutoFlash");
        int before = CameraProjectManager.getInstance().getMediaList().size();
        Finger.tap(shown(camera, "iv_shoot_camera"));
        assertTrue("a free flash: the photo is saved", waitFor(() -> CameraProjectManager.getInstance().getMediaList().size() > before));
        chooseFlash(camera, "ivNightFlash");
        int saved = CameraProjectManager.getInstance().getMediaList().size();
        Finger.tap(shown(camera, "iv_shoot_camera"));
        assertTrue("the VIP preview shows", waitFor(() -> viewModel.vipPreviewFlow().getValue().getShow()));
        assertNotNull("it holds the capture", viewModel.vipPreviewFlow().getValue().getBytes());
        assertEquals("nothing is saved for free", saved, CameraProjectManager.getInstance().getMediaList().size());
        Finger.tap(near(shown(camera, "ll_vip_resource"), "iv_back"));
        assertTrue("its back closes the VIP preview", waitFor(() -> !viewModel.vipPreviewFlow().getValue().getShow() && shown(camera, "ll_vip_resource") == null));
    }

    /**
     * The bright flash chosen, then tapped again: the flash adjust panel shows; a drag up on it raises
     * the flash's power, a tap closes it.
     */
    void aSecondTapOnTheChosenFlashOpensItsAdjustPanel() throws Exception {
        Finger.tap(HomeJobsTest.find(camera, "ll_photo_mode"));
        chooseFlash(camera, "ivBrightFlash");
        assertTrue("no adjust panel on the first tap", shown(camera, "pbEffect") == null);
        chooseFlash(camera, "ivBrightFlash");
        assertTrue("the adjust panel shows", waitFor(() -> shown(camera, "pbEffect") != null));
        FlashModel flash = new ViewModelProvider((FragmentActivity) camera).get(CameraViewModel2.class).getCameraRenderModel().getCameraFlashModel();
        int power = flash.getPower();
        View touch = near(shown(camera, "pbEffect"), "vTouch");
        touch(touch, MotionEvent.ACTION_DOWN, 300f);
        touch(touch, MotionEvent.ACTION_MOVE, 200f);
        touch(touch, MotionEvent.ACTION_MOVE, 100f);
        touch(touch, MotionEvent.ACTION_UP, 100f);
        assertTrue("a drag up raises the power", waitFor(() -> flash.getPower() > power));
        touch(touch, MotionEvent.ACTION_DOWN, 100f);
        touch(touch, MotionEvent.ACTION_UP, 100f);
        assertTrue("a tap closes the panel", waitFor(() -> shown(camera, "pbEffect") == null));
    }

    /**
     * The chosen bright flash tapped again opens its adjust panel: a drag up past the panel's top and,
     * without lifting, half the panel's height back down lowers the flash from its top step.
     */
    void aDragPastTheTopAndBackLowersTheFlash() throws Exception {
        Finger.tap(HomeJobsTest.find(camera, "ll_photo_mode"));
        chooseFlash(camera, "ivBrightFlash");
        assertTrue("the adjust panel shows", waitFor(() -> shown(camera, "pbEffect") != null));
        FlashModel flash = new ViewModelProvider((FragmentActivity) camera).get(CameraViewModel2.class).getCameraRenderModel().getCameraFlashModel();
        View touch = near(shown(camera, "pbEffect"), "vTouch");
        float height = touch.getHeight();
        touch(touch, MotionEvent.ACTION_DOWN, height - 1f);
        touch(touch, MotionEvent.ACTION_MOVE, height - 1f - 3 * height);
        touch(touch, MotionEvent.ACTION_MOVE, height - 1f - 2.5f * height);
        touch(touch, MotionEvent.ACTION_UP, height - 1f - 2.5f * height);
        boolean lowered = waitFor(() -> flash.getPower() == 1);
        int power = flash.getPower();
        touch(touch, MotionEvent.ACTION_DOWN, 100f);
        touch(touch, MotionEvent.ACTION_UP, 100f);
        assertTrue("a tap closes the panel", waitFor(() -> shown(camera, "pbEffect") == null));
        assertTrue("half the panel's height back down lowers the flash to its second step, power " + power, lowered);
    }

    /**
     * The colour entry opens the colour panel, on its filters (the preset feature is a subscriber's), and
     * closes it; the parameter bar's save button asks for a name and saves the current settings as a
     * recipe, which the panel's recipe list holds between its save entry and its tips.
     */
    void theColourPanelOpensAndTheCurrentSettingsSaveAsARecipe() throws Exception {
        CameraViewModel2 viewModel = new ViewModelProvider((FragmentActivity) camera).get(CameraViewModel2.class);
        Finger.tap(HomeJobsTest.find(camera, "ll_photo_mode"));
        Finger.tap(shown(camera, "cl_color"));
        assertTrue("the colour panel opens on its filters", waitFor(() -> shown(camera, "rl_filter") != null));
        assertTrue("no presets for an unpaid user", shown(camera, "rv_recipe") == null);
        Finger.tap(shown(camera, "cl_color"));
        assertTrue("a second tap closes it", waitFor(() -> shown(camera, "rl_filter") == null));
        Finger.tap(shown(camera, "iv_save_recipe"));
        assertTrue("the name dialog shows", waitFor(() -> shown(camera, "et") != null));
        ((EditText) shown(camera, "et")).setText("Evening");
        Finger.tap(shown(camera, "btn_ok"));
        assertTrue("the dialog closes", waitFor(() -> shown(camera, "et") == null));
        ArrayList<CameraRecipeBean> listed = viewModel.getRecipeListState().getValue().getRecipeList();
        assertEquals("the save entry first", -1, listed.get(0).getId());
        assertEquals("the new recipe", "Evening", listed.get(1).getName());
        assertEquals("the tips last", -2, listed.get(listed.size() - 1).getId());
    }

    /**
     * A .cube LUT imported (as the file picker hands it to ImportedLutManager) shows in the colour
     * panel's filter tab; a tap applies it, and as an imported LUT is pro, an unpaid user's photo with
     * it goes to the VIP preview, nothing is saved; a long press adds it to the favourites; "none"
     * takes the camera back to no filter.
     */
    void anImportedLutShowsInTheFilterPanelAndApplies() throws Exception {
        CameraViewModel2 viewModel = new ViewModelProvider((FragmentActivity) camera).get(CameraViewModel2.class);
        File cube = new File(camera.getCacheDir(), "Warm.cube");
        try (FileWriter out = new FileWriter(cube)) {
            out.write("LUT_3D_SIZE 2\n");
            for (int i = 0; i < 8; i++) {
                out.write((i & 1) * 0.9f + " " + (i >> 1 & 1) + " " + (i >> 2 & 1) * 0.8f + "\n");
            }
        }
        int imported = ImportedLutManager.INSTANCE.getCount();
        ImportedLutManager.INSTANCE.importLut(Uri.fromFile(cube), null);
        assertTrue("the LUT is imported", waitFor(() -> ImportedLutManager.INSTANCE.getCount() > imported));
        int lutId = ImportedLutManager.INSTANCE.getList().get(0).getId();
        Finger.tap(HomeJobsTest.find(camera, "ll_photo_mode"));
        Finger.tap(shown(camera, "cl_color"));
        assertTrue("the filter tab lists it", waitFor(() -> shown(camera, "rv_lut") != null && ((ViewGroup) shown(camera, "rv_lut")).getChildCount() > 0));
        View lut = near(((ViewGroup) shown(camera, "rv_lut")).getChildAt(0), "iv_thumb");
        Finger.tap(lut);
        assertTrue("a tap applies it", waitFor(() -> viewModel.getCameraRenderModel().getCameraFilterModel().getFilterId() == lutId));
        Finger.longPress(lut);
        assertTrue("a long press adds it to the favourites", waitFor(() -> CameraFilterCollectionManager.getInstance().hasFilterId(lutId)));
        Finger.tap(shown(camera, "cl_color"));
        int saved = CameraProjectManager.getInstance().getMediaList().size();
        Finger.tap(shown(camera, "iv_shoot_camera"));
        assertTrue("the VIP preview shows", waitFor(() -> viewModel.vipPreviewFlow().getValue().getShow()));
        assertEquals("nothing is saved for free", saved, CameraProjectManager.getInstance().getMediaList().size());
        Finger.tap(near(shown(camera, "ll_vip_resource"), "iv_back"));
        assertTrue("its back closes the VIP preview", waitFor(() -> !viewModel.vipPreviewFlow().getValue().getShow() && shown(camera, "ll_vip_resource") == null));
        Finger.tap(shown(camera, "cl_color"));
        assertTrue(waitFor(() -> shown(camera, "iv_filter_none") != null));
        Finger.tap(shown(camera, "iv_filter_none"));
        assertTrue("none: no filter", waitFor(() -> viewModel.getCameraRenderModel().getCameraFilterModel().getFilterId() == -1));
        Finger.tap(shown(camera, "cl_color"));
        run.settle();
    }

    /** The view of that id in the panel that holds the anchor (the overlay, the top bar and the bottom menu hold views of the same ids). */
    View near(View anchor, String idName) {
        int id = camera.getResources().getIdentifier(idName, "id", camera.getPackageName());
        View panel = anchor;
        while (panel.findViewById(id) == null) {
            panel = (View) panel.getParent();
        }
        return panel.findViewById(id);
    }

    /** A touch on the view at (100, y). */
    void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100f, y, 0));
    }

    /** Opens the top bar's flash panel and taps one of its flashes. */
    void chooseFlash(Activity screen, String flash) throws Exception {
        Finger.tap(shown(screen, "iv_flash"));
        assertTrue("the flash panel opens", waitFor(() -> shown(screen, flash) != null));
        Finger.tap(shown(screen, flash));
        run.settle();
    }

    /** Opens the top bar's size panel and taps a size, once its row has scrolled to the size in use. */
    void chooseSize(Activity screen, String size) throws Exception {
        Finger.tap(shown(screen, "tv_size"));
        assertTrue("the size panel opens", waitFor(() -> shown(screen, size) != null));
        run.settle();
        run.save("camera-size", screen); // the panel as a picture; its draw is the phone's next frame, which ends the row's scroll
        Finger.tap(shown(screen, size));
    }

    /** The shown view of that id (the screen's other camera modes hold views of the same ids). */
    View shown(Activity screen, String idName) {
        ArrayList<View> found = new ArrayList<>();
        found.add(screen.getWindow().getDecorView());
        int id = screen.getResources().getIdentifier(idName, "id", screen.getPackageName());
        for (int i = 0; i < found.size(); i++) {
            View view = found.get(i);
            if (view.getId() == id && view.isShown()) {
                return view;
            }
            if (view instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) view).getChildCount(); c++) {
                    found.add(((ViewGroup) view).getChildAt(c));
                }
            }
        }
        return null;
    }

    /**
     * In video mode the video shutter starts a recording and stops it; a photo taken meanwhile and the clip
     * are saved to the camera project.
     */
    void videoShutterStartsAndStopsARecordingThatIsSaved() throws Exception {
        Finger.tap(HomeJobsTest.find(camera, "ll_video_mode"));
        run.settle();
        int before = CameraProjectManager.getInstance().getMediaList().size();
        Finger.tap(HomeJobsTest.find(camera, "iv_shoot_video"));
        assertTrue("a recording starts", waitFor(() -> CameraDevice.recording != null));
        Finger.tap(shown(camera, "iv_video_capture"));
        assertTrue("a photo taken while recording is saved", waitFor(() -> CameraProjectManager.getInstance().getMediaList().size() > before));
        assertEquals(CameraMediaBean.MediaType.JPEG, CameraProjectManager.getInstance().getMediaList().get(0).getType());
        int photos = CameraProjectManager.getInstance().getMediaList().size();
        Finger.tap(HomeJobsTest.find(camera, "iv_shoot_video"));
        assertTrue("the clip joins the camera project", waitFor(() -> CameraProjectManager.getInstance().getMediaList().size() > photos));
        CameraMediaBean clip = CameraProjectManager.getInstance().getMediaList().get(0);
        assertEquals(CameraMediaBean.MediaType.MP4, clip.getType());
        assertTrue("its file is on disk: " + clip.getPath(), new File(clip.getPath()).length() > 0);
    }

    /**
     * The portrait camera, as the normal camera's mode list opens it, its ratio panel's 1:1 chosen: holding its shutter
     * takes the photo; it is on disk and in the camera project as a square portrait photo.
     */
    void portraitShutterSavesThePhoto() throws Exception {
        portrait = openPortraitCamera(camera);
        chooseSize(portrait, "iv_size_1x1");
        int before = CameraProjectManager.getInstance().getMediaList().size();
        View shutter = HomeJobsTest.find(portrait, "iv_shoot_camera");
        assertTrue("the shutter shows", shutter.isShown());
        long now = SystemClock.uptimeMillis();
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0));
        assertTrue("the photo joins the camera project", waitFor(() -> CameraProjectManager.getInstance().getMediaList().size() > before));
        CameraMediaBean photo = CameraProjectManager.getInstance().getMediaList().get(0);
        assertTrue("a portrait photo", photo.isPortraitMode());
        Bitmap shot = BitmapFactory.decodeFile(photo.getPath());
        assertEquals("1:1: " + shot.getWidth() + "x" + shot.getHeight(), shot.getWidth(), shot.getHeight());
    }

    /** The portrait camera's top flash bar: with the night flash (never free) an unpaid user's held shot goes to the VIP preview, nothing is saved. */
    void portraitProFlashChosenInTheBarGoesToTheVipPreview() throws Exception {
        CameraViewModel viewModel = new ViewModelProvider((FragmentActivity) portrait).get(CameraViewModel.class);
        chooseFlash(portrait, "ivNightFlash");
        int before = CameraProjectManager.getInstance().getMediaList().size();
        long now = SystemClock.uptimeMillis();
        shown(portrait, "iv_shoot_camera").dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0));
        assertTrue("the VIP preview shows", waitFor(() -> viewModel.getVipResourcePreviewState().getValue().getShow()));
        assertEquals("nothing is saved for free", before, CameraProjectManager.getInstance().getMediaList().size());
    }

    /** The portrait camera's bright flash chosen, then tapped again: the flash adjust panel shows; a tap closes it. */
    void portraitSecondTapOnTheChosenFlashOpensItsAdjustPanel() throws Exception {
        chooseFlash(portrait, "ivBrightFlash");
        assertTrue("no adjust panel on the first tap", shown(portrait, "pbEffect") == null);
        chooseFlash(portrait, "ivBrightFlash");
        assertTrue("the adjust panel shows", waitFor(() -> shown(portrait, "pbEffect") != null));
        View touch = near(shown(portrait, "pbEffect"), "vTouch");
        touch(touch, MotionEvent.ACTION_DOWN, 100f);
        touch(touch, MotionEvent.ACTION_UP, 100f);
        assertTrue("a tap closes the panel", waitFor(() -> shown(portrait, "pbEffect") == null));
    }

    /** Home's shoot card opens the camera (the DSLR mode first; its back leads to the normal camera). */
    Activity openCamera() throws Exception {
        // a phone with 6 GB (the full version, whose home has the shoot card) and free storage
        // (the camera area checks it before a photo is saved), camera allowed
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 500_000, 500_000);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 6_000_000_000L;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home = run.start("camera-capture");
        StartTest.assertHomeShows(home);
        Finger.tap(HomeJobsTest.find(home, "cl_panel_shoot"));
        return run.open("camera-capture", run.waitForNextActivity(home));
    }

    /** The normal camera's mode entry lists the shoot modes; a tap on one (1: portrait, 2: DSLR) turns the camera to it. */
    void chooseShootMode(Activity normal, int mode) throws Exception {
        assertTrue("the mode entry", waitFor(() -> shown(normal, "iv_camera_mode") != null));
        Finger.tap(shown(normal, "iv_camera_mode"));
        assertTrue("the shoot modes", waitFor(() -> shown(normal, "rv_mode") != null && ((ViewGroup) shown(normal, "rv_mode")).getChildCount() == 4));
        Finger.tap(((ViewGroup) shown(normal, "rv_mode")).getChildAt(mode));
    }

    /** The portrait camera, as the normal camera's mode list opens it. */
    Activity openPortraitCamera(Activity normal) throws Exception {
        chooseShootMode(normal, 1);
        assertTrue("the portrait camera opens", waitFor(() -> shown(normal, "llLighting") != null));
        return normal;
    }

    /** The camera closed by its controls, tapped in turn, and opened again by home's shoot card (in its DSLR mode). */
    Activity reopenCamera(Activity camera, String... closes) throws Exception {
        for (String close : closes) {
            assertTrue(close, waitFor(() -> shown(camera, close) != null));
            Finger.tap(shown(camera, close));
        }
        assertTrue("the camera closes", waitFor(camera::isFinishing));
        HomeJobs3Test.closeReminder(home);
        Finger.tap(HomeJobsTest.find(home, "cl_panel_shoot"));
        return run.open("camera-capture", run.waitForNextActivity(home));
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

    /** The GPU's part of an imported LUT's thumbnail: no GL draws under Robolectric, so the LUT's own picture is the thumbnail. */
    @Implements(LutThumbnailProcessContext.class)
    public static class ShadowLutThumbnailProcessContext {
        @Implementation
        protected void exportThumbnail(Bitmap lutBitmap, String outputPath, Function1<Boolean, Unit> resultCallback) throws IOException {
            new File(outputPath).getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(outputPath)) {
                lutBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            resultCallback.invoke(true);
        }
    }

    /** The GPU's part of the camera watermark: no GL draws under Robolectric, so the photo is written as it is. */
    @Implements(ExportWatermarkManager.class)
    public static class ShadowExportWatermarkManager {
        @RealObject
        ExportWatermarkManager real;

        @Implementation
        protected String saveWatermarkedBitmap(Bitmap bitmap, boolean extend) throws IOException {
            File file = new File(real.tempDir, String.valueOf(System.currentTimeMillis()));
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file.getPath();
        }
    }
}
