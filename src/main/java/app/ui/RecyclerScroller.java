package app.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.o_2;
import androidx.recyclerview.widget.y_2;

import app.render4.DetailedErrors;
import app.util5.ErrorReporter;

public class RecyclerScroller {
    /**
     * Sets all four animation durations to 0. Does nothing when the RecyclerView has no item
     * animator.
     */
    public static void disableItemAnimations(RecyclerView rv) {
        RecyclerView.m_2 itemAnimator = rv.getItemAnimator();
        if (itemAnimator != null) {
            // 所有动画时长设为0
            itemAnimator.x(0);
            itemAnimator.w(0);
            itemAnimator.z(0);
            itemAnimator.A(0);
            if (itemAnimator instanceof y_2) {
                ((y_2) itemAnimator).V(false);
            }
        }
    }

    /**
     * Starts a scroller that centers the item at position. Does nothing without a layout manager.
     */
    public static void smoothScrollToCenter(RecyclerView rv, int position, final boolean smooth) {
        RecyclerView.p_2 layoutManager = rv.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        Context context = rv.getContext();
        RecyclerView.a0_2 smoothScroller =
                new o_2(context) {
                    @Override
                    public int s(
                            int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                        // 使view的中心对齐box的中心
                        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
                    }

                    @Override
                    public float v(DisplayMetrics displayMetrics) {
                        // Smooth: five times the parent's value. Otherwise a tiny value, e.g.
                        // 0.001 / 480 dpi ≈ 0.0000021.
                        if (smooth) {
                            return super.v(displayMetrics) * 5;
                        } else {
                            return 0.001f / displayMetrics.densityDpi;
                        }
                    }
                };
        // Exceptions from starting the scroll are logged and swallowed, so callers never see them.
        try {
            smoothScroller.p(position);
            layoutManager.N1(smoothScroller);
        } catch (Exception e) {
            Log.e("ViewUtil", "scrollRvToItemCenter: ", e);
            ErrorReporter.doNothing();
        }
    }

    public static void scrollToPositionIfNeeded(RecyclerView rv, int position, final boolean smooth) {
        RecyclerView.p_2 layoutManager = rv.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        final Context context = rv.getContext();
        // GridLayoutManager extends LinearLayoutManager, so the cast below covers both. Any other
        // layout manager goes to DetailedErrors instead.
        if (!(layoutManager instanceof LinearLayoutManager) && !(layoutManager instanceof GridLayoutManager)) {
            DetailedErrors.throwWithDetail("???", layoutManager);
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int firstVisibleItemPosition = linearLayoutManager.d2();
        int lastVisibleItemPosition = linearLayoutManager.g2();
        // Returns early when position lies within d2()..g2(), inclusive at both ends.
        if (position >= firstVisibleItemPosition && position <= lastVisibleItemPosition) {
            return;
        }

        // Same centering scroller as smoothScrollToCenter, but exceptions from starting it are not
        // caught here.
        RecyclerView.a0_2 smoothScroller =
                new o_2(context) {
                    @Override
                    public int s(
                            int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                        // 使view的中心对齐box的中心
                        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
                    }

                    @Override
                    public float v(DisplayMetrics displayMetrics) {
                        if (smooth) {
                            return super.v(displayMetrics) * 5;
                        } else {
                            return 0.001f / displayMetrics.densityDpi;
                        }
                    }
                };

        smoothScroller.p(position);

        layoutManager.N1(smoothScroller);
    }
}
