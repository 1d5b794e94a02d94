// Stand-in for MNN Kit's com.alibaba.android.mnnkit.entity.FaceDetectionReport (MNN Kit is not served by
// Maven Central): only the members the app calls.
package com.alibaba.android.mnnkit.entity;

import android.graphics.Rect;

/** One detected face, in pixels of the image passed to inference. */
public class FaceDetectionReport {
    /** The face box. */
    public Rect rect;
    /** Key points as x, y pairs. */
    public float[] keyPoints;
    /** One visibility (0..1) a key point. */
    public float[] visibilities;
}
