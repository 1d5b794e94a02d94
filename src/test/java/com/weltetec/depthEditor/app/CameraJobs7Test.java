package com.weltetec.depthEditor.app;

import com.weltetec.depthEditor.testing.CameraDevice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.app.page.camera.manager.BeautyLutManager;
import com.weltetec.depthEditor.app.page.camera.manager.CameraProjectManager;
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel;
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;

import app.camera.effect.CameraRenderModel;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ErrorCollector;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import com.weltetec.depthEditor.testing.Finger;

/**
 * The rest of the cameras' beauty: the normal camera's beauty panel and the portrait camera's beauty palette sliders, for a user who
 * hasn't paid. The device is CameraDevice: it opens with a back camera and takes a small JPEG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {CameraDevice.ShadowProcessCameraProvider.class, CameraDevice.ShadowCamera2CameraInfo.class,
        CameraDevice.ShadowCamera2CameraControl.class, CameraDevice.ShadowRecorder.class, CameraDevice.ShadowImageCapture.class,
        CameraDevice.ShadowPendingRecording.class, CameraDevice.ShadowRecording.class, CameraCaptureTest.ShadowExportWatermarkManager.class},
        instrumentedPackages = {"androidx.camera"})
public class CameraJobs7Test {
    final CameraCaptureTest cam = new CameraCaptureTest();
    final CameraJobs2Test device = new CameraJobs2Test();
    Activity camera;

    @Rule
    public final ErrorCollector jobs = new ErrorCollector();

    /** The program's classes keep their state for the whole test class, as in one process, so the jobs run in one case. */
    @Test
    public void beautyJobs() throws Exception {
        Activity dslr = cam.openCamera();
        Finger.tap(HomeJobsTest.find(dslr, "ivBack"));
        camera = dslr;
        cam.camera = camera;
        device.camera = camera;
        assertTrue("the normal camera opens", cam.waitFor(() -> cam.shown(camera, "iv_shoot_camera") != null));
        assertFalse(BillingManager.getInstance().isSubscribed());
        job("the normal camera's beauty panel (a beauty mode is VIP for an unpaid user)", this::theBeautyPanelSetsTheModeAndLevels);

        camera = cam.openPortraitCamera(camera);
        cam.camera = camera;
        device.camera = camera;
        assertTrue("the portrait camera opens", cam.waitFor(() -> device.cameraView() != null && device.cameraView().getCameraConfig() != null));
        job("the beauty palette's LUT strip and face / shape pad", this::thePaletteSlidersReachTheRenderModel);
        job("the face panel opened again as it slides out", this::theFacePanelOpensAgainWhileItSlidesOut);
    }

    void job(String name, HomeJobsTest.Job job) {
        try {
            job.run();
        } catch (Throwable failure) {
            jobs.addError(new AssertionError("job " + name + ": " + failure, failure));
        }
    }

    /**
     * The bottom menu's beauty entry opens the beauty panel on its modes. A mode whose LUT isn't on the phone starts its
     * download (no server here: it fails, the mode stays off); with the LUT as a download leaves it, the mode and its LUT
     * are the camera's. The skin and shape sliders set their levels; the panel's shutter takes the photo, which waits in
     * the VIP preview; none turns beauty off; the hide button closes the panel.
     */
    void theBeautyPanelSetsTheModeAndLevels() throws Exception {
        CameraViewModel2 viewModel = new ViewModelProvider((FragmentActivity) camera).get(CameraViewModel2.class);
        Finger.tap(cam.shown(camera, "iv_beauty"));
        assertTrue("the beauty panel", cam.waitFor(() -> cam.shown(camera, "rv_beauty_params") != null
                && ((RecyclerView) cam.shown(camera, "rv_beauty_params")).getAdapter().getItemCount() == 5));
        Finger.tap(mode(1));
        assertTrue("the download fails", cam.waitFor(() -> !BeautyLutManager.INSTANCE.isDownloading("CN_high_new.png")));
        assertEquals("the mode stays off", 0, viewModel.getCameraRenderModel().getTeldeFen());

        File lut = new File(BeautyLutManager.INSTANCE.getLutPath("CN_high_new.png", false));
        lut.getParentFile().mkdirs();
        Files.write(lut.toPath(), new byte[] {1});
        Finger.tap(mode(1));
        assertTrue("the CN mode", cam.waitFor(() -> viewModel.getCameraRenderModel().getTeldeFen() == 1));
        assertEquals(lut.getPath(), viewModel.getCameraRenderModel().getBeautyLutParams().getLutPath());
        assertTrue("marked in the list", cam.waitFor(() -> mode(1).findViewById(
                camera.getResources().getIdentifier("iv_icon", "id", camera.getPackageName())).isSelected()));

        slide("sbBeauty", -5);
        assertTrue("the skin level (the ten-step slider shows the level 30 at its end)", cam.waitFor(() -> viewModel.getCameraRenderModel().getBeautySkin() == 4));
        Finger.tap(cam.shown(camera, "btnShape"));
        assertTrue(cam.waitFor(() -> viewModel.beautyStateFlow().getValue().getAdjustMode() == 1));
        slide("sbBeauty", 3);
        assertTrue("the shape level", cam.waitFor(() -> viewModel.getCameraRenderModel().getBeautyShape() == 3));
        assertEquals(4, viewModel.getCameraRenderModel().getBeautySkin());

        int saved = CameraProjectManager.getInstance().getMediaList().size();
        Finger.tap(cam.shown(camera, "iv_beauty_shoot"));
        assertTrue("the VIP preview shows", cam.waitFor(() -> viewModel.vipPreviewFlow().getValue().getShow()));
        assertEquals("nothing is saved for free", saved, CameraProjectManager.getInstance().getMediaList().size());
        Finger.tap(cam.near(cam.shown(camera, "ll_vip_resource"), "iv_back"));
        assertTrue(cam.waitFor(() -> !viewModel.vipPreviewFlow().getValue().getShow() && cam.shown(camera, "ll_vip_resource") == null));

        Finger.tap(mode(0));
        assertTrue("none", cam.waitFor(() -> viewModel.getCameraRenderModel().getTeldeFen() == 0));
        Finger.tap(cam.shown(camera, "iv_hide_beauty"));
        assertTrue("the panel closes", cam.waitFor(() -> cam.shown(camera, "rv_beauty_params") == null));
        Finger.tap(cam.shown(camera, "iv_shoot_camera"));
        assertTrue("a photo without beauty is saved", cam.waitFor(() -> CameraProjectManager.getInstance().getMediaList().size() > saved));
    }

    /**
     * The portrait camera's palette panel: on a palette, its LUT strip sets the LUT's intensity (50 the palette's mid,
     * above it towards its max), its pad sets the face (across) and shape (up) intensities, whose palette params reach
     * the render model the camera view renders and the shutter copies; reset takes them off again, back closes the panel.
     */
    void thePaletteSlidersReachTheRenderModel() throws Exception {
        CameraViewModel viewModel = new ViewModelProvider((FragmentActivity) camera).get(CameraViewModel.class);
        Finger.tap(cam.shown(camera, "ivPortrait"));
        assertTrue("the palettes", cam.waitFor(() -> cam.shown(camera, "rvBeauty") != null
                && ((RecyclerView) cam.shown(camera, "rvBeauty")).getAdapter().getItemCount() == 7));
        RecyclerView palettes = (RecyclerView) cam.shown(camera, "rvBeauty");
        palettes.scrollToPosition(1);
        cam.run.settle();
        Finger.tap(palettes.findViewHolderForAdapterPosition(1).itemView);
        assertTrue("the CN palette", cam.waitFor(() -> "cn".equals(viewModel.getPaletteViewState().getValue().getCameraBeautyPaletteModel().getMode())));
        assertEquals("its mid intensity", 0.5f, rendered().getBeautyLutParams().getIntensity(), 0f);

        device.drag(cam.shown(camera, "seekColor"), 200f);
        assertTrue("the LUT strip", cam.waitFor(() -> viewModel.getPaletteViewState().getValue().getMapLutIntensity().get("cn") > 50));
        assertTrue(rendered().getBeautyLutParams().getIntensity() > 0.5f);
        assertEquals(0f, rendered().getImageBeautyInfo().smoothIntensity, 0f);
        device.drag(cam.shown(camera, "scView"), 100f);
        assertTrue("the face pad", cam.waitFor(() -> viewModel.getPaletteViewState().getValue().getMapFaceIntensity().get("cn") > 0.5f));
        assertTrue("the palette's smoothing", rendered().getImageBeautyInfo().smoothIntensity > 0f);
        assertEquals(rendered().getImageBeautyInfo().smoothIntensity, rendered().getPreviewBeautyInfo().smoothIntensity, 0f);
        assertTrue("the palette's face shape", rendered().getImageShapeInfo().isAdjusted());
        assertTrue("the reset shows", cam.shown(camera, "btnReset") != null);

        Finger.tap(cam.shown(camera, "btnReset"));
        assertTrue("reset", cam.waitFor(() -> !viewModel.getPaletteViewState().getValue().hasModifiedIntensity()));
        assertEquals(0f, rendered().getImageBeautyInfo().smoothIntensity, 0f);
        assertFalse(rendered().getImageShapeInfo().isAdjusted());
        assertEquals(0.5f, rendered().getBeautyLutParams().getIntensity(), 0f);
        Finger.tap(cam.shown(camera, "btnBack"));
        assertTrue("back closes the panel", cam.waitFor(() -> cam.shown(camera, "rvBeauty") == null));
    }

    /**
     * The portrait camera's face button opens the face panel; its back slides the panel out (300 ms), and the face
     * button tapped again before the slide ends, as the panel uncovers it, keeps the panel open.
     */
    void theFacePanelOpensAgainWhileItSlidesOut() throws Exception {
        View face = cam.shown(camera, "ivFace");
        Finger.tap(face);
        assertTrue("the face panel", cam.waitFor(() -> cam.shown(camera, "btnFacial") != null));
        new Handler(Looper.getMainLooper()).postDelayed(face::performClick, 300);
        Finger.tap(cam.near(cam.shown(camera, "btnFacial"), "btnBack"));
        cam.run.settle();
        assertTrue("the panel stays open", cam.shown(camera, "btnFacial") != null);
        Finger.tap(cam.near(cam.shown(camera, "btnFacial"), "btnBack"));
        assertTrue("back closes it", cam.waitFor(() -> cam.shown(camera, "btnFacial") == null));
    }

    /** The model the portrait camera view renders, which the shutter copies for the photo. */
    CameraRenderModel rendered() {
        return (CameraRenderModel) device.cameraView().getRenderCameraRenderModel();
    }

    /** The beauty panel's mode at the position, scrolled into view (its items are as wide as their list). */
    View mode(int position) {
        RecyclerView list = (RecyclerView) cam.shown(camera, "rv_beauty_params");
        list.scrollToPosition(position);
        cam.run.settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A user moves the slider: steps of its keyboard increment, to the right (to the left when negative). */
    void slide(String slider, int steps) {
        View bar = cam.shown(camera, slider);
        int key = steps > 0 ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT;
        for (int i = 0; i < Math.abs(steps); i++) {
            bar.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
    }
}
