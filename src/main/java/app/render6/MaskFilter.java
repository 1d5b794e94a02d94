/*
 * A GL filter that renders a source texture through a mask texture, limited to a rectangle, into a
 * new texture from the render context captured at construction. It also owns an eye-zoom filter
 * that receives the same matrices and is released along with this one.
 */
package app.render6;

import android.graphics.RectF;
import android.opengl.GLES20;

import app.math.ContextHolder;
import app.math.RenderContext;
import app.math.Texture;
import app.loader.BitmapLoader;
import imagefilter.GlFilter;
import gl.shader.BlendFilter;

public class MaskFilter extends GlFilter {
    public final float[] maskRectValues = new float[4];
    public RectF maskRect;
    public final float[] resolutionValues = new float[2];
    public final float[] texelSizeValues = new float[2];
    public final float[] strengthValues = new float[2];
    public final EyeZoomFilter eyeZoomFilter = new EyeZoomFilter();
    public final BlendFilter lookupBlendFilter = new BlendFilter();
    /**
     * Captured once when the filter is built; later changes of the current context are not seen.
     */
    public RenderContext frameCache = ContextHolder.getCurrentContext();

    public MaskFilter() {
        super("precision highp float;\nattribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}", BitmapLoader.loadText(""), true);
    }

    @Override
    public void release() {
        super.release();
        this.eyeZoomFilter.release();
    }

    @Override
    public void setMatrices(float[] vertexMatrix, float[] texMatrix) {
        super.setMatrices(vertexMatrix, texMatrix);
        this.eyeZoomFilter.setMatrices(vertexMatrix, texMatrix);
    }

    /**
     * maskRect must be set first. The source texture is not released here; the caller owns both it
     * and the returned texture.
     */
    public Texture applyMaskBlur(Texture sourceTexture, int maskTextureId, int width, int height, float strength) {
        Texture outputTexture = this.frameCache.createTexture(width, height);
        this.frameCache.attachOutput(outputTexture);
        GLES20.glUseProgram(this.programId);
        setTexture("sourceTexture", sourceTexture.getTextureId(), 0);
        setTexture("maskTexture", maskTextureId, 1);
        RectF rect = this.maskRect;
        // The rectangle is sent as left, top, width, height.
        setUniformArray("maskRect", "", new float[]{rect.left, rect.top, rect.width(), this.maskRect.height()});
        setUniformArray("iResolution", "", new float[]{(float) width, (float) height});
        // The scale is the larger side over 700. At 1400x1000 it is 2, giving a texel size of
        // 2/1400 by 2/1000.
        float texelScale = (float) (Math.max(width, height) / 700.0d);
        setUniformArray("texelSize", "", new float[]{texelScale / ((float) width), texelScale / ((float) height)});
        setUniform("strength", "", strength);
        super.draw();
        this.frameCache.unbindFramebuffer();
        return outputTexture;
    }

    public void setMaskRect(RectF maskRect) {
        this.maskRect = maskRect;
    }
}
