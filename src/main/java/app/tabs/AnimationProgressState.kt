/*
 * Immutable snapshot of an animation's progress, running flag and shown-or-hidden type.
 */
package app.tabs

data class AnimationProgressState(
    val progress: Float = 0F,
    val animationRunning: Boolean = false,
    val animationType: AnimationType = AnimationType.Shown
)
