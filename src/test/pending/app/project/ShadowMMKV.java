package app.project;

import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/**
 * Test helper: MMKV keeps its stores in a native library that the JVM can't load; this keeps each
 * store, by id, in a map instead.
 */
@Implements(MMKV.class)
public class ShadowMMKV {
    private static final Map<String, MMKV> stores = new HashMap<>();

    @RealObject
    private MMKV realObject;
    private final Map<String, Object> values = new HashMap<>();

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static MMKV mmkvWithID(String id) {
        return mmkvWithID(id, 0);
    }

    @Implementation
    protected static synchronized MMKV mmkvWithID(String id, int mode) {
        MMKV store = stores.get(id);
        if (store == null) {
            store = ReflectionHelpers.callConstructor(MMKV.class,
                    ReflectionHelpers.ClassParameter.from(long.class, (long) stores.size() + 1));
            stores.put(id, store);
        }
        return store;
    }

    @Implementation
    protected synchronized String[] allKeys() {
        return values.keySet().toArray(new String[0]);
    }

    @Implementation
    protected synchronized boolean containsKey(String key) {
        return values.containsKey(key);
    }

    @Implementation
    protected synchronized String getString(String key, String defaultValue) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    @Implementation
    protected synchronized SharedPreferences.Editor putString(String key, String value) {
        values.put(key, value);
        return realObject;
    }

    @Implementation
    protected synchronized boolean getBoolean(String key, boolean defaultValue) {
        Object v = values.get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    @Implementation
    protected synchronized SharedPreferences.Editor putBoolean(String key, boolean value) {
        values.put(key, value);
        return realObject;
    }

    @Implementation
    protected synchronized int getInt(String key, int defaultValue) {
        Object v = values.get(key);
        return v instanceof Integer ? (Integer) v : defaultValue;
    }

    @Implementation
    protected synchronized SharedPreferences.Editor putInt(String key, int value) {
        values.put(key, value);
        return realObject;
    }

    @Implementation
    protected boolean decodeBool(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    @Implementation
    protected boolean encode(String key, boolean value) {
        putBoolean(key, value);
        return true;
    }

    @Implementation
    protected synchronized SharedPreferences.Editor remove(String key) {
        values.remove(key);
        return realObject;
    }

    @Implementation
    protected SharedPreferences.Editor edit() {
        return realObject;
    }

    @Implementation
    protected boolean commit() {
        return true;
    }

    @Implementation
    protected void apply() {
    }
}
