/*
 * Animator listener that tells the overlay's view model when the show animation ends; Android also
 * calls onAnimationEnd after a cancel.
 */
package ui.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ShowAnimatorListener extends AnimatorListenerAdapter {
    public final FilterButtonOverlay overlay;

    public ShowAnimatorListener(FilterButtonOverlay overlay) {
        this.overlay = overlay;
    }

    public void onAnimationEnd(Animator animation) {
        FilterButtonOverlay.getViewModel(overlay).onShowAnimationEnd();
    }
}
