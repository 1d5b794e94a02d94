/*
 * Holds the color-adjustment settings for one render: a map of adjustment values keyed by long
 * ids, a 24-entry HSL array whose neutral value is 0.5, an HSL UI model and curve points. It also
 * holds flags for disabled rendering and for pending HSL or curve changes. The copy constructor
 * and copyValueFrom deep-copy the settings but leave the flags alone, while setCurvePointData and
 * updateHslValues raise their change flag. The comparisons differ in scope: equals also compares
 * the flags, isTheSameValue compares only the map, the HSL array and the UI model, and the other
 * isTheSame methods add curve checks of different strictness.
 */
package com.prilaren.kolorofilter.egl.renderer.args;

import android.graphics.PointF;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.prilaren.kolorofilter.entity.CurvePointsInfo;
import com.prilaren.kolorofilter.entity.CurveValue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class AdjustRenderArgs {
    private boolean disabledRender;
    private boolean disabledPartialAdjustRender; // 是否禁用部分调色
    /**
     * Starts true; in this class only setCurvePointData raises it again, and callers clear it
     * through the setter.
     */
    private boolean curvePointDatChanged = true; // 曲线调整的点位变化
    /**
     * Adjustment value per id; checkValueIsDefault treats a null value as default.
     */
    private Map<Long, Double> adjustValuesMap = new HashMap<>();
    /**
     * Always 24 floats; copies and updates move exactly this many, so source arrays need at least
     * 24 entries.
     */
    private float[] hslValues = new float[24];
    private boolean hslValueChanged = true;
    private HSLUIModel hslUIModel = new HSLUIModel();
    private CurvePointsInfo curvePointData;

    /**
     * Default instance: every HSL slot at the neutral 0.5, an empty adjustment map and an
     * initialized curve.
     */
    public AdjustRenderArgs() {
        Arrays.fill(hslValues, 0.5f);
        curvePointData = new CurvePointsInfo();
        curvePointData.init();
    }

    /**
     * Copies values only. The four flags keep their field defaults, so both disabled flags are
     * false and both change flags are true in the copy. The full length of the source HSL array is
     * copied, which must not exceed 24.
     */
    public AdjustRenderArgs(AdjustRenderArgs args) {
        System.arraycopy(args.getHslValues(), 0, this.hslValues, 0, args.getHslValues().length);
        for (Map.Entry<Long, Double> valueEntry : args.getAdjustValuesMap().entrySet()) {
            this.adjustValuesMap.put(valueEntry.getKey(), valueEntry.getValue());
        }
        if (args.getCurvePointData() != null) {
            curvePointData = new CurvePointsInfo(args.getCurvePointData());
        } else {
            curvePointData = new CurvePointsInfo();
            curvePointData.init();
        }
        hslUIModel.copyValueFrom(args.getHslUIModel());
    }

    /**
     * Returns false at the first key whose non-null value differs from that key's default. The
     * defaults are 0 for ids 15, 7, 36, 4, 12, 16, 26 and 23, 25 for 1201 and 1202, 75 for 25, 70
     * for 27, and 50 for any other id. Null values and an empty map pass: {27: 70.0, 5: 50.0}
     * gives true and {27: 0.0} gives false.
     */
    private boolean checkValueIsDefault(Map<Long, Double> valuesMap) {
        Set<Long> keySet = valuesMap.keySet();
        for (Long key : keySet) {
            Double value = valuesMap.get(key);
            if (key == 15L ||
                    key == 7L ||
                    key == 36L ||
                    key == 4L ||
                    key == 12L ||
                    key == 16L ||
                    key == 26L ||
                    key == 23L) { // 0
                if (value == null || value.doubleValue() == 0) {
                    continue;
                } else {
                    return false;
                }
            } else if (key == 1201L || key == 1202L) { // 25
                if (value == null || value.doubleValue() == 25) {
                    continue;
                } else {
                    return false;
                }
            } else if (key == 25L) { // 75
                if (value == null || value.doubleValue() == 75) {
                    continue;
                } else {
                    return false;
                }
            } else if (key == 27L) { // 70
                if (value == null || value.doubleValue() == 70) {
                    continue;
                } else {
                    return false;
                }
            } else { // 50
                if (value == null || value.doubleValue() == 50) {
                    continue;
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Replaces this instance's values with those of src and keeps the flags unchanged; a null src
     * is ignored. Map entries are copied one by one, so later puts on either map do not affect the
     * other.
     */
    @JsonIgnore
    public void copyValueFrom(AdjustRenderArgs src) {
        if (src == null) {
            return;
        }
        adjustValuesMap.clear();
        for (Map.Entry<Long, Double> valueEntry : src.getAdjustValuesMap().entrySet()) {
            adjustValuesMap.put(valueEntry.getKey(), valueEntry.getValue());
        }
        if (src.getAdjustValuesMap().size() == 0) {
            for (Long key : adjustValuesMap.keySet()) {
                if (key == 15L ||
                        key == 7L ||
                        key == 36L ||
                        key == 4L ||
                        key == 12L ||
                        key == 16L ||
                        key == 26L ||
                        key == 23L) { // 0
                    adjustValuesMap.put(key, 0d);
                } else if (key == 1201L || key == 1202L) { // 25
                    adjustValuesMap.put(key, 25d);
                } else if (key == 27L) {
                    adjustValuesMap.put(key, 0d);
                } else if (key == 25L) { // 75
                    adjustValuesMap.put(key, 75d);
                } else if (key == 24L) {
                    adjustValuesMap.put(key, 0d);
                } else { // 50
                    adjustValuesMap.put(key, 50d);
                }
            }
        }
        // Copies 24 entries, the length of this array, so the array in src must hold at least that
        // many.
        System.arraycopy(src.getHslValues(), 0, this.hslValues, 0, this.hslValues.length);
        // The curve is rebuilt through the CurvePointsInfo copy constructor. A null source curve
        // gives a freshly initialized curve rather than null.
        if (src.getCurvePointData() != null) {
            curvePointData = new CurvePointsInfo(src.getCurvePointData());
        } else {
            curvePointData = new CurvePointsInfo();
            curvePointData.init();
        }
        hslUIModel.copyValueFrom(src.getHslUIModel());
    }

    /**
     * Compares every field including the flags, so two instances with the same settings but
     * different change flags are unequal. Use isTheSameValue for a check of the settings alone.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AdjustRenderArgs that = (AdjustRenderArgs) obj;
        return disabledRender == that.disabledRender
                && disabledPartialAdjustRender == that.disabledPartialAdjustRender
                && curvePointDatChanged == that.curvePointDatChanged
                && hslValueChanged == that.hslValueChanged
                && Objects.equals(curvePointData, that.curvePointData)
                && Objects.equals(adjustValuesMap, that.adjustValuesMap)
                && Arrays.equals(hslValues, that.hslValues)
                && hslUIModel.equals(that.hslUIModel);
    }

    /**
     * Points are compared in order by exact float equality over value1's touch-point and all-point
     * lists. value2 needs at least as many points in each list, and any extra points it has are
     * not checked.
     */
    @JsonIgnore
    public boolean equalsCurveValue(CurveValue value1, CurveValue value2) {
        if (value1 == null && value2 == null) {
            return true;
        } else if (value1 == null || value2 == null) {
            return false;
        } else {
            if (value1.isChanged() != value2.isChanged()) {
                return false;
            }
            for (int i = 0; i < value1.getTouchPoints().size(); i++) {
                PointF p1 = value1.getTouchPoints().get(i);
                PointF p2 = value2.getTouchPoints().get(i);
                if (p1.x != p2.x) {
                    return false;
                }
                if (p1.y != p2.y) {
                    return false;
                }
            }
            for (int i = 0; i < value1.getAllPoints().size(); i++) {
                PointF p1 = value1.getAllPoints().get(i);
                PointF p2 = value2.getAllPoints().get(i);
                if (p1.x != p2.x) {
                    return false;
                }
                if (p1.y != p2.y) {
                    return false;
                }
            }
            return true;
        }
    }

    public Map<Long, Double> getAdjustValuesMap() {
        return adjustValuesMap;
    }

    public CurvePointsInfo getCurvePointData() {
        return curvePointData;
    }

    public HSLUIModel getHslUIModel() {
        return hslUIModel;
    }

    public float[] getHslValues() {
        return hslValues;
    }

    /**
     * hslUIModel is left out, which still gives equal instances equal hashes because equals only
     * adds conditions on it.
     */
    @Override
    public int hashCode() {
        int result = Objects.hash(disabledRender, disabledPartialAdjustRender, curvePointData, curvePointDatChanged, adjustValuesMap, hslValueChanged);
        result = 31 * result + Arrays.hashCode(hslValues);
        return result;
    }

    public boolean isCurvePointDataChanged() {
        return curvePointDatChanged;
    }

    public boolean isDisabledPartialAdjustRender() {
        return disabledPartialAdjustRender;
    }

    public boolean isDisabledRender() {
        return disabledRender;
    }

    /**
     * Each slot may be within 0.001 of 0.5: 0.5005 still counts as default, 0.502 does not. A null
     * array counts as default.
     */
    public boolean isHslDefaultValue() {
        if (hslValues == null) {
            return true;
        }
        for (int i = 0; i < hslValues.length; i++) {
            if (Math.abs(hslValues[i] - 0.5f) > 0.001) {
                return false;
            }
        }
        return true;
    }

    public boolean isHslValueChanged() {
        return hslValueChanged;
    }

    /**
     * Checks only hue, saturation and lightness of the default and picked colors, so changed range
     * or offset values still count as default here. isNewHSLInitialValue leaves that test to
     * HSLUIModel.isDefaultValue instead.
     */
    @JsonIgnore
    public boolean isNewHSLDefaultValue() {
        for (HSLSingleColorItemModel collection : hslUIModel.defaultColors.values()) {
            if (!collection.isDefaultValue()) {
                return false;
            }
        }
        for (HSLSingleColorItemModel pickColor : hslUIModel.pickColors) {
            if (!pickColor.isDefaultValue()) {
                return false;
            }
        }
        return true;
    }

    public boolean isNewHSLInitialValue() {
        if (hslUIModel == null) {
            return true;
        }
        return hslUIModel.isDefaultValue();
    }

    /**
     * Value equality plus curve equality through CurvePointsInfo.equals. When this curve is null
     * the result is false, even if the other curve is null too.
     */
    @JsonIgnore
    public boolean isTheSameAsAno(AdjustRenderArgs other) {
        if (!isTheSameValue(other)) {
            return false;
        }
        if (curvePointData != null) {
            return Objects.equals(curvePointData, other.getCurvePointData());
        }
        return false;
    }

    /**
     * Equal sizes plus every key of the other map matching its entry here means both maps hold the
     * same keys. Values are compared with Double.equals, so 0.0 and -0.0 differ. A null hslUIModel
     * here skips the UI model check.
     */
    @JsonIgnore
    public boolean isTheSameValue(AdjustRenderArgs other) {
        Map<Long, Double> otherValues = other.getAdjustValuesMap();
        if (otherValues.size() != adjustValuesMap.size()) {
            return false;
        }
        for (Map.Entry<Long, Double> entry : otherValues.entrySet()) {
            if (!entry.getValue().equals(adjustValuesMap.get(entry.getKey()))) {
                return false;
            }
        }
        if (!Arrays.equals(hslValues, other.getHslValues())) {
            return false;
        }
        return hslUIModel == null || hslUIModel.isTheSameValue(other.getHslUIModel());
    }

    /**
     * With a null curve here, the other curve may be null or default. Otherwise the other curve
     * must be non-null, and its color type and its RGB, red, green and blue curves are compared
     * through equalsCurveValue.
     */
    @JsonIgnore
    public boolean isTheSameValueToRender(AdjustRenderArgs other) {
        if (!isTheSameValue(other)) {
            return false;
        }
        if (curvePointData == null) {
            return other.curvePointData == null || other.curvePointData.isDefaultValue();
        }
        return curvePointData.getColorType() == other.getCurvePointData().getColorType()
                && equalsCurveValue(curvePointData.getRgbValue(), other.getCurvePointData().getRgbValue())
                && equalsCurveValue(curvePointData.getRedValue(), other.getCurvePointData().getRedValue())
                && equalsCurveValue(curvePointData.getGreenValue(), other.getCurvePointData().getGreenValue())
                && equalsCurveValue(curvePointData.getBlueValue(), other.getCurvePointData().getBlueValue());
    }

    /**
     * Resets only the UI model; the 24-float array and hslValueChanged are untouched, just as
     * resetHslValues touches only the array.
     */
    public void resetHSLValuesToDefaultValue() {
        hslUIModel.reset();
    }

    public void resetHslValues() {
        Arrays.fill(hslValues, 0.5f);
    }

    public void setCurvePointDataChanged(boolean curvePointDatChanged) {
        this.curvePointDatChanged = curvePointDatChanged;
    }

    /**
     * Stores the given object itself, not a copy, and marks the curve as changed.
     */
    public void setCurvePointData(CurvePointsInfo curvePointData) {
        this.curvePointData = curvePointData;
        this.curvePointDatChanged = true;
    }

    public void setDisabledPartialAdjustRender(boolean disabledPartialAdjustRender) {
        this.disabledPartialAdjustRender = disabledPartialAdjustRender;
    }

    public void setDisabledRender(boolean disabledRender) {
        this.disabledRender = disabledRender;
    }

    public void setHslValueChanged(boolean hslValueChanged) {
        this.hslValueChanged = hslValueChanged;
    }

    /**
     * Copies exactly 24 values from otherHsl, which needs at least that many, and marks the HSL
     * values as changed.
     */
    public void updateHslValues(float[] otherHsl) {
        System.arraycopy(otherHsl, 0, hslValues, 0, hslValues.length);
        hslValueChanged = true;
    }
}
