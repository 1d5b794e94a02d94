/*
 * A ViewPager that can step forward one page at a time on a timer and pauses that timer while the
 * user touches it. A single Runnable on a Handler drives the timer by reposting itself.
 * startAutoScroll and stopAutoScroll guard it with the autoScrolling flag. onTouchEvent sets that
 * flag before calling them, so a press cancels the pending step and a release can schedule a new
 * one. Two ViewPager fields are written by reflection: one in the constructor and one through
 * setInitView.
 */
package com.weltetec.depthEditor.app.page.purchase.loopscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import scroll.DefaultDurationScroller;

import java.lang.reflect.Field;

public class LoopViewPager extends ViewPager {
    public boolean autoScrolling = false;
    /**
     * Created on the looper of the thread that builds the view; all scheduling goes through it.
     */
    public Handler handler = new Handler();
    /**
     * Milliseconds between steps; a new value takes effect from the next repost.
     */
    public long delay = 2000;
    public boolean autoResumeEnabled = true;
    public boolean swipeDisabled = false;
    public Runnable autoScrollTask = new Runnable() {
        public void run() {
            // With one child or none, the task neither advances nor reposts.
            if (getChildCount() > 1) {
                // Reposting before the bounds check keeps the cycle going; when the step is
                // refused, stopAutoScroll removes this repost again.
                handler.postDelayed(this, delay);
                int nexIndex = getCurrentItem() + 1;
                // With a count of 5, item 2 moves to 3; at item 3 the next index 4 is not below 4,
                // so scrolling stops there.
                if (nexIndex < getAdapter().getCount() - 1) {
                    setCurrentItem(getCurrentItem() + 1);
                } else {
                    stopAutoScroll();
                }
            }
        }
    };

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setViewPagerScrollSpeed(context);
    }

    private void setViewPagerScrollSpeed(Context context) {
        try {
            // Puts a DefaultDurationScroller into ViewPager's field j; if the field is missing or
            // rejects the value, the error is ignored and the pager keeps its existing one.
            Field field = ViewPager.class.getDeclaredField("j");
            field.setAccessible(true);
            field.set(this, new DefaultDurationScroller(context));
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
    }

    public void startAutoScroll() {
        if (!autoScrolling) {
            handler.postDelayed(autoScrollTask, delay);
            autoScrolling = true;
        }
    }

    public void stopAutoScroll() {
        if (autoScrolling) {
            handler.removeCallbacks(autoScrollTask);
            autoScrolling = false;
        }
    }

    public long getDelay() {
        return delay;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Requested on every event, even when swiping is disabled; any exception, such as one
            // from a missing parent, makes this return false.
            getParent().requestDisallowInterceptTouchEvent(true);
            if (swipeDisabled) {
                return false;
            } else {
                return super.onInterceptTouchEvent(ev);
            }
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (swipeDisabled) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Forcing the flag to true on down and move lets stopAutoScroll pass its guard and
                // remove any pending step, even if auto-scroll was never started.
                autoScrolling = true;
                stopAutoScroll();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the flag first lets startAutoScroll pass its guard, so a release always
                // schedules a fresh step when resume is enabled.
                autoScrolling = false;
                if (autoResumeEnabled) {
                    startAutoScroll();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                autoScrolling = true;
                stopAutoScroll();
                break;
        }
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置显示的viewpager的下标
     */
    public void setInitView(int position) {
        try {
            Field mCurItem;
            // Only writes position into ViewPager's field g; this call itself triggers no scroll
            // or layout, and reflection errors are printed and ignored.
            mCurItem = ViewPager.class.getDeclaredField("g");
            mCurItem.setAccessible(true);
            mCurItem.set(this, position);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
