/*
 * Collects numeric helpers that keep no state of their own: clamping, min and max, linear
 * interpolation and its inverse, distances, sizing a pixel area to an aspect ratio, and fitting
 * rects to a ratio inside or around an area. FloatCompare adds tolerant float comparison. Most
 * public methods only forward to a core method such as clampFloat, normalizeFloat,
 * normalizeDouble, the sizeFromArea overloads, fitOutside or RectFitter, so a change in behavior
 * belongs there. The range-checked interpolations throw through DoubleRangeCheck or
 * FloatRangeCheck when min exceeds max.
 */
package app.util3;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import geometry.ImageSize;
import geometry.Vector2;
import logging.Logger;
import app.util3.MathUtils.FloatCompare;

public final class MathUtils {
    /**
     * A NaN x passes through, because both comparisons are false. min > max raises nothing:
     * clampDouble(3, 5, 2) gives 5 and clampDouble(10, 5, 2) gives 2.
     */
    public static double clampDouble(double x, double min, double max) {
        return x < min ? min : (x > max ? max : x);
    }

    public static float clampFloat(float f, float min, float max) {
        return f < min ? min : (f > max ? max : f);
    }

    /**
     * Checks in the same order as clampDouble, so with min > max a value below min yields min and
     * any other value yields max.
     */
    public static int clampInt(int i, int min, int max) {
        return i < min ? min : Math.min(i, max);
    }

    /**
     * Uses plain >, unlike minFloat's tolerant compare; a NaN first element stays the result,
     * while later NaNs are skipped. Null or empty input is logged and yields 0.
     */
    public static float maxFloat(float... values) {
        if (values != null && values.length > 0) {
            float max = values[0];
            for (int i = 1; i < values.length; i++) {
                float v = values[i];
                if (v > max) {
                    max = v;
                }
            }
            return max;
        }
        Logger.log("eles empty");
        return 0.0f;
    }

    public static int maxInt(int... values) {
        if (values != null && values.length > 0) {
            int max = values[0];
            for (int i = 1; i < values.length; i++) {
                int v = values[i];
                if (v > max) {
                    max = v;
                }
            }
            return max;
        }
        Logger.log("eles empty");
        return 0;
    }

    /**
     * Uses FloatCompare.isLess, so a value less than 1e-4 below the current minimum is not taken:
     * minFloat(1.0f, 0.99995f) returns 1.0.
     */
    public static float minFloat(float... values) {
        if (values != null && values.length > 0) {
            float min = values[0];
            for (int i = 1; i < values.length; i++) {
                if (FloatCompare.isLess(values[i], min)) {
                    min = values[i];
                }
            }
            return min;
        }
        Logger.log("eles empty");
        return 0.0f;
    }

    /**
     * Applies an absolute tolerance of 1e-4 at any magnitude and then falls back to Float.compare.
     * Near equality is not transitive: 0 and 0.00008 are equal, and so are 0.00008 and 0.00016,
     * but 0 and 0.00016 are not.
     */
    public static class FloatCompare {
        public static boolean isNearlyEqual(float a, float b) {
            // NaN is never near anything. Equal infinities are not near either, because their
            // difference is NaN; compareFloat still orders them through Float.compare.
            return Math.abs(a - b) <= 1.0E-4f;
        }

        public static boolean isNearlyEqualDouble(double a, double b) {
            // The bound is 1.0E-4f widened to double, so doubles share the float tolerance.
            return Math.abs(a - b) <= 9.999999747378752E-5d;
        }

        public static int compareFloat(float a, float b) {
            // compareFloat(1.0f, 1.00005f) is 0, while compareFloat(1.0f, 1.0002f) is negative.
            return isNearlyEqual(a, b) ? 0 : Float.compare(a, b);
        }

        public static boolean isGreaterOrEqual(float a, float b) {
            return compareFloat(a, b) >= 0;
        }

        public static boolean isGreater(float a, float b) {
            return compareFloat(a, b) > 0;
        }

        public static boolean isLessOrEqual(float a, float b) {
            return compareFloat(a, b) <= 0;
        }

        public static boolean isLess(float a, float b) {
            return compareFloat(a, b) < 0;
        }

        /**
         * Both ends are tolerant: isInRange(1.00005f, 0f, 1f) is true.
         */
        public static boolean isInRange(float value, float min, float max) {
            return isGreaterOrEqual(value, min) && isLessOrEqual(value, max);
        }
        public static boolean isEqual(float a, float b) {
            return isNearlyEqual(a, b);
        }

        public static boolean isEqual(double a, double b) {
            return isNearlyEqualDouble(a, b);
        }

        public static boolean equal(float a, float b) {
            return isNearlyEqual(a, b);
        }

        public static boolean nearlyEqual(float a, float b) {
            return isNearlyEqual(a, b);
        }

        public static boolean isNear(float a, float b) {
            return isNearlyEqual(a, b);
        }

        public static boolean floatEquals(float a, float b) {
            return isNearlyEqual(a, b);
        }

        public static boolean doubleEquals(double a, double b) {
            return isNearlyEqualDouble(a, b);
        }

        /**
         * Two nulls count as equal and a single null as unequal; unboxing happens only after the
         * null checks.
         */
        public static boolean isNearlyEqualBoxed(Float a, Float b) {
            return a == null ? b == null : b != null && isNearlyEqual(a, b);
        }

        public static boolean isNearlyEqualBoxed(Double a, Double b) {
            return a == null ? b == null : b != null && isNearlyEqualDouble(a, b);
        }

        public static boolean notEqual(float a, float b) {
            return !isNearlyEqual(a, b);
        }

        public static boolean greaterOrEqual(float a, float b) {
            return isGreaterOrEqual(a, b);
        }

        public static boolean greater(float a, float b) {
            return isGreater(a, b);
        }

        public static boolean less(float a, float b) {
            return isLess(a, b);
        }

        public static boolean isEqualTo(float a, float b) {
            return isNearlyEqual(a, b);
        }

        public static boolean nearlyEqualTo(float a, float b) {
            return isNearlyEqual(a, b);
        }

        public static boolean approximatelyEquals(float a, float b) {
            return isNearlyEqual(a, b);
        }

        public static boolean lessOrEqual(float a, float b) {
            return isLessOrEqual(a, b);
        }

        public static boolean lessThan(float a, float b) {
            return isLess(a, b);
        }

        public static boolean greaterThan(float a, float b) {
            return isGreater(a, b);
        }

        public static boolean inRange(float value, float min, float max) {
            return isInRange(value, min, max);
        }
    }

    /** The float comparisons under the other names callers use. */
    public static class Floats extends FloatCompare {
    }

    /**
     * Like Floats, adds nothing of its own; FloatCompare's static methods are reached through this
     * name.
     */
    public static class Doubles extends FloatCompare {
    }

    public static class DoubleUtils extends FloatCompare {
    }

    public static class Precision extends FloatCompare {
    }

    /**
     * Truncates both sides, height first: an area of 1,000,000 at 16/9 gives height 750 and width
     * (int) 1333.3 = 1333, an area of 999,750.
     */
    public static Size2 sizeFromArea(int area, double aspectRatio) {
        Size2 size = new Size2();
        fillSizeFromArea(size, area, aspectRatio);
        return size;
    }

    /**
     * Height is computed first because width is derived from the already truncated height.
     */
    public static void fillSizeFromArea(Size2 sz, int area, double aspectRatio) {
        double d = (double) area;
        sz.height = (int) Math.sqrt(d / aspectRatio);
        sz.width = (int) (((double) sz.height) * aspectRatio);
    }

    /**
     * The result is not clamped: normalizeDouble(25, 10, 20) is 1.5. min == max divides by zero
     * and yields infinity or NaN, and NaN bounds pass the check because the test is !(min > max).
     */
    public static float normalizeDouble(double value, double min, double max) {
        if (!(min > max)) {
            return (float) (((value - min) * 1.0d) / (max - min));
        }
        DoubleRangeCheck.checkDoubleRange(min, max);
        return 0.0f;
    }

    /**
     * alpha is not clamped; lerpDouble(0.25f, 10, 20) is 12.5.
     */
    public static double lerpDouble(float alpha, double min, double max) {
        if (!(min > max)) {
            return ((max - min) * ((double) alpha)) + min;
        }
        DoubleRangeCheck.checkDoubleRange(min, max);
        return 0.0d;
    }

    /**
     * Squares are formed in float, so differences beyond about 1.8e19 overflow to infinity;
     * hypotenuse and length go through Math.hypot in double instead.
     */
    public static float distance2D(float x1, float y1, float x2, float y2) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public static float distance3D(float x1, float y1, float z1, float x2, float y2, float z2) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        float dz = z2 - z1;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public static float distance(PointF p1, PointF p2) {
        return distance2D(p1.x, p1.y, p2.x, p2.y);
    }

    /**
     * Takes alpha last, while lerpFloatChecked and lerpDouble take it first; a to below from
     * simply interpolates downward.
     */
    public static float lerpFloat(float from, float to, float alpha) {
        return ((to - from) * alpha) + from;
    }

    public static float lerpFloatChecked(float alpha, float min, float max) {
        if (!(min > max)) {
            return ((max - min) * alpha) + min;
        }
        FloatRangeCheck.checkFloatRange(min, max);
        return 0.0f;
    }

    /**
     * normalizeFloat(5f, 0f, 10f) is 0.5; values outside the range map outside 0..1, and min ==
     * max gives infinity or NaN.
     */
    public static float normalizeFloat(float x, float min, float max) {
        if (!(min > max)) {
            return (x - min) * 1.0f / (max - min);
        }
        FloatRangeCheck.checkFloatRange(min, max);
        return 0.0f;
    }

    /**
     * Differences are taken in int, so extreme bounds wrap: min Integer.MIN_VALUE and max
     * Integer.MAX_VALUE give max - min = -1. min == max yields infinity or NaN rather than
     * ArithmeticException, because the numerator is already a float.
     */
    public static float normalizeInt(int x, int min, int max) {
        if (min <= max) {
            return (x - min) * 1.0f / (max - min);
        }
        throw new IllegalArgumentException("min->" + min + " max->" + max);
    }

    /**
     * Truncates toward zero after the float math: lerpInt(0, 10, 0.25f) is 2, and lerpInt(0, -10,
     * 0.25f) is -2.
     */
    public static int lerpInt(int from, int to, float alpha) {
        return (int) (((float) from) + (((float) (to - from)) * alpha));
    }

    /**
     * Math.round rounds halves up: lerpRoundedInt(0.25f, 0, 10) is 3, and lerpRoundedInt(0.25f,
     * -10, 0) is -7 because -7.5 rounds to -7.
     */
    public static int lerpRoundedInt(float alpha, int min, int max) {
        if (min <= max) {
            return Math.round(((float) min) + (((float) (max - min)) * alpha));
        }
        throw new IllegalArgumentException("min->" + min + " max->" + max);
    }

    // ---- scalar helpers under the names callers use ----

    public static float lerp(float from, float to, float fraction) {
        return lerpFloat(from, to, fraction);
    }

    public static float normalize(float value, float min, float max) {
        return normalizeFloat(value, min, max);
    }

    /**
     * How much smaller a crop of the given width and height ratios is than the whole image once
     * fitted to the same view: the fit follows the larger side, e.g. a 0.5 x 0.8 crop gives 0.8.
     */
    public static float ratioScale(float widthRatio, float heightRatio) {
        return Math.max(widthRatio, heightRatio);
    }

    public static float normalize(double value, double min, double max) {
        return normalizeDouble(value, min, max);
    }

    public static float normalize(int value, int min, int max) {
        return normalizeInt(value, min, max);
    }

    public static float inverseLerp(float value, float min, float max) {
        return normalizeFloat(value, min, max);
    }

    /**
     * The longs widen to float, which holds integers exactly only up to 2^24 (16,777,216), so
     * larger values such as millisecond timestamps lose precision before the division.
     */
    public static float inverseLerp(long value, long min, long max) {
        return normalizeFloat(value, min, max);
    }

    public static float toProgress(float value, float min, float max) {
        return normalizeFloat(value, min, max);
    }

    public static float toProgress(double value, double min, double max) {
        return normalizeDouble(value, min, max);
    }

    public static float progressOf(float value, float min, float max) {
        return normalizeFloat(value, min, max);
    }

    public static float normalizeToFloat(double value, double min, double max) {
        return normalizeDouble(value, min, max);
    }

    public static float clamp(float value, float min, float max) {
        return clampFloat(value, min, max);
    }

    public static int clamp(int value, int min, int max) {
        return clampInt(value, min, max);
    }

    public static float constrain(float value, float min, float max) {
        return clampFloat(value, min, max);
    }

    public static float limit(float value, float min, float max) {
        return clampFloat(value, min, max);
    }

    public static float clampTo(float value, float min, float max) {
        return clampFloat(value, min, max);
    }

    public static float clampFloatRange(float value, float min, float max) {
        return clampFloat(value, min, max);
    }

    public static int coerceAtMost(int value, int max) {
        return Math.min(value, max);
    }

    /** Clamps into min..max and rounds to two decimals. */
    public static float clampRounded(float value, float min, float max) {
        // clampRounded(0.456f, 0f, 1f) gives Math.round(45.6f) / 100f, about 0.46; the result is
        // still a float, not an exact decimal.
        return Math.round(clampFloat(value, min, max) * 100f) / 100f;
    }

    /** Clamps into min..max and rounds to the nearest int. */
    public static int clampToInt(float value, int min, int max) {
        // The int bounds widen to float and rounding happens after clamping, so clampToInt(2.5f,
        // 0, 10) is 3.
        return Math.round(clampFloat(value, min, max));
    }

    public static float min(float... values) {
        return minFloat(values);
    }

    public static float max(float... values) {
        return maxFloat(values);
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        return distance2D(x1, y1, x2, y2);
    }

    public static float hypotenuse(float a, float b) {
        return (float) Math.hypot(a, b);
    }

    public static PointF subtract(PointF a, PointF b) {
        return new PointF(a.x - b.x, a.y - b.y);
    }

    public static PointF midpoint(PointF a, PointF b) {
        return new PointF((a.x + b.x) / 2f, (a.y + b.y) / 2f);
    }

    public static float length(PointF v) {
        return (float) Math.hypot(v.x, v.y);
    }

    /** The size of the given pixel area at the given aspect ratio (width / height), as sizeFromArea. */
    public static ImageSize sizeForArea(int area, double aspectRatio) {
        Size2 size = sizeFromArea(area, aspectRatio);
        return new ImageSize(size.width, size.height);
    }

    /**
     * Like calcSize and fitSize, rounds both sides; sizeForArea truncates instead, through
     * sizeFromArea(int, double).
     */
    public static ImageSize getScaledSize(int area, float aspectRatio) {
        return roundedSizeForArea(area, aspectRatio);
    }

    public static ImageSize calcSize(int area, float aspectRatio) {
        return roundedSizeForArea(area, aspectRatio);
    }

    public static ImageSize fitSize(int area, float aspectRatio) {
        return roundedSizeForArea(area, aspectRatio);
    }

    /**
     * The size of a pixel area at a texture's aspect ratio, rounded: the float ratio is a little
     * off (64 / 48f is 1.3333334), so truncating lost a row and a column (a 64x48 frame fitted to
     * its own area came out 62x47).
     */
    private static ImageSize roundedSizeForArea(int area, float aspectRatio) {
        int height = (int) Math.round(Math.sqrt(area / (double) aspectRatio));
        return new ImageSize((int) Math.round(height * (double) aspectRatio), height);
    }

    /** Width and height (x, y) of the given area at the given aspect ratio, unrounded. */
    public static Vector2 sizeFromArea(float area, double aspectRatio) {
        // An int area binds to sizeFromArea(int, double), which returns a truncated Size2; a float
        // area selects this unrounded Vector2 overload, which is why computeSize casts its area.
        float height = (float) Math.sqrt(area / aspectRatio);
        return new Vector2((float) (height * aspectRatio), height);
    }

    /** Height and width (x, y) of the given area at the given aspect ratio (width / height), unrounded. */
    public static Vector2 fitRatio(float area, float aspectRatio) {
        Vector2 size = sizeFromArea(area, (double) aspectRatio);
        return new Vector2(size.getY(), size.getX());
    }

    /**
     * The float cast keeps integers exact only up to 2^24, so larger areas are rounded to a nearby
     * float before the square root.
     */
    public static Vector2 computeSize(int area, float aspectRatio) {
        return sizeFromArea((float) area, (double) aspectRatio);
    }

    public static Vector2 fitInto(float area, double aspectRatio) {
        return sizeFromArea(area, aspectRatio);
    }

    public static Vector2 resolutionForArea(float area, double aspectRatio) {
        return sizeFromArea(area, aspectRatio);
    }

    /** Writes width and height of the given area at the given aspect ratio into out[0] and out[1]. */
    public static void sizeFromArea(float[] out, float area, float aspectRatio) {
        Vector2 size = sizeFromArea(area, (double) aspectRatio);
        out[0] = size.x;
        out[1] = size.y;
    }

    /** Fits width x height into a longer side of at most maxSide, keeping the aspect; written to and returned in out. */
    public static int[] computeScaledSize(int[] out, int maxSide, int width, int height) {
        int longer = Math.max(width, height);
        float scale = longer > maxSide && longer > 0 ? (float) maxSide / longer : 1f;
        out[0] = Math.max(1, Math.round(width * scale));
        out[1] = Math.max(1, Math.round(height * scale));
        return out;
    }

    /** Width and height of the given pixel area at the aspect of width x height, written to and returned in out. */
    public static int[] scaledSizeForArea(int[] out, int area, int width, int height) {
        // The ratio is divided in double, so height 0 gives an infinite or NaN ratio and a 0 x 0
        // result rather than an exception.
        Size2 size = sizeFromArea(area, (double) width / height);
        out[0] = size.width;
        out[1] = size.height;
        return out;
    }

    /**
     * Shares its name with lerpInt(from, to, alpha), but alpha comes first and the result is
     * rounded and range-checked: lerpInt(0.25f, 0, 10) is 3, while lerpInt(0, 10, 0.25f) is 2.
     */
    public static int lerpInt(float alpha, int min, int max) {
        return lerpRoundedInt(alpha, min, max);
    }

    public static boolean isNearlyEqual(float a, float b) {
        return FloatCompare.isNearlyEqual(a, b);
    }

    public static final MathUtils INSTANCE = new MathUtils();

    public static final class PointCalc {
        /** Unit vector from a to b; zero when the points coincide. */
        public static PointF direction(PointF a, PointF b) {
            float dx = b.x - a.x;
            float dy = b.y - a.y;
            float len = (float) Math.hypot(dx, dy);
            return len == 0f ? new PointF(0f, 0f) : new PointF(dx / len, dy / len);
        }
    }

    /** Rects of a given aspect ratio in an area, centered. */
    public static class RectFFactory {
        /** Largest rect of the ratio inside the area. */
        public static RectF fitInside(RectF out, float areaWidth, float areaHeight, double aspectRatio) {
            RectFitter.fitRectF(out, areaWidth, areaHeight, aspectRatio);
            return out;
        }

        /** Smallest rect of the ratio that covers the area. */
        public static RectF fitOutside(RectF out, float areaWidth, float areaHeight, double aspectRatio) {
            if (aspectRatio > areaWidth / (double) areaHeight) {
                float w = (float) (areaHeight * aspectRatio);
                out.set((areaWidth - w) / 2f, 0f, (areaWidth + w) / 2f, areaHeight);
            } else {
                float h = (float) (areaWidth / aspectRatio);
                out.set(0f, (areaHeight - h) / 2f, areaWidth, (areaHeight + h) / 2f);
            }
            return out;
        }

        public static RectF fitCenter(RectF out, float areaWidth, float areaHeight, double aspectRatio) {
            return fitInside(out, areaWidth, areaHeight, aspectRatio);
        }

        public static RectF centerInside(RectF out, float areaWidth, float areaHeight, double aspectRatio) {
            return fitInside(out, areaWidth, areaHeight, aspectRatio);
        }

        public static RectF fitAspect(RectF out, float areaWidth, float areaHeight, double aspectRatio) {
            return fitInside(out, areaWidth, areaHeight, aspectRatio);
        }

        public static RectF fitRect(RectF out, float areaWidth, float areaHeight, double aspectRatio) {
            return fitInside(out, areaWidth, areaHeight, aspectRatio);
        }

        public static RectF fitAspectRatio(RectF out, float areaWidth, float areaHeight, double aspectRatio) {
            return fitInside(out, areaWidth, areaHeight, aspectRatio);
        }

        public static Rect centerInside(Rect out, int areaWidth, int areaHeight, double aspectRatio) {
            RectFitter.fitRect(out, areaWidth, areaHeight, aspectRatio);
            return out;
        }

        public static Rect centerCrop(Rect out, int areaWidth, int areaHeight, double aspectRatio) {
            RectF f = fitOutside(new RectF(), areaWidth, areaHeight, aspectRatio);
            // Each edge is rounded on its own, so the rounded width can differ by one from the
            // float width.
            out.set(Math.round(f.left), Math.round(f.top), Math.round(f.right), Math.round(f.bottom));
            return out;
        }

        public static RectF cropToAspect(RectF out, float areaWidth, float areaHeight, double aspectRatio) {
            return fitOutside(out, areaWidth, areaHeight, aspectRatio);
        }

        public static RectF centerCrop(RectF out, float areaWidth, float areaHeight, double aspectRatio) {
            return fitOutside(out, areaWidth, areaHeight, aspectRatio);
        }
    }

    public static class RectUtils extends RectFFactory {
    }

    public static class RectFitter {
        /**
         * A target wider than the area fills the full width and is centered vertically; otherwise
         * it fills the full height and is centered horizontally. Sizes truncate to int: a 1000 x
         * 1000 area at 16/9 gives height (int) 562.5 = 562, top 219 and bottom 781, and a 1920 x
         * 1080 area at 4/3 gives left 240 and right 1680.
         */
        public static void fitRect(Rect rectToFit, int areaWidth, int areaHeight, double targetAspectRatio) {
            if (rectToFit == null || areaWidth <= 0 || areaHeight <= 0 || Double.isNaN(targetAspectRatio) || targetAspectRatio <= 0.0d) {
                throw new IllegalArgumentException("args invalid." + areaWidth + " " + areaHeight + " " + targetAspectRatio);
            }
            if (targetAspectRatio > (((double) areaWidth) * 1.0d) / ((double) areaHeight)) {
                rectToFit.left = 0;
                rectToFit.right = areaWidth;
                // width() reads the left and right assigned just above, so they must be set before
                // this line; the same holds for height() in the other branch.
                int newHeight = (int) (((double) rectToFit.width()) / targetAspectRatio);
                rectToFit.top = (areaHeight - newHeight) / 2;
                rectToFit.bottom = rectToFit.top + newHeight;
                return;
            }
            rectToFit.top = 0;
            rectToFit.bottom = areaHeight;
            int newWidth = (int) (((double) rectToFit.height()) * targetAspectRatio);
            rectToFit.left = (areaWidth - newWidth) / 2;
            rectToFit.right = rectToFit.left + newWidth;
        }

        /**
         * Uses the same layout as fitRect but without truncation: a 1000 x 1000 area at 16/9 gives
         * top 218.75 and bottom 781.25.
         */
        public static void fitRectF(RectF rectToFit, float areaWidth, float areaHeight, double targetAspectRatio) {
            if (rectToFit == null || areaWidth <= 0.0f || areaHeight <= 0.0f || Double.isNaN(targetAspectRatio) || targetAspectRatio <= 0.0d) {
                throw new IllegalArgumentException("args invalid." + areaWidth + " " + areaHeight + " " + targetAspectRatio);
            }
            if (targetAspectRatio > (((double) areaWidth) * 1.0d) / ((double) areaHeight)) {
                rectToFit.left = 0.0f;
                rectToFit.right = areaWidth;
                float newHeight = (float) (((double) rectToFit.width()) / targetAspectRatio);
                rectToFit.top = (areaHeight - newHeight) / 2.0f;
                rectToFit.bottom = rectToFit.top + newHeight;
                return;
            }
            rectToFit.top = 0.0f;
            rectToFit.bottom = areaHeight;
            float newWidth = (float) (((double) rectToFit.height()) * targetAspectRatio);
            rectToFit.left = (areaWidth - newWidth) / 2.0f;
            rectToFit.right = rectToFit.left + newWidth;
        }
    }
}
