package com.weltetec.depthEditor.testing;

import com.prilaren.jni.enhance.EnhanceNative;

import java.nio.ByteBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test helper: the native denoise of EnhanceNative (libenhance.so) can't load on this JVM. The
 * model bytes the app hands it are kept in {@link #model}; the denoise gives the pixels back.
 */
@Implements(EnhanceNative.class)
public class ShadowEnhanceNative {
    public static byte[] model;

    @Implementation
    protected static long init(byte[] res, int offset, int length, int modelType, boolean isEncrypt) {
        model = res;
        return 1L;
    }

    @Implementation
    protected static byte[] enhanceAsSlice(long handle, byte[] input, int width, int height, ByteBuffer depth, int m) {
        return input;
    }

    @Implementation
    protected static void dispose(long handle) {
    }
}
