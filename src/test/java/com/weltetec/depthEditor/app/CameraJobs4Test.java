package com.weltetec.depthEditor.app;

import com.weltetec.depthEditor.testing.CameraDevice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.app.page.camera.manager.CameraProjectManager;
import com.weltetec.depthEditor.app.page.camera.manager.ColorSwatches;
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel;
import com.weltetec.depthEditor.app.page.camera.mvi.PCameraMoodLightViewState;

import app.camera.effect.CameraRenderModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ErrorCollector;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import com.weltetec.depthEditor.testing.Finger;

/**
 * The portrait beauty camera, as the normal camera's mode list opens it: the face panel's sliders, the beauty
 * palettes, the portrait lighting and the mood light, each followed to the render model that the camera view
 * renders and the shutter copies. The device is CameraDevice.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {CameraDevice.ShadowProcessCameraProvider.class, CameraDevice.ShadowCamera2CameraInfo.class,
        CameraDevice.ShadowCamera2CameraControl.class, CameraDevice.ShadowRecorder.class, CameraDevice.ShadowImageCapture.class,
        CameraDevice.ShadowPendingRecording.class, CameraDevice.ShadowRecording.class, CameraCaptureTest.ShadowExportWatermarkManager.class},
        instrumentedPackages = {"androidx.camera"})
public class CameraJobs4Test {
    final CameraCaptureTest cam = new CameraCaptureTest();
    final CameraJobs2Test device = new CameraJobs2Test();
    Activity camera;
    CameraViewModel viewModel;

    @Rule
    public final ErrorCollector jobs = new ErrorCollector();

    /** The program's classes keep their state for the whole test class, as in one process, so the jobs run in one case. */
    @Test
    public void portraitBeautyJobs() throws Exception {
        Activity dslr = cam.openCamera();
        Finger.tap(HomeJobsTest.find(dslr, "ivBack"));
        camera = cam.openPortraitCamera(dslr);
        cam.camera = camera;
        device.camera = camera;
        viewModel = new ViewModelProvider((FragmentActivity) camera).get(CameraViewModel.class);
        assertTrue("the portrait camera opens", cam.waitFor(() -> device.cameraView() != null && device.cameraView().getCameraConfig() != null));
        cam.run.save("camera-portrait", camera); // the portrait camera's screen (top bar, params panel, bottom menu) as a picture
        job("face panel sliders into the render model, reset, back", this::theFaceSlidersReachTheRenderModelAndReset);
        job("a beauty palette's LUT", this::aPaletteSetsTheBeautyLut);
        job("portrait lighting (VIP lights locked for an unpaid user)", this::aLightIsPickedFromTheLightingTab);
        job("mood light", this::theMoodLightOpensAndItsColourLightsTheScreen);
        job("the soften and white balance tabs open their panels", () -> {
            Finger.tap(cam.shown(camera, "llNs"));
            assertTrue("the soften switch", cam.waitFor(() -> cam.shown(camera, "flNsSwitch") != null));
            Finger.tap(cam.shown(camera, "btnNsOff"));
            assertTrue("soften off", cam.waitFor(() -> !viewModel.getBottomParamsState().getValue().getSoftenOpen()));
            Finger.tap(cam.shown(camera, "btnNsOn"));
            Finger.tap(cam.shown(camera, "llAwb"));
            assertTrue("the white balance panel", cam.waitFor(() -> cam.shown(camera, "rlAwbPanel") != null && cam.shown(camera, "flNsSwitch") == null));
            Finger.tap(cam.shown(camera, "llAwb"));
            assertTrue("a second tap closes it", cam.waitFor(() -> cam.shown(camera, "rlAwbPanel") == null));
        });
        job("the back leads to the normal camera", () -> {
            camera.onBackPressed();
            assertTrue("the normal camera", cam.waitFor(() -> cam.shown(camera, "iv_camera_mode") != null && cam.shown(camera, "llLighting") == null));
            assertFalse(camera.isFinishing());
        });
    }

    void job(String name, HomeJobsTest.Job job) {
        try {
            job.run();
        } catch (Throwable failure) {
            jobs.addError(new AssertionError("job " + name + ": " + failure, failure));
        }
    }

    /**
     * The face button opens the face panel; a skin param's slider and a face shape slider set the beauty and shape
     * info of the model the camera view renders (the photo's too), and its shutter takes the photo; its reset turns every value off (the panel stays);
     * its back closes it. The shape tab's face shrink is VIP: an unpaid user's value stays out of the render model.
     */
    void theFaceSlidersReachTheRenderModelAndReset() throws Exception {
        Finger.tap(cam.shown(camera, "ivFace"));
        assertTrue("the face panel", cam.waitFor(() -> items("rvBeauty") > 0));
        cam.run.save("camera-portrait-face", camera); // the face panel as a picture
        Finger.tap(((ViewGroup) cam.shown(camera, "rvBeauty")).getChildAt(0));
        assertTrue("the slider of the first skin param", cam.waitFor(() -> cam.shown(camera, "sbBeauty") != null));
        slide("sbBeauty", 6);
        assertTrue("the smoothing", cam.waitFor(() -> rendered().getImageBeautyInfo().smoothIntensity > 0f));
        assertEquals(rendered().getImageBeautyInfo().smoothIntensity, rendered().getPreviewBeautyInfo().smoothIntensity, 0f);
        int before = CameraProjectManager.getInstance().getMediaList().size();
        Finger.tap(cam.shown(camera, "ivShootCamera"));
        assertTrue("the panel's shutter takes the photo", cam.waitFor(() -> CameraProjectManager.getInstance().getMediaList().size() > before));

        Finger.tap(cam.shown(camera, "btnShape"));
        assertTrue("the shape params", cam.waitFor(() -> viewModel.getPortrait3LPointState().getValue().getShapeParamId() == -1 && items("rvBeauty") > 1));
        assertTrue("face shrink is VIP", cam.near(((ViewGroup) cam.shown(camera, "rvBeauty")).getChildAt(0), "ivVip").isShown());
        Finger.tap(((ViewGroup) cam.shown(camera, "rvBeauty")).getChildAt(0));
        assertTrue(cam.waitFor(() -> cam.shown(camera, "sbBeauty") != null));
        slide("sbBeauty", 4);
        assertTrue("its value is kept", cam.waitFor(() -> viewModel.getPortrait3LPointState().getValue().isParamNonZero(600)));
        assertFalse("but not rendered for an unpaid user", rendered().getImageShapeInfo().isAdjusted());
        Finger.tap(((ViewGroup) cam.shown(camera, "rvBeauty")).getChildAt(1));
        assertTrue(cam.waitFor(() -> cam.shown(camera, "sbBeauty") != null));
        slide("sbBeauty", 4);
        assertTrue("the face slimming", cam.waitFor(() -> rendered().getImageShapeInfo().isAdjusted()));

        Finger.tap(cam.shown(camera, "btnReset"));
        assertTrue("every value off", cam.waitFor(() -> viewModel.getPortrait3LPointState().getValue().isFaceArgsReset()));
        assertEquals(0f, rendered().getImageBeautyInfo().smoothIntensity, 0f);
        assertFalse(rendered().getImageShapeInfo().isAdjusted());
        assertTrue("the panel stays", viewModel.getPortrait3LPointState().getValue().getShow());
        Finger.tap(cam.shown(camera, "btnBack"));
        assertTrue("back closes it", cam.waitFor(() -> cam.shown(camera, "sbBeauty") == null && !viewModel.getPortrait3LPointState().getValue().getShow()));
    }

    /** The palette button lists the palettes of the palette config; a tap on one gives the render model its beauty LUT and names it on the button. */
    void aPaletteSetsTheBeautyLut() throws Exception {
        Finger.tap(cam.shown(camera, "ivPortrait"));
        assertTrue("the palettes", cam.waitFor(() -> cam.shown(camera, "rvBeauty") != null
                && ((RecyclerView) cam.shown(camera, "rvBeauty")).getAdapter().getItemCount() == 7));
        RecyclerView palettes = (RecyclerView) cam.shown(camera, "rvBeauty");
        palettes.scrollToPosition(1);
        cam.run.save("camera-portrait-palettes", camera); // the palette panel as a picture
        cam.run.settle();
        Finger.tap(palettes.findViewHolderForAdapterPosition(1).itemView);
        assertTrue("the palette's LUT", cam.waitFor(() -> String.valueOf(rendered().getBeautyLutParams().getLutPath()).endsWith("/CN_high_new.png")));
        assertEquals("cn", viewModel.getPaletteViewState().getValue().getCameraBeautyPaletteModel().getMode());
        Finger.tap(cam.shown(camera, "btnBack"));
        assertTrue("the palette closes", cam.waitFor(() -> cam.shown(camera, "rvBeauty") == null));
        assertEquals(camera.getString(com.accordion.pro.camera.R.string.camera_portrait_mode_palette_cn), ((TextView) cam.shown(camera, "tvPortrait")).getText().toString());
    }

    /** The lighting tab opens the light list (ring and soft light VIP for an unpaid user); a tap picks the light; the tab closes it. */
    void aLightIsPickedFromTheLightingTab() throws Exception {
        Finger.tap(cam.shown(camera, "llLighting"));
        assertTrue("the lights", cam.waitFor(() -> items("rvLight") == 4));
        cam.run.save("camera-portrait-lights", camera); // the lighting tab's light list as a picture
        ViewGroup lights = (ViewGroup) cam.shown(camera, "rvLight");
        assertFalse("the front light is free", cam.near(lights.getChildAt(1), "iv_vip").isShown());
        assertTrue("the ring light is VIP", cam.near(lights.getChildAt(2), "iv_vip").isShown());
        Finger.tap(lights.getChildAt(1));
        assertTrue("the front light", cam.waitFor(() -> viewModel.getBottomParamsState().getValue().getLightModeSelectId() == 1));
        Finger.tap(cam.shown(camera, "llLighting"));
        assertTrue("the list closes", cam.waitFor(() -> cam.shown(camera, "rlLightPanel") == null));
        assertEquals(1, viewModel.getBottomParamsState().getValue().getLightModeSelectId());
    }

    /**
     * The mood light tab turns the mood light on (its colour panel shows, the camera view is built again); a swatch
     * lights the screen in its colour, and the shutter (not under the board) takes the photo; the fold button folds the colour board away and back, the colour kept; the tab
     * turns it off.
     */
    void theMoodLightOpensAndItsColourLightsTheScreen() throws Exception {
        Finger.tap(cam.shown(camera, "llMoodLight"));
        assertTrue("the colour panel", cam.waitFor(() -> items("rvColor") > 2 && device.cameraView() != null && device.cameraView().getCameraConfig() != null));
        cam.run.save("camera-portrait-mood", camera); // the mood light's colour board as a picture
        Finger.tap(((ViewGroup) cam.shown(camera, "rvColor")).getChildAt(2));
        int colour = ColorSwatches.INSTANCE.getColors().get(2).getColor();
        assertTrue("the picked colour", cam.waitFor(() -> viewModel.getColorSelectViewState().getValue().getPickColor() == colour));
        PCameraMoodLightViewState light = viewModel.getColorSelectViewState().getValue();
        View area = ((ViewGroup) cam.shown(camera, "fg_area")).getChildAt(0);
        assertEquals("the screen lights the face", light.getSaturatedColor(), ((ColorDrawable) area.getBackground()).getColor());
        int before = CameraProjectManager.getInstance().getMediaList().size();
        Finger.tap(cam.shown(camera, "iv_shoot_camera"));
        assertTrue("the shutter beside the colour board takes the photo", cam.waitFor(() -> CameraProjectManager.getInstance().getMediaList().size() > before));
        Finger.tap(cam.shown(camera, "btnFold"));
        assertTrue("the fold button folds the colour board", cam.waitFor(() -> cam.shown(camera, "rlColorPanel") == null));
        assertEquals("the colour holds", colour, viewModel.getColorSelectViewState().getValue().getPickColor());
        Finger.tap(cam.shown(camera, "btnFold"));
        assertTrue("and unfolds it", cam.waitFor(() -> cam.shown(camera, "rlColorPanel") != null));
        Finger.tap(cam.shown(camera, "llMoodLight"));
        assertTrue("off again", cam.waitFor(() -> !viewModel.getColorSelectViewState().getValue().isOpen() && cam.shown(camera, "rvColor") == null));
    }

    /** The model the camera view renders, which the shutter copies for the photo. */
    CameraRenderModel rendered() {
        return (CameraRenderModel) device.cameraView().getRenderCameraRenderModel();
    }

    int items(String list) {
        View view = cam.shown(camera, list);
        return view == null ? 0 : ((ViewGroup) view).getChildCount();
    }

    /** A user moves the slider: steps of its keyboard increment to the right. */
    void slide(String slider, int steps) {
        View bar = cam.shown(camera, slider);
        for (int i = 0; i < steps; i++) {
            bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
    }
}
