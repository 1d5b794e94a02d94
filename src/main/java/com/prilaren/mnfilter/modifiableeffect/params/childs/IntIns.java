/*
 * An integer parameter with a default, bounds and a step that starts at 1. It stores its value as
 * an int in a ParamSet, matches the default only on exact equality, and interpolates between two
 * sets with ParamSet.lerpInt.
 */
package com.prilaren.mnfilter.modifiableeffect.params.childs;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.prilaren.mnfilter.modifiableeffect.params.FxParamIns;
import com.prilaren.mnfilter.modifiableeffect.params.transform.ITransform;

import fx.params.ParamSet;

public class IntIns extends FxParamIns {

    public int defaultValue;
    public int maxValue;
    public int minValue;
    public int interval = 1;

    public IntIns() {
    }

    // 拷贝构造
    public IntIns(IntIns paramIns) {
        super(paramIns);
        this.defaultValue = paramIns.defaultValue;
        this.maxValue = paramIns.maxValue;
        this.minValue = paramIns.minValue;
        this.interval = paramIns.interval;
    }

    public FxParamIns clone_() {
        return new IntIns(this);
    }

    public ITransform<Integer> getUITransformer() {
        return super.getUITransformer();
    }

    @JsonIgnore
    public int getVType() {
        // This is the same number the base class returns, and it also matches ValueType.INTEGER.
        return 0;
    }

    public int getDefaultValue() {
        return defaultValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getInterval() {
        return interval;
    }

    public void setDefaultValue(int defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public boolean equalDefault(ParamSet paramSet) {
        if (!paramSet.contains(paramName)) {
            // An absent key counts as the default, so equalDefault is true for an empty ParamSet.
            return true;
        }
        // With defaultValue 10, a stored 10 gives true and 11 gives false; unlike FloatIns, there
        // is no tolerance.
        return paramSet.getInt(paramName) == defaultValue;
    }

    public void addDefault(ParamSet paramSet) {
        // Overwrites any earlier value under paramName.
        paramSet.putInt(paramName, defaultValue);
    }

    @Override
    public void interpolateValue(ParamSet result, ParamSet paramSet1, ParamSet paramSet2, float ratio) {
        // Only paramSet1 is checked for the key; if the key is missing, result is not touched.
        if (paramSet1.contains(paramName)) {
            int int1 = paramSet1.getInt(paramName);
            int int2 = paramSet2.getInt(paramName);
            result.putInt(paramName, ParamSet.lerpInt(int1, int2, ratio));
        }
    }
}
