package com.prilaren.kolorofilter.entity;

import java.util.Objects;

/**
 * Tone curves for the combined channel and for each of red, green and blue, plus the channel
 * currently being edited.
 */
public class CurvePointsInfo {
    private CurveValue rgbValue;

    private CurveValue redValue;
    private CurveValue greenValue;
    private CurveValue blueValue;

    //0:rgb 1:红 2:绿 3:蓝
    private int colorType;
    private boolean isDefaultValue;

    public CurvePointsInfo() {
        init();
    }

    /**
     * Deep copy through the CurveValue copy constructor. The source's curves must already be
     * initialised, or that constructor fails on their null point lists.
     */
    public CurvePointsInfo(CurvePointsInfo info) {
        this.rgbValue = new CurveValue(info.getRgbValue());
        this.redValue = new CurveValue(info.getRedValue());
        this.greenValue = new CurveValue(info.getGreenValue());
        this.blueValue = new CurveValue(info.getBlueValue());
        this.colorType = info.getColorType();
        this.isDefaultValue = info.isDefaultValue;
    }

    public void clear() {
        rgbValue.clear();
        redValue.clear();
        greenValue.clear();
        blueValue.clear();
    }

    /**
     * Empty body: calling this copies nothing.
     */
    public void copyValueTo(CurvePointsInfo curValue) {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CurvePointsInfo that = (CurvePointsInfo) o;
        return colorType == that.colorType &&
                isDefaultValue == that.isDefaultValue &&
                Objects.equals(rgbValue, that.rgbValue) &&
                Objects.equals(redValue, that.redValue) &&
                Objects.equals(greenValue, that.greenValue) &&
                Objects.equals(blueValue, that.blueValue);
    }

    public CurveValue getBlueValue() {
        return blueValue;
    }

    public int getColorType() {
        return colorType;
    }

    public CurveValue getGreenValue() {
        return greenValue;
    }

    public CurveValue getRedValue() {
        return redValue;
    }

    public CurveValue getRgbValue() {
        return rgbValue;
    }

    /**
     * Unknown channel numbers fall back to the combined rgb curve, so this never returns a curve
     * from outside the four.
     */
    public CurveValue getValue(int colorType) {
        switch (colorType) {
            case 0:
                return this.rgbValue;
            case 1:
                return this.redValue;
            case 2:
                return this.greenValue;
            case 3:
                return this.blueValue;
            default:
                return this.rgbValue;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(rgbValue, redValue, greenValue, blueValue, colorType, isDefaultValue);
    }

    /**
     * Gives each curve the straight line from (0,0) to (1,1). The no-arg constructor depends on
     * this because a bare CurveValue has null lists.
     */
    public void init() {
        this.rgbValue = new CurveValue();
        this.rgbValue.init();

        this.redValue = new CurveValue();
        this.redValue.init();

        this.greenValue = new CurveValue();
        this.greenValue.init();

        this.blueValue = new CurveValue();
        this.blueValue.init();

        this.colorType = 0;
        this.isDefaultValue = true;
    }

    /**
     * Computed from the four curves; the stored isDefaultValue flag is not consulted here, though
     * equals and hashCode use it.
     */
    public boolean isDefaultValue() {
        return rgbValue.isDefaultValue()
                && redValue.isDefaultValue()
                && greenValue.isDefaultValue()
                && blueValue.isDefaultValue();
    }

    /**
     * Resets the curves and the selected channel but leaves the stored isDefaultValue flag as it
     * is.
     */
    public void reset() {
        rgbValue.reset();
        redValue.reset();
        greenValue.reset();
        blueValue.reset();
        colorType = 0;
    }

    public void setBlueValue(CurveValue blueValue) {
        this.blueValue = blueValue;
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }

    public void setDefaultValue(boolean defaultValue) {
        isDefaultValue = defaultValue;
    }

    public void setGreenValue(CurveValue greenValue) {
        this.greenValue = greenValue;
    }

    public void setRedValue(CurveValue redValue) {
        this.redValue = redValue;
    }

    public void setRgbValue(CurveValue rgbValue) {
        this.rgbValue = rgbValue;
    }
}
