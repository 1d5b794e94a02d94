/*
 * A GL filter that runs the vignette fragment shader with an integer strength. It also takes
 * canvas size, target size, target position and rotation uniforms. The strength is kept in a field
 * so that onReset can resend the last value, and applyParams replaces it with the ParamSet's
 * "strength" entry. setSizeAndPosition converts display coordinates into canvas pixels before
 * sending them.
 */
package gpu.filter;

import android.opengl.GLES20;

import imagefilter.GlFilter;
import fx.params.ParamSet;
import app.resources.ShaderResourceIds;
import app.util3.ShaderLoader;

/**
 * This filter applies a vignette.
 */
public class VignetteFilter extends GlFilter {

    public static final String shaderSource = ShaderLoader.loadShader(ShaderResourceIds.vignette);

    public int strengthLocation;

    public int canvasSizeLocation = -1;
    public int targetSizeLocation = -1;
    public int targetPosLocation = -1;
    public int radiusLocation = -1;

    /**
     * The last strength sent, which stays 10 until setStrength runs.
     */
    public int strength = 10;

    public VignetteFilter() {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n   textureCoordinate = inputTextureCoordinate.xy;\n}",
                shaderSource);

    }

    @Override
    public void initLocations() {
        super.initLocations();
        strengthLocation = GLES20.glGetUniformLocation(getProgram(), "strength");
        canvasSizeLocation = GLES20.glGetUniformLocation(getProgram(), "canvasSize");
        targetSizeLocation = GLES20.glGetUniformLocation(getProgram(), "targetSize");
        targetPosLocation = GLES20.glGetUniformLocation(getProgram(), "targetPos");
        radiusLocation = GLES20.glGetUniformLocation(getProgram(), "r");
    }


    @Override
    public void onReset() {
        super.onReset();
        // Resending after the base reset keeps the shader's strength in line with the stored
        // field.
        setStrength(strength);
    }


    @Override
    public void applyParams(ParamSet params) {
        super.applyParams(params);
        // Read with no contains check, and routed through setStrength so that a later reset
        // replays the new value.
        setStrength(params.getInt("strength"));
    }

    public void setSizeAndPosition(float canvasWidth, float canvasHeight,
                                   float displayWidth, float displayHeight,
                                   float x, float y, float targetWidth, float targetHeight, float rotation) {
        setFloatVec2(canvasSizeLocation, new float[]{canvasWidth, canvasHeight});
        // For example, 1600/800 = 2 doubles the target size and x, and y becomes canvasHeight -
        // y*2 - targetHeight*2.
        float ratio = canvasWidth / displayWidth;
        setFloatVec2(targetSizeLocation, new float[]{targetWidth * ratio, targetHeight * ratio});
        setFloatVec2(targetPosLocation, new float[]{x * ratio, canvasHeight - y * ratio - targetHeight * ratio});
        setFloat(radiusLocation, -rotation);
        setCanvasSize((int) canvasWidth, (int) canvasHeight);
    }


    public void setStrength(int strength) {
        this.strength = strength;
        setInteger(strengthLocation, strength);
    }

}
