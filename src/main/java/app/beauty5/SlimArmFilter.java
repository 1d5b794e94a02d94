/*
 * Slims both arms in one full-screen shader pass. Each pose update turns body landmarks into a
 * 32-float parameter block, and renderFrame uploads that block with a 4-float scale array and
 * draws. Call setSize before setDetector, because getPoint scales landmark coordinates by width
 * and height. setDetector recomputes the block and the mirrored flag, and renderFrame draws with
 * whatever the latest setDetector left. Strength setters feed the padded arm boxes and slim sizes;
 * scale setters go to the shader directly and are swapped at draw time when the body is mirrored.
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

public class SlimArmFilter {
    public final GlProgram program;
    public BodyPoseEntry detector;
    public int width;
    public int height;

    public final float[] scaleParams = new float[4];
    public final float[] strengths = new float[2];
    /**
     * Two 16-float blocks: the left arm fills 0..15 and the right fills 16..31. Each block holds
     * three points as x, y and a visible flag (1 or 0), then the slim size, two clamped angles,
     * and the box as left, right, top, bottom.
     */
    public final float[] slimParams = new float[32];
    /**
     * Written by calculateAndSetArmParameters and read by renderFrame, so a draw reflects the
     * mirror state of the last pose update.
     */
    private boolean mirrored;

    public SlimArmFilter() {
        String vertShader = ResourceLoader.loadString("ec5b568556d462b4344c110db3b6a162");
        String fragShader = ResourceLoader.loadString("bb3efa53a322520a3a79fd82e6616781");
        String processedFrag = ShaderUtil.loadShader(fragShader);
        this.program = new GlProgram(vertShader, processedFrag);
    }

    public void renderFrame(int textureId, int outputTextureId) {
        this.program.use();

        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // Unit 0 carries the input frame, sampled with nearest filtering; unit 1 carries the
        // second texture, sampled with linear filtering. The shader reads them by these uniform
        // names.
        this.program.bindTexture("inputImageTexture", 0, textureId,
                Texture.TextureOptions.NEAREST);
        this.program.bindTexture("freezeTexture", 1, outputTextureId,
                Texture.TextureOptions.LINEAR);

        this.program.setUniformMatrix("vertexMatrix", 1, false, ResourceLoader.DEFAULT_MATRIX, 0);
        this.program.setUniformMatrix("textureMatrix", 1, false, ResourceLoader.DEFAULT_MATRIX, 0);
        this.program.setUniform2i("resolution", width, height);
        this.program.setUniform1fv("slim_arm_param", slimParams);
        // When mirrored, a swapped copy is sent, so the stored scaleParams keep the caller's
        // order.
        this.program.setUniform1fv("slim_arm_scale", mirrored ? mirroredScales() : scaleParams);
        this.program.setAttribute("position", 2, GLES20.GL_FLOAT, ResourceLoader.VERTEX_COORDS);
        this.program.setAttribute("texCoord", 2, GLES20.GL_FLOAT, ResourceLoader.TEX_COORDS);

        // Four vertices drawn as a triangle strip form one quad from the shared coordinate arrays.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    public void release() {
        this.program.release();
    }

    /**
     * Reads ten landmarks, corrects for mirroring, then fills slimParams for each arm with the
     * same steps. It goes through getPoint, so detector, width and height must already be set.
     */
    public final void calculateAndSetArmParameters() {
        FacePoint leftBicep = getPoint(6);
        FacePoint rightBicep = getPoint(5);
        FacePoint leftForearm = getPoint(8);
        FacePoint rightForearm = getPoint(7);
        FacePoint leftHand = getPoint(10);
        FacePoint rightHand = getPoint(9);
        FacePoint leftHip = getPoint(12);
        FacePoint rightHip = getPoint(11);
        FacePoint leftHeel = getPoint(4);
        FacePoint rightHeel = getPoint(3);

        // Swap sides when the landmark order is mirrored
        mirrored = GeometryUtils.orientation(
                leftHip.position,
                leftBicep.position,
                rightBicep.position) <= 0;
        // A zero orientation, where the hip and both biceps lie on one line, also counts as
        // mirrored.
        if (mirrored) {
            swapPoints(leftBicep, rightBicep);
            swapPoints(leftForearm, rightForearm);
            swapPoints(leftHand, rightHand);
            swapPoints(leftHip, rightHip);
            swapPoints(leftHeel, rightHeel);

            // The per-side scale pairs (0,1) and (2,3) and the two strengths are read swapped
            // together with the points. This keeps each slider tied to the same on-screen arm
            // after the mirror.
        }

        // These keep the bicep positions from before the widening below. Torso size and the arm
        // vectors use them, while slimParams and the boxes use the widened positions.
        PointF leftBicepPosition = leftBicep.position;
        PointF rightBicepPosition = rightBicep.position;

        // Pushes each bicep outward along the shoulder line by 3% of the shoulder span, only when
        // both are visible. With x at 100 and 300, the points become 94 and 306.
        if (leftBicep.visible && rightBicep.visible) {
            leftBicep.position =
                    PointMath.lerp(leftBicepPosition, rightBicepPosition, -0.03f);
            rightBicep.position =
                    PointMath.lerp(leftBicepPosition, rightBicepPosition, 1.03f);
        }

        PointF torsoCenterTop =
                GeometryUtils.lerpPoint(leftBicepPosition, rightBicepPosition, 0.5f);
        PointF torsoCenterBottom =
                GeometryUtils.lerpPoint(leftHip.position, rightHip.position, 0.5f);

        float torsoHeight =
                GeometryUtils.distance(torsoCenterTop, torsoCenterBottom);
        float shoulderWidth =
                GeometryUtils.distance(leftBicepPosition, rightBicepPosition);

        // The slim size never drops below 40% of torso height. Shoulder width 200 and torso height
        // 600 give 240, and a strength of 0.65 then makes leftSlimSize 156.
        float baseSlimSize = Math.max(shoulderWidth, torsoHeight * 0.4f);

        float leftSlimSize = baseSlimSize * strengths[mirrored ? 1 : 0];

        float leftBoundLeft = 0.0f;
        float leftBoundRight = 0.0f;
        float leftBoundTop = 0.0f;
        float leftBoundBottom = 0.0f;

        // The box covers bicep and forearm, grows to include the hand when it is visible, then is
        // padded by the slim size on every side. It stays all zeros when either bicep or forearm
        // is hidden.
        if (leftBicep.visible && leftForearm.visible) {
            leftBoundLeft = Math.min(leftBicep.position.x, leftForearm.position.x);
            leftBoundRight = Math.max(leftBicep.position.x, leftForearm.position.x);
            leftBoundTop = Math.min(leftBicep.position.y, leftForearm.position.y);
            leftBoundBottom = Math.max(leftBicep.position.y, leftForearm.position.y);
            if (leftHand.visible) {
                leftBoundLeft = Math.min(leftBoundLeft, leftHand.position.x);
                leftBoundRight = Math.max(leftBoundRight, leftHand.position.x);
                leftBoundTop = Math.min(leftBoundTop, leftHand.position.y);
                leftBoundBottom = Math.max(leftBoundBottom, leftHand.position.y);
            }
            leftBoundLeft -= leftSlimSize;
            leftBoundRight += leftSlimSize;
            leftBoundTop -= leftSlimSize;
            leftBoundBottom += leftSlimSize;
        }

        // Positions are written even for hidden points; the flags in slots 2, 5 and 8 tell the
        // shader whether to use them.
        slimParams[0] = leftBicep.position.x;
        slimParams[1] = leftBicep.position.y;
        slimParams[2] = leftBicep.visible ? 1.0f : 0.0f;
        slimParams[3] = leftForearm.position.x;
        slimParams[4] = leftForearm.position.y;
        slimParams[5] = leftForearm.visible ? 1.0f : 0.0f;
        slimParams[6] = leftHand.position.x;
        slimParams[7] = leftHand.position.y;
        slimParams[8] = leftHand.visible ? 1.0f : 0.0f;
        slimParams[9] = leftSlimSize;

        // Missing landmarks fall back to a vertical offset from the joint
        PointF leftHipPoint;
        if (!leftHip.visible) {
            leftHipPoint = new PointF(leftBicepPosition.x, leftBicepPosition.y + 1);
        } else {
            leftHipPoint = leftHip.position;
        }

        PointF leftHeelPoint;
        // The heel fallback sits one unit from the bicep in y on the side opposite the hip
        // fallback.
        if (!leftHeel.visible) {
            leftHeelPoint = new PointF(leftBicepPosition.x, leftBicepPosition.y - 1);
        } else {
            leftHeelPoint = leftHeel.position;
        }

        // All three vectors start at the unwidened bicep, so the angles compare the forearm
        // direction with the hip and heel directions.
        PointF leftForearmVector =
                PointMath.subtract(leftForearm.position, leftBicepPosition);

        PointF leftTorsoVector =
                PointMath.subtract(leftHipPoint, leftBicepPosition);
        PointF leftLimbTorsoVector =
                PointMath.subtract(leftHeelPoint, leftBicepPosition);

        float leftTorsoAngle =
                PointMath.angleBetween(leftTorsoVector, leftForearmVector);
        float leftLimbTorsoAngle =
                PointMath.angleBetween(leftLimbTorsoVector, leftForearmVector);

        // Angles are clamped to 0..pi before upload.
        slimParams[10] =
                PointMath.clamp(0.0f, (float) Math.PI, leftTorsoAngle);
        slimParams[11] =
                PointMath.clamp(0.0f, (float) Math.PI, leftLimbTorsoAngle);

        slimParams[12] = leftBoundLeft;
        slimParams[13] = leftBoundRight;
        slimParams[14] = leftBoundTop;
        slimParams[15] = leftBoundBottom;

        // The right arm repeats the left computation into slots 16..31, with the strength index
        // chosen opposite to the left one.
        float rightSlimSize = baseSlimSize * strengths[mirrored ? 0 : 1];

        float rightBoundLeft = 0.0f;
        float rightBoundRight = 0.0f;
        float rightBoundTop = 0.0f;
        float rightBoundBottom = 0.0f;

        // Same box rule as the left arm, padded by rightSlimSize.
        if (rightBicep.visible && rightForearm.visible) {
            rightBoundLeft = Math.min(rightBicep.position.x, rightForearm.position.x);
            rightBoundRight = Math.max(rightBicep.position.x, rightForearm.position.x);
            rightBoundTop = Math.min(rightBicep.position.y, rightForearm.position.y);
            rightBoundBottom = Math.max(rightBicep.position.y, rightForearm.position.y);
            if (rightHand.visible) {
                rightBoundLeft = Math.min(rightBoundLeft, rightHand.position.x);
                rightBoundRight = Math.max(rightBoundRight, rightHand.position.x);
                rightBoundTop = Math.min(rightBoundTop, rightHand.position.y);
                rightBoundBottom = Math.max(rightBoundBottom, rightHand.position.y);
            }
            rightBoundLeft -= rightSlimSize;
            rightBoundRight += rightSlimSize;
            rightBoundTop -= rightSlimSize;
            rightBoundBottom += rightSlimSize;
        }

        slimParams[16] = rightBicep.position.x;
        slimParams[17] = rightBicep.position.y;
        slimParams[18] = rightBicep.visible ? 1.0f : 0.0f;
        slimParams[19] = rightForearm.position.x;
        slimParams[20] = rightForearm.position.y;
        slimParams[21] = rightForearm.visible ? 1.0f : 0.0f;
        slimParams[22] = rightHand.position.x;
        slimParams[23] = rightHand.position.y;
        slimParams[24] = rightHand.visible ? 1.0f : 0.0f;
        slimParams[25] = rightSlimSize;

        PointF rightHipPoint;
        // These fallbacks also start from the unwidened right bicep.
        if (!rightHip.visible) {
            rightHipPoint = new PointF(rightBicepPosition.x, rightBicepPosition.y + 1);
        } else {
            rightHipPoint = rightHip.position;
        }

        PointF rightHeelPoint;
        if (!rightHeel.visible) {
            rightHeelPoint = new PointF(rightBicepPosition.x, rightBicepPosition.y - 1);
        } else {
            rightHeelPoint = rightHeel.position;
        }

        PointF rightForearmVector =
                PointMath.subtract(rightForearm.position, rightBicepPosition);
        PointF rightTorsoVector =
                PointMath.subtract(rightHipPoint, rightBicepPosition);
        PointF rightLimbTorsoVector =
                PointMath.subtract(rightHeelPoint, rightBicepPosition);

        float rightTorsoAngle =
                PointMath.angleBetween(rightTorsoVector, rightForearmVector);
        float rightLimbTorsoAngle =
                PointMath.angleBetween(rightLimbTorsoVector, rightForearmVector);

        slimParams[26] =
                PointMath.clamp(0.0f, (float) Math.PI, rightTorsoAngle);
        slimParams[27] =
                PointMath.clamp(0.0f, (float) Math.PI, rightLimbTorsoAngle);

        slimParams[28] = rightBoundLeft;
        slimParams[29] = rightBoundRight;
        slimParams[30] = rightBoundTop;
        slimParams[31] = rightBoundBottom;
    }

    /**
     * Scales x by width and y by height; while either is still zero, that coordinate of every
     * point becomes zero. Visibility comes straight from the detector.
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
        // Zeroes only the four scales; strengths and slimParams keep their values.
        Arrays.fill(scaleParams, 0);
    }

    public void setDetector(BodyPoseEntry detector) {
        this.detector = detector;
        // Each new pose recomputes the parameters at once, so width and height must be current
        // before this call.
        calculateAndSetArmParameters();
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Exchanges both the visible flag and the position reference between the two points.
     */
    public static void swapPoints(FacePoint a, FacePoint b) {
        boolean visible = a.visible;
        PointF position = a.position;

        a.visible = b.visible;
        a.position = b.position;

        b.visible = visible;
        b.position = position;
    }

    private float[] mirroredScales() {
        // Clones, then swaps pairs (0,2) and (1,3): [a, b, c, d] becomes [c, d, a, b].
        float[] scales = scaleParams.clone();
        swapFloats(scales, 0, 2);
        swapFloats(scales, 1, 3);
        return scales;
    }

    /**
     * Both indices must be in range; equal indices leave the array unchanged.
     */
    public static void swapFloats(float[] values, int i1, int i2) {
        float v1 = values[i1];
        float v2 = values[i2];
        values[i1] = v2;
        values[i2] = v1;
    }

    /**
     * Each scale setter writes one slot with no mapping, and the value takes effect at the next
     * renderFrame.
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
        // Maps inputs 0..1 to 0.3..1.0, so 0.5 becomes 0.65. The new strength is used at the next
        // setDetector.
        value = 0.3f + value * 0.7f;
        this.strengths[0] = value;
    }

    public void setStrengthY(int i, float value) {
        value = 0.3f + value * 0.7f;
        this.strengths[1] = value;
    }

    /**
     * Mutable per-landmark pair of visibility and pixel position, so sides can be swapped and
     * biceps moved.
     */
    private static class FacePoint {
        boolean visible;
        PointF position;
    }
}
