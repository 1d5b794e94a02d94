/*
 * Formats an epoch-millisecond timestamp as year.month.day hour:minute:second text, using the
 * default time zone and locale.
 */
package app.shader;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatUtil {
    public static String formatTimestamp(long milliseconds) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        String dateString = formatter.format(new Date(milliseconds));
        return dateString;
    }
}
