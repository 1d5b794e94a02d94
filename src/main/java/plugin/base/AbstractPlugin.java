/*
 * Base for plugins: it holds a mode, an ignored flag, a name, a GlRenderer and a TransformMatrix,
 * and leaves enabling and event handling to subclasses. destroy frees only the renderer and does
 * not touch the pool argument.
 */
package plugin.base;

import core.PluginBase;
import geometry.TransformMatrix;
import gl.filter2.GlRenderer;
import app.math.TexturePool;

public abstract class AbstractPlugin extends PluginBase {
    public int mode = 0;
    public boolean ignored;
    public final GlRenderer resources = new GlRenderer();
    public final TransformMatrix helper = new TransformMatrix();
    public String name = "";

    @Override
    public void destroy(TexturePool pool) {
        resources.destroy();
    }

    public final int getMode() {
        return mode;
    }

    public final String getName() {
        return name;
    }

    public abstract boolean isEnabled();

    public final boolean isIgnored() {
        return ignored;
    }

    public abstract void handleEvent(TexturePool resources, Transition first, Transition second);

    @Override
    public String toString() {
        // Reports only the simple class name and the ignored flag.
        return getClass().getSimpleName() + "{ignore=" + isIgnored() + "}";
    }
}
