/*
 * Static helpers for logging and GLES 2.0 work, most of which forward unchanged under several
 * alias names. Alongside them sit shared constants: identity matrices, a full viewport rectangle,
 * and float buffers for a full-screen quad with matching texture coordinates. A few members
 * compute results here rather than forwarding: bitmap-to-direct-buffer copying,
 * pixel-to-clip-space mapping and clamping, clearing to an ARGB colour, reading the viewport, and
 * caching the maximum texture size.
 */
package app.video;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLES20;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import app.gl.GlUtil;

/**
 * Debug logging, and the GL helpers that its callers reach under this name. The GL members hand on
 * to app.gl.GlUtil.
 */
public class DebugLog {
    private static final String TAG = "DebugLog";

    /** Debug messages a page collects; pages clear it when they open. */
    public static final List<String> Messages = new ArrayList<>();

    // Identity matrices under the names the callers use, each its own array.
    public static final float[] IDENTITY_MATRIX = GlUtil.IDENTITY_MATRIX.clone();
    public static final float[] identityMatrix = GlUtil.IDENTITY_MATRIX.clone();
    public static final float[] DEFAULT_MATRIX = GlUtil.IDENTITY_MATRIX.clone();
    public static final float[] defaultMatrix = GlUtil.IDENTITY_MATRIX.clone();
    public static final float[] defaultMatrixValue = GlUtil.IDENTITY_MATRIX.clone();
    public static final float[] defaultParam = GlUtil.IDENTITY_MATRIX.clone();
    public static final float[] defaultSource = GlUtil.IDENTITY_MATRIX.clone();
    public static final float[] DEFAULT = GlUtil.IDENTITY_MATRIX.clone();
    public static final float[] matrix = GlUtil.IDENTITY_MATRIX.clone();
    public static final float[] c = GlUtil.IDENTITY_MATRIX.clone();
    /** Whole target in normalized coordinates: x, y, width, height. */
    public static final float[] DEFAULT_VIEWPORT = {0f, 0f, 1f, 1f};
    /**
     * Four (u, v) pairs in the same order as the quad vertices below, so texture (0,0) lands on
     * clip (-1,-1) and (1,1) on (1,1). The order bottom-left, bottom-right, top-left, top-right
     * suits a triangle strip.
     */
    public static final float[] FULL_TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    /**
     * Each quad buffer holds the same four clip-space corners as a separate object, one per name
     * that callers use.
     */
    public static final FloatBuffer vertexBuffer = GlUtil.createFloatBuffer(new float[]{-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f});
    public static final FloatBuffer positionBuffer = GlUtil.createFloatBuffer(new float[]{-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f});
    public static final FloatBuffer quadVertexBuffer = GlUtil.createFloatBuffer(new float[]{-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f});
    public static final FloatBuffer vertexCoords = GlUtil.createFloatBuffer(new float[]{-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f});
    /**
     * Texture-coordinate buffers, each built from FULL_TEX_COORDS and paired vertex by vertex with
     * the quad buffers.
     */
    public static final FloatBuffer textureBuffer = GlUtil.createFloatBuffer(FULL_TEX_COORDS);
    public static final FloatBuffer texCoordBuffer = GlUtil.createFloatBuffer(FULL_TEX_COORDS);
    public static final FloatBuffer quadTexCoordBuffer = GlUtil.createFloatBuffer(FULL_TEX_COORDS);
    public static final FloatBuffer textureCoords = GlUtil.createFloatBuffer(FULL_TEX_COORDS);

    public static void log(String s){
    }

    public static void trace(String s) {
        log(s);
    }

    public static void logError(String s) {
        // Error messages go to Logcat under the DebugLog tag.
        Log.e(TAG, s);
    }

    public static boolean checkError(String op) {
        return GlUtil.checkError(op);
    }

    public static boolean checkGlError(String op) {
        return GlUtil.checkError(op);
    }

    // ---- shader sources ----

    public static String loadShaderSource(int resId) {
        return GlUtil.loadShaderSource(resId);
    }

    public static String loadShader(int resId) {
        return GlUtil.loadShaderSource(resId);
    }

    public static String resolveShader(int resId) {
        return GlUtil.loadShaderSource(resId);
    }

    public static String loadString(int resId) {
        return GlUtil.loadShaderSource(resId);
    }

    public static String readSource(int resId) {
        return GlUtil.loadShaderSource(resId);
    }

    public static String readRaw(int resId) {
        return GlUtil.loadShaderSource(resId);
    }

    public static String readRawText(int resId) {
        return GlUtil.loadShaderSource(resId);
    }

    public static String readRawResource(int resId) {
        return GlUtil.loadShaderSource(resId);
    }

    public static String loadRawText(int resId) {
        return GlUtil.loadShaderSource(resId);
    }

    public static int createProgram(String vertexSource, String fragmentSource) {
        return GlUtil.createProgram(vertexSource, fragmentSource);
    }

    // ---- buffers and matrices ----

    public static FloatBuffer toFloatBuffer(float[] data) {
        return GlUtil.createFloatBuffer(data);
    }

    public static FloatBuffer toVertexBuffer(float[] data) {
        return GlUtil.createFloatBuffer(data);
    }

    public static float[] identityMatrix() {
        return GlUtil.IDENTITY_MATRIX.clone();
    }

    public static float[] createMatrix() {
        return GlUtil.IDENTITY_MATRIX.clone();
    }

    /**
     * The bitmap's pixels (RGBA) in a direct buffer, ready for glTexImage2D.
     */
    public static ByteBuffer toBuffer(Bitmap bitmap) {
        // Capacity is exactly the bitmap's byte count, in native byte order.
        ByteBuffer buffer = ByteBuffer.allocateDirect(bitmap.getByteCount()).order(ByteOrder.nativeOrder());
        bitmap.copyPixelsToBuffer(buffer);
        // copyPixelsToBuffer leaves the position after the last byte, so it is reset to 0 for
        // whoever reads the buffer.
        buffer.position(0);
        return buffer;
    }

    /** Canvas x in pixels to clip space (-1..1). */
    public static float mapX(float x, float canvasWidth) {
        // E.g. x 540 on a 1080-wide canvas gives 0.5 * 2 - 1 = 0, the centre; x 0 gives -1.
        return x / canvasWidth * 2f - 1f;
    }

    /** Canvas y in pixels (downwards) to clip space (-1..1, upwards). */
    public static float mapY(float y, float canvasHeight) {
        // The y axis flips: y 0 (top) gives 1, and y 270 on a 1080-high canvas gives 1 - 0.5 =
        // 0.5.
        return 1f - y / canvasHeight * 2f;
    }

    public static float clampX(float x, int width) {
        // Keeps x within 0..width inclusive; e.g. -5 becomes 0, and 2000 with width 1080 becomes
        // 1080.
        return Math.max(0f, Math.min(x, width));
    }

    public static float clampY(float y, int height) {
        return Math.max(0f, Math.min(y, height));
    }

    // ---- GL state ----

    /**
     * Clears the bound framebuffer to the colour (ARGB).
     */
    public static void clearColor(int color) {
        // Each 0..255 channel is scaled to the 0..1 floats GL takes; e.g. 0xFF808080 gives about
        // 0.502 for red, green and blue, and 1 for alpha.
        GLES20.glClearColor(Color.red(color) / 255f, Color.green(color) / 255f,
                Color.blue(color) / 255f, Color.alpha(color) / 255f);
        // Only the colour buffer is cleared; depth and stencil keep their contents.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    public static void clear(int color) {
        clearColor(color);
    }

    public static void d(int color) {
        clearColor(color);
    }

    /**
     * The current viewport (x, y, width, height), into out when it is given.
     */
    public static int[] getViewport(int[] out) {
        // A given out array must hold at least four ints, since GL writes x, y, width and height
        // from index 0.
        int[] viewport = out != null ? out : new int[4];
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport, 0);
        return viewport;
    }

    /**
     * Cached answer for maxTextureSize(boolean); it stays 0 until the first query.
     */
    private static int maxTextureSize;

    /**
     * Largest texture side; with cached the first answer is kept and GL is asked only once.
     */
    public static int maxTextureSize(boolean cached) {
        // Only a positive value is served from the cache, so a 0 answer is asked for again next
        // time. cached false always queries again and overwrites the cache.
        if (cached && maxTextureSize > 0) {
            return maxTextureSize;
        }
        maxTextureSize = GlUtil.maxTextureSize();
        return maxTextureSize;
    }

    // ---- textures ----

    public static int loadTexture(Bitmap bitmap) {
        return GlUtil.loadTexture(bitmap);
    }

    public static int uploadTexture(Bitmap bitmap) {
        return GlUtil.loadTexture(bitmap);
    }

    public static int uploadBitmap(Bitmap bitmap) {
        return GlUtil.loadTexture(bitmap);
    }

    public static int bitmapToTexture(Bitmap bitmap) {
        return GlUtil.loadTexture(bitmap);
    }

    public static int hashBitmap(Bitmap bitmap) {
        return GlUtil.loadTexture(bitmap);
    }

    public static void deleteTexture(int textureId) {
        GlUtil.deleteTexture(textureId);
    }

    public static ByteBuffer readPixels(int x, int y, int width, int height) {
        return GlUtil.readPixelBuffer(x, y, width, height);
    }

    public static ByteBuffer readPixels(int textureId, int x, int y, int width, int height) {
        return GlUtil.readPixelBuffer(textureId, x, y, width, height);
    }
}
