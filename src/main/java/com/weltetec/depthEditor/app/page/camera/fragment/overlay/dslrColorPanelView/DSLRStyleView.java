package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Style cell of the DSLR colour panel list.
 */
public class DSLRStyleView extends View {

    public DSLRStyleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
