/*
 * Lens flare model that adds two 0 to 100 settings, a line radius and an iris radius, to the
 * shared flare fields of its base class. Each copy, preset load and comparison handles these two
 * fields and leaves the rest to the base. The progress getters turn each radius into a normalized
 * value while staying out of the JSON.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnLensFlare;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.bean.LensParamsPresetValueBean;

import app.util3.MathUtils;

public final class LensFlare7Model extends BaseMNLensFlareModel {
    
    public static final int IRIS_RADIUS_MIN = 0;
    public static final int IRIS_RADIUS_MAX = 100;
    public static final int IRIS_RADIUS_DEF = 14;
    
    public static final int LINE_RADIUS_MIN = 0;
    public static final int LINE_RADIUS_MAX = 100;
    public static final int LINE_RADIUS_DEF = 19;
    
    public int lineRadius = LINE_RADIUS_DEF;
    public int irisRadius = IRIS_RADIUS_DEF;
    
    /**
     * Places the flare at (0.2, 0.2), and the radii keep their field defaults of 19 for the line
     * and 14 for the iris.
     */
    public LensFlare7Model() {
        flareX = 0.2f;
        flareY = 0.2f;
    }
    
    /**
     * Accepts any base flare model and reads the radii through its getters, so the source's own
     * override decides which values are copied.
     */
    public LensFlare7Model(BaseMNLensFlareModel another) {
        super(another);
        this.flareX = another.flareX;
        this.flareY = another.flareY;
        this.lineRadius = another.getLineRadius();
        this.irisRadius = another.getIrisRadius();
    }
    
    @Override
    public void copyValueFrom(BaseMNLensFlareModel another) {
        super.copyValueFrom(another);
        this.lineRadius = another.getLineRadius();
        this.irisRadius = another.getIrisRadius();
    }
    
    @Override
    public void copyValueFromPresetBean(LensParamsPresetValueBean bean) {
        super.copyValueFromPresetBean(bean);
        this.lineRadius = bean.lensFlareLineRadius;
        this.irisRadius = bean.lensFlareIrisRadius;
    }
    
    @Override
    public void setLineRadius(int radius) {
        lineRadius = radius;
    }
    
    @Override
    public void setIrisRadius(int radius) {
        irisRadius = radius;
    }
    
    @Override
    public int getIrisRadius() {
        return irisRadius;
    }
    
    @JsonIgnore
    public float getIrisRadiusProgress() {
        return MathUtils.normalizeInt(irisRadius, IRIS_RADIUS_MIN, IRIS_RADIUS_MAX);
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
     * Compares the two radii first and returns false on the first mismatch, and only then checks
     * the base fields.
     */
    @Override
    public boolean isTheSameAsAno(BaseMNLensFlareModel ano) {
        if (lineRadius != ano.getLineRadius()) {
            return false;
        }
        if (irisRadius != ano.getIrisRadius()) {
            return false;
        }
        return super.isTheSameAsAno(ano);
    }
}
