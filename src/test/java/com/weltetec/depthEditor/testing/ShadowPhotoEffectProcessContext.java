package com.weltetec.depthEditor.testing;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import camera.PhotoEffectProcessContext;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test helper: the GPU step of a camera photo's effects (PhotoEffectProcessContext.drawEffects, which uploads the
 * photo and draws the filter's and the beauty LUTs, the face beauty and the flash's glow over it). GL draws nothing
 * under Robolectric (and its framebuffers never report a binding), so the photo is handed back as it is; what the
 * step was given is kept, the photo and the effects, for a test to read.
 */
@Implements(PhotoEffectProcessContext.class)
public class ShadowPhotoEffectProcessContext {
    public static final List<Bitmap> drawn = Collections.synchronizedList(new ArrayList<>());
    public static final List<PhotoEffectProcessContext.Effects> effects = Collections.synchronizedList(new ArrayList<>());

    @Implementation
    protected Bitmap drawEffects(Bitmap photo, PhotoEffectProcessContext.Effects given) {
        effects.add(given);
        drawn.add(photo.copy(photo.getConfig(), false));
        return photo;
    }
}
