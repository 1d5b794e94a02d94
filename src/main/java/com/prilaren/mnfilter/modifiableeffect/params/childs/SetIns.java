/*
 * A composite parameter that holds child parameters. It forwards the default check, the default
 * writing and the interpolation to each child in list order, all against the same ParamSets. It
 * stores no value of its own in a ParamSet.
 */
package com.prilaren.mnfilter.modifiableeffect.params.childs;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.prilaren.mnfilter.modifiableeffect.params.FxParamIns;

import java.util.ArrayList;
import java.util.List;

import fx.params.ParamSet;

public class SetIns extends FxParamIns {

    public int defaultOption = 0;
    public List<FxParamIns> children = new ArrayList<>();

    public SetIns() {
    }

    // 拷贝构造
    public SetIns(SetIns paramIns) {
        super(paramIns);
        this.defaultOption = paramIns.defaultOption;
        this.children = new ArrayList<>();
        for (FxParamIns child : paramIns.children) {
            // clone_ dispatches on each child's type, so nested SetIns children are copied
            // recursively.
            this.children.add(child.clone_());
        }
    }

    public FxParamIns clone_() {
        return new SetIns(this);
    }

    @JsonIgnore
    public int getVType() {
        return 5;
    }

    public int getDefaultOption() {
        return defaultOption;
    }

    public List<FxParamIns> getChildren() {
        return children;
    }

    public void setDefaultOption(int defaultOption) {
        this.defaultOption = defaultOption;
    }

    public void setChildren(List<FxParamIns> children) {
        this.children = children;
    }

    public boolean equalDefault(ParamSet paramSet) {
        // Stops at the first child that differs; with no children, the result is true.
        for (FxParamIns child : children) {
            if (!child.equalDefault(paramSet)) {
                return false;
            }
        }
        return true;
    }

    public void addDefault(ParamSet paramSet) {
        for (FxParamIns child : children) {
            child.addDefault(paramSet);
        }
    }

    @Override
    public void interpolateValue(ParamSet result, ParamSet paramSet1, ParamSet paramSet2, float ratio) {
        for (FxParamIns child : children) {
            // Each child decides for itself whether to write into result, based on whether its key
            // is present in paramSet1.
            child.interpolateValue(result, paramSet1, paramSet2, ratio);
        }
    }
}
