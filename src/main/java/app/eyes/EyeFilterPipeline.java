package app.eyes;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.prilaren.utils.EncryptShaderUtil;

import app.filter.ColorFilter;
import app.gl.GlUtil;
import app.math.RenderContext;
import app.math.Texture;
import app.render6.MaskChannelBlendFilter;
import app.render6.ChannelProgram;
import graphics.framebuffer.FrameBuffer;

/**
 * Eye color filter pipeline - blends a color-filtered copy of the source with the source
 * through a mask.
 */
public class EyeFilterPipeline {
    public int maskTexture = -1;
    public MaskChannelBlendFilter blendFilter;
    public ColorFilter colorFilter;
    public FrameBuffer offscreenTarget;
    public int cachedTexture = -1;

    public RenderContext framebufferPool;
    public ChannelProgram upstream;

    public EyeFilterPipeline() {
        loadMaskTexture();
    }

    /**
     * Invalidates the cached color-filtered texture so it is rendered again on the next call.
     */
    public void invalidateCache() {
        this.cachedTexture = -1;
    }

    /**
     * Apply filter with mask blending.
     *
     * @param sourceTexture  Source texture
     * @param maskId         Blend mask texture ID
     * @param width          Output width
     * @param height         Output height
     * @param params         Blend parameters
     * @return Processed texture
     */
    public final Texture applyWithMask(Texture sourceTexture, int maskId, int width, int height,
                                  float[] params) {
        // The color-filtered copy is rendered once and reused until invalidateCache resets the id
        // to -1; a new source or size needs that reset first.
        if (this.cachedTexture < 0) {
            // The target is sized and the viewport set before the color filter runs, so its output
            // covers exactly width x height.
            this.offscreenTarget.resize(width, height);
            GLES20.glViewport(0, 0, width, height);
            this.colorFilter.setInputTexture(sourceTexture.getTextureId());
            this.offscreenTarget.unbind();
            // 缓存texture id, 只需要处理一次
            this.cachedTexture = this.offscreenTarget.getTextureId();
        }

        // Perform blend with mask
        Texture output = framebufferPool.createTexture(width, height);
        framebufferPool.attachOutput(output);
        // Mixes source and cached color copy through the mask; params carries the two caller
        // values followed by zeros.
        blendFilter.apply(sourceTexture.getTextureId(), this.cachedTexture, maskId, params);
        framebufferPool.unbindFramebuffer();

        return output;
    }

    /**
     * Process the eye filter pipeline.
     *
     * @param sourceT    Source texture
     * @param width      Output width
     * @param height     Output height
     * @param brightness First blend parameter
     * @param hue        Second blend parameter
     * @return Processed texture
     */
    public Texture processFrame(Texture sourceT, int width, int height, float brightness, float hue) {
        // The stored mask is first drawn through the upstream program at frame size, so the blend
        // gets a mask matching the output.
        Texture sceneTexture = framebufferPool.createTexture(width, height);
        framebufferPool.attachOutput(sceneTexture);
        upstream.drawTexture(maskTexture, GlUtil.DEFAULT_MATRIX);
        framebufferPool.unbindFramebuffer();

        Texture end = processWithParams(sourceT, sceneTexture.getTextureId(), width, height, brightness, hue);

        // The temporary mask is only needed during the blend and goes back to the pool right
        // after.
        framebufferPool.releaseTexture(sceneTexture);

        return end;
    }

    /**
     * Process with explicit parameters.
     *
     * @param sourceT       Source texture
     * @param maskId        Blend mask texture ID
     * @param width         Output width
     * @param height        Output height
     * @param brightness    First blend parameter
     * @param hue           Second blend parameter
     * @return Processed texture
     */
    public Texture processWithParams(Texture sourceT, int maskId, int width, int height, float brightness, float hue) {
        return applyWithMask(sourceT, maskId, width, height,
                new float[]{brightness, hue, 0, 0});
    }

    /**
     * Needs a current GL context, since it creates a texture and GL helper objects. The bitmap is
     * recycled once uploaded.
     */
    public final void loadMaskTexture() {
        Bitmap maskBitmap = EncryptShaderUtil.instance.getImageFromAsset("shader/eyes_color_mask.png");
        this.maskTexture = GlUtil.createTexture(maskBitmap);
        if (maskBitmap != null && !maskBitmap.isRecycled()) {
            maskBitmap.recycle();
        }

        this.blendFilter = new MaskChannelBlendFilter();
        this.colorFilter = new ColorFilter();
        this.offscreenTarget = new FrameBuffer();
    }

    /** Release resources. */
    public void release() {
        // Each resource is freed once and then reset, so calling release twice does nothing more.
        if (this.maskTexture != -1) {
            GlUtil.deleteTexture(this.maskTexture);
            this.maskTexture = -1;
        }
        if (this.blendFilter != null) {
            this.blendFilter.destroy();
            this.blendFilter = null;
        }
        if (this.colorFilter != null) {
            this.colorFilter.destroy();
            this.colorFilter = null;
        }
        if (this.offscreenTarget != null) {
            this.offscreenTarget.release();
            this.offscreenTarget = null;
        }
    }

    // ==================== Setters ====================

    public void setUpstream(ChannelProgram filter) {
        this.upstream = filter;
    }

    public void setFramebufferPool(RenderContext pool) {
        this.framebufferPool = pool;
    }
}
