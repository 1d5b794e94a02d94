package focus.bokeh;

import static android.opengl.GLES20.*;

import com.prilaren.utils.EncryptShaderUtil;

import calrevia.GlShaderFilter;
import app.video.DebugLog;

/**
 * Runs the main bokeh pass, built from a vertex shader and a fragment shader loaded from assets,
 * with uniforms in the params and grainParams structs plus separate samplers. Callers set fields
 * through setters, or directly where no setter exists. Each applyUniforms call binds the slice and
 * preprocessed textures, binds the shape, dust and grain textures only when their mode selects
 * them, and uploads every scalar, every size and the texture matrix. initLocations must run after
 * the program is linked and before the first applyUniforms, because the cached locations start at
 * 0.
 */
public class BokehProcessFilter extends GlShaderFilter {
    /**
     * sliceIndex and sliceCount are uploaded as integers with glUniform1i; nothing here keeps the
     * index below the count.
     */
    public int sliceIndex;
    public int sliceCount;
    /**
     * A value of -1 makes applyUniforms bind shapeTexture on unit 3; any other value leaves unit 3
     * untouched, though shapeType itself is still uploaded.
     */
    public int shapeType;
    /**
     * Each of these floats is uploaded unchanged to the params member of the same name; nothing
     * here limits their range.
     */
    public float squeeze;
    public float rotate;
    public float smoothing;
    public float bilinear;
    public float distortion;

    public float erosion;

    /**
     * useTests and flag have no setters and are uploaded as integers, so they are set by assigning
     * the fields directly.
     */
    public int useTests;
    public int flag;

    public float dispersion;
    public float exponent;
    public float field;
    public float softFocus;
    public float focus;
    public float offRotate;
    public float offRadiate;
    public float highlight;
    public float shapeStar;
    public float intensity;

    /**
     * Both start at 1.0 and are uploaded on every call, so the shader receives 1.0 unless a caller
     * changes them.
     */
    public float performanceRatio = 1.0f;
    public float performance = 1.0f;

    /**
     * Filled by initLocations; a uniform the shader lacks yields -1, which GL ignores, so a
     * missing name drops that value without any error.
     */
    public int sliceIndexLocation;
    public int sliceCountLocation;
    public int shapeTypeLocation;
    public int squeezeLocation;
    public int rotateLocation;
    public int smoothingLocation;
    public int bilinearLocation;
    public int distortionLocation;
    public int erosionLocation;

    public int useTestsLocation;
    public int flagLocation;

    public int dispersionLocation;
    public int exponentLocation;
    public int fieldLocation;
    public int softFocusLocation;
    public int focusLocation;
    public int offRotateLocation;
    public int offRadiateLocation;
    public int highlightLocation;
    public int shapeStarLocation;
    public int intensityLocation;

    public int viewportSizeLocation;
    public int inputPreProcessedTexSizeLocation;

    public int sliceTextureLocation;
    public int sliceTexture2Location;
    public int preprocessedTextureLocation;
    public int preprocessed2TextureLocation;

    public int extraTexture;

    public float sharpStress;
    public float sharpStressTransition;

    /**
     * GL texture names, bound on each call to fixed units: sliceTexture to 0, sliceTexture2 to 1,
     * preprocessedTexture to 2, preprocessed2Texture to 7, shapeTexture to 3, dustTexture to 4 and
     * grainTexture to 6.
     */
    public int sliceTexture;
    public int sliceTexture2;
    public int preprocessedTexture;
    public int preprocessed2Texture;
    public int shapeTexture;
    public int dustTexture;

    /**
     * Sent as the float pair inputPreProcessedTexSize; both stay 0 until
     * setInputPreProcessedTexSize is called.
     */
    public int inputPreProcessedTexWidth;
    public int inputPreProcessedTexHeight;

    /**
     * Final, so getTextureMatrix hands out this same array and callers change it in place.
     * applyUniforms uploads 16 floats from index 0 as one 4x4 matrix without transposing, so the
     * array must hold at least 16 values in column-major order.
     */
    public final float[] textureMatrix = DebugLog.createMatrix();
    public int textureMatLocation;

    public int performanceRatioLocation;
    public int performanceLocation;

    /**
     * Sizes are sent as integers; the shape and dust pairs have setters, while rainbowTextureW and
     * rainbowTextureH, like rainbowType, must be assigned directly.
     */
    public int shapeTextureW;
    public int shapeTextureH;
    public int dustTextureW;
    public int dustTextureH;
    public int rainbowTextureW;
    public int rainbowTextureH;

    public int shapeTextureHLocation;
    public int shapeTextureWLocation;
    public int dustTypeLocation;
    public int dustTextureWLocation;
    public int dustTextureHLocation;
    public int sharpStressLocation;
    public int sharpStressTransitionLocation;
    public int rainbowTypeLocation;
    public int rainbowTextureWLocation;
    public int rainbowTextureHLocation;
    public int antiOverflowLocation;

    /**
     * Unlike shapeType and dustType, rainbowType never triggers a texture binding here; only the
     * integer and its sizes are uploaded.
     */
    public int rainbowType;

    /**
     * A value of -1 makes applyUniforms bind dustTexture on unit 4; the value itself is uploaded
     * either way.
     */
    public int   dustType;

    // grain
    public float grainSize;
    /**
     * The grain values are uploaded into grainParams on every call, whether or not showGrain is 1;
     * only the grain texture binding depends on that flag.
     */
    public float grainAmount;
    public float grainRoughness;
    public float grainHighlights;
    public float textureScale;

    public int grainSizeLocation;
    public int grainAmountLocation;
    public int grainHighlightsLocation;
    public int grainRoughnessLocation;
    public int textureScaleLocation;

    /**
     * A value of 1 binds grainTexture on unit 6, and the value is uploaded as showGrain; any other
     * value skips the binding.
     */
    public int showGrain;
    public int showGrainLocation;

    public int textureSizeLocation;
    public int grainTextureSizeLocation;
    public int grainTexture;
    /**
     * Sent as floats in grainParams.grainTextureSize; the ints convert to float implicitly, so 512
     * becomes 512.0.
     */
    public int grainTextureWidth;
    public int grainTextureHeight;

    public BokehProcessFilter() {
        // Unlike the other bokeh filters, this one passes both a vertex and a fragment shader
        // source to GlShaderFilter.
        super(EncryptShaderUtil.instance.getShaderStringFromAsset("focusshader/mirgl_normal_vs_2.glsl"),
                EncryptShaderUtil.instance.getShaderStringFromAsset("focusshader/bokeh_process_fs.glsl"));
    }

    @Override
    public void initLocations() {
        // The names below address struct members as params.x and grainParams.x, and they must
        // match the shader's struct field names exactly.
        super.initLocations();

        focusLocation = glGetUniformLocation(program, "params.focus");
        softFocusLocation = glGetUniformLocation(program, "params.softFocus");
        intensityLocation = glGetUniformLocation(program, "params.intensity");
        exponentLocation = glGetUniformLocation(program, "params.exponent");
        highlightLocation = glGetUniformLocation(program, "params.highlight");
        dispersionLocation = glGetUniformLocation(program, "params.dispersion");

        sliceIndexLocation = glGetUniformLocation(program, "params.sliceIndex");
        sliceCountLocation = glGetUniformLocation(program, "params.sliceCount");

        squeezeLocation = glGetUniformLocation(program, "params.squeeze");
        rotateLocation = glGetUniformLocation(program, "params.rotate");
        smoothingLocation = glGetUniformLocation(program, "params.smoothing");
        bilinearLocation = glGetUniformLocation(program, "params.bilinear");
        distortionLocation = glGetUniformLocation(program, "params.distortion");
        erosionLocation = glGetUniformLocation(program, "params.erosion");

        fieldLocation = glGetUniformLocation(program, "params.field");
        offRotateLocation = glGetUniformLocation(program, "params.offRotate");
        offRadiateLocation = glGetUniformLocation(program, "params.offRadiate");
        shapeTypeLocation = glGetUniformLocation(program, "params.shapeType");
        shapeStarLocation = glGetUniformLocation(program, "params.shapeStar");

        viewportSizeLocation = glGetUniformLocation(program, "params.viewportSize");
        inputPreProcessedTexSizeLocation = glGetUniformLocation(program, "params.inputPreProcessedTexSize");

        useTestsLocation = glGetUniformLocation(program, "params.useTests");
        flagLocation = glGetUniformLocation(program, "params.flag");

        performanceRatioLocation = glGetUniformLocation(program, "params.performanceRatio");
        performanceLocation = glGetUniformLocation(program, "params.performance");

        shapeTextureHLocation = glGetUniformLocation(program, "params.shapeTextureH");
        shapeTextureWLocation = glGetUniformLocation(program, "params.shapeTextureW");

        // These four sampler names are plain uniforms, outside the params struct.
        sliceTextureLocation = glGetUniformLocation(program, "sliceTexture");
        sliceTexture2Location = glGetUniformLocation(program, "sliceTexture2");
        preprocessedTextureLocation = glGetUniformLocation(program, "preprocessedTexture");
        preprocessed2TextureLocation = glGetUniformLocation(program, "preprocessed2Texture");

        textureMatLocation = glGetUniformLocation(program, "textureMat");

        sharpStressLocation = glGetUniformLocation(program, "params.sharpStress");
        sharpStressTransitionLocation = glGetUniformLocation(program, "params.sharpStressTransition");

        dustTypeLocation = glGetUniformLocation(program, "params.dustType");
        dustTextureWLocation = glGetUniformLocation(program, "params.dustTextureW");
        dustTextureHLocation = glGetUniformLocation(program, "params.dustTextureH");

        grainAmountLocation = glGetUniformLocation(program, "grainParams.grainAmount");
        grainSizeLocation = glGetUniformLocation(program, "grainParams.grainSize");
        grainHighlightsLocation = glGetUniformLocation(program, "grainParams.grainHighlights");
        grainRoughnessLocation = glGetUniformLocation(program, "grainParams.grainRoughness");

        grainTextureSizeLocation = glGetUniformLocation(program, "grainParams.grainTextureSize");
        textureSizeLocation = glGetUniformLocation(program, "grainParams.textureSize");
        textureScaleLocation = glGetUniformLocation(program, "grainParams.textureScale");

        showGrainLocation = glGetUniformLocation(program, "showGrain");

        rainbowTypeLocation = glGetUniformLocation(program, "params.rainbowType");
        rainbowTextureWLocation = glGetUniformLocation(program, "params.rainbowTextureW");
        rainbowTextureHLocation = glGetUniformLocation(program, "params.rainbowTextureH");
        antiOverflowLocation = glGetUniformLocation(program, "params.antiOverflow");
    }

    /**
     * The setters only store values and none touches GL, so a change reaches the shader on the
     * next applyUniforms call.
     */
    public void setPerformanceRatio(float performanceRatio) {
        this.performanceRatio = performanceRatio;
    }

    public void setInputPreProcessedTexSize(int width, int height) {
        this.inputPreProcessedTexWidth = width;
        this.inputPreProcessedTexHeight = height;
    }

    public void setPerformance(float performance) {
        this.performance = performance;
    }

    /**
     * Takes a GL texture name, which is bound to unit 0 on the next applyUniforms call.
     */
    public void setSliceTexture(int sliceTexture) {
        this.sliceTexture = sliceTexture;
    }

    public void setSliceTexture2(int sliceTexture2) {
        this.sliceTexture2 = sliceTexture2;
    }

    public void setPreprocessedTexture(int preprocessedTexture) {
        this.preprocessedTexture = preprocessedTexture;
    }

    public void setPreprocessed2Texture(int preprocessed2Texture) {
        this.preprocessed2Texture = preprocessed2Texture;
    }

    public void setSliceIndex(int sliceIndex) {
        this.sliceIndex = sliceIndex;
    }

    public void setSliceCount(int sliceCount) {
        this.sliceCount = sliceCount;
    }

    public void setSharpStress(float sharpStress) {
        this.sharpStress = sharpStress;
    }

    public void setSharpStressTransition(float sharpStressTransition) {
        this.sharpStressTransition = sharpStressTransition;
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
    }

    public void setSqueeze(float squeeze) {
        this.squeeze = squeeze;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    public void setSmoothing(float smoothing) {
        this.smoothing = smoothing;
    }

    public void setBilinear(float bilinear) {
        this.bilinear = bilinear;
    }

    public void setDistortion(float distortion) {
        this.distortion = distortion;
    }

    public void setErosion(float erosion) {
        this.erosion = erosion;
    }

    public void setDispersion(float dispersion) {
        this.dispersion = dispersion;
    }

    public void setExponent(float exponent) {
        this.exponent = exponent;
    }

    public void setField(float field) {
        this.field = field;
    }

    public void setSoftFocus(float softFocus) {
        this.softFocus = softFocus;
    }

    public void setFocus(float focus) {
        this.focus = focus;
    }

    public void setOffRotate(float offRotate) {
        this.offRotate = offRotate;
    }

    public void setOffRadiate(float offRadiate) {
        this.offRadiate = offRadiate;
    }

    public void setHighlight(float highlight) {
        this.highlight = highlight;
    }

    public void setShapeStar(float shapeStar) {
        this.shapeStar = shapeStar;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public void setExtraTexture(int extraTexture) {
        this.extraTexture = extraTexture;
    }

    /**
     * This texture is bound on unit 3 only while shapeType is -1; setting it under any other
     * shapeType has no effect on GL.
     */
    public void setShapeTexture(int shapeTexture) {
        this.shapeTexture = shapeTexture;
    }

    public void setDustTexture(int dustTexture) {
        this.dustTexture = dustTexture;
    }

    @Override
    public void applyUniforms(int texture) {
        super.applyUniforms(texture);

        // Units 0, 1, 2 and 7 are bound every time, and the sampler value sent must equal the
        // unit, so preprocessed2Texture on GL_TEXTURE7 gets 7.
        glActiveTexture(GL_TEXTURE0);
        glBindTexture(GL_TEXTURE_2D, sliceTexture);
        glUniform1i(sliceTextureLocation, 0);

        glActiveTexture(GL_TEXTURE1);
        glBindTexture(GL_TEXTURE_2D, sliceTexture2);
        glUniform1i(sliceTexture2Location, 1);

        glActiveTexture(GL_TEXTURE2);
        glBindTexture(GL_TEXTURE_2D, preprocessedTexture);
        glUniform1i(preprocessedTextureLocation, 2);

        glActiveTexture(GL_TEXTURE7);
        glBindTexture(GL_TEXTURE_2D, preprocessed2Texture);
        glUniform1i(preprocessed2TextureLocation, 7);

        // Units 3 and 4 are bound only in the -1 modes, and their sampler locations are looked up
        // by name on each call rather than cached in initLocations.
        if (shapeType == -1) {
            glActiveTexture(GL_TEXTURE3);
            glBindTexture(GL_TEXTURE_2D, shapeTexture);
            glUniform1i(glGetUniformLocation(program, "shapeTexture"), 3);
        }

        if (dustType == -1) {
            glActiveTexture(GL_TEXTURE4);
            glBindTexture(GL_TEXTURE_2D, dustTexture);
            glUniform1i(glGetUniformLocation(program, "dustTexture"), 4);
        }

        if (showGrain == 1) {
            //texel: grain
            glActiveTexture(GL_TEXTURE6);
            glBindTexture(GL_TEXTURE_2D, grainTexture);
            glUniform1i(glGetUniformLocation(program, "grainTexture"), 6);
        }

        glUniform1f(focusLocation, focus);
        glUniform1f(softFocusLocation, softFocus);
        glUniform1f(intensityLocation, intensity);
        glUniform1f(exponentLocation, exponent);
        glUniform1f(highlightLocation, highlight);
        glUniform1f(dispersionLocation, dispersion);

        glUniform1i(sliceIndexLocation, sliceIndex);
        glUniform1i(sliceCountLocation, sliceCount);

        glUniform1f(squeezeLocation, squeeze);
        glUniform1f(rotateLocation, rotate);
        glUniform1f(smoothingLocation, smoothing);
        glUniform1f(bilinearLocation, bilinear);
        glUniform1f(distortionLocation, distortion);
        glUniform1f(erosionLocation, erosion);
        glUniform1f(fieldLocation, field);
        glUniform1f(offRotateLocation, offRotate);
        glUniform1f(offRadiateLocation, offRadiate);
        glUniform1i(shapeTypeLocation, shapeType);
        glUniform1f(shapeStarLocation, shapeStar);

        glUniform1i(useTestsLocation, useTests);
        glUniform1i(flagLocation, flag);

        // viewportSize here and the grain textureSize below both come from the inherited width and
        // height, so 1080 by 1920 gives (1080.0, 1920.0) for each.
        glUniform2f(viewportSizeLocation, (float) width, (float) height);
        glUniform2f(inputPreProcessedTexSizeLocation, (float) inputPreProcessedTexWidth, (float) inputPreProcessedTexHeight);
        // Sends one 4x4 matrix from offset 0 without transposing; any in-place change to
        // textureMatrix shows up on the next call.
        glUniformMatrix4fv(textureMatLocation, 1, false, textureMatrix, 0);
        glUniform1f(performanceRatioLocation, performanceRatio);
        glUniform1f(performanceLocation, performance);

        glUniform1i(shapeTextureHLocation, shapeTextureH);
        glUniform1i(shapeTextureWLocation, shapeTextureW);

        // The grain texture size is passed as ints, which Java widens to float for glUniform2f.
        glUniform2f(grainTextureSizeLocation, grainTextureWidth, grainTextureHeight);
        glUniform2f(textureSizeLocation, width, height);

        glUniform1f(grainSizeLocation, grainSize);
        glUniform1f(grainAmountLocation, grainAmount);
        glUniform1f(grainRoughnessLocation, grainRoughness);
        glUniform1f(grainHighlightsLocation, grainHighlights);
        glUniform1f(textureScaleLocation, textureScale);

        glUniform1i(showGrainLocation, showGrain);

        glUniform1i(dustTypeLocation, dustType);
        glUniform1i(dustTextureWLocation, dustTextureW);
        glUniform1i(dustTextureHLocation, dustTextureH);

        glUniform1f(sharpStressLocation, sharpStress);
        glUniform1f(sharpStressTransitionLocation, sharpStressTransition);

        glUniform1i(rainbowTypeLocation, rainbowType);
        glUniform1i(rainbowTextureWLocation, rainbowTextureW);
        glUniform1i(rainbowTextureHLocation, rainbowTextureH);

        // antiOverflow is always sent as 1; no field or setter changes it.
        glUniform1i(antiOverflowLocation, 1);
    }

    /**
     * Stores the sizes for later upload as params.shapeTextureW and params.shapeTextureH; they are
     * not read from the texture itself.
     */
    public void setShapeTextureSize(int shapeTextureW, int shapeTextureH) {
        this.shapeTextureW = shapeTextureW;
        this.shapeTextureH = shapeTextureH;
    }

    public void setDustTextureSize(int dustTextureW, int dustTextureH) {
        this.dustTextureW = dustTextureW;
        this.dustTextureH = dustTextureH;
    }

    /**
     * Takes effect on the next applyUniforms call; switching to -1 without calling setDustTexture
     * binds texture name 0 on unit 4.
     */
    public void setDustType(int dustType) {
        this.dustType = dustType;
    }

    /**
     * Returns the live array rather than a copy, so writes through it change what applyUniforms
     * uploads.
     */
    public float[] getTextureMatrix() {
        return textureMatrix;
    }

    public void setGrainSize(float grainSize) {
        this.grainSize = grainSize;
    }

    public void setGrainAmount(float grainAmount) {
        this.grainAmount = grainAmount;
    }

    public void setGrainRoughness(float grainRoughness) {
        this.grainRoughness = grainRoughness;
    }

    public void setGrainHighlights(float grainHighlights) {
        this.grainHighlights = grainHighlights;
    }

    public void setTextureScale(float textureScale) {
        this.textureScale = textureScale;
    }

    /**
     * This texture is bound only when showGrain is 1; calling setShowGrain(1) without setting it
     * leaves texture name 0 bound on unit 6.
     */
    public void setGrainTexture(int grainTexture) {
        this.grainTexture = grainTexture;
    }


    public void setGrainTextureSize(int grainTextureWidth, int grainTextureHeight) {
        this.grainTextureWidth = grainTextureWidth;
        this.grainTextureHeight = grainTextureHeight;
    }

    /**
     * Only a value of 1 enables the grain texture binding, but the value is uploaded as is, so the
     * shader also receives any other value.
     */
    public void setShowGrain(int showGrain) {
        this.showGrain = showGrain;
    }
}
