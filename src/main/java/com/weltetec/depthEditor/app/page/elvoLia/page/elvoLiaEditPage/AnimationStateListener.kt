/*
 * Drives edit-page UI state from animator callbacks: starting an animation shows the compare line,
 * and ending it hides the save loading indicator.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage

import android.animation.Animator
import kotlinx.coroutines.flow.update

class AnimationStateListener(private val animationState: ElvoLiaEditViewModel) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) = animationState.adjustState.update { it.copy(compareLineVisible = true) }
    override fun onAnimationEnd(animator: Animator) = animationState.saveLoadingState.update { it.copy(show = false) }
    /**
     * Cancel and repeat change no state.
     */
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
}
