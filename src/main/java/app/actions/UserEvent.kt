/*
 * Lists user input events as a sealed hierarchy: singleton objects for bare taps and clicks, and
 * data classes where an event carries a Boolean, Float, Int or TabType.
 */
package app.actions

import app.tabs.TabType

sealed class UserEvent {
    object OnUserTapRetry : UserEvent()

    /**
     * presetType is a plain Int, so any integer is accepted and no range check happens here.
     */
    data class OnUserClickPreset(
        val presetType: Int
    ): UserEvent()

    object OnUserPresetReset : UserEvent()

    object OnUserClickUndo : UserEvent()

    object OnUserClickCancel : UserEvent()

    data class OnUserClickSwitchToFirstLevelBottomPanel(
        val save: Boolean
    ) : UserEvent()

    data class OnUserClickCanvasToFocus(
        val xRatio: Float,
        val yRatio: Float
    ) : UserEvent()

    object OnUserClickConfirm : UserEvent()

    /**
     * The only member that depends on a type from outside this package, imported from app.tabs.
     */
    data class OnUserClickTab(
        val tab: TabType
    ) : UserEvent()

    data class OnUserScrollSV(
        val value: Float
    ) : UserEvent()

    object OnUserTapOutside : UserEvent()

    object OnUserClickSave : UserEvent()

    data class OnUserClickExportOverlay(
        val exit: Boolean
    ) : UserEvent()

    object OnUserClickBack : UserEvent()
    object OnUserClickAi : UserEvent()

    data class OnUserMoveConstraintView(
        val originalRatio: Float
    ) : UserEvent()
}
