package com.weltetec.depthEditor.testing;

import com.weltetec.depthEditor.app.serviceManager.autotone.AutoToneMNNDetector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test helper: the native auto-tone model of AutoToneMNNDetector (libailut) is in no file, and the
 * library can't load on this JVM. Loading the class loads no library, no model is made (handle 0),
 * and detecting fills in nothing: the curves come back as they were handed in.
 */
@Implements(AutoToneMNNDetector.class)
public class ShadowAutoToneMNNDetector {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected long init(byte[] data) {
        return 0L;
    }

    @Implementation
    protected void detected(long handle, byte[] data, float[] params, float[] gammas, float[] lut, boolean useGPU) {
    }

    @Implementation
    protected void destroy(long handle) {
    }
}
