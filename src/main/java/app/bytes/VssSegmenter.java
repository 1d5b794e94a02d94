/*
 * Runs a native segmentation model on face regions of an RGBA image. segmentFaces loads the model
 * on first use and expands each face's bounding box with expandRect. It passes a 224x224 byte
 * buffer per face to the native inference call and collects the results into a SnapshotHolder.
 * vssNative is the shared state, and null means not loaded. ensureLoaded, segmentFaces and release
 * synchronize on the instance. loadNative, releaseNative and the processPixels methods are not
 * synchronized themselves.
 */
package app.bytes;

import android.graphics.RectF;

import landmark.FaceLandmarks;
import landmark.FaceLandmarksList;
import landmark.ModelAsset;
import app.shape.SnapshotHolder;
import com.prilaren.jni.segment.PixelType;
import com.prilaren.jni.vss.VSSNative;
import com.prilaren.utils.EncryptShaderUtil;

public class VssSegmenter {
    public long lastRunTime = -10 * (long) 1e6;

    /**
     * Set on the first release and never reset in this class; release returns early only when it
     * is set and no model is loaded.
     */
    public boolean released;

    public static RectF expandRect(RectF rect) {
        RectF target = new RectF();
        // Grows the box by 40% of the width on each side, 70% of the height above and 30% below,
        // then clamps to [0,1]. For example, (0.4,0.4,0.6,0.6) becomes (0.32,0.26,0.68,0.66).
        float l = clamp(rect.left - rect.width() * 0.4f, 0, 1);
        float t = clamp(rect.top - rect.height() * 0.7f, 0, 1);
        float r = clamp(rect.right + rect.width() * 0.4f, 0, 1);
        float b = clamp(rect.bottom + rect.height() * 0.3f, 0, 1);
        target.set(l, t, r, b);
        return target;
    }

    public static float clamp(float value, float min, float max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    public synchronized SnapshotHolder segmentFaces(byte[] rgbaData, int bytesWidth, int bytesHeight, FaceLandmarksList ptFaceArr) {
        ensureLoaded();
        if (!isLoaded()) {
            // Null means the model asset could not be read; the next call tries to load it again.
            return null;
        }
        assertInitialized();
        if (ptFaceArr == null) {
            Check.logMessage("ptFaceArr is null");
            // A missing face list gives a holder from SnapshotHolder.create() rather than null,
            // unlike the unloaded case.
            return SnapshotHolder.create();
        }
        ModelAsset[] ptArrFaces = new ModelAsset[ptFaceArr.count];
        for (int i = 0; i < ptArrFaces.length; ++i) {
            // faces must have at least count entries, and orientation -1 is passed for every face.
            ptArrFaces[i] = processPixels(rgbaData, bytesWidth, bytesHeight, ptFaceArr.faces[i], -1);
        }
        SnapshotHolder holder = new SnapshotHolder();
        holder.update(ptFaceArr.count, ptArrFaces);
        return holder;
    }

    public final ModelAsset processPixels(byte[] data, int bytesWidth, int bytesHeight, FaceLandmarks faceInfo, int orientation) {
        return processPixelsWithType(data, PixelType.PIXEL_RGBA, bytesWidth, bytesHeight, faceInfo, orientation);
    }

    /**
     * Only calls made through segmentFaces run under the instance lock.
     */
    public final ModelAsset processPixelsWithType(byte[] data, PixelType pixelType, int width, int height, FaceLandmarks faceInfo, int orientation) {
        assertInitialized();
        RectF rect = expandRect(new RectF(faceInfo.bbox[0], faceInfo.bbox[1],
                faceInfo.bbox[2], faceInfo.bbox[3]));
        // One byte per cell, 224*224 = 50176 bytes, matching the 224x224 dimensions passed to
        // inference.
        byte[] dstBytes = new byte[224 * 224];
        vssNative.inference(data, width, height, rect, pixelType, dstBytes, 224, 224, orientation);
        ModelAsset modelAsset = new ModelAsset();
        modelAsset.width = 224;
        modelAsset.height = 224;
        // Stores the expanded rect as left, top, width and height in the [0,1] range produced by
        // expandRect.
        modelAsset.values = new float[]{
                rect.left,
                rect.top,
                rect.width(),
                rect.height(),
        };
        modelAsset.data = dstBytes;
        return modelAsset;
    }


    public synchronized void ensureLoaded() {
        if (isLoaded()) {
            return;
        }
        loadNative();
    }

    public final void loadNative() {
        if (vssNative != null) {
            Check.logMessage("vssNative 已经初始化");
            return;
        }
        byte[] bodyBytes = EncryptShaderUtil.instance.getBinFromAsset("vss/5db50e6695623f72.dat");
        // An unreadable asset leaves vssNative null, so isLoaded stays false.
        if (bodyBytes == null) {
            return;
        }
        // vssNative is assigned before initModel runs, so isLoaded reports true from this point
        // on.
        vssNative = new VSSNative();
        vssNative.initModel(bodyBytes, bodyBytes.length);
    }

    public final boolean isLoaded() {
        return vssNative != null;
    }


    public final void assertInitialized() {
        Check.checkCondition(vssNative != null);
    }

    public synchronized void release() {
        // Releases once per load; a later segmentFaces call would load the model again because
        // ensureLoaded checks vssNative, and that model is freed by the next release.
        if (released && vssNative == null) {
            return;
        }
        released = true;
        releaseNative();
    }

    public final void releaseNative() {
        if (vssNative == null) {
            return;
        }
        vssNative.release();
        // Clearing the reference makes isLoaded false, so assertInitialized's condition fails
        // until the model is loaded again.
        vssNative = null;
    }

    public VSSNative vssNative;
}
