/*
 * Loads the exceptionhandle2 library and declares two static native methods whose work happens
 * entirely in native code.
 */
package com.prilaren.jni.exceptionhandle;

public class ExceptionHelper2 {
    static {
        System.loadLibrary("exceptionhandle2");
    }

    public static native boolean l111lll1lll(byte[] buffer1, byte[] buffer2, int length);

    public static native float [] ll11l11l1l1(float[] data, byte[] transformKey, int point, int width, int height, int mode, int flags);
}
