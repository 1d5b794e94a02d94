package landmark;

import android.graphics.PointF;

public class PointMath {
    public static float distance(PointF p1, PointF p2) {
        return (float) Math.sqrt((p1.x - p2.x) * (p1.x - p2.x)
                + (p1.y - p2.y) * (p1.y - p2.y));
    }

    /**
     * t of 0 gives a, t of 1 gives b, and t is not clamped.
     */
    public static PointF lerp(PointF a, PointF b, float t) {
        PointF result = new PointF();
        result.x = a.x + t * (b.x - a.x);
        result.y = a.y + t * (b.y - a.y);
        return result;
    }
}
