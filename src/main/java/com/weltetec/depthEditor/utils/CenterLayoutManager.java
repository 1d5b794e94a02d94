/*
 * Linear layout manager whose smooth scrolls stop with the target item centered in the list, at a
 * speed callers can set. smoothScrollToPosition builds a new inner scroller on each call. The
 * scroller reads the outer speed field to time the motion and measures the distance from the
 * centers of the item and of the list. Plain scrollToPosition keeps the standard behavior.
 */
package com.weltetec.depthEditor.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

//控制recyclerview平滑移动的快慢，并将目标项滚动到中间
public class CenterLayoutManager extends LinearLayoutManager {
    /**
     * Milliseconds per inch of travel, divided by screen density in calculateSpeedPerPixel; larger
     * values scroll more slowly, and the default is 50.
     */
    public float speed;

    public CenterLayoutManager(Context context) {
        super(context);
        this.speed = 50;
    }

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.speed = 50;
    }

    public CenterLayoutManager(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.speed = 50;
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        // Any exception while building or starting the scroller is logged and swallowed, so the
        // call then just does not scroll.
        try {
            LinearSmoothScroller smoothScroller = new CenterSmoothScroller
                    (recyclerView.getContext()
                    );
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        } catch (Exception e) {
            Log.e("CenterLayout", "", e);
        }
    }

    /**
     * Only changes the field; scrollers read it through calculateSpeedPerPixel.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public class CenterSmoothScroller extends LinearSmoothScroller {
        /**
         * Added to the centering distance; at 0 the item's center lines up exactly with the list's
         * center.
         */
        public int extraOffset = 0;

        public CenterSmoothScroller(Context context) {
            super(context);
        }


        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd,
                                    int snapPreference) {
            // Distance from the item's center to the box's center: box 0..1000 (center 500) and
            // item 100..300 (center 200) give 300, which moves the item so its center lands on
            // 500.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2) + extraOffset;
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // For example, 50 / 480 dpi gives about 0.104 ms per pixel.
            return speed / displayMetrics.densityDpi;
        }
    }
}
