/*
 * A GL filter that runs the tilt-shift fragment shader and feeds it the canvas size, target size
 * and position, a rotation value and the output resolution. Uniform handles start at -1 and are
 * resolved in initLocations, which has to run before setSizeAndPosition or onOutputSizeChanged so
 * the values reach real uniforms. The draw override only delegates to GlFilter.
 */
package gpu.filter;

import android.opengl.GLES20;

import imagefilter.GlFilter;
import app.resources.ShaderResourceIds;
import app.util3.ShaderLoader;

import java.nio.FloatBuffer;

/**
 * This class represents a Tilt Shift filter.
 */
public class TiltShiftFilter extends GlFilter {

    public static String shaderSource = ShaderLoader.loadShader(ShaderResourceIds.tiltShift);

    public int canvasSizeLocation = -1;
    public int targetSizeLocation = -1;
    public int targetPosLocation = -1;
    public int radiusLocation = -1;
    public int resolutionLocation = -1;

    public TiltShiftFilter() {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n   textureCoordinate = inputTextureCoordinate.xy;\n}",
                shaderSource);
    }

    @Override
    public int draw(final int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        return super.draw(textureId, vertexBuffer, textureBuffer);
    }


    @Override
    public void initLocations() {
        super.initLocations();
        canvasSizeLocation = GLES20.glGetUniformLocation(getProgram(), "canvasSize");
        targetSizeLocation = GLES20.glGetUniformLocation(getProgram(), "targetSize");
        targetPosLocation = GLES20.glGetUniformLocation(getProgram(), "targetPos");
        radiusLocation = GLES20.glGetUniformLocation(getProgram(), "r");
        resolutionLocation = GLES20.glGetUniformLocation(getProgram(), "iResolution");
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        setFloatVec2(resolutionLocation, new float[]{width, height});
    }

    public void setSizeAndPosition(float canvasWidth, float canvasHeight,
                                   float displayWidth, float displayHeight,
                                   float x, float y, float targetWidth, float targetHeight, float rotation) {
        setFloatVec2(canvasSizeLocation, new float[]{canvasWidth, canvasHeight});
        // Converts display-space values to canvas pixels. A canvas 1200 wide shown 600 wide gives
        // a ratio of 2, so a 150x80 target becomes 300x160.
        float ratio = canvasWidth / displayWidth;
        setFloatVec2(targetSizeLocation, new float[]{targetWidth * ratio, targetHeight * ratio});
        // x scales directly, while y is measured from the bottom. Canvas height 900, y=40 and
        // target height 80 at ratio 2 give 900-80-160 = 660.
        setFloatVec2(targetPosLocation, new float[]{x * ratio, canvasHeight - y * ratio - targetHeight * ratio});
        setFloat(radiusLocation, -rotation);
        // The canvas size is truncated to int for the base class, so 1199.7 becomes 1199.
        setCanvasSize((int) canvasWidth, (int) canvasHeight);
    }
}
