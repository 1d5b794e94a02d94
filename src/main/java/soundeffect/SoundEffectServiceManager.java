/*
 * Plays short UI sounds through one lazily built SoundPool and keeps the on/off switches for the
 * focus and aperture-scroll sounds in a JSON file under the app's files directory. Playback and
 * release are posted to a private HandlerThread, while loading and saving the config run through
 * ThreadUtils. A sound is loaded on its first request and played from SoundPool's load-complete
 * callback; later requests play the stored sample id. model is null until loadSoundEffectConfig
 * has run, so the enabled getters and setters need the config loaded first.
 */
package soundeffect;

import android.app.Application;
import android.media.SoundPool;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.accordion.pro.camera.R;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.weltetec.depthEditor.app.page.edit.serviceManager.soundEffect.SoundEffectModel;

import app.context2.AppContextHolder;
import app.util2.LogUtils;
import app.util.JsonUtil;
import app.util2.FileUtils2;
import app.core2.PageNavigator;
import app.util.ThreadUtils;
import common.ErrorReporter;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class SoundEffectServiceManager {
    private static final String TAG = "SoundEffectServiceManag";
    private static final String SOUND_EFFECT_RELATIVE_FILE_PATH = "config/edit/sound_effect.json";

    public static final SoundEffectServiceManager instance = new SoundEffectServiceManager();
    /**
     * Maps a raw resource id to the SoundPool sample id returned by load.
     */
    public final HashMap<Integer, Integer> loadedSoundIds = new HashMap<>();
    /**
     * Resource ids whose load has started but not yet reported completion; further requests for
     * them are dropped.
     */
    public final HashSet<Integer> loadingSoundIds = new HashSet<>();
    /**
     * Single background thread; the handler posts playback and release work onto it.
     */
    public final HandlerThread thread;
    public final Handler handler;
    public SoundEffectModel model;
    public SoundPool soundPool;

    public SoundEffectServiceManager() {
        thread = new HandlerThread("SoundEffectServiceManag");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static SoundEffectServiceManager getInstance() {
        return instance;
    }

    public final void createSoundPoolIfNeed() {
        // An UnsatisfiedLinkError from native audio leaves soundPool null, and playSound then
        // reports that instead of playing.
        try {
            if (soundPool == null) {
                // At most five sounds can play at once.
                soundPool = new SoundPool.Builder()
                        .setMaxStreams(5)
                        .build();
            }
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "createSoundPoolIfNeed: ", e);
        }
    }

    public void loadSoundEffectAsync() {
        ThreadUtils.execute("loadSoundEffect", this::loadSoundEffectConfig);
    }

    public boolean isApertureScrollSoundEnabled() {
        return model.apertureScrollSoundEffectEnabled;
    }

    public boolean isFocusSoundEnabled() {
        return model.focusSoundEffectEnabled;
    }

    public final void loadSoundEffectConfig() {
        try {
            String localDir = AppContextHolder.context.getFilesDir() + File.separator;
            File localFile = new File(localDir + SOUND_EFFECT_RELATIVE_FILE_PATH);
            if (localFile.exists()) {
                // A missing file, a null parse result or an IOException each leave a default
                // SoundEffectModel in place.
                model = JsonUtil.mapper.readValue(localFile, SoundEffectModel.class);
            }
            if (model == null) {
                model = new SoundEffectModel();
            }
        } catch (IOException e) {
            e.printStackTrace();
            model = new SoundEffectModel();
        }
    }

    public final void onSoundLoaded(int soundResId, SoundPool soundPool, int sampleId, int status) {
        loadingSoundIds.remove(soundResId);
        // Plays only if the completed sample is the one recorded for this resource, at full left
        // and right volume, priority 0, no looping and normal rate.
        if (sampleId == loadedSoundIds.get(soundResId)) {
            soundPool.play(loadedSoundIds.get(soundResId), 1, 1, 0, 0, 1);
        }
    }

    public final void playSound(int soundResId) {
        createSoundPoolIfNeed();
        if (soundPool == null) {
            ErrorReporter.report();
            return;
        }
        // First request for a resource: start the load now and let the completion callback play
        // it.
        if (loadedSoundIds.get(soundResId) == null) {
            // A load is already in flight, so this request is dropped rather than starting a
            // second load.
            if (loadingSoundIds.contains(soundResId)) {
                return;
            }
            final PageNavigator manager = PageNavigator.getInstance();
            Application app = manager.getApplication();
            int soundId;
            try {
                soundId = soundPool.load(app, soundResId, 1);
                loadedSoundIds.put(soundResId, soundId);
            } catch (Exception e) {
                loadingSoundIds.add(soundResId);
                LogUtils.logError(TAG, "playCameraFocusSoundEffect: ", e);
                return;
            }
            loadingSoundIds.add(soundResId);
            // Each load replaces the pool's single listener, so the callback maps the sample id
            // back to its resource. For example, if focus loads as sample 1 and scroll as sample
            // 2, a completion for sample 1 reaching the scroll listener still resolves to the
            // focus resource.
            soundPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> onSoundLoaded(findResIdForSample(sampleId, soundResId), soundPool, sampleId, status));
        } else {
            soundPool.play(loadedSoundIds.get(soundResId), 1, 1, 0, 0, 1);
        }
    }

    /**
     * Linear reverse lookup in loadedSoundIds; when no entry holds the sample id, it falls back to
     * the resource that registered the listener.
     */
    private int findResIdForSample(int sampleId, int fallbackResId) {
        for (Map.Entry<Integer, Integer> entry : loadedSoundIds.entrySet()) {
            if (entry.getValue() == sampleId) {
                return entry.getKey();
            }
        }
        return fallbackResId;
    }

    public final void releaseSoundPool() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        // Sample ids belong to the released pool, so both maps are cleared and the next request
        // loads again into a new pool.
        loadingSoundIds.clear();
        loadedSoundIds.clear();
    }

    public final void saveSoundEffectConfig() {
        String localDir = AppContextHolder.context.getFilesDir() + File.separator;
        try {
            // A serialization failure is only printed, and no write is attempted.
            FileUtils2.writeStringToFile(localDir + SOUND_EFFECT_RELATIVE_FILE_PATH, JsonUtil.mapper.writeValueAsString(model));
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    public void playFocusSound() {
        // Checks the switch on the caller's thread, then plays on the sound thread.
        if (model.focusSoundEffectEnabled) {
            postPlaySound(R.raw.camera_focus_music);
        }
    }

    public void postPlaySound(int soundResId) {
        handler.post(() -> playSound(soundResId));
    }

    public void playApertureScrollSound() {
        if (model.apertureScrollSoundEffectEnabled) {
            postPlaySound(R.raw.focus_scroll_music);
        }
    }

    public void releaseAsync() {
        handler.post(() -> releaseSoundPool());
    }

    public void saveAsync() {
        ThreadUtils.execute("saveSoundEffect", this::saveSoundEffectConfig);
    }

    public void setApertureScrollSoundEnabled(boolean enabled) {
        model.apertureScrollSoundEffectEnabled = enabled;
    }

    public void setFocusSoundEnabled(boolean enabled) {
        model.focusSoundEffectEnabled = enabled;
    }
}
