/*
 * Reports device hardware tiers (CPU grade, device rank, total memory, resolution) to Analytics.
 * The CPU/rank and memory reports each send at most once per install, using persistent flags kept
 * in a lazily opened MMKV store. Resolution has no flag and is logged on every call.
 */
package analytics;

import com.tencent.mmkv.MMKV;

import tracking.Analytics;
import common.ErrorReporter;
import app.shader.DeviceUtil;
import vip.VipManager;
import device.level.DeviceLevelHolder;

public class DeviceLevelStats {

    /**
     * Shared store handle, created by getPrefs on first use and reused after that.
     */
    public static MMKV prefs;

    /**
     * Every flag read and write below goes through here, so no caller sees a null store.
     */
    public static MMKV getPrefs() {
        if (prefs == null) {
            prefs = MMKV.mmkvWithID("核心数据");
        }
        return prefs;
    }

    public static boolean isCpuReported() {
        return getPrefs().getBoolean("SP_KEY_HAS_GA_CPU_LEVEL", false);
    }

    public static void markCpuReported() {
        getPrefs().edit().putBoolean("SP_KEY_HAS_GA_CPU_LEVEL", true).apply();
    }

    public static boolean isMemoryReported() {
        return getPrefs().getBoolean("SP_KEY_HAS_GA_MEMORY_LEVEL", false);
    }

    public static void markMemoryReported() {
        getPrefs().edit().putBoolean("SP_KEY_HAS_GA_MEMORY_LEVEL", true).apply();
    }

    /**
     * The reported flag is set only at the end, so if anything here throws, the whole report runs
     * again on the next call.
     */
    public static void reportDeviceLevels() {
        if (isCpuReported()) {
            return;
        }
        int cpuGrade = VipManager.getInstance().getCpuLevel();

        // The high-end and mid-end checks come first. A grade that is neither only reaches the 0
        // and -1 branches. Any other value goes to ErrorReporter with no event logged.
        if (VipManager.getInstance().isHighEnd()) {
            Analytics.logEvent("核心数据", "核心数据", "CPU分级_高端_CPU数量");
        } else if (VipManager.getInstance().isMidEnd()) {
            Analytics.logEvent("核心数据", "核心数据", "CPU分级_中端_CPU数量");
        } else if (cpuGrade == 0) {
            Analytics.logEvent("核心数据", "核心数据", "CPU分级_低端_CPU数量");
        } else if (cpuGrade == -1) {
            Analytics.logEvent("核心数据", "核心数据", "CPU分级_未知_CPU数量");
        } else {
            ErrorReporter.report();
        }

        // A rank outside 0 to 4 and -1 logs nothing.
        int level = DeviceLevelHolder.queryLevelRank();
        if (level == 0) {
            Analytics.logDeviceEvent("核心数据", "核心数据", "rank0_设备数");
        } else if (level == 1) {
            Analytics.logDeviceEvent("核心数据", "核心数据", "rank1_设备数");
        } else if (level == 2) {
            Analytics.logDeviceEvent("核心数据", "核心数据", "rank2_设备数");
        } else if (level == 3) {
            Analytics.logDeviceEvent("核心数据", "核心数据", "rank3_设备数");
        } else if (level == 4) {
            Analytics.logDeviceEvent("核心数据", "核心数据", "rank4_设备数");
        } else if (level == -1) {
            Analytics.logDeviceEvent("核心数据", "核心数据", "rank无法识别_设备数");
        }

        // The CPU level is queried again and mapped separately over 0 to 5. Any other value logs
        // no event.
        int deviceGrade = VipManager.getInstance().getCpuLevel();
        if (deviceGrade == 5) {
            Analytics.logDeviceEvent("核心数据", "核心数据", "高端plus_设备数");
        } else if (deviceGrade == 4) {
            Analytics.logDeviceEvent("核心数据", "核心数据", "高端_设备数");
        } else if (deviceGrade == 3) {
            Analytics.logDeviceEvent("核心数据", "核心数据", "中端plus_设备数");
        } else if (deviceGrade == 2) {
            Analytics.logDeviceEvent("核心数据", "核心数据", "中端_设备数");
        } else if (deviceGrade == 1) {
            Analytics.logDeviceEvent("核心数据", "核心数据", "中端minor_设备数");
        } else if (deviceGrade == 0) {
            Analytics.logDeviceEvent("核心数据", "核心数据", "低端_设备数");
        }

        // This flag covers all three classifications above. Memory uses its own flag.
        markCpuReported();
    }

    /**
     * Independent of reportDeviceLevels, so either report can run without the other.
     */
    public static void reportMemoryLevel() {
        if (isMemoryReported()) {
            return;
        }
        // 粗筛
        float memory = DeviceUtil.getTotalMemory();
        // The first test compares against a double and the rest against floats, with lower bounds
        // exclusive. For example, 7.5 hits the first bucket, and exactly 5.0 fails "> 5.0f" and
        // lands in the third.
        if (memory >= 7.2) {
            Analytics.logDeviceEvent("核心数据", "核心数据", "内存_大于或等于_8");
        } else if (memory > 5.0f) {
            Analytics.logDeviceEvent("核心数据", "核心数据", "内存_介于_8_6");
        } else if (memory > 3.0f) {
            Analytics.logDeviceEvent("核心数据", "核心数据", "内存_介于_6_4");
        } else if (memory > 2.0f) {
            Analytics.logDeviceEvent("核心数据", "核心数据", "内存_介于_4_3");
        } else {
            Analytics.logDeviceEvent("核心数据", "核心数据", "内存_小于等于_2G");
        }

        markMemoryReported();
    }

    /**
     * Lower bounds are inclusive: 2500 falls in the second bucket and 1999 in the last.
     */
    public static void reportResolution(int res) {
        if (res >= 4000) {
            Analytics.logDeviceEvent("核心数据", "核心数据", "分辨率_4000");
        } else if (res >= 2500) {
            Analytics.logDeviceEvent("核心数据", "核心数据", "分辨率_2500_4000");
        } else if (res >= 2000) {
            Analytics.logDeviceEvent("核心数据", "核心数据", "分辨率_2000_2500");
        } else {
            Analytics.logDeviceEvent("核心数据", "核心数据", "分辨率_2000");
        }
    }
}
