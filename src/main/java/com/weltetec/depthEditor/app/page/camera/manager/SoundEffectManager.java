/*
 * Singleton that holds the camera settings model and plays shutter and focus sounds through a
 * SoundPool built on first use. Settings are read from and written to
 * files/config/camera/camera_setting.json on a single-thread executor, so loads and saves run in
 * the order they are queued. playSoundAsync and releaseSoundPoolAsync post their SoundPool work to
 * one HandlerThread. setting is null until loadSetting has run, and every getter and setter for
 * its fields dereferences it, so loadSettingAsync must complete first. A sound is loaded on its
 * first request and played when the load completes; later requests play the cached pool id.
 */
package com.weltetec.depthEditor.app.page.camera.manager;

import android.app.Application;
import android.media.SoundPool;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.accordion.pro.camera.R;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.weltetec.depthEditor.app.page.camera.model.CameraSettingModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.context2.AppContextHolder;
import app.util2.FileUtils2;
import app.core2.PageNavigator;
import app.camera.prefs.CameraPrefs;
import common.ErrorReporter;
import app.util.JsonUtil;
import app.util2.LogUtils;

public class SoundEffectManager {

    public static SoundEffectManager instance = new SoundEffectManager();
    /**
     * Its starting value comes from CameraPrefs.isDefaultUseFrontCamera; after that only
     * setSoundEnabled changes it.
     */
    public boolean soundEnabled =  CameraPrefs.isDefaultUseFrontCamera();

    public SoundPool soundPool;
    /**
     * Resource ids that failed to load or are still loading. An id is added when its load starts
     * and removed when it completes, which blocks a second load of the same resource.
     */
    public final HashSet<Integer> failedSoundIds = new HashSet<>();
    /**
     * Resource id to the sound id returned by SoundPool.load; the entry is stored before loading
     * finishes.
     */
    public final HashMap<Integer, Integer> loadedSoundIds = new HashMap<>();

    /**
     * One thread, so a saveSettingAsync queued after loadSettingAsync writes the settings that
     * were loaded.
     */
    public final ExecutorService ioExecutor
            = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r);
        t.setName("loadCameraSetting");
        return t;
    });
    public final HandlerThread workerThread;
    public final Handler workerHandler;
    public CameraSettingModel setting;

    public SoundEffectManager() {
        // Started in the constructor; workerHandler runs SoundPool creation, loading, playback and
        // release on this thread.
        workerThread = new HandlerThread("CameraSettingCo");
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
    }

    public static SoundEffectManager getInstance() {
        return instance;
    }

    public void playFocusSoundIfNeeded() {
        if (setting.useFocusSound) {
            playSoundAsync(R.raw.camera_focus_music);
        }
    }

    public void releaseSoundPoolAsync() {
        workerHandler.post(this::releaseSoundPool);
    }

    /**
     * Only resets the model in memory and the CameraPrefs fields; saveSettingAsync is needed to
     * write the change to disk.
     */
    public void resetSetting() {
        setting.reset();
        CameraPrefs.initialized = false;
        CameraPrefs.currentSession = 0;
        CameraPrefs.changed = true;
    }

    public void saveSettingAsync() {
        ioExecutor.execute(this::saveSetting);
    }

    public void setSoundEnabled(boolean enabled) {
        soundEnabled = enabled;
    }

    public void setHideAuxiliaryInfo(boolean hideAuxiliaryInfo) {
        setting.isHideAuxiliaryInfo = hideAuxiliaryInfo;
    }

    public void setHideFocusAndExposureLock(boolean hideFocusAndExposureLock) {
        setting.isHideFocusAndExposureLock = hideFocusAndExposureLock;
    }

    public void setShutterSoundEffectId(String shutterSoundEffectId) {
        setting.shutterSoundEffectId = shutterSoundEffectId;
    }

    public void setUseFocusSound(boolean useFocusSound) {
        setting.useFocusSound = useFocusSound;
    }

    public void setUseMirrorFront(boolean isUseMirrorFront) {
        setting.useMirrorFront = isUseMirrorFront;
    }

    public void setUseSystemAwb(boolean isUseSystemAwb) {
        setting.isUseSystemAwb = isUseSystemAwb;
    }

    public void playShutterSound() {
        // An unknown id, or "None", maps to -1, which playFocusSound treats as silence.
        int resId = getSoundEffectResId(setting.shutterSoundEffectId);
        playSoundAsync(resId);
    }

    public void playSoundAsync(int resId) {
        workerHandler.post(() -> playFocusSound(resId));
    }

    public final void createSoundPoolIfNeeded() {
        try {
            if (soundPool == null) {
                SoundPool.Builder builder = new SoundPool.Builder();
                // Allows up to 5 sounds playing at the same time.
                builder.setMaxStreams(5);
                soundPool = builder.build();
            }
        } catch (UnsatisfiedLinkError throwable) {
            Log.e("CameraSettingCo", "createSoundPoolIfNeed: ", throwable);
        }
    }

    public String getShutterSoundEffectId() {
        return setting.shutterSoundEffectId;
    }

    public List<SoundEffect> soundEffects;

    public List<SoundEffect> getSoundEffects() {
        // Built once on first call and cached. It needs the app context for the two localized
        // display names; "None" carries resId -1 so that choosing it plays nothing.
        if (soundEffects == null) {
            soundEffects = new ArrayList<>();
            soundEffects.add(new SoundEffect("None", true, AppContextHolder.getContext().getString(R.string.setting_sound_effect_shutter_page_off), -1, false));
            soundEffects.add(new SoundEffect("Standard", true, AppContextHolder.getContext().getString(R.string.setting_sound_effect_shutter_page_standard), R.raw.camera_shoot_music, false));
            soundEffects.add(new SoundEffect("LK1", true, "LK1", R.raw.camera_shoot_music_lk1, true));
            soundEffects.add(new SoundEffect("FJ1", true, "FJ1", R.raw.camera_shoot_music_fj1, true));
            soundEffects.add(new SoundEffect("CN2", true, "CN2", R.raw.camera_shoot_music_cn2, true));
            soundEffects.add(new SoundEffect("CN1", true, "CN1", R.raw.camera_shoot_music_cn1, true));
            soundEffects.add(new SoundEffect("NK1", true, "NK1", R.raw.camera_shoot_music_nk1, true));
            soundEffects.add(new SoundEffect("SN1", true, "SN1", R.raw.camera_shoot_music_sn1, true));
            soundEffects.add(new SoundEffect("SN2", true, "SN2", R.raw.camera_shoot_music_sn2, false));
        }
        return soundEffects;
    }

    /**
     * Linear search by name, e.g. "CN1" gives R.raw.camera_shoot_music_cn1 and an unknown name
     * gives -1. The stored names are never null, so a null argument also gives -1.
     */
    public int getSoundEffectResId(String shutterSoundEffectId) {
        for (SoundEffect soundEffect : getSoundEffects()) {
            if (soundEffect.name.equals(shutterSoundEffectId)) {
                return soundEffect.resId;
            }
        }
        return -1;
    }

    public void loadSettingAsync() {
        ioExecutor.execute(this::loadSetting);
    }

    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    public boolean isAuxiliaryInfoHidden() {
        return setting.isHideAuxiliaryInfo;
    }

    public boolean isFocusAndExposureLockHidden() {
        return setting.isHideFocusAndExposureLock;
    }

    public boolean isUseFocusSound() {
        return setting.useFocusSound;
    }

    public boolean isUseMirrorFront() {
        return setting.useMirrorFront;
    }

    public boolean isUseSystemAwb() {
        return setting.isUseSystemAwb;
    }

    public final void loadSetting() {
        try {
            String settingPath = AppContextHolder.getContext().getFilesDir() + File.separator + "config/camera/camera_setting.json";

            File settingFile = new File(settingPath);
            // If the file is missing, setting keeps its current value (null on the first run) and
            // the next check fills in defaults.
            if (settingFile.exists()) {
                setting = JsonUtil.readJson(FileUtils2.readStringFromFile(settingPath), CameraSettingModel.class);
            }
            if (setting == null) {
                setting = new CameraSettingModel();
            }
            // A stored value of 0 (absent in the JSON) is replaced with the standard shutter
            // sound.
            if (setting.shutterSoundEffectResId == 0) {
                setting.shutterSoundEffectResId = R.raw.camera_shoot_music;
            }
        } catch (RuntimeException e) {
            setting = new CameraSettingModel();
            e.printStackTrace();
        }
    }

    /**
     * Clears the pending mark and plays only if the completed id matches the one stored for this
     * resource. The load status is not checked before playing.
     */
    public final void onSoundLoaded(int resId, SoundPool pool1, int id1, int status1) {
        failedSoundIds.remove(resId);
        if (id1 == loadedSoundIds.get(resId)) {
            pool1.play(loadedSoundIds.get(resId), 1F, 1F, 0,
                    0, 1F);
        }
    }

    /**
     * Plays any raw resource, not only the focus sound, and is meant to run on workerThread
     * through playSoundAsync. On a first request the resource is loaded and marked pending, and
     * the listener plays it once loading completes; later requests play the cached id directly.
     */
    public final void playFocusSound(int resId) {
        createSoundPoolIfNeeded();
        if (soundPool == null) {
            ErrorReporter.report();
            return;
        }
        if (resId == -1) {
            return;
        }
        if (loadedSoundIds.get(resId) != null) {
            soundPool.play(loadedSoundIds.get(resId), 1F, 1F, 0,
                    0, 1F);
        } else if (!failedSoundIds.contains(resId)) {
            int id = -1;
            final Application app = PageNavigator.getInstance().getApplication();
            try {
                id = soundPool.load(app, resId, 1);
                loadedSoundIds.put(resId, id);
            } catch (Exception e) {
                // A load that throws stays blocked until releaseSoundPool clears the set.
                failedSoundIds.add(resId);
                LogUtils.logError("CameraSettingCo", "playCameraFocusSoundEffect: ", e);
                return;
            }
            // Marks the resource pending; onSoundLoaded removes the mark when the load completes.
            failedSoundIds.add(resId);
            // The pool holds one listener, so it resolves the resource from the finished sound id
            // and serves every pending load.
            soundPool.setOnLoadCompleteListener((pool, id1, status) -> {
                int loadedResId = findResIdForSoundId(id1);
                if (loadedResId != -1) {
                    onSoundLoaded(loadedResId, pool, id1, status);
                }
            });
        }
    }

    /**
     * Reverse lookup by value, since soundId is an int compared with unboxed map values. It
     * returns -1 when the id is no longer in the map, e.g. after releaseSoundPool cleared it.
     */
    private int findResIdForSoundId(int soundId) {
        for (Map.Entry<Integer, Integer> entry : loadedSoundIds.entrySet()) {
            if (entry.getValue() == soundId) {
                return entry.getKey();
            }
        }
        return -1;
    }

    /**
     * Clears both maps together with the pool, because sound ids from a released pool are no
     * longer valid; the next play builds a new pool and loads again.
     */
    public final void releaseSoundPool() {
        SoundPool pool = soundPool;
        if (pool != null) {
            pool.release();
            soundPool = null;
        }
        failedSoundIds.clear();
        loadedSoundIds.clear();
    }

    /**
     * Meant to run on ioExecutor through saveSettingAsync. A serialization failure is printed and
     * the file is left as it was.
     */
    public final void saveSetting() {
        try {
            String json = JsonUtil.toJsonOrThrow(setting);
            String path = AppContextHolder.getContext().getFilesDir() + File.separator + "config/camera/camera_setting.json";
            FileUtils2.writeStringToFile(path, json);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    /**
     * name is the key matched against shutterSoundEffectId; resId -1 means the entry plays no
     * sound.
     */
    public static class SoundEffect {
        public String name;
        public boolean available;
        public String displayName;
        public int resId;
        public boolean premium;

        public SoundEffect(String name, boolean available, String displayName, int resId, boolean premium) {
            this.name = name;
            this.available = available;
            this.displayName = displayName;
            this.resId = resId;
            this.premium = premium;
        }
    }

}
