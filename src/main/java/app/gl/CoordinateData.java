package app.gl;

/**
 * The full-screen quad that app.math.ContextHolder uploads once: four 2D vertices in
 * triangle-strip order and the texture coordinates that map the whole texture onto them
 * unflipped.
 */
public final class CoordinateData {

    public static final float[] VERTICES = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f
    };

    public static final float[] TEXTURE_COORDS = {
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f
    };

    private CoordinateData() {
    }
}
