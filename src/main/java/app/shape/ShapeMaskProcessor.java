/*
 * Wraps SegmentModels.segmentSkin for one caller. Each call returns a new 320x320 buffer, or null
 * after release or on any exception.
 */
package app.shape;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import com.prilaren.jni.segment.PixelType;
import landmark.ImageBuffer;

public class ShapeMaskProcessor {

    public volatile boolean released = false;

    public synchronized ImageBuffer segment(byte[] data, int width, int height) {
        if (released) return null;

        try {
            // One byte per output pixel, in a direct buffer that native code can write to.
            ByteBuffer outputBuffer = ByteBuffer.allocateDirect(320 * 320)
                    .order(ByteOrder.nativeOrder());

            SegmentModels.segmentSkin(data, width, height, outputBuffer, 320, 320, PixelType.PIXEL_RGBA);

            ImageBuffer result = new ImageBuffer();
            result.buffer = outputBuffer;
            result.width = 320;
            result.height = 320;

            return result;
        } catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    /** segment under the name the beauty nodes call. */
    public ImageBuffer process(byte[] data, int width, int height) {
        return segment(data, width, height);
    }

    /**
     * Releases the shared static skin model, so any other user's next segmentSkin call has to
     * reload it.
     */
    public synchronized void release() {
        if (released) return;
        released = true;

        SegmentModels.releaseSkinModel();
    }
}
