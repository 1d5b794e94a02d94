/*
 * Defines a closed set of preview commands as a sealed hierarchy: singleton objects for steps with
 * no data, and data classes for those carrying a ratio or margin values, so a `when` over
 * PreviewAction can be checked for exhaustiveness.
 */
package app.actions

sealed class PreviewAction {
    object PreviewShowAction : PreviewAction()

    object PreviewHideAction : PreviewAction()

    object PreviewSaveAction : PreviewAction()

    object PreviewCancelAction : PreviewAction()

    object PreviewConfirmAction : PreviewAction()

    object PreviewResetAction : PreviewAction()

    /**
     * Carries the image ratio as a Float, and instances with equal ratios compare equal.
     */
    data class RefreshPreviewActionWithSubmitRatio(
        val originalImageRatio: Float
    ) : PreviewAction()

    object PreviewDismissAction : PreviewAction()

    data class SetPreviewTopAction(
        val marginTop: Int
    ) : PreviewAction()

    data class SetPreviewBottomAction(
        val marginBottom: Int
    ) : PreviewAction()

    /**
     * Start and end margins travel together in one action, while top and bottom each get their own
     * action.
     */
    data class SetPreviewHorizontalMarginAction(
        val marginStart: Int,
        val marginEnd: Int
    ) : PreviewAction()
}
