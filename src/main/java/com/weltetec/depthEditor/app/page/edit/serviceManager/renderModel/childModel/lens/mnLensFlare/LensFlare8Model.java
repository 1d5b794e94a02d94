/*
 * Lens flare model that adds one 0 to 100 light radius, default 14, to the base flare fields, and
 * centres the flare at (0.5, 0.5) when built fresh. Copying, preset loading and comparing each
 * handle the radius and hand the rest to the base class.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnLensFlare;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.bean.LensParamsPresetValueBean;

import app.util3.MathUtils;

public final class LensFlare8Model extends BaseMNLensFlareModel {
    
    public static final int LIGHT_RADIUS_MIN = 0;
    public static final int LIGHT_RADIUS_MAX = 100;
    public static final int LIGHT_RADIUS_DEF = 14;
    
    public int lightRadius = LIGHT_RADIUS_DEF;
    
    public LensFlare8Model() {
        flareX = 0.5f;
        flareY = 0.5f;
    }
    
    /**
     * Reads the position and the radius through the source's getters, and the source may be any
     * base flare model.
     */
    public LensFlare8Model(BaseMNLensFlareModel another) {
        super(another);
        this.flareX = another.getFlareX();
        this.flareY = another.getFlareY();
        this.lightRadius = another.getLightRadius();
    }
    
    @Override
    public void copyValueFrom(BaseMNLensFlareModel another) {
        super.copyValueFrom(another);
        this.lightRadius = another.getLightRadius();
    }
    
    @Override
    public void copyValueFromPresetBean(LensParamsPresetValueBean bean) {
        super.copyValueFromPresetBean(bean);
        this.lightRadius = bean.lensFlareLightRadius;
    }
    
    @Override
    public void setLightRadius(int radius) {
        lightRadius = radius;
    }
    
    @Override
    public int getLightRadius() {
        return lightRadius;
    }
    
    @JsonIgnore
    public float getLightRadiusProgress() {
        return MathUtils.normalizeInt(lightRadius, LIGHT_RADIUS_MIN, LIGHT_RADIUS_MAX);
    }
    
    @Override
    public boolean isTheSameAsAno(BaseMNLensFlareModel another) {
        if (lightRadius != another.getLightRadius()) {
            return false;
        }
        return super.isTheSameAsAno(another);
    }
}
