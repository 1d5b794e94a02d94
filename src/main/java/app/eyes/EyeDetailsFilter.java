/*
 * Produces a detail-enhanced copy of a frame. The shader reads the source and a smaller blurred
 * copy of it, and a blend filter then mixes that result back into the source through a mask.
 * renderDetail keeps the blur between calls and rebuilds it only when the source texture or output
 * size changes. processFrame first draws the bundled detail mask through inputFilter and uses it
 * as that mask. The pooled texture comes from framebufferPool, so setFramebufferPool, and
 * setInputFilter for processFrame, must be called before rendering.
 */
package app.eyes;

import android.graphics.Bitmap;

import com.prilaren.utils.EncryptShaderUtil;

import app.gl.GlUtil;
import app.math.RenderContext;
import app.math.Texture;
import app.render6.BlurCache;
import app.render6.MaskChannelBlendFilter;
import app.render6.ChannelProgram;
import imagefilter.GlFilter;
import shaders.ReshapeShaders;

/**
 * Eye details filter - combines the source with a blurred copy and blends the result
 * with the source through a mask.
 */
public class EyeDetailsFilter extends GlFilter {
    /**
     * GL id of the mask image loaded in the constructor; -1 means none is held, and destroy relies
     * on that to skip deletion.
     */
    public int detailMaskTexture = -1;
    public int sourceTexture = -1;
    public int blurTextureId = -1;
    /**
     * Key of the blur cache: blurTextureId is reused while the source id and output size equal
     * these values, and the initial -1 forces the first build.
     */
    private int blurSourceId = -1;
    private int blurWidth = -1;
    private int blurHeight = -1;

    public BlurCache textureCache;
    public MaskChannelBlendFilter blendFilter;
    public app.render6.ChannelProgram inputFilter;

    public RenderContext framebufferPool;

    public EyeDetailsFilter() {
        super("precision highp float;\nattribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}",
                GlUtil.loadShader(ReshapeShaders.EYE_DETAILS_FRAGMENT_SHADER), true);
        // Loading the mask also creates the blur cache and blend filter, so both exist before any
        // render call.
        loadDetailMask();
    }

    @Override
    public void onBeforeDraw() {
        super.onBeforeDraw();
        // sourceTexture is set by renderDetail just before super.draw, so these bindings pick up
        // the source and blur of the call in progress.
        this.setTexture("inputImageTexture", this.sourceTexture, 0);
        this.setTexture("inputImageTexture2", this.blurTextureId, 1);
        // The strength of the enhancement pass is fixed here; the params given to renderDetail
        // reach only the blend step.
        this.setUniform("intensity", "1f", 1.5f);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (this.detailMaskTexture != -1) {
            this.deleteTexture(this.detailMaskTexture);
            this.detailMaskTexture = -1;
        }

        if (this.blendFilter != null) {
            this.blendFilter.destroy();
            this.blendFilter = null;
        }

        if (this.textureCache != null) {
            this.textureCache.release();
            this.textureCache = null;
        }
    }

    /**
     * Render the detail enhancement effect.
     *
     * @param sourceT    Source texture
     * @param maskT      Detail mask texture
     * @param width      Output width
     * @param height     Output height
     * @param params     Blend parameters
     * @return Processed texture
     */
    public final Texture renderDetail(Texture sourceT, int maskT, int width, int height, float[] params) {
        this.sourceTexture = sourceT.getTextureId();
        // The blurred copy is rebuilt whenever the source texture or output size changes.
        if (this.blurTextureId < 0 || this.blurSourceId != sourceT.getTextureId()
                || this.blurWidth != width || this.blurHeight != height) {
            this.blurSourceId = sourceT.getTextureId();
            this.blurWidth = width;
            this.blurHeight = height;
            // The blur is built at a reduced size chosen by computeScale, e.g. 1080x1920 becomes a
            // 450x800 blur.
            float downscale = this.computeScale(width, height);
            this.blurTextureId = this.textureCache.createBlur(
                    sourceT.getTextureId(),
                    (int) ((float) width * downscale),
                    (int) ((float) height * downscale),
                    0.4f);
        }

        // The enhancement pass renders at full output size into a pooled texture, even when the
        // blur was made smaller.
        Texture sharpenedTexture = framebufferPool.createTexture(width, height);
        framebufferPool.attachOutput(sharpenedTexture);
        super.draw();
        framebufferPool.unbindFramebuffer();

        // Blend enhanced texture with original using mask
        Texture mergeTexture = framebufferPool.createTexture(width, height);
        framebufferPool.attachOutput(mergeTexture);
        // params pass through unchanged, so processWithParams puts blurSize and intensity in the
        // first two slots and zeros in the rest.
        blendFilter.apply(sourceT.getTextureId(), sharpenedTexture.getTextureId(), maskT, params);
        framebufferPool.unbindFramebuffer();

        // The intermediate goes back to the pool; the merged texture is returned and left for the
        // caller to release.
        framebufferPool.releaseTexture(sharpenedTexture);
        return mergeTexture;
    }

    public Texture processFrame(Texture sourceTexture, int width, int height, float blurSize, float intensity) {
        Texture eyeMask = framebufferPool.createTexture(width, height);
        framebufferPool.attachOutput(eyeMask);
        // The bundled mask is drawn through inputFilter with the default matrix to fill a
        // full-size mask for this frame.
        inputFilter.drawTexture(this.detailMaskTexture, GlUtil.DEFAULT_MATRIX);
        framebufferPool.unbindFramebuffer();

        Texture endTexture = processWithParams(sourceTexture, eyeMask.getTextureId(), width, height, blurSize, intensity);

        // The mask copy is needed only while renderDetail runs, so it is released once the result
        // exists.
        framebufferPool.releaseTexture(eyeMask);
        return endTexture;
    }

    public Texture processWithParams(Texture sourceT, int maskT, int width, int height, float blurSize, float intensity) {
        return renderDetail(sourceT, maskT, width, height,
                new float[]{blurSize, intensity, 0, 0});
    }

    public final float computeScale(int width, int height) {
        float pixelCount = (float) (width * height);
        // Within 100 pixels of 720x720 (518400) the blur keeps full size; any shape with that
        // pixel count matches, such as 640x810.
        if (Math.abs((double) pixelCount - Math.pow(720.0D, 2.0D)) < 100.0D) {
            return 1.0F;
        } else if (Math.abs((double) pixelCount - Math.pow(2000.0D, 2.0D)) < 100.0D) {
            // Within 100 pixels of 2000x2000 (4000000) the blur is made at 0.4 scale.
            return 0.4F;
        } else {
            // Otherwise the longer side is scaled to 800 pixels, e.g. 1080x1920 gives 800/1920 ≈
            // 0.4167.
            return 800.0F / Math.max(width, height);
        }
    }

    /** Load the detail mask texture from assets */
    public final void loadDetailMask() {
        Bitmap maskBitmap = EncryptShaderUtil.instance.getImageFromAsset("shader/eyes_details_mask.png");
        this.detailMaskTexture = GlUtil.createTexture(maskBitmap);
        // The bitmap is not used after createTexture, so it is recycled; the checks skip a null or
        // already recycled one.
        if (maskBitmap != null && !maskBitmap.isRecycled()) {
            maskBitmap.recycle();
        }

        this.textureCache = new BlurCache();
        this.blendFilter = new MaskChannelBlendFilter();
    }

    public void setInputFilter(ChannelProgram filter) {
        this.inputFilter = filter;
    }

    public void setFramebufferPool(RenderContext pool) {
        this.framebufferPool = pool;
    }
}
