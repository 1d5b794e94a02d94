/*
 * Holds one photo's exposure readings as unparsed strings (focal length, aperture, exposure time,
 * ISO and capture time) and renders them as a single caption line in toString. The copy
 * constructor and copyValueFrom both assign all five fields, and reset reuses copyValueFrom with a
 * fresh default instance. isTheSameAsAno compares the same five fields, so the copy, compare and
 * reset paths stay in step.
 */
package com.weltetec.frame.params.watermark;

import android.text.TextUtils;

import java.util.Locale;

public class ExifInfoBean {
    /**
     * Date-time pattern with colons in the date part; the datetime field itself is kept as a plain
     * string and never parsed here.
     */
    public static final String DATE_TIME_FORMAT = "yyyy:MM:dd HH:mm:ss";
    private String exposureTime = null;
    private String fNumber = null;
    private String ISO = null;
    private String datetime = null;
    private String mm;

    public ExifInfoBean() {
    }

    public ExifInfoBean(ExifInfoBean bean) {
        this.mm = bean.mm;
        this.exposureTime = bean.exposureTime;
        this.fNumber = bean.fNumber;
        this.ISO = bean.ISO;
        this.datetime = bean.datetime;
    }

    public void copyValueFrom(ExifInfoBean bean) {
        this.mm = bean.mm;
        this.exposureTime = bean.exposureTime;
        this.fNumber = bean.fNumber;
        this.ISO = bean.ISO;
        this.datetime = bean.datetime;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getExposureTime() {
        return exposureTime;
    }

    public String getISO() {
        return ISO;
    }

    public String getMm() {
        return mm;
    }

    public String getfNumber() {
        return fNumber;
    }


    /**
     * TextUtils.equals counts two nulls as equal, so two beans with the same unset fields match;
     * only a null argument returns false outright.
     */
    public boolean isTheSameAsAno(ExifInfoBean another) {
        if (another == null) {
            return false;
        }
        if (!TextUtils.equals(mm, another.mm)) {
            return false;
        }
        if (!TextUtils.equals(exposureTime, another.exposureTime)) {
            return false;
        }
        if (!TextUtils.equals(fNumber, another.fNumber)) {
            return false;
        }
        if (!TextUtils.equals(ISO, another.ISO)) {
            return false;
        }

        if (!TextUtils.equals(datetime, another.datetime)) {
            return false;
        }
        return true;
    }

    public void reset() {
        // A new bean has all five fields null, so copying from it clears every reading.
        copyValueFrom(new ExifInfoBean());
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setExposureTime(String exposureTime) {
        this.exposureTime = exposureTime;
    }

    public void setISO(String ISO) {
        this.ISO = ISO;
    }

    public void setMm(String mm) {
        this.mm = mm;
    }

    public void setfNumber(String fNumber) {
        this.fNumber = fNumber;
    }

    @Override
    public String toString() {
        String result = "";
        // A focal length of "0" is skipped like null; "35" gives "35mm  ", and every present item
        // ends with two spaces.
        result += (getMm() == null || getMm().equals("0")) ? "" : getMm() + "mm  ";
        result += getfNumber() == null ? "" : "f/" + getfNumber() + "  ";
        // exposureTime must parse as a float here; a zero value is left out like null.
        if (getExposureTime() == null || Float.parseFloat(getExposureTime()) == 0) {
            result += "";
        } else {
            float exp = Float.parseFloat(getExposureTime());
            // One second or longer prints as seconds with one decimal (2 gives 2.0''), shorter as
            // a rounded reciprocal (0.008 gives 1/125).
            if (exp >= 1) {
                result += String.format(Locale.US, "%.1f''%s", exp, "  ");
            } else {
                result += "1/" + Math.round(1 / exp) + "  ";
            }
        }
        // ISO comes last without a trailing separator, e.g. "ISO100".
        result += (getISO() == null) ? "" : "ISO" + (getISO());
        return result;
    }
}
