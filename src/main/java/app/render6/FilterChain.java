/*
 * Blurs a frame at reduced size and recombines the result with the full-size input. processFrame
 * takes a fast path or a full path. The fast path downscales to 360 wide, runs one blurFrame and
 * finishes with FastIntensityFilter. The full path goes to a quarter size, runs two chained
 * blurFrame passes and finishes with FullBlurFilter. blurFrame blurs the image and a luminance
 * copy at half size, blends and mixes them, blurs both results again and merges with
 * TriBlendFilter. Every intermediate comes from the RenderContext given to setFramebuffer, which
 * must be set before processing, and is released once its last reader has drawn.
 */
package app.render6;

import gl.shader.BlendFilter;
import app.filters.DownscaleFilter;
import app.filters.FastIntensityFilter;
import app.filters.FastSharpenFilter;
import app.filters.FullBlurFilter;
import app.filters.FullSharpenFilter;
import app.filters.LuminanceFilter;
import app.filters.MixFilter;
import app.filters.TriBlendFilter;
import app.gl.GlUtil;
import app.math.RenderContext;
import app.math.Texture;

public class FilterChain {

    /**
     * Shared target from setFramebuffer; every helper creates its output textures here.
     */
    public RenderContext framebuffer;
    public final BlurPassOne horizontalBlur;
    public final DownscaleFilter scaleFilter;
    public final LuminanceFilter luminanceFilter;
    public final BlendFilter blendFilter;
    public final MixFilter mixFilter;
    public final TriBlendFilter triBlendFilter;

    public FastIntensityFilter fastIntensityFilter;
    public FastSharpenFilter fastSharpenFilter;
    public FullBlurFilter fullBlurFilter;
    public FullSharpenFilter fullSharpenFilter;
    /**
     * Fixed at construction. It decides which filter pair is built, and the other pair stays null.
     */
    public final boolean lowQuality;

    public FilterChain(boolean lowQuality) {
        this.lowQuality = lowQuality;
        this.horizontalBlur = new BlurPassOne();
        this.scaleFilter = new DownscaleFilter();
        this.luminanceFilter = new LuminanceFilter();
        this.blendFilter = new BlendFilter();
        this.mixFilter = new MixFilter();
        this.triBlendFilter = new TriBlendFilter();
        if (lowQuality) {
            this.fastIntensityFilter = new FastIntensityFilter();
            this.fastSharpenFilter = new FastSharpenFilter();
        } else {
            this.fullBlurFilter = new FullBlurFilter();
            this.fullSharpenFilter = new FullSharpenFilter();
        }
    }

    /**
     * The spread grows in half-pixel steps with size. For height 360, floor(360*8/720)=4, halved
     * to 2 pixels, so the vertical offset is 2/360. Any size below 180 yields at most 0.5, which
     * max raises to 1 pixel.
     */
    public final Texture blurDownscaled(Texture texture, int width, int height) {
        float blurHeight = (float) Math.floor((height * 1.0f * 8.0f) / 720.0f) / 2.0f;
        float blurWidth = (float) Math.floor((width * 1.0f * 8.0f) / 720.0f) / 2.0f;
        float scaledHeight = Math.max(blurHeight, 1.0f) / height;
        float scaledWidth = Math.max(blurWidth, 1.0f) / width;
        Texture horizontalTexture =
                this.framebuffer.createTexture(width, height);
        Texture verticalTexture =
                this.framebuffer.createTexture(width, height);
        // The first target receives the vertical pass (width offset 0) and the second receives the
        // horizontal pass read from it.
        this.framebuffer.attachOutput(horizontalTexture);
        this.horizontalBlur.renderBlur(texture.getTextureId(), 0.0f, scaledHeight);
        this.framebuffer.unbindFramebuffer();
        this.framebuffer.attachOutput(verticalTexture);
        this.horizontalBlur.renderBlur(horizontalTexture.getTextureId(), scaledWidth, 0.0f);
        this.framebuffer.unbindFramebuffer();
        GlUtil.logDebug("cccc");
        // Only the intermediate is freed here; the caller owns and releases the returned texture.
        horizontalTexture.release();
        return verticalTexture;
    }

    public Texture processFrame(
            Texture inputTexture, int width, int height, float strength, float radius) {
        if (this.lowQuality) {
            return processFastFrame(inputTexture, width, height, strength, radius);
        }
        // Quarter size with integer division: 1920x1080 gives 480x270, and any dimension below 4
        // gives 0.
        int halfWidth = width / 4;
        int halfHeight = height / 4;
        Texture downscaledTexture = this.downscaleTexture(inputTexture, halfWidth, halfHeight);
        // blurredA feeds the second blurFrame, so the final filter receives one and two rounds of
        // blur, both with threshold 0.01.
        Texture blurredA = this.blurFrame(downscaledTexture, halfWidth, halfHeight, 0.01f);
        Texture blurredB = this.blurFrame(blurredA, halfWidth, halfHeight, 0.01f);
        Texture resultTexture = this.framebuffer.createTexture(width, height);
        this.framebuffer.attachOutput(resultTexture);
        // FullBlurFilter reads the original plus the downscale and both blur levels. All three
        // intermediates are freed afterwards, while the input stays with the caller.
        this.fullBlurFilter.render(inputTexture.getTextureId(), downscaledTexture.getTextureId(), blurredA.getTextureId(), blurredB.getTextureId(), strength, radius);
        this.framebuffer.unbindFramebuffer();
        downscaledTexture.release();
        blurredA.release();
        blurredB.release();
        return resultTexture;
    }

    public Texture processFastFrame(
            Texture inputTexture, int width, int height, float strength, float radius) {
        // Height keeps the aspect ratio at a fixed 360 width, rounded up: 1280x720 gives
        // ceil(0.28125*720)=ceil(202.5)=203.
        int scaledHeight = (int) Math.ceil((360.0f / ((float) width)) * ((float) height));
        Texture downscaledTexture = this.downscaleTexture(inputTexture, 360, scaledHeight);
        // One blurFrame round, with threshold 0.05 instead of the full path's 0.01.
        Texture blurredTexture = this.blurFrame(downscaledTexture, 360, scaledHeight, 0.05f);
        Texture resultTexture = this.framebuffer.createTexture(width, height);
        this.framebuffer.attachOutput(resultTexture);
        this.fastIntensityFilter.render(inputTexture.getTextureId(), downscaledTexture.getTextureId(), blurredTexture.getTextureId(), strength, radius);
        this.framebuffer.unbindFramebuffer();
        downscaledTexture.release();
        blurredTexture.release();
        return resultTexture;
    }

    /**
     * Returns a new texture. strength is stored on the shared BlendFilter before rendering, so it
     * stays set until the next call.
     */
    public final Texture blendWithMask(
            Texture inputTexture, Texture maskTexture, int width, int height, float strength) {
        Texture resultTexture = this.framebuffer.createTexture(width, height);
        this.framebuffer.attachOutput(resultTexture);
        this.blendFilter.setStrength(strength);
        this.blendFilter.render(inputTexture.getTextureId(), maskTexture.getTextureId());
        this.framebuffer.unbindFramebuffer();
        return resultTexture;
    }

    public final Texture blendTextures(
            Texture textureA, Texture textureB, int width, int height) {
        Texture resultTexture = this.framebuffer.createTexture(width, height);
        this.framebuffer.attachOutput(resultTexture);
        this.mixFilter.render(textureA.getTextureId(), textureB.getTextureId());
        this.framebuffer.unbindFramebuffer();
        return resultTexture;
    }

    /**
     * Works at half the given size, so 480x270 gives 240x135 intermediates, and returns a texture
     * at the full given size. threshold only becomes the BlendFilter strength.
     */
    public final Texture blurFrame(
            Texture texture, int width, int height, float threshold) {
        int halfWidth = width / 2;
        int halfHeight = height / 2;
        Texture firstBlur = this.blurDownscaled(texture, halfWidth, halfHeight);
        // The luminance copy is taken from the original input, not from firstBlur.
        Texture lumTexture = this.toLuminance(texture, halfWidth, halfHeight);
        Texture secondBlur = this.blurDownscaled(lumTexture, halfWidth, halfHeight);
        lumTexture.release();
        // lumBlend stays alive past the mix because it is blurred again below; firstBlur is freed
        // only after both have read it.
        Texture lumBlend = this.blendWithMask(firstBlur, secondBlur, halfWidth, halfHeight, threshold);
        secondBlur.release();
        Texture maskBlend = this.blendTextures(firstBlur, lumBlend, halfWidth, halfHeight);
        firstBlur.release();
        Texture blurredA = this.blurDownscaled(lumBlend, halfWidth, halfHeight);
        lumBlend.release();
        Texture blurredB = this.blurDownscaled(maskBlend, halfWidth, halfHeight);
        maskBlend.release();
        // TriBlendFilter merges the unblurred input with both re-blurred results at full size.
        Texture finalTexture = this.blendThreeTextures(texture, blurredA, blurredB, width, height);
        blurredA.release();
        blurredB.release();
        return finalTexture;
    }

    public final Texture blendThreeTextures(
            Texture textureA, Texture textureB, Texture textureC, int width, int height) {
        Texture resultTexture = this.framebuffer.createTexture(width, height);
        this.framebuffer.attachOutput(resultTexture);
        this.triBlendFilter.render(textureA.getTextureId(), textureB.getTextureId(), textureC.getTextureId());
        this.framebuffer.unbindFramebuffer();
        return resultTexture;
    }

    public final Texture downscaleTexture(Texture texture, int width, int height) {
        Texture resultTexture = this.framebuffer.createTexture(width, height);
        this.framebuffer.attachOutput(resultTexture);
        this.scaleFilter.render(texture.getTextureId(), width, height);
        this.framebuffer.unbindFramebuffer();
        return resultTexture;
    }

    /**
     * The null checks cover the two pairs, of which only one was built. Nulling them keeps a
     * repeated call from releasing those four again.
     */
    public void release() {
        this.horizontalBlur.release();
        this.scaleFilter.release();
        this.luminanceFilter.release();
        this.blendFilter.release();
        this.mixFilter.release();
        this.triBlendFilter.release();
        if (this.fullBlurFilter != null) {
            this.fullBlurFilter.release();
            this.fullBlurFilter = null;
        }
        if (this.fastIntensityFilter != null) {
            this.fastIntensityFilter.release();
            this.fastIntensityFilter = null;
        }
        if (this.fullSharpenFilter != null) {
            this.fullSharpenFilter.release();
            this.fullSharpenFilter = null;
        }
        if (this.fastSharpenFilter != null) {
            this.fastSharpenFilter.release();
            this.fastSharpenFilter = null;
        }
    }

    public void setFramebuffer(RenderContext framebuffer) {
        this.framebuffer = framebuffer;
    }

    public void updateMatrices(float[] vertexMatrix, float[] textureMatrix) {
        this.horizontalBlur.updateMatrices(vertexMatrix, textureMatrix);
        this.scaleFilter.updateMatrices(vertexMatrix, textureMatrix);
        this.luminanceFilter.updateMatrices(vertexMatrix, textureMatrix);
        this.blendFilter.updateMatrices(vertexMatrix, textureMatrix);
        this.mixFilter.updateMatrices(vertexMatrix, textureMatrix);
        this.triBlendFilter.updateMatrices(vertexMatrix, textureMatrix);
        // The updated pair follows lowQuality, matching the pair the constructor built.
        if (this.lowQuality) {
            this.fastIntensityFilter.updateMatrices(vertexMatrix, textureMatrix);
            this.fastSharpenFilter.updateMatrices(vertexMatrix, textureMatrix);
        } else {
            this.fullBlurFilter.updateMatrices(vertexMatrix, textureMatrix);
            this.fullSharpenFilter.updateMatrices(vertexMatrix, textureMatrix);
        }
    }

    public final Texture toLuminance(
            Texture texture, int width, int height) {
        Texture resultTexture = this.framebuffer.createTexture(width, height);
        this.framebuffer.attachOutput(resultTexture);
        this.luminanceFilter.render(texture.getTextureId());
        this.framebuffer.unbindFramebuffer();
        return resultTexture;
    }
}
