/*
 * Holds a handle to a native extractor object that is created when the instance is constructed.
 */
package com.prilaren.vavcomposition.videoextractor;

public class VideoExtractor {

    public long nativeHandle;

    public VideoExtractor() {
        nativeHandle = nativeSetup();
    }

    private void onFrameGot(byte[] yuvData) {

    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    private native long nativeSetup();
}
