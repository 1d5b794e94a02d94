package recycler;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolls a list to an adapter position: plainly, or with the item brought to the list's centre.
 * Positions outside the adapter are ignored.
 */
public final class RecyclerViewScroller {

    private RecyclerViewScroller() {
    }

    private static boolean isValid(RecyclerView recyclerView, int position) {
        if (recyclerView == null || position < 0) {
            return false;
        }
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        return adapter != null && position < adapter.getItemCount();
    }

    public static void scrollToPosition(RecyclerView recyclerView, int position, boolean smooth) {
        if (!isValid(recyclerView, position)) {
            return;
        }
        if (smooth) {
            recyclerView.smoothScrollToPosition(position);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }

    /** Brings the item to the middle of the list. */
    public static void scrollToCenter(RecyclerView recyclerView, int position, boolean smooth) {
        if (!isValid(recyclerView, position)) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            scrollToPosition(recyclerView, position, smooth);
            return;
        }
        if (smooth) {
            LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                    return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
                }
            };
            scroller.setTargetPosition(position);
            layoutManager.startSmoothScroll(scroller);
        } else {
            LinearLayoutManager linear = (LinearLayoutManager) layoutManager;
            boolean horizontal = linear.getOrientation() == RecyclerView.HORIZONTAL;
            int size = horizontal ? recyclerView.getWidth() : recyclerView.getHeight();
            linear.scrollToPositionWithOffset(position, size / 2);
            recyclerView.post(() -> {
                View child = linear.findViewByPosition(position);
                if (child != null) {
                    int itemSize = horizontal ? child.getWidth() : child.getHeight();
                    linear.scrollToPositionWithOffset(position, size / 2 - itemSize / 2);
                }
            });
        }
    }

    /** Jumps without animation. */
    public static void jumpToPosition(RecyclerView recyclerView, int position) {
        scrollToPosition(recyclerView, position, false);
    }

    public static void moveToPosition(RecyclerView recyclerView, int position) {
        scrollToPosition(recyclerView, position, false);
    }
}
