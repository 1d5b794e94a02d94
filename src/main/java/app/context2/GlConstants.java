package app.context2;

import android.opengl.GLES20;

import com.accordion.pro.camera.R;

import java.nio.FloatBuffer;

import app.gl.GlUtil;

/**
 * Constants the filters share: raw ids of the basic filter shaders, the full-screen quad buffers,
 * identity matrices under the names the callers pass them by, and the texture target and format.
 */
public final class GlConstants {
    private GlConstants() {
    }

    public static final int VERTEX_SHADER = R.raw.filter_vertex_shader;
    public static final int PASS_VERTEX_SHADER = R.raw.filter_pass_vertex_shader;
    public static final int PASS_FRAGMENT_SHADER = R.raw.filter_pass_fragment_shader;
    public static final int BLUR_FRAGMENT_SHADER = R.raw.filter_blur_fragment_shader;
    public static final int COLOR_FRAGMENT_SHADER = R.raw.filter_color_fragment_shader;
    public static final int CONTRAST_FRAGMENT_SHADER = R.raw.filter_contrast_fragment_shader;
    public static final int FADE_FRAGMENT_SHADER = R.raw.filter_fade_fragment_shader;
    public static final int SCALE_FRAGMENT_SHADER = R.raw.filter_scale_fragment_shader;
    public static final int SHARPEN_FRAGMENT_SHADER = R.raw.filter_sharpen_fragment_shader;
    public static final int TONE_FRAGMENT_SHADER = R.raw.filter_tone_fragment_shader;

    public static final int TARGET = GLES20.GL_TEXTURE_2D;
    public static final int FORMAT = GLES20.GL_RGBA;

    public static final FloatBuffer VERTEX_BUFFER = GlUtil.createFloatBuffer(new float[]{-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f});
    public static final FloatBuffer positionBuffer = GlUtil.createFloatBuffer(new float[]{-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f});
    public static final FloatBuffer TEX_COORD_BUFFER = GlUtil.createFloatBuffer(new float[]{0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f});
    public static final FloatBuffer texCoordsBuffer = GlUtil.createFloatBuffer(new float[]{0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f});
    public static final FloatBuffer FLIPPED_TEX_COORDS = GlUtil.createFloatBuffer(new float[]{0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f});

    public static final float[] VERTEX_MATRIX = GlUtil.IDENTITY_MATRIX.clone();
    public static final float[] TEXTURE_MATRIX = GlUtil.IDENTITY_MATRIX.clone();
    public static final float[] defaultMode = GlUtil.IDENTITY_MATRIX.clone();
    public static final float[] defaultFlip = GlUtil.IDENTITY_MATRIX.clone();
    public static final float[] filter = GlUtil.IDENTITY_MATRIX.clone();
    public static final float[] wrap = GlUtil.IDENTITY_MATRIX.clone();
    public static final float[] a = GlUtil.IDENTITY_MATRIX.clone();
    public static final float[] l = GlUtil.IDENTITY_MATRIX.clone();
}
