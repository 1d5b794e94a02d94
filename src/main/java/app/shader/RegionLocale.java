/*
 * Compares the app's R.string.language resource with fixed codes, reading it afresh on each call
 * through AppContextHolder.context, which must be set. isChineseRegion is true for cn, tw or hk.
 */
package app.shader;

import com.accordion.pro.camera.R;
import app.context2.AppContextHolder;

public class RegionLocale {

  public static boolean isCn() {
    return AppContextHolder.context.getString(R.string.language).equals("cn");
  }

  public static boolean isChineseRegion() {
    return isCn() || isTw() || isHk();
  }

  public static boolean isEn() {
    return AppContextHolder.context.getString(R.string.language).equals("en");
  }

  public static boolean isHk() {
    return AppContextHolder.context.getString(R.string.language).equals("hk");
  }

  public static boolean isTw() {
    return AppContextHolder.context.getString(R.string.language).equals("tw");
  }
}
