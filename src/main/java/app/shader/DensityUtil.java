/*
 * Converts dp to pixels and reads screen sizes from the display metrics of
 * AppContextHolder.context, or from the system resources while that context is null. The many
 * alias methods all funnel into dpToPx(float) or getScreenHeight, so changing the rounding there
 * changes every caller. dpToPxFloat alone skips the truncation.
 */
package app.shader;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import app.context2.AppContextHolder;

public class DensityUtil {

  /** The last top inset the activity measured; 0 until then. */
  public static int cachedValue;

  /** Length of the panel enter and exit animations, in ms. */
  private static final long ANIMATION_DURATION = 300L;

  private static DisplayMetrics metrics() {
    Context context = AppContextHolder.context;
    // The system resources fallback lets calls made before the context is set still return a
    // density and screen size instead of failing.
    return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
  }

  public static int dpToPx(float dpValue) {
    final float scale = metrics().density;
    // The cast truncates toward zero: 10.5 dp at density 2.75 gives 28.875, which is returned as
    // 28.
    return (int) (dpValue * scale);
  }

  public static int dpToPx(int dpValue) {
    return dpToPx((float) dpValue);
  }

  public static int dp2px(float dpValue) {
    return dpToPx(dpValue);
  }

  public static int dp2px(int dpValue) {
    return dpToPx((float) dpValue);
  }

  public static int dp(float dpValue) {
    return dpToPx(dpValue);
  }

  public static int dp(int dpValue) {
    return dpToPx((float) dpValue);
  }

  public static int toPx(float dpValue) {
    return dpToPx(dpValue);
  }

  public static int toPx(int dpValue) {
    return dpToPx((float) dpValue);
  }

  public static int dpToPxInt(float dpValue) {
    return dpToPx(dpValue);
  }

  public static int dpToPxInt(int dpValue) {
    return dpToPx((float) dpValue);
  }

  public static float dpToPxFloat(float dpValue) {
    return dpValue * metrics().density;
  }

  public static int getScreenWidth() {
    return metrics().widthPixels;
  }

  public static int screenWidth() {
    return getScreenWidth();
  }

  public static int getScreenHeight() {
    return metrics().heightPixels;
  }

  public static int screenHeight() {
    return getScreenHeight();
  }

  public static int getScreenHeightPx() {
    return getScreenHeight();
  }

  /** Screen width in dp. */
  public static int screenWidthDp() {
    DisplayMetrics m = metrics();
    // Pixels are divided by density and then truncated: 1080 px at density 2.625 gives 411.4,
    // which is returned as 411.
    return (int) (m.widthPixels / m.density);
  }

  /** Full display height, system bars included. */
  public static int getScreenRealHeight() {
    Context context = AppContextHolder.context;
    if (context != null) {
      WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
      if (wm != null) {
        return wm.getCurrentWindowMetrics().getBounds().height();
      }
    }
    // Falls back to the metrics height when no context or window manager is available.
    return getScreenHeight();
  }

  public static int getNavigationBarHeight(Context context) {
    Resources res = context.getResources();
    int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
    // Looks up the framework's navigation_bar_height dimension by name. An id of 0 means it was
    // not found, so 0 pixels is returned.
    return id > 0 ? res.getDimensionPixelSize(id) : 0;
  }

  public static long animationDuration() {
    return ANIMATION_DURATION;
  }

  public static long animDuration() {
    return ANIMATION_DURATION;
  }
}
