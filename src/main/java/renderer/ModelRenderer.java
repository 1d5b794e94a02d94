package renderer;

import app.math.TexturePool;
import app.media.muxer.ProgressListener;
import enhance.EnhanceParams;
import geometry.TransformMatrix;
import geometry.ImageSize;
import graphics.BindableTarget;
import graphics.Texture2D;

/**
 * The depth-of-field (focus and lens) renderer that the focus render node drives:
 * focus.bokeh.FocusRendererImpl.
 */
public interface ModelRenderer {

    /**
     * Polled while the render runs; true stops it.
     */
    interface CancelCheck {
        boolean isCancelled();
    }

    /**
     * Sets up on the given pool (the renderer makes its own when null).
     */
    void init(TexturePool pool);

    void setParams(EnhanceParams params);

    /**
     * Renders input blurred by its depth map dpt into output, cut to crop (whole when null), at
     * maskTexSize working size; progress goes to the listener.
     */
    void render(BindableTarget output, Texture2D input, Texture2D dpt, TransformMatrix crop,
                ProgressListener progressListener, CancelCheck cancelCheck, ImageSize maskTexSize);

    void release();
}
