package com.weltetec.depthEditor.app;

import com.weltetec.depthEditor.testing.CameraDevice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.CameraAreaFragment2;
import com.weltetec.depthEditor.app.page.purchase.PurchaseActivity;

import camera.CameraView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import com.weltetec.depthEditor.testing.Finger;

/**
 * The video bitrate, from home's shoot card: the bitrate chosen in the camera settings is the one the camera view
 * builds its recorder with for the next recording. The device is CameraJobs2Test's opened back camera.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {CameraDevice.ShadowProcessCameraProvider.class, CameraDevice.ShadowCamera2CameraInfo.class,
        CameraDevice.ShadowCamera2CameraControl.class, CameraDevice.ShadowRecorder.class, CameraDevice.ShadowImageCapture.class,
        CameraDevice.ShadowPendingRecording.class, CameraDevice.ShadowRecording.class, CameraCaptureTest.ShadowExportWatermarkManager.class},
        instrumentedPackages = {"androidx.camera"})
public class CameraJobs8Test {
    final CameraCaptureTest cam = new CameraCaptureTest();

    /**
     * The normal camera's settings (its more panel) open the bitrate panel; "high" (14 Mbps) is chosen, "highest" sends an
     * unpaid user to the purchase page and the choice stays "high"; the normal camera's next recording has the recorder
     * built at 14 Mbps; "auto" leaves the bitrate to the recorder's quality again (0).
     */
    @Test
    public void aRecordingTakesTheBitrateChosenInTheSettings() throws Exception {
        Activity camera = cam.openCamera();
        cam.camera = camera;
        Finger.tap(HomeJobsTest.find(camera, "ivBack"));
        assertTrue("the normal camera", cam.waitFor(() -> cam.shown(camera, "iv_shoot_camera") != null));
        Activity settings = chooseBitrate(camera, "rl_high_bitrate");
        Finger.tap(cam.shown(settings, "rl_highest_bitrate"));
        Activity purchase = cam.run.open("camera-jobs8", cam.run.waitForNextActivity(settings));
        assertTrue("an unpaid user's highest opens the purchase page", purchase instanceof PurchaseActivity);
        assertTrue("high stays chosen", cam.shown(settings, "iv_high_bitrate_selected") != null);
        purchase.finish();
        settings.finish();
        Finger.tap(HomeJobsTest.find(camera, "ll_video_mode"));
        cam.run.settle();
        assertEquals("a recording at 14 Mbps", 14_000_000, recordedBitRate(camera));

        chooseBitrate(camera, "rl_auto_bitrate").finish();
        assertEquals("auto: the quality's own bitrate", 0, recordedBitRate(camera));
    }

    /** The camera's settings (the more panel's settings button), the bitrate row, then the given bitrate; the more panel is closed again. */
    Activity chooseBitrate(Activity camera, String bitrate) throws Exception {
        Finger.tap(cam.shown(camera, "iv_more"));
        assertTrue("the more panel", cam.waitFor(() -> cam.shown(camera, "iv_setting") != null));
        Finger.tap(cam.shown(camera, "iv_setting"));
        Activity settings = cam.run.open("camera-jobs8", cam.run.waitForNextActivity(camera));
        Finger.tap(cam.shown(camera, "iv_more"));
        Finger.tap(cam.shown(settings, "rl_bitrate"));
        assertTrue("the bitrate panel", cam.waitFor(() -> cam.shown(settings, bitrate) != null));
        Finger.tap(cam.shown(settings, bitrate));
        cam.run.settle();
        return settings;
    }

    /** The video shutter starts a recording (the target bitrate of the recorder it is made with) and stops it. */
    int recordedBitRate(Activity camera) throws Exception {
        Finger.tap(HomeJobsTest.find(camera, "iv_shoot_video"));
        assertTrue("a recording starts", cam.waitFor(() -> CameraDevice.recording != null));
        CameraView view = ((CameraAreaFragment2) ((FragmentActivity) camera).getSupportFragmentManager()
                .findFragmentById(camera.getResources().getIdentifier("fg_area", "id", camera.getPackageName()))).getCameraView();
        int bitRate = ReflectionHelpers.getField(view, "videoBitRate");
        Finger.tap(HomeJobsTest.find(camera, "iv_shoot_video"));
        cam.run.settle();
        return bitRate;
    }
}
