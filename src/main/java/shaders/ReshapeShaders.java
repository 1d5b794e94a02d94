package shaders;

import com.accordion.pro.camera.R;

/**
 * Raw resource ids of the shaders that the reshape, blur, blend and face filters load through their
 * shader loaders.
 */
public final class ReshapeShaders {
    private ReshapeShaders() {
    }

    public static final int BASE_VERTEX_SHADER = R.raw.base_vertex_shader;
    public static final int BLEND_FRAGMENT_SHADER = R.raw.blend_fragment_shader;
    public static final int BLEND_VERTEX_SHADER = R.raw.blend_vertex_shader;
    public static final int BLUR_FRAGMENT = R.raw.blur_fragment;
    public static final int BLUR_FRAGMENT_SHADER = R.raw.blur_fragment_shader;
    public static final int BLUR_ONE_FRAGMENT = R.raw.blur_one_fragment;
    public static final int BLUR_ONE_VERTEX = R.raw.blur_one_vertex;
    public static final int BLUR_TWO_FRAGMENT = R.raw.blur_two_fragment;
    public static final int BLUR_TWO_VERTEX = R.raw.blur_two_vertex;
    public static final int BLUR_VERTEX = R.raw.blur_vertex;
    public static final int BLUR_VERTEX_SHADER = R.raw.blur_vertex_shader;
    public static final int CHANNEL_FRAGMENT_SHADER = R.raw.channel_fragment_shader;
    public static final int CHANNEL_MASK_FRAGMENT = R.raw.channel_mask_fragment;
    public static final int CHANNEL_VERTEX_SHADER = R.raw.channel_vertex_shader;
    public static final int COLOR_STRENGTH_FRAGMENT = R.raw.color_strength_fragment;
    public static final int CONTRAST_FRAGMENT_SHADER = R.raw.contrast_fragment_shader;
    public static final int DEFAULT_FRAGMENT = R.raw.default_fragment;
    public static final int DEFAULT_VERTEX = R.raw.default_vertex;
    public static final int DIRECTIONAL_BLUR_FRAGMENT = R.raw.directional_blur_fragment;
    public static final int DIRECTIONAL_BLUR_VERTEX = R.raw.directional_blur_vertex;
    public static final int DUAL_BLUR_FRAGMENT = R.raw.dual_blur_fragment;
    public static final int DUAL_INPUT_FRAGMENT_A = R.raw.dual_input_fragment_a;
    public static final int DUAL_INPUT_FRAGMENT_B = R.raw.dual_input_fragment_b;
    public static final int DUAL_INPUT_FRAGMENT_C = R.raw.dual_input_fragment_c;
    public static final int EXPOSURE_FRAGMENT_SHADER = R.raw.exposure_fragment_shader;
    public static final int EYE_DETAILS_FRAGMENT_SHADER = R.raw.eye_details_fragment_shader;
    public static final int EYE_MASK_FRAGMENT_SHADER = R.raw.eye_mask_fragment_shader;
    public static final int EYE_WARP_FRAGMENT = R.raw.eye_warp_fragment;
    public static final int EYE_WHITEN_FRAGMENT_SHADER = R.raw.eye_whiten_fragment_shader;
    public static final int EYE_ZOOM_FRAGMENT = R.raw.eye_zoom_fragment;
    public static final int EYE_ZOOM_VERTEX = R.raw.eye_zoom_vertex;
    public static final int FACE_BLUR_FRAGMENT = R.raw.face_blur_fragment;
    public static final int FOUR_TEXTURE_FRAGMENT = R.raw.four_texture_fragment;
    public static final int FRAGMENT = R.raw.fragment;
    public static final int FRAGMENT_SHADER = R.raw.fragment_shader;
    public static final int GAUSSIAN_FRAGMENT = R.raw.gaussian_fragment;
    public static final int GAUSSIAN_FRAGMENT_SHADER = R.raw.gaussian_fragment_shader;
    public static final int GAUSSIAN_VERTEX = R.raw.gaussian_vertex;
    public static final int GRID_VERTEX = R.raw.grid_vertex;
    public static final int HIGHLIGHT_BLEND_FRAGMENT = R.raw.highlight_blend_fragment;
    public static final int INTENSITY_BLEND_FRAGMENT = R.raw.intensity_blend_fragment;
    public static final int INTENSITY_BLEND_VERTEX = R.raw.intensity_blend_vertex;
    public static final int MULTI_TEXTURE_FRAGMENT = R.raw.multi_texture_fragment;
    public static final int OFFSET_FRAGMENT_SHADER = R.raw.offset_fragment_shader;
    public static final int PUPIL_FRAGMENT_SHADER = R.raw.pupil_fragment_shader;
    public static final int RESHAPE_FRAGMENT = R.raw.reshape_fragment;
    public static final int SATURATION_FRAGMENT_SHADER = R.raw.saturation_fragment_shader;
    public static final int SHARPEN_BLUR_FRAGMENT = R.raw.sharpen_blur_fragment;
    public static final int SHARPEN_BLUR_VERTEX = R.raw.sharpen_blur_vertex;
    public static final int SHRINK_FRAGMENT = R.raw.shrink_fragment;
    public static final int SHRINK_VERTEX = R.raw.shrink_vertex;
    public static final int SKIN_TONE_FRAGMENT_SHADER = R.raw.skin_tone_fragment_shader;
    public static final int SMILE_EYE_FRAGMENT_SHADER = R.raw.smile_eye_fragment_shader;
    public static final int SMILE_EYE_VERTEX_SHADER = R.raw.smile_eye_vertex_shader;
    public static final int TEXEL_FRAGMENT = R.raw.texel_fragment;
    public static final int TEXEL_VERTEX = R.raw.texel_vertex;
    public static final int TEXTURE_DRAW_FRAGMENT = R.raw.texture_draw_fragment;
    public static final int TEXTURE_DRAW_VERTEX = R.raw.texture_draw_vertex;
    public static final int TONE_CURVE_FRAGMENT = R.raw.tone_curve_fragment;
    public static final int TRIPLE_INPUT_FRAGMENT = R.raw.triple_input_fragment;
    public static final int VERTEX = R.raw.vertex;
    public static final int VERTEX_SHADER = R.raw.vertex_shader;
    public static final int vertexShader = VERTEX_SHADER;
    public static final int fragmentShader = FRAGMENT_SHADER;
}
