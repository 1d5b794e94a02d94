/*
 * Blurs a texture on the GPU in four passes into a caller-given output. drawTo derives a downscale
 * factor and an edge bias from blurRadius, edgeWeight and the region's size relative to the input.
 * It then runs shiftPass at full size, softBlurPass and verticalBlurPass at the reduced size, and
 * vignettePass to merge the shifted and blurred images into out. uploadCoordinates must run before
 * drawing so every renderer has the same quad.
 */
package imagefilter;

import android.graphics.RectF;
import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import app.gl.GlUtil;
import app.math.ContextHolder;
import app.math.Texture;
import app.render6.BlurPassTwo;
import app.render6.DualTextureBlurFilter;
import app.render6.SharpenBlurFilter;

public class BlurFilter2 extends GlFilter {

    /**
     * edgeWeight scales blurRadius into the bias used by vignettePass; shadowAmount and
     * highlightAmount go to the vignette renderer as its sharpen amount and blur alpha.
     */
    public float edgeWeight, blurRadius, shadowAmount = 0.3F, highlightAmount = 1f;
    public final FloatBuffer vertexBuffer = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    public final FloatBuffer texBuffer = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    /**
     * The default empty rectangle gives zero scale factors in drawTo, so until setRegion is called
     * the blur runs at full size with a bias of 1.
     */
    public RectF region = new RectF();

    public final BlurFilter softBlur = new BlurFilter();
    public final DualTextureBlurFilter horizontalBlur = new DualTextureBlurFilter();
    public final BlurPassTwo verticalBlur = new BlurPassTwo();

    public final GaussianBlurFilter shiftRenderer = new GaussianBlurFilter();
    public final SharpenBlurFilter vignetteRenderer = new SharpenBlurFilter();

    @Override
    public void destroy() {
        softBlur.destroy();
        horizontalBlur.release();
        verticalBlur.release();

        shiftRenderer.release();
        vignetteRenderer.release();
    }

    @Override
    public boolean drawTo(Texture in, Texture out) {
        float sx = region.width() / in.getWidth(), sy = region.height() / in.getHeight();

        float scaledRadius = Math.min(in.getHeight() * sx, in.getWidth() * sy);

        // Worked example: a 1080x1920 input with a 540x960 region gives sx = sy = 0.5 and
        // scaledRadius = min(960, 540) = 540. blurRadius 6 then gives blurScale 6*540/1080 = 3,
        // and edgeWeight 0.3 gives bias max(1, 1.8*540/1080 = 0.9) = 1.
        float blurScale = Math.max(1f, Math.max(1f, blurRadius) * scaledRadius / 1080f);
        float bias = Math.max(1f, Math.max(1f, blurRadius * edgeWeight) * scaledRadius / 1080f);

        int w = in.getWidth(), h = in.getHeight();

        // Work at a reduced size when the blur is large
        if (blurScale > 1.01f) {
            // Compound division truncates, so the example becomes 360x640; the 1.01 threshold
            // keeps the full size when the factor is barely above 1.
            w /= blurScale;
            h /= blurScale;
        }

        GlUtil.checkError("error 0");
        Texture shift = shiftPass(in, 1f);
        GlUtil.checkError("error 1");
        Texture soft = softBlurPass(shift, w, h, 1f);
        GlUtil.checkError("error 2");
        Texture blur = verticalBlurPass(soft, w, h, 1f);
        GlUtil.checkError("error 3");
        vignettePass(shift, blur, out, bias);
        GlUtil.checkError("error 4");

        // soft was already released inside verticalBlurPass; out stays with the caller.
        shift.release();
        blur.release();
        return true;
    }

    /**
     * Takes ownership of in and releases it after two one-texel passes at the reduced size, along
     * y into o1 and then along x into o2; the caller must release the returned texture.
     */
    public final Texture verticalBlurPass(Texture in, int w, int h, float scale) {
        Texture o1 = ContextHolder.getCurrentContext().createTexture(w, h);
        Texture o2 = ContextHolder.getCurrentContext().createTexture(w, h);

        ContextHolder.getCurrentContext().attachOutput(o1);
        verticalBlur.renderBlur(in.getTextureId(), 0f, scale / h);
        ContextHolder.getCurrentContext().unbindFramebuffer();

        ContextHolder.getCurrentContext().attachOutput(o2);
        verticalBlur.renderBlur(o1.getTextureId(), scale / w, 0f);
        ContextHolder.getCurrentContext().unbindFramebuffer();

        ContextHolder.getCurrentContext().releaseTexture(in);
        ContextHolder.getCurrentContext().releaseTexture(o1);
        return o2;
    }

    /**
     * Unlike verticalBlurPass, this leaves in with the caller; horizontalBlur reads both the
     * original input and the vertical result in o1.
     */
    public final Texture softBlurPass(Texture in, int w, int h, float scale) {
        Texture o1 = ContextHolder.getCurrentContext().createTexture(w, h);
        Texture o2 = ContextHolder.getCurrentContext().createTexture(w, h);

        softBlur.setOffset(0f, scale / h);
        softBlur.drawTo(in, o1);

        ContextHolder.getCurrentContext().attachOutput(o2);
        horizontalBlur.renderDualBlur(in.getTextureId(), o1.getTextureId(), scale / w, 0f);
        ContextHolder.getCurrentContext().unbindFramebuffer();
        o1.release();
        return o2;
    }

    /**
     * Runs at the input's own size, a vertical step into a temporary texture and then a horizontal
     * step into the returned one, which the caller must release.
     */
    public final Texture shiftPass(Texture in, float scale) {
        Texture out = ContextHolder.getCurrentContext().createTexture(in.getWidth(), in.getHeight());
        ContextHolder.getCurrentContext().attachOutput(out);
        shiftRenderer.setOneStep(0f, scale / in.getHeight());
        shiftRenderer.drawTexture(in.getTextureId());
        ContextHolder.getCurrentContext().unbindFramebuffer();

        Texture final_out = ContextHolder.getCurrentContext().createTexture(in.getWidth(), in.getHeight());
        ContextHolder.getCurrentContext().attachOutput(final_out);
        shiftRenderer.setOneStep(scale / in.getWidth(), 0f);
        shiftRenderer.drawTexture(out.getTextureId());
        ContextHolder.getCurrentContext().unbindFramebuffer();
        ContextHolder.getCurrentContext().releaseTexture(out);
        return final_out;
    }

    public void setBlurRadius(float radius) {
        blurRadius = radius;
    }

    public void setRegion(RectF r) {
        region = r;
    }

    public void setEdgeWeight(float bias) {
        edgeWeight = bias;
    }

    /**
     * Position is reset after each put, so every upload overwrites the previous quad from index 0;
     * some renderers share these buffers while others get the raw arrays.
     */
    public void uploadCoordinates(float[] vertex, float[] texCoord) {
        ((Buffer) vertexBuffer.put(vertex)).position(0);
        ((Buffer) texBuffer.put(texCoord)).position(0);

        softBlur.setBuffers(vertexBuffer, texBuffer);
        horizontalBlur.setCoordinates(vertex, texCoord);
        verticalBlur.setCoordinates(vertex, texCoord);

        shiftRenderer.setBuffers(vertexBuffer, texBuffer);
        vignetteRenderer.setCoordinates(vertex, texCoord);
    }

    public final Texture vignettePass(Texture a, Texture b, Texture out, float scale) {
        ContextHolder.getCurrentContext().attachOutput(out);
        vignetteRenderer.setSharpen(shadowAmount);
        vignetteRenderer.setBlurAlpha(highlightAmount);
        // The steps divide the bias by a's full-size dimensions, so a bias of 1 shifts by exactly
        // one pixel of the shifted image.
        vignetteRenderer.renderSharpen(a.getTextureId(), b.getTextureId(), scale / a.getWidth(), scale / a.getHeight());
        ContextHolder.getCurrentContext().unbindFramebuffer();
        return out;
    }

    public void setBlurSize(float size) {
        setBlurRadius(size);
    }

    /**
     * Blurs the texture id, of the given size, into a new texture from the current render context
     * and returns the new id; the input stays with the caller.
     */
    public int render(int textureId, int width, int height) {
        Texture input = new Texture(textureId, GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE);
        Texture output = ContextHolder.getCurrentContext().createTexture(width, height);
        drawTo(input, output);
        return output.getTextureId();
    }
}
