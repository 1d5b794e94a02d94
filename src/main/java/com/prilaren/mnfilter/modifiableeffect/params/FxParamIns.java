/*
 * Base type for one editable effect parameter. It carries a name, display names, a visibility flag
 * and a lazily built UI transformer. It also defines the hooks equalDefault, addDefault and
 * interpolateValue, which subclasses fill in to read and write their value in a ParamSet. JSON
 * input picks the concrete subclass from its valueType property, and clone_ lets callers copy
 * parameters without knowing their subclass. The base hooks do nothing useful on their own:
 * equality always holds and no value is written.
 */
package com.prilaren.mnfilter.modifiableeffect.params;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.prilaren.mnfilter.modifiableeffect.params.childs.ChoiceIns;
import com.prilaren.mnfilter.modifiableeffect.params.childs.ColorIns;
import com.prilaren.mnfilter.modifiableeffect.params.childs.FloatIns;
import com.prilaren.mnfilter.modifiableeffect.params.childs.IntIns;
import com.prilaren.mnfilter.modifiableeffect.params.childs.SetIns;
import com.prilaren.mnfilter.modifiableeffect.params.childs.VectorIns;
import com.prilaren.mnfilter.modifiableeffect.params.transform.ITransform;
import com.prilaren.mnfilter.modifiableeffect.params.transform.UITransformFactory;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

import fx.params.ParamSet;

/**
 * The valueType text picks the subclass to build; for example, "float" builds a FloatIns. Setting
 * visible = true also hands that property to the deserializer instead of removing it.
 */
@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        visible = true,
        property = "valueType")
@JsonSubTypes({
        @JsonSubTypes.Type(value = IntIns.class, name = "int"),
        @JsonSubTypes.Type(value = ChoiceIns.class, name = "choice"),
        @JsonSubTypes.Type(value = FloatIns.class, name = "float"),
        @JsonSubTypes.Type(value = VectorIns.class, name = "vector"),
        @JsonSubTypes.Type(value = ColorIns.class, name = "color"),
        @JsonSubTypes.Type(value = SetIns.class, name = "set")
})
public class FxParamIns {

    // These constants match the numbers the subclasses return from getVType, such as 2 for
    // FloatIns. SOURCE retention means the annotation itself is discarded at compile time, while
    // the int constants stay usable.
    @Retention(RetentionPolicy.SOURCE)
    public @interface ValueType {
        int INTEGER = 0;
        int CHOICE = 1;
        int FLOAT = 2;
        int VECTOR = 3;
        int COLOR = 4;
        int SET = 5;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface UiType {
        int SEEKBAR_F = 0;
        int SEEKBAR_F_DOT_TO_RADIAN = 1001;
        int CHOICE_SEEKBAR = 3000;
        int SEEKBAR_COLOR = 1;
        int CHOICE_SEEKBAR_DOT_TO_ROTATION = 3001;

        int CHOICE = 2002;
        int SEEKBAR_I = 2000;
        int SPLIT_BAR = 2001;
        int SWITCH = 2003;
        int RV_DYNAMIC = 2004;
        int RV_DYNAMIC_MATERIAL = 2005;

        int RV_COLOR = 4000;
        int RV_TEXT_MATERIAL = 4001;
    }

    public int type;
    public String paramName;
    public Map<String, String> displayName = new HashMap<>();
    public boolean visible = true;

    public String paramUITransformer = "";
    protected ITransform<Object> uiTransformer;

    public FxParamIns() {
    }

    // 拷贝构造
    public FxParamIns(FxParamIns paramIns) {
        this.type = paramIns.type;
        this.paramName = paramIns.paramName;
        this.displayName = new HashMap<>(paramIns.displayName);
        this.visible = paramIns.visible;

        this.paramUITransformer = paramIns.paramUITransformer;
        // The cached transformer object is shared with the source rather than rebuilt, so the copy
        // and the original refer to the same instance.
        this.uiTransformer = paramIns.uiTransformer;
    }

    public FxParamIns clone_() {
        return new FxParamIns(this);
    }

    public Map<String, String> getDisplayName() {
        return displayName;
    }

    public boolean isVisible() {
        return visible;
    }


    public int getType() {
        return type;
    }

    public String getParamName() {
        return paramName;
    }

    public void setDisplayName(Map<String, String> displayName) {
        this.displayName = displayName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    @JsonIgnore
    public int getVType() {
        // Returns the same 0 as IntIns, so this value alone cannot tell a plain FxParamIns from an
        // IntIns.
        return 0;
    }

    @JsonIgnore
    public ITransform getUITransformer() {
        // Once a non-null transformer is cached, later changes to paramUITransformer have no
        // effect on what this returns.
        if (uiTransformer == null) {
            uiTransformer = UITransformFactory.buildUITransformer(paramUITransformer);
        }
        return uiTransformer;
    }

    @JsonIgnore
    public String getDN() {
        return "";
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    // 是否与默认值相同
    public boolean equalDefault(ParamSet paramSet) {
        return true;
    }

    // 添加默认值
    public void addDefault(ParamSet paramSet) {

    }

    public void interpolateValue(ParamSet result, ParamSet paramSet1, ParamSet paramSet2, float ratio) {

    }
}
