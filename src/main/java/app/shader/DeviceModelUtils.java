/*
 * Identifies specific devices by comparing android.os.Build.MODEL and Build.MANUFACTURER with
 * fixed strings, ignoring case. Eight checks need both model and manufacturer to match. One
 * matches a list of models alone and one matches the manufacturer alone. Each literal is the
 * receiver of equalsIgnoreCase, so a null Build field yields false instead of an exception.
 */
package app.shader;

import android.os.Build;

public class DeviceModelUtils {

    /**
     * True when the model equals any of the seven listed strings; the manufacturer is not checked.
     */
    public static boolean isHuaweiTrtDevice() {
        String model = android.os.Build.MODEL;
        return "TRT-L53".equalsIgnoreCase(model) || "TRT-L21A".equalsIgnoreCase(model)
                || "TRT-AL00".equalsIgnoreCase(model) || "SLA-TL10".equalsIgnoreCase(model)
                || "TRT-TL10".equalsIgnoreCase(model) || "SLA-AL00".equalsIgnoreCase(model)
                || "TRT-AL00A".equalsIgnoreCase(model);
    }

    public static boolean isRedmiM2007J3SC() {
        return "M2007J3SC".equalsIgnoreCase(Build.MODEL) && "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isXiaomiMi8SE() {
        return "MI 8 SE".equalsIgnoreCase(Build.MODEL) && "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isOppoPdsm00() {
        return "OPPO".equalsIgnoreCase(Build.MANUFACTURER) && "PDSM00".equalsIgnoreCase(Build.MODEL);
    }

    public static boolean isRealmeRmx1931() {
        return "RMX1931".equalsIgnoreCase(Build.MODEL) && "realme".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isRedmiK30() {
        return "Redmi K30".equalsIgnoreCase(Build.MODEL) && "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Matches on the manufacturer alone, so it is true for every model from that maker.
     */
    public static boolean isSamsungDevice() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isSamsungSmJ710mn() {
        return "SM-J710MN".equalsIgnoreCase(Build.MODEL) && "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isSamsungSmJ730gm() {
        return "SM-J730GM".equalsIgnoreCase(Build.MODEL) && "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isSamsungSmT580() {
        return "SM-T580".equalsIgnoreCase(Build.MODEL) && "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
