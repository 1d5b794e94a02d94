package app.res;

import com.accordion.pro.camera.R;

/**
 * Raw resource ids of the shaders the filters load (through GlUtil, DebugLog and EncryptShaderUtil) and of the
 * two overlay images of the filter pipeline's modes.
 */
public final class RawResIds {
    private RawResIds() {
    }

    public static final int AMOUNT = R.raw.amount_shader;
    public static final int BASE_VERTEX_SHADER = R.raw.base_vertex_shader;
    public static final int BLUR_HORIZONTAL = R.raw.blur_horizontal_shader;
    public static final int BLUR_VERTICAL = R.raw.blur_vertical_shader;
    public static final int bulgeShader = R.raw.bulge_shader;
    public static final int compositePass1 = R.raw.composite_pass1_shader;
    public static final int compositePass2 = R.raw.composite_pass2_shader;
    public static final int compositePass3 = R.raw.composite_pass3_shader;
    public static final int compositePass4 = R.raw.composite_pass4_shader;
    public static final int compositePass5 = R.raw.composite_pass5_shader;
    public static final int compositePass6 = R.raw.composite_pass6_shader;
    public static final int CURVES = R.raw.curves_shader;
    public static final int DENOISE_SHADER = R.raw.denoise_shader;
    public static final int directionShader = R.raw.direction_shader;
    public static final int DOWNSCALE_FIRST_PASS_SHADER = R.raw.downscale_first_pass_shader;
    public static final int DOWNSCALE_SECOND_PASS_SHADER = R.raw.downscale_second_pass_shader;
    public static final int DUAL_STRENGTH_FRAGMENT_SHADER = R.raw.dual_strength_fragment_shader;
    public static final int DUAL_TEXTURE_VERTEX_SHADER = R.raw.dual_texture_vertex_shader;
    public static final int dualBlendShader = R.raw.dual_blend_shader;
    public static final int dualMaskShader = R.raw.dual_mask_shader;
    public static final int EXPOSURE_CLIP = R.raw.exposure_clip_shader;
    public static final int exposureShader = R.raw.exposure_shader;
    public static final int FADE_SHADER = R.raw.fade_shader;
    public static final int GLOW = R.raw.glow_shader;
    public static final int HIGHLIGHT_SHADOW = R.raw.highlight_shadow_shader;
    public static final int INTENSITY_FRAGMENT_SHADER = R.raw.intensity_fragment_shader;
    public static final int MODE0_OVERLAY_IMAGE = R.raw.filter_mode0_overlay_image;
    public static final int MODE1_OVERLAY_IMAGE = R.raw.filter_mode1_overlay_image;
    public static final int noiseShader = R.raw.noise_shader;
    public static final int RADIAL_FRAGMENT_SHADER = R.raw.radial_fragment_shader;
    public static final int rgbCurveShader = R.raw.rgb_curve_shader;
    public static final int saturationShader = R.raw.saturation_shader;
    public static final int shadowHighlightShader = R.raw.shadow_highlight_shader;
    public static final int sharpenShader = R.raw.sharpen_shader;
    public static final int shiftShader = R.raw.shift_shader;
    public static final int sizeShader = R.raw.size_shader;
    public static final int SPLIT_TONE_SHADER = R.raw.split_tone_shader;
    public static final int SPOT_BLUR_PASS_SHADER = R.raw.spot_blur_pass_shader;
    public static final int SPOT_BLUR_SHADER = R.raw.spot_blur_shader;
    public static final int STEP_SIZE_SHADER = R.raw.step_size_shader;
    public static final int STRENGTH = R.raw.strength_shader;
    public static final int STRENGTH_FRAGMENT_SHADER = R.raw.strength_fragment_shader;
    public static final int STRIDE_PRIMARY_FRAGMENT_SHADER = R.raw.stride_primary_fragment_shader;
    public static final int STRIDE_SECONDARY_FRAGMENT_SHADER = R.raw.stride_secondary_fragment_shader;
    public static final int STRUCTURE_SHADER = R.raw.structure_shader;
    public static final int swirlShader = R.raw.swirl_shader;
    public static final int UNSHARP_MASK_SHADER = R.raw.unsharp_mask_shader;
    public static final int VIGNETTE = R.raw.vignette_shader;
    public static final int WHITE_BALANCE = R.raw.white_balance_shader;
    public static final int WHITES = R.raw.whites_shader;
}
