/*
 * Adjusts exposure and gamma over GlFilter, linked at construction; drawTexture binds the input on
 * unit 0, sets both uniforms and draws the full quad.
 */
package imagefilter;

import android.opengl.GLES20;

import app.gl.GlUtil;
import shaders.ReshapeShaders;

public class ExposureFilter extends GlFilter {
    public final float exposureMax;

    public final float exposureMin;

    public ExposureFilter() {
        super("precision highp float;\nattribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}", GlUtil.loadRawResource(
                ReshapeShaders.EXPOSURE_FRAGMENT_SHADER), true);
        exposureMax = 1.0f;
        exposureMin = -1.0f;
        exposure = 0.0f;
        gamma = 0;
    }

    public float exposure;//曝光
    public float gamma;

    public void drawTexture(int textureId) {
        useProgram();
        setTextureUniform("inputImageTexture", textureId, 0);
        setUniform("exposure", "1f", exposure);
        setUniform("gamma", "1f", gamma);
        super.drawQuad();
    }

    public void setExposure(double value) {
        // Linear map of a 0..100 slider onto -1..1: 0 gives -1, 50 gives 0 and 100 gives 1; values
        // outside the slider range are not clamped.
        exposure = (float) (value * (exposureMax - exposureMin) / 100.0 + exposureMin);
    }
}
