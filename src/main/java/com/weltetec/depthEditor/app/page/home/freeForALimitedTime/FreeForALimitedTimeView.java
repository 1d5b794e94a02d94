package com.weltetec.depthEditor.app.page.home.freeForALimitedTime;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root layout of the free-for-a-limited-time page.
 */
public class FreeForALimitedTimeView extends RelativeLayout {

    public FreeForALimitedTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
