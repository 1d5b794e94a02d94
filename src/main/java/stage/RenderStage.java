package stage;

import app.math.TexturePool;
import graphics.BindableTarget;
import graphics.Texture2D;

/**
 * A bokeh render stage: draws color blurred by its depth map around the focus depth into the
 * target. focus.bokeh.BokehPipeline is the one the focal-length preview drives.
 */
public interface RenderStage {

    /**
     * Sets up on the given pool (the stage makes its own when null).
     */
    void init(TexturePool pool);

    void render(BindableTarget target, Texture2D color, Texture2D depth, float focusDepth);

    void release();
}
