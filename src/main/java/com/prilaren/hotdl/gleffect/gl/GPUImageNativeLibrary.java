package com.prilaren.hotdl.gleffect.gl;

public class GPUImageNativeLibrary {
    static {
        // The native library must be loaded before any native method of this class is called.
        System.loadLibrary("yuv-decoder");
    }

    /**
     * Converts a YUV frame into RGBA pixel values.
     *
     * @param input   The YUV frame data.
     * @param width   Frame width.
     * @param height  Frame height.
     * @param output  An already allocated int array (int[width*height]) that receives the pixel values.
     */
    public static native void YUVtoRBGA(byte[] input, int width, int height, int[] output);
}
