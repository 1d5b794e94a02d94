package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * LUT strength strip of the DSLR colour panel.
 */
public class DSLRLutSlider extends View {

    public DSLRLutSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
