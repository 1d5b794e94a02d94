package gesture;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touch listener that turns a view's raw touches into gestures: press, one-finger move, two-finger pan,
 * pinch and rotate, tap, double tap, long press, fling, release and cancel. Subclasses override the hooks
 * they need; every hook does nothing by default. Callers name the same moment under several spellings, so
 * each moment calls all of its spellings in turn. Coordinates are in the touched view (MotionEvent.getX/Y);
 * move deltas, scale and rotation (degrees) are the change since the previous event.
 */
public abstract class TouchGestureListener implements View.OnTouchListener {

    private float downX, downY, lastX, lastY;
    private float lastCenterX, lastCenterY, lastSpan, lastAngle;
    private boolean tracking, moved, multi, longPressed;
    private long lastTapTime;
    private float lastTapX, lastTapY;
    private VelocityTracker velocityTracker;
    private View pressedView;
    private MotionEvent pressEvent;
    private final Runnable longPressTask = this::fireLongPress;

    public boolean handleTouch(View v, MotionEvent event) {
        return onTouch(v, event);
    }

    public boolean handleTouchEvent(View v, MotionEvent event) {
        return onTouch(v, event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!canStart()) {
                    tracking = false;
                    return false;
                }
                start(v, event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (!tracking) break;
                if (event.getPointerCount() == 2) {
                    multi = true;
                    cancelLongPress(v);
                    readTwoFingers(event);
                    pointerDown(v, event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!tracking) break;
                if (velocityTracker != null) velocityTracker.addMovement(event);
                if (multi && event.getPointerCount() >= 2) twoFingerMove(v, event);
                else if (!multi || event.getPointerCount() == 1) oneFingerMove(v, event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (!tracking) break;
                if (event.getPointerCount() == 2) pointerUp(v, event);
                else if (multi && event.getActionIndex() < 2) readTwoFingers(event, event.getActionIndex() == 0 ? 1 : 0, 2);
                break;
            case MotionEvent.ACTION_UP:
                if (!tracking) break;
                if (velocityTracker != null) velocityTracker.addMovement(event);
                up(v, event);
                finish(v);
                break;
            case MotionEvent.ACTION_CANCEL:
                if (!tracking) break;
                cancel(v, event);
                finish(v);
                break;
            default:
                break;
        }
        return shouldConsumeTouch();
    }

    private void start(View v, MotionEvent event) {
        tracking = true;
        moved = false;
        multi = false;
        longPressed = false;
        downX = lastX = event.getX();
        downY = lastY = event.getY();
        if (velocityTracker != null) velocityTracker.recycle();
        velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        pressedView = v;
        if (pressEvent != null) pressEvent.recycle();
        pressEvent = MotionEvent.obtain(event);
        v.postDelayed(longPressTask, ViewConfiguration.getLongPressTimeout());
        onDown(v, event, downX, downY);
        onTouchDown(v, event, downX, downY);
        onPress(v, event, downX, downY);
        onPress(v, event);
        onTouchPress(v, event, downX, downY);
        onSingleFingerDown(v, event, downX, downY);
        onOnePointerStart(v, event, downX, downY);
        onTouchStart(v, event, downX, downY, downX, downY);
    }

    private void oneFingerMove(View v, MotionEvent event) {
        float x = event.getX(), y = event.getY();
        if (!moved) {
            int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
            if (Math.hypot(x - downX, y - downY) < slop) return;
            moved = true;
            cancelLongPress(v);
        }
        float dx = x - lastX, dy = y - lastY;
        lastX = x;
        lastY = y;
        if (!isSwipeEnabled()) return;
        onMove(v, event, downX, downY, dx, dy);
        onTouchMove(v, event, downX, downY, dx, dy);
        onDrag(v, event, downX, downY, dx, dy);
        onScroll(v, event, downX, downY, dx, dy);
        onSingleFingerMove(v, event, downX, downY, dx, dy);
        onOnePointer(v, event, x, y, dx, dy);
        onSingleMove(v, event, x - downX, y - downY, dx, dy);
        onOnePointerMove(v, event, downX, downY, x, y);
        onOnePointerMoved(v, event, downX, downY, x, y);
        onSwipe(v, event, downX, downY, x, y);
    }

    private void readTwoFingers(MotionEvent event) {
        readTwoFingers(event, 0, 1);
    }

    private void readTwoFingers(MotionEvent event, int a, int b) {
        float x0 = event.getX(a), y0 = event.getY(a), x1 = event.getX(b), y1 = event.getY(b);
        lastCenterX = (x0 + x1) / 2f;
        lastCenterY = (y0 + y1) / 2f;
        lastSpan = (float) Math.hypot(x1 - x0, y1 - y0);
        lastAngle = (float) Math.toDegrees(Math.atan2(y1 - y0, x1 - x0));
    }

    private void pointerDown(View v, MotionEvent event) {
        float x = event.getX(event.getActionIndex()), y = event.getY(event.getActionIndex());
        onPointerDown(v, event);
        onPointerDown(v, event, x, y);
        onTwoPointersDown(v, event);
        onSecondFingerDown(v, event);
        onMultiTouchStart(v, event);
        onScaleBegin(v, event);
        onScaleStart(v, event, 1f, lastCenterX, lastCenterY, 1f);
    }

    private void twoFingerMove(View v, MotionEvent event) {
        float span0 = lastSpan, angle0 = lastAngle, cx0 = lastCenterX, cy0 = lastCenterY;
        readTwoFingers(event);
        float scale = span0 > 0f ? lastSpan / span0 : 1f;
        float rotation = lastAngle - angle0;
        if (rotation > 180f) rotation -= 360f;
        if (rotation < -180f) rotation += 360f;
        float dx = lastCenterX - cx0, dy = lastCenterY - cy0;
        moved = true;
        onScale(v, event, dx, dy, scale, rotation);
        onTransform(v, event, dx, dy, scale, rotation);
        onMultiTouchMove(v, event, dx, dy, scale, rotation);
        onPinch(v, event, dx, dy, scale, rotation);
        onDoubleMove(v, event, dx, dy, scale, rotation);
        onTwoPointer(v, event, lastCenterX, lastCenterY, scale, rotation);
        onTwoPointerMove(v, event, lastCenterX, lastCenterY, scale, rotation);
    }

    private void pointerUp(View v, MotionEvent event) {
        int up = event.getActionIndex();
        float x = event.getX(up), y = event.getY(up);
        onScaleEnd(v, event, 1f, lastCenterX, lastCenterY, 1f);
        onTwoPointerEnd(v, event, x, y);
        onSecondFingerUp(v, event, downX, downY, x, y);
        // the finger that stays goes on from where it is, without a jump
        int keep = up == 0 ? 1 : 0;
        lastX = event.getX(keep);
        lastY = event.getY(keep);
    }

    private void up(View v, MotionEvent event) {
        cancelLongPress(v);
        float x = event.getX(), y = event.getY();
        boolean click = !moved && !multi && !longPressed;
        onUp(v, event, x, y, click);
        onUp(v, event, x, y);
        onTouchUp(v, event, x, y, click);
        onTouchUp(v, event, x, y);
        onRelease(v, event, x, y, false);
        onSingleFingerUp(v, event, x, y, click);
        onOnePointerEnd(v, event, x, y, click);
        onTouchEnded(v, event, x, y);
        onTouchRelease(v, event, x, y);
        onTouchConfirm(v, event, x, y, click);
        onTouchClickUp(v, event, x, y, click);
        onTouchFinished(v, event, x - downX, y - downY);
        onTouchFinish(v, event, downX, downY, x, y);
        if (moved) onMoveEnd(v, event, downX, downY, x, y);
        onGestureEnd(v, event, x, y, false);
        if (!moved && !multi) {
            onTouchClick(v, event, x, y, longPressed);
        }
        if (click) {
            onClick(v, event, x, y);
            onClick(v, event, downX, downY, x, y);
            onSingleTap(v, event, x, y, true);
            onTap(v, event, x, y);
            long now = event.getEventTime();
            int slop = ViewConfiguration.get(v.getContext()).getScaledDoubleTapSlop();
            if (now - lastTapTime <= ViewConfiguration.getDoubleTapTimeout()
                    && Math.hypot(x - lastTapX, y - lastTapY) < slop) {
                lastTapTime = 0;
                onDoubleClick(v, event, x, y, false);
            } else {
                lastTapTime = now;
                lastTapX = x;
                lastTapY = y;
            }
        }
        if (moved && !multi && velocityTracker != null) {
            ViewConfiguration conf = ViewConfiguration.get(v.getContext());
            velocityTracker.computeCurrentVelocity(1000, conf.getScaledMaximumFlingVelocity());
            float vx = velocityTracker.getXVelocity(), vy = velocityTracker.getYVelocity();
            if (Math.hypot(vx, vy) >= conf.getScaledMinimumFlingVelocity()) {
                onFling(v, event, downX, downY, x, y);
                onFling(v, event, vx, vy);
            }
        }
        onTouchReset(v, event);
    }

    private void cancel(View v, MotionEvent event) {
        cancelLongPress(v);
        float x = event.getX(), y = event.getY();
        onTouchCancel(v, event, x, y);
        onTouchCancel(v, event);
        onCancel(v, event, x, y);
        onPressCanceled(v, event, x, y);
        onTouchInterrupted(v, event, x, y);
        onRelease(v, event, x, y, true);
        onGestureEnd(v, event, x, y, true);
        onTouchReset(v, event);
    }

    private void finish(View v) {
        tracking = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        if (pressEvent != null) {
            pressEvent.recycle();
            pressEvent = null;
        }
        pressedView = null;
    }

    private void cancelLongPress(View v) {
        v.removeCallbacks(longPressTask);
    }

    private void fireLongPress() {
        View v = pressedView;
        MotionEvent e = pressEvent;
        if (!tracking || moved || multi || v == null || e == null) return;
        longPressed = true;
        onLongClick(v, e, downX, downY);
        onLongPress(v, e);
        onLongPress(v, e, downX, downY);
        onTimeOut(v, e);
    }

    /** False keeps a gesture from starting at this press. */
    public boolean canStart() {
        return true;
    }

    /** False keeps one-finger moves from being reported. */
    public boolean isSwipeEnabled() {
        return true;
    }

    /** What onTouch answers: whether the view consumes the touch. */
    public boolean shouldConsumeTouch() {
        return true;
    }

    // press
    public void onDown(View view, MotionEvent event, float x, float y) {}
    public void onTouchDown(View view, MotionEvent event, float x, float y) {}
    public void onPress(View view, MotionEvent event, float x, float y) {}
    public void onPress(View view, MotionEvent event) {}
    public void onTouchPress(View view, MotionEvent event, float x, float y) {}
    public void onSingleFingerDown(View view, MotionEvent event, float x, float y) {}
    public void onOnePointerStart(View view, MotionEvent event, float x, float y) {}
    public void onTouchStart(View view, MotionEvent event, float downX, float downY, float x, float y) {}

    // one finger moves: (press point, change since last event) unless named otherwise
    public void onMove(View view, MotionEvent event, float downX, float downY, float dx, float dy) {}
    public void onTouchMove(View view, MotionEvent event, float downX, float downY, float dx, float dy) {}
    public void onDrag(View view, MotionEvent event, float downX, float downY, float dx, float dy) {}
    public void onScroll(View view, MotionEvent event, float downX, float downY, float dx, float dy) {}
    public void onSingleFingerMove(View view, MotionEvent event, float downX, float downY, float dx, float dy) {}
    public void onOnePointer(View view, MotionEvent event, float x, float y, float dx, float dy) {}
    public void onSingleMove(View view, MotionEvent event, float totalDx, float totalDy, float dx, float dy) {}
    public void onOnePointerMove(View view, MotionEvent event, float downX, float downY, float x, float y) {}
    public void onOnePointerMoved(View view, MotionEvent event, float downX, float downY, float x, float y) {}
    public void onSwipe(View view, MotionEvent event, float downX, float downY, float x, float y) {}

    // a second finger comes down
    public void onPointerDown(View view, MotionEvent event) {}
    public void onPointerDown(View view, MotionEvent event, float x, float y) {}
    public void onTwoPointersDown(View view, MotionEvent event) {}
    public void onSecondFingerDown(View view, MotionEvent event) {}
    public void onMultiTouchStart(View view, MotionEvent event) {}
    public void onScaleBegin(View view, MotionEvent event) {}
    public void onScaleStart(View view, MotionEvent event, float scale, float centerX, float centerY, float lastScale) {}

    // two fingers move: (centre moved by, scale factor, rotation in degrees) unless named otherwise
    public void onScale(View view, MotionEvent event, float dx, float dy, float scale, float rotation) {}
    public void onTransform(View view, MotionEvent event, float dx, float dy, float scale, float rotation) {}
    public void onMultiTouchMove(View view, MotionEvent event, float dx, float dy, float scale, float rotation) {}
    public void onPinch(View view, MotionEvent event, float dx, float dy, float scale, float rotation) {}
    public void onDoubleMove(View view, MotionEvent event, float dx, float dy, float scale, float rotation) {}
    public void onTwoPointer(View view, MotionEvent event, float centerX, float centerY, float scale, float rotation) {}
    public void onTwoPointerMove(View view, MotionEvent event, float centerX, float centerY, float scale, float rotation) {}

    // one of two fingers lifts
    public void onScaleEnd(View view, MotionEvent event, float scale, float centerX, float centerY, float lastScale) {}
    public void onTwoPointerEnd(View view, MotionEvent event, float x, float y) {}
    public void onSecondFingerUp(View view, MotionEvent event, float downX, float downY, float x, float y) {}

    // the last finger lifts; isClick: no move, no second finger, no long press
    public void onUp(View view, MotionEvent event, float x, float y, boolean isClick) {}
    public void onUp(View view, MotionEvent event, float x, float y) {}
    public void onTouchUp(View view, MotionEvent event, float x, float y, boolean isClick) {}
    public void onTouchUp(View view, MotionEvent event, float x, float y) {}
    public void onRelease(View view, MotionEvent event, float x, float y, boolean isCancel) {}
    public void onSingleFingerUp(View view, MotionEvent event, float x, float y, boolean isClick) {}
    public void onOnePointerEnd(View view, MotionEvent event, float x, float y, boolean singleTap) {}
    public void onTouchEnded(View view, MotionEvent event, float x, float y) {}
    public void onTouchRelease(View view, MotionEvent event, float x, float y) {}
    public void onTouchConfirm(View view, MotionEvent event, float x, float y, boolean isClick) {}
    public void onTouchClickUp(View view, MotionEvent event, float x, float y, boolean isClick) {}
    public void onTouchFinished(View view, MotionEvent event, float totalDx, float totalDy) {}
    public void onTouchFinish(View view, MotionEvent event, float downX, float downY, float x, float y) {}
    public void onMoveEnd(View view, MotionEvent event, float downX, float downY, float x, float y) {}
    public void onGestureEnd(View view, MotionEvent event, float x, float y, boolean canceled) {}
    public void onTouchReset(View view, MotionEvent event) {}

    // taps
    public void onClick(View view, MotionEvent event, float x, float y) {}
    public void onClick(View view, MotionEvent event, float downX, float downY, float x, float y) {}
    public void onSingleTap(View view, MotionEvent event, float x, float y, boolean shouldPerformClick) {}
    public void onTap(View view, MotionEvent event, float x, float y) {}
    public void onTouchClick(View view, MotionEvent event, float x, float y, boolean longPress) {}
    public void onDoubleClick(View view, MotionEvent event, float x, float y, boolean fromPerformClick) {}

    // long press (the press event, at the press point)
    public void onLongClick(View view, MotionEvent event, float x, float y) {}
    public void onLongPress(View view, MotionEvent event) {}
    public void onLongPress(View view, MotionEvent event, float x, float y) {}
    public void onTimeOut(View view, MotionEvent event) {}

    // fling at release
    public void onFling(View view, MotionEvent event, float downX, float downY, float x, float y) {}
    public void onFling(View view, MotionEvent event, float velocityX, float velocityY) {}

    // cancel
    public void onTouchCancel(View view, MotionEvent event, float x, float y) {}
    public void onTouchCancel(View view, MotionEvent event) {}
    public void onCancel(View view, MotionEvent event, float x, float y) {}
    public void onPressCanceled(View view, MotionEvent event, float x, float y) {}
    public void onTouchInterrupted(View view, MotionEvent event, float x, float y) {}
}
