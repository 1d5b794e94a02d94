/*
 * Adjusts saturation over GlFilter, linked at construction; drawTexture binds the input on unit 0,
 * sets the saturation uniform and draws the full quad.
 */
package imagefilter;

import android.opengl.GLES20;

import app.gl.GlUtil;
import shaders.ReshapeShaders;

public class SaturationFilter extends GlFilter {

    public final float maxSaturation;
    public final float defaultSaturation;
    public final float minSaturation;

    public  SaturationFilter() {
        super("precision highp float;\nattribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}", GlUtil.loadRawResource(
                ReshapeShaders.SATURATION_FRAGMENT_SHADER), true);
        defaultSaturation=1f;
        minSaturation=0f;
        maxSaturation=2f;
        saturation = 1;
    }

    public float saturation;

    public void drawTexture(int textureId) {
        useProgram();
        setTextureUniform("inputImageTexture", textureId, 0);
        setUniform("saturation", "1f", saturation);
        super.drawQuad();
    }

    public void setSaturation(double value) {
        // Linear map of a 0..100 slider onto 0..2: 0 gives 0, 50 gives the default 1 and 100 gives
        // 2; values outside the slider range are not clamped.
        saturation = (float) (value * ((maxSaturation - minSaturation) / 100.0f) + minSaturation);
    }
}
