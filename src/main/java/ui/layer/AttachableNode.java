/*
 * Base for objects that belong to at most one LayerContainer at a time: attach stores the layer
 * only when none is set and otherwise reports a failure, and detach clears it or reports a failure
 * when nothing is attached.
 */
package ui.layer;

import app.math.TexturePool;

import report.StateErrors;

public abstract class AttachableNode {
    public final String tag = getClass().getSimpleName();
    public LayerContainer layer;

    public final void attach(LayerContainer layer) {
        if (this.layer == null) {
            this.layer = layer;
        } else {
            debug.MessageErrors.fail("has attached to ",
                    this.layer,
                    ", can't attach to ", layer);
        }
    }

    public final void detach() {
        if (this.layer != null) {
            this.layer = null;
        } else {
            StateErrors.fail("no layer attached to.");
        }
    }

    public final LayerContainer getLayer() {
        return layer;
    }

    public abstract void render(TexturePool cache);
}
