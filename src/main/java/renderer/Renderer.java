package renderer;

import app.math.TexturePool;
import graphics.BindableTarget;
import graphics.Texture2D;
import app.filter.FlareFilterParams;

/**
 * The lens-effect renderer that the lens filter node drives: focus.bokeh.GlRenderer.
 */
public interface Renderer {

    /**
     * Sets up on the given pool (the renderer makes its own when null).
     */
    void init(TexturePool pool);

    /**
     * Draws the effect of the current state over now into target; old is the second input and
     * blend the effect's opacity.
     */
    void draw(BindableTarget target, Texture2D now, Texture2D old, float blend);

    void setState(FlareFilterParams state);

    void release();
}
