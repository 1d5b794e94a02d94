/*
 * A color parameter whose default is kept as a hex string and is turned into a packed color int
 * each time it is compared or written. Values in a ParamSet are stored as ints and blended with
 * ParamSet.interpolateColor.
 */
package com.prilaren.mnfilter.modifiableeffect.params.childs;

import android.graphics.Color;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.prilaren.mnfilter.modifiableeffect.params.FxParamIns;
import com.prilaren.mnfilter.modifiableeffect.params.transform.ITransform;

import fx.params.ParamSet;

public class ColorIns extends FxParamIns {

    /**
     * The default is white; the string must be in a form Color.parseColor accepts.
     */
    public String colorHex = "#ffffff";

    public ColorIns() {
    }

    // 拷贝构造
    public ColorIns(ColorIns paramIns) {
        super(paramIns);
        this.colorHex = paramIns.colorHex;
    }

    public FxParamIns clone_() {
        return new ColorIns(this);
    }

    public ITransform<Integer> getUITransformer() {
        return super.getUITransformer();
    }

    @JsonIgnore
    public int getVType() {
        return 4;
    }

    public String getColorHex() {
        return colorHex;
    }

    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
    }

    // 将 hex 字符串转换为兼容的 Java 颜色，并返回相应的整数
    @JsonIgnore
    public int getColorInt() {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse. That
        // exception reaches callers such as addDefault, and equalDefault when the key is present.
        return Color.parseColor(colorHex);
    }

    public boolean equalDefault(ParamSet paramSet) {
        if (!paramSet.contains(paramName)) {
            return true;
        }
        return paramSet.getInt(paramName) == getColorInt();
    }

    public void addDefault(ParamSet paramSet) {
        paramSet.putInt(paramName, getColorInt());
    }

    @Override
    public void interpolateValue(ParamSet result, ParamSet paramSet1, ParamSet paramSet2, float ratio) {
        // Nothing is written when paramSet1 lacks the key.
        if (paramSet1.contains(paramName)) {
            int startColor = paramSet1.getInt(paramName);
            int endColor = paramSet2.getInt(paramName);
            result.putInt(paramName, ParamSet.interpolateColor(startColor, endColor, ratio));
        }
    }
}
