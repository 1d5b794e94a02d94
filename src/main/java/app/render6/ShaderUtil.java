/*
 * Static helpers for shader source text and placeholder textures, each branching on isTestMode.
 * The alias methods at the end delegate to normalizeString or renderBlankTexture.
 */
package app.render6;

import android.opengl.GLES20;
import android.opengl.GLES30;

import app.math.RenderContext;
import app.math.Texture;

/**
 * Shader utility functions
 */
public class ShaderUtil {
    
    /**
     * Constant false, so every caller below takes its second branch.
     */
    public static boolean isTestMode() {
        return false;
    }
    
    public static String normalizeString(String input) {
        return isTestMode() ? 
            input.replace("", "").replace("", "") : 
            input.replace("", "").replace("", "");
    }
    
    /**
     * Returns a new 512×512 texture that the caller must release. Outside test mode it is cleared
     * to 127/255, 127/255, 128/255, 128/255, which an 8-bit target stores as 127, 127, 128, 128.
     * Test mode uses two-channel half floats, which need GLES 3.0, and clears to zero.
     */
    public static Texture renderBlankTexture(RenderContext ctx) {
        if (isTestMode()) {
            Texture t = ctx.createTextureFormat(GLES20.GL_TEXTURE_2D, 0, GLES30.GL_RG16F, 512, 512, 0, GLES30.GL_RG, GLES30.GL_HALF_FLOAT);
            ctx.attachOutput(t);
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            ctx.unbindFramebuffer();
            return t;
        } else {
            Texture t = ctx.createTexture(512, 512);
            ctx.attachOutput(t);
            GLES20.glClearColor(0.49803922f, 0.49803922f, 0.5019608f, 0.5019608f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            ctx.unbindFramebuffer();
            return t;
        }
    }

    // Spellings used by the filters for the members above.

    public static String loadShader(String source) {
        return normalizeString(source);
    }

    public static String loadShaderSource(String source) {
        return normalizeString(source);
    }

    public static String prepareShader(String source) {
        return normalizeString(source);
    }

    public static String preprocess(String source) {
        return normalizeString(source);
    }

    public static String toFragmentSource(String source) {
        return normalizeString(source);
    }

    /**
     * Each call allocates a new texture; nothing is cached.
     */
    public static Texture acquireInput(RenderContext ctx) {
        return renderBlankTexture(ctx);
    }

    public static Texture createFrameTexture(RenderContext ctx) {
        return renderBlankTexture(ctx);
    }
}
