package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Colour panel image of the DSLR colour panel.
 */
public class DSLRColorOPView extends AppCompatImageView {

    public DSLRColorOPView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
