package app.shader;

import android.graphics.Bitmap;
import android.opengl.Matrix;

import java.nio.FloatBuffer;

import app.gl.GlUtil;
import app.video.DebugLog;

/**
 * GL helpers that the camera and effect code reaches under this name: vertex matrices, float
 * buffers, textures and read-back. The GL work is done by app.gl.GlUtil.
 */
public class FloatBuffers {
    public static final float[] IDENTITY_MATRIX = GlUtil.IDENTITY_MATRIX.clone();
    /** A plain copy: the identity. */
    public static final float[] COPY_MATRIX = GlUtil.IDENTITY_MATRIX.clone();
    /** Mirrored left to right, for the front camera. */
    public static final float[] MIRROR_MATRIX = scaled(-1f, 1f);
    /** Flipped top to bottom, for output that is read back from GL. */
    public static final float[] OUTPUT_MATRIX = scaled(1f, -1f);

    private static float[] scaled(float x, float y) {
        float[] m = GlUtil.IDENTITY_MATRIX.clone();
        Matrix.scaleM(m, 0, x, y, 1f);
        return m;
    }

    public static float[] newIdentityMatrix() {
        return GlUtil.IDENTITY_MATRIX.clone();
    }

    /**
     * Rotation about the view axis by the degrees (for example a sensor's 90 or 270).
     */
    public static float[] rotationMatrix(int degrees) {
        float[] m = GlUtil.IDENTITY_MATRIX.clone();
        Matrix.rotateM(m, 0, degrees, 0f, 0f, 1f);
        return m;
    }

    public static FloatBuffer createFloatBuffer(float[] data) {
        return GlUtil.createFloatBuffer(data);
    }

    public static FloatBuffer toFloatBuffer(float[] data) {
        return GlUtil.createFloatBuffer(data);
    }

    public static int linkProgram(String vertexSource, String fragmentSource) {
        return GlUtil.createProgram(vertexSource, fragmentSource);
    }

    public static String readRawText(int resId) {
        return GlUtil.loadShaderSource(resId);
    }

    public static boolean checkGlError(String op) {
        return GlUtil.checkError(op);
    }

    /**
     * Largest texture side; with cached the first answer is kept and GL is asked only once.
     */
    public static int getMaxTextureSize(boolean cached) {
        return DebugLog.maxTextureSize(cached);
    }

    public static int loadTexture(Bitmap bitmap) {
        return GlUtil.loadTexture(bitmap);
    }

    public static int uploadBitmap(Bitmap bitmap) {
        return GlUtil.loadTexture(bitmap);
    }

    public static void deleteTexture(int textureId) {
        GlUtil.deleteTexture(textureId);
    }

    public static Bitmap readPixels(int x, int y, int width, int height) {
        return GlUtil.readBitmap(x, y, width, height);
    }

    public static Bitmap readBitmap(int textureId, int x, int y, int width, int height) {
        return GlUtil.readPixels(textureId, x, y, width, height);
    }
}
