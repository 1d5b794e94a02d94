/*
 * Converts between Android and OpenCV points and samples elliptic arcs with OpenCV's ellipse2Poly,
 * including a half-ellipse sized from two anchor points.
 */
package app.face;

import android.graphics.PointF;

import app.bezier.GeometryUtils;
import app.bytes.CollectionUtil;

import java.util.List;

import org.opencv.core.MatOfPoint;
import org.opencv.core.Point;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public class EllipseUtil {

    public static Point toCvPoint(PointF p) {
        return new Point(p.x, p.y);
    }

    public static PointF toPointF(Point p) {
        return new PointF((float) p.x, (float) p.y);
    }

    public static List<PointF> ellipsePoints(
            PointF center, Size axes, int angle, int start, int end, int delta) {
        MatOfPoint points = new MatOfPoint();
        // MatOfPoint holds integer points, so the sampled coordinates come back as whole numbers.
        Imgproc.ellipse2Poly(toCvPoint(center), axes, angle, start, end, delta, points);
        return CollectionUtil.map(points.toList(), EllipseUtil::toPointF);
    }

    public static List<PointF> eyeEllipsePoints(
            PointF eyeLeft, PointF eyeRight, float intensity, float horRatio) {
        PointF center = GeometryUtils.lerpPoint(eyeLeft, eyeRight, 0.5f);
        float eyeDistance = GeometryUtils.distance(eyeLeft, eyeRight);
        //vertical radius
        float a = eyeDistance * 0.5f * 1.07f;
        //horizontal radius
        float b = eyeDistance * 0.4f;
        // c grows both axes equally, and intensity 1 gives c = 0. Example: distance 100 gives a =
        // 53.5 and b = 40; intensity 1.5 with horRatio 0.88 adds 23.54, giving axes 63.54 by
        // 77.04.
        float c = (intensity - 1) * a * horRatio;
        Size size = new Size(b + c, a + c);
        // The radian direction becomes whole degrees, truncated; the arc then spans 180 to 360
        // degrees in 5-degree steps.
        int angle = (int) (GeometryUtils.directionAngle(eyeLeft, eyeRight) * 180.0 / Math.PI);
        return EllipseUtil.ellipsePoints(center, size, angle, 180, 360, 5);
    }
}
