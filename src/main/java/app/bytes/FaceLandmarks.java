/*
 * Reads packed per-face float arrays whose first element is the face count. toFaceRects builds
 * padded boxes from fixed offsets, copyFaceData copies one face's 4 rectangle values and 212 point
 * values into caller buffers, and getPoint reads the n-th x,y pair of such a point array.
 */
package app.bytes;

import android.graphics.PointF;
import android.graphics.RectF;

public class FaceLandmarks {

    public static RectF[] toFaceRects(float[] data) {
        if (data == null) {
            return null;
        }
        final int faceCount = (int) data[0];
        // Zero faces gives null, not an empty array; data must also hold every face's readings.
        if (faceCount == 0) {
            return null;
        }
        final RectF[] faceRects = new RectF[faceCount];
        for (int i = 0; i < faceCount; ++i) {
            // 每张人脸的数据间隔34个float
            final int baseIndex = i * 34;
            float left = Math.min(data[baseIndex + 13], data[baseIndex + 25]);
            float right = Math.max(data[baseIndex + 11], data[baseIndex + 23]);
            float top = Math.min(data[baseIndex + 12], data[baseIndex + 14]);
            float bottom = Math.max(Math.max(data[baseIndex + 24], data[baseIndex + 26]),
                    Math.max(Math.max(data[baseIndex + 28], data[baseIndex + 30]),
                            Math.max(data[baseIndex + 32], data[baseIndex + 34])));
            // Example: left 100 and right 200 give xSpan 100, so the edges become 85 and 215. The
            // top edge is not padded.
            float xSpan = Math.abs(right - left);
            float ySpan = Math.abs(bottom - top);
            // 左右各外扩15%，底部外扩10%
            faceRects[i] = new RectF(left - xSpan * 0.15f, top, right + xSpan * 0.15f, bottom + ySpan / 10.0f);
        }
        return faceRects;
    }

    public static boolean copyFaceData(float[] allFaceData, int faceIndex, float[] bufFacePoints, float[] bufFaceRect) {
        // 每张人脸: 4个矩形值 + 212个关键点坐标
        final int faceStride = 4 + 212;
        final int faceRectOffset = 1 + faceIndex * faceStride;
        // Example: faceIndex 1 starts at offset 217 and needs at least 433 floats. A negative or
        // out-of-range index returns false without copying.
        if (faceIndex <0 || faceRectOffset + faceStride > allFaceData.length) {
            return false;
        }
        if (bufFaceRect != null) {
            System.arraycopy(allFaceData, faceRectOffset, bufFaceRect, 0, 4);
        }
        System.arraycopy(allFaceData, faceRectOffset + 4, bufFacePoints, 0, 212);
        return true;
    }

    public static PointF getPoint(float[] facePoints, int index) {
        return new PointF(facePoints[index * 2], facePoints[index * 2 + 1]);
    }
}
