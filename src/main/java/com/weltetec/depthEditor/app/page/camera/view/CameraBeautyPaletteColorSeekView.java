package com.weltetec.depthEditor.app.page.camera.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Colour strip of the beauty palette panel: the chosen palette's LUT intensity, 0..100 (50 the palette's mid
 * intensity), drawn in the palette's start to end colour; a drag reports each new value to the listener.
 */
public class CameraBeautyPaletteColorSeekView extends GradientSliderView {

    public CameraBeautyPaletteColorSeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
