/*
 * Sealed set of screen-level actions; BackPressAction carries the isClickBySave flag, and
 * StartEnterAnimationAction carries a minimum and maximum ratio.
 */
package app.actions

sealed class ScreenAction {
    object ScreenInitAction : ScreenAction()

    object ScreenExitAction : ScreenAction()

    data class BackPressAction(
        val isClickBySave: Boolean
    ) : ScreenAction()

    data class StartEnterAnimationAction(
        val minRatio: Float,
        val maxRatio: Float
    ) : ScreenAction()
}
