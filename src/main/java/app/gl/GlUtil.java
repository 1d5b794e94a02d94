package app.gl;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.util.Log;

import com.prilaren.utils.EncryptShaderUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

/**
 * GLES20 helpers shared by the filters: full-screen quad buffers, matrices, shader loading,
 * program linking, textures and pixel read-back.
 */
public class GlUtil {
    private static final String TAG = "GlUtil";

    /** Vertex shader that passes position and inputTextureCoordinate on to textureCoordinate. */
    public static final String PASS_VERTEX_SHADER = ""
            + "attribute vec4 position;\n"
            + "attribute vec2 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate;\n"
            + "}\n";

    /**
     * GLSL function lut512(lut, c): c (clamped to 0..1) mapped through a 512x512 lookup table of 8x8
     * tiles of 64x64, blue picking the tile and interpolated between the two nearest tiles.
     */
    public static final String LUT512_LOOKUP = ""
            + "vec3 lut512(sampler2D lut, vec3 c) {\n"
            + "    c = clamp(c, 0.0, 1.0);\n"
            + "    float b = c.b * 63.0;\n"
            + "    vec2 q1 = vec2(mod(floor(b), 8.0), floor(floor(b) / 8.0));\n"
            + "    vec2 q2 = vec2(mod(ceil(b), 8.0), floor(ceil(b) / 8.0));\n"
            + "    vec2 rg = 0.5 / 512.0 + (63.0 / 512.0) * c.rg;\n"
            + "    vec3 a = texture2D(lut, q1 * 0.125 + rg).rgb;\n"
            + "    vec3 d = texture2D(lut, q2 * 0.125 + rg).rgb;\n"
            + "    return mix(a, d, fract(b));\n"
            + "}\n";

    /** Triangle-strip quad covering clip space. */
    public static final float[] QUAD_VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /** Texture coordinates matching QUAD_VERTICES. */
    public static final float[] QUAD_TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};
    /** Texture coordinates with the vertical axis flipped. */
    private static final float[] QUAD_TEX_COORDS_FLIPPED = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};

    // Identity matrices under the names the callers use. Each is its own array, so a caller that
    // writes into one does not change the others.
    public static final float[] IDENTITY_MATRIX = identity();
    public static final float[] identityMatrix = identity();
    public static final float[] DEFAULT_MATRIX = identity();
    public static final float[] DEFAULT_TRANSFORM = identity();
    public static final float[] DEFAULT_TEXTURE_MATRIX = identity();
    public static final float[] VERTEX_MATRIX = identity();
    public static final float[] TEXTURE_MATRIX = identity();
    public static final float[] TEX_MATRIX = identity();
    public static final float[] textureMatrix = identity();
    public static final float[] textureCoords = identity();
    public static final float[] e = identity();
    /** Vertically flipped, for drawing into or out of an offscreen framebuffer. */
    public static final float[] FLIPPED_MATRIX = flipped();
    public static final float[] OFFSCREEN_MATRIX = flipped();

    public static final float[] flippedTexCoords = QUAD_TEX_COORDS_FLIPPED.clone();
    /** Overlay colour of a mask (RGBA): half-transparent red. */
    /** Default sampling for filter textures: linear filtering, edges clamped. */
    public static final int FILTER_MODE = GLES20.GL_LINEAR;
    public static final int WRAP_MODE = GLES20.GL_CLAMP_TO_EDGE;

    /** The full-screen quad with z = 0 (x, y, z per vertex, triangle-strip order) and its texture coordinates. */
    public static final float[] modelVertices = {-1f, -1f, 0f, 1f, -1f, 0f, -1f, 1f, 0f, 1f, 1f, 0f};
    public static final float[] modelTexCoords = QUAD_TEX_COORDS.clone();

    public static final float[] maskColor = {1f, 0f, 0f, 0.5f};

    public static final FloatBuffer positionBuffer = createFloatBuffer(QUAD_VERTICES);
    public static final FloatBuffer vertexBuffer = createFloatBuffer(QUAD_VERTICES);
    public static final FloatBuffer quadVertices = createFloatBuffer(QUAD_VERTICES);
    public static final FloatBuffer VERTEX_BUFFER = createFloatBuffer(QUAD_VERTICES);
    public static final FloatBuffer VERTEX_BUFFER_DEFAULT = createFloatBuffer(QUAD_VERTICES);
    public static final FloatBuffer DEFAULT_VERTEX_BUFFER = createFloatBuffer(QUAD_VERTICES);

    public static final FloatBuffer texCoordBuffer = createFloatBuffer(QUAD_TEX_COORDS);
    public static final FloatBuffer texCoordsBuffer = createFloatBuffer(QUAD_TEX_COORDS);
    public static final FloatBuffer textureCoordBuffer = createFloatBuffer(QUAD_TEX_COORDS);
    public static final FloatBuffer textureCoordinateBuffer = createFloatBuffer(QUAD_TEX_COORDS);
    public static final FloatBuffer quadTexCoords = createFloatBuffer(QUAD_TEX_COORDS);
    public static final FloatBuffer TEXTURE_BUFFER = createFloatBuffer(QUAD_TEX_COORDS);
    public static final FloatBuffer TEXTURE_BUFFER_DEFAULT = createFloatBuffer(QUAD_TEX_COORDS);
    public static final FloatBuffer DEFAULT_TEXTURE_BUFFER = createFloatBuffer(QUAD_TEX_COORDS);
    public static final FloatBuffer TEXTURE_COORD_BUFFER = createFloatBuffer(QUAD_TEX_COORDS);
    public static final FloatBuffer TEXTURE_BUFFER_FLIPPED = createFloatBuffer(QUAD_TEX_COORDS_FLIPPED);

    public static float[] identity() {
        float[] m = new float[16];
        Matrix.setIdentityM(m, 0);
        return m;
    }

    /** A new 4x4 identity matrix. */
    public static float[] newMatrix() {
        return identity();
    }

    public static float[] identityMatrix() {
        return identity();
    }

    private static float[] flipped() {
        float[] m = identity();
        Matrix.scaleM(m, 0, 1f, -1f, 1f);
        return m;
    }

    // ---- buffers ----

    public static FloatBuffer createFloatBuffer(float[] data) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(data.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        buffer.put(data).position(0);
        return buffer;
    }

    public static FloatBuffer toFloatBuffer(float[] data) {
        return createFloatBuffer(data);
    }

    public static IntBuffer createIntBuffer(int[] data) {
        IntBuffer buffer = ByteBuffer.allocateDirect(data.length * 4)
                .order(ByteOrder.nativeOrder())
                .asIntBuffer();
        buffer.put(data).position(0);
        return buffer;
    }

    public static ShortBuffer toShortBuffer(short[] data) {
        ShortBuffer buffer = ByteBuffer.allocateDirect(data.length * 2)
                .order(ByteOrder.nativeOrder())
                .asShortBuffer();
        buffer.put(data).position(0);
        return buffer;
    }

    public static ByteBuffer wrapBytes(byte[] data) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(data.length).order(ByteOrder.nativeOrder());
        buffer.put(data).position(0);
        return buffer;
    }

    // ---- drawing ----

    /**
     * Draws an indexed triangle mesh with the program in use: 2D positions under "position" and
     * one 2D coordinate per vertex under the attribute named coordName.
     */
    public static void drawMesh(int program, String coordName, float[] positions, float[] coords, short[] order) {
        int position = GLES20.glGetAttribLocation(program, "position");
        int coord = GLES20.glGetAttribLocation(program, coordName);
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, createFloatBuffer(positions));
        GLES20.glEnableVertexAttribArray(coord);
        GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 0, createFloatBuffer(coords));
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, order.length, GLES20.GL_UNSIGNED_SHORT, toShortBuffer(order));
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(coord);
    }

    // ---- shader sources (through the shader loader, as stored) ----

    public static String loadShaderSource(int resId) {
        return EncryptShaderUtil.instance.getShaderStringFromRaw(resId);
    }

    public static String readShader(int resId) {
        return loadShaderSource(resId);
    }

    public static String loadShader(int resId) {
        return loadShaderSource(resId);
    }

    public static String loadRawShader(int resId) {
        return loadShaderSource(resId);
    }

    public static String loadShaderFromRaw(int resId) {
        return loadShaderSource(resId);
    }

    public static String readRawText(int resId) {
        return loadShaderSource(resId);
    }

    public static String loadRawResource(int resId) {
        return loadShaderSource(resId);
    }

    public static String readRawResource(int resId) {
        return loadShaderSource(resId);
    }

    public static String resolveShader(int resId) {
        return loadShaderSource(resId);
    }

    public static String getShaderSource(int resId) {
        return loadShaderSource(resId);
    }

    /** Text of a shader asset, by its asset path, through the shader loader as stored. */
    public static String loadShaderSource(String assetPath) {
        return EncryptShaderUtil.instance.getShaderStringFromAsset(assetPath);
    }

    // ---- programs ----

    public static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        if (shader == 0) {
            checkError("glCreateShader type=" + type);
            return 0;
        }
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            Log.e(TAG, "Could not compile shader " + type + ": " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /**
     * Compiles and links the two sources. Returns 0 when a step fails.
     */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vertexShader == 0) {
            return 0;
        }
        int fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (fragmentShader == 0) {
            GLES20.glDeleteShader(vertexShader);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        if (program == 0) {
            checkError("glCreateProgram");
        } else {
            GLES20.glAttachShader(program, vertexShader);
            GLES20.glAttachShader(program, fragmentShader);
            GLES20.glLinkProgram(program);
            int[] linked = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
            if (linked[0] != GLES20.GL_TRUE) {
                Log.e(TAG, "Could not link program: " + GLES20.glGetProgramInfoLog(program));
                GLES20.glDeleteProgram(program);
                program = 0;
            }
        }
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        return program;
    }

    // ---- textures ----

    /** Loads both shader assets and links them; 0 when a step fails. */
    public static int createProgramFromFiles(String vertexAssetPath, String fragmentAssetPath) {
        return createProgram(loadShaderSource(vertexAssetPath), loadShaderSource(fragmentAssetPath));
    }

    public static int buildProgram(String vertexSource, String fragmentSource) {
        return createProgram(vertexSource, fragmentSource);
    }

    public static int createTexture() {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return ids[0];
    }

    /**
     * Uploads the bitmap into a new texture and returns its id, or 0 for a missing or recycled bitmap.
     */
    public static int loadTexture(Bitmap bitmap, boolean recycle) {
        if (bitmap == null || bitmap.isRecycled()) {
            return 0;
        }
        int texture = createTexture();
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        if (recycle) {
            bitmap.recycle();
        }
        return texture;
    }

    public static int loadTexture(Bitmap bitmap) {
        return loadTexture(bitmap, false);
    }

    public static int createTexture(Bitmap bitmap) {
        return loadTexture(bitmap, false);
    }

    public static int uploadBitmap(Bitmap bitmap) {
        return loadTexture(bitmap, false);
    }

    /**
     * Replaces the content of an existing texture with the bitmap.
     */
    public static void uploadBitmap(int textureId, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    public static void deleteTexture(int textureId) {
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        }
    }

    public static int maxTextureSize() {
        int[] size = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, size, 0);
        return size[0];
    }

    // ---- read-back ----

    /**
     * Reads a region of the bound framebuffer into a bitmap. GL rows run bottom-up; with flip the
     * rows are turned so that the bitmap is upright.
     */
    public static Bitmap readBitmap(int width, int height, boolean flip) {
        return readRegion(0, 0, width, height, flip);
    }

    /**
     * A region of the bound framebuffer as a bitmap, rows as GL gives them.
     */
    public static Bitmap readBitmap(int x, int y, int width, int height) {
        return readRegion(x, y, width, height, false);
    }

    public static Bitmap readPixels(int width, int height) {
        return readRegion(0, 0, width, height, false);
    }

    /**
     * Reads a region of a texture by attaching it to a temporary framebuffer.
     */
    public static Bitmap readPixels(int textureId, int x, int y, int width, int height) {
        return toBitmap(readPixelBuffer(textureId, x, y, width, height), width, height);
    }

    /**
     * RGBA bytes of a region of the bound framebuffer, bottom row first.
     */
    public static ByteBuffer readPixelBuffer(int x, int y, int width, int height) {
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(x, y, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        pixels.position(0);
        return pixels;
    }

    /**
     * RGBA bytes of a region of a texture, read through a temporary framebuffer.
     */
    public static ByteBuffer readPixelBuffer(int textureId, int x, int y, int width, int height) {
        int[] previous = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, previous, 0);
        int[] fbo = new int[1];
        GLES20.glGenFramebuffers(1, fbo, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbo[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, textureId, 0);
        ByteBuffer pixels = readPixelBuffer(x, y, width, height);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, previous[0]);
        GLES20.glDeleteFramebuffers(1, fbo, 0);
        return pixels;
    }

    /**
     * RGBA bytes of a region of a texture as an array.
     */
    public static byte[] readPixelBytes(int textureId, int x, int y, int width, int height) {
        ByteBuffer pixels = readPixelBuffer(textureId, x, y, width, height);
        byte[] bytes = new byte[pixels.remaining()];
        pixels.get(bytes);
        return bytes;
    }

    public static void clear() {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    public static void setClearColor(int color) {
        float[] rgba = new float[4];
        fillColor(rgba, color);
        GLES20.glClearColor(rgba[0], rgba[1], rgba[2], rgba[3]);
    }

    /**
     * ARGB colour int into RGBA floats 0..1.
     */
    public static void fillColor(float[] rgba, int color) {
        rgba[0] = ((color >> 16) & 0xFF) / 255f;
        rgba[1] = ((color >> 8) & 0xFF) / 255f;
        rgba[2] = (color & 0xFF) / 255f;
        rgba[3] = ((color >> 24) & 0xFF) / 255f;
    }

    private static Bitmap toBitmap(ByteBuffer pixels, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(pixels);
        return bitmap;
    }

    /**
     * Like readPixels for a texture; with recycle the bitmap is read back, copied and the first
     * copy recycled, so only one bitmap stays alive.
     */
    public static Bitmap readTextureBitmap(int textureId, int x, int y, int width, int height, boolean recycle) {
        Bitmap bitmap = readPixels(textureId, x, y, width, height);
        if (!recycle) {
            return bitmap;
        }
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        bitmap.recycle();
        return copy;
    }

    private static Bitmap readRegion(int x, int y, int width, int height, boolean flip) {
        ByteBuffer pixels = readPixelBuffer(x, y, width, height);
        if (flip) {
            ByteBuffer flippedPixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
            byte[] row = new byte[width * 4];
            for (int r = height - 1; r >= 0; r--) {
                pixels.position(r * width * 4);
                pixels.get(row);
                flippedPixels.put(row);
            }
            flippedPixels.position(0);
            pixels = flippedPixels;
        }
        return toBitmap(pixels, width, height);
    }

    // ---- errors and logging ----

    /**
     * Logs every pending GL error; true when there was one.
     */
    public static boolean checkError(String op) {
        boolean failed = false;
        int error;
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            Log.e(TAG, op + ": glError 0x" + Integer.toHexString(error));
            failed = true;
        }
        return failed;
    }

    public static boolean checkGlError(String op) {
        return checkError(op);
    }

    public static void logDebug(String message) {
        Log.d(TAG, message);
    }
}
