package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.weltetec.ccd.manager.TimerShootManager;
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel;
import com.weltetec.depthEditor.testing.CameraDevice;
import com.weltetec.depthEditor.testing.Finger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

/**
 * The camera settings' Preserve settings, from home's shoot card: what a user keeps comes back when the camera
 * opens again. The device is CameraDevice.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {CameraDevice.ShadowProcessCameraProvider.class, CameraDevice.ShadowCamera2CameraInfo.class,
        CameraDevice.ShadowCamera2CameraControl.class, CameraDevice.ShadowRecorder.class, CameraDevice.ShadowImageCapture.class,
        CameraDevice.ShadowPendingRecording.class, CameraDevice.ShadowRecording.class, CameraCaptureTest.ShadowExportWatermarkManager.class},
        instrumentedPackages = {"androidx.camera"})
public class CameraPreserveJobsTest {
    final CameraCaptureTest cam = new CameraCaptureTest();
    final CameraJobs2Test dials = new CameraJobs2Test();
    Activity camera;

    /**
     * Portrait style on (the normal camera's settings, Preserve settings): the portrait camera's 1:1 and 3 s timer, chosen
     * by finger, are back when the camera is closed and its portrait mode opened again; with the row off, the next
     * opening is at 3:4 with no timer.
     */
    @Test
    public void thePortraitStyleKeptComesBack() throws Exception {
        open(cam.openCamera());
        portraitStyleRow("rl_preserve_style_nor_portrait");
        open(cam.openPortraitCamera(camera));
        cam.chooseSize(camera, "iv_size_1x1");
        assertTrue("the preview in 1:1", cam.waitFor(() -> dials.cameraView() != null && dials.cameraView().getCurRatioType() == 1103));
        Finger.tap(cam.shown(camera, "iv_more"));
        assertTrue("the more panel", cam.waitFor(() -> cam.shown(camera, "iv_timer") != null));
        Finger.tap(cam.shown(camera, "iv_timer"));
        assertTrue("the timer panel", cam.waitFor(() -> cam.shown(camera, "iv_timer_3s") != null));
        Finger.tap(cam.shown(camera, "iv_timer_3s"));
        assertTrue("3 s chosen", cam.waitFor(() -> cam.shown(camera, "iv_timer_3s").isSelected()));
        Finger.tap(cam.shown(camera, "iv_timer_back"));

        open(closeAndReopen());
        assertPortraitOpensWith("kept: 1:1 and the 3 s timer", 1103, 1, 3);

        portraitStyleRow("rl_preserve_style_sel_portrait");
        open(cam.openPortraitCamera(camera)); // the portrait's back led to the normal camera
        open(closeAndReopen());
        assertPortraitOpensWith("not kept: 3:4, no timer", 1101, 0, 0);
    }

    /**
     * The portrait camera closed by its close button (btnPure) and ended as the system ends a finished activity (its
     * onDestroy turns the portrait timer off), then opened again by home's shoot card.
     */
    Activity closeAndReopen() throws Exception {
        Finger.tap(cam.shown(camera, "btnPure"));
        assertTrue("the camera closes", cam.waitFor(camera::isFinishing));
        for (ActivityController<? extends Activity> controller : cam.run.running) {
            if (controller.get() == camera) {
                controller.pause().stop().destroy();
            }
        }
        return cam.reopenCamera(camera);
    }

    void open(Activity screen) {
        camera = screen;
        cam.camera = screen;
        dials.camera = screen;
    }

    /** From the camera as home's shoot card opens it (DSLR) or the portrait camera, whose back leads to the normal camera: the settings' Preserve settings, a tap on the Portrait style row, both closed by their backs. */
    void portraitStyleRow(String row) throws Exception {
        Finger.tap(cam.shown(camera, "ivBack"));
        assertTrue("the normal camera", cam.waitFor(() -> cam.shown(camera, "iv_shoot_camera") != null));
        Finger.tap(cam.shown(camera, "iv_more"));
        assertTrue("the more panel", cam.waitFor(() -> cam.shown(camera, "iv_setting") != null));
        Finger.tap(cam.shown(camera, "iv_setting"));
        Activity settings = cam.run.open("camera-preserve", cam.run.waitForNextActivity(camera));
        Finger.tap(cam.shown(settings, "rl_preserve_settings"));
        assertTrue("the Preserve settings panel", cam.waitFor(() -> cam.shown(settings, row) != null));
        cam.run.save("camera-preserve-panel", settings); // the panel with its rows, as a picture
        View panelBack = cam.near(cam.shown(settings, row), "iv_back");
        Finger.tap(cam.shown(settings, row));
        assertTrue("the row turns", cam.waitFor(() -> cam.shown(settings, row) == null));
        Finger.tap(panelBack);
        assertTrue("the panel closes", cam.waitFor(() -> cam.shown(settings, "rl_preserve_style_nor_portrait") == null
                && cam.shown(settings, "rl_preserve_style_sel_portrait") == null));
        Finger.tap(cam.shown(settings, "iv_back"));
        assertTrue("the settings close", cam.waitFor(settings::isFinishing));
        cam.run.settle();
    }

    /** The normal camera (the DSLR's back), then the portrait mode from its mode list: its preview's ratio and its timer (the top bar's, and what the shutter waits). */
    void assertPortraitOpensWith(String what, int ratio, int timerMode, int seconds) throws Exception {
        Finger.tap(cam.shown(camera, "ivBack"));
        assertTrue("the normal camera", cam.waitFor(() -> cam.shown(camera, "iv_shoot_camera") != null));
        open(cam.openPortraitCamera(camera));
        assertTrue(what + ": the preview's ratio", cam.waitFor(() -> dials.cameraView() != null && dials.cameraView().getCurRatioType() == ratio));
        cam.run.save("camera-preserve-portrait", camera); // the portrait camera as it opens, its top bar's ratio, as a picture
        CameraViewModel viewModel = new ViewModelProvider((FragmentActivity) camera).get(CameraViewModel.class);
        assertEquals(what + ": the timer", timerMode, viewModel.getTimerStateReadOnly().getValue().getTimerMode());
        assertEquals(what + ": the shutter's wait", seconds, TimerShootManager.getInstance().getCountDownTimeSec(TimerShootManager.TYPE_PORTRAIT));
    }
}
