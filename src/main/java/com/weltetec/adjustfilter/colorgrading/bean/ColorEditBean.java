/*
 * Holds one set of colour grading settings: twelve grading values, shadow, middle, highlight and
 * global luminance, blend, balance, and eight select points. New objects and resetColorGrading
 * start from the same defaults: grading values of 1, the four luminances and blend at 0.5, and
 * balance at 0.25. The copy constructor and copyValueFrom copy array contents, while clone shares
 * the arrays. isTheSameAsAno compares the settings but leaves the select points out.
 */
package com.weltetec.adjustfilter.colorgrading.bean;

import java.util.Arrays;

public class ColorEditBean implements Cloneable{
    public static final int MIN_INTENSITY = 0;
    public static final int MAX_INTENSITY = 100;

    private float[] colorGradingValue;//12个数值
    private float shadowLum;
    private float middleLum;
    private float highlightLum;
    private float globalLum;
    private float blend;
    private float balance;
    private float[] colorSelectPoints;//8个数值

    public ColorEditBean() {
        colorGradingValue = new float[12];
        colorSelectPoints = new float[8];
        Arrays.fill(colorGradingValue, 1f);
        shadowLum = 0.5f;
        middleLum = 0.5f;
        highlightLum = 0.5f;
        globalLum = 0.5f;
        blend = 0.5f;
        balance = 0.25f;
    }

    /**
     * Makes fresh arrays of 12 and 8 and copies from's contents into them, so later edits to
     * either object's arrays stay apart. A source array set through a setter to more than 12 or 8
     * elements makes arraycopy throw IndexOutOfBoundsException.
     */
    public ColorEditBean(ColorEditBean from) {
        colorGradingValue = new float[12];
        colorSelectPoints = new float[8];

        System.arraycopy(from.getColorGradingValue(), 0, colorGradingValue, 0, from.getColorGradingValue().length);
        shadowLum = from.shadowLum;
        middleLum = from.middleLum;
        highlightLum = from.highlightLum;
        globalLum = from.globalLum;
        blend = from.blend;
        balance = from.balance;
        System.arraycopy(from.getColorSelectPoints(), 0, colorSelectPoints, 0, from.getColorSelectPoints().length);
    }

    /**
     * Object.clone copies fields shallowly, so the clone and this object hold the same two arrays,
     * and an edit to one's grading values shows in the other. Null is returned only if super.clone
     * throws, which implementing Cloneable rules out.
     */
    @Override
    public ColorEditBean clone() {
        ColorEditBean colorEditBean = null;
        try {
            colorEditBean = (ColorEditBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return colorEditBean;
    }

    /**
     * Writes into this object's existing arrays rather than replacing them, so arrays handed out
     * earlier by the getters see the new values.
     */
    public void copyValueFrom(ColorEditBean from) {
        System.arraycopy(from.getColorGradingValue(), 0, colorGradingValue, 0, from.getColorGradingValue().length);
        shadowLum = from.shadowLum;
        middleLum = from.middleLum;
        highlightLum = from.highlightLum;
        globalLum = from.globalLum;
        blend = from.blend;
        balance = from.balance;
        System.arraycopy(from.getColorSelectPoints(), 0, colorSelectPoints, 0, from.getColorSelectPoints().length);
    }

    public float getBalance() {
        return balance;
    }

    public float getBlend() {
        return blend;
    }

    /**
     * Returns the live array, so writes through it change this bean directly.
     */
    public float[] getColorGradingValue() {
        return colorGradingValue;
    }

    public float[] getColorSelectPoints() {
        return colorSelectPoints;
    }

    public float getGlobalLum() {
        return globalLum;
    }

    public float getHighlightLum() {
        return highlightLum;
    }

    public float getMiddleLum() {
        return middleLum;
    }

    public float getShadowLum() {
        return shadowLum;
    }

    /**
     * Scalars are compared with ==, so a NaN field never matches and 0.0 matches -0.0, while
     * Arrays.equals treats NaN as equal and 0.0 as different from -0.0. colorSelectPoints is not
     * compared, so two beans that differ only in select points count as the same.
     */
    public boolean isTheSameAsAno(ColorEditBean ano){
        if (ano == null){
            return false;
        }

        return shadowLum == ano.shadowLum
                && middleLum == ano.middleLum
                && highlightLum == ano.highlightLum
                && globalLum == ano.globalLum
                && blend == ano.blend
                && balance == ano.balance
                && Arrays.equals(colorGradingValue, ano.colorGradingValue);
    }

    /**
     * Assigns a new grading array instead of filling the old one, so references taken earlier keep
     * the old values. colorSelectPoints is left untouched.
     */
    public void resetColorGrading() {
        colorGradingValue = new float[12];
        Arrays.fill(colorGradingValue, 1f);
        shadowLum = 0.5f;
        middleLum = 0.5f;
        highlightLum = 0.5f;
        globalLum = 0.5f;
        blend = 0.5f;
        balance = 0.25f;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public void setBlend(float blend) {
        this.blend = blend;
    }

    /**
     * Stores the caller's array itself without checking its length, and the copy methods later
     * copy whatever length it has.
     */
    public void setColorGradingValue(float[] colorGradingValue) {
        this.colorGradingValue = colorGradingValue;
    }

    public void setColorSelectPoints(float[] colorSelectPoints) {
        this.colorSelectPoints = colorSelectPoints;
    }

    public void setGlobalLum(float globalLum) {
        this.globalLum = globalLum;
    }

    public void setHighlightLum(float highlightLum) {
        this.highlightLum = highlightLum;
    }

    public void setMiddleLum(float middleLum) {
        this.middleLum = middleLum;
    }

    public void setShadowLum(float shadowLum) {
        this.shadowLum = shadowLum;
    }
}
