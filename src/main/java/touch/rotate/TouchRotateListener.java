/*
 * Turns one-finger drags into an accumulated two-axis orientation. onTouch feeds events to a
 * GestureDetector, onDown records the starting point, and each onScroll scales the movement since
 * the last point, rotates it by the current angle, adds it to orientation, clamps y and hands the
 * same PointF to the callback. setAngle replaces the rotation angle, and single taps are forwarded
 * to the callback.
 */
package touch.rotate;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Listen for touch events that change the orientation of the scene.
 */
public final class TouchRotateListener extends GestureDetector.SimpleOnGestureListener
          implements View.OnTouchListener, OrientationSensor.RotationListener
{
    public interface RotationCallback
    {
        void onOrientationChanged(PointF orientation);

        default boolean onSingleTapUp(MotionEvent e)
        {
            return false;
        }
    }

    public final PointF lastTouch = new PointF();
    public final PointF orientation = new PointF();

    public final float touchSensitivity;
    public final GestureDetector detector;
    public final RotationCallback callback;

    /**
     * Volatile, so a value written by setAngle on any thread is seen by the next onScroll.
     */
    public volatile float angle;

    public TouchRotateListener(Context context, RotationCallback callback, float touchSensitivity)
    {
        this.callback = callback;
        this.touchSensitivity = touchSensitivity;

        detector = new GestureDetector(context, this);

        // Starts at PI until the first angle update arrives.
        this.angle = (float)Math.PI;
    }

    @Override
    public void setAngle(float[] matrix, float angle)
    {
        this.angle = -angle;
    }

    @Override
    public boolean onDown(MotionEvent e)
    {
        lastTouch.set(e.getX(), e.getY());
        // Returning true claims the down event, which the detector needs in order to go on
        // receiving the scroll events that follow.
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        /*
         Notify about single taps event
         */
        return callback.onSingleTapUp(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        // Movement is measured from lastTouch, not taken from distanceX or distanceY. Example:
        // sensitivity 2 and a 10 px drag right gives deltaX 5. At angle 0 that lowers
        // orientation.x by 5, and at angle PI, where cos is -1, newX is -5 and orientation.x rises
        // by 5.
        float deltaX = (e2.getX() - lastTouch.x) / touchSensitivity;
        float deltaY = (e2.getY() - lastTouch.y) / touchSensitivity;

        lastTouch.set(e2.getX(), e2.getY());

        // Rotate the touch delta by the current angle.
        double radians = angle;
        float cos = (float)Math.cos(radians);
        float sin = (float)Math.sin(radians);
        float newX = cos * deltaX - sin * deltaY;
        float newY = sin * deltaX + cos * deltaY;

        orientation.x -= newX;

        orientation.y += newY;

        // Clamp the Y rotation to +/-45
        orientation.y = Math.max(-45.0f, Math.min(45.0f, orientation.y));

        // Update the scene orientation
        callback.onOrientationChanged(orientation);
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        return detector.onTouchEvent(event);
    }
}
