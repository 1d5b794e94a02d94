package view;

import android.opengl.Matrix;

/**
 * The preview camera: an eye position looking at the origin with +Y up. getMatrix is the view
 * (look-at) matrix of the eye set last.
 */
public class ViewAngles {

    public final float[] vector = new float[]{0, 0, 1};
    public final float[] matrix = new float[16];

    public ViewAngles() {
        update();
    }

    /** Takes x, y, z of the eye; a fourth component is ignored. */
    public void setVector(float[] eye) {
        vector[0] = eye[0];
        vector[1] = eye[1];
        vector[2] = eye[2];
        update();
    }

    public float[] getVector() {
        return vector;
    }

    public float[] getMatrix() {
        return matrix;
    }

    public final void update() {
        Matrix.setLookAtM(matrix, 0, vector[0], vector[1], vector[2], 0, 0, 0, 0, 1, 0);
    }
}
