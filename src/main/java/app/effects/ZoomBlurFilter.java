/*
 * Runs a zoom-blur GL filter whose shader is loaded from a resource. After the parent builds the
 * program, onInit resolves the uniform locations. onInitialized pushes intensity 2.8 and the
 * stored center. onOutputSizeChanged keeps a width and height capped at 1280 on the longer side.
 * applyParams uploads that size as iResolution, then intensity and center from a ParamSet.
 * setTargetLayout sends the target rectangle and, through onOutputSizeChanged, updates the stored
 * size that the next applyParams uploads.
 */
package app.effects;

import android.opengl.GLES20;

import java.util.ArrayList;

import imagefilter.GlFilter;
import app.util3.ShaderLoader;
import fx.params.ParamSet;
import app.resources.ShaderResourceIds;

public class ZoomBlurFilter extends GlFilter {
    public static String fragmentShaderSource = ShaderLoader.loadShader(ShaderResourceIds.zoomBlur);
    public int centerLocation;

    public int canvasSizeLocation = -1;
    public int targetSizeLocation = -1;
    public int targetPosLocation = -1;
    public int rLocation = -1;

    public float[] center = new float[2];
    public float intensity = 2.8f;
    /**
     * These stay 0 until onOutputSizeChanged sees two nonzero sides, so an earlier applyParams
     * sends iResolution (0, 0).
     */
    public int height;
    public int intensityLocation;
    public int resolutionLocation;
    public int width;

    public ZoomBlurFilter() {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n   textureCoordinate = inputTextureCoordinate.xy;\n}", fragmentShaderSource);
        this.center[0] = 0.5f;
        this.center[1] = 0.5f;
    }

    private void setIntensity(float intensity) {
        this.intensity = intensity;
        setFloat(this.intensityLocation, intensity);
    }

    @Override
    public boolean onInit() {
        super.onInit();
        this.intensityLocation = GLES20.glGetUniformLocation(getProgram(), "intensity");
        this.resolutionLocation = GLES20.glGetUniformLocation(getProgram(), "iResolution");
        this.centerLocation = GLES20.glGetUniformLocation(getProgram(), "center");
        this.canvasSizeLocation = GLES20.glGetUniformLocation(getProgram(), "canvasSize");
        this.targetSizeLocation = GLES20.glGetUniformLocation(getProgram(), "targetSize");
        this.targetPosLocation = GLES20.glGetUniformLocation(getProgram(), "targetPos");
        this.rLocation = GLES20.glGetUniformLocation(getProgram(), "r");
        return true;
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // The literal 2.8 overwrites any intensity set before initialization.
        setIntensity(2.8F);
        setCenter(this.center);
        setInputSize(1280, 720);
    }

    // Keeps the longer side at 1280 and scales the other side to the same aspect ratio.
    @Override
    public void onOutputSizeChanged(int i, int i2) {
        super.onOutputSizeChanged(i, i2);
        // If either side is 0, the previous width and height are kept.
        if ((i != 0) && (i2 != 0)) {
            if (i > i2) {
                this.width = 1280;
                // Example: 1920x1080 gives 1280 x (int)(1280*1080/1920) = 720, and 1080x1920 gives
                // 720 x 1280. Equal sides take the else branch and give 1280x1280.
                this.height = ((int) (1280 * 1.0f * i2 / i));
            } else {
                this.height = 1280;
                this.width = ((int) (1280 * 1.0f * i / i2));
            }
        }
    }

    @Override
    public void applyParams(ParamSet params) {
        super.applyParams(params);
        setFloatVec2(this.resolutionLocation, new float[]{this.width, this.height});
        setIntensity(params.getFloat("intensity"));
        ArrayList<Float> center = params.getFloatList("center");
        setCenter(new float[]{center.get(0).floatValue(), center.get(1).floatValue()});
    }

    public void setCenter(float[] center) {
        // The array is cloned so the caller can change it later without altering the stored
        // center.
        this.center = center.clone();
        setFloatVec2(this.centerLocation, this.center);
    }

    // Scales the target rectangle into canvas pixels; the y position is flipped to a bottom-left origin.
    public void setTargetLayout(float canvasWidth, float canvasHeight, float sourceWidth, float sourceHeight, float x, float y, float width, float height, float r) {
        setFloatVec2(this.canvasSizeLocation, new float[]{canvasWidth, canvasHeight});

        // Scaling works as in the vignette filter: a canvas of 1080 over a source of 540 doubles
        // every coordinate, and y is measured up from the bottom.
        float scale = canvasWidth / sourceWidth;

        setFloatVec2(this.targetSizeLocation, new float[]{width * scale, height * scale});

        float yReversed = canvasHeight - y * scale - height * scale;

        setFloatVec2(this.targetPosLocation, new float[]{x * scale, yReversed});

        setFloat(this.rLocation, -r);
        // This updates only the stored width and height; iResolution itself is uploaded in
        // applyParams.
        onOutputSizeChanged((int) canvasWidth, (int) canvasHeight);
    }
}
