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

    public static PointF add(PointF a, PointF b) {
        return new PointF(a.x + b.x, a.y + b.y);
    }

    public static PointF subtract(PointF a, PointF b) {
        return new PointF(a.x - b.x, a.y - b.y);
    }

    public static PointF scale(PointF v, float factor) {
        return new PointF(v.x * factor, v.y * factor);
    }

    /** The vector turned by radians (counter-clockwise in a y-up frame). */
    public static PointF rotateVector(PointF v, float radians) {
        double c = Math.cos(radians), s = Math.sin(radians);
        return new PointF((float) (v.x * c - v.y * s), (float) (v.x * s + v.y * c));
    }

    /** p turned by radians about center. */
    public static PointF rotatePoint(PointF p, PointF center, float radians) {
        return add(center, rotateVector(subtract(p, center), radians));
    }

    /** Direction of the line from a to b, in radians. */
    public static float angle(PointF a, PointF b) {
        return (float) Math.atan2(b.y - a.y, b.x - a.x);
    }

    /** The angle between two vectors, 0 to pi. */
    public static float angleBetween(PointF u, PointF v) {
        double lu = Math.hypot(u.x, u.y), lv = Math.hypot(v.x, v.y);
        if (lu == 0 || lv == 0) return 0f;
        double cos = (u.x * v.x + u.y * v.y) / (lu * lv);
        return (float) Math.acos(Math.max(-1.0, Math.min(1.0, cos)));
    }

    /** The point at distance h from a towards b (beyond b, or behind a for a negative h). */
    public static PointF offsetAlong(PointF a, PointF b, float h) {
        float length = distance(a, b);
        if (length == 0) return new PointF(a.x, a.y);
        return lerp(a, b, h / length);
    }

    /** Distance of p from the line through a and b, signed by the side of the line p is on. */
    public static float signedDistance(PointF p, PointF a, PointF b) {
        float length = distance(a, b);
        if (length == 0) return distance(p, a);
        return ((b.x - a.x) * (p.y - a.y) - (b.y - a.y) * (p.x - a.x)) / length;
    }

    public static float distanceToLine(PointF p, PointF a, PointF b) {
        return Math.abs(signedDistance(p, a, b));
    }

    public static float lineDistance(PointF p, PointF a, PointF b) {
        return distanceToLine(p, a, b);
    }

    /** p moved by d along the unit normal of the line a to b, on the side signedDistance counts positive. */
    public static PointF moveAlongNormal(PointF p, PointF a, PointF b, float d) {
        float length = distance(a, b);
        if (length == 0) return new PointF(p.x, p.y);
        float nx = -(b.y - a.y) / length, ny = (b.x - a.x) / length;
        return new PointF(p.x + nx * d, p.y + ny * d);
    }

    public static float horizontalGap(PointF a, PointF b) {
        return Math.abs(a.x - b.x);
    }

    /** value limited to min..max (bounds first, as the angle callers write it). */
    public static float clamp(float min, float max, float value) {
        return Math.max(min, Math.min(max, value));
    }

    public static float clamp(float value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /** A 0..1 value carried into min..max (min at 0, max at 1). */
    public static float mapRange(float value, float min, float max) {
        return min + value * (max - min);
    }

    /** Hermite step of x between edge0 and edge1. */
    public static float smoothstep(float x, float edge0, float edge1) {
        float t = Math.max(0f, Math.min(1f, (x - edge0) / (edge1 - edge0)));
        return t * t * (3f - 2f * t);
    }

    /** The vector at length 1 (a zero vector stays zero). */
    public static PointF normalize(PointF v) {
        float length = (float) Math.hypot(v.x, v.y);
        return length == 0 ? new PointF(0f, 0f) : new PointF(v.x / length, v.y / length);
    }

    /**
     * The largest size of size's aspect ratio that fits inside bounds' width and height.
     */
    public static org.opencv.core.Size fitSize(org.opencv.core.Size size, android.graphics.RectF bounds) {
        double scale = Math.min(bounds.width() / size.width, bounds.height() / size.height);
        return new org.opencv.core.Size(size.width * scale, size.height * scale);
    }
}
