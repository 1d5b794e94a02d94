package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;
import app.context2.AppContextHolder;

/**
 * Wraps the default MMKV instance; when MMKV cannot start, every getter returns its fallback and
 * every setter does nothing.
 */
public class MmkvStore {
    public static volatile String mmkvRoot;
    public MMKV mmkv;
    public static volatile MmkvStore instance;

    /**
     * Double-checked lazy singleton; the first caller's context is used to initialise MMKV.
     */
    public static MmkvStore getInstance(Context context) {
        if (instance == null) {
            synchronized (MmkvStore.class) {
                if (instance == null) {
                    instance = new MmkvStore(context);
                }
            }
        }

        return instance;
    }

    public static MmkvStore getInstance() {
        return getInstance(AppContextHolder.context);
    }

    public MmkvStore(Context context) {
        try {
            // The root is static, so MMKV is initialised at most once per process even if more
            // instances are built.
            if (mmkvRoot == null) {
                mmkvRoot = MMKV.initialize(context);
            }

            if (mmkvRoot == null) {
                mmkv = null;
                return;
            }

            mmkv = MMKV.defaultMMKV();
        } catch (Exception e) {
            e.printStackTrace();
            mmkv = null;
        }
    }

    public final boolean isAvailable() {
        return mmkv != null;
    }

    /**
     * Returns an MMKV-backed store for the given name after moving any old SharedPreferences data
     * into it; falls back to plain SharedPreferences when MMKV is unavailable, and returns null if
     * anything throws.
     */
    public SharedPreferences openPreferences(Context ctx, String name, int mode) {
        try {
            if (!isAvailable()) {
                return ctx.getSharedPreferences(name, mode);
            }

            // The prefix keeps migrated stores apart from other MMKV IDs.
            MMKV mmkv = MMKV.mmkvWithID("SharedPreferences_Migrated_" + name, mode);

            // 将旧的 SharedPreferences 数据导入 MMKV 后清空
            if (ctx != null) {
                SharedPreferences sp = ctx.getSharedPreferences(name, mode);
                if (sp != null) {
                    mmkv.importFromSharedPreferences(sp);
                    // Clearing after import means a later call finds nothing to re-import, so
                    // values written to MMKV are not overwritten by stale data.
                    sp.edit().clear().apply();
                }
            }
            return mmkv;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public SharedPreferences getDefaultPreferences(String name, int mode) {
        return  openPreferences(AppContextHolder.context, name, mode);
    }

    public boolean containsKey(String key) {
        if (!isAvailable()) {
            return false;
        }
        return mmkv.containsKey(key);
    }

    public Integer getInt(String key, int defaultValue) {
        if (!isAvailable()) {
            return defaultValue;
        }
        return mmkv.decodeInt(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        if (!isAvailable()) {
            return false;
        }
        // A missing key reads as true here, but as false when MMKV is unavailable.
        return mmkv.decodeBool(key, true);
    }

    public void putInt(String key, int value) {
        if (!isAvailable()) {
            return;
        }
        mmkv.encode(key, value);
    }

    public void putBoolean(String key, boolean value) {
        if (!isAvailable()) {
            return;
        }
        mmkv.encode(key, value);
    }
}
