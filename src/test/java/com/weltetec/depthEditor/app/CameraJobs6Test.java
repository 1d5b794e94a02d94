package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.weltetec.ccd.model.CameraMediaBean;
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.CameraAreaFragment2;
import com.weltetec.depthEditor.app.page.camera.manager.CameraProjectManager;
import com.weltetec.depthEditor.app.page.camera.manager.DslrHalfVipManager;
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2;
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DalroLorViewModel;
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

import androidx.camera.video.Quality;
import com.weltetec.depthEditor.testing.CameraDevice;
import camera.CameraView;
import lens.CameraLens;
import app.util2.MmkvStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ErrorCollector;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import com.weltetec.depthEditor.testing.Finger;

/**
 * The cameras' live photo, the DSLR cameras' half-price tries and the video resolution, from home's shoot card (DSLR
 * first, its back leads to the normal camera). The device is CameraDevice, which also lists the sizes the camera would
 * (photo sizes at 4K, 2K, 1080P and 720P; video qualities 1080P and 720P).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {CameraDevice.ShadowProcessCameraProvider.class, CameraDevice.ShadowCamera2CameraInfo.class,
        CameraDevice.ShadowCamera2CameraControl.class, CameraDevice.ShadowRecorder.class, CameraDevice.ShadowImageCapture.class,
        CameraDevice.ShadowPendingRecording.class, CameraDevice.ShadowRecording.class, CameraCaptureTest.ShadowExportWatermarkManager.class},
        instrumentedPackages = {"androidx.camera"})
public class CameraJobs6Test {
    /** A VIP camera whose free tries (two a week) are on offer, as a config update leaves the DSLR camera list. */
    static final String CAMERAS = "[{\"cameraId\":7,\"cameraName\":{\"en\":\"Leica\",\"zh\":\"Leica\"},\"fromAsset\":true,\"vip\":true,"
            + "\"freeTryActive\":true,\"freeTryStartDate\":\"2020-01-01\",\"freeTryEndDate\":\"2099-12-31\",\"freeTryCounts\":2,"
            + "\"freeTryFrequency\":\"week\",\"styleList\":[{\"styleId\":1,\"styleName\":{\"en\":\"Classic\"}}]}]";

    final CameraCaptureTest cam = new CameraCaptureTest();
    Activity camera;

    @Rule
    public final ErrorCollector jobs = new ErrorCollector();

    /** The program's classes keep their state for the whole test class, as in one process, so the jobs run in one case. */
    @Test
    public void cameraJobs() throws Exception {
        MmkvStore.getInstance().putBoolean("asset_data_copied", true);
        EditorJobs2Test.hotUpdate("camera/dslr/camera_color_config_cn88.json", CAMERAS);
        CameraDevice.photoSizes = Arrays.asList(new Size(3840, 2160), new Size(2560, 1440), new Size(1920, 1080), new Size(1280, 720));
        CameraDevice.videoQualities = Arrays.asList(Quality.FHD, Quality.HD);
        camera = cam.openCamera();
        cam.camera = camera;
        job("DSLR live photo: saved; with a VIP camera the VIP preview", this::theDslrLiveShutterRecordsALivePhoto);
        job("DSLR half-VIP camera: its free tries, once a week, then the VIP preview", this::aVipCamerasFreeTriesAreTakenOnceAndSpent);
        Finger.tap(HomeJobsTest.find(camera, "ivBack"));
        assertTrue("the normal camera opens", cam.waitFor(() -> cam.shown(camera, "iv_shoot_camera") != null));
        job("live photo", this::theLiveShutterRecordsALivePhotoThatIsSaved);
        job("video resolution", this::theChosenResolutionHoldsForARecording);
    }

    void job(String name, HomeJobsTest.Job job) {
        try {
            job.run();
        } catch (Throwable failure) {
            jobs.addError(new AssertionError("job " + name + ": " + failure, failure));
        }
    }

    /**
     * For a user who hasn't paid: the camera panel lists the VIP camera; chosen, it offers its free tries, which
     * are taken; each DSLR photo with it spends one and is saved. The tries taken hold when the camera is opened again
     * in a new process (no second offer this week); once spent, the photo goes to the VIP preview, nothing is saved.
     */
    void aVipCamerasFreeTriesAreTakenOnceAndSpent() throws Exception {
        assertFalse(BillingManager.getInstance().isSubscribed());
        MmkvPrefs.putValue("SP_KEY_DSLR_FREE_TRY_COUNTS", 0);
        DalroLorViewModel offered = chooseTheVipCamera();
        assertTrue("its free tries are offered", cam.waitFor(() -> offered.getHalfVipReceiveState().getValue().getShow() && cam.shown(camera, "tv_shoot") != null));
        Finger.tap(cam.shown(camera, "tv_shoot"));
        assertEquals("taken", Integer.valueOf(2), DslrHalfVipManager.INSTANCE.getRemainingCount(7));
        shootWithTheCamera(offered, true);
        assertEquals("one spent", Integer.valueOf(1), DslrHalfVipManager.INSTANCE.getRemainingCount(7));

        // a new process: only what was stored is known; the camera is closed (to the normal camera, its back) and opened again
        ((Map<?, ?>) ReflectionHelpers.getField(DslrHalfVipManager.INSTANCE, "remainingCounts")).clear();
        camera = cam.reopenCamera(camera, "ivBack", "iv_back");
        cam.camera = camera;
        DalroLorViewModel viewModel = chooseTheVipCamera();
        assertEquals("the try left holds", Integer.valueOf(1), DslrHalfVipManager.INSTANCE.getRemainingCount(7));
        assertFalse("no second offer this week", viewModel.getHalfVipReceiveState().getValue().getShow());
        shootWithTheCamera(viewModel, true);
        shootWithTheCamera(viewModel, false);
        Finger.tap(cam.near(cam.shown(camera, "ll_vip_resource"), "iv_back"));
        assertTrue("its back closes the VIP preview", cam.waitFor(() -> !viewModel.getVipResourcePreviewFlow().getValue().getShow()
                && cam.shown(camera, "ll_vip_resource") == null));
    }

    /**
     * On the DSLR screen: its top bar's live button turns live on; the shutter's live clip, past its first second,
     * is saved as a DSLR live photo. With the VIP camera (its free tries declined) an unpaid user's live photo waits in
     * the VIP preview, nothing saved; the preview's back keeps it as VIP and closes the preview.
     */
    void theDslrLiveShutterRecordsALivePhoto() throws Exception {
        DalroLorViewModel viewModel = new ViewModelProvider((FragmentActivity) camera).get(DalroLorViewModel.class);
        Finger.tap(cam.shown(camera, "iv_live"));
        assertTrue("live on", cam.waitFor(() -> viewModel.getWhiteBalanceStateFlow().getValue().getLiveMode() != 0 && cam.shown(camera, "iv_live").isSelected()));
        int before = CameraProjectManager.getInstance().getMediaList().size();
        recordLive("iv_camera");
        pastItsFirstSecond();
        assertTrue("the live photo joins the camera project", cam.waitFor(() -> CameraProjectManager.getInstance().getMediaList().size() > before));
        CameraMediaBean dslrLive = CameraProjectManager.getInstance().getMediaList().get(0);
        assertTrue("a DSLR live photo", dslrLive.isLivePhoto() && dslrLive.isDSLRMode() && new File(dslrLive.getPath()).length() > 0);

        chooseTheVipCamera();
        assertTrue(cam.waitFor(() -> cam.shown(camera, "iv_cancel") != null));
        Finger.tap(cam.shown(camera, "iv_cancel"));
        int saved = CameraProjectManager.getInstance().getMediaList().size();
        recordLive("iv_camera");
        pastItsFirstSecond();
        assertTrue("the VIP preview holds the live photo", cam.waitFor(() -> viewModel.getVipResourcePreviewFlow().getValue().getCameraMediaBean().isLivePhoto()));
        assertEquals("nothing is saved for free", saved, CameraProjectManager.getInstance().getMediaList().size());
        Finger.tap(cam.near(cam.shown(camera, "ll_vip_resource"), "iv_back"));
        assertTrue("its back keeps it as VIP", cam.waitFor(() -> !viewModel.getVipResourcePreviewFlow().getValue().getShow() && CameraProjectManager.getInstance().getMediaList().size() > saved && CameraProjectManager.getInstance().getMediaList().get(0).isVipRemain()
                && cam.shown(camera, "ll_vip_resource") == null));
        Finger.tap(cam.shown(camera, "iv_live"));
        assertTrue("live off", cam.waitFor(() -> viewModel.getWhiteBalanceStateFlow().getValue().getLiveMode() == 0));
    }

    /** A tap on the shutter with live on: the live clip records; pastItsFirstSecond: the device reports it past its first second. */
    void recordLive(String shutter) throws Exception {
        Finger.tap(cam.shown(camera, shutter));
        assertTrue("the live clip records", cam.waitFor(() -> CameraDevice.recording != null));
    }

    void pastItsFirstSecond() {
        CameraDevice.progress(2000, 0d);
    }

    /** Opens the DSLR camera panel (its manual mode entry) and taps its one camera; the panel closes again. */
    DalroLorViewModel chooseTheVipCamera() throws Exception {
        DalroLorViewModel viewModel = new ViewModelProvider((FragmentActivity) camera).get(DalroLorViewModel.class);
        assertTrue("the camera list", cam.waitFor(() -> viewModel.getZoomFlow().getValue().getCameraList().size() == 1));
        Finger.tap(cam.shown(camera, "cl_manual_mode"));
        assertTrue("the camera panel lists it", cam.waitFor(() -> cam.shown(camera, "rv_camera") != null && ((ViewGroup) cam.shown(camera, "rv_camera")).getChildCount() == 1));
        Finger.tap(((ViewGroup) cam.shown(camera, "rv_camera")).getChildAt(0));
        Finger.tap(cam.near(cam.shown(camera, "rv_camera"), "iv_back"));
        assertTrue(cam.waitFor(() -> cam.shown(camera, "rv_camera") == null));
        return viewModel;
    }

    /** The DSLR shutter with the VIP camera: saved (a free try spent), or held in the VIP preview with nothing saved. */
    void shootWithTheCamera(DalroLorViewModel viewModel, boolean saved) throws Exception {
        int before = CameraProjectManager.getInstance().getMediaList().size();
        Finger.tap(cam.shown(camera, "iv_camera"));
        if (saved) {
            assertTrue("the photo is saved", cam.waitFor(() -> CameraProjectManager.getInstance().getMediaList().size() > before));
            assertTrue("as taken with VIP content", CameraProjectManager.getInstance().getMediaList().get(0).isVipWhenTake());
        } else {
            assertTrue("the VIP preview shows", cam.waitFor(() -> viewModel.getVipResourcePreviewFlow().getValue().getShow()));
            assertEquals("nothing is saved for free", before, CameraProjectManager.getInstance().getMediaList().size());
        }
    }

    /**
     * The top bar's live button opens the live panel; live chosen there, the shutter records the live clip with
     * the live loading in its place; past its first second the clip ends and the live photo joins the camera project.
     */
    void theLiveShutterRecordsALivePhotoThatIsSaved() throws Exception {
        CameraViewModel2 viewModel = new ViewModelProvider((FragmentActivity) camera).get(CameraViewModel2.class);
        Finger.tap(cam.shown(camera, "iv_live"));
        assertTrue("the live panel", cam.waitFor(() -> cam.shown(camera, "llNormalLive") != null));
        Finger.tap(cam.shown(camera, "llNormalLive"));
        assertTrue("live on, the panel closes", cam.waitFor(() -> viewModel.combinedLiveStateFlow().getValue().getLiveMode() == 1 && cam.shown(camera, "llNormalLive") == null));
        int before = CameraProjectManager.getInstance().getMediaList().size();
        recordLive("iv_shoot_camera");
        assertTrue("the live loading shows", cam.waitFor(() -> cam.shown(camera, "v_live_loading_btn") != null && cam.shown(camera, "iv_shoot_camera") == null));
        pastItsFirstSecond();
        assertTrue("the live photo joins the camera project", cam.waitFor(() -> CameraProjectManager.getInstance().getMediaList().size() > before));
        CameraMediaBean live = CameraProjectManager.getInstance().getMediaList().get(0);
        assertTrue("a live photo, its clip on disk", live.isLivePhoto() && live.getType() == CameraMediaBean.MediaType.MP4 && new File(live.getPath()).length() > 0);
        assertTrue("the shutter again", cam.waitFor(() -> cam.shown(camera, "iv_shoot_camera") != null && cam.shown(camera, "v_live_loading_btn") == null));

        // with the night flash (never free) an unpaid user's live photo waits in the VIP preview; its back keeps it as VIP
        cam.chooseFlash(camera, "ivNightFlash");
        int saved = CameraProjectManager.getInstance().getMediaList().size();
        recordLive("iv_shoot_camera");
        pastItsFirstSecond();
        assertTrue("the VIP preview holds the live photo", cam.waitFor(() -> viewModel.vipPreviewFlow().getValue().getCameraMediaBean().isLivePhoto()));
        assertEquals("nothing is saved for free", saved, CameraProjectManager.getInstance().getMediaList().size());
        // a finger held on the preview past half a second replays the live photo: its still hides, on the main thread
        View clip = cam.near(cam.shown(camera, "ll_vip_resource"), "rl_container");
        View still = cam.near(clip, "rl_iv");
        long down = SystemClock.uptimeMillis();
        clip.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, clip.getWidth() / 2f, clip.getHeight() / 2f, 0));
        Thread.sleep(1500);
        assertEquals("the still is left to the main thread", View.VISIBLE, still.getVisibility());
        cam.run.settle();
        assertEquals("the replay hides the still", View.INVISIBLE, still.getVisibility());
        // no lift: the device's clip is no real video, so the page has no texture view for the release to move back
        Finger.tap(cam.near(cam.shown(camera, "ll_vip_resource"), "iv_back"));
        assertTrue("its back keeps it as VIP", cam.waitFor(() -> CameraProjectManager.getInstance().getMediaList().size() > saved && CameraProjectManager.getInstance().getMediaList().get(0).isVipRemain()
                && cam.shown(camera, "ll_vip_resource") == null));
    }

    /**
     * In video mode: the resolution panel dims the resolutions the camera has sizes for but this device doesn't
     * record at (2K, 4K; a tap changes nothing); 720P restarts the camera at its size, and a recording has that size.
     */
    void theChosenResolutionHoldsForARecording() throws Exception {
        CameraViewModel2 viewModel = new ViewModelProvider((FragmentActivity) camera).get(CameraViewModel2.class);
        Finger.tap(HomeJobsTest.find(camera, "ll_video_mode"));
        assertTrue("the video top bar's resolution entry", cam.waitFor(() -> cam.shown(camera, "tv_resolution") != null));
        Finger.tap(cam.shown(camera, "tv_resolution"));
        assertTrue("the resolution panel", cam.waitFor(() -> cam.shown(camera, "tv_resolution_4k") != null));
        assertTrue("4K dimmed", cam.waitFor(() -> cam.shown(camera, "tv_resolution_4k").getAlpha() == 0.5f && cam.shown(camera, "tv_resolution_720").getAlpha() == 1f));
        Finger.tap(cam.shown(camera, "tv_resolution_4k"));
        cam.run.settle();
        assertEquals("4K is not taken", 1, viewModel.resolutionStateFlow().getValue().getResolution());
        Finger.tap(cam.shown(camera, "tv_resolution_720"));
        assertTrue("720P", cam.waitFor(() -> viewModel.resolutionStateFlow().getValue().getResolution() == 0));
        CameraView view = ((CameraAreaFragment2) ((FragmentActivity) camera).getSupportFragmentManager()
                .findFragmentById(camera.getResources().getIdentifier("fg_area", "id", camera.getPackageName()))).getCameraView();
        assertTrue("the camera restarts at its size", cam.waitFor(() -> new Size(1280, 720).equals(ReflectionHelpers.getField(view, "targetResolution"))));
        Finger.tap(cam.shown(camera, "tv_resolution"));
        Finger.tap(HomeJobsTest.find(camera, "iv_shoot_video"));
        assertTrue("a recording starts", cam.waitFor(() -> CameraDevice.recording != null));
        int before = CameraProjectManager.getInstance().getMediaList().size();
        Finger.tap(HomeJobsTest.find(camera, "iv_shoot_video"));
        assertTrue("the clip is saved", cam.waitFor(() -> CameraProjectManager.getInstance().getMediaList().size() > before));
        CameraMediaBean clip = CameraProjectManager.getInstance().getMediaList().get(0);
        assertEquals("of that size", "1280x720", clip.getWidth() + "x" + clip.getHeight());
    }
}
