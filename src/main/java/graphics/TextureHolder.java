package graphics;

/**
 * An external (OES) texture, as a SurfaceTexture writes into: create generates it with the given
 * sampling state (null for the defaults), id gives the GL name, destroy deletes it.
 */
public class TextureHolder extends BaseTexture implements ExternalTexture {

    public boolean create(CameraPageState params) {
        return init(params);
    }
}
