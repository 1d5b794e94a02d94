package filters;

import app.math.RenderContext;
import app.math.Texture;

/**
 * A filter pass of the face makeup engine (the effects that FaceEffectPipeline runs over a face);
 * a pass that is switched off takes no part in the masked draw (MaskedDrawer).
 */
public abstract class FilterBase {

    public abstract boolean isEnabled();

    /** The render context the pass draws in; FaceEffectPipeline sets it before each process. */
    public RenderContext context;

    /** Whether process has anything to draw for the current face. */
    public boolean shouldApply() {
        return isEnabled();
    }

    /** Draws the input with the pass into a new texture of the context; the caller owns it. */
    public abstract Texture process(Texture input);

    public void release() {
    }
}
