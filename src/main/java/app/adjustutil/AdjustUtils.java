package app.adjustutil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Which adjustments of a composite filter are neutral at 0 and which at 0.5. The centred ones are
 * those whose filters map 0..1 to a range around "unchanged" (contrast, brightness, exposure from
 * -1 to 1, vignette white below 0.5 and black above, ...); the others (sharpen, grain, fade, blur
 * and glow effects, lookups) are off at 0.
 */
public final class AdjustUtils {

    public static final Set<String> CENTRED = new HashSet<>(Arrays.asList(
            "contrast", "brightness", "exposure", "vignette", "saturation", "splitTone",
            "highlightsShadows", "whiteBalance", "temperature", "tint"));

    private AdjustUtils() {
    }

    public static boolean isZeroBased(String adjustName) {
        return adjustName == null || !CENTRED.contains(adjustName);
    }
}
