/*
 * Java wrapper for a native pose estimator: loading the class loads the posemnn library, and model
 * setup, per-image inference returning BoxPose arrays, and release each forward to one native
 * method. Images can be passed either as a direct byte array or as a ByteBuffer, which is first
 * copied into an array.
 */
package jni;

import com.prilaren.hpe.model.BoxPose;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class HPENative {
    static {
        System.loadLibrary("posemnn");
    }

    public void initRTMPose(int model_type, byte[] rtm_model_data, byte[] rtm_config) {
        nativeInitRTMPose(model_type, rtm_model_data, rtm_config);
    }

    private native void nativeInitRTMPose(int model_type, byte[] rtm_model_data, byte[] rtm_config);

    public BoxPose[] RTMPose(ByteBuffer buffer, int width, int height, int orientation,
            int degree) {
        // Copies width*height*4 bytes, four per pixel, starting from the buffer's beginning after
        // the rewind; a buffer holding fewer bytes throws BufferUnderflowException.
        byte[] imageData = new byte[width * height * 4];
        ((Buffer) buffer).rewind();
        buffer.get(imageData);
        return nativeRTMPose(imageData, height, width, orientation, degree);
    }

    private native BoxPose[] nativeRTMPose(byte[] imageData, int width, int height,
            int orientation, int degree);

    public BoxPose[] RTMPose(byte[] imageData, int width, int height, int orientation,
            int degree) {
        return nativeRTMPose(imageData, height, width, orientation, degree);
    }

    public void release() {
        nativeReleaseAll();
    }

    private native void nativeReleaseAll();
}
