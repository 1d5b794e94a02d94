/*
 * Fills 4 x 4 float matrices at an offset, in the column-major layout that android.opengl.Matrix
 * also uses: a look-at view matrix, a rotation from three angles in degrees, and an in-place
 * translation. setLookAtM writes the rotation part first and then relies on translateM multiplying
 * on the right to fold in the eye offset.
 */
package app.util3;

public class MatrixUtils {
    /**
     * Normalizes the forward vector f = center - eye and the side vector s = f x up, recomputes up
     * as s x f, and stores s, up and -f as the rows. Example: eye (0, 0, 3), center at the origin
     * and up (0, 1, 0) give an identity rotation and a z translation of -3. An eye equal to
     * center, or an up parallel to f, divides by a zero length.
     */
    public static void setLookAtM(float[] result, int offset, float eyeX, float eyeY, float eyeZ, float centerX, float centerY, float centerZ, float upX, float upY, float upZ) {
        float fx = centerX - eyeX;
        float fy = centerY - eyeY;
        float fz = centerZ - eyeZ;
        float rlf = 1.0f / (float) Math.sqrt((double) (((fx * fx) + (fy * fy)) + (fz * fz)));
        float fx2 = fx * rlf;
        float fy2 = fy * rlf;
        float fz2 = fz * rlf;
        float sx = (fy2 * upZ) - (fz2 * upY);
        float sy = (fz2 * upX) - (upZ * fx2);
        float sz = (fx2 * upY) - (upX * fy2);
        float rls = 1.0f / (float) Math.sqrt((double) (((sx * sx) + (sy * sy)) + (sz * sz)));
        float sx2 = sx * rls;
        float sy2 = sy * rls;
        float sz2 = sz * rls;
        result[offset + 0] = sx2;
        result[offset + 4] = sy2;
        result[offset + 8] = sz2;
        result[offset + 12] = 0.0f;
        result[offset + 1] = (sy2 * fz2) - (sz2 * fy2);
        result[offset + 5] = (sz2 * fx2) - (sx2 * fz2);
        result[offset + 9] = (sx2 * fy2) - (sy2 * fx2);
        result[offset + 13] = 0.0f;
        result[offset + 2] = -fx2;
        result[offset + 6] = -fy2;
        result[offset + 10] = -fz2;
        result[offset + 14] = 0.0f;
        result[offset + 3] = 0.0f;
        result[offset + 7] = 0.0f;
        result[offset + 11] = 0.0f;
        result[offset + 15] = 1.0f;
        // Multiplying on the right moves the eye to the origin before the rotation applies, which
        // is why this call comes after the rotation part is written.
        translateM(result, offset, -eyeX, -eyeY, -eyeZ);
    }

    /**
     * Overwrites all sixteen entries, so no identity setup is needed. The result equals Rx times
     * Ry times Rz, so a vector is turned about z first, then y, then x.
     */
    public static void setRotationM(float[] result, int offset, float rotateX, float rotateY, float rotateZ) {
        double xRadians = rotateX * 0.017453292F;
        float cosX = (float) Math.cos(xRadians);
        float sinX = (float) Math.sin(xRadians);
        double yRadians = rotateY * 0.017453292F;
        float cosY = (float) Math.cos(yRadians);
        float sinY = (float) Math.sin(yRadians);
        double zRadians = rotateZ * 0.017453292F;
        float cosZ = (float) Math.cos(zRadians);
        float sinZ = (float) Math.sin(zRadians);
        float sinXsinY = sinX * sinY;
        float cosXsinY = cosX * sinY;
        result[offset] = cosY * cosZ;
        result[offset + 1] = (cosX * sinZ) + (sinXsinY * cosZ);
        result[offset + 2] = (sinX * sinZ) - (cosXsinY * cosZ);
        result[offset + 3] = 0.0f;
        result[offset + 4] = (-cosY) * sinZ;
        result[offset + 5] = (cosX * cosZ) - (sinXsinY * sinZ);
        result[offset + 6] = (cosZ * sinX) + (cosXsinY * sinZ);
        result[offset + 7] = 0.0f;
        result[offset + 8] = sinY;
        result[offset + 9] = (-sinX) * cosY;
        result[offset + 10] = cosX * cosY;
        result[offset + 11] = 0.0f;
        result[offset + 12] = 0.0f;
        result[offset + 13] = 0.0f;
        result[offset + 14] = 0.0f;
        result[offset + 15] = 1.0f;
    }

    /**
     * Adds M times (x, y, z, 0) to column 3 and leaves columns 0 to 2 alone, so M becomes M times
     * a translation; on an identity matrix, entries 12 to 14 become x, y and z.
     */
    public static void translateM(float[] result, int offset, float x, float y, float z) {
        for (int i = 0; i < 4; i++) {
            int matrixOffset = offset + i;
            result[matrixOffset + 12] += (result[matrixOffset] * x) + (result[matrixOffset + 4] * y) + (result[matrixOffset + 8] * z);
        }
    }
}
