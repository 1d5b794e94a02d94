package com.weltetec.depthEditor.testing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Taps a view as a finger does: a touch at the view's centre, sent through its window from the top,
 * so that it reaches the view only where a user's touch would; a view in a list or scroll view is first
 * swiped onto the screen as a finger does. Fails when the view is not on screen,
 * has no size, lies outside its window, is disabled, or is under another view that takes the touch.
 */
public final class Finger {
    private Finger() {
    }

    /** Taps the view with this id on the activity's screen. */
    public static View tap(Activity activity, String id) {
        View view = activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
        assertNotNull(id + " on " + activity.getClass().getSimpleName(), view);
        tap(view);
        return view;
    }

    public static void tap(View view) {
        press(view, 50);
    }

    /** Presses the view as tap does and holds it past the long-press time before lifting. */
    public static void longPress(View view) {
        press(view, ViewConfiguration.getLongPressTimeout() + 100);
    }

    private static void press(View view, long holdMillis) {
        String name = name(view);
        assertTrue(name + " is on screen", view.isAttachedToWindow() && view.isShown());
        assertTrue(name + " has a size: " + view.getWidth() + "x" + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(name + " is enabled", view.isEnabled());
        swipeTo(view);
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        assertTrue(name + " is inside its window at (" + x + ", " + y + ")",
                x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight());
        View.OnTouchListener own = touchListener(view);
        boolean[] reached = new boolean[1];
        view.setOnTouchListener((v, event) -> {
            reached[0] = true;
            return own != null && own.onTouch(v, event);
        });
        long down = SystemClock.uptimeMillis();
        MotionEvent press = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
        root.dispatchTouchEvent(press);
        press.recycle();
        view.setOnTouchListener(own);
        if (!reached[0]) {
            MotionEvent cancel = MotionEvent.obtain(down, down, MotionEvent.ACTION_CANCEL, x, y, 0);
            root.dispatchTouchEvent(cancel);
            cancel.recycle();
            fail(name + " is under another view that takes the touch");
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        long up = SystemClock.uptimeMillis();
        MotionEvent release = MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(release);
        release.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Swipes the list or scroll view that holds this view, as a finger drags it, until the view's centre
     * shows inside the list's part of the window; fails when the list can't bring it there.
     */
    public static void swipeTo(View view) {
        View list = (View) view.getParent();
        while (list != null && !(list.canScrollVertically(1) || list.canScrollVertically(-1)
                || list.canScrollHorizontally(1) || list.canScrollHorizontally(-1))) {
            list = list.getParent() instanceof View ? (View) list.getParent() : null;
        }
        if (list == null) {
            return;
        }
        boolean vertical = list.canScrollVertically(1) || list.canScrollVertically(-1);
        View root = view.getRootView();
        for (int step = 0; step < 40; step++) {
            int[] at = new int[2];
            int[] frame = new int[2];
            view.getLocationInWindow(at);
            list.getLocationInWindow(frame);
            float centre = vertical ? at[1] + view.getHeight() / 2f : at[0] + view.getWidth() / 2f;
            float start = vertical ? frame[1] : frame[0];
            float length = vertical ? list.getHeight() : list.getWidth();
            float end = Math.min(start + length, vertical ? root.getHeight() : root.getWidth());
            if (centre >= start && centre < end) {
                return;
            }
            float x = frame[0] + list.getWidth() / 2f;
            float y = frame[1] + list.getHeight() / 2f;
            float by = Math.max(-length / 3f, Math.min(length / 3f, (start + end) / 2f - centre));
            drag(root, x, y, vertical ? 0 : by, vertical ? by : 0);
        }
        fail(name(view) + " can't be swiped onto the screen");
    }

    /** A slow drag by (dx, dy) from (x, y) that rests before it lifts, so that it does not fling. */
    private static void drag(View root, float x, float y, float dx, float dy) {
        long down = SystemClock.uptimeMillis();
        long time = down;
        root.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_DOWN, x, y, 0));
        int moves = 10;
        for (int i = 1; i <= moves; i++) {
            time += 16;
            root.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_MOVE, x + dx * i / moves, y + dy * i / moves, 0));
        }
        time += 300;
        root.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static String name(View view) {
        try {
            return view.getId() == View.NO_ID ? view.getClass().getSimpleName()
                    : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return view.getClass().getSimpleName();
        }
    }

    private static View.OnTouchListener touchListener(View view) {
        try {
            Field info = View.class.getDeclaredField("mListenerInfo");
            info.setAccessible(true);
            Object listeners = info.get(view);
            if (listeners == null) {
                return null;
            }
            Field touch = listeners.getClass().getDeclaredField("mOnTouchListener");
            touch.setAccessible(true);
            return (View.OnTouchListener) touch.get(listeners);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
