/*
 * Reports the GPU's OpenGL ES version as a "major.minor" string by unpacking the int from
 * ActivityManager's device configuration, and reads the board platform system property.
 */
package app.gpu;

import android.app.ActivityManager;
import android.content.Context;

import app.util.SystemProperties;

public class GpuInfo {
    public static String getGlVersion(Context context){
        int gpuInfo = getGlesVersionCode(context);
        return getMajorVersion(gpuInfo) + "." + getMinorVersion(gpuInfo);
    }

    public static int getMajorVersion(int glESVersion) {
        // The version packs major in the high 16 bits and minor in the low 16, so 0x00030002 gives
        // major 3 and minor 2, and getGlVersion returns "3.2".
        int major = (glESVersion & 0xffff0000);
        major = major >> 16;
        return major;
    }

    public static int getMinorVersion(int glESVersion) {
        return (glESVersion & 0x0000ffff);
    }

    public static String getBoardPlatform(){
        String string = SystemProperties.get("ro.board.platform","Null");
        return string;
    }

    public static int getGlesVersionCode(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int glEsVersionCode = am.getDeviceConfigurationInfo().reqGlEsVersion;

        // an unreported version falls back to OpenGL ES 1.0
        if (glEsVersionCode == 0) {
            glEsVersionCode = 0x00010000;
        }

        return glEsVersionCode;
    }

}
