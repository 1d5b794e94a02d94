/*
 * Wraps a native segmentation model. load reads the model bytes from a full path or an asset, as
 * the FileLocation source says, and stores the native handle it creates; release destroys that
 * handle. segmentBitmapScaled runs the model on a bitmap and writes the output into a new
 * ARGB_8888 bitmap. load records the calling thread as owner and must run off the main thread.
 * Until a load succeeds, segmentation returns the input bitmap unchanged. Subclasses choose the
 * model type, the location and whether a fixed input size is passed to the native create call.
 */
package app.segment;

import android.graphics.Bitmap;
import android.os.Looper;

import com.prilaren.jni.segment.PixelType;
import com.prilaren.jni.segment.SegmentHelper;
import com.prilaren.utils.EncryptShaderUtil;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import app.render4.SimpleErrors;

import logging.Logger;

import geometry.ImageSize;

import app.util3.MathUtils;

public abstract class SegmentModel {

    public final int modelType;
    public final FileLocation fileLocation;

    public final boolean useSize;
    public final int width, height;

    /**
     * Meaningful only while modelLoaded is true; release passes it to the native destroy call and
     * then clears modelLoaded.
     */
    public long nativeHandle;

    public boolean modelLoaded;
    public Thread ownerThread;

    /**
     * With useSize set, a non-positive width or height is reported and throws, so the object is
     * never built. Without useSize the sizes are stored but load ignores them.
     */
    public SegmentModel(int modelType, FileLocation fileLocation, boolean useSize, int defWidth, int defHeight) {
        this.modelType = modelType;
        this.fileLocation = fileLocation;
        this.useSize = useSize;
        this.width = defWidth;
        this.height = defHeight;
        if (useSize) {
            if (defWidth <= 0) {
                app.util.StateChecks.report("???", defWidth);
                throw null;
            }
            if (defHeight <= 0) {
                app.util.StateChecks.report("???", defHeight);
                throw null;
            }
        }
    }

    public final void checkThread() {
        Thread.currentThread().equals(ownerThread);
    }

    public final void prepare() {

    }

    public final void load() {
        // Set before the loaded check, so each call to load, including a repeated one, reassigns
        // the owner thread.
        ownerThread = Thread.currentThread();

        if (modelLoaded) {
            return;
        }

        // On the main looper the problem is reported through SimpleErrors and the method returns,
        // leaving the model unloaded.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // main thread
            SimpleErrors.throwMessage("有IO操作， 不能在主线程进行");
            return;
        }

        final byte[] bytesCache;
        final FileLocation location = this.fileLocation;
        // fileFrom 0 reads from a full file path and 1 reads from assets. Any other value is
        // reported and leaves the bytes null.
        switch (location.fileFrom) {
            case 0: {
                bytesCache = EncryptShaderUtil.instance.getBinFromFullPath(location.path);
            }
            break;
            case 1: {
                bytesCache = EncryptShaderUtil.instance.getBinFromAsset(location.path);
            }
            break;
            default: {
                bytesCache = null;
                SimpleErrors.throwMessage("should not reach here.");
            }
            break;
        }

        // Missing or empty bytes return without an error, so the model stays unloaded and later
        // segmentation passes its input through.
        if (bytesCache == null || bytesCache.length == 0) {
            return;
        }

        boolean success;
        if (useSize) {
            // 要求宽高必须是32的倍数
            int width = (this.width / 32) * 32;
            if (width < 32) {
                width = 32;
            }
            int height = (this.height / 32) * 32;
            if (height < 32) {
                height = 32;
            }
            nativeHandle = SegmentHelper.nativeCreateSegModel3(modelType, bytesCache, width, height);
        } else {
            nativeHandle = SegmentHelper.nativeCreateSegModel(modelType, bytesCache);
        }
        success = true;

        if (success) {
            modelLoaded = true;
        }
    }

    public final void release() {
        checkThread();

        // Releasing a model that is not loaded does nothing, so a second release after a
        // successful one is a no-op.
        if (!modelLoaded) {
            return;
        }

        SegmentHelper.nativeDestroySegModel(nativeHandle);
        modelLoaded = false;
    }

    public final Bitmap segmentBitmap(Bitmap bitmap, int scale) {
        return segmentBitmapScaled(bitmap, scale, false);
    }

    public final Bitmap segmentBitmapScaled(Bitmap bitmap, int scale, boolean extend75Width) {
        checkThread();
        prepare();
        // An unloaded model returns the same bitmap instance. A null or recycled bitmap, or a
        // non-positive scale, returns null instead.
        if (!modelLoaded) {
            return bitmap;
        }
        if (bitmap == null) {
            Logger.log("??? null");
            return null;
        }
        if (bitmap.isRecycled()) {
            Logger.log("??? recycled");
            return null;
        }

        if (scale <= 0) {
            app.util.StateChecks.report("???", scale);
            return null;
        }
        // The output size comes from scale and the input's width-to-height ratio. A zero or
        // negative side falls back to 1x1 so that createBitmap gets valid dimensions.
        ImageSize targetSize = MathUtils.fitSize(scale, (float) bitmap.getWidth() / bitmap.getHeight());
        if (targetSize.width <= 0 || targetSize.height <= 0) {
            targetSize = new ImageSize(1, 1);
        }
        Bitmap result = Bitmap.createBitmap(targetSize.width, targetSize.height, 
                Bitmap.Config.ARGB_8888);

        // The input is declared as RGBA pixels. The native call fills result at its own size, and
        // the returned bitmap belongs to the caller.
        SegmentHelper.nativeApplySegModel2(nativeHandle, bitmap, bitmap.getWidth(), bitmap.getHeight(),
                PixelType.PIXEL_RGBA.getId(), result, result.getWidth(), result.getHeight(), new int[0], extend75Width);
        return result;
    }
}
