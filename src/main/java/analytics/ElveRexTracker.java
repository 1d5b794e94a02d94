/*
 * Counts depth-model imports in a persistent MMKV counter and uses it to label a single new-model
 * usage event and a legacy first-import event. All three methods share one lazily opened store.
 * Whether recordImport runs before the reports changes which count they see.
 */
package analytics;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import tracking.Analytics;

/**
 * 统计景深模型新旧模型的导入与使用次数
 */
public class ElveRexTracker {

    /**
     * Shared by all three methods. Each one opens the store itself if it is still null.
     */
    public static MMKV prefs;
    private static final String SP_NAME_DEPTH_MODEL_IMPORT = "SP_NAME_DEPTH_MODEL_IMPORT";
    private static final String SP_KEY_HAVE_USE_NEW_DEPTH_MODEL = "SP_KEY_HAVE_USE_NEW_DEPTH_MODEL";
    private static final String SP_KEY_DEPTH_MODEL_IMPORT_TIME = "SP_KEY_DEPTH_MODEL_IMPORT_TIME";

    /**
     * 记录导入次数
     */
    public static void recordImport() {
        if (prefs == null) {
            prefs = MMKV.mmkvWithID(SP_NAME_DEPTH_MODEL_IMPORT, Context.MODE_PRIVATE);
        }
        // Read, increment and write-back, starting from 0 when the key is absent. The first call
        // stores 1.
        int importTime = prefs.getInt(SP_KEY_DEPTH_MODEL_IMPORT_TIME, 0);

        importTime++;
        prefs.edit().putInt(SP_KEY_DEPTH_MODEL_IMPORT_TIME, importTime).apply();
    }

    /**
     * 仅在首次使用新模型时上报一次
     */
    public static void reportUsage() {
        if (prefs == null) {
            prefs = MMKV.mmkvWithID(SP_NAME_DEPTH_MODEL_IMPORT, Context.MODE_PRIVATE);
        }

        // The flag defaults to true. Whichever block matches first sets it false, which skips the
        // later blocks and every later call. For example, with a count of 3 only the third block
        // fires, ending the label in "_3".
        if (prefs.getInt(SP_KEY_DEPTH_MODEL_IMPORT_TIME, 0) == 0
                && prefs.getBoolean(SP_KEY_HAVE_USE_NEW_DEPTH_MODEL, true)) {
            Analytics.logDeviceEvent("核心数据", "核心数据", "景深模型_new_首次导入");
            prefs.edit().putBoolean(SP_KEY_HAVE_USE_NEW_DEPTH_MODEL, false).apply();
        }

        if (prefs.getInt(SP_KEY_DEPTH_MODEL_IMPORT_TIME, 0) == 1
                && prefs.getBoolean(SP_KEY_HAVE_USE_NEW_DEPTH_MODEL, true)) {
            Analytics.logEvent("核心数据", "核心数据", "景深模型_new_二次导入");
            prefs.edit().putBoolean(SP_KEY_HAVE_USE_NEW_DEPTH_MODEL, false).apply();
        }

        if (prefs.getBoolean(SP_KEY_HAVE_USE_NEW_DEPTH_MODEL, true)) {
            Analytics.logEvent("核心数据", "核心数据",
                    "景深模型_new_第几次使用_" + prefs.getInt(SP_KEY_DEPTH_MODEL_IMPORT_TIME, 0));
            prefs.edit().putBoolean(SP_KEY_HAVE_USE_NEW_DEPTH_MODEL, false).apply();
        }
    }

    /**
     * No flag guards this, so every call logs while the count is still 0.
     */
    public static void reportLegacyImport() {
        if (prefs == null) {
            prefs = MMKV.mmkvWithID(SP_NAME_DEPTH_MODEL_IMPORT, Context.MODE_PRIVATE);
        }

        if (prefs.getInt(SP_KEY_DEPTH_MODEL_IMPORT_TIME, 0) == 0) {
            Analytics.logDeviceEvent("核心数据", "核心数据", "景深模型_old_首次导入");
        }
    }
}
