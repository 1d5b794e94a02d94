/*
 * A vector parameter holding its default, minimum and maximum as float lists, plus a step. It
 * reads and writes its value as a float list in a ParamSet and matches the default component by
 * component within 0.01. It interpolates each component with ParamSet.lerpFloat.
 */
package com.prilaren.mnfilter.modifiableeffect.params.childs;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.prilaren.mnfilter.modifiableeffect.params.FxParamIns;

import java.util.ArrayList;
import java.util.List;

import fx.params.ParamSet;

public class VectorIns extends FxParamIns {

    // 各分量的名称
    public static final String[] D_N = new String[]{"X", "Y", "Z"};

    public List<Float> defaultVec = new ArrayList<>();
    public List<Float> maxVec = new ArrayList<>();
    public List<Float> minVec = new ArrayList<>();
    public float interval = 0.01f;

    public VectorIns() {
    }

    // 拷贝构造
    public VectorIns(VectorIns paramIns) {
        super(paramIns);
        this.defaultVec = new ArrayList<>(paramIns.defaultVec);
        this.maxVec = new ArrayList<>(paramIns.maxVec);
        this.minVec = new ArrayList<>(paramIns.minVec);
        this.interval = paramIns.interval;
    }

    public FxParamIns clone_() {
        return new VectorIns(this);
    }

    @JsonIgnore
    public int getVType() {
        return 3;
    }

    public List<Float> getDefaultVec() {
        return defaultVec;
    }

    public List<Float> getMaxVec() {
        return maxVec;
    }

    public List<Float> getMinVec() {
        return minVec;
    }

    public void setDefaultVec(List<Float> defaultVec) {
        this.defaultVec = defaultVec;
    }

    public void setMaxVec(List<Float> maxVec) {
        this.maxVec = maxVec;
    }

    public void setMinVec(List<Float> minVec) {
        this.minVec = minVec;
    }

    public float getInterval() {
        return interval;
    }

    public void setInterval(float interval) {
        this.interval = interval;
    }

    public boolean equalDefault(ParamSet paramSet) {
        if (!paramSet.contains(paramName)) {
            return true;
        }
        // The size must match exactly: with defaultVec [0, 1], a stored [0, 1, 0] fails before any
        // component is compared.
        ArrayList<Float> valueList = paramSet.getFloatList(paramName);
        if (valueList.size() != defaultVec.size()) {    // 长度不符合
            return false;
        }

        for (int i = 0; i < valueList.size(); i++) {
            // Unlike FloatIns, this uses greater-than, so a difference equal to 0.01 passes here
            // but fails there. For example, with a default of [0, 1], a stored [0.005, 1] matches.
            if (Math.abs(valueList.get(i) - defaultVec.get(i)) > 0.01f) {
                return false;
            }
        }
        return true;
    }

    public void addDefault(ParamSet paramSet) {
        // A new list is passed, so defaultVec itself is never handed to the ParamSet.
        paramSet.putFloatList(paramName, new ArrayList<>(defaultVec));
    }

    @Override
    public void interpolateValue(ParamSet result, ParamSet paramSet1, ParamSet paramSet2, float ratio) {
        if (paramSet1.contains(paramName)) {
            ArrayList<Float> floatList1 = paramSet1.getFloatList(paramName);
            ArrayList<Float> floatList2 = paramSet2.getFloatList(paramName);
            // The length comes from the start list. If paramSet2's list is shorter, get(i) throws
            // IndexOutOfBoundsException; if it is longer, the extra end components are ignored.
            int count = floatList1.size();
            ArrayList<Float> floatList = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                floatList.add(ParamSet.lerpFloat(floatList1.get(i), floatList2.get(i), ratio));
            }

            // result is left alone when paramSet1 lacks the key.
            result.putFloatList(paramName, floatList);
        }
    }
}
