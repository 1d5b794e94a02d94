/*
 * Gathers CPU facts from sysfs files, /proc/cpuinfo and Build fields, and turns chip names into
 * numeric brand codes. Sysfs reads go through readSysFile, which hands the path to
 * SystemProperties.exec. getMaxFreq combines getCoreCount with getCoreMaxFreq for each core.
 * getCpuBrand tries up to three name sources in turn, each through matchBrandCode, and
 * getBrandName turns codes 1 to 11 back into names. Parse and read failures in these methods come
 * back as 0, -1 or null rather than as exceptions.
 */
package cpuinfo;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Locale;
import java.util.regex.Pattern;

import app.gpu.GpuInfo;

import app.util.SystemProperties;

public class CpuInfoUtil {
    // Reads a file by running cat on it
    public static String readSysFile(String path) {
        return SystemProperties.exec(new String[]{"/system/bin/cat", path});
    }

    public static int getCoreCount() {
        // The file holds a range such as "0-7"; the upper index plus one gives 8 cores. A single
        // value with no dash, as on one core, gives 1.
        String content = CpuInfoUtil.readSysFile("/sys/devices/system/cpu/present");
        if (!TextUtils.isEmpty(content) && content.contains("-")) {
            String[] parts = content.split("-");
            int n;
            try {
                // parts[1] is the text after the first dash; a value that does not parse, or
                // content like "0-" with nothing after the dash, lands in the catch and gives 0.
                n = Integer.parseInt(parts[1]);
            }
            catch (Exception exception) {
                Log.e("CpuInfoUtil", "getCpuCoreCount: ", exception);
                return 0;
            }
            return n + 1;
        }
        if (!TextUtils.isEmpty(content)) {
            return 1;
        }
        // A null or empty read gives 0, which getMaxFreq treats as no cores.
        return 0;
    }

    public static int getCoreMaxFreq(int n) {
        // The US locale formats the core number, so the path always uses ASCII digits.
        String content = CpuInfoUtil.readSysFile(String.format(Locale.US, "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_max_freq", n));
        int n2 = 0;
        try {
            int n3;
            // n2 is set only after a successful parse, so a failed parse returns 0.
            n2 = n3 = Integer.parseInt(content);
            // Scale down until the value is at most 10000
            for (n = n3; n > 10000; n /= 1000) {
            }
            // For 2000000 the loop divides once and returns 2000; a value already at or below
            // 10000, such as 1800, is returned as is.
            return n;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return n2;
        }
    }

    public static int getMaxFreq() {
        int coreCount = CpuInfoUtil.getCoreCount();
        // With no core count there are no per-core files to read, so 0 is returned without
        // looping.
        if (coreCount <= 0) {
            return 0;
        }
        int maxFreq = 0;
        // Cores are numbered from 0, matching the cpu%d directories; the largest scaled value
        // wins, and a core whose file fails to parse adds 0.
        for (int i = 0; i < coreCount; i++) {
            maxFreq = Math.max(maxFreq, CpuInfoUtil.getCoreMaxFreq(i));
        }
        return maxFreq;
    }

    public static int getCpuBrand() {
        String hardware = Build.HARDWARE.toLowerCase();
        int n = CpuInfoUtil.matchBrandCode(hardware);
        Log.i("PelroNixDbg", "getCpuBrand step1 hardware=" + hardware + " brand=" + n);
        String socModel = null;
        String platform;
        // Each later source is read only when the earlier match gave 0 or -1; platform and
        // cpuFullName stay null when skipped, which the final log shows.
        if (n <= 0) {
            platform = GpuInfo.getBoardPlatform();
            n = CpuInfoUtil.matchBrandCode(platform);
            Log.i("PelroNixDbg", "getCpuBrand step2 platform=" + platform + " brand=" + n);
        } else {
            platform = null;
        }
        String cpuFullName;
        if (n <= 0) {
            cpuFullName = CpuInfoUtil.readCpuInfoHardware();
            n = CpuInfoUtil.matchBrandCode(cpuFullName);
            Log.i("PelroNixDbg", "getCpuBrand step3 cpuFullName=" + cpuFullName + " brand=" + n);
        } else {
            cpuFullName = null;
        }
        // SOC_MODEL is read only from API level S onward and only for the log; it does not change
        // the brand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                socModel = Build.SOC_MODEL;
            }
            catch (Throwable throwable) {}
        }
        Log.i("PelroNixDbg", "getCpuBrand finalBrand=" + n + " brandName=" + CpuInfoUtil.getBrandName(n)
                + " | Build.MANUFACTURER=" + Build.MANUFACTURER + " Build.BRAND=" + Build.BRAND
                + " Build.MODEL=" + Build.MODEL + " Build.DEVICE=" + Build.DEVICE
                + " Build.HARDWARE=" + Build.HARDWARE + " Build.BOARD=" + Build.BOARD
                + " Build.SOC_MODEL=" + socModel + " platform=" + platform + " cpuFullName=" + cpuFullName);
        // The result may be -1 or a code above 11, which createProvider maps to no board.
        return n;
    }

    public static String getBrandName(int n) {
        // Codes 12, 15 and 16 from matchBrandCode, as well as 0 and -1, have no name here and give
        // null.
        switch (n) {
            case 1:
                return "MediaTek";
            case 2:
                return "Rockchip";
            case 3:
                return "Qualcomm";
            case 4:
                return "Spreadtrum";
            case 5:
                return "Samsung";
            case 6:
                return "HiSilicon";
            case 7:
                return "Marvell";
            case 8:
                return "Broadcom";
            case 9:
                return "Amlogic";
            case 10:
                return "Allwinner";
            case 11:
                return "TI";
            default:
                return null;
        }
    }

    // Returns the value of the "Hardware" line of /proc/cpuinfo
    public static String readCpuInfoHardware() {
        try (Reader reader = new FileReader("/proc/cpuinfo");
             BufferedReader bufferedReader = new BufferedReader(reader)) {
            String result;
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    result = null;
                    break;
                }
                // The first line containing "hardware" in any case and a colon-space wins; for
                // "Hardware\t: Qualcomm" the text after ": " is returned, "Qualcomm".
                if (line.toLowerCase().contains("hardware") && line.contains(": ")) {
                    result = line.substring(line.indexOf(": ") + 2);
                    break;
                }
            }
            return result;
        }
        catch (IOException exception) {
            // A missing or unreadable file gives null, the same as having no Hardware line.
            exception.printStackTrace();
            return null;
        }
    }

    public static String getSocId() {
        return CpuInfoUtil.readSysFile("/sys/bus/soc/devices/soc0/soc_id");
    }

    public static String getSocMachine() {
        return CpuInfoUtil.readSysFile("/sys/bus/soc/devices/soc0/machine");
    }

    // Maps a hardware or platform name to a brand code: 0 when unknown,
    // -1 when the prefix matches a brand but the model pattern does not
    public static int matchBrandCode(String name) {
        int n;
        // A null or empty name gives 0 without further checks.
        if (name != null) {
            if (name.isEmpty()) {
                n = 0;
            } else {
                name = name.toLowerCase();
                // Checked anywhere in the name and before the prefix rules, so "sc7731" gives 4
                // through s[cp][78]\d{2,}, while "sc7" alone fails the pattern and gives -1.
                if (name.contains("sc7") || name.contains("sp7")) {
                    if (!Pattern.compile("s[cp][78]\\d{2,}").matcher(name).find()) {
                        return -1;
                    }
                    return 4;
                }
                if (name.startsWith("ud7")) {
                    if (!Pattern.compile("ud7\\d{2,}").matcher(name).find()) {
                        return -1;
                    }
                    return 4;
                }
                // Rules are tried in order and the first matching one decides; a -1 from a failed
                // model pattern ends the search, so later rules never see that name.
                if (name.startsWith("mt") || name.startsWith("mediatek")) {
                    return 1;
                }
                if (name.startsWith("rk")) {
                    return 2;
                }
                if (name.startsWith("qcom") || name.startsWith("msm") || name.startsWith("apq") || name.startsWith("lahaina") || name.contains("qualcomm")) {
                    return 3;
                }
                if (name.startsWith("sc") || name.startsWith("sp")) {
                    // Reached only when neither sc7 nor sp7 occurs; "sc9863" gives 4 and "scx35"
                    // matches scx\d+, but "sc" followed by letters gives -1.
                    if (!Pattern.compile("s[cp]\\d{2,}|scx\\d+").matcher(name).find()) {
                        return -1;
                    }
                    return 4;
                }
                if (name.startsWith("ums")) {
                    if (!Pattern.compile("ums\\d{2,}").matcher(name).find()) {
                        return -1;
                    }
                    return 4;
                }
                // These Samsung markers are checked before the hi, kirin and later rules, so
                // "exynos9810" or "s5e9925" gives 5.
                if (!name.contains("exynos") && !name.contains("smdk") && !name.contains("samsung") && !name.startsWith("s5e")) {
                    if (name.startsWith("hi")) {
                        // "hi3650" gives 6, while "hi" followed by letters gives -1 and never
                        // reaches the kirin rule.
                        if (!Pattern.compile("hi\\d+").matcher(name).find()) {
                            return -1;
                        }
                        return 6;
                    }
                    if (!name.startsWith("kirin")) {
                        Pattern pattern;
                        if (name.startsWith("pxa")) {
                            return 7;
                        }
                        if (name.startsWith("amlogic")) {
                            return 9;
                        }
                        if (name.startsWith("sun")) {
                            pattern = Pattern.compile("sun\\d+");
                            // "sun50iw9" gives 10; a name such as "sunny" gives -1.
                            n = pattern.matcher(name).find() ? 10 : -1;
                            return n;
                        }
                        if (name.startsWith("omap4")) {
                            return 11;
                        }
                        // Names starting with "song", or exactly "meri", give 12.
                        if (!name.startsWith("song") && !name.equals("meri")) {
                            if (name.startsWith("gs")) {
                                // Only names containing gs101 or gs201 give 15; any other gs name
                                // gives -1.
                                pattern = Pattern.compile("gs[12]01");
                                n = pattern.matcher(name).find() ? 15 : -1;
                                return n;
                            }
                            if (name.startsWith("rtd28")) {
                                return 16;
                            }
                            // No rule matched, so the name counts as unknown.
                            return 0;
                        }
                        return 12;
                    }
                    return 6;
                }
                return 5;
            }
        } else {
            n = 0;
        }
        return n;
    }
}
