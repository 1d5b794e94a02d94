/*
 * Composites an art frame over an input texture in two GPU passes. First, MaskedFrameRenderer
 * draws the art frame as a nine-patch into a pooled temporary target the size of the input, shaped
 * by the frame transform, crop rect and split flag. Then a BlendFilter, whose fragment shader is
 * loaded by blend mode, mixes the input with that target at the given opacity into a second pooled
 * target. The temporary target goes back to the pool, the returned one belongs to the caller, and
 * draw only forwards to applyArtFrame.
 */
package frame2;

import android.graphics.RectF;

import graphics.RenderTarget;
import graphics.Texture2D;
import app.math.TexturePool;
import filter.gl.FocusPeakRenderer;
import app.shader.ResourceLoader;
import app.transform.Transform2D;

public class ArtFrameFilter {

    public RenderTarget applyArtFrame(TexturePool pool,
                                      Texture2D texture,
                                      Texture2D artFrame,
                                      int blendMode,
                                      float artFrameOpacity,
                                      Transform2D artFrameTransform,
                                      RectF artFrameCrop,
                                      boolean split) {
        int width = texture.getWidth();
        int height = texture.getHeight();
        // The temporary target takes the input texture's size, not the art frame's, so both blend
        // inputs cover the same pixel grid.
        RenderTarget artFrameRenderTarget = pool.obtain(1, width, height, "RLSPhotoFrameArtFrameFi_temp");
        MaskedFrameRenderer frameRenderer = new MaskedFrameRenderer();
        frameRenderer.init();
        frameRenderer.use();
        frameRenderer.setViewport(0, 0,
                artFrameRenderTarget.getWidth(),
                artFrameRenderTarget.getHeight());
        frameRenderer.setFlip(true, 0);
        frameRenderer.setFrameTransform(artFrameTransform);
        // The view size is the art frame's pixel size, and the renderer divides the crop rect by
        // it, so it must be non-zero.
        frameRenderer.setViewSize(artFrame.getWidth(), artFrame.getHeight());

        frameRenderer.setCropRect(artFrameCrop);

        frameRenderer.setSplit(split);

        frameRenderer.setTexture("inputImageTexture",
                artFrame);
        frameRenderer.setRenderTarget(artFrameRenderTarget);
        frameRenderer.render();
        // Neither renderer is reused between calls: each call builds, runs and destroys its own
        // programs.
        frameRenderer.destroy();

        RenderTarget result = pool.obtain(1, width, height, "RLSPhotoFrameArtFrameFi_out");
        String blendFragmentShaderSource = ResourceLoader.loadString("shader/blend/" + FocusPeakRenderer.getShaderName(blendMode));
        BlendFilter filter = new BlendFilter(blendFragmentShaderSource);
        filter.init();
        filter.use();
        filter.setViewport(0, 0,
                result.getWidth(),
                result.getHeight());
        filter.setFlip(true, 0);
        filter.setFloat("opacity", artFrameOpacity);
        filter.setTexture("inputImageTexture", texture);
        // The second blend input is the rendered frame, read from the temporary target's color
        // attachment.
        filter.setTexture("inputImageTexture2", artFrameRenderTarget.getColorAttachment());
        filter.setRenderTarget(result);
        filter.render();
        filter.destroy();
        // This target is released only after the blend pass has read it. The result is not
        // released here, so the caller must return it to the pool.
        pool.release(artFrameRenderTarget);
        return result;
    }

    /** PhotoFrameRenderer's spelling of applyArtFrame. */
    public RenderTarget draw(TexturePool pool, Texture2D texture, Texture2D artFrame, int blendMode,
                             float artFrameOpacity, Transform2D artFrameTransform, RectF artFrameCrop, boolean split) {
        return applyArtFrame(pool, texture, artFrame, blendMode, artFrameOpacity, artFrameTransform, artFrameCrop, split);
    }



}
