/*
 * Holds the white-balance choice made while editing: either the manual slider (MANUAL with
 * manualIntensity) or one of six preset types, each of which getLutPath maps to a LUT image under
 * LutPathConfig.lutDir. reset and isDefault share the same baseline of MANUAL at 0.5f.
 */
package com.weltetec.ccd.model;

import ce.LutPathConfig;

public class EditWhiteBalanceModel {

    /**
     * Values kept in selectType; setSelectType accepts any int, and values outside these fall to
     * the default branch of getLutPath.
     */
    public static final int MANUAL = 0;
    public static final int PORTRAIT = 1;
    public static final int DAYLIGHT = 2;
    public static final int SHADOW = 3;
    public static final int CLOUDY = 4;
    public static final int FLUORESCENT = 5;
    public static final int INCANDESCENT = 6;

    // 颜色温度滑条选择
    private float manualIntensity = 0.5f;

    private int selectType = MANUAL;

    /**
     * Copies both fields from other, which must be non-null.
     */
    public void copy(EditWhiteBalanceModel other) {
        manualIntensity = other.manualIntensity;
        selectType = other.selectType;
    }

    public String getLutPath() {
        switch (selectType) {
            case PORTRAIT:
                return LutPathConfig.lutDir + "filter_portrait.jpg";
            case DAYLIGHT:
                return LutPathConfig.lutDir + "filter_sunlight.jpg";
            case SHADOW:
                return LutPathConfig.lutDir + "filter_shadow.jpg";
            case CLOUDY:
                return LutPathConfig.lutDir + "filter_cloudy.jpg";
            case FLUORESCENT:
                return LutPathConfig.lutDir + "filter_fluorescent.jpg";
            case INCANDESCENT:
                return LutPathConfig.lutDir + "filter_incandescent.jpg";
            // MANUAL and unknown types both yield the portrait LUT, so callers must check
            // selectType to tell manual mode apart.
            default:
                return LutPathConfig.lutDir + "filter_portrait.jpg";
        }
    }

    public float getManualIntensity() {
        return manualIntensity;
    }

    public int getSelectType() {
        return selectType;
    }

    /**
     * Exact float comparison: true only after reset or an explicit 0.5f, not for a slider value
     * that is merely close to it.
     */
    public boolean isDefault() {
        return selectType == MANUAL && manualIntensity == 0.5f;
    }

    public void reset() {
        manualIntensity = 0.5f;
        selectType = MANUAL;
    }

    public void setManualIntensity(float manualIntensity) {
        this.manualIntensity = manualIntensity;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }
}
