package enhance;

/**
 * Settings of the focus (bokeh) renderer, focus.bokeh.FocusRendererImpl. The renderer reads them by
 * its own names; app.lens2 (ApertureParams, LensParamBinder) and app.node.FocusLensRenderNode write
 * them by the lens model's names, which are kept as setters over the same fields.
 */
public class EnhanceParams {

    // blur size at aperture sizes 0, 10, 20 and 33 (ApertureParams maps the size linearly between
    // them: fine steps for small blur, larger ones towards the full strength)
    public static final float BLUR_SIZE_MIN = 0f;
    public static final float BLUR_SIZE_LOW = 0.2f;
    public static final float BLUR_SIZE_HIGH = 0.5f;
    public static final float BLUR_SIZE_MAX = 1f;

    // blur size from the aperture (ApertureParams.setBlurSize)
    public float blurStrength = 0f;
    // focus 0..1 (ApertureParams.setFocus)
    public float focusDepth = 0f;
    public float focusRange = 0f;
    public float focusFalloff = 0f;
    public float depthBias = 0f;
    public float depthGamma = 1f;
    // highlight -1..6 (ApertureParams.setHighlight)
    public float highlightBoost = 0f;
    public float highlightThreshold = 0f;
    // vivid intensity 0..0.4875 (ApertureParams)
    public float bokehIntensity = 0f;
    // vivid exponent 5..0.1 (ApertureParams); the renderer reads no exponent
    public float vividExponent = 1f;
    // shape factor 0 or 0.5 (ApertureParams)
    public float apertureShape = 0f;
    // shape type; -1 loads the shape texture from maskPath (ApertureParams)
    public int maskTextureId = 0;
    // shape texture asset (ApertureParams.setTexturePath)
    public String maskPath = "";
    // dust type; -1 loads the dust texture from overlayPath (LensParamBinder)
    public int overlayTextureId = 0;
    // dust texture asset (LensParamBinder.setDustTexture)
    public String overlayPath = "";
    // rotation 0..1 (LensParamBinder)
    public float apertureRotation = 0f;
    // squeeze -1..1 (LensParamBinder)
    public float anamorphicRatio = 0f;
    public float anamorphicAngle = 0f;
    public int bladeCount = 0;
    // reflex 0..1 (LensParamBinder): mirror-lens ring
    public float ringBrightness = 0f;
    public float ringThickness = 0f;
    // eclipse -1..1 (LensParamBinder)
    public float catEyeAmount = 0f;
    // x dispersion -1..1 (LensParamBinder)
    public float chromaticAberration = 0f;
    // y dispersion (LensParamBinder); the renderer reads one dispersion
    public float yDispersion = 0f;
    // swirly 0..1 (LensParamBinder)
    public float swirlAmount = 0f;
    // LensParamBinder; not read by the renderer
    public float soft = 0f;
    // LensParamBinder; not read by the renderer
    public float radiation = 0f;
    // LensParamBinder; not read by the renderer
    public float curvature = 0f;
    // LensParamBinder; not read by the renderer
    public float distortion = 0f;
    // LensParamBinder; not read by the renderer
    public float stress = 0f;
    // grain 0..1 (LensParamBinder)
    public float grainAmount = 0f;
    // 1 loads the grain texture (LensParamBinder)
    public int grainMode = 0;
    public float grainScale = 1f;
    // soft focus 0..1 (LensParamBinder): blurred layer over the sharp one
    public float blendOpacity = 0f;
    public float blendFeather = 0f;
    public float tintStrength = 0f;
    public int tintColor = 0xFFFFFFFF;
    public float noiseAmount = 0f;
    public float vignetteAmount = 0f;
    public float vignetteSize = 1f;
    public float exposure = 0f;
    public float saturation = 1f;
    public int iterations = 1;
    public int passIndex = 0;
    public int tileColumns = 1;
    public int tileRows = 1;
    // overall effect slider, sharpening, sampling and the enhance switch: FocusAndLensRenderNode
    // (export) and FocusLensRenderNode (edit) set them, each by its own names, from the same values
    public float intensity = 1f;
    public int sharpness = 0;
    public int inputSampleRate = 1;
    public int outputSampleRate = 1;
    public int sampleOffset = 0;
    public boolean enhanceEnabled = false;

    public EnhanceParams() {
    }

    public EnhanceParams(EnhanceParams src) {
        copyFrom(src);
    }

    public void copyFrom(EnhanceParams src) {
        blurStrength = src.blurStrength;
        focusDepth = src.focusDepth;
        focusRange = src.focusRange;
        focusFalloff = src.focusFalloff;
        depthBias = src.depthBias;
        depthGamma = src.depthGamma;
        highlightBoost = src.highlightBoost;
        highlightThreshold = src.highlightThreshold;
        bokehIntensity = src.bokehIntensity;
        vividExponent = src.vividExponent;
        apertureShape = src.apertureShape;
        maskTextureId = src.maskTextureId;
        maskPath = src.maskPath;
        overlayTextureId = src.overlayTextureId;
        overlayPath = src.overlayPath;
        apertureRotation = src.apertureRotation;
        anamorphicRatio = src.anamorphicRatio;
        anamorphicAngle = src.anamorphicAngle;
        bladeCount = src.bladeCount;
        ringBrightness = src.ringBrightness;
        ringThickness = src.ringThickness;
        catEyeAmount = src.catEyeAmount;
        chromaticAberration = src.chromaticAberration;
        yDispersion = src.yDispersion;
        swirlAmount = src.swirlAmount;
        soft = src.soft;
        radiation = src.radiation;
        curvature = src.curvature;
        distortion = src.distortion;
        stress = src.stress;
        grainAmount = src.grainAmount;
        grainMode = src.grainMode;
        grainScale = src.grainScale;
        blendOpacity = src.blendOpacity;
        blendFeather = src.blendFeather;
        tintStrength = src.tintStrength;
        tintColor = src.tintColor;
        noiseAmount = src.noiseAmount;
        vignetteAmount = src.vignetteAmount;
        vignetteSize = src.vignetteSize;
        exposure = src.exposure;
        saturation = src.saturation;
        iterations = src.iterations;
        passIndex = src.passIndex;
        tileColumns = src.tileColumns;
        tileRows = src.tileRows;
        intensity = src.intensity;
        sharpness = src.sharpness;
        inputSampleRate = src.inputSampleRate;
        outputSampleRate = src.outputSampleRate;
        sampleOffset = src.sampleOffset;
        enhanceEnabled = src.enhanceEnabled;
    }

    public float getBlurStrength() {
        return blurStrength;
    }

    public void setBlurSize(float value) {
        this.blurStrength = value;
    }

    public float getFocusDepth() {
        return focusDepth;
    }

    public void setFocus(float value) {
        this.focusDepth = value;
    }

    public float getFocusRange() {
        return focusRange;
    }

    public float getFocusFalloff() {
        return focusFalloff;
    }

    public float getDepthBias() {
        return depthBias;
    }

    public float getDepthGamma() {
        return depthGamma;
    }

    public float getHighlightBoost() {
        return highlightBoost;
    }

    public void setHighlight(float value) {
        this.highlightBoost = value;
    }

    public float getHighlightThreshold() {
        return highlightThreshold;
    }

    public float getBokehIntensity() {
        return bokehIntensity;
    }

    public void setVividIntensity(float value) {
        this.bokehIntensity = value;
    }

    public void setVividExponent(float value) {
        this.vividExponent = value;
    }

    public float getApertureShape() {
        return apertureShape;
    }

    public void setShapeFactor(float value) {
        this.apertureShape = value;
    }

    public int getMaskTextureId() {
        return maskTextureId;
    }

    public void setShapeType(int value) {
        this.maskTextureId = value;
    }

    public String getMaskPath() {
        return maskPath;
    }

    public void setTexturePath(String value) {
        this.maskPath = value;
    }

    public int getOverlayTextureId() {
        return overlayTextureId;
    }

    public void setDustType(int value) {
        this.overlayTextureId = value;
    }

    public String getOverlayPath() {
        return overlayPath;
    }

    public void setDustTexture(String value) {
        this.overlayPath = value;
    }

    public float getApertureRotation() {
        return apertureRotation;
    }

    public void setRotation(float value) {
        this.apertureRotation = value;
    }

    public float getAnamorphicRatio() {
        return anamorphicRatio;
    }

    public void setSqueeze(float value) {
        this.anamorphicRatio = value;
    }

    public float getAnamorphicAngle() {
        return anamorphicAngle;
    }

    public int getBladeCount() {
        return bladeCount;
    }

    public float getRingBrightness() {
        return ringBrightness;
    }

    public void setReflex(float value) {
        this.ringBrightness = value;
    }

    public float getRingThickness() {
        return ringThickness;
    }

    public float getCatEyeAmount() {
        return catEyeAmount;
    }

    public void setEclipse(float value) {
        this.catEyeAmount = value;
    }

    public float getChromaticAberration() {
        return chromaticAberration;
    }

    public void setXDispersion(float value) {
        this.chromaticAberration = value;
    }

    public void setYDispersion(float value) {
        this.yDispersion = value;
    }

    public float getSwirlAmount() {
        return swirlAmount;
    }

    public void setSwirly(float value) {
        this.swirlAmount = value;
    }

    public void setSoft(float value) {
        this.soft = value;
    }

    public void setRadiation(float value) {
        this.radiation = value;
    }

    public void setCurvature(float value) {
        this.curvature = value;
    }

    public void setDistortion(float value) {
        this.distortion = value;
    }

    public void setStress(float value) {
        this.stress = value;
    }

    public float getGrainAmount() {
        return grainAmount;
    }

    public void setGrain(float value) {
        this.grainAmount = value;
    }

    public int getGrainMode() {
        return grainMode;
    }

    public void setGrainMode(int value) {
        this.grainMode = value;
    }

    public float getGrainScale() {
        return grainScale;
    }

    public float getBlendOpacity() {
        return blendOpacity;
    }

    public void setSoftFocus(float value) {
        this.blendOpacity = value;
    }

    public float getBlendFeather() {
        return blendFeather;
    }

    public float getTintStrength() {
        return tintStrength;
    }

    public int getTintColor() {
        return tintColor;
    }

    public float getNoiseAmount() {
        return noiseAmount;
    }

    public float getVignetteAmount() {
        return vignetteAmount;
    }

    public float getVignetteSize() {
        return vignetteSize;
    }

    public float getExposure() {
        return exposure;
    }

    public float getSaturation() {
        return saturation;
    }

    public int getIterations() {
        return iterations;
    }

    public int getPassIndex() {
        return passIndex;
    }

    public int getTileColumns() {
        return tileColumns;
    }

    public int getTileRows() {
        return tileRows;
    }

    // FocusLensRenderNode's names for the export node's values (PagePreviewUpdater hands it the
    // same ones as RenderArgsSync.syncApertureArgs): the edit performance is the effect slider,
    // the slice count the sharpening, the fast-mode factor the sample rate, the extreme mode the
    // enhance switch; the blur that reaches the image is the effect strength.
    public float getBlurAmount() {
        return getEffectStrength();
    }

    public void setFocusStrength(float value) {
        setIntensity(value);
    }

    public void setApertureSize(float value) {
        setSharpness((int) value);
    }

    public void setFlipEnabled(boolean value) {
        setEnhanceEnabled(value);
    }

    public void setBlurRadiusX(float value) {
        setInputSampleRate((int) value);
    }

    public void setBlurRadiusY(float value) {
        setOutputSampleRate((int) value);
    }

    public void setBlurMode(int value) {
        setSampleOffset(value);
    }

    public float getBlurSize() {
        return blurStrength;
    }

    public void setIntensity(float value) {
        this.intensity = value;
    }

    public void setSharpness(int value) {
        this.sharpness = value;
    }

    public void setInputSampleRate(int value) {
        this.inputSampleRate = value;
    }

    public void setOutputSampleRate(int value) {
        this.outputSampleRate = value;
    }

    public void setSampleOffset(int value) {
        this.sampleOffset = value;
    }

    public void setEnhanceEnabled(boolean value) {
        this.enhanceEnabled = value;
    }

    /**
     * The lens blur that reaches the image: the aperture's blur size times the effect slider;
     * zero means the input passes through unchanged.
     */
    public float getEffectStrength() {
        return blurStrength * intensity;
    }
}
