/*
 * Smooths a frame's skin and mixes the result back in under a face mask. process drives
 * BeautyRenderer with fixed radii to get a smoothed texture and loads a mask through the caller's
 * FaceMaskLoader. BlendFilter then combines original, smoothed texture and mask at the given
 * strength into a new texture. Every texture comes from the shared RenderContext, which
 * setTextureFactory must supply before process; the other setters only forward to the renderer.
 */
package app.beauty7;

import android.graphics.RectF;

import app.beauty6.FaceMaskLoader;
import gl.shader.BlendFilter;
import app.math.RenderContext;
import app.math.Texture;

public class BeautyPipeline {

    public final BeautyRenderer beautyRenderer;
    public final BlendFilter toneFilter;
    public final TextureVertexShader resultBlender;
    public RenderContext textureFactory;

    public BeautyPipeline() {
        this.beautyRenderer = new BeautyRenderer();
        this.toneFilter = new BlendFilter();
        this.resultBlender = new TextureVertexShader();
    }

    public Texture process(Texture inputTex, int width, int height,
                           RectF faceRect, float strength,
                           FaceMaskLoader maskLoader, int maskType) {
        // The renderer's settings are reapplied on every call, so radius 6 and secondary radius
        // 0.3 override any earlier setRadius or setSecondaryRadius made on the renderer directly.
        this.beautyRenderer.setTextureFactory(this.textureFactory);
        this.beautyRenderer.setRadius(6.0f);
        this.beautyRenderer.setSecondaryRadius(0.3f);
        Texture smoothedTex = this.beautyRenderer.process(inputTex, width, height, faceRect);

        // Build a mask to restrict where the filter applies
        String maskDir = "";
        Texture mask = maskLoader.loadMask(maskDir, width, height, maskType, 4, true);

        // Blend smoothed result over original using mask + strength
        Texture output = this.textureFactory.createTexture(width, height);
        this.textureFactory.attachOutput(output);
        this.toneFilter.blend(inputTex.getTextureId(), smoothedTex.getTextureId(), mask.getTextureId(), strength, 1);
        this.textureFactory.unbindFramebuffer();

        // Only the intermediates are freed here; the returned texture belongs to the caller.
        smoothedTex.release();
        mask.release();

        return output;
    }

    public void release() {
        this.beautyRenderer.release();
        this.toneFilter.release();
        this.resultBlender.release();
    }

    public void setBrightness(float brightness) {
        this.beautyRenderer.setBrightness(brightness);
    }

    public void setTextureFactory(RenderContext factory) {
        this.textureFactory = factory;
    }

    public void setSmoothStrength(float strength) {
        this.beautyRenderer.setSmoothStrength(strength);
    }

    public void updateBuffers(float[] vertexCoords, float[] textureCoords) {
        this.beautyRenderer.updateBuffers(vertexCoords, textureCoords);
    }
}
