/*
 * Builds Android easing curves as PathInterpolator instances: the top-level cubic and fromPath
 * calls forward to the nested Bezier helpers, which construct the interpolator from control points
 * or from a Path.
 */
package app.animation2;

import android.graphics.Path;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public final class InterpolatorFactory {
    public static Interpolator cubic(float x0, float y0, float x1, float y1) {
        return Bezier.cubic(x0, y0, x1, y1);
    }
    public static Interpolator fromPath(Path path) { return Bezier.fromPath(path); }
    public static class Bezier {
        /**
         * One control point gives a quadratic curve running from (0,0) to (1,1).
         */
        public static Interpolator quadratic(float x, float y) {
            return new PathInterpolator(x, y);
        }
        /**
         * Two control points give a cubic curve with the same fixed end points.
         */
        public static Interpolator cubic(float x0, float y0, float x1, float y1) {
            return new PathInterpolator(x0, y0, x1, y1);
        }
        public static Interpolator fromPath(Path path) { return new PathInterpolator(path); }
    }
}
