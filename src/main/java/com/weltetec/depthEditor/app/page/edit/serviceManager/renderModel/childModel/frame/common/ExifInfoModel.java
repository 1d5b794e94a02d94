/*
 * Plain holder for five EXIF strings (mm, exposureTime, fNumber, ISO and datetime), all null until
 * set. The copy constructor and copyValueFrom copy the five fields. reset returns them all to null
 * by copying from a fresh instance, and isTheSameAsAno compares them with TextUtils.equals, so two
 * nulls match.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common;

import android.text.TextUtils;

public class ExifInfoModel {
    private String mm = null;
    private String exposureTime = null;
    private String fNumber = null;
    private String ISO = null;
    private String datetime = null;
    /**
     * Pattern for datetime, with colons between the date parts as well as the time parts.
     * FrameModelHelper parses the EXIF datetime with it.
     */
    public static final String DATE_TIME_FORMAT = "yyyy:MM:dd HH:mm:ss";


    @Override
    public String toString() {
        return "WatermarkExifInfoBean{" +
                "mm='" + mm + '\'' +
                ", exposureTime='" + exposureTime + '\'' +
                ", fNumber='" + fNumber + '\'' +
                ", ISO='" + ISO + '\'' +
                ", datetime='" + datetime + '\'' +
                '}';
    }

    public String getMm() {
        return mm;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setExposureTime(String exposureTime) {
        this.exposureTime = exposureTime;
    }

    public void setfNumber(String fNumber) {
        this.fNumber = fNumber;
    }

    public void setISO(String ISO) {
        this.ISO = ISO;
    }

    public void setMm(String mm) {
        this.mm = mm;
    }

    public ExifInfoModel() {
    }

    /**
     * Passing null throws NullPointerException, unlike FrameNameModel's copy constructor.
     */
    public ExifInfoModel(ExifInfoModel model) {
        this.mm = model.mm;
        this.exposureTime = model.exposureTime;
        this.fNumber = model.fNumber;
        this.ISO = model.ISO;
        this.datetime = model.datetime;
    }

    public void copyValueFrom(ExifInfoModel model) {
        this.mm = model.mm;
        this.exposureTime = model.exposureTime;
        this.fNumber = model.fNumber;
        this.ISO = model.ISO;
        this.datetime = model.datetime;
    }


    /**
     * Leaves every field null, the same state as a new instance.
     */
    public void reset() {
        copyValueFrom(new ExifInfoModel());
    }

    public boolean isTheSameAsAno(ExifInfoModel other) {
        if (!TextUtils.equals(mm, other.mm)) return false;
        if (!TextUtils.equals(exposureTime, other.exposureTime)) return false;
        if (!TextUtils.equals(fNumber, other.fNumber)) return false;
        if (!TextUtils.equals(ISO, other.ISO)) return false;
        if (!TextUtils.equals(datetime, other.datetime)) return false;
        return true;
    }


    public String getExposureTime() {
        return exposureTime;
    }

    public String getISO() {
        return ISO;
    }


    public String getfNumber() {
        return fNumber;
    }

    public String getDatetime() {
        return datetime;
    }
}
