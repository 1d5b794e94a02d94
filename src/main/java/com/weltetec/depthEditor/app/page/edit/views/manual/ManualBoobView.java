package com.weltetec.depthEditor.app.page.edit.views.manual;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Manual bust layer of the body tune gesture view.
 */
public class ManualBoobView extends View {

    public ManualBoobView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
