package soundeffect;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.serviceManager.soundEffect.SoundEffectModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * The editor's sounds: a tap to focus (BaseGestureView) and then a turn of the aperture ruler
 * (ApertureDepthPage) while the focus sound is still loading; the focus sound still plays once it
 * has loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundEffectServiceManagerTest {

    @Test
    public void firstSoundPlaysWhenASecondIsAskedForWhileItLoads() {
        SoundEffectServiceManager sounds = SoundEffectServiceManager.getInstance();
        sounds.model = new SoundEffectModel(); // both switches on, as on a fresh install
        sounds.playFocusSound();
        sounds.playApertureScrollSound();
        idle(sounds);
        ShadowSoundPool pool = shadowOf(sounds.soundPool);
        pool.notifyResourceLoaded(R.raw.camera_focus_music, true);
        idle(sounds);
        assertTrue("the focus sound plays once loaded", pool.wasResourcePlayed(R.raw.camera_focus_music));
        pool.notifyResourceLoaded(R.raw.focus_scroll_music, true);
        idle(sounds);
        assertTrue("and so does the aperture sound", pool.wasResourcePlayed(R.raw.focus_scroll_music));
    }

    private static void idle(SoundEffectServiceManager sounds) {
        shadowOf(sounds.thread.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
