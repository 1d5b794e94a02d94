package app.shape;

import landmark.EyeKeypoints;
import landmark.FaceDetectResult;
import landmark.FaceLandmarksList;
import landmark.FrameData;
import landmark.ImageBuffer;
import landmark.TrackState;

/**
 * Face data shared by the beauty nodes and the filters they drive: a node that takes a new beauty
 * model publishes its face landmarks here, and the masks computed from them are cached here until
 * the node that made them clears them (on release or on a new model). A later face or filter of
 * the same render reads them instead of computing them again.
 */
public final class Constants {

    private Constants() {
    }

    // The faces of the current beauty model, as a list and as flat points, and when they were set.
    public static FaceLandmarksList faceLandmarks;
    public static float[] facePoints;
    public static long lastUpdateTime;

    public static FaceDetectResult faceDetectResult;

    // Eye key points found by the mask processor.
    public static EyeKeypoints eyeKeypoints;

    // Skin segmentation of the faces (the makeup and smoothing input), and the skin mask made from it.
    public static SnapshotHolder skinSmoothResult;
    public static SnapshotHolder skinMask;

    // The face shape mask that the plump filter reads.
    public static ImageBuffer plumpMask;

    // The mole mask that the blemish filter reads.
    public static TrackState moleMask;

    // The faces cropped out for the acne mask.
    public static FrameData cropResult;
}
