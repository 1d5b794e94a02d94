/*
 * Holds one white-balance setting: its type, the AWB control value, a pribeNo string, a
 * temperature strength and an indicator value within 2000 to 10000. The copy constructor and
 * copyValue transfer only these five values and leave the @JsonIgnore view resource ids untouched,
 * while getRenderTemperature normalizes the indicator for rendering.
 */
package com.weltetec.ccd.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class WhiteBalanceModel {

    private static final String TAG = "WhiteBalanceModel";

    public static final int WHITE_BALANCE_CAL_MIN = 2000;
    public static final int WHITE_BALANCE_CAL_MAX = 6500;

    /**
     * Range of whiteBalanceIndicatorValue; getRenderTemperature maps it onto 0 to 1.
     */
    public static final int WHITE_BALANCE_MIN = 2000;
    public static final int WHITE_BALANCE_MAX = 10000;

    public int whiteBalanceType;

    public int controlAWBMode;// 白平衡控制值

    public String pribeNo; // lut名字

    public float tempIntensity; //temp强度

    public int whiteBalanceIndicatorValue;// 白平衡指示器临时值 范围为2000 - 10000

    @JsonIgnore
    public int ivTipResId;

    @JsonIgnore
    @Deprecated
    public int ivTagResId;

    @JsonIgnore
    public int typeBtnViewId;//寻找这个类型的View

    @JsonIgnore
    public int tvTipResId;

    public WhiteBalanceModel() {
    }

    /**
     * oldModel must be non-null; the view resource ids start at 0 in the copy.
     */
    public WhiteBalanceModel(WhiteBalanceModel oldModel) {
        this.whiteBalanceType = oldModel.whiteBalanceType;
        this.controlAWBMode = oldModel.controlAWBMode;
        this.pribeNo = oldModel.pribeNo;
        this.tempIntensity = oldModel.tempIntensity;
        this.whiteBalanceIndicatorValue = oldModel.whiteBalanceIndicatorValue;
    }

    public WhiteBalanceModel(int whiteBalanceType,
                             int controlAWBMode, String pribeNo,
                             float tempIntensity, int whiteBalanceIndicatorValue) {
        this.whiteBalanceType = whiteBalanceType;
        this.controlAWBMode = controlAWBMode;
        this.pribeNo = pribeNo;
        this.tempIntensity = tempIntensity;
        this.whiteBalanceIndicatorValue = whiteBalanceIndicatorValue;
    }

    /**
     * Overwrites the five persisted values in place; oldModel must be non-null.
     */
    public void copyValue(WhiteBalanceModel oldModel) {
        this.whiteBalanceType = oldModel.whiteBalanceType;
        this.controlAWBMode = oldModel.controlAWBMode;
        this.pribeNo = oldModel.pribeNo;
        this.tempIntensity = oldModel.tempIntensity;
        this.whiteBalanceIndicatorValue = oldModel.whiteBalanceIndicatorValue;
    }

    public int getIvTagResId() {
        return ivTipResId;
    }

    public float getRenderTemperature() {
        // For example, 6000 gives (6000 - 2000) / 8000 = 0.5, 2000 gives 0 and 10000 gives 1;
        // values outside the range are not clamped.
        return (whiteBalanceIndicatorValue - WHITE_BALANCE_MIN) * 1.0f / (WHITE_BALANCE_MAX - WHITE_BALANCE_MIN);
    }
}
