/*
 * Remembers the inputs of the last timestamp render and reports whether a new set of inputs means
 * the stamp must be drawn again.
 */
package com.weltetec.ccd.model.camera.timestamp;

import android.text.TextUtils;

public class TimestampRenderInfo {

    private static final String TAG = "TimestampRenderInfo";

    private String timeStampText;
    private String cityName;

    private TimeStamp timeStamp;
    private int orientation, photoWidth, photoHeight;

    /**
     * The TimeStamp is compared by reference, so a fresh copy with equal values, such as one from
     * getScaleTimeStamp, counts as a change. TextUtils.equals treats two nulls as equal.
     */
    public boolean isRenderChange(TimeStamp timeStamp, String timeStampText, String cityName, int orientation, int photoWidth, int photoHeight) {
        return this.orientation != orientation
                || this.photoWidth != photoWidth
                || this.photoHeight != photoHeight
                || this.timeStamp != timeStamp
                || !TextUtils.equals(this.timeStampText, timeStampText)
                // 仅当有显示address时才比对
                || (!TextUtils.equals(this.cityName, cityName) && timeStamp.isHasAddress());
    }

    public boolean updateInfo(TimeStamp timeStamp, String timeStampText, String cityName, int orientation, int photoWidth, int photoHeight) {
        // The change test runs before the fields are overwritten; run afterwards, it would always
        // return false. The new city name is stored even when its difference was ignored.
        boolean isRenderChange = isRenderChange(timeStamp, timeStampText, cityName, orientation, photoWidth, photoHeight);
        this.timeStampText = timeStampText;
        this.cityName = cityName;
        this.timeStamp = timeStamp;
        this.orientation = orientation;
        this.photoWidth = photoWidth;
        this.photoHeight = photoHeight;
        return isRenderChange;
    }
}
