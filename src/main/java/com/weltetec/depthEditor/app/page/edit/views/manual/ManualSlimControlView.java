package com.weltetec.depthEditor.app.page.edit.views.manual;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Manual slim control layer of the body tune gesture view.
 */
public class ManualSlimControlView extends View {

    public ManualSlimControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
