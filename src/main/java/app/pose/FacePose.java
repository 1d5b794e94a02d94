package app.pose;

import org.opencv.core.Mat;

/**
 * A head pose from PoseSolver.solve: the rotation and translation (OpenCV rvec, tvec) that take the
 * head model (centimetres, x towards landmark 32's side, y down, z away from the camera) into the
 * camera, the camera matrix they hold for, and the same pose as a column-major 4x4 transform.
 */
public class FacePose {
    public final Mat rvec;
    public final Mat tvec;
    public final Mat cameraMatrix;
    public final float[] transform;

    public FacePose(Mat rvec, Mat tvec, Mat cameraMatrix, float[] transform) {
        this.rvec = rvec;
        this.tvec = tvec;
        this.cameraMatrix = cameraMatrix;
        this.transform = transform;
    }
}
