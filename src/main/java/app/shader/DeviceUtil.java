/*
 * Reports device memory, free storage and SIM country, reading system services through
 * AppContextHolder.context unless a Context is passed in. getTotalMemoryGb keeps its rounded
 * result in cachedMemoryGb, while getMemorySize queries the system on every call. hasSpaceFor and
 * getAvailableStorageBytes both work in bits.
 */
package app.shader;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;

import java.util.Locale;

import app.context2.AppContextHolder;

public class DeviceUtil {
  public static int cachedMemoryGb;

  //确保足够存放 @sizeInBits bit媒体外的100M内存
  public static boolean hasSpaceFor(long sizeInBits) {
    // 100 * 1024 * 1024 * 8L is 838,860,800 bits (100 MiB), and the L on the last factor makes the
    // product long. A failed storage read returns Long.MAX_VALUE, so this then reports true.
    return getAvailableStorageBytes() > sizeInBits + 100 * 1024 * 1024 * 8L;
  }

  /**
   * 单位gb
   */
  public static int getTotalMemoryGb() {
    // A value of 0 means the memory has not been computed yet. A result that rounds to 0 is
    // therefore recomputed on every call.
    if (cachedMemoryGb > 0) {
      return cachedMemoryGb;
    }
    ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
    ActivityManager am = (ActivityManager) AppContextHolder.context.getSystemService(Context.ACTIVITY_SERVICE);
    am.getMemoryInfo(memInfo);
    // Uses decimal gigabytes rounded to the nearest whole number: 5.8e9 bytes gives 5.8, which is
    // stored and returned as 6.
    return cachedMemoryGb = Math.round(memInfo.totalMem * 1.0f / 1000 / 1000 / 1000);
  }

  /**
   * Total memory in decimal gigabytes, unrounded (FeatureConfig treats 2.0 or less as low-end).
   */
  public static float getMemorySize(Context context) {
    ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    am.getMemoryInfo(memInfo);
    return memInfo.totalMem / 1000f / 1000f / 1000f;
  }

  public static float getTotalMemory() {
    return getMemorySize(AppContextHolder.context);
  }

  /**
   * 获取SIM卡国家，
   *
   * @param upperCase 返回是否为大写字母
   * @return 国家英文缩写
   */
  public static String getSimCountry(boolean upperCase) {
    String countryCode = null;
    TelephonyManager tm = (TelephonyManager) AppContextHolder.context.getSystemService(Context.TELEPHONY_SERVICE);
    if (tm != null)
      countryCode = tm.getSimCountryIso();
    if (countryCode == null)
      return countryCode;
    if (upperCase)
      countryCode = countryCode.toUpperCase(Locale.US);
    else
      countryCode = countryCode.toLowerCase(Locale.US);

    return countryCode;
  }

  public static long getAvailableStorageBytes() {
    try {
      StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
      // Block size times available blocks gives bytes, and the final factor of 8 turns that into
      // bits.
      long availableExternalSizeLong = statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong() * 8;
      return availableExternalSizeLong;
    } catch (Exception e) {
      e.printStackTrace();
      return Long.MAX_VALUE;
    }
  }

}
