/*
 * Groups the twelve setting objects that describe one watermark and lets them be copied,
 * overwritten and compared as a unit. Every part is final and created in a constructor, so it is
 * never null and never replaced. The getters return the held objects themselves, and callers edit
 * settings through them. copyValueFrom therefore writes new values into the existing parts instead
 * of swapping them, and objects that were handed out earlier stay attached to this instance.
 * isTheSameAsAno tells whether two parameter sets match part by part.
 */
package com.weltetec.frame.params.watermark;

import app.model2.IntProperty;
import app.model2.IntHolder;
import app.model2.DateTime;
import app.model2.TextProperty;
import app.model2.ScaleProperty;
import app.model2.LocationHolder;
import app.model2.TextPair;
import app.model2.ExifInfo;
import app.model2.IntSlot;
import app.model2.IntCell;
import app.model2.VideoSettings;

public class WatermarkParams {

    private final VideoSettings sizeStrInfoBean;

    private final IntProperty bgColorBean;

    private final LocationHolder logoBean;

    private final TextPair nameBean;

    private final DateTime dateBean;

    private final IntHolder coverBean;

    private final ScaleProperty linearBean;

    private final ExifInfoBean exifInfoBean;

    private final TextProperty deviceInfoBean;

    private final IntCell shapeBean;

    private final ExifInfo photoInfoBean;

    private final IntSlot positionBean;

    /**
     * Each part starts from its own no-argument constructor, so the other methods can use every
     * field without a null check.
     */
    public WatermarkParams() {
        this.sizeStrInfoBean = new VideoSettings();

        this.bgColorBean = new IntProperty();

        this.logoBean = new LocationHolder();

        this.nameBean = new TextPair();

        this.dateBean = new DateTime();

        this.coverBean = new IntHolder();

        this.linearBean = new ScaleProperty();

        this.exifInfoBean = new ExifInfoBean();

        this.deviceInfoBean = new TextProperty();

        this.shapeBean = new IntCell();

        this.photoInfoBean = new ExifInfo();

        this.positionBean = new IntSlot();
    }

    /**
     * Builds a new object for every part from the matching part of info through that type's
     * copying constructor, so this instance holds none of info's twelve part objects; info must
     * not be null.
     */
    public WatermarkParams(WatermarkParams info) {
        sizeStrInfoBean = new VideoSettings(info.sizeStrInfoBean);
        bgColorBean = new IntProperty(info.bgColorBean);
        logoBean = new LocationHolder(info.logoBean);
        nameBean = new TextPair(info.nameBean);
        dateBean = new DateTime(info.dateBean);
        coverBean = new IntHolder(info.coverBean);
        linearBean = new ScaleProperty(info.linearBean);
        exifInfoBean = new ExifInfoBean(info.exifInfoBean);
        deviceInfoBean = new TextProperty(info.deviceInfoBean);
        shapeBean = new IntCell(info.shapeBean);
        photoInfoBean = new ExifInfo(info.photoInfoBean);
        positionBean = new IntSlot(info.positionBean);
    }

    /**
     * Writes each part in place and keeps the object identity, so references obtained through the
     * getters see the new values. The exif part goes through ExifInfoBean.copyValueFrom, which
     * assigns its five strings.
     */
    public void copyValueFrom(WatermarkParams another) {
        sizeStrInfoBean.copyFrom(another.sizeStrInfoBean);
        bgColorBean.copyFrom(another.bgColorBean);
        logoBean.copyFrom(another.logoBean);
        nameBean.copyFrom(another.nameBean);
        dateBean.copyFrom(another.dateBean);
        coverBean.copyFrom(another.coverBean);
        linearBean.copyFrom(another.linearBean);
        exifInfoBean.copyValueFrom(another.exifInfoBean);
        deviceInfoBean.copyFrom(another.deviceInfoBean);
        shapeBean.copyFrom(another.shapeBean);
        photoInfoBean.copyFrom(another.photoInfoBean);
        positionBean.copyFrom(another.positionBean);
    }

    /**
     * The getters return the live parts, so a change made through one alters these params directly
     * and shows up in later copies and comparisons.
     */
    public IntProperty getBgColorBean() {
        return bgColorBean;
    }

    public IntHolder getCoverBean() {
        return coverBean;
    }

    public DateTime getDateBean() {
        return dateBean;
    }

    public TextProperty getDeviceInfoBean() {
        return deviceInfoBean;
    }

    public ExifInfoBean getExifInfoBean() {
        return exifInfoBean;
    }

    public ScaleProperty getLinearBean() {
        return linearBean;
    }

    public LocationHolder getLogoBean() {
        return logoBean;
    }

    public TextPair getNameBean() {
        return nameBean;
    }

    public ExifInfo getPhotoInfoBean() {
        return photoInfoBean;
    }

    public IntSlot getPositionBean() {
        return positionBean;
    }

    public IntCell getShapeBean() {
        return shapeBean;
    }

    public VideoSettings getSizeStrInfoBean() {
        return sizeStrInfoBean;
    }

    /**
     * Checks the twelve parts in field order and returns at the first mismatch. anotherParams must
     * be non-null, because its fields are read without a check.
     */
    public boolean isTheSameAsAno(WatermarkParams anotherParams) {
        if (!sizeStrInfoBean.isSameAs(anotherParams.sizeStrInfoBean)) {
            return false;
        }
        if (!bgColorBean.isSameAs(anotherParams.bgColorBean)) {
            return false;
        }
        if (!logoBean.isSameAs(anotherParams.logoBean)) {
            return false;
        }
        if (!nameBean.isSameAs(anotherParams.nameBean)) {
            return false;
        }
        if (!dateBean.isSameAs(anotherParams.dateBean)) {
            return false;
        }
        if (!coverBean.isSameAs(anotherParams.coverBean)) {
            return false;
        }
        if (!linearBean.isSameAs(anotherParams.linearBean)) {
            return false;
        }
        // The exif part uses ExifInfoBean's field-by-field string comparison, in which two nulls
        // count as equal.
        if (!exifInfoBean.isTheSameAsAno(anotherParams.exifInfoBean)) {
            return false;
        }
        if (!deviceInfoBean.isSameAs(anotherParams.deviceInfoBean)) {
            return false;
        }
        if (!shapeBean.isSameAs(anotherParams.shapeBean)) {
            return false;
        }
        if (!photoInfoBean.isSameAs(anotherParams.photoInfoBean)) {
            return false;
        }
        if (!positionBean.isSameAs(anotherParams.positionBean)) {
            return false;
        }

        return true;
    }

}
