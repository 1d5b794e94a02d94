/*
 * Holds the faces found in one detection pass: a count, the model assets reported with it, and one
 * state per face. fromDetection reads the count and asset array from a snapshot holder and builds
 * a placeholder state for each face.
 */
package landmark;

import android.util.Pair;

import app.shape.SnapshotHolder;

public class FaceDetectResult {
    public int count;
    public ModelAsset[] models;

    //算法状态
    public FaceState[] states;

    public static FaceDetectResult empty() {
        FaceDetectResult empty = new FaceDetectResult();
        empty.count = 0;
        empty.models = new ModelAsset[0];
        empty.states = new FaceState[0];
        return empty;
    }

    public static FaceDetectResult fromDetection(SnapshotHolder detectResult) {
        // A missing holder yields null rather than an empty result, so callers must tell the two
        // apart.
        if (detectResult == null) return null;

        Pair<Integer, ModelAsset[]> snapshot = detectResult.getSnapshot();
        int faceCount = snapshot.first;
        // A zero or negative count gives a result with zero-length arrays.
        if (faceCount <= 0) {
            return empty();
        }

        FaceDetectResult parsed = new FaceDetectResult();
        parsed.count = faceCount;
        parsed.models = snapshot.second;
        parsed.states = new FaceState[faceCount];

        for (int faceIndex = 0; faceIndex < faceCount; faceIndex++) {
            FaceState faceState = new FaceState();
            // Each state starts with an all-zero rect and no landmarks, and all three flags are
            // set true.
            faceState.rect = new float[]{0, 0, 0, 0};
            faceState.landmarks = new float[0];

            faceState.valid = true;
            faceState.active = true;
            faceState.ready = true;

            parsed.states[faceIndex] = faceState;
        }

        return parsed;
    }
}
