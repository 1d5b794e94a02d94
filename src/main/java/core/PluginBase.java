package core;

import app.math.TexturePool;

/**
 * A render plugin of a layer group (AbstractPlugin): it frees its GL resources when its layer is
 * torn down.
 */
public abstract class PluginBase {

    public abstract void destroy(TexturePool pool);
}
