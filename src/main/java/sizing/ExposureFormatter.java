/*
 * Maps a control value, where 0 and 1 give the ends of each range, to shutter times, labels and
 * ISO values, and builds a list of shutter stops. The nonLinear flag picks the mode. When it is
 * true, values interpolate between the static min and max shutter and ISO bounds, which must be
 * set before use. When it is false, fixed ranges of 1/2000 to 1/8 s and ISO 50 to 3200 apply.
 * Stops are built once and cached on the instance.
 */
package sizing;

import java.util.ArrayList;
import java.util.List;

public class ExposureFormatter {

    /**
     * Shared by every instance; getShutterStops reads them only when its cache is empty, so
     * changing them later does not update the cached stops.
     */
    public static long minShutterNanos;
    public static long maxShutterNanos;
    public static int minIso;
    public static int maxIso;


    public boolean nonLinear;

    public static ExposureFormatter instance = new ExposureFormatter();

    public static ExposureFormatter getInstance() {
        return instance;
    }

    public List<Long> stops;

    /**
     * Nonlinear times of 1 s or more are shown in seconds to one decimal: 2,340,000,000 ns / 1E8 =
     * 23.4, which rounds to 23 and shows as "2.3s". Shorter times become reciprocals. Linear mode
     * uses den = floor(8 + 1992 × (1 − value)), so 0 gives "1/2000", 1 gives "1/8" and 0.5 gives
     * "1/1004".
     */
    public String shutterLabel(float value) {
        if (nonLinear) {
            long nanos = shutterNanos(value);
            if (nanos >= 1000000000L) {
                return Math.round(nanos / 1E08F) / 10f + "s";
            }
            return formatReciprocal(nanos);
        }
        float min = 8; // 1/8 sec
        float max = 2000; // 1/2000
        float len = max - min;

        float mod = min + len * (1.0f - value);

        int den = (int) Math.floor(mod);

        return "1/" + den;
    }

    public String formatReciprocal(long nanos) {
        String den = toDenominator(nanos);
        return "1/" + den;
    }

    /**
     * Rounds 1/seconds to the nearest integer: 4,000,000 ns is 0.004 s, giving "250".
     */
    public String toDenominator(long nanos) {
        float secs = (nanos * 1.0f) / 1E09F;
        return "" + (int)(1.0 / secs + 0.5);
    }

    /**
     * Returns the cached list when it is non-empty. Otherwise it builds min, then a fixed ladder
     * from 1/5000 s up to 37 s, then max, keeping only ladder entries strictly between min and
     * max. Denominators step down (5000, 4000, 3000, 2000, 1000, 800, 600, 400, 300, 200, 170 and
     * so on), so times grow along the list. The cached list itself is returned.
     */
    public List<Long> getShutterStops() {
        if (stops != null && stops.size() > 0) {
            return stops;
        }

        long minimumShutter = minShutterNanos;

        long maximumShutter = maxShutterNanos;
        stops = new ArrayList<>();

        stops.add(minimumShutter);

        float invSecPerNanos = 1E09F;

        for (int denom = 5000; denom > 1000; denom -= 1000) {
            long ns = (long) (invSecPerNanos * (1.0f / denom));
            addStop(stops, minimumShutter, maximumShutter, ns);
        }

        for (int denom = 1000; denom > 400; denom -= 200) {
            long ns = (long) (invSecPerNanos * (1.0f / denom));
            addStop(stops, minimumShutter, maximumShutter, ns);
        }

        for (int denom = 400; denom > 200; denom -= 100) {
            long ns = (long) (invSecPerNanos *(1.0f / denom));
            addStop(stops, minimumShutter, maximumShutter, ns);
        }

        for (int denom = 200; denom > 100; denom -= 30) {
            long ns = (long) (invSecPerNanos * (1.0f / denom));
            addStop(stops, minimumShutter, maximumShutter, ns);
        }

        for (int denom = 100; denom > 50; denom -= 5) {
            long ns = (long) (invSecPerNanos *(1.0f / denom));
            addStop(stops, minimumShutter, maximumShutter, ns);
        }

        for (int denom = 50; denom > 30; denom -= 4) {
            long ns = (long) (invSecPerNanos * (1.0f / denom));
            addStop(stops, minimumShutter, maximumShutter, ns);
        }

        for (int denom = 30; denom > 10; denom -= 3) {
            long ns = (long) (invSecPerNanos * (1.0f / denom));
            addStop(stops, minimumShutter, maximumShutter, ns);
        }

        for (int denom = 10; denom > 1; denom -= 2) {
            long ns = (long) (invSecPerNanos *(1.0f / denom));
            addStop(stops, minimumShutter, maximumShutter, ns);
        }

        // Adds 1 s and 1.5 s, then the next loop adds whole seconds 2, 9, 16, 23, 30 and 37.
        float secs = 1;
        for (; secs < 2; secs += .5) {
            long ns = (long) (secs * invSecPerNanos);
            addStop(stops, minimumShutter, maximumShutter, ns);
        }

        for (int s = 2; s < 40; s += 7) {
            long ns = s * 1000000000L;
            addStop(stops, minimumShutter, maximumShutter, ns);
        }

        stops.add(maximumShutter);
        return stops;
    }

    /**
     * Strict bounds stop a ladder entry from duplicating the min or max already placed at the
     * ends.
     */
    public final void addStop(List<Long> stops, long min, long max, long exp) {
        if (exp > min && exp < max) {
            stops.add(exp);
        }
    }

    /**
     * Linear mode uses the same denominator as shutterLabel, so 0 gives 1/2000 = 0.0005 s.
     */
    public float shutterSeconds(float value) {
        if (nonLinear) {
            return getInstance().shutterNanos(value) / 1E09F;
        }
        float min = 8; // 1/8 sec
        float max = 2000; // 1/2000
        float len = max - min;

        float mod = min + len * (1.0f - value);

        int den = (int) Math.floor(mod);

        return 1f / den;
    }

    /**
     * No clamping: values outside 0 to 1 extrapolate past the bounds.
     */
    public long shutterNanos(float value) {
        return (long) (minShutterNanos + (maxShutterNanos - minShutterNanos) * value);
    }

    /**
     * Linear mode computes 50 + round(value × 3150), so 0.5 gives 1625.
     */
    public int isoValue(float value) {
        if (nonLinear) {
            return minIso + Math.round(value * (maxIso - minIso));
        }
        int min = 50;
        int max = 3200;
        int len = max-min;

        return min + Math.round(value * len);
    }




}
