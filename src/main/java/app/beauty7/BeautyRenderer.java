/*
 * Produces a smoothed copy of a frame by blurring a downscaled copy and mixing it with the source
 * in a last full-size pass. process derives a scale from the face rectangle, may pre-blur with a
 * two-pass bilateral filter, runs a dual-input blur and a separable blur at the reduced size, then
 * hands source and blur to one of two final processors. The constructor reads VipManager once to
 * decide which processor exists and whether the bilateral pre-pass runs. Every pass renders into a
 * texture from textureFactory, which must be set first, and each intermediate is released once the
 * next pass has read it.
 */
package app.beauty7;

import android.graphics.RectF;

import blur.BilateralBlurFilter;
import app.math.RenderContext;
import app.math.Texture;
import vip.VipManager;

public class BeautyRenderer {

    public final BlurPrimaryProgram horizontalBlur;
    public final DualInputBlurProgram dualInputBlur;
    public final BlurSecondaryProgram verticalBlur;
    public final BilateralBlurFilter bilateralFilter;

    /**
     * Read once at construction; only the matching one of advancedProcessor or legacyProcessor is
     * created, and updateBuffers and applyFinalPass rely on that pairing.
     */
    public final boolean useAdvancedPath;
    public BlurAlphaFilter advancedProcessor;
    public UnsharpFilter legacyProcessor;

    public float radius = 0.0f;
    public float secondaryRadius = 0.0f;
    public float smoothStrength = 0.3f;  // default smoothing amount
    public float brightness = 1.0f;
    public RenderContext textureFactory;

    public BeautyRenderer() {
        this.useAdvancedPath = VipManager.getInstance().isEnabled();

        this.horizontalBlur = new BlurPrimaryProgram();
        this.dualInputBlur = new DualInputBlurProgram();
        this.verticalBlur = new BlurSecondaryProgram();
        this.bilateralFilter = new BilateralBlurFilter();

        if (this.useAdvancedPath) {
            this.advancedProcessor = new BlurAlphaFilter();
        } else {
            this.legacyProcessor = new UnsharpFilter();
        }
    }

    /**
     * Blurs in two passes through verticalBlur: first along y with a step of factor/height into a
     * temporary, then along x with factor/width from that temporary. With factor 1 on a 640x1137
     * target the steps are 1/1137 and 1/640 in texture units. The output is width x height, so
     * passing reduced dimensions also downsamples.
     */
    public final Texture applySeparableBlur(Texture input, int width, int height, float factor) {
        Texture hBlurred = this.textureFactory.createTexture(width, height);
        Texture vBlurred = this.textureFactory.createTexture(width, height);

        this.textureFactory.attachOutput(hBlurred);
        this.verticalBlur.renderBlur(input.getTextureId(), 0.0f, factor / (float) height);
        this.textureFactory.unbindFramebuffer();

        this.textureFactory.attachOutput(vBlurred);
        this.verticalBlur.renderBlur(hBlurred.getTextureId(), factor / (float) width, 0.0f);
        this.textureFactory.unbindFramebuffer();

        this.textureFactory.releaseTexture(hBlurred);
        return vBlurred;
    }

    /**
     * The first pass blurs along y with horizontalBlur; the second feeds both the untouched input
     * and that result to dualInputBlur, stepping along x by factor/width.
     */
    public final Texture applyDualInputBlur(Texture input, int width, int height, float factor) {
        Texture hBlurred = this.textureFactory.createTexture(width, height);
        Texture dualBlurred = this.textureFactory.createTexture(width, height);

        this.textureFactory.attachOutput(hBlurred);
        this.horizontalBlur.renderBlur(input.getTextureId(), 0.0f, factor / (float) height);
        this.textureFactory.unbindFramebuffer();

        this.textureFactory.attachOutput(dualBlurred);
        this.dualInputBlur.renderDualBlur(input.getTextureId(), hBlurred.getTextureId(), factor / (float) width, 0.0f);
        this.textureFactory.unbindFramebuffer();

        this.textureFactory.releaseTexture(hBlurred);
        return dualBlurred;
    }

    public Texture process(Texture inputTex, int width, int height, RectF faceRect) {
        // fillRatio is the face size in pixels after matching aspect: for a 1080x1920 frame and a
        // 540x540 face rect, faceFill = 0.5*1920 = 960, the other term is 540/1920*1080 = 303.75,
        // so fillRatio = 303.75.
        float faceFill = (faceRect.width() / (float) width) * (float) height;
        float fillRatio = Math.min(faceFill, (faceRect.height() / (float) height) * (float) width);

        // Downscale factor for the blur passes
        float downScale = Math.max(1.0f, Math.max(1.0f, this.radius) * fillRatio / 1080.0f);
        // Continuing the example with radius 6, downScale = 6*303.75/1080 = 1.6875, while
        // finalSmoothAmt uses 6*0.3 = 1.8, giving 0.506, which the outer max lifts to 1; for
        // finite inputs both are at least 1.
        float finalSmoothAmt = Math.max(1.0f, Math.max(1.0f, this.radius * this.secondaryRadius) * fillRatio / 1080.0f);

        int scaledW = width, scaledH = height;
        // Scales within 1% of 1 count as none, so the blur stays full size; at 1.6875 the blur
        // target becomes 640x1137 after truncation.
        if (downScale > 1.01f) {
            scaledW = (int) ((float) width / downScale);
            scaledH = (int) ((float) height / downScale);
        }

        // Either retain the input or pre-blur it with the bilateral filter
        Texture srcTex;
        if (this.useAdvancedPath) {
            // Both branches yield a texture that process releases after the final pass.
            srcTex = inputTex.retain();
        } else {
            srcTex = this.applyBilateralBlur(inputTex, width, height, 1.0f);
        }

        // The blur chain runs at the reduced size; smoothed is freed right after the separable
        // pass has read it.
        Texture smoothed = this.applyDualInputBlur(srcTex, scaledW, scaledH, 1.0f);
        Texture blurTex = this.applySeparableBlur(smoothed, scaledW, scaledH, 1.0f);

        this.textureFactory.releaseTexture(smoothed);

        // Combine the source with the blurred result
        Texture finalTex = this.applyFinalPass(srcTex, blurTex, width, height, finalSmoothAmt);

        // srcTex and blurTex are freed only now because applyFinalPass samples both.
        this.textureFactory.releaseTexture(srcTex);
        this.textureFactory.releaseTexture(blurTex);

        return finalTex;
    }

    /**
     * Same two-pass shape as applySeparableBlur but with the bilateral filter and always at the
     * given full width and height; the y pass writes hBuffer and the x pass reads it into vBuffer.
     */
    public final Texture applyBilateralBlur(Texture inputTexture, int width, int height, float factorRadius) {
        Texture hBuffer = this.textureFactory.createTexture(width, height);
        Texture vBuffer = this.textureFactory.createTexture(width, height);

        this.textureFactory.attachOutput(hBuffer);
        this.bilateralFilter.setDirection(0.0f, factorRadius / (float) height);
        this.bilateralFilter.render(inputTexture.getTextureId());
        this.textureFactory.unbindFramebuffer();

        this.textureFactory.attachOutput(vBuffer);
        this.bilateralFilter.setDirection(factorRadius / (float) width, 0.0f);
        this.bilateralFilter.render(hBuffer.getTextureId());
        this.textureFactory.unbindFramebuffer();

        this.textureFactory.releaseTexture(hBuffer);
        return vBuffer;
    }

    public void release() {
        this.horizontalBlur.release();
        this.dualInputBlur.release();
        this.verticalBlur.release();
        this.bilateralFilter.release();

        // The processors are nulled after release so a second call skips them.
        if (this.legacyProcessor != null) {
            this.legacyProcessor.release();
            this.legacyProcessor = null;
        }
        if (this.advancedProcessor != null) {
            this.advancedProcessor.release();
            this.advancedProcessor = null;
        }
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setTextureFactory(RenderContext factory) {
        this.textureFactory = factory;
    }

    public void setSmoothStrength(float smoothStrength) {
        this.smoothStrength = smoothStrength;
    }

    public void setSecondaryRadius(float secondaryRadius) {
        this.secondaryRadius = secondaryRadius;
    }

    public void updateBuffers(float[] vertexCoords, float[] textureCoords) {
        this.horizontalBlur.updateBuffers(vertexCoords, textureCoords);
        this.dualInputBlur.updateBuffers(vertexCoords, textureCoords);
        this.verticalBlur.updateBuffers(vertexCoords, textureCoords);
        this.bilateralFilter.updateBuffers(vertexCoords, textureCoords);
        if (this.useAdvancedPath) {
            this.advancedProcessor.updateBuffers(vertexCoords, textureCoords);
        } else {
            this.legacyProcessor.updateBuffers(vertexCoords, textureCoords);
        }
    }

    /**
     * The advanced path uses brightness as its blur alpha and ignores blurStep; the legacy path
     * also takes smoothStrength as sharpness and turns blurStep into per-pixel steps, e.g.
     * blurStep 1 on 1080x1920 gives 1/1080 and 1/1920.
     */
    public final Texture applyFinalPass(Texture srcTex, Texture smoothTex, int width, int height, float blurStep) {
        Texture outTex = this.textureFactory.createTexture(width, height);
        this.textureFactory.attachOutput(outTex);
        if (this.useAdvancedPath) {
            this.advancedProcessor.setBlurAlpha(this.brightness);
            this.advancedProcessor.render(srcTex.getTextureId(), smoothTex.getTextureId());
        } else {
            this.legacyProcessor.setSharpness(this.smoothStrength);
            this.legacyProcessor.setBlurAlpha(this.brightness);
            float invWidth = blurStep / (float) width;
            float invHeight = blurStep / (float) height;
            this.legacyProcessor.render(srcTex.getTextureId(), smoothTex.getTextureId(), invWidth, invHeight);
        }
        this.textureFactory.unbindFramebuffer();
        return outTex;
    }
}
