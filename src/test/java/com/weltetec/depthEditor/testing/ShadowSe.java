package com.weltetec.depthEditor.testing;

import com.s.Se;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test helper: stands in for the native side of com.s.Se (libse.so), which can't be loaded on this
 * Linux JVM. Loading the class loads no library; the request encoders hand their text on as it is,
 * which the stand-in server (stubs/standin/AiServer) takes without reading it.
 */
@Implements(Se.class)
public class ShadowSe {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static String b(String plain) {
        return plain;
    }

    @Implementation
    protected static String c(String plain) {
        return plain;
    }
}
