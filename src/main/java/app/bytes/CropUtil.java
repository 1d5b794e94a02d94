/*
 * Builds a CropTransform around a group of face landmarks. computeBounds takes the min and max of
 * the points, and each cropAround method widens that box horizontally. buildCropTransform then
 * converts the box from clip to texture space, clamps it to the image, snaps it to whole pixels
 * and emits matching texture and clip-space corner quads. facePoints holds interleaved x,y pairs
 * read through FaceLandmarks.getPoint, and cropDefault uses the third group.
 */
package app.bytes;

import android.graphics.PointF;
import android.graphics.RectF;

import app.face.iris.CropTransform;

import java.util.Arrays;
import java.util.List;

public class CropUtil {
    public static CropTransform buildCropTransform(float[] bound, int bitmapWidth, int bitmapHeight) {
        // Mutates the caller's bound in place as two points, (left, top) and (right, bottom). The
        // y flip means rect.top can end up larger than rect.bottom.
        CoordUtil.toTextureCoords(bound);
        RectF rectFClip = RectUtil.toRectF(bound);
        RectF rect = new RectF(Math.max(rectFClip.left, 0f), Math.max(rectFClip.top, 0),
                Math.min(rectFClip.right, 1), Math.min(rectFClip.bottom, 1));
        // Snaps each edge to the pixel grid. For example, left 0.1234 with width 720 gives
        // round(88.85) = 89, so the edge becomes 89/720 ≈ 0.1236.
        rect.left = (Math.round(rect.left * bitmapWidth) * 1.0f / bitmapWidth);
        rect.right = (Math.round(rect.right * bitmapWidth) * 1.0f / bitmapWidth);
        rect.top = (Math.round(rect.top * bitmapHeight) * 1.0f / bitmapHeight);
        rect.bottom = (Math.round(rect.bottom * bitmapHeight) * 1.0f / bitmapHeight);

        float left = rect.left;
        float top = rect.top;
        float right = rect.right;
        float bottom = rect.bottom;
        // Corners in the order (left,top), (right,top), (left,bottom), (right,bottom), with y
        // flipped back by 1 - y.
        float[] srcData = new float[]{
                left, 1 - top,
                right, 1 - top,
                left, 1 - bottom,
                right, 1 - bottom,
        };
        float[] clipData = new float[8];
        for (int i = 0; i < clipData.length; ++i) {
            // Maps each value from [0,1] to [-1,1], so 0.25 becomes -0.5, giving the clip-space
            // quad for the same corners.
            clipData[i] = srcData[i] * 2 - 1;
        }
        return CropTransform.create(srcData, clipData);
    }

    public static float[] computeBounds(List<PointF> keyPoints) {
        // Because it starts from the extreme float values, an empty list returns the inverted box
        // {MAX, MAX, -MAX, -MAX}. The result is ordered left, top, right, bottom.
        float left = Float.MAX_VALUE;
        float top = Float.MAX_VALUE;
        float right = -Float.MAX_VALUE;
        float bottom = -Float.MAX_VALUE;
        for (PointF p : keyPoints) {
            left = Math.min(p.x, left);
            top = Math.min(p.y, top);
            right = Math.max(p.x, right);
            bottom = Math.max(p.y, bottom);
        }
        return new float[]{left, top, right, bottom};
    }

    public static CropTransform cropDefault(float[] facePoints, int bitmapWidth, int bitmapHeight) {
        return cropAroundSetThree(facePoints, bitmapWidth, bitmapHeight);
    }

    public static CropTransform cropAroundSetOne(float[] facePoints, int bitmapWidth, int bitmapHeight) {
        // 增大一点保持外扩
        final List<PointF> keyPoints = Arrays.asList(
                FaceLandmarks.getPoint(facePoints, 65),
                FaceLandmarks.getPoint(facePoints, 70),
                FaceLandmarks.getPoint(facePoints, 87),
                FaceLandmarks.getPoint(facePoints, 1),
                FaceLandmarks.getPoint(facePoints, 31)
        );
        float[] bound = computeBounds(keyPoints);
        final float widen = 0.05f;
        // The widening is applied before the texture conversion halves x, so 0.05 here becomes
        // 0.025 of the image width on each side, before clamping.
        bound[0] -= widen;
        bound[2] += widen;
        return buildCropTransform(bound, bitmapWidth, bitmapHeight);
    }

    public static CropTransform cropAroundSetTwo(float[] facePoints, int bitmapWidth, int bitmapHeight) {
        // 增大一点保持外扩
        final List<PointF> keyPoints = Arrays.asList(
                FaceLandmarks.getPoint(facePoints, 6),
                FaceLandmarks.getPoint(facePoints, 26),
                FaceLandmarks.getPoint(facePoints, 43),
                FaceLandmarks.getPoint(facePoints, 16)
        );
        float[] bound = computeBounds(keyPoints);
        final float widen = 0.05f;
        bound[0] -= widen;
        bound[2] += widen;
        return buildCropTransform(bound, bitmapWidth, bitmapHeight);
    }

    public static CropTransform cropAroundSetThree(float[] facePoints, int bitmapWidth, int bitmapHeight) {
        // 增大一点保持外扩
        final List<PointF> keyPoints = Arrays.asList(
                FaceLandmarks.getPoint(facePoints, 46),
                FaceLandmarks.getPoint(facePoints, 7),
                FaceLandmarks.getPoint(facePoints, 25),
                FaceLandmarks.getPoint(facePoints, 16)
        );
        float[] bound = computeBounds(keyPoints);
        final float widen = 0.05f;
        bound[0] -= widen;
        bound[2] += widen;
        return buildCropTransform(bound, bitmapWidth, bitmapHeight);
    }
}
