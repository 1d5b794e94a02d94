package app.util2;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class DeviceInfo2 {
    public static int totalMemoryGb;


    /**
     * Cached after the first nonzero result. Uses decimal gigabytes and rounds, so 3.9e9 bytes
     * gives 4.
     */
    public static int getTotalMemoryGb(Context context) {
        if (totalMemoryGb > 0) {
            return totalMemoryGb;
        }
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) (context.getSystemService(Context.ACTIVITY_SERVICE))).getMemoryInfo(memInfo);
        totalMemoryGb = Math.round(memInfo.totalMem * 1.0f / 1000 / 1000 / 1000);
        return totalMemoryGb;
    }


    /**
     * Returns the text after the first colon of the first line containing "Hardware", including
     * leading spaces, or null if none is found or the read fails.
     */
    public static String getCpuHardware () {
        try (FileReader fr = new FileReader("/proc/cpuinfo");
             BufferedReader br = new BufferedReader(fr)) {
            String text;

            while ((text = br.readLine()) != null) {
                if (text.contains("Hardware")) {
                    return text.split(":")[1];
                }
            }
            return null;
        } catch (IOException ex) {
        }

        return null;
    }

    public static String getLanguage2() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * @return device model
     */
    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * True only if a process named after this package has foreground importance.
     */
    public static boolean isAppInForeground(final Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processList = activityManager.getRunningAppProcesses();

        if (null == processList || processList.size() <= 0) {
            return false;
        }

        final String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processList) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && process.processName.equals(packageName)) {
                return true;
            }
        }

        return false;
    }
}
