/*
 * Applies an arm-slimming shader pass driven by wrist, elbow, armpit and shoulder landmarks. Each
 * pose update fills a 32-float block, two 16-float halves with one per arm. Mirroring is handled
 * during the update by swapping points, a per-update copy of the scales and a local copy of the
 * strengths, so renderFrame only uploads frameScales. Call setSize before setDetector, because
 * getPoint scales coordinates by width and height, and call setDetector before renderFrame.
 */
package app.beauty5;

import android.graphics.PointF;
import android.opengl.GLES20;

import java.util.Arrays;

import app.shader.ResourceLoader;

import app.render6.ShaderUtil;

import pose.BodyPoseEntry;

import gl.filter.GlProgram;

import app.math.Texture;

import landmark.PointMath;

import app.bezier.GeometryUtils;

public class SlimArmFilterAlt {
    public final GlProgram program;
    public BodyPoseEntry detector;
    public int width;
    public int height;

    public final float[] scaleParams = new float[4];
    public final float[] strengths = new float[2];
    public final float[] slimParams = new float[32];
    /**
     * Per-update copy of scaleParams, pair-swapped when mirrored. renderFrame uploads this array,
     * so scale setter changes appear only after the next setDetector.
     */
    private final float[] frameScales = new float[4];

    public SlimArmFilterAlt() {
        String vertShader = ResourceLoader.loadString("ec5b568556d462b4344c110db3b6a162");
        String fragShader = ResourceLoader.loadString("c104d6ba6fc13a32cde1975382ee67f4");
        String processedFrag = ShaderUtil.loadShader(fragShader);
        this.program = new GlProgram(vertShader, processedFrag);
    }

    public void renderFrame(int textureId, int outputTextureId) {
        this.program.use();

        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // The input frame goes on unit 0 with nearest filtering and the second texture on unit 1
        // with linear filtering.
        this.program.bindTexture("inputImageTexture", 0, textureId,
                Texture.TextureOptions.NEAREST);
        this.program.bindTexture("freezeTexture", 1, outputTextureId,
                Texture.TextureOptions.LINEAR);

        this.program.setUniformMatrix("vertexMatrix", 1, false, ResourceLoader.DEFAULT_MATRIX, 0);
        this.program.setUniformMatrix("textureMatrix", 1, false, ResourceLoader.DEFAULT_MATRIX, 0);
        this.program.setUniform2i("resolution", width, height);
        this.program.setUniform1fv("slim_arm_param", slimParams);
        this.program.setUniform1fv("slim_arm_scale", frameScales);
        this.program.setAttribute("position", 2, GLES20.GL_FLOAT, ResourceLoader.VERTEX_COORDS);
        this.program.setAttribute("texCoord", 2, GLES20.GL_FLOAT, ResourceLoader.TEX_COORDS);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    public void release() {
        this.program.release();
    }

    public final void calculateAndSetArmParameters() {
        // These copies confine the mirror swaps below to this update; the stored setter values
        // keep their order.
        final float[] strengths = this.strengths.clone();
        System.arraycopy(scaleParams, 0, frameScales, 0, frameScales.length);
        FacePoint leftWristOuter = getPoint(12);
        FacePoint rightWristOuter = getPoint(11);
        FacePoint leftElbowOuter = getPoint(14);
        FacePoint rightElbowOuter = getPoint(13);
        FacePoint leftArmpit = getPoint(16);
        FacePoint rightArmpit = getPoint(15);
        FacePoint leftShoulderOuter = getPoint(6);
        FacePoint rightShoulderOuter = getPoint(5);

        // Swap sides when the landmark order is mirrored
        if (GeometryUtils.orientation(
                leftWristOuter.position,
                leftShoulderOuter.position,
                rightShoulderOuter.position) <= 0) {
            // The orientation of the left wrist and both shoulders decides the swap, and zero
            // counts as mirrored. Scale pairs (0,2) and (1,3) and the two strengths swap with the
            // points, so each setter stays tied to the same on-screen arm.
            swapPoints(leftWristOuter, rightWristOuter);
            swapPoints(leftElbowOuter, rightElbowOuter);
            swapPoints(leftArmpit, rightArmpit);
            swapPoints(leftShoulderOuter, rightShoulderOuter);
            swapFloats(frameScales, 0, 2);
            swapFloats(frameScales, 1, 3);
            swapFloats(strengths, 0, 1);
        }

        // Largest of four sizes: the wrist-to-wrist distance, 0.6 of each visible elbow-to-wrist
        // length, and half the distance between the shoulder midpoint and the wrist midpoint. A
        // wrist gap of 200, elbow terms of 90 and 0, and a midpoint gap of 500 give 250. It uses
        // the wrist positions from before the extension below.
        final float slimAmount = GeometryUtils.maxValue(
                GeometryUtils.distance(leftWristOuter.position, rightWristOuter.position),
                leftElbowOuter.visible ? 0.6f * GeometryUtils.distance(
                        leftWristOuter.position, leftElbowOuter.position) : 0,
                rightElbowOuter.visible ? 0.6f * GeometryUtils.distance(
                        rightWristOuter.position, rightElbowOuter.position) : 0,
                0.5f * GeometryUtils.distance(
                        GeometryUtils.lerpPoint(leftShoulderOuter.position, rightShoulderOuter.position, 0.5f),
                        GeometryUtils.lerpPoint(leftWristOuter.position, rightWristOuter.position, 0.5f))
        );

        // Extends the wrist 10% past itself along the elbow-to-wrist line: elbow (0,0) and wrist
        // (100,0) give (110,0). This needs a visible elbow for the direction.
        if (leftElbowOuter.visible) {
            leftWristOuter.position = PointMath.lerp(
                    leftElbowOuter.position,
                    leftWristOuter.position,
                    1.1f
            );
        }

        if (rightElbowOuter.visible) {
            rightWristOuter.position = PointMath.lerp(
                    rightElbowOuter.position,
                    rightWristOuter.position,
                    1.1f
            );
        }

        {
            float p1x = 0;
            float p1y = 0;
            float p2x = 0;
            float p2y = 0;

            // The box covers wrist and elbow, plus the armpit when visible, and is padded on each
            // side by slimAmount times the left strength. It stays all zeros unless both wrist and
            // elbow are visible.
            if (leftWristOuter.visible && leftElbowOuter.visible) {
                p1x = Math.min(leftWristOuter.position.x, leftElbowOuter.position.x);
                p2x = Math.max(leftWristOuter.position.x, leftElbowOuter.position.x);
                p1y = Math.min(leftWristOuter.position.y, leftElbowOuter.position.y);
                p2y = Math.max(leftWristOuter.position.y, leftElbowOuter.position.y);
                if (leftArmpit.visible) {
                    p1x = Math.min(p1x, leftArmpit.position.x);
                    p2x = Math.max(p2x, leftArmpit.position.x);
                    p1y = Math.min(p1y, leftArmpit.position.y);
                    p2y = Math.max(p2y, leftArmpit.position.y);
                }
                p1x -= slimAmount * strengths[0];
                p2x += slimAmount * strengths[0];
                p1y -= slimAmount * strengths[0];
                p2y += slimAmount * strengths[0];
            }

            // Points are written as x, y and a 1/0 flag even when hidden; the padded size follows
            // in slot 9.
            slimParams[0] = leftWristOuter.position.x;
            slimParams[1] = leftWristOuter.position.y;
            slimParams[2] = leftWristOuter.visible ? 1 : 0;
            slimParams[3] = leftElbowOuter.position.x;
            slimParams[4] = leftElbowOuter.position.y;
            slimParams[5] = leftElbowOuter.visible ? 1 : 0;
            slimParams[6] = leftArmpit.position.x;
            slimParams[7] = leftArmpit.position.y;
            slimParams[8] = leftArmpit.visible ? 1 : 0;
            slimParams[9] = strengths[0] * slimAmount;

            // Defaults used when the elbow landmark is missing
            float upperAngle = 1.0f;
            float lowerAngle = 0.25f;
            if (leftElbowOuter.visible) {
                // Both angles are measured at the extended wrist against the wrist-to-elbow
                // vector.
                PointF limbVector = PointMath.subtract(leftElbowOuter.position, leftWristOuter.position);
                // Angle toward the same-side shoulder, clamped to 0..pi/2.
                upperAngle = PointMath.clamp(0, (float) Math.PI / 2,
                        PointMath.angleBetween(
                                PointMath.subtract(leftShoulderOuter.position, leftWristOuter.position),
                                limbVector));
                // Angle toward the other arm's elbow, reduced by 0.3 and clamped to 0..pi/4: an
                // angle of 0.8 gives 0.5 and one of 0.2 gives 0. With that elbow hidden the value
                // is 1 - upperAngle instead, so an upper angle of 0.4 gives 0.6.
                lowerAngle = rightElbowOuter.visible
                        ? PointMath.clamp(0, (float) Math.PI / 4,
                                PointMath.angleBetween(
                                        PointMath.subtract(rightElbowOuter.position, leftWristOuter.position),
                                        limbVector) - 0.3f)
                        : 1.0f - upperAngle;
            }

            // The lower angle goes in slot 10 and the upper angle in slot 11.
            slimParams[10] = lowerAngle;
            slimParams[11] = upperAngle;
            slimParams[12] = p1x;
            slimParams[13] = p2x;
            slimParams[14] = p1y;
            slimParams[15] = p2y;
        }

        {
            float p1x = 0;
            float p1y = 0;
            float p2x = 0;
            float p2y = 0;

            // The right box is padded by the right strength and follows the same visibility rule.
            if (rightWristOuter.visible && rightElbowOuter.visible) {
                p1x = Math.min(rightWristOuter.position.x, rightElbowOuter.position.x);
                p2x = Math.max(rightWristOuter.position.x, rightElbowOuter.position.x);
                p1y = Math.min(rightWristOuter.position.y, rightElbowOuter.position.y);
                p2y = Math.max(rightWristOuter.position.y, rightElbowOuter.position.y);
                if (rightArmpit.visible) {
                    p1x = Math.min(p1x, rightArmpit.position.x);
                    p2x = Math.max(p2x, rightArmpit.position.x);
                    p1y = Math.min(p1y, rightArmpit.position.y);
                    p2y = Math.max(p2y, rightArmpit.position.y);
                }
                p1x -= slimAmount * strengths[1];
                p2x += slimAmount * strengths[1];
                p1y -= slimAmount * strengths[1];
                p2y += slimAmount * strengths[1];
            }

            slimParams[16] = rightWristOuter.position.x;
            slimParams[17] = rightWristOuter.position.y;
            slimParams[18] = rightWristOuter.visible ? 1 : 0;
            slimParams[19] = rightElbowOuter.position.x;
            slimParams[20] = rightElbowOuter.position.y;
            slimParams[21] = rightElbowOuter.visible ? 1 : 0;
            slimParams[22] = rightArmpit.position.x;
            slimParams[23] = rightArmpit.position.y;
            slimParams[24] = rightArmpit.visible ? 1 : 0;
            slimParams[25] = strengths[1] * slimAmount;

            float upperAngle = 1.0f;
            float lowerAngle = 0.25f;
            // Same angle rules, measured toward the right shoulder and the left elbow.
            if (rightElbowOuter.visible) {
                PointF limbVector = PointMath.subtract(rightElbowOuter.position, rightWristOuter.position);
                upperAngle = PointMath.clamp(0, (float) Math.PI / 2,
                        PointMath.angleBetween(
                                PointMath.subtract(rightShoulderOuter.position, rightWristOuter.position),
                                limbVector));
                lowerAngle = leftElbowOuter.visible
                        ? PointMath.clamp(0, (float) Math.PI / 4,
                                PointMath.angleBetween(
                                        PointMath.subtract(leftElbowOuter.position, rightWristOuter.position),
                                        limbVector) - 0.3f)
                        : 1.0f - upperAngle;
            }

            slimParams[26] = lowerAngle;
            slimParams[27] = upperAngle;
            slimParams[28] = p1x;
            slimParams[29] = p2x;
            slimParams[30] = p1y;
            slimParams[31] = p2y;
        }
    }

    /**
     * Scales x by width and y by height; while either is still zero, that coordinate of every
     * point becomes zero.
     */
    public final FacePoint getPoint(int index) {
        FacePoint result = new FacePoint();
        result.visible = detector.isVisible(index);
        result.position = detector.getPosition(index);
        result.position.x *= width;
        result.position.y *= height;
        return result;
    }

    public void resetScales() {
        // Zeroes the stored scales; frameScales keeps the old values until the next setDetector
        // copies them.
        Arrays.fill(scaleParams, 0);
    }

    public void setDetector(BodyPoseEntry detector) {
        this.detector = detector;
        // Recomputes slimParams and frameScales at once from the new pose.
        calculateAndSetArmParameters();
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Exchanges the visibility flag and the position reference between the two points.
     */
    public static void swapPoints(FacePoint a, FacePoint b) {
        boolean visible = a.visible;
        PointF position = a.position;

        a.visible = b.visible;
        a.position = b.position;

        b.visible = visible;
        b.position = position;
    }

    public static void swapFloats(float[] values, int i1, int i2) {
        float v1 = values[i1];
        float v2 = values[i2];
        values[i1] = v2;
        values[i2] = v1;
    }

    /**
     * Stored scales reach the shader only through the copy made at the next pose update.
     */
    public void setScaleW(float value) {
        this.scaleParams[3] = value;
    }

    public void setScaleX(float value) {
        this.scaleParams[0] = value;
    }

    public void setScaleZ(float value) {
        this.scaleParams[2] = value;
    }

    public void setScaleY(float value) {
        this.scaleParams[1] = value;
    }

    public void setStrengthX(int i, float value) {
        // Maps inputs 0..1 to 0.3..1.0, so 0.5 becomes 0.65. From the next update it sets the box
        // padding and slots 9 and 25.
        value = 0.3f + value * 0.7f;
        this.strengths[0] = value;
    }

    public void setStrengthY(int i, float value) {
        value = 0.3f + value * 0.7f;
        this.strengths[1] = value;
    }

    /**
     * Mutable per-landmark pair of visibility and pixel position, so sides can be swapped and
     * wrists extended.
     */
    private static class FacePoint {
        boolean visible;
        PointF position;
    }
}
