/*
 * Holds the five glow-effect parameters as a mutable value object: strength, a packed color int,
 * scattering, and minimum and maximum thresholds. Values arrive through the setters, through a
 * copy of another instance (copy constructor or copyValueFrom), or from a preset bean whose color
 * string is parsed into an int. isTheSameAsAno compares two instances, with a tolerance for the
 * floats and exact equality for the color. No method checks or clamps ranges.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens;

import android.graphics.Color;
import android.util.Log;

import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.bean.LensParamsPresetValueBean;

import app.util3.MathUtils;

public class MNGlowEffectModel {

    private static final String TAG = "MNGlowEffectModel";

    /**
     * 强度
     * def 0
     */
    private float strength;

    /**
     * Packed color int as returned by Color.parseColor; it stays 0 until a setter, a copy or a
     * preset assigns it.
     */
    private int color;

    /**
     * 散射
     * def 0
     */
    private float scattering;

    /**
     * 最小阈值
     * def 0
     */
    private float thresholdMin;

    /**
     * 最大阈值
     * def 0
     */
    private float thresholdMax;

    /**
     * Every field keeps the Java default of zero.
     */
    public MNGlowEffectModel() {
    }

    /**
     * anoModel must not be null; all five fields are copied, so the two instances are independent
     * afterwards.
     */
    public MNGlowEffectModel(MNGlowEffectModel anoModel) {
        this.strength = anoModel.strength;
        this.color = anoModel.color;
        this.scattering = anoModel.scattering;
        this.thresholdMin = anoModel.thresholdMin;
        this.thresholdMax = anoModel.thresholdMax;
    }

    public void copyValueFrom(MNGlowEffectModel mnGlowEffectModel) {
        strength = mnGlowEffectModel.strength;
        color = mnGlowEffectModel.color;
        scattering = mnGlowEffectModel.scattering;
        thresholdMin = mnGlowEffectModel.thresholdMin;
        thresholdMax = mnGlowEffectModel.thresholdMax;
    }

    /**
     * Fields are assigned in order, so a color that fails to parse does not stop the fields after
     * it from being copied.
     */
    public void copyValueFromPresetBean(LensParamsPresetValueBean lensParamsPresetValueBean) {
        strength = lensParamsPresetValueBean.mnGlowEffectStrength;
        // Color.parseColor throws on a string it cannot parse, including null; the exception is
        // only logged and color keeps its previous value.
        try {
            color = Color.parseColor(lensParamsPresetValueBean.mnGlowEffectColor);
        } catch (Exception e) {
            Log.d(TAG, "copyValueFromPresetBean: ", e);
        }
        scattering = lensParamsPresetValueBean.mnGlowEffectScattering;
        thresholdMin = lensParamsPresetValueBean.mnGlowEffectThresholdMin;
        thresholdMax = lensParamsPresetValueBean.mnGlowEffectThresholdMax;
    }

    public int getColor() {
        return color;
    }

    public float getScattering() {
        return scattering;
    }

    public float getStrength() {
        return strength;
    }

    public float getThresholdMax() {
        return thresholdMax;
    }

    public float getThresholdMin() {
        return thresholdMin;
    }

    /**
     * anoModel must not be null. The checks return at the first mismatch, and the floats pass if
     * MathUtils.FloatCompare.isNearlyEqual accepts them.
     */
    public boolean isTheSameAsAno(MNGlowEffectModel anoModel) {
        if (!MathUtils.FloatCompare.isNearlyEqual(this.strength, anoModel.strength)) {
            return false;
        }
        if (this.color != anoModel.color) {
            return false;
        }
        if (!MathUtils.FloatCompare.isNearlyEqual(this.scattering, anoModel.scattering)) {
            return false;
        }
        if (!MathUtils.FloatCompare.isNearlyEqual(this.thresholdMin, anoModel.thresholdMin)) {
            return false;
        }
        return MathUtils.FloatCompare.isNearlyEqual(this.thresholdMax, anoModel.thresholdMax);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setScattering(float scattering) {
        this.scattering = scattering;
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }

    public void setThresholdMax(float thresholdMax) {
        this.thresholdMax = thresholdMax;
    }

    public void setThresholdMin(float thresholdMin) {
        this.thresholdMin = thresholdMin;
    }
}
