/*
 * Gives GL code shader source by raw resource id: loadShader, load and loadSource all return
 * loadShaderString's text from EncryptShaderUtil.instance. It also wraps GlUtil's float-buffer
 * creation and holds a static context set through setAppContext.
 */
package app.util3;

import android.content.Context;

import java.nio.FloatBuffer;

import app.gl.GlUtil;

import com.prilaren.utils.EncryptShaderUtil;

public class ShaderLoader {
    public static Context appContext;

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static String loadShaderString(int resId) {
        return EncryptShaderUtil.instance.getShaderStringFromRaw(resId);
    }

    public static FloatBuffer createFloatBuffer(float[] data) {
        return GlUtil.createFloatBuffer(data);
    }


    /**
     * Holds positions bl, br, tl, tr of a square covering -1..1, paired index by index with
     * TEXTURE_COORD_BUFFER's 0..1 corners; both buffers are built at class load and shared by
     * every caller.
     */
    public static final FloatBuffer FULL_QUAD_BUFFER = GlUtil.createFloatBuffer(new float[]{-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f});
    public static final FloatBuffer TEXTURE_COORD_BUFFER = GlUtil.createFloatBuffer(new float[]{0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f});

    public static String loadShader(int resId) {
        return loadShaderString(resId);
    }

    public static String load(int resId) {
        return loadShaderString(resId);
    }

    public static String loadSource(int resId) {
        return loadShaderString(resId);
    }

}
