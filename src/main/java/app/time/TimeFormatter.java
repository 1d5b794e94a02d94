/*
 * Formats epoch milliseconds with any pattern in the US locale, and exposes a shared mm:ss
 * formatter and the time the class was initialized.
 */
package app.time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {
  public static SimpleDateFormat clockFormat = new SimpleDateFormat("mm:ss");
  public static long startTimeMillis = System.currentTimeMillis();

  public static String formatTime(long timeMillis, String format) {
    Date date = new Date(timeMillis);
    SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.US);
    return dateFormat.format(date);
  }
}
