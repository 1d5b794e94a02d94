/*
 * Collects static helpers for 2D points, angles, interpolation, rectangles and small matrices,
 * with no shared state besides the two public identity arrays. Points are PointF values. Most
 * point helpers return a new PointF, but offsetAlongSegment and its wrappers hand back their first
 * argument when the segment has zero length. Matrices are flat float arrays that multiplyMatrix
 * reads column-major; the transformVec methods and lineIntersection build on it. Rects are (x, y,
 * width, height) arrays. Zero vectors, zero determinants and parallel lines are not checked, so
 * they give NaN or infinite results.
 */
package app.bezier;

import android.graphics.PointF;

import app.bytes.Check;

public class GeometryUtils {
    /**
     * a=10, b=20, value=25 gives 1.5, clamped to 1. When a equals b, a value equal to a gives NaN,
     * because Math.max and Math.min pass NaN through. Any other value clamps to 0 or 1.
     */
    public static float inverseLerpClamped(float a, float b, float value)
    {
        float t = (value - a) / (b - a);
        return clamp(t, 0, 1);
    }

    public static float clamp(float value, float min, float max) {
        return Math.min(Math.max(value, min), max);
    }

    /**
     * Scales a box with width-to-height proportion elementRatio : containerRatio until it covers
     * the container, then centers it, so it may overflow. Container (0, 0, 100, 50) with ratios 1
     * and 1 gives d = 100 and result (0, -25, 100, 100).
     */
    public static void fitRect(float elementRatio, float containerRatio, float[] container, float[] result)
    {
        assertLengthEquals(container, 4);
        assertLengthEquals(result, 4);
        float left = container[0];
        float top = container[1];
        float width = container[2];
        float height = container[3];
        if (elementRatio > 0 && containerRatio > 0)
        {
            float d = Math.max(width / elementRatio, height / containerRatio);
            float fittedWidth = elementRatio * d;
            float fittedHeight = containerRatio * d;
            left += (width - fittedWidth) / 2;
            top += (height - fittedHeight) / 2;
            result[0] = left;
            result[1] = top;
            result[2] = fittedWidth;
            result[3] = fittedHeight;
            return;
        }
        // Reached only when a ratio is 0 or negative; result is left untouched.
        Check.checkCondition(false);
    }

    /**
     * Fits proportion minScale : maxScale inside size. Size (100, 50) with scales 1 and 1 gives
     * ratio min(100, 50) = 50 and result (50, 50). A nonpositive scale writes (0, 0).
     */
    public static void scaleDown2D(float minScale, float maxScale, float[] size, float[] result)
    {
        assertLengthEquals(size, 2);
        assertLengthEquals(result, 2);
        float width = size[0];
        float height = size[1];
        if (minScale > 0 && maxScale > 0)
        {
            float ratio = Math.min(width / minScale, height / maxScale);
            result[0] = minScale * ratio;
            result[1] = maxScale * ratio;
        }
        else
        {
            result[0] = 0;
            result[1] = 0;
        }
    }

    public static float distance2D(float[] a, float[] b)
    {
        assertMinLength(a, 2);
        assertMinLength(b, 2);
        float dx = a[0] - b[0];
        float dy = a[1] - b[1];
        return (float)Math.sqrt(dx * dx + dy * dy);
    }

    // Intentionally empty: length checks are disabled.
    public static void assertLengthEquals(float[] values, int expectedLength)
    {
    }

    public static float maxValue(float... eles)
    {
        // Null or empty input returns Float.MIN_VALUE, the smallest positive float, after the
        // check call.
        if (eles == null || eles.length == 0)
        {
            Check.checkCondition(false, "eles empty");
            return Float.MIN_VALUE;
        }
        int i = 0;
        float res = eles[i++];
        for (; i < eles.length; ++i)
        { if (eles[i] > res) res = eles[i]; }
        return res;
    }


    /**
     * t is not clamped, so values outside [0, 1] extrapolate past a or b.
     */
    public static float lerp(float a, float b, float t)
    {
        return a + (b - a) * t;
    }

    public static PointF lerpPoint(PointF a, PointF b, float t)
    {
        float x = a.x + (b.x - a.x) * t;
        float y = a.y + (b.y - a.y) * t;
        return new PointF(x, y);
    }

    /**
     * Moves a toward b by the distance h: a=(0,0), b=(10,0), h=3 gives (3,0). An h beyond the
     * length passes b, and a negative h moves away from b. A zero-length segment returns a itself,
     * not a copy.
     */
    public static PointF offsetAlongSegment(PointF a, PointF b, float h)
    {
        float length = distance(a, b);
        if (length == 0)
        {
            return a;
        }
        float ratio = h / length;
        return lerpPoint(a, b, ratio);
    }

    /**
     * Moves p a distance d along the line from center through p: a positive d moves it away from
     * the center, a negative d toward it.
     */
    public static PointF offsetFromCenter(PointF p, PointF center, float d)
    {
        return offsetAlongSegment(p, center, -d);
    }

    public static PointF polarOffset(PointF origin, float radians, float length)
    {
        double x = origin.x + length * Math.cos(radians);
        double y = origin.y + length * Math.sin(radians);
        return new PointF((float)x, (float)y);
    }

    public static PointF scalePoint(PointF point, float factor)
    {
        float x = point.x * factor;
        float y = point.y * factor;
        return new PointF(x, y);
    }

    /**
     * Rotates dir0 by half the counterclockwise sweep from signedAngle, which lies in [0, 2π), so
     * it may bisect the reflex side. For example, (1, 0) and (0, -1) sweep 3π/2 and give about
     * (-0.707, 0.707).
     */
    public static PointF halfAngleDirection(PointF dir0, PointF dir1)
    {
        float rotateAngle = signedAngle(dir0, dir1) / 2;
        dir0 = rotatePoint(dir0, rotateAngle);
        return normalize(dir0);
    }
    public static boolean isNonZero(float val)
    {
        float diff = Math.abs(val);
        return diff >= 1e-6;
    }

    public static PointF normalize(PointF point)
    {
        // A zero vector divides 0 by 0 and yields NaN components.
        double den = Math.sqrt(Math.pow(point.x, 2) + Math.pow(point.y, 2));
        return new PointF((float)(point.x / den), (float)(point.y / den));
    }

    public static int orientation(PointF a, PointF b, PointF c)
    {
        // Takes the sign of the cross product (c - b) x (a - b). For a=(0,1), b=(0,0), c=(1,0) it
        // computes 1 * 1 - 0 * 0 = 1 and returns 1; collinear points give 0.
        float val = (c.x - b.x) * (a.y - b.y) - (c.y - b.y) * (a.x - b.x);
        if (val > 0)
            return 1;
        else if (val < 0)
            return -1;
        return 0;
    }

    public static float directionAngle(PointF source, PointF target)
    {
        double dy = target.y - source.y;
        double dx = target.x - source.x;
        double rad = Math.atan2(dy, dx);
        return (float)rad;
    }

    public static float unsignedAngle(PointF a, PointF b)
    {
        a = normalize(a);
        b = normalize(b);
        double value = (double) dot(a, b);
        // Float rounding can push the dot product slightly past 1, so it is clamped before acos.
        value = Math.max(-1.0, Math.min(1.0, value));
        double angle = Math.acos(value);
        return (float)angle;
    }

    /**
     * Both angles are measured from the origin, so p1 and p2 act as direction vectors. The result
     * lies in [0, 2π).
     */
    public static float signedAngle(PointF p1, PointF p2)
    {
        float value = directionAngle(new PointF(0, 0), p1);
        float value2 = directionAngle(new PointF(0, 0), p2);
        float diff = value2 - value;
        if (diff < 0)
        {
            diff = (float)(diff + 2 * Math.PI);
        }
        return diff;
    }

    /**
     * Uses the standard rotation matrix: (1, 0) rotated by π/2 gives about (0, 1), which is
     * counterclockwise when y points up.
     */
    public static PointF rotatePoint(PointF point, float radians)
    {
        double px = point.x;
        double py = point.y;
        double tx = px * Math.cos(radians) - py * Math.sin(radians);
        double ty = px * Math.sin(radians) + py * Math.cos(radians);
        return new PointF((float)tx, (float)ty);
    }

    public static float length(PointF point)
    {
        return (float)Math.sqrt(Math.pow(point.x,2) + Math.pow(point.y, 2));
    }

    /**
     * Divides the adjugate by the determinant. This holds for row- or column-major input as long
     * as the result is read in the same layout. A singular matrix gives infinite or NaN entries.
     */
    public static float[] invert3x3(float[] matrix)
    {
        assertMinLength(matrix, 9);

        float[] inverse = new float[9];
        inverse[0] = matrix[4] * matrix[8] - matrix[5] * matrix[7];
        inverse[1] = -matrix[1] * matrix[8] + matrix[2] * matrix[7];
        inverse[2] = matrix[1] * matrix[5] - matrix[2] * matrix[4];
        inverse[3] = -matrix[3] * matrix[8] + matrix[5] * matrix[6];
        inverse[4] = matrix[0] * matrix[8] - matrix[2] * matrix[6];
        inverse[5] = -matrix[0] * matrix[5] + matrix[2] * matrix[3];
        inverse[6] = matrix[3] * matrix[7] - matrix[6] * matrix[4];
        inverse[7] = -matrix[0] * matrix[7] + matrix[6] * matrix[1];
        inverse[8] = matrix[4] * matrix[0] - matrix[3] * matrix[1];

        // Expands along the first row, whose cofactors sit in inverse[0], inverse[3] and
        // inverse[6].
        float determinant = matrix[0] * inverse[0] + matrix[1] * inverse[3] + matrix[2] * inverse[6];
        for (int i = 0; i < inverse.length; i++)
        {
            inverse[i] *= 1.0f / determinant;
        }

        return inverse;
    }

    public static float distance(PointF a, PointF b)
    {
        double x = Math.pow(b.x - a.x, 2);
        double y = Math.pow(b.y - a.y, 2);
        return (float)Math.sqrt(x + y);
    }

    public static float pointLineDistance(PointF p1, PointF p2, PointF source)
    {
        double numerator = Math.abs((p2.x - p1.x) * (source.y - p1.y) - (source.x - p1.x) * (p2.y - p1.y));
        double denominator = Math.sqrt(Math.pow(p2.x - source.x, 2) + Math.pow(p2.y - source.y, 2));
        return (float)(numerator / denominator);
    }

    public static float signedLineDistance(PointF a, PointF b, PointF source)
    {
        float distance = pointLineDistance(a, b, source);
        // The sign is the opposite of orientation(a, b, source), and collinear points give 0.
        int sign = -orientation(a, b, source);
        return sign * distance;
    }

    public static float dot(PointF a, PointF b)
    {
        return a.x * b.x + a.y * b.y;
    }

    public static float[] transpose3x3(float[] m)
    {
        assertMinLength(m, 9);
        float[] result = new float[9];
        result[0] = m[0];
        result[1] = m[3];
        result[2] = m[6];
        result[3] = m[1];
        result[4] = m[4];
        result[5] = m[7];
        result[6] = m[2];
        result[7] = m[5];
        result[8] = m[8];
        return result;
    }

    /**
     * Multiplies a column-major 3x3 matrix by a 3-vector. transformVec2 and transformVec4 do the
     * same at sizes 2 and 4.
     */
    public static float[] transformVec3(float[] m, float[] vector)
    {
        return multiplyMatrix(m, vector, 3, 3, 1);
    }

    public static float[] transformVec4(float[] m, float[] vector)
    {
        return multiplyMatrix(m, vector, 4, 4, 1);
    }

    // Intentionally empty: length checks are disabled.
    public static void assertMinLength(float[] arr, int expectedMin)
    {
    }

    /**
     * Reads every array column-major. first has colsFirst rows and rowsSecond columns; second has
     * rowsSecond rows and rowsFirst columns; the result has colsFirst rows and rowsFirst columns.
     * For transformVec4 this is a 4x4 matrix times a 4x1 vector, so result[i] sums first[4k + i] *
     * second[k].
     */
    public static float[] multiplyMatrix(float[] first, float[] second, int rowsSecond, int colsFirst, int rowsFirst)
    {
        assertMinLength(first, rowsSecond * colsFirst);
        assertMinLength(second, rowsFirst * rowsSecond);
        float[] result = new float[rowsFirst * colsFirst];

        for (int j = 0; j < rowsFirst; ++j)
        {
            for (int i = 0; i < colsFirst; ++i)
            {
                for (int k = 0; k < rowsSecond; ++k)
                {
                    // The += relies on the new array starting at 0.
                    result[j * colsFirst + i] += first[k * colsFirst + i] * second[j * rowsSecond + k];
                }
            }
        }
        return result;
    }

    /**
     * Uses an absolute tolerance. From magnitude 16 up, the gap between adjacent floats exceeds
     * 1e-6, so only identical values pass there.
     */
    public static boolean nearlyEqual(float a, float b) {
        return Math.abs(a - b) < 1e-6;
    }

    public static float[] vector3(float x, float y, float z) {
        return new float[]{x, y, z};
    }

    public static float[] transformVec2(float[] m, float[] vector)
    {
        return multiplyMatrix(m, vector, 2, 2, 1);
    }
        
    public static float[] addVec3(float[] left, float[] right)
    {
        assertMinLength(left, 3);
        assertMinLength(right, 3);
        return new float[] { left[0] + right[0], left[1] + right[1], left[2] + right[2] };
    }
        
    public static float[] subtractVec3(float[] left, float[] right)
    {
        assertMinLength(left, 3);
        assertMinLength(right, 3);
        return new float[] { left[0] - right[0], left[1] - right[1], left[2] - right[2] };
    }

    public static float dot3(float[] left, float[] right)
    {
        assertMinLength(left, 3);
        assertMinLength(right, 3);
        return left[0] * right[0] + left[1] * right[1] + left[2] * right[2];
    }
        
    public static float[] normalize3(float[] vector)
    {
        assertMinLength(vector, 3);
        float length = (float)Math.sqrt(GeometryUtils.dot3(vector, vector));
        return new float[]
        {
            vector[0] / length,
            vector[1] / length,
            vector[2] / length
        };
    }
    
    /**
     * Public and mutable, like identity3x3 below: every caller shares this one array, so a write
     * through it is seen by all users.
     */
    public static float[] identity4x4 = new float[]
    {
            1f, 0f, 0f, 0f,
            0f, 1f, 0f, 0f,
            0f, 0f, 1f, 0f,
            0f, 0f, 0f, 1f
    };

    public static float[] identity3x3 = new float[]
    {
            1f, 0f, 0f,
            0f, 1f, 0f,
            0f, 0f, 1f
    };
    
    public static float smoothStep(float edge0, float edge1, float x)
    {
        // edge0=0, edge1=10, x=2.5 gives t=0.25 and 0.0625 * 2.5 = 0.15625. An x outside the edges
        // returns 0 or 1.
        float t = clamp((x - edge0) / (edge1 - edge0), 0f, 1f);
        return t * t * (3f - 2f * t);
    }
    
    /**
     * Width or height may be negative: (10, 0, -4, 5) gives left 6 and right 10.
     */
    public static float rectLeft(float[] rect)
    {
        assertMinLength(rect, 4);
        return Math.min(rect[0], rect[0] + rect[2]);
    }
        
    public static float rectRight(float[] rect)
    {
        assertMinLength(rect, 4);
        return Math.max(rect[0], rect[0] + rect[2]);
    }
        
    public static float rectTop(float[] rect)
    {
        assertMinLength(rect, 4);
        return Math.min(rect[1], rect[1] + rect[3]);
    }
        
    public static float rectBottom(float[] rect)
    {
        assertMinLength(rect, 4);
        return Math.max(rect[1], rect[1] + rect[3]);
    }
        
    public static float rectWidth(float[] rect)
    {
        assertMinLength(rect, 4);
        return Math.abs(rect[2]);
    }
        
    public static float rectCenterX(float[] rect)
    {
        assertMinLength(rect, 4);
        return rect[0] + rect[2] * 0.5f;
    }
    
    public static float rectCenterY(float[] rect)
    {
        assertMinLength(rect, 4);
        return rect[1] + rect[3] * 0.5f;
    }
    
    /**
     * scale[0] divides x and width, and scale[1] divides y and height.
     */
    public static float[] divideRectByScale(float[] rect, float[] scale)
    {
        return new float[]
        {
            rect[0] / scale[0],
            rect[1] / scale[1],
            rect[2] / scale[0],
            rect[3] / scale[1]
        };
    }
    
    public static float[] inflateRect(float[] rect, float dx, float dy)
    {
        assertMinLength(rect, 4);
        // Positive dx and dy shrink the rect about its center: (0, 0, 10, 10) with 1 and 1 gives
        // (1, 1, 8, 8). Negative values grow it.
        return new float[] { rect[0] + dx, rect[1] + dy, rect[2] - 2.0f * dx, rect[3] - 2.0f * dy };
    }

    /**
     * Solves p1 + s(p2 - p1) = l1 + u(l2 - l1) with a 2x2 matrix whose columns are the two
     * direction vectors, then returns the point at s on the first line. The lines are treated as
     * infinite, so s may fall outside [0, 1]. Parallel lines make the determinant zero and the
     * coordinates non-finite.
     */
    public static PointF lineIntersection(PointF p1, PointF p2, PointF l1, PointF l2)
    {
        float[] vec = {l1.x - p1.x, l1.y - p1.y};
        float[] transformed = {
            p2.x - p1.x, p2.y - p1.y,
            l2.x - l1.x, l2.y - l1.y };
        transformed = invert2x2(transformed);
        // vec[0] is s, and vec[1] holds the negated parameter u on the second line.
        vec = transformVec2(transformed, vec);
        return new PointF(GeometryUtils.lerp(p1.x, p2.x, vec[0]), GeometryUtils.lerp(p1.y, p2.y, vec[0]));
    }

    /**
     * Uses the column-major layout [m0 m2; m1 m3]. The inverse swaps the diagonal, negates the
     * other two entries and divides by m0*m3 - m1*m2.
     */
    public static float[] invert2x2(float[] matrix)
    {
        assertMinLength(matrix, 4);

        float[] inverse = new float[4];
        inverse[0] = matrix[3];
        inverse[1] = -matrix[1];
        inverse[2] = -matrix[2];
        inverse[3] = matrix[0];

        float determinant = matrix[3] * matrix[0] - matrix[1] * matrix[2];
        for (int i = 0; i < inverse.length; i++)
        {
            inverse[i] *= 1.0f / determinant;
        }

        return inverse;
    }

    public static boolean isZero(float value)
    {
        return Math.abs(value) < 1e-6;
    }

    /**
     * Rotates by -90 degrees in a y-up frame: (1, 0) gives (0, -1).
     */
    public static PointF perpendicular(PointF p)
    {
        return new PointF(p.y, -p.x);
    }

    /**
     * Folds sweeps above π into negative ones, so the result bisects the smaller angle. For
     * example, (1, 0) and (0, -1) give a half angle of -π/4 and a result of about (0.707, -0.707).
     */
    public static PointF midDirectionSigned(PointF ref, PointF target)
    {
        float angle = signedAngle(ref, target);
        if (angle > Math.PI)
        {
            angle = (float)(angle - 2 * Math.PI);
        }
        float halfAngle = angle / 2f;
        PointF result = rotatePoint(ref, halfAngle);
        return normalize(result);
    }

    /**
     * Rounds in place with Math.round, so halves round up: 2.5 becomes 3, and -2.5 becomes -2.
     */
    public static void roundAll(float[] coordinates)
    {
        int count = coordinates.length;
        for (int i = 0; i < count; ++i)
        {
            float value = coordinates[i];
            coordinates[i] = Math.round(value);
        }
    }

    public static PointF subtractPoints(PointF lhs, PointF rhs)
    {
        float x = lhs.x - rhs.x;
        float y = lhs.y - rhs.y;
        return new PointF(x, y);
    }

    public static PointF addPoints(PointF lhs, PointF rhs)
    {
        float x = lhs.x + rhs.x;
        float y = lhs.y + rhs.y;
        return new PointF(x, y);
    }

    // Landmark-warp helpers (app.face.LandmarkWarper).

    public static float inverseLerp(float a, float b, float value) {
        // Unclamped: a=10, b=20, value=25 gives 1.5. When a equals b, the code divides by zero.
        return (value - a) / (b - a);
    }

    public static boolean notEqual(float a, float b) {
        return !nearlyEqual(a, b);
    }

    /**
     * Distance of point from the line through a and b; positive on the side where the cross
     * product (point - a) x (b - a) is positive.
     */
    public static float signedDistance(PointF point, PointF a, PointF b) {
        // A zero-length line falls back to the unsigned distance from a.
        float ux = b.x - a.x, uy = b.y - a.y;
        float length = (float) Math.sqrt(ux * ux + uy * uy);
        if (length == 0) {
            return distance(point, a);
        }
        return ((point.x - a.x) * uy - (point.y - a.y) * ux) / length;
    }

    public static float distanceToLine(PointF point, PointF a, PointF b) {
        return Math.abs(signedDistance(point, a, b));
    }

    /**
     * A d beyond the distance overshoots target, and equal points return point itself rather than
     * a copy.
     */
    public static PointF moveTowards(PointF point, PointF target, float d) {
        return offsetAlongSegment(point, target, d);
    }

    /** Moves point by d perpendicular to line a-b, towards the line from the positive side. */
    public static PointF offsetFromLine(PointF point, PointF a, PointF b, float d) {
        // Shifts along (-uy, ux) / length, so with a=(0,0) and b=(1,0) the point moves by (0, d).
        // A zero-length line returns an unchanged copy.
        float ux = b.x - a.x, uy = b.y - a.y;
        float length = (float) Math.sqrt(ux * ux + uy * uy);
        if (length == 0) {
            return new PointF(point.x, point.y);
        }
        return new PointF(point.x - d * uy / length, point.y + d * ux / length);
    }

    /** Moves point by d in the direction from a to b. */
    public static PointF moveAlongLine(PointF point, PointF a, PointF b, float d) {
        float ux = b.x - a.x, uy = b.y - a.y;
        float length = (float) Math.sqrt(ux * ux + uy * uy);
        if (length == 0) {
            return new PointF(point.x, point.y);
        }
        return new PointF(point.x + d * ux / length, point.y + d * uy / length);
    }

    /**
     * center (0, 0), point (2, 4) and scale 0.5 give (1, 2).
     */
    public static PointF scaleFrom(PointF center, PointF point, float scale) {
        return new PointF(center.x + (point.x - center.x) * scale, center.y + (point.y - center.y) * scale);
    }
}
