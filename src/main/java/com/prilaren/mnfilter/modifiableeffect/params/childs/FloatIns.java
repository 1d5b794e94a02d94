/*
 * A float parameter with a default, bounds and a step interval. It stores its value as a float in
 * a ParamSet, treats values within 0.01 of the default as unchanged, and interpolates between two
 * sets with ParamSet.lerpFloat.
 */
package com.prilaren.mnfilter.modifiableeffect.params.childs;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.prilaren.mnfilter.modifiableeffect.params.FxParamIns;
import com.prilaren.mnfilter.modifiableeffect.params.transform.ITransform;

import fx.params.ParamSet;

public class FloatIns extends FxParamIns {

    public float defaultValue;
    public float maxValue;
    public float minValue;
    /**
     * Starts at 0.01 and keeps that value unless it is set.
     */
    public float interval = 0.01f;

    public FloatIns() {
    }

    // 拷贝构造
    public FloatIns(FloatIns paramIns) {
        super(paramIns);
        this.defaultValue = paramIns.defaultValue;
        this.maxValue = paramIns.maxValue;
        this.minValue = paramIns.minValue;
        this.interval = paramIns.interval;
    }

    public FxParamIns clone_() {
        return new FloatIns(this);
    }

    public ITransform<Float> getUITransformer() {
        return super.getUITransformer();
    }

    @JsonIgnore
    public int getVType() {
        return 2;
    }

    public float getDefaultValue() {
        return defaultValue;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public float getMinValue() {
        return minValue;
    }

    public float getInterval() {
        return interval;
    }

    public void setDefaultValue(float defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }

    public void setInterval(float interval) {
        this.interval = interval;
    }

    public boolean equalDefault(ParamSet paramSet) {
        if (!paramSet.contains(paramName)) {
            return true;
        }
        // The tolerance check is strict. With a default of 0.5, a stored 0.505 differs by 0.005
        // and matches, while 0.52 differs by 0.02 and does not; any difference of 0.01 or more
        // fails.
        return Math.abs(paramSet.getFloat(paramName) - defaultValue) < 0.01f;
    }

    public void addDefault(ParamSet paramSet) {
        // Replaces any value already stored under paramName.
        paramSet.putFloat(paramName, defaultValue);
    }

    @Override
    public void interpolateValue(ParamSet result, ParamSet paramSet1, ParamSet paramSet2, float ratio) {
        // Only paramSet1 is checked for the key, and paramSet2 is read without a check. result
        // stays unchanged when paramSet1 lacks the key.
        if (paramSet1.contains(paramName)) {
            float float1 = paramSet1.getFloat(paramName);
            float float2 = paramSet2.getFloat(paramName);
            result.putFloat(paramName, ParamSet.lerpFloat(float1, float2, ratio));
        }
    }
}
