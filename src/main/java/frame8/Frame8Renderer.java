package frame8;

import app.math.TexturePool;
import graphics.RenderTarget;
import graphics.Texture2D;

/**
 * The frame node's renderer of frame "w8" (BaseFrameRenderNode). The watermark art and layout of
 * this frame are in no file of this build, so it draws the photo as it is.
 */
public class Frame8Renderer extends app.render.watermark.WatermarkRenderer {

    @Override
    public RenderTarget renderContent(TexturePool pool, Texture2D source) {
        return drawSource(pool, source);
    }
}
