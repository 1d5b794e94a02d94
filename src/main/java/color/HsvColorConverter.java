package color;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

/**
 * Color int to and from HSV ({hue 0..360, saturation 0..1, value 0..1}) and HSL ({hue 0..360,
 * saturation 0..1, lightness 0..1}) arrays, for the HSL and color panels. Android's Color and
 * AndroidX ColorUtils do the conversion.
 */
public final class HsvColorConverter {

    private HsvColorConverter() {
    }

    public static void colorToHsv(int color, float[] hsv) {
        Color.colorToHSV(color, hsv);
    }

    public static int hsvToColor(float[] hsv) {
        return Color.HSVToColor(hsv);
    }

    public static void colorToHsl(int color, float[] hsl) {
        ColorUtils.colorToHSL(color, hsl);
    }

    public static int hslToColor(float[] hsl) {
        return ColorUtils.HSLToColor(hsl);
    }

    public static void toHsl(int color, float[] hsl) {
        colorToHsl(color, hsl);
    }

    public static int toColor(float[] hsl) {
        return hslToColor(hsl);
    }
}
