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

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Taps a view as a finger does: a touch at the view's centre, sent through its window from the top,
 * so that it reaches the view only where a user's touch would. Fails when the view is not on screen,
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
        String name = name(view);
        assertTrue(name + " is on screen", view.isAttachedToWindow() && view.isShown());
        assertTrue(name + " has a size: " + view.getWidth() + "x" + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(name + " is enabled", view.isEnabled());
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        long up = SystemClock.uptimeMillis();
        MotionEvent release = MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(release);
        release.recycle();
        shadowOf(Looper.getMainLooper()).idle();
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
