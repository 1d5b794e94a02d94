package app.pose;

import org.opencv.calib3d.Calib3d;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfDouble;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.MatOfPoint3f;
import org.opencv.core.Point;
import org.opencv.core.Point3;

/**
 * Head pose from the 106 landmarks (x, y per point, 0..1 of the frame) with OpenCV's solvePnP.
 * The head model is in the frame of ContourGenerator's head-top points: centimetres, origin inside
 * the head at eye level, x towards landmark 32's side, y down, z away from the camera. Its six
 * points (pupils 104 and 105, nose tip 46, mouth corners 84 and 90, chin 16) are average adult
 * proportions, not measured from the tracker's model. The camera is a pinhole with the focal
 * length the frame's larger side and the centre in the middle, without distortion.
 */
public class PoseSolver {

    private static final int[] LANDMARKS = {104, 105, 46, 84, 90, 16};

    private static final Point3[] MODEL = {
            new Point3(-3.2, 0, -7.0),
            new Point3(3.2, 0, -7.0),
            new Point3(0, 3.5, -10.5),
            new Point3(-2.5, 7.0, -8.5),
            new Point3(2.5, 7.0, -8.5),
            new Point3(0, 10.5, -8.5)
    };

    public static FacePose solve(float[] lm, int w, int h) {
        Point[] image = new Point[LANDMARKS.length];
        for (int i = 0; i < LANDMARKS.length; i++) {
            image[i] = new Point(lm[LANDMARKS[i] * 2] * w, lm[LANDMARKS[i] * 2 + 1] * h);
        }
        double f = Math.max(w, h);
        Mat camera = Mat.zeros(3, 3, CvType.CV_64F);
        camera.put(0, 0, f, 0, w / 2.0, 0, f, h / 2.0, 0, 0, 1);
        Mat rvec = new Mat();
        Mat tvec = new Mat();
        MatOfPoint3f model = new MatOfPoint3f(MODEL);
        MatOfPoint2f imagePoints = new MatOfPoint2f(image);
        MatOfDouble dist = new MatOfDouble();
        Calib3d.solvePnP(model, imagePoints, camera, dist, rvec, tvec);
        model.release();
        imagePoints.release();
        dist.release();

        Mat r = new Mat();
        Calib3d.Rodrigues(rvec, r);
        float[] m = new float[16];
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                m[col * 4 + row] = (float) r.get(row, col)[0];
            }
            m[12 + row] = (float) tvec.get(row, 0)[0];
        }
        m[15] = 1;
        r.release();
        return new FacePose(rvec, tvec, camera, m);
    }

    /** The model points in frame pixels, x, y each. */
    public static float[] projectPoints(FacePose pose, Point3[] points) {
        MatOfPoint2f projected = new MatOfPoint2f();
        MatOfPoint3f model = new MatOfPoint3f(points);
        MatOfDouble dist = new MatOfDouble();
        Calib3d.projectPoints(model, pose.rvec, pose.tvec, pose.cameraMatrix, dist, projected);
        model.release();
        dist.release();
        Point[] p = projected.toArray();
        projected.release();
        float[] out = new float[p.length * 2];
        for (int i = 0; i < p.length; i++) {
            out[i * 2] = (float) p[i].x;
            out[i * 2 + 1] = (float) p[i].y;
        }
        return out;
    }
}
