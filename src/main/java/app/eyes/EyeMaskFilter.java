/*
 * Draws one pass of the eye mask shader. setMaskUniforms binds the source to unit 0 and the mask
 * to unit 1, and passes maskRect as left, top, width and height. It also sets the resolution, a
 * texel step and the strength before drawing. setMaskRect must be called first, because the rect
 * is read on every call.
 */
package app.eyes;

import android.graphics.RectF;
import android.opengl.GLES20;

import app.gl.GlUtil;
import imagefilter.GlFilter;
import shaders.ReshapeShaders;

public class EyeMaskFilter extends GlFilter {
    public RectF maskRect;
    public final float[] scratchRect = new float[4];
    public final float[] scratchPoint1 = new float[2];
    public final float[] scratchPoint2 = new float[2];
    public final float[] scratchPoint3 = new float[2];

    public EyeMaskFilter() {
        super("precision highp float;\nattribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}",
                GlUtil.loadShader(ReshapeShaders.EYE_MASK_FRAGMENT_SHADER), true);
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    public void setMaskUniforms(int sourceTexture, int maskTexture, int width, int height, float intensity) {
        // Uniform calls apply to the program currently in use, so the program is bound before any
        // value is set.
        GLES20.glUseProgram(this.programId);
        this.setTexture("sourceTexture", sourceTexture, 0);
        this.setTexture("maskTexture", maskTexture, 1);
        this.setUniformArray("maskRect", "4f", new float[]{this.maskRect.left, this.maskRect.top, this.maskRect.width(), this.maskRect.height()});
        this.setUniformArray("iResolution", "2f", new float[]{width, height});
        // The texel step grows with the longer side over 700, e.g. 1400x700 gives a scale of 2 and
        // texelSize (2/1400, 2/700).
        float texelScale = (float) (Math.max(width, height) / 700.0D);
        this.setUniformArray("texelSize", "2f", new float[]{texelScale / (float) width, texelScale / (float) height});
        this.setUniform("strength", "1f", intensity);
        super.draw();
    }

    public void setMaskRect(RectF maskRectNormorlized) {
        this.maskRect = maskRectNormorlized;
    }
}
