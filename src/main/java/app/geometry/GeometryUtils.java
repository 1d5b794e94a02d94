/*
 * Static float helpers for planar geometry: linear interpolation, point distance, the angle of the
 * line between two points, and snapping a rotation to a quarter turn with stickiness toward the
 * previous one.
 */
package app.geometry;

import app.util3.MathUtils;

public class GeometryUtils {

    /**
     * 线性插值
     */
    public static float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }

    /**
     * 计算两点连线的角度
     */
    public static float angleBetween(float x1, float y1, float x2, float y2) {
        float distX = x1 - x2;
        float distY = y1 - y2;
        float distHKu = MathUtils.hypotenuse(distX, distY);
        // asin of the vertical share gives -90 to 90 degrees, and mirroring when distX is negative
        // then adding 90 spreads that around the circle. Example: from (0,0) to (1,0), distX is -1
        // and distY is 0, so 0 becomes 180 and then 270; from (1,0) to (0,0) the result is 90.
        float degAngle = (float) Math.toDegrees(Math.asin(distY / distHKu));
        if (distX < 0) {
            degAngle = 180 - degAngle;
        }
        degAngle += 90;
        return degAngle;
    }

    /**
     * 计算两点间距离
     */
    public static float pointDistance(float x1, float y1, float x2, float y2) {
        float x = x1 - x2;
        float y = y1 - y2;
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 计算数组点之间的距离
     */
    public static float arrayPointDistance(float[] p0, float[] p1) {
        return pointDistance(p0[0], p0[1], p1[0], p1[1]);
    }

    /**
     * 吸附角度
     */
    public static int snapRotation(int rotation, int lastRotation) {
        // The previous quadrant is kept while rotation stays within 65 degrees of it, with 0
        // wrapping to below 65 or above 295. Example: last 90 with rotation 40 stays 90, but last
        // 0 with rotation 70 falls through and snaps to 90.
        if ((lastRotation == 0 && (rotation < 65 || rotation > 295))
                || (lastRotation == 90 && (25 < rotation && rotation < 155))
                || (lastRotation == 180 && (115 < rotation && rotation < 245))
                || (lastRotation == 270 && (205 < rotation && rotation < 335))) {
            rotation = lastRotation;
        } else {
            // Otherwise the nearest quadrant is picked, with boundaries at 45, 135, 225 and 315; a
            // lastRotation other than 0, 90, 180 or 270 always lands here.
            rotation = (rotation < 45 || rotation >= 315) ? 0 : (rotation < 135 ? 90 : (rotation < 225 ? 180 : 270));
        }
        return rotation;
    }
}
