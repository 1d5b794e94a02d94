/*
 * A GL filter whose fragment shader is prefixed with a "#define quality" line built from
 * qualityLevel. The shader is fed the canvas size, target size and position, a rotation value, the
 * output resolution and two focus values p1 and p2. The no-argument constructor uses the
 * rotate-focus resource, while the String constructor lets a subclass such as
 * QualityRotateFocusFilter supply its own prefixed source. After initLocations resolves the
 * uniforms, setSizeAndPosition maps display coordinates into canvas pixels and applyParams pushes
 * p1 and p2.
 */
package gpu.filter;

import android.opengl.GLES20;

import imagefilter.GlFilter;
import fx.params.ParamSet;
import app.resources.ShaderResourceIds;
import app.util3.ShaderLoader;

/**
 * Rotate focus filter. The fragment shader is prefixed with a quality define and
 * receives the canvas size, the target size, position and rotation, and the
 * focus values p1 and p2.
 */
public class RotateFocusFilter extends GlFilter {

    /**
     * Must stay declared before qualifiedShaderSource, because static fields initialize in text
     * order and a later declaration would build the define as "quality 0.0". Changing it at run
     * time does not alter sources already built.
     */
    public static int qualityLevel = 16;
    public static String qualifiedShaderSource =  qualityDefine() + ShaderLoader.loadShader(ShaderResourceIds.rotateFocus);
    public int canvasSizeLocation = -1;
    public int targetSizeLocation = -1;
    public int targetPosLocation = -1;
    public int radiusLocation = -1;
    public int resolutionLocation = -1;
    public int focusP1Location = -1;
    public int focusP2Location = -1;
    public RotateFocusFilter() {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n   textureCoordinate = inputTextureCoordinate.xy;\n}",
                qualifiedShaderSource);
    }
    public RotateFocusFilter(String shaderSource) {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n   textureCoordinate = inputTextureCoordinate.xy;\n}",
                shaderSource);
    }
    /**
     * With qualityLevel 16 this returns "#define quality 16.0 \n", so the macro expands to a float
     * literal.
     */
    public static String qualityDefine() {
        return "#define quality " + qualityLevel + ".0 \n";
    }


    @Override
    public void initLocations() {
        super.initLocations();
        canvasSizeLocation = GLES20.glGetUniformLocation(getProgram(), "canvasSize");
        targetSizeLocation = GLES20.glGetUniformLocation(getProgram(), "targetSize");
        targetPosLocation = GLES20.glGetUniformLocation(getProgram(), "targetPos");
        radiusLocation = GLES20.glGetUniformLocation(getProgram(), "r");
        resolutionLocation = GLES20.glGetUniformLocation(getProgram(), "iResolution");
        focusP1Location = GLES20.glGetUniformLocation(getProgram(), "p1");
        focusP2Location = GLES20.glGetUniformLocation(getProgram(), "p2");
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        setFloatVec2(resolutionLocation, new float[]{width, height});
    }

    @Override
    public void applyParams(ParamSet params) {
        super.applyParams(params);
        // Both focus values are read on every call with no contains check.
        setFloat(focusP1Location, params.getFloat("focus.rotate.p1"));
        setFloat(focusP2Location, params.getFloat("focus.rotate.p2"));
    }

    public void setSizeAndPosition(float canvasWidth, float canvasHeight,
                                   float displayWidth, float displayHeight,
                                   float x, float y, float targetWidth, float targetHeight, float rotation) {
        setFloatVec2(canvasSizeLocation, new float[]{canvasWidth, canvasHeight});
        // Scales from display to canvas pixels: a canvas of 2000x1500 shown at 1000x750 gives a
        // ratio of 2. A displayWidth of 0 yields Infinity, or NaN when canvasWidth is also 0.
        float ratio = canvasWidth / displayWidth;
        setFloatVec2(targetSizeLocation, new float[]{targetWidth * ratio, targetHeight * ratio});
        // The y value is flipped to count from the bottom edge to the target's lower edge. With
        // ratio 2, y=50 and targetHeight 100 on a 1500-high canvas, it gives 1500-100-200 = 1200.
        setFloatVec2(targetPosLocation, new float[]{x * ratio, canvasHeight - y * ratio - targetHeight * ratio});
        setFloat(radiusLocation, -rotation);
        setCanvasSize((int) canvasWidth, (int) canvasHeight);
    }
}
