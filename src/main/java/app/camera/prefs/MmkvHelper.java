/*
 * Wraps MMKV key-value storage in static helpers that open a store by id and read or write int,
 * boolean, float and string values. openStore returns null when opening throws, and every put and
 * get method accepts that null: puts then do nothing and gets return the caller's default. A
 * failed open therefore degrades to default values instead of crashing the caller.
 */
package app.camera.prefs;

import com.tencent.mmkv.MMKV;

/** 
 * Provides helper methods for mmkv interactions.
 */
public class MmkvHelper {

    // opens the store with the given id, null on failure
    public static synchronized MMKV openStore(String id) {
        // Synchronized on the class, so concurrent opens run one at a time; any exception from
        // MMKV becomes a null result.
        try {
            return MMKV.mmkvWithID(id);
        } catch (Exception e) {
            e.getStackTrace();
            return null;
        }
    }

    // putInt
    public static void putInt(MMKV store, String key, int value) {
        if (store != null) {
            store.putInt(key, value);
        }
    }

    // put boolean
    public static void putBool(MMKV store, String key, boolean value) {
        if (store != null) {
            store.putBoolean(key, value);
        }
    }

    // put float
    public static void putFloat(MMKV store, String key, float value) {
        if (store != null) {
            store.putFloat(key, value);
        }
    }

    // put string
    public static void putString(MMKV store, String key, String value) {
        if (store != null) {
            store.putString(key, value);
        }
    }

    // get int
    public static int getInt(MMKV store, String key, int defValue) {
        if (null != store) {
            return store.getInt(key, defValue);
        }
        // Reached only for a null store, so getInt(null, "k", 7) returns 7.
        return defValue;
    }

    // get boolean
    public static boolean getBool(MMKV store, String key, boolean defValue) {
        if (null != store) {
            return store.getBoolean(key, defValue);
        }
        return defValue;
    }

    // get float
    public static float getFloat(MMKV store, String key, float defValue) {
        if (null != store) {
            return store.getFloat(key, defValue);
        }
        return defValue;
    }

    // get string
    public static String getString(MMKV store, String key, String defValue) {
        if (null != store) {
            return store.getString(key, defValue);
        }
        return defValue;
    }
}
