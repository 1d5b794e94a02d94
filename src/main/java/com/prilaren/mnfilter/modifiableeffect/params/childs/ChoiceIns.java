/*
 * An integer parameter picked from a list of options, with a default and bounds plus per-key lists
 * of extra names. It compares and writes its value as an int in a ParamSet. During interpolation
 * it ignores ratio and never blends the two values.
 */
package com.prilaren.mnfilter.modifiableeffect.params.childs;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.prilaren.mnfilter.modifiableeffect.params.FxParamIns;
import com.prilaren.mnfilter.modifiableeffect.params.transform.ITransform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fx.params.ParamSet;

public class ChoiceIns extends FxParamIns {

    public int defaultValue;
    public int maxValue;
    public int minValue;

    public Map<String, List<String>> extendName = new HashMap<>();
    public List<Integer> values = new ArrayList<>();

    public ChoiceIns() {
    }

    // 拷贝构造
    public ChoiceIns(ChoiceIns paramIns) {
        super(paramIns);
        this.defaultValue = paramIns.defaultValue;
        this.maxValue = paramIns.maxValue;
        this.minValue = paramIns.minValue;

        // The new map holds the same inner List objects as the source, so editing a name list
        // through one instance is seen by the other; values, by contrast, gets its own list.
        this.extendName = new HashMap<>(paramIns.extendName);
        this.values = new ArrayList<>(paramIns.values);
    }

    public FxParamIns clone_() {
        return new ChoiceIns(this);
    }

    public ITransform<Integer> getUITransformer() {
        return super.getUITransformer();
    }

    @JsonIgnore
    public int getVType() {
        return 1;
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

    public Map<String, List<String>> getExtendName() {
        return extendName;
    }

    public List<Integer> getValues() {
        return values;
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

    public void setExtendName(Map<String, List<String>> extendName) {
        this.extendName = extendName;
    }

    public void setValues(List<Integer> values) {
        this.values = values;
    }

    public boolean equalDefault(ParamSet paramSet) {
        // A missing key counts as matching the default, so an empty ParamSet passes.
        if (!paramSet.contains(paramName)) {
            return true;
        }

        // The comparison is an exact int match: with defaultValue 2, a stored 2 matches and a
        // stored 3 does not.
        return paramSet.getInt(paramName) == defaultValue;
    }

    public void addDefault(ParamSet paramSet) {
        // Overwrites any value already stored under paramName.
        paramSet.putInt(paramName, defaultValue);
    }

    @Override
    public void interpolateValue(ParamSet result, ParamSet paramSet1, ParamSet paramSet2, float ratio) {
        // When the key is absent from paramSet1, result is left as it was.
        if (paramSet1.contains(paramName)) {
            int int1 = paramSet1.getInt(paramName);
            paramSet2.getInt(paramName);
            // 选项值不插值，直接取起始值
            result.putInt(paramName, int1);
        }
    }
}
