/*
 * Works in four steps: c records the view's on-screen Y; onStart measures it again and translates
 * the view by the old Y minus the new Y, so it draws at the recorded spot; onProgress passes that
 * offset, 0 and animation.b() to Interpolation.lerp and applies the result; b resets the
 * translation to 0.
 */
package ui.animation;

import android.view.View;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

import motion.Interpolation;

public class TranslationCallback extends WindowInsetsAnimationCompat.Callback {

    public final View view;
    public int offset;
    public int startY;
    public final int[] location = new int[2];

    public TranslationCallback(View view) {
        super(0);
        this.view = view;
    }

    @Override
    public void b(WindowInsetsAnimationCompat animation) {
        view.setTranslationY(0);
    }

    @Override
    public void c(WindowInsetsAnimationCompat animation) {
        view.getLocationOnScreen(location);
        startY = location[1];
    }

    @Override
    public WindowInsetsCompat onProgress(WindowInsetsCompat insets, List<WindowInsetsAnimationCompat> runningAnimations) {
        for (WindowInsetsAnimationCompat animation : runningAnimations) {
            int flag = WindowInsetsCompat.Type.a();
            // Only the first running animation whose c() shares a bit with Type.a() drives the
            // translation, and the rest are ignored.
            if ((animation.c() & flag) != 0) {
                float translation = Interpolation.lerp(offset, 0, animation.b());
                view.setTranslationY(translation);
                break;
            }
        }
        return insets;
    }

    @Override
    public WindowInsetsAnimationCompat.BoundsCompat onStart(WindowInsetsAnimationCompat animation, WindowInsetsAnimationCompat.BoundsCompat bounds) {
        view.getLocationOnScreen(location);
        // For example, a recorded Y of 1200 and a current Y of 900 give an offset of 300, so the
        // view is drawn 300 pixels lower.
        offset = startY - location[1];
        view.setTranslationY(offset);
        return bounds;
    }
}
