/*
 * Puts a frame layer onto an existing render target in two passes. CropMaskFilter draws the layer
 * into a pooled intermediate target the size of the input, placed by cropArea and clipped by
 * cropMask when that is non-null. A BlendFilter built from the shader named for blendMode then
 * combines the input target's color with that layer at blendOpacity into a second pooled target.
 * The intermediate goes back to the pool, the result belongs to the caller, and draw only
 * forwards.
 */
package frame2;

import graphics.RenderTarget;
import graphics.Texture2D;
import app.math.TexturePool;
import filter.gl.FocusPeakRenderer;
import app.shader.ResourceLoader;
import app.transform.Transform2D;

public class FrameLayerFilter {

    public RenderTarget applyFrameLayer(TexturePool pool,
                                        RenderTarget target,
                                        Texture2D frameLayer,
                                        int blendMode,
                                        float blendOpacity,
                                        Transform2D cropArea,
                                        Transform2D cropMask) {
        // Both targets match the input target's size, so the blend pass samples both inputs over
        // the same pixel grid.
        RenderTarget result = pool.obtain(1, target.getWidth(), target.getHeight(), "FrameLayerFilter_out");
        RenderTarget processedFrameLayer = pool.obtain(1, target.getWidth(), target.getHeight(), "FrameLayerFilter_layerP");
        CropMaskFilter filter = new CropMaskFilter();
        filter.init();
        filter.use();
        filter.setViewport(0, 0,
                processedFrameLayer.getWidth(),
                processedFrameLayer.getHeight());
        filter.setFlip(true, 0);
        filter.setCropArea(cropArea);
        filter.setMask(cropMask);
        // Binds the layer under the sampler name CropMaskFilter reports rather than a fixed
        // string.
        filter.setTexture(filter.getTextureUniformName(), frameLayer);
        filter.setRenderTarget(processedFrameLayer);
        filter.render();
        filter.destroy();

        String blendFragmentShaderSource = ResourceLoader.loadString("shader/blend/" + FocusPeakRenderer.getShaderName(blendMode));
        BlendFilter blendFilter = new BlendFilter(blendFragmentShaderSource);
        blendFilter.init();
        blendFilter.use();
        blendFilter.setViewport(0, 0,
                result.getWidth(),
                result.getHeight());
        blendFilter.setFlip(true, 0);
        blendFilter.setFloat("opacity", blendOpacity);
        blendFilter.setTexture("inputImageTexture", target.getColorAttachment());
        blendFilter.setTexture("inputImageTexture2", processedFrameLayer.getColorAttachment());
        blendFilter.setRenderTarget(result);
        blendFilter.render();
        blendFilter.destroy();
        // The intermediate is released only after the blend pass has read it, and the caller must
        // release the result.
        pool.release(processedFrameLayer);
        return result;
    }

    /** PhotoFrameRenderer's spelling of applyFrameLayer. */
    public RenderTarget draw(TexturePool pool, RenderTarget target, Texture2D frameLayer, int blendMode,
                             float blendOpacity, Transform2D cropArea, Transform2D cropMask) {
        return applyFrameLayer(pool, target, frameLayer, blendMode, blendOpacity, cropArea, cropMask);
    }
}
