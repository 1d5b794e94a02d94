package view;

import android.opengl.Matrix;

/**
 * The preview projection. A perspective of a 45 degree vertical field (the angle the preview's
 * eye distance is worked out for) or, with fixed size, an orthographic box of the view size in
 * pixels; depth is the far plane. setSize, setFixedSize and setDepth take effect on apply.
 */
public class Transform {

    public static final float FIELD_OF_VIEW = 45f;

    public final float[] matrix = new float[16];
    public int width = 1;
    public int height = 1;
    public boolean fixedSize;
    public float depth = 1;

    public Transform() {
        Matrix.setIdentityM(matrix, 0);
    }

    public void setSize(int width, int height) {
        this.width = Math.max(1, width);
        this.height = Math.max(1, height);
    }

    public void setFixedSize(boolean fixedSize) {
        this.fixedSize = fixedSize;
    }

    public void setDepth(float depth) {
        this.depth = depth;
    }

    public void apply() {
        float far = Math.max(depth, 2f);
        float near = Math.max(far / 1000f, 0.1f);
        if (fixedSize) {
            Matrix.orthoM(matrix, 0, -width / 2f, width / 2f, -height / 2f, height / 2f, near, far);
        } else {
            Matrix.perspectiveM(matrix, 0, FIELD_OF_VIEW, width * 1.0f / height, near, far);
        }
    }

    public float[] getMatrix() {
        return matrix;
    }
}
