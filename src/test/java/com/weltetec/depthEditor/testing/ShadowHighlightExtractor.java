package com.weltetec.depthEditor.testing;

import com.prilaren.focus.HighlightExtractor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test helper: the native highlight detector of HighlightExtractor (libhld.so) is in no file and
 * can't load on this JVM. Loading the class loads no library, and no native instance is made
 * (nativeInit gives -1), so the extractor takes its own no-detector path: no highlights.
 */
@Implements(HighlightExtractor.class)
public class ShadowHighlightExtractor {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected long nativeInit() {
        return -1;
    }

    @Implementation
    protected void nativeDestroy(long handle) {
    }
}
