package util;

import android.graphics.Color;

/**
 * The colour grading wheel's picked colour as the three per-channel tint values of one tone range
 * (ColorEditBean's colorGradingValue, which starts at 1 for each value): each value is the
 * colour's channel over 255, so the wheel's white centre is the neutral 1, 1, 1.
 */
public final class ColorTintMapper {

    private ColorTintMapper() {
    }

    public static float[] getTintValues(int color) {
        return new float[]{Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f};
    }
}
