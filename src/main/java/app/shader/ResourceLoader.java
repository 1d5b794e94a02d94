package app.shader;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;

import com.prilaren.utils.EncryptShaderUtil;

import java.nio.FloatBuffer;

import app.gl.GlUtil;

/**
 * Loads the shaders the GL filters are built from (assets, as stored, read through EncryptShaderUtil) and holds
 * the quad geometry and matrices those filters draw with.
 */
public final class ResourceLoader {
    private ResourceLoader() {
    }

    /** Full-screen quad as a triangle strip, and its texture coordinates. */
    private static final float[] QUAD = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] QUAD_TEX = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    public static final float[] DEFAULT_MATRIX = GlUtil.identity();
    public static final float[] IDENTITY_MATRIX = GlUtil.identity();
    /** Transform that flips the texture vertically. */
    public static final float[] FLIP_COORDS = GlUtil.FLIPPED_MATRIX.clone();
    /** The quad turned a quarter clockwise and counter-clockwise (same texture coordinates). */
    public static final float[] CLOCKWISE_VERTICES = {-1f, 1f, -1f, -1f, 1f, 1f, 1f, -1f};
    public static final float[] COUNTER_CLOCKWISE_VERTICES = {1f, -1f, 1f, 1f, -1f, -1f, -1f, 1f};

    public static final FloatBuffer VERTEX_COORDS = GlUtil.createFloatBuffer(QUAD);
    public static final FloatBuffer TEX_COORDS = GlUtil.createFloatBuffer(QUAD_TEX);
    public static final FloatBuffer POSITION_BUFFER = GlUtil.createFloatBuffer(QUAD);
    public static final FloatBuffer TEXCOORD_BUFFER = GlUtil.createFloatBuffer(QUAD_TEX);

    /** Text of a shader asset, by its asset name or path. */
    public static String loadString(String name) {
        return EncryptShaderUtil.instance.getShaderStringFromAsset(name);
    }

    public static String getString(String name) {
        return loadString(name);
    }

    public static String readAsset(String path) {
        return loadString(path);
    }

    public static String readAssetText(String path) {
        return loadString(path);
    }

    public static String loadText(String path) {
        return loadString(path);
    }

    public static String loadShaderSource(String path) {
        return loadString(path);
    }

    public static int createProgram(String vertexSource, String fragmentSource) {
        return GlUtil.createProgram(vertexSource, fragmentSource);
    }

    /** GL_MAX blending is core from OpenGL ES 3.0 on. */
    public static boolean useMaxBlend(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return false;
        ConfigurationInfo info = am.getDeviceConfigurationInfo();
        return info != null && info.reqGlEsVersion >= 0x30000;
    }
}
