/*
 * Holds one preset of lens-effect parameters: the selected lens and shape, distortion-style
 * sliders, blur, glow and flare settings, and an optional fish-eye material list. The first group
 * carries explicit starting values. Every field from enableFishEye down has no initializer, so it
 * starts at Java's default of false, zero or null until it is assigned.
 */
package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.bean;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.ApertureModel;

import java.util.List;

public class LensParamsPresetValueBean {

    /**
     * "None" marks that no lens is selected, unlike the empty-string default used in
     * ZentaRelBean.
     */
    public String lensId = "None";
    public int shapeId = 0;
    /**
     * Squeeze, eclipse, both dispersion axes and distortion start at 50, while rotation, soft,
     * reflex, swirly, radiation and curvature start at 0.
     */
    public float squeeze = 50.0f;
    public float rotation = 0.0f;
    public float soft = 0.0f;
    public float reflex = 0.0f;
    public float eclipse = 50.0f;

    public float xDispersion = 50.0f;
    public float yDispersion = 50.0f;
    public float swirly = 0.0f;
    public float radiation = 0.0f;
    public float curvature = 0.0f;
    public float distortion = 50.0f;

    public float softFocus = 0.0f;
    public float grain = 0.0f;

    /**
     * The aperture default comes from ApertureModel.SIZE_DEF, so changing that constant also
     * changes this preset's starting size.
     */
    public float apertureSize = ApertureModel.SIZE_DEF;
    /**
     * Starts at -1, unlike the other ids here, which start at 0 or "None".
     */
    public int filterId = -1;


    public boolean enableFishEye;
    /**
     * A null list here cannot be told apart from a preset that never set fish-eye materials.
     */
    public List<String> fishEyeMaterialName;


    public int lensFlareHue;
    public int lensFlareRadius;
    public int lensFlareRingWidth;
    public int lensFlareLineRadius;
    public int lensFlareLightRadius;
    public int lensFlareIrisRadius;
    public int lensFlareOpacity;


    public int nd05Amount;
    public int nd05Sample;
    public int nd04Radius;


    public int asterismRayCount;
    public float asterismRayLength;

    public float asterismRaySharpness;
    public float asterismRayStrength;
    public float asterismRayWidth;
    public int asterismThreshold;
    public int asterismAngle;
    public int asterismCount;


    /**
     * Unlike the other glow fields, the colour is kept as a String. It stays null when unset.
     */
    public String mnGlowEffectColor;
    public float mnGlowEffectThresholdMin;
    public float mnGlowEffectThresholdMax;
    public float mnGlowEffectStrength;
    public float mnGlowEffectScattering;


    public float tuneGlow;


    public float zoomBlurCenterX;
    public float zoomBlurCenterY;
    public float zoomBlurEnhance;


    public float tuneMotionBlurDistance;
    public float tuneMotionBlurStrength;
    public float tuneMotionBlurAngle;


    public float focusRotateBlurEnhance;
    public float focusRotateBlurRadius;


    public float glassBlurIntensity;


    public float radiusBlurCenterX;
    public float radiusBlurCenterY;
    public int radiusBlurIntensity;
    public int radiusBlurProtect;


    public float channelBlurB;
    public float channelBlurG;
    public float channelBlurR;
    public int channelBlurDirection;


}
