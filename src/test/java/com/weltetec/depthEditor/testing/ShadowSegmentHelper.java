package com.weltetec.depthEditor.testing;

import android.graphics.Bitmap;

import com.prilaren.jni.segment.SegmentHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test helper: the native segmentation of SegmentHelper (libgzysegment.so) and its model asset are
 * in no file, and the library can't load on this JVM. Loading the class loads no library, no
 * model is made (handle 0), and applying it finds nothing: the mask is left as the caller made it.
 */
@Implements(SegmentHelper.class)
public class ShadowSegmentHelper {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static long nativeCreateSegModel(int modelArch, byte[] oldModelBytes) {
        return 0L;
    }

    @Implementation
    protected static void nativeApplySegModel2(long modelHandle, Bitmap bitmap, int bitmapWidth, int bitmapHeight,
                                               int bitmapDepth, Object mLock, int type, int segmentPersonType,
                                               int[] pixels, boolean upSide) {
    }

    @Implementation
    protected static void nativeDestroySegModel(long modelHandle) {
    }
}
