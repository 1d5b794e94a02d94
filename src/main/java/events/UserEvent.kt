/*
 * Sealed set of user inputs: taps, scrolls, touches and dialog answers on tabs, sliders, panels
 * and the canvas. Inputs without data are singleton objects compared by identity, while inputs
 * carrying a tab, preset mode or slider value are data classes, so two events with equal fields
 * compare equal. Because the interface is sealed, a when over UserEvent can cover every case
 * without an else branch.
 */
package events

import camera.state.EditTab
import camera.state.ElvoLiaMode
import camera.state.SolvoVexMode
import app.teldefen.BeautyModel

sealed interface UserEvent {

    object OnUserClickBack : UserEvent

    data class OnUserClickBeautyPreset(val mode: Int) : UserEvent

    data class OnUserClickBeautyTabIcon(val tab: BeautyModel.BeautyTab) : UserEvent

    data class OnUserClickBottomTab(val tab: EditTab) : UserEvent

    object OnUserClickCancel : UserEvent

    object OnUserClickCompare : UserEvent

    object OnUserClickConfirm : UserEvent

    object OnUserClickExport : UserEvent

    object OnUserClickHelp : UserEvent

    object OnUserClickHome : UserEvent

    data class OnUserClickElvoLiaTab(val tab: ElvoLiaMode) : UserEvent

    object OnUserClickRedo : UserEvent

    object OnUserClickReset : UserEvent

    data class OnUserClickSmartRetouchtab(val tab: SolvoVexMode) : UserEvent

    object OnUserClickUndo : UserEvent

    object OnUserCloseDialog : UserEvent

    /**
     * quitByExport tells the handler whether the quit follows an export rather than a plain back
     * or cancel.
     */
    data class OnUserConfirmQuit(val quitByExport: Boolean) : UserEvent

    object OnUserConfirmReset : UserEvent

    object OnUserDismissDialog : UserEvent

    object OnUserDoubleTap : UserEvent

    /**
     * Carries the preset scroller's value at the moment the scroll ends, unlike
     * OnUserScrollBeautyScroller, which has no end marker.
     */
    data class OnUserEndScrollBeautyPresetScroller(val value: Float) : UserEvent

    data class OnUserScrollBeautyScroller(val value: Float) : UserEvent

    data class OnUserScrollContrast(val constrast: Double) : UserEvent

    data class OnUserScrollExposure(val exposure: Double) : UserEvent

    /**
     * scrollEnd is true when this value comes from the end of the scroll rather than from an
     * intermediate position during the drag.
     */
    data class OnUserScrollElvoLiaSV(val value: Float, val scrollEnd: Boolean) : UserEvent

    data class OnUserScrollSolvoVexSV(val value: Float, val scrollEnd: Boolean) : UserEvent

    /**
     * Carries temp and tint in one event, so both panel values arrive together even when only one
     * of them moved.
     */
    data class OnUserScrollWBPanel(val temp: Double, val tint: Double) : UserEvent

    object OnUserStartScroll : UserEvent

    object OnUserTapCanvas : UserEvent

    object OnUserTouchDown : UserEvent

    object OnUserTouchUp : UserEvent

    object OnUserViewCreated : UserEvent

    // The camera quick-edit screen's cases (its fragments and overlays send them).
    object OnUserClickWBReset : UserEvent

    object OnUserClickAiOptimized : UserEvent

    object OnUserClickEditJump : UserEvent

    /**
     * The Start and Stop touch objects come in pairs for the same panel or slider, bracketing one
     * touch on it.
     */
    object OnUserStartTouchWBPanel : UserEvent

    object OnUserStopTouchWBPanel : UserEvent

    object OnUserStartTouchExposure : UserEvent

    object OnUserStopTouchExposure : UserEvent

    object OnUserStartTouchContrast : UserEvent

    object OnUserStopTouchContrast : UserEvent

    object OnUserCancelQuit : UserEvent

    object OnUserCancelGotoSubEdit : UserEvent

    object OnUserConfirmGotoSubEdit : UserEvent

    object OnUserCancelVipFeature : UserEvent

    object OnUserRemoveVipFeature : UserEvent

    object OnUserUpgradeVip : UserEvent

    object TabPanelClose : UserEvent

    /**
     * Leaves the page; refreshPrevious asks the album or portfolio page below to reload.
     */
    data class Exit(val refreshPrevious: Boolean) : UserEvent
}
