/*
 * Smooths skin inside a face mask and blends it back over the frame. process loads a mask, renders
 * SoftBlurFilter from input and mask into a temporary, frees that mask, loads a second mask of the
 * same type, and lets BlendFilter mix original and blurred at full strength. textureFactory must
 * be set beforehand, and the returned texture belongs to the caller.
 */
package app.beauty7;

import app.beauty6.FaceMaskLoader;
import gl.shader.BlendFilter;
import app.math.RenderContext;
import app.math.Texture;
import render6.SoftBlurFilter;

public class SoftSkinFilter {

    public final SoftBlurFilter blurFilter;
    public BlendFilter blendFilter;
    public RenderContext textureFactory;

    public SoftSkinFilter() {
        this.blurFilter = new SoftBlurFilter();
        // The radius stays 0 until process sets the caller's value before each blur.
        this.blurFilter.setRadius(0.0f);
        this.blendFilter = new BlendFilter();
    }

    public Texture process(Texture inputTex, int width, int height,
                           float blurRadius, FaceMaskLoader maskLoader, int maskType) {
        // Mask restricts where smoothing applies
        String maskDir = "";
        Texture skinMask = maskLoader.loadMask(maskDir, width, height, maskType, 4, true);

        // Pass 1: render smoothed version using the mask
        Texture blurredTex = this.textureFactory.createTexture(width, height);
        this.textureFactory.attachOutput(blurredTex);
        this.blurFilter.setRadius(blurRadius);
        this.blurFilter.render(inputTex.getTextureId(), skinMask.getTextureId());
        this.textureFactory.unbindFramebuffer();
        // The first mask is freed here, so the blend step loads its own copy.
        this.textureFactory.releaseTexture(skinMask);

        // Pass 2: composite original + blurred using a fresh mask copy
        String maskDir2 = "";
        Texture blendMask = maskLoader.loadMask(maskDir2, width, height, maskType, 4, true);

        Texture outputTex = this.textureFactory.createTexture(width, height);
        this.textureFactory.attachOutput(outputTex);
        this.blendFilter.blendWithFlag(inputTex.getTextureId(), blurredTex.getTextureId(), blendMask.getTextureId(), 1.0f, false);
        this.textureFactory.unbindFramebuffer();

        this.textureFactory.releaseTexture(blurredTex);
        this.textureFactory.releaseTexture(blendMask);

        return outputTex;
    }

    public void release() {
        this.blurFilter.release();
        // blendFilter is nulled after release so repeated release calls skip it.
        if (this.blendFilter != null) {
            this.blendFilter.release();
            this.blendFilter = null;
        }
    }

    public void setTextureFactory(RenderContext factory) {
        this.textureFactory = factory;
    }

    public void updateBuffers(float[] vertexCoords, float[] textureCoords) {
        this.blurFilter.updateBuffers(vertexCoords, textureCoords);
    }
}
