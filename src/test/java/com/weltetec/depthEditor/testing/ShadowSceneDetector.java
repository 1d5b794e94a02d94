package com.weltetec.depthEditor.testing;

import com.weltetec.depthEditor.app.serviceManager.scenedetect.SceneDetector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test helper: the native scene classifier of SceneDetector (libscenedetect.so) and its model
 * asset are in no file, and the library can't load on this JVM. Loading the class loads no
 * library, a new detector makes no native one (its pointer stays 0, the detector's own "none"
 * value), and with no detector no scene class is found (0).
 */
@Implements(SceneDetector.class)
public class ShadowSceneDetector {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected void __constructor__() {
    }

    @Implementation
    protected void destroy(long nativeObj) {
    }

    @Implementation
    protected int detect(long nativeObj, byte[] src) {
        return 0;
    }
}
