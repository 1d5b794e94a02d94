package com.weltetec.depthEditor.app.page.firstTimeSplash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroll view that never takes touches away from its children; the page scrolls it from
 * code.
 */
public class NonInterceptingHorizontalScrollView extends HorizontalScrollView {

    public NonInterceptingHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
