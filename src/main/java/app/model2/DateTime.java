/*
 * A mutable date and time held as six public int fields, filled from the current clock by the
 * no-argument constructor, then copied, compared and formatted field by field.
 */
package app.model2;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTime {
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;

    public DateTime() {
        Calendar mCal = Calendar.getInstance(); // 创建实例
        setYear(mCal.get(Calendar.YEAR)); // 获取年
        // Calendar.MONTH is zero-based, so January is stored as 0; format2 hands the value back to
        // Calendar, which keeps the two consistent.
        setMonth(mCal.get(Calendar.MONTH)); // 获取月份
        setDay(mCal.get(Calendar.DAY_OF_MONTH)); // 获取日
        // HOUR_OF_DAY gives 0 to 23 rather than the 12-hour HOUR field.
        setHour(mCal.get(Calendar.HOUR_OF_DAY)); //时
        setMinute(mCal.get(Calendar.MINUTE));//分
        setSecond(mCal.get(Calendar.SECOND));//秒
    }

    public DateTime(DateTime another) {
        year = another.year;
        month = another.month;
        day = another.day;
        hour = another.hour;
        minute = another.minute;
        second = another.second;
    }

    /**
     * Overwrites all six fields, after which isSameAs(another) returns true.
     */
    public void copyFrom(DateTime another) {
        year = another.year;
        month = another.month;
        day = another.day;
        hour = another.hour;
        minute = another.minute;
        second = another.second;
    }

    
    public int getDay() {
        return day;
    }

    /**
     * Rebuilds a Calendar from the fields and formats it in Locale.US, so digits come out as ASCII
     * whatever the device locale. Calendar is lenient by default, so out-of-range fields roll
     * over; for example, day 0 becomes the last day of the previous month.
     */
    @JsonIgnore
    public String format2(String fmt) {
        int year = getYear();
        int month = getMonth();
        int day = getDay();
        int hour = getHour();
        int minute = getMinute();
        int second = getSecond();
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, hour, minute, second);
        Date time = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat(fmt, Locale.US);
        String format = sdf.format(time);
        return format;
    }

    
    public int getHour() {
        return hour;
    }

    
    public int getMinute() {
        return minute;
    }

    
    public int getMonth() {
        return month;
    }

    
    public int getSecond() {
        return second;
    }

    
    public int getYear() {
        return year;
    }

    
    /**
     * Stops at the first differing field; a null argument throws NullPointerException.
     */
    public boolean isSameAs(DateTime another) {
        if (year != another.year) {
            return false;
        }
        if (month != another.month) {
            return false;
        }
        if (day != another.day) {
            return false;
        }
        if (hour != another.hour) {
            return false;
        }
        if (minute != another.minute) {
            return false;
        }
        if (second != another.second) {
            return false;
        }
        return true;
    }

    
    public void setDay(int day) {
        this.day = day;
    }

    
    public void setHour(int hour) {
        this.hour = hour;
    }

    
    public void setMinute(int minute) {
        this.minute = minute;
    }

    
    public void setMonth(int month) {
        this.month = month;
    }

    
    public void setSecond(int second) {
        this.second = second;
    }

    
    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public String toString() {
        // A stored month of 0 prints as 01 in the MM slot, and hour 9, minute 5, second 7 print as
        // 09:05:07 after the two spaces.
        return format2("yyyy.MM.dd  HH:mm:ss");
    }
}
