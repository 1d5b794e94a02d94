/*
 * Precomputes the values a date and time picker offers: years 1948 to 2030, months 0 to 11
 * numbered like Calendar.MONTH, a day list per month, hours 0 to 23, and minutes and seconds 0 to
 * 59. getInstance returns one instance built lazily through the nested holder. The getters return
 * the stored lists themselves, not copies. Day lists use the year current at construction, so
 * February holds 28 or 29 days.
 */
package dateselector;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import common.ErrorReporter;
public class DatePickerData {

    public final List<Integer> years = new ArrayList<>();
    public final List<Integer> months = new ArrayList<>();

    public final Map<Integer, List<Integer>> daysByMonth = new HashMap<>();

    public final List<Integer> hours = new ArrayList<>();
    public final List<Integer> minutes = new ArrayList<>();
    public final List<Integer> seconds = new ArrayList<>();

    public DatePickerData() {
        Calendar gc = Calendar.getInstance(Locale.US);
        for (int i = 1948; i <= 2030; i++) {
            years.add(i);
        }
        // Start on the first day so that switching the month never rolls over into the next one.
        gc.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i <= 11; i++) {
            months.add(i);
            List<Integer> monthDays = daysByMonth.get(i);
            if (monthDays == null) {
                daysByMonth.put(i, monthDays = new ArrayList<>());
            }
            gc.set(Calendar.MONTH, i);
            // February (i = 1) yields days 1 to 29 in a leap year, else 1 to 28.
            int startDay = gc.getActualMinimum(Calendar.DAY_OF_MONTH);
            int endDay = gc.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int j = startDay; j <= endDay; j++) {
                monthDays.add(j);
            }
        }
        for (int i = 0; i < 24; i++) {
            hours.add(i);
        }
        for (int i = 0; i < 60; i++) {
            minutes.add(i);
        }
        for (int i = 0; i < 60; i++) {
            seconds.add(i);
        }
    }

    public static class SingletonHolder {
        /**
         * Created once, by class initialization, the first time SingletonHolder is touched.
         */
        public static final DatePickerData instance = new DatePickerData();

        public static DatePickerData get() {
            return instance;
        }
    }

    public static DatePickerData getInstance() {
        return SingletonHolder.get();
    }

    public List<Integer> getYears() {
        return years;
    }

    public List<Integer> getMonths() {
        return months;
    }

    public List<Integer> getDaysInMonth(int month) {
        List<Integer> monthDays = daysByMonth.get(month);
        ErrorReporter.check(() -> monthDays != null);
        // A month outside 0 to 11 has no key, so the check condition is false and the caller gets
        // a new empty list, never null.
        return monthDays == null ? new ArrayList<>() : monthDays;
    }

    /**
     * 获取当前月份的天数
     */
    public List<Integer> getDaysInCurrentMonth() {
        // The month is taken at call time, while the day lists were sized at construction.
        int currentMonth = Calendar.getInstance(Locale.US).get(Calendar.MONTH);
        return getDaysInMonth(currentMonth);
    }

    public List<Integer> getHours() {
        return hours;
    }

    public List<Integer> getMinutes() {
        return minutes;
    }

    public List<Integer> getSeconds() {
        return seconds;
    }
}
