package device;

import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;

import app.device.DeviceLevelHelper;
import app.util2.ScreenUtils;

/** What the app reads about the device: CPU cores and chip name, its performance level, maker, screen. */
public final class DeviceInfo2 {
    private DeviceInfo2() {
    }

    private static String cpuModelName;

    public static int getCpuCoreCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * The chip's name: the SoC model from API 31 on, else the "Hardware" line of /proc/cpuinfo, else
     * Build.HARDWARE. Read once.
     */
    public static synchronized String getCpuModelName() {
        if (cpuModelName != null) return cpuModelName;
        String name = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !Build.UNKNOWN.equals(Build.SOC_MODEL)) {
            name = Build.SOC_MODEL;
        }
        if (name == null || name.isEmpty()) {
            try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.startsWith("Hardware")) {
                        int colon = line.indexOf(':');
                        if (colon >= 0) name = line.substring(colon + 1).trim();
                        break;
                    }
                }
            } catch (IOException ignored) {
                // no cpuinfo: fall back to Build.HARDWARE
            }
        }
        if (name == null || name.isEmpty()) name = Build.HARDWARE;
        cpuModelName = name == null ? "" : name;
        return cpuModelName;
    }

    /** Performance level 1 (weakest) to 6, from the cores and the chip (DeviceLevelHelper). */
    public static int getLevel() {
        return DeviceLevelHelper.getDeviceLevel();
    }

    public static boolean isSamsung() {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase(Locale.ROOT).contains("samsung");
    }

    public static int dpToPx(float dp) {
        return ScreenUtils.dpToPx(dp);
    }

    public static int screenWidth() {
        return ScreenUtils.getScreenWidth();
    }

    public static int screenHeight() {
        return ScreenUtils.getScreenHeight();
    }
}
