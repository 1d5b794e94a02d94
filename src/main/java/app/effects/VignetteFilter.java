/*
 * Runs a vignette GL filter whose shader is loaded from a resource. onInit resolves the uniform
 * locations after the parent builds the program. onInitialized uploads a centered vignette with
 * the stored radius and intensity. applyParams overrides center, radius and intensity from a
 * ParamSet. setTargetLayout separately positions a target rectangle inside the canvas.
 */
package app.effects;

import android.opengl.GLES20;

import java.util.ArrayList;

import imagefilter.GlFilter;
import app.util3.ShaderLoader;
import fx.params.ParamSet;
import app.resources.ShaderResourceIds;

public class VignetteFilter extends GlFilter {
    public static String fragmentShaderSource = ShaderLoader.loadShader(ShaderResourceIds.vignette);

    public int centerLocation;

    public int radiusLocation;

    public int intensityLocation;

    /**
     * These start at -1, which GL treats as no location, so any upload before onInit is ignored.
     */
    public int canvasSizeLocation = -1;
    public int targetSizeLocation = -1;
    public int targetPosLocation = -1;
    public int rLocation = -1;

    public float radius = 0.5f;

    public float intensity = 0.9F;

    public VignetteFilter() {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n   textureCoordinate = inputTextureCoordinate.xy;\n}", fragmentShaderSource);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        setFloat(this.radiusLocation, radius);
    }

    @Override
    public boolean onInit() {
        super.onInit();
        this.centerLocation = GLES20.glGetUniformLocation(getProgram(), "center");
        this.radiusLocation = GLES20.glGetUniformLocation(getProgram(), "radius");
        this.intensityLocation = GLES20.glGetUniformLocation(getProgram(), "intensity");
        this.canvasSizeLocation = GLES20.glGetUniformLocation(getProgram(), "canvasSize");
        this.targetSizeLocation = GLES20.glGetUniformLocation(getProgram(), "targetSize");
        this.targetPosLocation = GLES20.glGetUniformLocation(getProgram(), "targetPos");
        this.rLocation = GLES20.glGetUniformLocation(getProgram(), "r");
        return true;
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // The initial center (0.5, 0.5) is uploaded directly and is not kept in a field.
        setCenter(new float[]{0.5F, 0.5F});
        setRadius(this.radius);
        setIntensity(this.intensity);
    }

    @Override
    public void applyParams(ParamSet params) {
        super.applyParams(params);
        ArrayList<Float> center = params.getFloatList("center");
        // The "center" list needs at least two entries, or get throws.
        setCenter(new float[]{center.get(0).floatValue(), center.get(1).floatValue()});
        setRadius(params.getFloat("radius"));
        setIntensity(params.getFloat("intensity"));
    }

    public void setCenter(float[] center) {
        setFloatVec2(this.centerLocation, center);
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
        setFloat(this.intensityLocation, intensity);
    }

    // Scales the target rectangle into canvas pixels; the y position is flipped to a bottom-left origin.
    public void setTargetLayout(float canvasWidth, float canvasHeight, float sourceWidth, float sourceHeight, float x, float y, float width, float height, float r) {
        setFloatVec2(this.canvasSizeLocation, new float[]{canvasWidth, canvasHeight});


        // Example: canvas 1080x1920 and source 540x960 give scale 2. A rect at x=10, y=20 with
        // size 100x50 becomes size 200x100 at position (20, 1920-40-100 = 1780).
        float scale = canvasWidth / sourceWidth;

        setFloatVec2(this.targetSizeLocation, new float[]{width * scale, height * scale});

        float yReversed = canvasHeight - y * scale - height * scale;

        setFloatVec2(this.targetPosLocation, new float[]{x * scale, yReversed});

        // The r value is sent negated.
        setFloat(this.rLocation, -r);
        // The canvas size is truncated to ints for the output size.
        onOutputSizeChanged((int) canvasWidth, (int) canvasHeight);
    }
}
