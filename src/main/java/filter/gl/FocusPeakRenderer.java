/*
 * Draws two textures blended with a mode chosen when the program is built. The constructor maps
 * the mode id to a fragment shader asset and loads it with a shared vertex shader from
 * "shader/blend/". Each render binds the first texture to unit 0 and the second to unit 1, sets
 * the opacity and leaves the drawing to the base program. draw is only another name for render.
 */
package filter.gl;

import android.opengl.GLES20;

import gl.filter.GlProgram;

public class FocusPeakRenderer extends GlProgram {

    public String vertexShader = "blend_vs";
    public String fragmentShader;
    /**
     * Kept as passed in; this class does not read it after construction.
     */
    public int blendMode;

    public FocusPeakRenderer(int mode) {
        blendMode = mode;
        // Set before initFromAssetsDir, which needs the shader name to load the program.
        fragmentShader = getShaderName(mode);
        initFromAssetsDir(vertexShader, fragmentShader, "shader/blend/");
    }

    // Maps a blend mode id to the name of its fragment shader asset.
    public static String getShaderName(int mode) {
        String mFragmentShader;
        switch (mode) {
            case 2:
                mFragmentShader = "blend_multiply_fs";
                break;
            case 3:
                mFragmentShader = "blend_screen_fs";
                break;
            case 4:
                mFragmentShader = "blend_overlay_fs";
                break;
            case 5:
                mFragmentShader = "blend_darken_fs";
                break;
            case 6:
                mFragmentShader = "blend_lighten_fs";
                break;
            case 22:
                mFragmentShader = "blend_pinlight_fs";
                break;
            case 10:
                mFragmentShader = "blend_softlight_fs";
                break;
            case 9:
                mFragmentShader = "blend_hardlight_fs";
                break;
            case 7:
                mFragmentShader = "blend_colordodge_fs";
                break;
            case 8:
                mFragmentShader = "blend_colorburn_fs";
                break;
            case 19:
                mFragmentShader = "blend_lineardodge_fs";
                break;
            case 18:
                mFragmentShader = "blend_linearburn_fs";
                break;
            case 17:
                mFragmentShader = "blend_lightercolor_fs";
                break;
            case 12:
                mFragmentShader = "blend_exclusion_fs";
                break;
            case 11:
                mFragmentShader = "blend_difference_fs";
                break;
            case 13:
                mFragmentShader = "blend_hardmix_fs";
                break;
            case 23:
                mFragmentShader = "blend_hue_fs";
                break;
            case 24:
                mFragmentShader = "blend_saturation_fs";
                break;
            case 25:
                mFragmentShader = "blend_color_fs";
                break;
            case 26:
                mFragmentShader = "blend_luminosity_fs";
                break;
            case 31:
                mFragmentShader = "blend_multiply2_fs";
                break;
            default:
                mFragmentShader = "blend_normal_fs";
                break;
        }
        return mFragmentShader;
    }

    public void render(int texture1, int texture2, float opacity) {

        // The program must be in use first, because GL uniform and sampler settings apply to the
        // current program.
        GLES20.glUseProgram(program);
        bindTexture("inputImageTexture", texture1, 0);
        bindTexture("inputImageTexture2", texture2, 1);
        // The opacity is passed through unchanged, with no clamping in this class.
        setUniform("opacity", "1f", opacity);
        // The super prefix calls the base class's draw rather than this class's three-argument
        // overload.
        super.draw();
    }

    public void draw(int texture1, int texture2, float opacity) {
        render(texture1, texture2, opacity);
    }
}
