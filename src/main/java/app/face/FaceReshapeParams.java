/*
 * Stores face-reshape slider values per side and turns them into signed strengths on five helper
 * objects that do the geometry. apply binds a detected face: it builds a mesh, hands landmarks to
 * the helpers, then runs applyIfValid. applyIfValid copies raw 0..1 values out of two arrays
 * indexed by ReshapeType ordinal, slot 0 from the left array and slot 1 from the right.
 * normalizeHalf then maps them to -1..1 strengths on the helpers. updateParams recomputes the
 * helpers from those strengths, skipping each helper whose effect reads as zero.
 */
package app.face;

import android.util.Log;

import app.bezier.ReshapeType;

/**
 * Every two-element float array below holds one raw value per side: index 0 comes from the left
 * array and index 1 from the right, as filled by loadFaceHalf.
 */
public class FaceReshapeParams {

    // 脸瘦
    public final float[] faceShave = new float[2];//瘦脸型
    public final float[] faceJawbone = new float[2];//瘦下颌骨
    public final float[] faceNarrow = new float[2];
    public final float[] faceChin = new float[2];//下巴
    public final float[] faceCheekbone = new float[2];
    public final float[] faceV = new float[2];//V脸
    public final float[] faceHairline = new float[2];//发际线
    public final float[] faceForehead = new float[2];//额头
    public final float[] faceSlim = new float[2];
    public final float[] faceTop = new float[2];//ReshapeType.RESHAPE_TYPE_FACE_TOP


    // 眼睛
    public final float[] eyeEnlarge = new float[2];
    public final float[] eyeWidth = new float[2];
    public final float[] eyeHeight = new float[2];
    public final float[] eyeDistance = new float[2];
    public final float[] eyeAngle = new float[2];
    public final float[] eyePosition = new float[2];
    public final float[] eyeSmiley = new float[2]; // ReshapeType.RESHAPE_TYPE_EYE_SMILEY
    public final float[] eyeMuscle = new float[2]; // ReshapeType.RESHAPE_TYPE_EYE_MUSCLE

    //鼻子
    public final float[] noseSize = new float[2];
    public final float[] noseBridge = new float[2];
    public final float[] nosePosition = new float[2];


    //嘴唇
    public final float[] lipsSize = new float[2];
    public final float[] lipsWidth = new float[2];//嘴唇宽度
    public final float[] lipsHeight = new float[2];//嘴唇高度
    public final float[] lipsSmile = new float[2];//微笑
    public final float[] lipsLower = new float[2];
    public final float[] lipsUpper = new float[2];//ReshapeType.RESHAPE_TYPE_LIPS_UPPER

    //眉毛
    public final float[] eyebrowThick = new float[2]; //眉毛粗细
    public final float[] eyebrowLift = new float[2];
    public final float[] eyebrowShape = new float[2];//眉毛形状
    public final float[] eyebrowTilt = new float[2];
    public final float[] eyebrowRaise = new float[2];
    public final float[] eyebrowLength = new float[2]; //ReshapeType.RESHAPE_TYPE_EYEBROW_LENGTH

    /**
     * Filled only from the left array, in the order upper, middle, lower. The three getters read
     * the slots back in that same order.
     */
    public final float[] faceSection = new float[3];//RESHAPE_TYPE_UPPER_FACE  RESHAPE_TYPE_MIDDLE_FACE  RESHAPE_TYPE_LOWER_FACE
    /**
     * Taken only from the left array. applyIfValid converts it into faceMesh.strength.
     */
    public float nosePhiltrum; //鼻子 RESHAPE_TYPE_NOSE_PHILTRUM

    final public LandmarkWarper shapeParams = new LandmarkWarper();
    final public FaceLandmarks faceMesh = new FaceLandmarks();

    final public CategoryNavState eyeParams = new CategoryNavState();
    final public FaceWarper mouthParams = new FaceWarper();
    final public FaceWarp lips3DParams = new FaceWarp();

    public float getEyeMuscleY() {
        return eyeMuscle[1];
    }

    public float getEyeMuscleX() {
        return eyeMuscle[0];
    }

    public float getEyeSmileyX() {
        return eyeSmiley[0];
    }

    public float getEyeSmileyY() {
        return eyeSmiley[1];
    }

    public float getMiddleFace() {
        return faceSection[1];
    }

    public float getLowerFace() {
        return faceSection[2];
    }

    public float getUpperFace() {
        return faceSection[0];
    }


    public float getFaceTopX() {
        return faceTop[0];
    }

    public float getNoseBridgeX() {
        return noseBridge[0];
    }

    public float getNoseBridgeY() {
        return noseBridge[1];
    }

    public float getNosePositionX() {
        return nosePosition[0];
    }

    public float getNosePositionY() {
        return nosePosition[1];
    }

    public float getNoseSizeX() {
        return noseSize[0];
    }


    /**
     * shapeParams.updateCoords must run before the mesh step, because faceMesh reads
     * shapeParams.points, frameSize and triangleIndices. faceMesh.strength is set only in
     * applyIfValid, so the mesh step stays off until slider values have been applied with a
     * philtrum value other than 0.5.
     */
    public void updateParams() {
        //眼部
        eyeParams.update();
        // 形状
        shapeParams.updateCoords();
        // 网格
        if (faceMesh.hasEffect()) {
            faceMesh.setLandmarks(shapeParams.points, shapeParams.frameSize);
            faceMesh.setIndices(shapeParams.triangleIndices);
            faceMesh.computeOutput();
        }
        // 嘴型 效果
        if (mouthParams.hasOffset()) {
            mouthParams.updateMesh();
        }
        if (lips3DParams.hasDeformation()) {
            lips3DParams.updateScreenPoints();
        }
    }


    /**
     * leftMinType picks the shape mode for both sides, and rightMaxType picks the lips-3D slot for
     * both sides. The two resets run before the loadLips3D calls, so they cannot clear the values
     * those calls write.
     */
    public final void applyFaceParams(int leftMinType, int rightMaxType, float[] left, float[] right) {

        loadShape(leftMinType, 0, left);
        loadShape(leftMinType, 1, right);
        mouthParams.resetOffset();
        lips3DParams.resetDeltas();
        loadLips3D(rightMaxType, 0, left);
        loadLips3D(rightMaxType, 1, right);

        loadFaceHalf(0, left);
        loadFaceHalf(1, right);
        // The philtrum value and the three face sections come only from the left array. The right
        // array's slots for them are not read.
        nosePhiltrum = left[ReshapeType.RESHAPE_TYPE_NOSE_PHILTRUM.ordinal()];

        faceSection[0] = left[ReshapeType.RESHAPE_TYPE_UPPER_FACE.ordinal()];
        faceSection[1] = left[ReshapeType.RESHAPE_TYPE_MIDDLE_FACE.ordinal()];
        faceSection[2] = left[ReshapeType.RESHAPE_TYPE_LOWER_FACE.ordinal()];

    }

    /**
     * index must be 0 or 1, because the field arrays have length 2. params must be long enough for
     * every ReshapeType ordinal read here. This method only copies raw values; normalizeHalf turns
     * them into strengths.
     */
    public final void loadFaceHalf(int index, float[] params) {

        faceShave[index] = params[ReshapeType.RESHAPE_TYPE_FACE_SHAVE.ordinal()];
        faceJawbone[index] = params[ReshapeType.RESHAPE_TYPE_FACE_JAWBONE.ordinal()];
        faceNarrow[index] = params[ReshapeType.RESHAPE_TYPE_FACE_NARROW.ordinal()];
        faceChin[index] = params[ReshapeType.RESHAPE_TYPE_FACE_CHIN.ordinal()];
        faceCheekbone[index] = params[ReshapeType.RESHAPE_TYPE_FACE_CHEEKBONE.ordinal()];
        faceV[index] = params[ReshapeType.RESHAPE_TYPE_FACE_V.ordinal()];

        faceHairline[index] = params[ReshapeType.RESHAPE_TYPE_FACE_HAIRLINE.ordinal()];
        faceForehead[index] = params[ReshapeType.RESHAPE_TYPE_FACE_FOREHEAD.ordinal()];
        faceSlim[index] = params[ReshapeType.RESHAPE_TYPE_FACE_SLIM.ordinal()];
        faceTop[index] = params[ReshapeType.RESHAPE_TYPE_FACE_TOP.ordinal()];
        Log.e("TAG", "refreshHalfFace: 颅顶"+ faceTop[index]);
        eyeEnlarge[index] = params[ReshapeType.RESHAPE_TYPE_EYE_ENLARGE.ordinal()];
        eyeWidth[index] = params[ReshapeType.RESHAPE_TYPE_EYE_WIDTH.ordinal()];
        eyeHeight[index] = params[ReshapeType.RESHAPE_TYPE_EYE_HEIGHT.ordinal()];
        eyeDistance[index] = params[ReshapeType.RESHAPE_TYPE_EYE_DISTANCE.ordinal()];
        eyeAngle[index] = params[ReshapeType.RESHAPE_TYPE_EYE_ANGLE.ordinal()];
        eyePosition[index] = params[ReshapeType.RESHAPE_TYPE_EYE_POSITION.ordinal()];
        eyeSmiley[index] = params[ReshapeType.RESHAPE_TYPE_EYE_SMILEY.ordinal()];
        eyeMuscle[index] = params[ReshapeType.RESHAPE_TYPE_EYE_MUSCLE.ordinal()];

        noseSize[index] = params[ReshapeType.RESHAPE_TYPE_NOSE_SIZE.ordinal()];
        noseBridge[index] = params[ReshapeType.RESHAPE_TYPE_NOSE_BRIDGE.ordinal()];
        nosePosition[index] = params[ReshapeType.RESHAPE_TYPE_NOSE_POSITION.ordinal()];

        lipsSize[index] = params[ReshapeType.RESHAPE_TYPE_LIPS_SIZE.ordinal()];
        lipsWidth[index] = params[ReshapeType.RESHAPE_TYPE_LIPS_WIDTH.ordinal()];
        lipsHeight[index] = params[ReshapeType.RESHAPE_TYPE_LIPS_HEIGHT.ordinal()];
        lipsSmile[index] = params[ReshapeType.RESHAPE_TYPE_LIPS_SMILE.ordinal()];
        lipsLower[index] = params[ReshapeType.RESHAPE_TYPE_LIPS_LOWER.ordinal()];
        lipsUpper[index] = params[ReshapeType.RESHAPE_TYPE_LIPS_UPPER.ordinal()];

        eyebrowThick[index] = params[ReshapeType.RESHAPE_TYPE_EYEBROW_THICK.ordinal()];
        eyebrowLift[index] = params[ReshapeType.RESHAPE_TYPE_EYEBROW_LIFT.ordinal()];
        eyebrowShape[index] = params[ReshapeType.RESHAPE_TYPE_EYEBROW_SHAPE.ordinal()];
        eyebrowTilt[index] = params[ReshapeType.RESHAPE_TYPE_EYEBROW_TILT.ordinal()];
        eyebrowRaise[index] = params[ReshapeType.RESHAPE_TYPE_EYEBROW_RAISE.ordinal()];
        eyebrowLength[index] = params[ReshapeType.RESHAPE_TYPE_EYEBROW_LENGTH.ordinal()];

    }

    /**
     * Maps each 0..1 value to a signed strength with 0.5 as neutral: (v - 0.5) * 2, so 0 gives -1,
     * 0.75 gives 0.5 and 1 gives 1. The jaw-line entry scales by 1.0 instead, so its range is
     * -0.5..0.5 and 0.75 gives 0.25. This reads the fields that loadFaceHalf filled, so it must
     * run after applyFaceParams. eyeSmiley, eyeMuscle, noseSize, noseBridge, nosePosition and
     * faceTop stay raw and are read only through the getters.
     */
    public final void normalizeHalf(int index) {
        shapeParams.jawLineStrengths[index] = (faceShave[index] - 0.5f) * 1.0f;
        shapeParams.templeStrengths[index] = (faceJawbone[index] - 0.5f) * 2.0f;
        shapeParams.browStrengths[index] = (faceNarrow[index] - 0.5f) * 2.0f;
        shapeParams.chinStrengths[index] = (faceChin[index] - 0.5f) * 2.0f;
        shapeParams.noseWingStrengths[index] = (faceCheekbone[index] - 0.5f) * 2.0f;
        shapeParams.eyeCornerStrengths[index] = (faceV[index] - 0.5f) * 2.0f;

        shapeParams.eyebrowShapes[index] = (faceHairline[index] - 0.5f) * 2.0f;
        shapeParams.eyebrowTilts[index] = (faceForehead[index] - 0.5f) * 2.0f;
        shapeParams.noseStrengths[index] = (faceSlim[index] - 0.5f) * 2.0f;

        shapeParams.mouthStrengths[index] = (lipsSize[index] - 0.5f) * 2.0f;
        shapeParams.jawStrengths[index] = (lipsWidth[index] - 0.5f) * 2.0f;
        shapeParams.lipStrengths[index] = (lipsHeight[index] - 0.5f) * 2.0f;
        shapeParams.mouthCornerStrengths[index] = (lipsSmile[index] - 0.5f) * 2.0f;
        shapeParams.lowerLipStrengths[index] = (lipsLower[index] - 0.5f) * 2.0f;
        shapeParams.cheekStrengths[index] = (lipsUpper[index] - 0.5f) * 2.0f;

        eyeParams.eyeEnlargeStrengths[index] = (eyeEnlarge[index] - 0.5f) * 2.0f;
        eyeParams.eyeHeightStrengths[index] = (eyeHeight[index] - 0.5f) * 2.0f;
        eyeParams.eyeDistanceStrengths[index] = (eyeDistance[index] - 0.5f) * 2.0f;
        eyeParams.eyeAngleStrengths[index] = (eyeAngle[index] - 0.5f) * 2.0f;
        eyeParams.eyePositionStrengths[index] = (eyePosition[index] - 0.5f) * 2.0f;

        eyeParams.browThickStrengths[index] = (eyebrowThick[index] - 0.5f) * 2.0f;
        eyeParams.browLiftStrengths[index] = (eyebrowLift[index] - 0.5f) * 2.0f;
        eyeParams.browShapeStrengths[index] = (eyebrowShape[index] - 0.5f) * 2.0f;
        eyeParams.browTiltStrengths[index] = (eyebrowTilt[index] - 0.5f) * 2.0f;
        eyeParams.browRaiseStrengths[index] = (eyebrowRaise[index] - 0.5f) * 2.0f;
        eyeParams.browLengthStrengths[index] = (eyebrowLength[index] - 0.5f) * 2.0f;//眉毛长度

    }

    /**
     * typeIndex decides which single lips-3D value this side receives. PETAL, DUDU and EUUS are
     * copied raw into cheekDelta, eyeDelta and browDelta. Any other typeIndex falls to the last
     * branch, which reads the ROUND slot and stores it as a signed strength in mouthParams.offset,
     * so 0.75 becomes 0.5.
     */
    public final void loadLips3D(int typeIndex, int faceIndex, float[] params) {
        if (typeIndex == ReshapeType.RESHAPE_TYPE_LIPS_3D_PETAL.ordinal()) {
            lips3DParams.cheekDelta[faceIndex] =
                    params[ReshapeType.RESHAPE_TYPE_LIPS_3D_PETAL.ordinal()];

        } else if (typeIndex == ReshapeType.RESHAPE_TYPE_LIPS_3D_DUDU.ordinal()) {
            lips3DParams.eyeDelta[faceIndex] =
                    params[ReshapeType.RESHAPE_TYPE_LIPS_3D_DUDU.ordinal()];

        } else if (typeIndex == ReshapeType.RESHAPE_TYPE_LIPS_3D_EUUS.ordinal()) {
            lips3DParams.browDelta[faceIndex] =
                    params[ReshapeType.RESHAPE_TYPE_LIPS_3D_EUUS.ordinal()];

        } else {
            mouthParams.offset[faceIndex] = (params[ReshapeType.RESHAPE_TYPE_LIPS_3D_ROUND.ordinal()] - 0.5f) * 2.0f;
        }
    }


    /**
     * If either side array is null, nothing changes and the previous strengths stay in place.
     * Otherwise it loads the values, normalizes both sides, then sets the mesh strength. For
     * example, nosePhiltrum 0.25 gives strength -0.5, while 0.5 gives 0, which disables the mesh
     * step in updateParams.
     */
    public final void applyIfValid(int leftMinType, int rightMaxType,
                                   float[] left, float[] right) {
        if (left == null || right == null) return;
        applyFaceParams(leftMinType, rightMaxType, left, right);//脸定义参数
        normalizeHalf(0);
        normalizeHalf(1);

        faceMesh.strength = (nosePhiltrum - 0.5f) * 2.0f;

    }

    /**
     * Only the five SHAPE types set a mode; any other typeIndex returns without touching
     * shapeParams. mode is a single shared value, but applyFaceParams passes the same typeIndex
     * for both sides, so both calls set the same mode. modeStrengths keeps one signed value per
     * side.
     */
    public final void loadShape(int typeIndex, int faceIndex, float[] params) {
        float value = params[typeIndex];
        int mode;
        if (typeIndex == ReshapeType.RESHAPE_TYPE_SHAPE_NATURAL.ordinal()) {
            mode = 0;
        } else if (typeIndex == ReshapeType.RESHAPE_TYPE_SHAPE_OVAL.ordinal()) {
            mode = 1;
        } else if (typeIndex == ReshapeType.RESHAPE_TYPE_SHAPE_RECTANGLE.ordinal()) {
            mode = 2;
        } else if (typeIndex == ReshapeType.RESHAPE_TYPE_SHAPE_ROUND.ordinal()) {
            mode = 3;
        } else if (typeIndex == ReshapeType.RESHAPE_TYPE_SHAPE_JAWLINE.ordinal()) {
            mode = 4;
        } else {
            return;
        }
        shapeParams.mode = mode;
        shapeParams.modeStrengths[faceIndex] = (value - 0.5f) * 2.0f;
    }

    /**
     * A null face returns at once, and the slider arrays are not applied. Order matters here:
     * shapeParams receives the base mesh from buildFaceMesh. Only after that is mesh replaced by
     * the extendMesh result, and that extended mesh is what lips3DParams receives. The slider
     * values are applied last, after every helper has its face data.
     */
    public void apply(FaceInfo face, float[] muscleParams, int leftMinType, int rightMaxType, float[] leftMuscle, float[] rightMuscle) {
        if (face == null) return;
        FaceMeshBuilder.MeshData mesh = FaceMeshBuilder.buildFaceMesh(face);
        eyeParams.setLandmarks(face.points, face);
        mouthParams.setSource(face);
        shapeParams.setLandmarks(mesh.coords, face);
        shapeParams.setTriangles(mesh.triangles, mesh.indexCount);
        mesh = FaceMeshBuilder.extendMesh(mesh, muscleParams);
        lips3DParams.setModel(mesh, face);
        applyIfValid(leftMinType, rightMaxType, leftMuscle, rightMuscle);//应用到参数

    }
}
