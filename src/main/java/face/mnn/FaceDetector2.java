/*
 * Runs face detection on a bitmap and turns the detector's reports into landmark lists whose
 * coordinates are fractions of the image size. detect and detectFaces wrap runFaceDetection with
 * start/end debug logging and return a deep copy. runFaceDetection shrinks large bitmaps, converts
 * the pixels to an RGBA byte array with bitmapToRgba, gets a new detector from createFaceDetector,
 * runs one inference and releases the detector. createFaceDetector blocks the calling thread on
 * the SDK's asynchronous creation callback and returns null on the main thread, so the whole
 * detection path has to run on a worker thread. faceCenters reads the normalized boxes back as
 * center points.
 */
package face.mnn;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.util.Log;

import analytics.DevDebugLog;

import com.alibaba.android.mnnkit.actor.FaceDetector;
import com.alibaba.android.mnnkit.entity.FaceDetectionReport;
import com.alibaba.android.mnnkit.entity.MNNCVImageFormat;
import com.alibaba.android.mnnkit.entity.MNNFlipType;
import com.alibaba.android.mnnkit.intf.InstanceCreatedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import landmark.FaceLandmarks;
import landmark.FaceLandmarksList;

import app.util3.MathUtils;
import app.util3.Size2;

/**
 * Holds only a Context; every detection entry point is static and needs no instance.
 */
public class FaceDetector2 {
    /** Context the instance's callers hand over; detection itself goes through the static methods. */
    public final Context context;

    public FaceDetector2(Context context) {
        this.context = context;
    }

    /** Same as detectFaces. */
    public static FaceLandmarksList detect(Context context, Bitmap inputBitmap) {
        return detectFaces(context, inputBitmap);
    }

    /** Same as faceCenters. */
    public static List<PointF> toPoints(FaceLandmarksList faceList) {
        return faceCenters(faceList);
    }


    /**
     * 同步创建FaceDetector实例
     * 使用CountDownLatch等待异步回调完成，回调被调用或等待超时(8秒)后返回
     *
     * 注意：该方法会阻塞直到 SDK 回调完成，存在 ANR 风险。
     * 调用方应避免在主线程中调用；本实现也会主动拒绝主线程调用以避免系统级 ANR。
     */
    public static FaceDetector createFaceDetector(Context context) {
        // Returning before createInstanceAsync means no instance is ever created on this path, and
        // the caller gets null just as it does on failure or timeout.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Log.e("MNNFaceDetectUtil", "createFaceDetectorSync called on main thread, would ANR. Skip and return null.");
            return null;
        }
        // resultInstance and abandoned are shared with the SDK callback thread; lock makes the
        // callback's check-then-publish atomic with the waiter's mark-then-take, so a detector
        // that arrives after the timeout is released by one side instead of being leaked.
        final AtomicReference<FaceDetector> resultInstance = new AtomicReference<>(null);
        final AtomicBoolean abandoned = new AtomicBoolean(false);
        final Object lock = new Object();
        final CountDownLatch latch = new CountDownLatch(1);

        FaceDetector.FaceDetectorCreateConfig config = new FaceDetector.FaceDetectorCreateConfig();
        // Image mode fits how the detector is used here: one inference on a still bitmap, then
        // release.
        config.mode = FaceDetector.FaceDetectMode.MOBILE_DETECT_MODE_IMAGE;

        FaceDetector.createInstanceAsync(context, config, new InstanceCreatedListener<FaceDetector>() {
            @Override
            public void onSucceeded(FaceDetector faceDetector) {
                boolean shouldRelease = false;
                synchronized (lock) {
                    if (abandoned.get()) {
                        shouldRelease = true;
                    } else {
                        resultInstance.set(faceDetector);
                    }
                }
                // Release happens outside the lock so a slow native release does not hold up the
                // waiting thread's timeout handling.
                if (shouldRelease && faceDetector != null) {
                    try {
                        faceDetector.release();
                    } catch (Throwable t) {
                        Log.w("MNNFaceDetectUtil", "release abandoned FaceDetector instance failed", t);
                    }
                }
                // Counting down only after publishing guarantees the waiter sees the instance once
                // await returns true.
                latch.countDown();
            }

            @Override
            public void onFailed(int i, Error error) {
                // A failed creation leaves resultInstance null, so the method returns null once
                // the latch opens.
                latch.countDown();
            }
        });

        try {
            // Creation is bounded at eight seconds; await returns false when that time runs out
            // before either callback fires.
            boolean finished = latch.await(8, TimeUnit.SECONDS);
            if (!finished) {
                Log.e("MNNFaceDetectUtil", "createFaceDetectorSync await timeout (8s)");
                FaceDetector late;
                // Under the lock, any instance already published is taken out and released here;
                // one that arrives later sees abandoned and releases itself.
                synchronized (lock) {
                    abandoned.set(true);
                    late = resultInstance.getAndSet(null);
                }
                if (late != null) {
                    try {
                        late.release();
                    } catch (Throwable t) {
                        Log.w("MNNFaceDetectUtil", "release late FaceDetector instance failed", t);
                    }
                }
                return null;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restoring the interrupt flag lets code further up the stack still see that the
            // thread was interrupted.
            Thread.currentThread().interrupt();
            FaceDetector late;
            synchronized (lock) {
                abandoned.set(true);
                late = resultInstance.getAndSet(null);
            }
            if (late != null) {
                try {
                    late.release();
                } catch (Throwable t) {
                    Log.w("MNNFaceDetectUtil", "release late FaceDetector instance failed", t);
                }
            }
            return null;
        }

        // Holds the instance from onSucceeded, or null after onFailed; the caller owns a non-null
        // result and must release it.
        return resultInstance.get();
    }


    /**
     * 简化的人脸检测方法，使用FaceDetector进行人脸检测
     * 将MNN的检测结果转换为FaceLandmarksList格式返回
     */
    public static FaceLandmarksList detectFaces(Context context, Bitmap inputBitmap) {
        // Start and end are logged in try/finally, so the end entry is written even on a null
        // result or an exception.
        DevDebugLog.FaceDetectLog.logFaceDetectStart();
        try {
            FaceLandmarksList local = runFaceDetection(context, inputBitmap);
            // Null covers no faces, allocation failure, a main-thread call and detector creation
            // failure alike.
            if (local == null) return null;
            // 返回检测结果的深拷贝
            return FaceLandmarksList.deepCopy(local);
        } finally {
            DevDebugLog.FaceDetectLog.logFaceDetectEnd();
        }
    }

    /**
     * Returns null instead of an empty list when no face is found. Landmark and box coordinates
     * are divided by the width and height actually passed to inference, so they are fractions of
     * the image whether or not it was scaled.
     */
    public static FaceLandmarksList runFaceDetection(Context context, Bitmap inputBitmap) {
        int width;
        int height;
        byte[] inputData;
        // Images with more than one million pixels are scaled first; width times height is an int
        // product of the bitmap's dimensions.
        if (inputBitmap.getWidth() * inputBitmap.getHeight() > 1000000) {
            // 像素数超过一百万时先按原宽高比缩小
            Size2 size = MathUtils.sizeFromArea(1000000, inputBitmap.getWidth() * 1.0f / inputBitmap.getHeight());
            try {
                // filter=false scales without bilinear filtering.
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(inputBitmap, size.width, size.height, false);
                // The copy guarantees an ARGB_8888 bitmap for getPixels, whatever the scaled
                // bitmap's config.
                Bitmap croppedBitmap = scaledBitmap.copy(Bitmap.Config.ARGB_8888, true);
                // createScaledBitmap can hand back the source bitmap itself, so only a true
                // intermediate is recycled and the caller's bitmap stays usable.
                if (scaledBitmap != inputBitmap && scaledBitmap != croppedBitmap) scaledBitmap.recycle();

                // 将Bitmap转换为RGBA数据
                inputData = bitmapToRgba(croppedBitmap);
                if (croppedBitmap != inputBitmap) croppedBitmap.recycle();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                return null;
            }
            // The scaled size, not the source size, must go to inference and to normalization
            // because it matches the byte array.
            width = size.width;
            height = size.height;
        } else {
            // 复制bitmap避免影响原图
            Bitmap croppedBitmap = inputBitmap.copy(Bitmap.Config.ARGB_8888, true);

            // 将Bitmap转换为RGBA数据
            inputData = bitmapToRgba(croppedBitmap);
            if (croppedBitmap != inputBitmap) croppedBitmap.recycle();
            width = inputBitmap.getWidth();
            height = inputBitmap.getHeight();
        }
        if (inputData == null) {
            return null;
        }

        // Each call creates and later releases its own detector, so one detection can block for up
        // to eight seconds during creation.
        FaceDetector faceDetector = createFaceDetector(context);
        if (faceDetector == null) {
            return null;
        }

        // The finally releases the detector on every exit: the return with results, the empty case
        // and any exception from inference.
        try {
            FaceDetectionReport[] faceRects = faceDetector.inference(inputData, width, height,
                    MNNCVImageFormat.RGBA, 62L, 0, 0, MNNFlipType.FLIP_NONE);

            // A null or empty report array falls through to return null.
            if (faceRects != null && faceRects.length > 0) {
                // 转换为FaceLandmarksList格式
                FaceLandmarks[] faces = new FaceLandmarks[faceRects.length];

                for (int i = 0; i < faceRects.length; i++) {
                    FaceDetectionReport face = faceRects[i];

                    // 从keyPoints创建landmarks数组
                    float[] landmarks = new float[face.keyPoints.length];
                    System.arraycopy(face.keyPoints, 0, landmarks, 0, face.keyPoints.length);

                    // 归一化landmarks坐标
                    for (int j = 0; j < landmarks.length / 2; j++) {
                        landmarks[j * 2] = landmarks[j * 2] / (float) width;
                        landmarks[j * 2 + 1] = landmarks[j * 2 + 1] / (float) height;
                    }

                    // 创建bbox [left, top, right, bottom]
                    Rect rect = face.rect;
                    // The box uses the same normalization in left, top, right, bottom order, which
                    // faceCenters relies on.
                    float[] bbox = new float[]{
                            rect.left * 1.0f / width,
                            rect.top * 1.0f / height,
                            rect.right * 1.0f / width,
                            rect.bottom * 1.0f / height
                    };

                    // 创建visibility数组
                    float[] visibility = new float[face.visibilities.length];
                    System.arraycopy(face.visibilities, 0, visibility, 0, face.visibilities.length);

                    FaceLandmarks faceLandmarks = new FaceLandmarks(1, landmarks, bbox, visibility);
                    faces[i] = faceLandmarks;
                }

                return new FaceLandmarksList(faceRects.length, faces);
            }
        } finally {
            // 释放FaceDetector资源
            faceDetector.release();
        }

        // Reached only when inference produced no faces.
        return null;
    }

    /**
     * 获取FaceLandmarksList中所有人脸框中心点
     * 返回List<PointF>，每个点为该人脸框的中心坐标
     */
    public static List<PointF> faceCenters(FaceLandmarksList faceList) {
        List<PointF> result = new ArrayList<>();
        // A null list or a non-positive count yields an empty, non-null list.
        if (faceList == null || faceList.count <= 0) return result;
        for (int i = 0; i < faceList.count; i++) {
            FaceLandmarks face = faceList.faces[i];
            // For a box [0.2, 0.1, 0.6, 0.5] the center is (0.4, 0.3), still in normalized image
            // coordinates.
            RectF rect = new RectF(face.bbox[0], face.bbox[1], face.bbox[2], face.bbox[3]);
            PointF center = new PointF(rect.centerX(), rect.centerY());
            result.add(center);
        }
        return result;
    }

    /**
     * 将Bitmap转换为RGBA字节数组
     */
    public static byte[] bitmapToRgba(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Needs width*height ints plus four times as many bytes, so the pixel data is briefly held
        // twice.
        int[] pixels = new int[width * height];
        byte[] rgbaData = new byte[width * height * 4];

        // A stride equal to width packs the rows with no gaps, so pixel i maps to bytes 4i to
        // 4i+3.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // The packed ARGB int is reordered to R, G, B, A; for example 0x80FF0000 becomes the bytes
        // FF, 00, 00, 80.
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            rgbaData[i * 4] = (byte) Color.red(pixel);       // R
            rgbaData[i * 4 + 1] = (byte) Color.green(pixel); // G
            rgbaData[i * 4 + 2] = (byte) Color.blue(pixel);  // B
            rgbaData[i * 4 + 3] = (byte) Color.alpha(pixel); // A
        }

        return rgbaData;
    }
}
