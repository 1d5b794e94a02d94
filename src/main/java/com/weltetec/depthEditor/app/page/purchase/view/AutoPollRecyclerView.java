/*
 * A RecyclerView that, once started, scrolls itself by 2 pixels on each axis every 8 ms, stops on
 * touch-down and resumes on release. The ScrollPoller runnable reposts itself through the view's
 * postDelayed for as long as both polling and scrollRequested are true. startPolling and
 * stopPolling set those flags and add or remove the pending post.
 */
package com.weltetec.depthEditor.app.page.purchase.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerView extends RecyclerView {
    public ScrollPoller pollTask = new ScrollPoller(this);
    public boolean scrollRequested;
    public boolean polling;

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class ScrollPoller implements Runnable {
        /**
         * Held weakly so that a queued poller does not keep the view reachable; run simply ends
         * once the reference is cleared.
         */
        public final WeakReference<AutoPollRecyclerView> viewRef;

        public ScrollPoller(AutoPollRecyclerView recyclerView) {
            viewRef = new WeakReference<>(recyclerView);
        }

        @Override
        public void run() {
            AutoPollRecyclerView view = viewRef.get();
            if (view == null) {
                return;
            }

            if (AutoPollRecyclerView.isPollingActive(view) && AutoPollRecyclerView.isScrollRequested(view)) {
                view.scrollBy(2, 2);

                view.postDelayed(AutoPollRecyclerView.getPollTask(view), 8);
            }
        }
    }

    public static boolean isScrollRequested(AutoPollRecyclerView view) {
        return view.scrollRequested;
    }

    public static boolean isPollingActive(AutoPollRecyclerView view) {
        return view.polling;
    }

    public static ScrollPoller getPollTask(AutoPollRecyclerView view) {
        return view.pollTask;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (polling) {
                    stopPolling();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // stopPolling leaves scrollRequested true, so only a view that was started at some
                // point resumes on release.
                if (scrollRequested) {
                    startPolling();
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    public void startPolling() {
        // Removing the pending post first keeps a second chain of pollers from running alongside
        // the first.
        if (polling) {
            stopPolling();
        }
        scrollRequested = true;
        polling = true;
        postDelayed(pollTask, 8);
    }

    public void stopPolling() {
        polling = false;
        removeCallbacks(pollTask);
    }
}
