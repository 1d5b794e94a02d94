package hsl;

import java.util.HashMap;
import java.util.Map;

/**
 * Hue band of each HSL colour key, in degrees: the band's width (range) and the shift of its centre
 * (offset), each with its bounds and default. A fixed colour's default width is the mean distance to
 * its two neighbouring centres on the hue wheel, and its centre may move by half of that either way;
 * a colour picked from the image ("pick_color") gets a 30 degree band.
 */
public final class HslColorRangeTable {

    public static final class ColorRange {
        public final float rangeMin;
        public final float rangeMax;
        public final float rangeValue;
        public final float offsetMin;
        public final float offsetMax;
        public final float offsetValue;

        ColorRange(float width) {
            rangeMin = 0;
            rangeMax = 2 * width;
            rangeValue = width;
            offsetMin = -width / 2;
            offsetMax = width / 2;
            offsetValue = 0;
        }
    }

    private static final String[] KEYS = {"HSL Red", "HSL Orange", "HSL Yellow", "HSL Green",
            "HSL Cyan", "HSL Blue", "HSL Purple", "HSL Magenta"};
    private static final float[] CENTRES = {0, 30, 60, 120, 180, 240, 270, 300};

    public static final Map<String, ColorRange> colorRanges = new HashMap<>();

    static {
        int n = CENTRES.length;
        for (int i = 0; i < n; i++) {
            float prev = (CENTRES[i] - CENTRES[(i + n - 1) % n] + 360) % 360;
            float next = (CENTRES[(i + 1) % n] - CENTRES[i] + 360) % 360;
            colorRanges.put(KEYS[i], new ColorRange((prev + next) / 2));
        }
        colorRanges.put("pick_color", new ColorRange(30));
    }

    private HslColorRangeTable() {
    }
}
