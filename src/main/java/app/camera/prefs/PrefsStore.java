package app.camera.prefs;

import com.tencent.mmkv.MMKV;

/** 
 * Handles app preferences via MMKV store.
 */
public class PrefsStore extends MmkvHelper {

    public static MMKV store;

    /**
     * Synchronized with the null check inside, so concurrent first calls open the "app_data" store
     * only once.
     */
    public static synchronized void initStore() {
        if (store == null) {
            try {
                // If opening throws, store stays null and the failure is rethrown with its cause.
                store = MMKV.mmkvWithID("app_data");
            } catch (Exception e) {
                throw new IllegalStateException("Unable to open app_data store", e);
            }
        }
    }

    // record audio deny per once
    public static void setAudioDenyPerOnce(boolean audioDenyPerOnce) {
        // Every accessor lazily opens the store first, so callers need no separate init step.
        if (store == null) {
            initStore();
        }
        store.putBoolean("audio_deny_per_once", audioDenyPerOnce);
    }

    // get whether audio permission denied per once
    public static boolean isAudioDenyPerOnce() {
        if (store == null) {
            initStore();
        }
        // Defaults to false when the key was never written.
        return store.getBoolean("audio_deny_per_once", false);
    }

    // record camera deny per once
    public static void setCameraDenyPerOnce(boolean cameraDenyPerOnce) {
        if (store == null) {
            initStore();
        }
        store.putBoolean("camera_deny_per_once", cameraDenyPerOnce);
    }

    // record save times
    public static void setSaveTimes(int times) {
        if (store == null) {
            initStore();
        }
        store.putInt("save_times", times);
    }

    public static int getSaveTimes() {
        if (store == null) {
            initStore();
        }
        // Returns 0 until the first save count is recorded.
        return store.getInt("save_times", 0);
    }

    // record storage deny per once
    public static void setStorageDenyPerOnce(boolean storageDenyPerOnce) {
        if (store == null) {
            initStore();
        }
        store.putBoolean("storage_deny_per_once", storageDenyPerOnce);
    }

    // is storage permission deny per once
    public static boolean isStorageDenyPerOnce() {
        if (store == null) {
            initStore();
        }
        return store.getBoolean("storage_deny_per_once", false);
    }

}
