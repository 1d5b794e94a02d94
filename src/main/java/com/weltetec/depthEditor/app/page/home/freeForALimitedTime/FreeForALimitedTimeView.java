package com.weltetec.depthEditor.app.page.home.freeForALimitedTime;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Root of the free-for-a-limited-time screen's layout.
 */
public class FreeForALimitedTimeView extends FrameLayout {

    public FreeForALimitedTimeView(Context context) {
        super(context);
    }

    public FreeForALimitedTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FreeForALimitedTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
