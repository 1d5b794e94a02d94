/*
 * Abstract base for lens-flare parameter models. It holds hue, opacity and radius as ints in fixed
 * 0..100 ranges, plus the flare position. The Jackson annotations list the allowed subclasses and
 * write the concrete class name in an external "@class" property, so a deserialized object comes
 * back as the right subtype. The accessors for iris radius, light radius, line radius and ring
 * width are stubs here that report an error, and their getters return 0. Subclasses override the
 * ones they support, and because subclass copy and compare code calls these accessors on the other
 * model, mixing subtypes ends in a report and a 0.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnLensFlare;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.bean.LensParamsPresetValueBean;

import common.ErrorReporter;

import app.util3.MathUtils;

/**
 * Any subclass that must round-trip through JSON needs to be listed here as well.
 */
@JsonSubTypes({
        @JsonSubTypes.Type(LensFlare1Model.class),
        @JsonSubTypes.Type(LensFlare6Model.class),
        @JsonSubTypes.Type(LensFlare7Model.class),
        @JsonSubTypes.Type(LensFlare8Model.class),
        @JsonSubTypes.Type(NormalLensFlareModel.class),
})
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.EXTERNAL_PROPERTY, property = "@class")
public abstract class BaseMNLensFlareModel implements Cloneable {

    // These are public fields that can be written directly. The setters do not clamp them to the
    // MIN..MAX constants, and those bounds are used only by the progress getters.
    public int hue = HUE_DEF;
    public static final int HUE_MIN = 0;
    public static final int HUE_DEF = 0;
    public static final int HUE_MAX = 100;

    public int opacity = OPACITY_DEF;
    public static final int OPACITY_MIN = 0;
    public static final int OPACITY_DEF = 100;
    public static final int OPACITY_MAX = 100;

    public int radius = RADIUS_DEF;
    public static final int RADIUS_MIN = 0;
    public static final int RADIUS_DEF = 100;
    public static final int RADIUS_MAX = 100;

    public float flareX;

    public float flareY;

    public BaseMNLensFlareModel() {
    }

    public BaseMNLensFlareModel(BaseMNLensFlareModel anotherModel) {
        this.hue = anotherModel.hue;
        this.opacity = anotherModel.opacity;
        this.radius = anotherModel.radius;
        this.flareX = anotherModel.flareX;
        this.flareY = anotherModel.flareY;
    }

    // Object.clone copies the fields of the runtime subclass. Every field is a primitive, so the
    // clone shares no state with the original, and the catch cannot run because the class
    // implements Cloneable.
    @Override
    public BaseMNLensFlareModel clone() {
        try {
            return (BaseMNLensFlareModel) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }

    public void copyValueFrom(BaseMNLensFlareModel anoModel) {
        this.hue = anoModel.hue;
        this.opacity = anoModel.opacity;
        this.radius = anoModel.radius;
        this.flareX = anoModel.flareX;
        this.flareY = anoModel.flareY;
    }

    // Only hue, opacity and radius come from the preset; flareX and flareY keep their current
    // values, so applying a preset does not move the flare.
    public void copyValueFromPresetBean(LensParamsPresetValueBean bean) {
        this.hue = bean.lensFlareHue;
        this.opacity = bean.lensFlareOpacity;
        this.radius = bean.lensFlareRadius;
    }

    public float getFlareX() {
        return flareX;
    }

    public float getFlareY() {
        return flareY;
    }

    public int getHue() {
        return hue;
    }

    // Maps hue within HUE_MIN..HUE_MAX through MathUtils.normalizeInt. @JsonIgnore keeps this
    // derived value out of the JSON.
    @JsonIgnore
    public float getHueProgress() {
        return MathUtils.normalizeInt(hue, HUE_MIN, HUE_MAX);
    }

    // These stubs report through ErrorReporter and return 0, which becomes the copied value when a
    // subclass reads them from a different subtype.
    @JsonIgnore
    public int getIrisRadius() {
        ErrorReporter.report("不是基类中应该包含的字段");
        return 0;
    }

    @JsonIgnore
    public int getLightRadius() {
        ErrorReporter.report("不是基类中应该包含的字段");
        return 0;
    }

    @JsonIgnore
    public int getLineRadius() {
        ErrorReporter.report("不是基类中应该包含的字段");
        return 0;
    }

    public int getOpacity() {
        return opacity;
    }

    @JsonIgnore
    public float getOpacityProgress() {
        return MathUtils.normalizeInt(opacity, OPACITY_MIN, OPACITY_MAX);
    }

    public int getRadius() {
        return radius;
    }

    @JsonIgnore
    public float getRadiusProgress() {
        return MathUtils.normalizeInt(radius, RADIUS_MIN, RADIUS_MAX);
    }

    @JsonIgnore
    public int getRingWidth() {
        ErrorReporter.report("不是基类中应该包含的字段");
        return 0;
    }

    // A null argument gives false. The ints must match exactly, while flareX and flareY need only
    // pass the FloatCompare tolerance.
    public boolean isTheSameAsAno(BaseMNLensFlareModel anoModel) {
        if (anoModel == null) {
            return false;
        }
        if (this.hue != anoModel.hue) {
            return false;
        }
        if (this.opacity != anoModel.opacity) {
            return false;
        }
        if (this.radius != anoModel.radius) {
            return false;
        }
        if (!MathUtils.FloatCompare.isNearlyEqual(this.flareX, anoModel.flareX)) {
            return false;
        }
        return MathUtils.FloatCompare.isNearlyEqual(this.flareY, anoModel.flareY);
    }

    public void setFlareX(float flareX) {
        this.flareX = flareX;
    }

    public void setFlareY(float flareY) {
        this.flareY = flareY;
    }

    public void setHue(int hue) {
        this.hue = hue;
    }

    // The setter stubs report and then discard the value.
    @JsonIgnore
    public void setIrisRadius(int irisRadius) {
        ErrorReporter.report("不是基类中应该包含的字段");
    }

    @JsonIgnore
    public void setLightRadius(int lightRadius) {
        ErrorReporter.report("不是基类中应该包含的字段");
    }

    @JsonIgnore
    public void setLineRadius(int lineRadius) {
        ErrorReporter.report("不是基类中应该包含的字段");
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    @JsonIgnore
    public void setRingWidth(int ringWidth) {
        ErrorReporter.report("不是基类中应该包含的字段");
    }
}
