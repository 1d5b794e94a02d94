/*
 * Extends the base lens flare with a light radius and a line radius, each defaulting to 0 within
 * 0..100. Copying, preset loading and comparison all extend the base versions with these two
 * fields, which are read from the other model through its overridable getters.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnLensFlare;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.bean.LensParamsPresetValueBean;

import app.util3.MathUtils;

public final class LensFlare1Model extends BaseMNLensFlareModel {

    public static final int LIGHT_RADIUS_MIN = 0;
    public static final int LIGHT_RADIUS_DEF = 0;
    public static final int LIGHT_RADIUS_MAX = 100;

    public static final int LINE_RADIUS_MIN = 0;
    public static final int LINE_RADIUS_DEF = 0;
    public static final int LINE_RADIUS_MAX = 100;

    public int lightRadius = LIGHT_RADIUS_DEF;
    public int lineRadius = LINE_RADIUS_DEF;

    public LensFlare1Model() {
    }

    /**
     * Reads the two radii through getters, so a source of another subtype falls back to the base
     * stubs, which report and supply 0.
     */
    public LensFlare1Model(BaseMNLensFlareModel anotherModel) {
        super(anotherModel);
        this.lightRadius = anotherModel.getLightRadius();
        this.lineRadius = anotherModel.getLineRadius();
    }

    @Override
    public void copyValueFrom(BaseMNLensFlareModel anoModel) {
        super.copyValueFrom(anoModel);
        this.lightRadius = anoModel.getLightRadius();
        this.lineRadius = anoModel.getLineRadius();
    }

    @Override
    public void copyValueFromPresetBean(LensParamsPresetValueBean bean) {
        // super sets hue, opacity and radius first; flare position is not taken from the preset.
        super.copyValueFromPresetBean(bean);

        this.lightRadius = bean.lensFlareLightRadius;
        this.lineRadius = bean.lensFlareLineRadius;
    }

    @Override
    public int getLightRadius() {
        return lightRadius;
    }

    /**
     * Normalizes lightRadius within LIGHT_RADIUS_MIN..LIGHT_RADIUS_MAX; left out of the JSON.
     */
    @JsonIgnore
    public float getLightRadiusProgress() {
        return MathUtils.normalizeInt(lightRadius, LIGHT_RADIUS_MIN, LIGHT_RADIUS_MAX);
    }

    @Override
    public int getLineRadius() {
        return lineRadius;
    }

    @JsonIgnore
    public float getLineRadiusProgress() {
        return MathUtils.normalizeInt(lineRadius, LINE_RADIUS_MIN, LINE_RADIUS_MAX);
    }

    /**
     * The subclass fields are compared before super's null check, so anoModel must not be null
     * here. A model of another subtype reports through the base stubs and matches only if both
     * radii here are 0.
     */
    @Override
    public boolean isTheSameAsAno(BaseMNLensFlareModel anoModel) {
        if (this.lightRadius != anoModel.getLightRadius()) {
            return false;
        }
        if (this.lineRadius != anoModel.getLineRadius()) {
            return false;
        }

        return super.isTheSameAsAno(anoModel);
    }

    @Override
    public void setLightRadius(int lightRadius) {
        this.lightRadius = lightRadius;
    }

    @Override
    public void setLineRadius(int lineRadius) {
        this.lineRadius = lineRadius;
    }

}
