package app.blend;

import com.accordion.pro.camera.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Maps a blend mode name, as overlays and makeup layers name it ("multiply", "color_burn", ...), to
 * the raw resource of its blend fragment shader. Case and underscores are ignored; an unknown or
 * null name gets the normal blend, as shader.BlendShaders does.
 */
public class ColorShaderLookup {
    private static final Map<String, Integer> SHADERS = new HashMap<>();

    static {
        SHADERS.put("normal", R.raw.blend_normal_fs);
        SHADERS.put("multiply", R.raw.blend_multiply_fs);
        SHADERS.put("colordodge", R.raw.blend_colordodge_fs);
        SHADERS.put("colorburn", R.raw.blend_colorburn_fs);
        SHADERS.put("darken", R.raw.blend_darken_fs);
        SHADERS.put("divide", R.raw.blend_divide_fs);
        SHADERS.put("hardmix", R.raw.blend_hardmix_fs);
        SHADERS.put("exclusion", R.raw.blend_exclusion_fs);
        SHADERS.put("difference", R.raw.blend_difference_fs);
        SHADERS.put("overlay", R.raw.blend_overlay_fs);
        SHADERS.put("hardlight", R.raw.blend_hardlight_fs);
        SHADERS.put("lighten", R.raw.blend_lighten_fs);
        SHADERS.put("screen", R.raw.blend_screen_fs);
        SHADERS.put("linearburn", R.raw.blend_linearburn_fs);
        SHADERS.put("lineardodge", R.raw.blend_lineardodge_fs);
        SHADERS.put("lighter", R.raw.blend_lighter_fs);
        SHADERS.put("darker", R.raw.blend_darker_fs);
        SHADERS.put("subtract", R.raw.blend_subtract_fs);
        SHADERS.put("linearlight", R.raw.blend_linearlight_fs);
        SHADERS.put("vividlight", R.raw.blend_vividlight_fs);
        SHADERS.put("pinlight", R.raw.blend_pinlight_fs);
        SHADERS.put("softlight", R.raw.blend_softlight_fs);
        SHADERS.put("luminosity", R.raw.blend_luminosity_fs);
        SHADERS.put("color", R.raw.blend_color_fs);
        SHADERS.put("hue", R.raw.blend_hue_fs);
        SHADERS.put("saturation", R.raw.blend_saturation_fs);
    }

    public static Integer getShaderResId(String blendMode) {
        String key = blendMode == null ? "" : blendMode.replace("_", "").toLowerCase(Locale.ROOT);
        Integer resId = SHADERS.get(key);
        return resId != null ? resId : SHADERS.get("normal");
    }

    public static Integer findBlendMode(String blendMode) {
        return getShaderResId(blendMode);
    }

    public static Integer lookup(String blendMode) {
        return getShaderResId(blendMode);
    }

    public static Integer getBlendMode(String blendMode) {
        return getShaderResId(blendMode);
    }
}
