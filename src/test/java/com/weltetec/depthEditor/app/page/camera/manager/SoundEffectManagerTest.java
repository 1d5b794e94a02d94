package com.weltetec.depthEditor.app.page.camera.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.accordion.pro.camera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

/** Camera settings: the chosen shutter sound and switches are saved, read back, and that sound is the one played. */
@RunWith(RobolectricTestRunner.class)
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

        sounds.playShutterSound();
        idleWorker(sounds);
        ShadowSoundPool pool = shadowOf(sounds.soundPool);
        pool.notifyResourceLoaded(R.raw.camera_shoot_music_lk1, true);
        idleWorker(sounds);
        assertTrue(pool.wasResourcePlayed(R.raw.camera_shoot_music_lk1));
        assertFalse(pool.wasResourcePlayed(R.raw.camera_shoot_music));

        sounds.setShutterSoundEffectId("None");
        pool.clearPlayed();
        sounds.playShutterSound();
        idleWorker(sounds);
        assertFalse(pool.wasResourcePlayed(R.raw.camera_shoot_music_lk1));
    }

    private static void idleWorker(SoundEffectManager sounds) {
        shadowOf(sounds.workerThread.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
