/*
 * Finds moles on each face of an RGBA frame and paints them as filled ellipses on a transparent
 * mask, which is saved under outputName. For each face box it crops a widened region from the
 * input Mat and runs the mole network on it. Hits with a probability of 0.1 or more are mapped
 * back into mask coordinates; the mask is scaled down by GeometryUtils when either side of the
 * frame exceeds 1080. The returned TrackState maps each face index to that face's crop, given as
 * fractions of the input size. The method returns null when detection is already running, the
 * network fails to start, there are no faces, or anything throws.
 */
package app.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;

import com.weltetec.moledetect.DetectedObj;
import com.weltetec.moledetect.MoleDetectWorker;

import org.opencv.android.Utils;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Rect;

import app.image.BitmapUtil;

import landmark.FaceLandmarksList;
import landmark.TrackState;

import app.bezier.GeometryUtils;

import app.bytes.Check;

// 面部斑点检测
public class MoleDetector {
    /**
     * Marks a detection in progress. It is cleared in finally on every exit.
     */
    public volatile boolean running = false;

    // 输入图片，输出图片有斑点标注，用名字输出
    public synchronized TrackState detect(byte[] input, int wPixel, int hPixel, FaceLandmarksList faceLan, String outputName) {
        if (running) {
            return null;
        }
        // Records whether initNet succeeded, so releaseNet is called only after a successful
        // start.
        boolean netReady = false;
        Mat originMat = null; // 输入图片 Mat
        try {
            running = true;

            if (!MoleDetectWorker.initNet()) {
                return null;
            }
            netReady = true;

            if (faceLan == null || faceLan.count <= 0) {
                return null;
            }

            originMat = new Mat(hPixel, wPixel, CvType.CV_8UC4); // opencv Rgba
            // input must hold wPixel * hPixel * 4 bytes, row by row, to fill the four-channel Mat.
            originMat.put(0, 0, input);

            // 缩放结果写回同一个数组
            float[] maxEdge = new float[] { 1080f, 1080f };

            int w = wPixel;
            int h = hPixel;
            // Only an oversized frame changes w and h. Otherwise the mask has the same size as the
            // input.
            if (wPixel > maxEdge[0] || hPixel > maxEdge[1]) {
                GeometryUtils.scaleDown2D(wPixel, hPixel, maxEdge, maxEdge);
                w = Math.round(maxEdge[0]);
                h = Math.round(maxEdge[1]);
            }

            TrackState ret = new TrackState();
            // faceIndex holds the number of faces, not the index of a single face.
            ret.faceIndex = faceLan.count;

            Bitmap mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mask);
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            Paint paint = new Paint();
            int color = 0xFFFF0000;
            paint.setColor(color);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(1);

            // rx/dx and ry/dy convert input pixels to mask pixels. If the mask is half the input
            // width, x 400 maps to 200.
            float rx = w;
            float ry = h;
            float dx = wPixel;
            float dy = hPixel;

            // 识别每张人脸
            for (int f = 0; f < faceLan.count; ++f) {
                // face - x,y,x1,y1
                float[] faceRect = faceLan.faces[f].bbox;

                // 人脸屏幕坐标
                int startX = Math.round(faceRect[0] * wPixel);
                // bbox is given as fractions of the frame, so it is multiplied by the pixel size.
                int startY = Math.round(faceRect[1] * hPixel);
                int endX = Math.round(faceRect[2] * wPixel);
                int endY = Math.round(faceRect[3] * hPixel);

                // 人脸框扩充
                int widthGap = (int)(Math.abs(endX - startX) * 0.1f);
                // The crop grows by 10% of the face width on each side, 50% of the face height
                // above and 10% below, clamped to the image. A face from 100 to 300 in x and 200
                // to 400 in y gives x 80, y 100, width 240, height 320.
                int heightGap = (int)(Math.abs(endY - startY) * 0.5f);
                int hHeightGap = (int)(Math.abs(endY - startY) * 0.1f);

                // 按照人脸框，截取 Mat
                Rect roi = new Rect(
                    Math.max(startX - widthGap, 0), Math.max(startY - heightGap, 0),
                    Math.min(endX + widthGap, wPixel) - Math.max(startX - widthGap, 0),
                    Math.min(endY + hHeightGap, hPixel) - Math.max(startY - heightGap, 0)
                );
                Mat originMatCrop = originMat.submat(roi);
                Bitmap inputBitmap = Bitmap.createBitmap(roi.width, roi.height, Bitmap.Config.ARGB_8888);

                Utils.matToBitmap(originMatCrop, inputBitmap);
                originMatCrop.release();

                // Detector rects are relative to the crop, so roi.x and roi.y are added back when
                // drawing.
                DetectedObj[] objs = MoleDetectWorker.detectMole(inputBitmap); // rect非原点
                inputBitmap.recycle();

                if (objs == null || objs.length == 0) {
                    continue;
                }

                boolean firstSave = false;
                for (DetectedObj o : objs) {
                    if (o.prob < 0.1) {
                        continue;
                    }

                    // Each ellipse is padded on every side by a quarter of the box size. A box 20
                    // wide spans from o.x-5 to o.x+25.
                    float spanX = o.w * 0.25f;
                    float spanY = o.h * 0.25f;

                    canvas.drawArc(
                        ((roi.x + o.x - spanX) / dx) * rx, ((roi.y + o.y - spanY) / dy) * ry, ((roi.x + o.x + o.w + spanX) / dx) * rx, ((roi.y + o.y + o.h + spanY) / dy) * ry,
                    0.f, 360.f, true, paint);

                    firstSave = true;
                }

                // Only faces with at least one drawn hit get a rect, stored as 0..1 fractions of
                // the input size.
                if (firstSave) {
                    // 识别框
                    RectF maskRect = new RectF();
                    maskRect.left = roi.x / dx;
                    maskRect.top = roi.y / dy;
                    maskRect.right = (roi.x + roi.width) / dx;
                    maskRect.bottom = (roi.y + roi.height) / dy;
                    ret.rects.put(f, maskRect);
                }
            }

            // 都没人脸有斑点，就不用保存图片
            if (!ret.rects.isEmpty()) {
                // name, width and height are set only when the mask is saved. A failed save clears
                // rects, so callers see no detections.
                if (BitmapUtil.saveBitmap(mask, outputName)) {
                    ret.name = outputName;
                    ret.width = w;
                    ret.height = h;
                } else {
                    Check.checkCondition(false, "?");
                    ret.rects.clear();
                }
            }

            mask.recycle();

            return ret;
        } catch (Throwable t) {
            return null;
        } finally {
            if (originMat != null) {
                originMat.release();
            }
            if (netReady) {
                MoleDetectWorker.releaseNet();
            }
            running = false;
        }
    }
}
