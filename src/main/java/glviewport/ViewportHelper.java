package glviewport;

import android.opengl.GLES20;

/**
 * Sets the GL viewport to a whole target of the given size.
 */
public final class ViewportHelper {

    private ViewportHelper() {
    }

    public static void apply(int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }
}
