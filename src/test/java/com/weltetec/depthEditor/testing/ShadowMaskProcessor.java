package com.weltetec.depthEditor.testing;

import app.shape.MaskProcessor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test helper: the native eye key-point model of MaskProcessor (libMNN_Express, libeyekeypoints) is
 * in no file, and the libraries can't load on this JVM. Loading the class loads no library, no
 * model is made (handle 0), and detecting finds nothing, so process() gives no key points.
 */
@Implements(MaskProcessor.class)
public class ShadowMaskProcessor {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static long nativeCreate() {
        return 0L;
    }

    @Implementation
    protected static float[] nativeDetect(long handle, byte[] rgba, int width, int height, int faceCount, float[] landmarks) {
        return null;
    }

    @Implementation
    protected static void nativeDestroy(long handle) {
    }
}
