package com.weltetec.depthEditor.app.commonViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Mask layer over the beauty palette panel.
 */
public class MaskView extends View {

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
