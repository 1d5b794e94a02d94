package com.weltetec.depthEditor.app.page.camera.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.testing.CameraDevice;

import camera.CameraView;
import lens.CameraLens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Camera settings: the chosen shutter sound and switches are saved, read back, and that sound is the one a shot plays
 * (a camera view's shutter, on CameraDevice, the phone's camera under Robolectric).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CameraDevice.ShadowProcessCameraProvider.class, CameraDevice.ShadowCamera2CameraInfo.class,
        CameraDevice.ShadowCamera2CameraControl.class, CameraDevice.ShadowRecorder.class, CameraDevice.ShadowImageCapture.class},
        instrumentedPackages = {"androidx.camera"})
public class SoundEffectManagerTest {

    @Test
    public void chosenShutterSoundIsSavedAndPlayed() throws Exception {
        SoundEffectManager sounds = SoundEffectManager.getInstance();
        sounds.setting = null;
        sounds.loadSetting(); // no settings file yet
        assertEquals("Standard", sounds.getShutterSoundEffectId());
        assertTrue(sounds.isUseFocusSound());

        sounds.setShutterSoundEffectId("LK1");
        sounds.setUseFocusSound(false);
        sounds.setUseMirrorFront(false);
        sounds.saveSettingAsync();
        sounds.ioExecutor.submit(() -> { }).get();
        sounds.setting = null; // a later start reads the settings file
        sounds.loadSettingAsync();
        sounds.ioExecutor.submit(() -> { }).get();
        assertEquals("LK1", sounds.getShutterSoundEffectId());
        assertFalse(sounds.isUseFocusSound());
        assertFalse(sounds.isUseMirrorFront());

        CameraView camera = openCamera();
        camera.takePhoto(photo -> { });
        idleWorker(sounds);
        ShadowSoundPool pool = shadowOf(sounds.soundPool);
        pool.notifyResourceLoaded(R.raw.camera_shoot_music_lk1, true);
        idleWorker(sounds);
        assertTrue(pool.wasResourcePlayed(R.raw.camera_shoot_music_lk1));
        assertFalse(pool.wasResourcePlayed(R.raw.camera_shoot_music));

        sounds.setShutterSoundEffectId("None");
        pool.clearPlayed();
        camera.takePhoto(photo -> { });
        idleWorker(sounds);
        assertFalse(pool.wasResourcePlayed(R.raw.camera_shoot_music_lk1));
    }

    /** A camera view on the phone's back camera, as the camera pages open it. */
    private static CameraView openCamera() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CameraView camera = new CameraView(activity);
        activity.setContentView(camera);
        camera.startCamera(0, 0, false, CameraLens.BACK, CameraView.FLASH_OFF, 0, activity);
        shadowOf(Looper.getMainLooper()).idle();
        return camera;
    }

    private static void idleWorker(SoundEffectManager sounds) {
        shadowOf(sounds.workerThread.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
