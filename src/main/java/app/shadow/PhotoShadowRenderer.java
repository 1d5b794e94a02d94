package app.shadow;

import app.math.TexturePool;
import graphics.RenderTarget;
import graphics.Texture2D;

/**
 * The frame node's renderer of frame "w10" (BaseFrameRenderNode's background frame), drawn with
 * the frame's position matrix. Its background art and layout are in no file of this build, so it
 * draws the photo as it is.
 */
public class PhotoShadowRenderer extends app.render.watermark.WatermarkRenderer {

    @Override
    public RenderTarget renderContent(TexturePool pool, Texture2D source) {
        return drawSource(pool, source);
    }

    public RenderTarget renderPhotoWithTint(TexturePool pool, Texture2D source, float[] matrix) {
        return renderContent(pool, source);
    }
}
