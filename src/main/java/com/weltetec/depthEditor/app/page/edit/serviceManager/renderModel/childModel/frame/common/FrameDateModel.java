package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common;

import java.util.Calendar;

/**
 * The date and time printed on a frame. A new model holds the current time; month is zero-based,
 * as in Calendar.MONTH.
 */
public class FrameDateModel {

    private int year;
    private int month;
    private int dayOfMonth;
    private int hourOfDay;
    private int minute;
    private int second;

    public FrameDateModel() {
        Calendar cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
        hourOfDay = cal.get(Calendar.HOUR_OF_DAY);
        minute = cal.get(Calendar.MINUTE);
        second = cal.get(Calendar.SECOND);
    }

    public FrameDateModel(FrameDateModel frameDateModel) {
        copyValueFrom(frameDateModel);
    }

    public void copyValueFrom(FrameDateModel frameDateModel) {
        if (frameDateModel == null) {
            return;
        }
        this.year = frameDateModel.year;
        this.month = frameDateModel.month;
        this.dayOfMonth = frameDateModel.dayOfMonth;
        this.hourOfDay = frameDateModel.hourOfDay;
        this.minute = frameDateModel.minute;
        this.second = frameDateModel.second;
    }

    public boolean isTheSameAsAno(FrameDateModel ano) {
        return year == ano.year && month == ano.month && dayOfMonth == ano.dayOfMonth
                && hourOfDay == ano.hourOfDay && minute == ano.minute && second == ano.second;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public void setDayOfMonth(int dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public int getHourOfDay() {
        return hourOfDay;
    }

    public void setHourOfDay(int hourOfDay) {
        this.hourOfDay = hourOfDay;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
