package util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers over millis and Dates, in the device's time zone. Coupon dates are "yyyy.MM.dd" and
 * valid through the whole day they name.
 */
public final class DateUtil {

    private static final long SECOND = 1000L;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    private static final String COUPON_PATTERN = "yyyy.MM.dd";

    private DateUtil() {
    }

    // ---- formatting and parsing ----

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    public static String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    public static String formatDate(long millis) {
        return format(new Date(millis), "yyyy-MM-dd HH:mm:ss");
    }

    /** The date the text names, or null when it does not parse. */
    public static Date parseDate(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parse(String text, String pattern) {
        return parseDate(text, pattern);
    }

    /** Millis of the date the text names, or 0 when it does not parse. */
    public static long parseTime(String text, String pattern) {
        Date d = parseDate(text, pattern);
        return d == null ? 0L : d.getTime();
    }

    // ---- arithmetic ----

    public static Date addDays(Date date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_YEAR, days);
        return c.getTime();
    }

    public static Date daysFromNow(int days) {
        return addDays(new Date(), days);
    }

    private static long startOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Whole calendar days from today to the day of the time; negative when it is past. */
    public static int daysUntil(long millis) {
        return (int) Math.round((startOfDay(millis) - startOfDay(System.currentTimeMillis())) / (double) DAY);
    }

    public static int daysUntil(Date date) {
        return date == null ? 0 : daysUntil(date.getTime());
    }

    public static long daysBetween(Date from, Date to) {
        return daysBetween(from.getTime(), to.getTime());
    }

    public static long daysBetween(long from, long to) {
        return (to - from) / DAY;
    }

    public static long hoursBetween(Date from, Date to) {
        return hoursBetween(from.getTime(), to.getTime());
    }

    public static long hoursBetween(long from, long to) {
        return (to - from) / HOUR;
    }

    public static long minutesBetween(Date from, Date to) {
        return minutesBetween(from.getTime(), to.getTime());
    }

    public static long minutesBetween(long from, long to) {
        return (to - from) / MINUTE;
    }

    public static long secondsBetween(Date from, Date to) {
        return secondsBetween(from.getTime(), to.getTime());
    }

    public static long secondsBetween(long from, long to) {
        return (to - from) / SECOND;
    }

    /** The hours part of the time left from now to end (0..23). */
    public static long hourPart(long now, long end) {
        return Math.max(0L, end - now) % DAY / HOUR;
    }

    public static long minutePart(long now, long end) {
        return Math.max(0L, end - now) % HOUR / MINUTE;
    }

    public static long secondPart(long now, long end) {
        return Math.max(0L, end - now) % MINUTE / SECOND;
    }

    // ---- comparisons ----

    public static boolean isSameDay(long a, long b) {
        return startOfDay(a) == startOfDay(b);
    }

    public static boolean isSameDay(Date a, Date b) {
        return a != null && b != null && isSameDay(a.getTime(), b.getTime());
    }

    private static boolean same(Date a, Date b, int field) {
        Calendar ca = Calendar.getInstance();
        ca.setTime(a);
        Calendar cb = Calendar.getInstance();
        cb.setTime(b);
        if (field == Calendar.WEEK_OF_YEAR) {
            ca.add(Calendar.DAY_OF_MONTH, -((ca.get(Calendar.DAY_OF_WEEK) - ca.getFirstDayOfWeek() + 7) % 7));
            cb.add(Calendar.DAY_OF_MONTH, -((cb.get(Calendar.DAY_OF_WEEK) - cb.getFirstDayOfWeek() + 7) % 7));
            return isSameDay(ca.getTimeInMillis(), cb.getTimeInMillis());
        }
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(field) == cb.get(field);
    }

    public static boolean isSameMonth(Date a, Date b) {
        return same(a, b, Calendar.MONTH);
    }

    public static boolean isSameWeek(Date a, Date b) {
        return same(a, b, Calendar.WEEK_OF_YEAR);
    }

    /** True when time lies less than the days before now. */
    public static boolean isRecent(long time, long now, int days) {
        return now - time < days * DAY;
    }

    public static boolean isWithinPeriod(long time, long now, int days) {
        return isRecent(time, now, days);
    }

    public static boolean isOverDays(long time, long now, int days) {
        return now - time >= days * DAY;
    }

    public static boolean isPast(Date date) {
        return date != null && date.getTime() < System.currentTimeMillis();
    }

    public static boolean isNowBetween(Date start, Date end) {
        long now = System.currentTimeMillis();
        return start != null && end != null && now >= start.getTime() && now <= end.getTime();
    }

    public static boolean isNowBetween(Calendar start, Calendar end) {
        return start != null && end != null && isNowBetween(start.getTime(), end.getTime());
    }

    public static boolean isNowBetween(long start, long end) {
        long now = System.currentTimeMillis();
        return now >= start && now <= end;
    }

    /** True once the day the coupon date names has ended; an unreadable date counts as expired. */
    public static boolean isExpired(String validTime) {
        Date d = parseDate(validTime, COUPON_PATTERN);
        return d == null || startOfDay(d.getTime()) + DAY <= System.currentTimeMillis();
    }

    public static boolean isExpired(Date date) {
        return date == null || date.getTime() <= System.currentTimeMillis();
    }
}
