package util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Small view animations of the pages: fade in, fade out, and a pulse that draws the eye to an
 * icon.
 */
public class AnimationUtils2 {

    private static final long SLIDE_DURATION = 300;

    public static void playEnter(View view, long duration, Animation.AnimationListener listener) {
        view.setVisibility(View.VISIBLE);
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(duration);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    /**
     * The view stays visible; the listener hides or removes it when the fade ends.
     */
    public static void playExit(View view, long duration, Animation.AnimationListener listener) {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    /**
     * Grows and shrinks the view around its centre until another animation replaces it.
     */
    public static void startPulse(View view) {
        Animation animation = new ScaleAnimation(1f, 1.15f, 1f, 1.15f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(600);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(animation);
    }

    /**
     * Moves the view by deltaY pixels (negative is up) over duration ms and keeps it there; the
     * listener hides or removes it when the slide ends.
     */
    /**
     * Slides the view up into place from distance pixels below it.
     */
    public static void slideIn(View view, int distance, Animation.AnimationListener listener) {
        view.setVisibility(View.VISIBLE);
        Animation animation = new TranslateAnimation(0f, 0f, distance, 0f);
        animation.setDuration(SLIDE_DURATION);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    /**
     * Slides the view down by distance pixels and keeps it there; the listener removes it when
     * the slide ends.
     */
    public static void slideOut(View view, int distance, Animation.AnimationListener listener) {
        Animation animation = new TranslateAnimation(0f, 0f, 0f, distance);
        animation.setDuration(SLIDE_DURATION);
        animation.setFillAfter(true);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    public static void slideVertically(View view, int deltaY, Animation.AnimationListener listener, long duration) {
        Animation animation = new TranslateAnimation(0f, 0f, 0f, deltaY);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }
}
