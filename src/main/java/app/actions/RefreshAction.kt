/*
 * Lists refresh lifecycle signals as a sealed hierarchy; every member is a singleton object except
 * RefreshOriginalRatio, which carries a Float ratio.
 */
package app.actions

sealed class RefreshAction {
    object RefreshInitAction : RefreshAction()

    object RefreshClearAction : RefreshAction()

    object RefreshPendingAction : RefreshAction()

    data class RefreshOriginalRatio(
        val originalRatio: Float
    ) : RefreshAction()

    object RefreshCompleteAction : RefreshAction()

    object RefreshFailedAction : RefreshAction()

    object RefreshStartAction : RefreshAction()

    object RefreshStopAction : RefreshAction()
}
