package com.weltetec.depthEditor.testing;

import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: stands in for the native side of Tencent's MMKV (libmmkv.so), which can't be loaded
 * on this Linux JVM. Initialising loads no library and only sets the root directory; each mmap id
 * gets one in-memory map of key to value, and the native encode/decode/containsKey/allKeys/count/remove
 * calls of MMKV's own Java code work on that map. The maps last as long as the test's Application,
 * like SharedPreferences under Robolectric: a new test starts with empty stores.
 */
@Implements(MMKV.class)
public class ShadowMMKV {
    private static final Map<String, Long> handles = new HashMap<>();
    private static final List<Map<String, Object>> stores = new ArrayList<>();
    private static final List<String> ids = new ArrayList<>();
    private static Object application;

    @RealObject
    private MMKV realMMKV;

    /** Empties the stores when a new test's Application has come up since they were filled. */
    private static synchronized void checkApplication() {
        Object current = RuntimeEnvironment.getApplication();
        if (current != application) {
            application = current;
            handles.clear();
            stores.clear();
            ids.clear();
        }
    }

    @Implementation
    protected static String doInitialize(String rootDir, String cacheDir, MMKV.LibLoader loader, MMKVLogLevel logLevel, boolean wantLogReDirecting) {
        try {
            Field field = MMKV.class.getDeclaredField("rootDir");
            field.setAccessible(true);
            field.set(null, rootDir);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rootDir;
    }

    @Implementation
    protected static synchronized long getMMKVWithID(String mmapID, int mode, String cryptKey, String rootPath, long expectedCapacity) {
        checkApplication();
        Long handle = handles.get(mmapID);
        if (handle == null) {
            stores.add(new LinkedHashMap<>());
            ids.add(mmapID);
            handle = (long) stores.size();
            handles.put(mmapID, handle);
        }
        return handle;
    }

    @Implementation
    protected static long getDefaultMMKV(int mode, String cryptKey) {
        return getMMKVWithID("mmkv.default", mode, cryptKey, null, 0);
    }

    @Implementation
    protected static boolean checkProcessMode(long handle) {
        return true;
    }

    @Implementation
    protected String mmapID() {
        return ids.get((int) handleOf(realMMKV) - 1);
    }

    private static long handleOf(MMKV mmkv) {
        try {
            Field field = MMKV.class.getDeclaredField("nativeHandle");
            field.setAccessible(true);
            return field.getLong(mmkv);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized Map<String, Object> store(long handle) {
        return stores.get((int) handle - 1);
    }

    private static boolean put(long handle, String key, Object value) {
        Map<String, Object> store = store(handle);
        synchronized (store) {
            if (value == null) {
                store.remove(key);
            } else {
                store.put(key, value);
            }
        }
        return true;
    }

    private static Object get(long handle, String key) {
        Map<String, Object> store = store(handle);
        synchronized (store) {
            return store.get(key);
        }
    }

    @Implementation
    protected boolean encodeBool(long handle, String key, boolean value) {
        return put(handle, key, value);
    }

    @Implementation
    protected boolean decodeBool(long handle, String key, boolean defaultValue) {
        Object value = get(handle, key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    @Implementation
    protected boolean encodeInt(long handle, String key, int value) {
        return put(handle, key, value);
    }

    @Implementation
    protected int decodeInt(long handle, String key, int defaultValue) {
        Object value = get(handle, key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    @Implementation
    protected boolean encodeLong(long handle, String key, long value) {
        return put(handle, key, value);
    }

    @Implementation
    protected long decodeLong(long handle, String key, long defaultValue) {
        Object value = get(handle, key);
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    @Implementation
    protected boolean encodeFloat(long handle, String key, float value) {
        return put(handle, key, value);
    }

    @Implementation
    protected float decodeFloat(long handle, String key, float defaultValue) {
        Object value = get(handle, key);
        return value instanceof Number ? ((Number) value).floatValue() : defaultValue;
    }

    @Implementation
    protected boolean encodeDouble(long handle, String key, double value) {
        return put(handle, key, value);
    }

    @Implementation
    protected double decodeDouble(long handle, String key, double defaultValue) {
        Object value = get(handle, key);
        return value instanceof Number ? ((Number) value).doubleValue() : defaultValue;
    }

    @Implementation
    protected boolean encodeString(long handle, String key, String value) {
        return put(handle, key, value);
    }

    @Implementation
    protected String decodeString(long handle, String key, String defaultValue) {
        Object value = get(handle, key);
        return value instanceof String ? (String) value : defaultValue;
    }

    @Implementation
    protected boolean encodeSet(long handle, String key, String[] value) {
        return put(handle, key, value == null ? null : value.clone());
    }

    @Implementation
    protected String[] decodeStringSet(long handle, String key) {
        Object value = get(handle, key);
        return value instanceof String[] ? ((String[]) value).clone() : null;
    }

    @Implementation
    protected boolean encodeBytes(long handle, String key, byte[] value) {
        return put(handle, key, value == null ? null : value.clone());
    }

    @Implementation
    protected byte[] decodeBytes(long handle, String key) {
        Object value = get(handle, key);
        return value instanceof byte[] ? ((byte[]) value).clone() : null;
    }

    @Implementation
    protected boolean containsKey(long handle, String key) {
        return get(handle, key) != null;
    }

    @Implementation
    protected String[] allKeys(long handle, boolean filterExpire) {
        Map<String, Object> store = store(handle);
        synchronized (store) {
            return store.keySet().toArray(new String[0]);
        }
    }

    @Implementation
    protected long count(long handle, boolean filterExpire) {
        Map<String, Object> store = store(handle);
        synchronized (store) {
            return store.size();
        }
    }

    @Implementation
    protected void removeValueForKey(long handle, String key) {
        put(handle, key, null);
    }

    @Implementation
    protected void removeValuesForKeys(String[] keys) {
        Set<String> gone = new HashSet<>();
        for (String key : keys) {
            gone.add(key);
        }
        Map<String, Object> store = store(handleOf(realMMKV));
        synchronized (store) {
            store.keySet().removeAll(gone);
        }
    }

    @Implementation
    protected void clearAll() {
        Map<String, Object> store = store(handleOf(realMMKV));
        synchronized (store) {
            store.clear();
        }
    }

    @Implementation
    protected void sync(boolean sync) {
        // The map is the store: there is no file to flush.
    }

    @Implementation
    protected void close() {
        // Closing keeps the map, as the file stays on disk for the next open.
    }
}
