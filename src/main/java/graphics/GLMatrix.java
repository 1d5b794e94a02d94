/*
 * Holds one 4x4 column-major float matrix together with a direct, native-order FloatBuffer copy
 * for passing to GL. Each instance method changes the array through android.opengl.Matrix, writes
 * it into the buffer and rewinds to position 0, so GL reads from the start. The static helpers
 * change any float array about a pivot and leave buffers untouched.
 */
package graphics;

import android.graphics.SurfaceTexture;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Arrays;

 // matrix的定制版,主要加上这几个本地变换
@Deprecated
public final class GLMatrix {

    public final FloatBuffer buffer;

    /**
     * Scratch copy for multiply, since multiplyMM must not write into one of its own inputs.
     */
    public final float[] tmp = new float[16];

    public final float[] matrix = new float[16];

    {
        android.opengl.Matrix.setIdentityM(matrix, 0);
        buffer = ByteBuffer.allocateDirect(16 * Float.BYTES)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        sync();
    }

    /**
     * Returns the live array; direct edits reach the buffer only after sync().
     */
    public float[] getMatrix() {
        return matrix;
    }

    public void mirrorX() {
        android.opengl.Matrix.scaleM(matrix, 0, -1f, 1, 1);
        buffer.put(matrix)
        .position(0);
    }

    public void mirrorY() {
        android.opengl.Matrix.scaleM(matrix, 0, 1f, -1, 1);
        buffer.put(matrix)
        .position(0);
    }

    public final FloatBuffer getBuffer() {
        return buffer;
    }

    public GLMatrix multiplyWith(GLMatrix matrix) {
        return multiply(matrix.matrix);
    }

    /**
     * Premultiplies: the result is m times the old matrix, so m acts after the current transform.
     */
    public GLMatrix multiply(float[] m) {
        System.arraycopy(matrix, 0, tmp, 0, 16);
        android.opengl.Matrix.multiplyMM(matrix, 0, m, 0, tmp, 0);
        buffer.put(matrix).position(0);
        return this;
    }

    public GLMatrix translate(float x, float y, float z) {
        android.opengl.Matrix.translateM(matrix, 0, x, y, z);
        buffer.put(matrix).position(0);
        return this;
    }

    /**
     * Static scratch shared by every shearAround call; calls from several threads must not
     * overlap.
     */
    public static final float[][] tmpMatrices = new float[4][16];

    /**
     * Translate, rotate, translate back: the rotation turns about the point (y, z) instead of the
     * origin.
     */
    public static void rotateXAround(float[] matrix, float degree, float y, float z) {
        android.opengl.Matrix.translateM(matrix, 0, 0, y, z);
        android.opengl.Matrix.rotateM(matrix, 0, degree, 1, 0, 0);
        android.opengl.Matrix.translateM(matrix, 0, 0, -y, -z);
    }

    public static void rotateYAround(float[] matrix, float degree, float x, float z) {
        android.opengl.Matrix.translateM(matrix, 0, x, 0, z);
        android.opengl.Matrix.rotateM(matrix, 0, degree, 0, 1, 0);
        android.opengl.Matrix.translateM(matrix, 0, -x, 0, -z);
    }

    public static void rotateZAround(float[] matrix, float degree, float x, float y) {
        android.opengl.Matrix.translateM(matrix, 0, x, y, 0);
        android.opengl.Matrix.rotateM(matrix, 0, degree, 0, 0, 1);
        android.opengl.Matrix.translateM(matrix, 0, -x, -y, 0);
    }

    /**
     * Column-major index 4 is row 0 of column 1, and index 1 is row 1 of column 0. The shear
     * therefore maps x to x + h*y and y to y + v*x. Example: h 0.5 and v 0 about the origin move
     * (0, 2) to (1, 2).
     */
    public static void shearAround(float[] matrix, float h, float v, float x, float y) {
        android.opengl.Matrix.setIdentityM(tmpMatrices[0], 0);

        tmpMatrices[0][4] = h;
        tmpMatrices[0][1] = v;

        android.opengl.Matrix.translateM(matrix, 0, x, y, 0);
        // multiplyMM needs its left input in an array apart from the result, hence the copy.
        System.arraycopy(matrix, 0, tmpMatrices[3], 0, 16);
        android.opengl.Matrix.multiplyMM(matrix, 0, tmpMatrices[3], 0, tmpMatrices[0], 0);
        android.opengl.Matrix.translateM(matrix, 0, -x, -y, 0);
    }

    public GLMatrix reset() {
        android.opengl.Matrix.setIdentityM(matrix, 0);
        buffer.put(matrix).position(0);
        return this;
    }

    public void sync() {
        buffer.put(matrix).position(0);
    }

    /**
     * A null SurfaceTexture leaves the matrix unchanged.
     */
    public void setFromSurfaceTexture(SurfaceTexture st) {
        if (st == null)
            return;
        st.getTransformMatrix(matrix);
        buffer.put(matrix)
        .position(0);
    }

    @Override
    public String toString() {
        return "GLMatrix{" +
            "mat=" + Arrays.toString(matrix) +
            '}';
    }
}
