package geometry;

import app.util3.MathUtils;

/** Float comparison and the fitting of image sizes into a limit or a view. */
public final class FloatUtils {
    private FloatUtils() {
    }

    /** Comparison with MathUtils.FloatCompare's tolerance. */
    public static class FloatCompare extends MathUtils.FloatCompare {
    }

    public static boolean isEqual(float a, float b) {
        return MathUtils.FloatCompare.isNearlyEqual(a, b);
    }

    public static boolean nearlyEqual(float a, float b) {
        return isEqual(a, b);
    }

    /** A width and height in pixels, unrounded. */
    public static class ImageSize {
        public float width;
        public float height;

        public ImageSize(float width, float height) {
            this.width = width;
            this.height = height;
        }
    }

    /** A size fitted into a view. */
    public static final class FitSize extends ImageSize {
        public FitSize(float width, float height) {
            super(width, height);
        }

        public int wInt() {
            return Math.round(width);
        }

        public int hInt() {
            return Math.round(height);
        }
    }

    /** width x height scaled down, aspect kept, so that the longer side is at most maxSize. */
    public static ImageSize fitSize(int width, int height, int maxSize) {
        int longer = Math.max(width, height);
        float scale = longer > maxSize && longer > 0 ? (float) maxSize / longer : 1f;
        return new ImageSize(width * scale, height * scale);
    }

    /** The largest size of the given aspect ratio (width / height) that fits in viewWidth x viewHeight. */
    public static FitSize fitSize(int viewWidth, int viewHeight, float ratio) {
        if (ratio <= 0 || viewHeight <= 0) return new FitSize(viewWidth, viewHeight);
        if ((float) viewWidth / viewHeight > ratio) {
            return new FitSize(viewHeight * ratio, viewHeight);
        }
        return new FitSize(viewWidth, viewWidth / ratio);
    }
}
