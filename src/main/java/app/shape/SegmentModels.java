/*
 * Holds three native models as static handles, each with its own flag and lock: an inpainting
 * model, a general segmentation model and a skin segmentation model. Each apply method takes its
 * lock, loads its model on first use, and hands pixels to SegmentHelper. A handle of -1 makes it
 * skip the native call. inpaintRegion does most of the work: it thresholds the base image at the
 * mask's size, crops around the nonzero area, runs the model at 512 square and blends the result
 * into outputBitmap. releaseSkinModel frees only the skin model, and the next segmentSkin call
 * loads it again.
 */
package app.shape;

import android.graphics.Bitmap;

import com.prilaren.jni.segment.SegmentHelper;
import com.prilaren.utils.EncryptShaderUtil;

import java.nio.ByteBuffer;

import app.shader.BitmapUtils;
import common.ErrorReporter;
import com.prilaren.jni.segment.PixelType;
import app.loader.BitmapLoader;

public class SegmentModels {

    /**
     * Despite its name, this is the skin model's flag: loadSkinModel sets it, releaseSkinModel
     * clears it, and both run under skinLock when called from this class.
     */
    public static volatile boolean inpaintModelLoaded = false;
    public static volatile long skinModelHandle = -1;
    /**
     * Flag for the inpaint model. It is set only after the model bytes were found, so a missing
     * asset leaves it false and the next inpaintRegion call tries again.
     */
    public static volatile boolean inpaintModelLoaded2 = false;
    /**
     * Each handle starts at -1, and -1 means no usable model, so the apply methods return early.
     */
    public static volatile long inpaintModelHandle = -1;
    public static volatile boolean segModelLoaded = false;
    public static volatile long segModelHandle = -1;

    /**
     * The apply and release methods hold the matching lock while they load, use or free a handle,
     * so they never change it during another thread's native call.
     */
    public static final Object inpaintLock = new Object();
    public static final Object skinLock = new Object();
    public static final Object segLock = new Object();

    /**
     * Called by inpaintRegion under inpaintLock. Null bytes return before either field changes, so
     * a later call retries the load.
     */
    public static void loadInpaintModel() {
        byte[] modelBytes = BitmapLoader.loadBytes("7500bc04409b16e4c171cd6d33321692");
        if (modelBytes == null) {
            ErrorReporter.doNothing();
            return;
        }
        inpaintModelHandle = SegmentHelper.nativeCreateInpaintModel(301, modelBytes);
        inpaintModelLoaded2 = true;
    }

    /**
     * Returns without touching outputBitmap if any bitmap is invalid, the thresholded image has no
     * nonzero pixel, or the model handle is -1.
     */
    public static void inpaintRegion(Bitmap maskBitmap, Bitmap baseBitmap, Bitmap outputBitmap) {
        if (!BitmapUtils.isValid(maskBitmap) || !BitmapUtils.isValid(baseBitmap) || !BitmapUtils.isValid(outputBitmap)) return;

        Bitmap sourceBitmap = baseBitmap;
        // Resampling the base to the mask's size lets one set of crop coordinates index both
        // bitmaps.
        if (maskBitmap.getHeight() != baseBitmap.getHeight() || maskBitmap.getWidth() != baseBitmap.getWidth()) {
            sourceBitmap = BitmapUtils.scaleToFit(baseBitmap, maskBitmap.getWidth(), maskBitmap.getHeight(), false);
        }

        org.opencv.core.Mat maskMat = new org.opencv.core.Mat();
        org.opencv.android.Utils.bitmapToMat(sourceBitmap, maskMat);
        if (maskMat.channels() > 1) {
            org.opencv.imgproc.Imgproc.cvtColor(maskMat, maskMat, org.opencv.imgproc.Imgproc.COLOR_RGBA2GRAY);
        }

        // With threshold 0, any gray value above zero becomes 255. boundingRect then returns the
        // box around every nonzero pixel.
        org.opencv.imgproc.Imgproc.threshold(maskMat, maskMat, 0.0, 255.0, org.opencv.imgproc.Imgproc.THRESH_BINARY);
        org.opencv.core.Rect boundingBox = org.opencv.imgproc.Imgproc.boundingRect(maskMat);
        // The binary image is written back into sourceBitmap, which is baseBitmap itself when no
        // resampling was needed.
        org.opencv.android.Utils.matToBitmap(maskMat, sourceBitmap);
        maskMat.release();

        // Despite the names, maskWidth and maskHeight hold the box's left and top, and maskRight
        // and maskBottom hold its width and height.
        double maskWidth = boundingBox.x;
        double maskHeight = boundingBox.y;
        double maskRight = boundingBox.width;
        double maskBottom = boundingBox.height;
        double diagonal = Math.sqrt(maskRight * maskBottom);
        if (maskRight == 0.0 || maskBottom == 0.0) return;

        // Crop region: twice the mask bounds, at least 512 px, kept inside the bitmap
        double cropWidth = (maskRight * 2.0 < 512.0) ? 512.0 : (maskRight * 2.0);
        double cropHeight = (maskBottom * 2.0 < 512.0) ? 512.0 : (maskBottom * 2.0);

        // Centres the crop on the box. Example: box x=100, width=150 gives cropWidth=512 and
        // cropLeft=100+75-256=-81, which the clamp below moves to 0.
        double cropLeft = maskWidth + (maskRight * 0.5) - cropWidth * 0.5;
        double cropTop = maskHeight + (maskBottom * 0.5) - cropHeight * 0.5;

        // First shift the crop back inside the right or bottom edge. If it still starts before
        // zero, it is wider than the bitmap: with a 400 px bitmap and a 512 px crop, left becomes
        // -112, so the width shrinks to 400 and left becomes 0.
        if (cropLeft + cropWidth > sourceBitmap.getWidth()) {
            cropLeft = sourceBitmap.getWidth() - cropWidth;
        }
        if (cropLeft < 0.0) {
            cropWidth = Math.min(cropWidth, sourceBitmap.getWidth());
            cropLeft = 0.0;
        }
        if (cropTop + cropHeight > sourceBitmap.getHeight()) {
            cropTop = sourceBitmap.getHeight() - cropHeight;
        }
        if (cropTop < 0.0) {
            cropHeight = Math.min(cropHeight, sourceBitmap.getHeight());
            cropTop = 0.0;
        }

        // The diagonal cancels, leaving 21/512. The division is reached only with a nonzero
        // diagonal, because of the empty-box return above.
        double blurScale = diagonal / 512.0 * 21.0 / diagonal;
        // The result is always odd, as GaussianBlur requires. For a 512x512 crop:
        // 21/512*512/2=10.5, which rounds to 11, giving 1+22=23.
        int blurRadius = (int) (1L + 2 * Math.round(blurScale * Math.sqrt(cropWidth * cropHeight) / 2.0));

        // destRect is in sourceBitmap's coordinates, which match the mask's size, so it places the
        // result back over the cropped area.
        android.graphics.Rect destRect = new android.graphics.Rect((int) cropLeft, (int) cropTop, (int) (cropLeft + cropWidth), (int) (cropTop + cropHeight));

        Bitmap croppedMask = Bitmap.createBitmap(maskBitmap, (int) cropLeft, (int) cropTop, (int) cropWidth, (int) cropHeight);
        Bitmap croppedBase = Bitmap.createBitmap(sourceBitmap, (int) cropLeft, (int) cropTop, (int) cropWidth, (int) cropHeight);

        // The recycle flag depends on whether createBitmap returned a new bitmap or maskBitmap
        // itself.
        Bitmap scaledMask = BitmapUtils.scaleToFit(croppedMask, 512, 512, maskBitmap != croppedMask);
        Bitmap scaledBase = BitmapUtils.scaleToFit(croppedBase, 512, 512, true);

        org.opencv.core.Mat baseMat = new org.opencv.core.Mat();
        org.opencv.android.Utils.bitmapToMat(scaledBase, baseMat);
        // Blurring the binary image turns its hard edge into soft 0–255 weights, used later to
        // blend the model output.
        org.opencv.imgproc.Imgproc.GaussianBlur(baseMat, baseMat, new org.opencv.core.Size(blurRadius, blurRadius), 0.0);
        org.opencv.android.Utils.matToBitmap(baseMat, scaledBase);

        Bitmap resultBitmap;
        synchronized (inpaintLock) {
            if (!inpaintModelLoaded2) loadInpaintModel();
            // The model could not be created, so the intermediate bitmaps are freed and nothing is
            // drawn.
            if (inpaintModelHandle == -1) {
                baseMat.release();
                if (sourceBitmap != baseBitmap) BitmapUtils.recycleSafely(sourceBitmap);
                BitmapUtils.recycleSafely(scaledBase);
                BitmapUtils.recycleSafely(scaledMask);
                return;
            }
            // The native call writes its 512x512 output into this bitmap.
            resultBitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
            SegmentHelper.nativeApplyInpaintModel(
                    inpaintModelHandle,
                    scaledMask, scaledMask.getWidth(), scaledMask.getHeight(), PixelType.PIXEL_RGBA.getId(),
                    scaledBase, scaledBase.getWidth(), scaledBase.getHeight(), PixelType.PIXEL_RGBA.getId(),
                    resultBitmap, resultBitmap.getWidth(), resultBitmap.getHeight()
            );
        }

        android.graphics.Canvas canvas = new android.graphics.Canvas(outputBitmap);
        android.graphics.Paint paint = new android.graphics.Paint(1);
        paint.setFilterBitmap(true);

        // outputBitmap starts as a copy of the mask. When it is the mask, the result is drawn onto
        // it directly.
        if (outputBitmap != maskBitmap) {
            canvas.drawBitmap(maskBitmap, 0.0f, 0.0f, paint);
        }

        org.opencv.core.Mat resultMat = new org.opencv.core.Mat();
        org.opencv.android.Utils.bitmapToMat(resultBitmap, resultMat);
        // Matches the model output to the blurred weights' size, since scaleToFit may not yield
        // exactly 512x512.
        org.opencv.imgproc.Imgproc.resize(resultMat, resultMat, new org.opencv.core.Size(baseMat.cols(), baseMat.rows()));

        // Scales 0–255 to 0–1. convertTo changes only the depth, so both mats keep four channels
        // and can be multiplied element-wise.
        resultMat.convertTo(resultMat, org.opencv.core.CvType.CV_32FC3, 0.00392156862745098);
        baseMat.convertTo(baseMat, org.opencv.core.CvType.CV_32FC3, 0.00392156862745098);

        java.util.List<org.opencv.core.Mat> channels = new java.util.ArrayList<>();
        org.opencv.core.Core.split(baseMat, channels);

        // The blurred mask's first channel also becomes the alpha channel
        java.util.List<org.opencv.core.Mat> swappedChannels = new java.util.ArrayList<>();
        swappedChannels.add(channels.get(0));
        swappedChannels.add(channels.get(1));
        swappedChannels.add(channels.get(2));
        swappedChannels.add(channels.get(0));

        org.opencv.core.Core.merge(swappedChannels, baseMat);

        // merge copies the planes into baseMat, so the split planes can be released at once.
        for (org.opencv.core.Mat ch : channels) ch.release();

        // Each output channel, alpha included, is weighted by the blurred weight, so the patch
        // fades out toward the mask edge.
        org.opencv.core.Core.multiply(baseMat, resultMat, resultMat);
        // Multiplying by 255 brings the 0–1 product back to 8-bit.
        resultMat.convertTo(resultMat, org.opencv.core.CvType.CV_8UC4, 255.0);

        Bitmap finalResult = Bitmap.createBitmap(resultMat.cols(), resultMat.rows(), Bitmap.Config.ARGB_8888);
        org.opencv.android.Utils.matToBitmap(resultMat, finalResult);
        resultMat.release();

        // Scales the blended patch from its working size back to the crop rectangle in
        // outputBitmap.
        canvas.drawBitmap(finalResult, new android.graphics.Rect(0, 0, finalResult.getWidth(), finalResult.getHeight()), destRect, paint);

        // The identity checks keep the caller's baseBitmap and maskBitmap from being recycled.
        finalResult.recycle();
        baseMat.release();
        if (sourceBitmap != baseBitmap) BitmapUtils.recycleSafely(sourceBitmap);
        BitmapUtils.recycleSafely(resultBitmap);
        if (scaledBase != baseBitmap) BitmapUtils.recycleSafely(scaledBase);
        if (scaledMask != maskBitmap) BitmapUtils.recycleSafely(scaledMask);
    }

    /**
     * segModelLoaded is set after one attempt whatever handle comes back, so a -1 handle is not
     * retried.
     */
    public static void loadSegModel() {
        segModelHandle = SegmentHelper.nativeCreateSegModel(201, BitmapLoader.loadBytes("5eff43905d4a1b02918e61d93a79f49e"));
        segModelLoaded = true;
    }

    /**
     * Always returns a new 640x640 bitmap. It stays blank when the input is invalid or the handle
     * is -1.
     */
    public static Bitmap segmentBitmap(Bitmap input) {
        Bitmap resultBitmap = Bitmap.createBitmap(640, 640, Bitmap.Config.ARGB_8888);
        if (!BitmapUtils.isValid(input)) return resultBitmap;
        synchronized (segLock) {
            if (!segModelLoaded) loadSegModel();
            if (segModelHandle == -1) return resultBitmap;
            SegmentHelper.nativeApplySegModel2(
                    segModelHandle,
                    input, input.getWidth(), input.getHeight(), PixelType.PIXEL_RGBA.getId(),
                    resultBitmap, resultBitmap.getWidth(), resultBitmap.getHeight(),
                    new int[0], false
            );
        }
        return resultBitmap;
    }

    /**
     * Frees the skin model and resets its flag and handle, so the next segmentSkin call loads it
     * again. A second call does nothing.
     */
    public static void releaseSkinModel() {
        synchronized (skinLock) {
            if (inpaintModelLoaded) {
                inpaintModelLoaded = false;
                SegmentHelper.nativeDestroySegModel(skinModelHandle);
                skinModelHandle = -1;
            }
        }
    }

    /**
     * Like loadSegModel, it sets the flag after a single attempt, so a -1 handle stays until
     * releaseSkinModel clears the flag.
     */
    public static void loadSkinModel() {
        skinModelHandle = SegmentHelper.nativeCreateSegModel2(
                202,
                EncryptShaderUtil.instance.getBinFromAsset("skin/8e24949ec68646e5.dat"),
                224
        );
        inpaintModelLoaded = true;
    }

    /**
     * Writes the skin result into outputBuffer at outWidth by outHeight, and leaves the buffer
     * untouched when the handle is -1.
     */
    public static void segmentSkin(byte[] buffer, int width, int height, ByteBuffer outputBuffer, int outWidth, int outHeight, PixelType format) {
        synchronized (skinLock) {
            if (!inpaintModelLoaded) loadSkinModel();
            if (skinModelHandle == -1) return;
            SegmentHelper.nativeApplySegModel3(
                    skinModelHandle,
                    buffer, width, height, format.getId(),
                    outputBuffer, outWidth, outHeight,
                    new int[0]
            );
        }
    }
}
