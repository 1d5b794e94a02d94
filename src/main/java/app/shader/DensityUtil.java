package app.shader;

import app.core.AppContextHolder;

public class DensityUtil {

  /**
   * Truncates toward zero: 1.5 dp at density 2.75 gives 4.125, so 4 px.
   */
  public static int dpToPx(float dpValue) {
    final float scale = AppContextHolder.context.getResources().getDisplayMetrics().density;
    return (int) (dpValue * scale);
  }
}
