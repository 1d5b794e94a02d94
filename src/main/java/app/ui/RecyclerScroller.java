/*
 * Static helpers for moving a RecyclerView by code. Both scroll paths build a LinearSmoothScroller
 * that centers the target item instead of aligning it to an edge, and that picks its speed from
 * the smooth flag. scrollToPositionIfNeeded first skips targets already on screen and needs a
 * LinearLayoutManager. attach, scrollToPosition and scrollTo only forward to the methods above.
 */
package app.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.render4.DetailedErrors;
import common.ErrorReporter;

public class RecyclerScroller {
    public static void disableItemAnimations(RecyclerView rv) {
        RecyclerView.ItemAnimator itemAnimator = rv.getItemAnimator();
        // Without an animator there is nothing to switch off.
        if (itemAnimator != null) {
            // 所有动画时长设为0
            itemAnimator.setAddDuration(0);
            itemAnimator.setChangeDuration(0);
            itemAnimator.setMoveDuration(0);
            itemAnimator.setRemoveDuration(0);
            // Turning off change animations makes changed items rebind in place instead of
            // cross-fading.
            if (itemAnimator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }
        }
    }

    public static void smoothScrollToCenter(RecyclerView rv, int position, final boolean smooth) {
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        Context context = rv.getContext();
        RecyclerView.SmoothScroller smoothScroller =
                new LinearSmoothScroller(context) {
                    // Example: with box 0..1000 and the view at 1200..1400, this gives 500 - 1300
                    // = -800, moving the view so its center lands at 500.
                    @Override
                    public int calculateDtToFit(
                            int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                        // 使view的中心对齐box的中心
                        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
                    }

                    @Override
                    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // The value is milliseconds per pixel, so times 5 makes a smooth scroll
                        // five times slower than the default. The other branch is tiny: 0.001 /
                        // 480 dpi is about 0.000002 ms per pixel, so the scroll ends almost at
                        // once.
                        if (smooth) {
                            return super.calculateSpeedPerPixel(displayMetrics) * 5;
                        } else {
                            return 0.001f / displayMetrics.densityDpi;
                        }
                    }
                };
        // Failures starting the scroll are logged and not rethrown.
        try {
            smoothScroller.setTargetPosition(position);
            layoutManager.startSmoothScroll(smoothScroller);
        } catch (Exception e) {
            Log.e("ViewUtil", "scrollRvToItemCenter: ", e);
            ErrorReporter.doNothing();
        }
    }

    public static void scrollToPositionIfNeeded(RecyclerView rv, int position, final boolean smooth) {
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        final Context context = rv.getContext();
        // Any other layout manager is reported through DetailedErrors.throwWithDetail; the return
        // covers the case where that call comes back.
        if (!(layoutManager instanceof LinearLayoutManager) && !(layoutManager instanceof GridLayoutManager)) {
            DetailedErrors.throwWithDetail("???", layoutManager);
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        // Both lookups give -1 when nothing is visible, so the range check below then matches only
        // position -1.
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        // Returns early when position lies within the first..last visible positions, inclusive at both ends.
        if (position >= firstVisibleItemPosition && position <= lastVisibleItemPosition) {
            return;
        }

        RecyclerView.SmoothScroller smoothScroller =
                new LinearSmoothScroller(context) {
                    @Override
                    public int calculateDtToFit(
                            int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                        // 使view的中心对齐box的中心
                        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
                    }

                    @Override
                    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        if (smooth) {
                            return super.calculateSpeedPerPixel(displayMetrics) * 5;
                        } else {
                            return 0.001f / displayMetrics.densityDpi;
                        }
                    }
                };

        // Unlike smoothScrollToCenter, exceptions from starting the scroll reach the caller here.
        smoothScroller.setTargetPosition(position);

        layoutManager.startSmoothScroll(smoothScroller);
    }

    /** Readies a list that is scrolled by code: its item animations are switched off. */
    public static void attach(RecyclerView rv) {
        disableItemAnimations(rv);
    }

    public static void scrollToPosition(RecyclerView rv, int position, boolean smooth) {
        scrollToPositionIfNeeded(rv, position, smooth);
    }

    public static void scrollTo(RecyclerView rv, int position, boolean smooth) {
        scrollToPositionIfNeeded(rv, position, smooth);
    }
}
