/*
 * Holds one HSL color entry: its key and color, its hue, saturation and lightness adjustments, and
 * range and offset. Range and offset are stored as 0-to-1 positions between the per-key limits in
 * HslColorRangeTable.colorRanges. The constructor and reset set those positions from the table's
 * starting values, and valueRange and valueOffset map them back to real values with the same
 * limits. Every table lookup needs colorKey to be present in colorRanges.
 */
package com.prilaren.kolorofilter.egl.renderer.args;

import app.util3.MathUtils;

import hsl.HslColorRangeTable;

public class HSLSingleColorItemModel {
    public String colorKey;
    public int color;
    public float hue;
    public float saturation;
    public float lightness;

    /**
     * Fractions along the min-to-max limits, not raw values; valueRange and valueOffset convert
     * them back.
     */
    public float range;
    public float offset;

    /**
     * Leaves colorKey null, so reset, valueRange and valueOffset need a key set first, for example
     * through setValues.
     */
    public HSLSingleColorItemModel() {
    }

    public HSLSingleColorItemModel(String colorKey,
                                   int color,
                                   float hue,
                                   float saturation,
                                   float lightness) {
        this.colorKey = colorKey;
        this.color = color;
        this.hue = hue;
        this.saturation = saturation;
        this.lightness = lightness;

        // The starting positions come from the table's rangeValue and offsetValue.
        range = normalRange();
        offset = normalOffset();
    }

    /**
     * Position of the color's offset value between its min and max.
     */
    private float normalOffset() {
        float maxValue = HslColorRangeTable.colorRanges.get(colorKey).offsetMax;
        float minValue = HslColorRangeTable.colorRanges.get(colorKey).offsetMin;
        float value = HslColorRangeTable.colorRanges.get(colorKey).offsetValue;
        // For offsetMin -30, offsetMax 30 and offsetValue 15 this gives 45 / 60 = 0.75. Equal min
        // and max make the float division give NaN or infinity.
        float a = (value - minValue) / (maxValue - minValue);
        return a;
    }

    /**
     * Position of the color's range value between its min and max.
     */
    private float normalRange() {
        float maxValue = HslColorRangeTable.colorRanges.get(colorKey).rangeMax;
        float minValue = HslColorRangeTable.colorRanges.get(colorKey).rangeMin;
        float value = HslColorRangeTable.colorRanges.get(colorKey).rangeValue;
        // Same mapping as normalOffset, applied to the range limits.
        float a = (value - minValue) / (maxValue - minValue);
        return a;
    }

    /**
     * The constructor recomputes range and offset from the table, so they are overwritten
     * afterwards to keep the current positions.
     */
    public HSLSingleColorItemModel copy() {
        HSLSingleColorItemModel model = new HSLSingleColorItemModel(colorKey, color, hue, saturation, lightness);
        model.range = range;
        model.offset = offset;
        return model;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality delegates to isTheSameValues, which compares floats through
        // MathUtils.FloatCompare.
        if (!(obj instanceof HSLSingleColorItemModel)) {
            return false;
        }
        return isTheSameValues(((HSLSingleColorItemModel) obj));
    }

    /**
     * Only hue, saturation and lightness are checked; range and offset may differ from their
     * starting positions.
     */
    public boolean isDefaultValue() {
        return MathUtils.FloatCompare.isEqual(hue, 0)
                && MathUtils.FloatCompare.isEqual(saturation, 0)
                && MathUtils.FloatCompare.isEqual(lightness, 0);
    }

    public boolean isTheSameValues(HSLSingleColorItemModel other) {
        if (other == null) {
            return false;
        }
        // colorKey must be non-null here. Every float field, range and offset included, goes
        // through MathUtils.FloatCompare.isEqual rather than ==.
        return colorKey.equals(other.colorKey)
                && this.color == other.color
                && MathUtils.FloatCompare.isEqual(hue, other.hue)
                && MathUtils.FloatCompare.isEqual(saturation, other.saturation)
                && MathUtils.FloatCompare.isEqual(lightness, other.lightness)
                && MathUtils.FloatCompare.isEqual(range, other.range)
                && MathUtils.FloatCompare.isEqual(offset, other.offset);
    }

    /**
     * Zeroes the three adjustments and recomputes range and offset from the table, matching a
     * newly constructed entry with the same key.
     */
    public void reset() {
        hue = 0;
        saturation = 0;
        lightness = 0;

        range = normalRange();
        offset = normalOffset();
    }

    public void setValues(HSLSingleColorItemModel right) {
        this.colorKey = right.colorKey;
        this.color = right.color;
        this.hue = right.hue;
        this.saturation = right.saturation;
        this.lightness = right.lightness;
        this.range = right.range;
        this.offset = right.offset;
    }

    public float valueOffset() {
        float maxValue = HslColorRangeTable.colorRanges.get(colorKey).offsetMax;
        float minValue = HslColorRangeTable.colorRanges.get(colorKey).offsetMin;

        // Inverse of normalOffset: with offsetMin -30, offsetMax 30 and offset 0.75, 60 × 0.75 −
        // 30 = 15.
        float a = (maxValue - minValue) * offset + minValue;
        return a;
    }

    public float valueRange() {
        float maxValue = HslColorRangeTable.colorRanges.get(colorKey).rangeMax;
        float minValue = HslColorRangeTable.colorRanges.get(colorKey).rangeMin;
        // Same linear mapping for the range limits: range 0 gives rangeMin and 1 gives rangeMax.
        float a = (maxValue - minValue) * range + minValue;
        return a;
    }
}
