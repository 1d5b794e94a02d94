/*
 * Describes a configuration made of a rotation, Integer width and height ranges, and a ModeSet of
 * quality modes. It is built through the abstract Builder, whose setters return the builder so
 * calls can be chained.
 */
package app.filter6;

import android.util.Range;

import java.util.Arrays;

public abstract class RangeConfig {
    public static final Range<Integer> heightRangeDefault = new Range<>(0, Integer.MAX_VALUE);
    public static final Range<Integer> widthRangeDefault = new Range<>(0, Integer.MAX_VALUE);
    public static final ModeSet defaultModes = ModeSet.of(Arrays.asList(VideoQuality.HIGH, VideoQuality.MEDIUM, VideoQuality.LOW), ModeResolver.from(VideoQuality.HIGH));

    public abstract int getRotation();
    public abstract Range<Integer> getWidthRange();
    public abstract Range<Integer> getHeightRange();
    public abstract ModeSet getModes();

    public static Builder getBuilder() {
        // Starts from DefaultRangeConfig.ConfigBuilder with all four setters applied: both ranges
        // span 0 to Integer.MAX_VALUE, the modes are HIGH, MEDIUM and LOW, and rotation is -1.
        return new DefaultRangeConfig.ConfigBuilder().setModes(defaultModes).setHeightRange(heightRangeDefault).setWidthRange(widthRangeDefault).setRotation(-1);
    }

    public abstract static class Builder {
        public abstract RangeConfig build();
        public abstract Builder setRotation(int rotation);
        public abstract Builder setWidthRange(Range<Integer> widthRange);
        public abstract Builder setHeightRange(Range<Integer> heightRange);
        public abstract Builder setModes(ModeSet modeSet);
    }
}
