package com.weltetec.depthEditor.app.page.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Colour strip of the beauty palette panel; the panel lays it out and shows or hides it.
 */
public class CameraBeautyPaletteColorSeekView extends View {

    public CameraBeautyPaletteColorSeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
