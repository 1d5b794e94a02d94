package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.weltetec.depthEditor.testing.CameraDevice;
import com.weltetec.depthEditor.testing.Finger;

import app.camera.prefs.CameraPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The DSLR half: what the camera settings' Preserve settings keep of the DSLR camera comes back when the
 * camera opens again, from home's shoot card (the DSLR camera first, its back leads to the normal camera). The device
 * is CameraDevice.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {CameraDevice.ShadowProcessCameraProvider.class, CameraDevice.ShadowCamera2CameraInfo.class,
        CameraDevice.ShadowCamera2CameraControl.class, CameraDevice.ShadowRecorder.class, CameraDevice.ShadowImageCapture.class,
        CameraDevice.ShadowPendingRecording.class, CameraDevice.ShadowRecording.class, CameraCaptureTest.ShadowExportWatermarkManager.class,
        CameraCaptureTest.ShadowLutThumbnailProcessContext.class}, instrumentedPackages = {"androidx.camera", "app.edit.velvozo"})
public class CameraPreserve2JobsTest {
    final CameraCaptureTest cam = new CameraCaptureTest();
    final CameraJobs2Test dials = new CameraJobs2Test();
    Activity camera;

    /**
     * Preserve settings -> DSLR params on; the DSLR camera at 1:1 with its grid on; closed (its back, the normal
     * camera's back): home's shoot card opens it at 1:1 with the grid. The row off, the next opening is at 3:4 without
     * the grid. Then Preserve settings -> DSLR camera mode on and the program left in the DSLR camera: started again,
     * the shoot card opens the DSLR camera directly (not the normal camera that mode row otherwise gives).
     */
    @Test
    public void theKeptDslrSettingsComeBack() throws Exception {
        open(cam.openCamera());
        assertTrue("the DSLR camera opens", cam.waitFor(() -> dials.cameraView() != null && dials.cameraView().getCameraConfig() != null));
        preserve("rl_preserve__params_nor_dslr");
        assertTrue("DSLR params are kept", CameraPrefs.isPreserveDalroLorParams());
        cam.chooseSize(camera, "iv_size_1x1");
        View grid = more();
        assertFalse("no grid", grid.isSelected());
        Finger.tap(grid);
        assertTrue("the grid is on", cam.waitFor(grid::isSelected));
        closeMore();
        open(cam.reopenCamera(camera, "ivBack", "iv_back"));
        opensAt(1103, "1:1", 1f);
        assertTrue("the grid is back", more().isSelected());
        closeMore();

        preserve("rl_preserve_params_sel_dslr");
        assertFalse("DSLR params are not kept", CameraPrefs.isPreserveDalroLorParams());
        open(cam.reopenCamera(camera, "ivBack", "iv_back"));
        opensAt(1101, "3:4", 0.75f);
        assertFalse("no grid", more().isSelected());
        closeMore();

        preserve("rl_preserve_camera_mode_nor_dslr");
        assertTrue("the DSLR camera mode is kept", CameraPrefs.isPreserveDalroLorMode());
        // the program is left in the DSLR camera and started again (as HomeJobsTest.restart)
        for (ActivityController<? extends Activity> screen : cam.run.running) {
            screen.pause().stop().destroy();
        }
        cam.run.running.clear();
        cam.home = cam.run.start("camera-preserve2");
        StartTest.assertHomeShows(cam.home);
        Finger.tap(HomeJobsTest.find(cam.home, "cl_panel_shoot"));
        open(cam.run.open("camera-preserve2", cam.run.waitForNextActivity(cam.home)));
        assertTrue("the DSLR camera opens directly", cam.waitFor(() -> cam.shown(camera, "iv_camera") != null && dials.cameraView() != null));
        assertNull("not the normal camera", cam.shown(camera, "iv_shoot_camera"));
        cam.run.save("camera-preserve2-dslr-mode", camera); // the DSLR camera the shoot card opened, as a picture
    }

    void open(Activity screen) {
        camera = screen;
        cam.camera = screen;
        dials.camera = screen;
    }

    /** The DSLR camera -> More -> Settings -> Preserve settings: a tap on the row's switch; back to the camera. */
    void preserve(String row) throws Exception {
        Finger.tap(cam.near(more(), "iv_setting"));
        Activity settings = cam.run.open("camera-preserve2", cam.run.waitForNextActivity(camera));
        Finger.tap(settings, "rl_preserve_settings");
        assertTrue("the Preserve settings", cam.waitFor(() -> cam.shown(settings, row) != null));
        cam.run.save("camera-preserve2-panel", settings); // the Preserve settings panel, as a picture
        Finger.tap(cam.shown(settings, row));
        assertTrue("the switch turns", cam.waitFor(() -> cam.shown(settings, row) == null));
        Finger.tap(cam.near(cam.shown(settings, "tv_dslr"), "iv_back"));
        assertTrue("the panel closes", cam.waitFor(() -> cam.shown(settings, "tv_dslr") == null));
        Finger.tap(settings, "iv_back");
        cam.run.settle();
        closeMore();
    }

    /** The top bar's more panel opened: its grid button. */
    View more() throws Exception {
        Finger.tap(cam.shown(camera, "iv_more"));
        assertTrue("the more panel", cam.waitFor(() -> cam.shown(camera, "iv_grid") != null));
        return cam.shown(camera, "iv_grid");
    }

    void closeMore() throws Exception {
        Finger.tap(cam.shown(camera, "iv_more"));
        assertTrue("the more panel closes", cam.waitFor(() -> cam.shown(camera, "iv_grid") == null));
    }

    /** The DSLR camera opened at that ratio: the top bar's size, the camera view's ratio and the camera area's shape. */
    void opensAt(int ratio, String size, float shape) throws Exception {
        assertTrue("the DSLR camera opens at " + size, cam.waitFor(() -> cam.shown(camera, "iv_camera") != null && dials.cameraView() != null
                && dials.cameraView().getCurRatioType() == ratio && size.contentEquals(((TextView) cam.shown(camera, "tv_size")).getText())));
        View area = cam.shown(camera, "camera_container");
        assertNotNull(area);
        assertEquals("the camera area is " + size + ": " + area.getWidth() + "x" + area.getHeight(), shape, area.getWidth() / (float) area.getHeight(), 0.02f);
        cam.run.save("camera-preserve2-dslr", camera); // the DSLR camera as it opened, as a picture
    }
}
