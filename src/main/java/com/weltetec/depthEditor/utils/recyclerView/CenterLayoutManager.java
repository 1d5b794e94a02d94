/*
 * Linear layout manager that tries to bring a requested item toward the middle of the list.
 * scrollToPosition uses the currently visible range to pick a position past the target, then
 * clamps it to the adapter and jumps there. smoothScrollToPosition reuses one lazily created inner
 * scroller, which aligns centers and shifts the result by endOffset minus startOffset. isCentered
 * tests a position against the middle of the visible range, and layout exceptions are printed and
 * swallowed.
 */
package com.weltetec.depthEditor.utils.recyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLayoutManager extends LinearLayoutManager {
    /**
     * Created on the first smooth scroll with that RecyclerView's context and reused for every
     * later call.
     */
    public RecyclerView.SmoothScroller smoothScroller;
    /**
     * When positive, calculateSpeedPerPixel returns it unchanged; zero or negative falls back to
     * 100 divided by densityDpi.
     */
    public float pixelsPerInch;
    /**
     * Subtracted from the centering distance, while endOffset below is added to it.
     */
    public int startOffset = 0;
    public int endOffset = 0;

    public CenterLayoutManager(Context context) {
        super(context);
    }

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CenterLayoutManager(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 滚动时让目标位置尽量处于中间
     * @param position adapter位置
     */
    @Override
    public void scrollToPosition(int position){
        int firstVisibleItem = findFirstVisibleItemPosition();
        int firstCompletelyVisibleItem = findFirstCompletelyVisibleItemPosition();
        int lastCompletelyVisibleItem = findLastCompletelyVisibleItemPosition();
        // Half the number of fully visible items; for example, fully visible 10..16 gives 3.
        int offset = (lastCompletelyVisibleItem-firstCompletelyVisibleItem)/2;

        int targetPosition;
        if(position>lastCompletelyVisibleItem) {
            // Aims past the target by offset, so a jump forward that shows 23 leaves 20 a few
            // items in from the end. Moving backward subtracts offset for the same reason.
            targetPosition = position+offset;
        }else if(position<firstCompletelyVisibleItem){
            targetPosition = position-offset;
        }else {
            // Case where the target is already fully visible. For firstVisible 9, firstCompletely
            // 10 and position 12, Math.round(9.5) is 10, so target is 2; that is positive, so the
            // result is 11.
            int target = position - Math.round((firstCompletelyVisibleItem + firstVisibleItem) * 0.5f);
            if(target > 0) {
                target = target + firstVisibleItem;
            }else{
                target = target + firstCompletelyVisibleItem;
            }
            targetPosition = target;
        }

        // 限制在有效范围内
        if(targetPosition<0) {
            targetPosition = 0;
        }else if(targetPosition>getItemCount()-1){
            targetPosition = getItemCount()-1;
        }
        super.scrollToPosition(targetPosition);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (smoothScroller==null){
            // Created lazily on the first call; later calls only reset the target position and
            // restart this scroller.
            smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        }
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);

    }

    /**
     * True only when position equals the integer midpoint of the visible range. For example,
     * visible 3..8 gives mid 5 because of integer division, so with an even count the lower of the
     * two middle items counts.
     */
    public boolean isCentered(int position){
        int firstVisibleItem = findFirstVisibleItemPosition();
        int lastVisibleItem = findLastVisibleItemPosition();

        int mid = (firstVisibleItem+lastVisibleItem)/2;
        return mid==position;
    }

    public class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Aligns centers, then shifts by endOffset minus startOffset: box center 500, item
            // center 200, endOffset 20 and startOffset 0 give 320.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2) + endOffset - startOffset;
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // For example, at 440 dpi the fallback is about 0.227 ms per pixel.
            return pixelsPerInch <= 0 ? 100f / displayMetrics.densityDpi : pixelsPerInch;
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An exception in the layout pass is printed and not rethrown, so layout ends without
        // updating the children instead of crashing.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
