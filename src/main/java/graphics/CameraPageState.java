package graphics;

import android.opengl.GLES20;

/**
 * Sampling parameters of a texture: minification and magnification filters and the wrap modes.
 * The default is linear filtering, clamped to the edge.
 */
public class CameraPageState {
    public final int minFilter;
    public final int magFilter;
    public final int wrapS;
    public final int wrapT;

    public CameraPageState() {
        this(GLES20.GL_LINEAR, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE);
    }

    public CameraPageState(int minFilter, int magFilter, int wrapS, int wrapT) {
        this.minFilter = minFilter;
        this.magFilter = magFilter;
        this.wrapS = wrapS;
        this.wrapT = wrapT;
    }

    /**
     * Binds the texture and sets the parameters on it, then restores the previous binding.
     */
    public void applyTo(Texture texture) {
        texture.bind();
        int target = texture.getTarget();
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, minFilter);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, magFilter);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, wrapS);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, wrapT);
        texture.unbind();
    }
}
