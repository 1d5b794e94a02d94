// Stand-in for MNN Kit's com.alibaba.android.mnnkit.actor.FaceDetector (MNN Kit is not served by Maven
// Central): only the members the app calls. Faces are found with the platform's android.media.FaceDetector;
// each report carries the face box and two key points (the eyes), with the finder's confidence as their
// visibility.
package com.alibaba.android.mnnkit.actor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;

import com.alibaba.android.mnnkit.entity.FaceDetectionReport;
import com.alibaba.android.mnnkit.entity.MNNCVImageFormat;
import com.alibaba.android.mnnkit.entity.MNNFlipType;
import com.alibaba.android.mnnkit.intf.InstanceCreatedListener;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class FaceDetector {

    private static final int MAX_FACES = 8;

    public enum FaceDetectMode {
        MOBILE_DETECT_MODE_IMAGE,
        MOBILE_DETECT_MODE_VIDEO
    }

    public static class FaceDetectorCreateConfig {
        public FaceDetectMode mode = FaceDetectMode.MOBILE_DETECT_MODE_VIDEO;
    }

    private volatile boolean released;

    private FaceDetector() {
    }

    /** Creates the detector on a worker thread and hands it to the listener from there; both modes find faces the same way. */
    public static void createInstanceAsync(Context context, FaceDetectorCreateConfig config,
                                           InstanceCreatedListener<FaceDetector> listener) {
        new Thread(() -> {
            try {
                listener.onSucceeded(new FaceDetector());
            } catch (Throwable t) {
                listener.onFailed(-1, new Error(t));
            }
        }, "FaceDetectorCreate").start();
    }

    /**
     * Finds the faces in an RGBA buffer of width x height pixels. The detect flags and the angles
     * are not used; the buffer is read upright.
     */
    public FaceDetectionReport[] inference(byte[] data, int width, int height, MNNCVImageFormat format,
                                           long detectConfig, int inAngle, int outAngle, MNNFlipType flipType) {
        if (released || data == null || width <= 0 || height <= 0 || data.length < width * height * 4) {
            return new FaceDetectionReport[0];
        }
        Bitmap rgba = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        rgba.copyPixelsFromBuffer(ByteBuffer.wrap(data, 0, width * height * 4));
        // The platform finder needs an even width and RGB_565 pixels.
        int evenWidth = width - (width % 2);
        Bitmap input = Bitmap.createBitmap(rgba, 0, 0, Math.max(evenWidth, 2), height).copy(Bitmap.Config.RGB_565, false);
        rgba.recycle();
        android.media.FaceDetector.Face[] found = new android.media.FaceDetector.Face[MAX_FACES];
        int count = new android.media.FaceDetector(input.getWidth(), input.getHeight(), MAX_FACES).findFaces(input, found);
        input.recycle();
        List<FaceDetectionReport> reports = new ArrayList<>();
        PointF mid = new PointF();
        for (int i = 0; i < count; i++) {
            android.media.FaceDetector.Face face = found[i];
            if (face == null) {
                continue;
            }
            face.getMidPoint(mid);
            float eyes = face.eyesDistance();
            double roll = Math.toRadians(face.pose(android.media.FaceDetector.Face.EULER_Z));
            float dx = (float) (Math.cos(roll) * eyes / 2);
            float dy = (float) (Math.sin(roll) * eyes / 2);
            FaceDetectionReport report = new FaceDetectionReport();
            // A face is about two eye distances wide; the eyes sit a little above its middle.
            report.rect = new Rect(
                    Math.max(0, Math.round(mid.x - eyes)),
                    Math.max(0, Math.round(mid.y - eyes * 0.9f)),
                    Math.min(width, Math.round(mid.x + eyes)),
                    Math.min(height, Math.round(mid.y + eyes * 1.4f)));
            report.keyPoints = new float[]{mid.x - dx, mid.y - dy, mid.x + dx, mid.y + dy};
            float confidence = face.confidence();
            report.visibilities = new float[]{confidence, confidence};
            reports.add(report);
        }
        return reports.toArray(new FaceDetectionReport[0]);
    }

    public void release() {
        released = true;
    }
}
