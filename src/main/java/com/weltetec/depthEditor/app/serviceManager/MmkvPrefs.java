/*
 * Wraps MMKV reads and writes, either on a given MMKV instance or on the shared "SpManager" store
 * in defaultPrefs; each short-named method forwards to its From or To counterpart with
 * defaultPrefs.
 */
package com.weltetec.depthEditor.app.serviceManager;

import com.tencent.mmkv.MMKV;

public class MmkvPrefs {

    /**
     * Created when the class is first loaded, so MMKV must already be initialized by then.
     */
    public static MMKV defaultPrefs = MMKV.mmkvWithID("SpManager");

    public static boolean getBooleanFrom(MMKV prefs, String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getBooleanFrom(defaultPrefs, key, defaultValue);
    }

    public static int getIntFrom(MMKV prefs, String key, int def) {
        return prefs.getInt(key, def);
    }

    public static int getInt(String key, int def) {
        return getIntFrom(defaultPrefs, key, def);
    }

    public static long getLongFrom(MMKV prefs, String key, int def) {
        return prefs.getLong(key, def);
    }

    public static long getLong(String key, int def) {
        return getLongFrom(defaultPrefs, key, def);
    }

    public static String getStringFrom(MMKV prefs, String key, String def) {
        return prefs.getString(key, def);
    }

    public static String getString(String key, String def) {
        return getStringFrom(defaultPrefs, key, def);
    }

    /**
     * A null store is ignored, and only String, Boolean, Integer and Long values are written, so a
     * Float, Double or null value is dropped without error: putValue("k", 3L) stores a long while
     * putValue("k", 3.0f) stores nothing.
     */
    public static <T> void putValueTo(MMKV prefs, String key, T value) {
        if (prefs == null) {
            return;
        }
        if (value instanceof String) {
            prefs.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            prefs.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            prefs.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            prefs.putLong(key, (Long) value);
        }
    }

    public static <T> void putValue(String key, T value) {
        putValueTo(defaultPrefs, key, value);
    }
}
