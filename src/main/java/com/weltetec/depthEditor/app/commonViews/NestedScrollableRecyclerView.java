package com.weltetec.depthEditor.app.commonViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * List that sits inside another scrolling container: while it can still scroll in the direction of
 * the drag, the parents are asked not to intercept, so the inner list scrolls first.
 */
public class NestedScrollableRecyclerView extends RecyclerView {

    private float lastX;
    private float lastY;

    public NestedScrollableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - lastX;
                float dy = ev.getY() - lastY;
                boolean horizontal = Math.abs(dx) > Math.abs(dy);
                int direction = (int) -Math.signum(horizontal ? dx : dy);
                boolean canScroll = horizontal ? canScrollHorizontally(direction) : canScrollVertically(direction);
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(canScroll);
                }
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
