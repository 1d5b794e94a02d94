/*
 * Animator listener that tells the overlay's view model when the hide animation ends; Android also
 * calls onAnimationEnd after a cancel.
 */
package ui.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class HideAnimatorListener extends AnimatorListenerAdapter {
    public final FilterButtonOverlay overlay;

    public HideAnimatorListener(FilterButtonOverlay overlay) {
        this.overlay = overlay;
    }

    public void onAnimationEnd(Animator animation) {
        FilterButtonOverlay.getViewModel(overlay).onHideAnimationEnd();
    }
}
