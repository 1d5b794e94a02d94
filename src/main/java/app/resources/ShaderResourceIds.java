/*
 * Holds resource ids for shader sources as compile-time constants: a two-entry array of plain
 * integer ids and named fields that read R.raw entries.
 */
package app.resources;

import com.accordion.pro.camera.R;

public final class ShaderResourceIds {
    /**
     * indexZero and indexOne equal 0 and 1, the only valid positions in resourceIds.
     */
    public static final int indexZero = 0;
    public static final int indexOne = 1;

    /**
     * Plain integer literals, unlike the fields below, which take their values from the generated
     * R class.
     */
    public static final int[] resourceIds = {
            2130968785,
            2130969717
    };

    // Raw shader sources of the effect filters, by the names their callers use.
    public static final int channelBlurHorizontal = R.raw.channel_blur_horizontal;
    public static final int channelBlurVertical = R.raw.channel_blur_vertical;
    public static final int tiltShift = R.raw.tilt_shift;
    public static final int rotateFocus = R.raw.rotate_focus;
    public static final int qualityRotateFocus = R.raw.quality_rotate_focus;
    public static final int vignette = R.raw.vignette_shader;
    public static final int zoomBlur = R.raw.zoom_blur;
    public static final int tone = R.raw.filter_tone_fragment_shader;
    public static final int sunLight = R.raw.sun_light;
    public static final int spotLight = R.raw.spot_light;
    public static final int ringLight = R.raw.ring_light;
    public static final int IRIS = R.raw.iris;
    public static final int LINE = R.raw.line_effect;
    public static final int LIGHT = R.raw.light_effect;
    public static final int GLOW = R.raw.glow_shader;
    public static final int GLOW_TINT_FRAGMENT = R.raw.glow_tint_fragment;
    public static final int GLOW_BLEND_FRAGMENT = R.raw.glow_blend_fragment;
    public static final int FOCUS = R.raw.focus_effect;
}
