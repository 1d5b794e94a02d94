/*
 * Defines the closed set of events the camera page feeds into its MVI flow, as one sealed
 * interface with no logic or state of its own. Events that need no input are singleton objects, so
 * each is one shared instance compared by identity. Events that need input are data classes whose
 * constructor fields carry it; they compare by value and print their fields. Because the hierarchy
 * is sealed, a `when` used as an expression over CameraAction must cover every member or add an
 * else branch, so adding a member makes such handlers fail to compile until they deal with it.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import androidx.exifinterface.media.ExifInterface
import com.weltetec.ccd.model.CameraMediaBean

/**
 * Direct implementers of a sealed interface must sit in the same module and package, so new events
 * belong here or in this package.
 */
sealed interface CameraAction {

    object ShowEditTipsAction : CameraAction
    object HidePurchaseViewAction : CameraAction
    object TakePictureAction : CameraAction
    /**
     * All three fields are Float and share one position order: timer, speed, number. A positional
     * call such as (3f, 1.5f, 10f) that swaps two arguments still compiles, so named arguments
     * keep call sites readable.
     */
    data class ClickContinuousItemAction(val timer: Float, val speed: Float, val number: Float) : CameraAction
    /**
     * The position is a plain Int with no range check here; bounds must be enforced by whoever
     * reads it.
     */
    data class ClickContinuousSideZoomAction(val position: Int) : CameraAction
    data class UpdateIntroduceViewPositionAction(val position: Int) : CameraAction
    object ResumeVideoRecordAction : CameraAction
    /**
     * This type is distinct from UpdatePresetByChangeSamplePositionAction below: a `when` branch
     * for one never matches the other, even with the same position.
     */
    data class UpdatePresetByChangeSamplePosition(val position: Int) : CameraAction
    object EnterEditPageAction : CameraAction
    object FlashIntroduceViewCloseAction : CameraAction
    object FlipCameraAction : CameraAction
    object FocusAutoAction : CameraAction
    object HideVideoRecordTipsAction : CameraAction
    object FrameRatioChangedAction : CameraAction
    data class ChooseAwbModeAction(val awbMode: Int) : CameraAction
    object GoBackAction : CameraAction
    object GoToAlbumAction : CameraAction
    object ImportLutAction : CameraAction
    object InitCameraAction : CameraAction
    object PauseVideoRecordAction : CameraAction
    object ReleaseCameraAction : CameraAction
    object ShowContinuousPanelAction : CameraAction
    object ShowDebugInfoAction : CameraAction
    object HideFocusAndExposureViewAction : CameraAction
    object HideGridAction : CameraAction
    object HideImportLutDialogAction : CameraAction
    object HideIntroduceViewAction : CameraAction
    object HideLoadingAction : CameraAction
    object HidePresetIntroduceOverlayAction : CameraAction
    object HidePresetPanelAction : CameraAction
    object DismissTipsAction : CameraAction
    object ShowLoadingAction : CameraAction
    /**
     * The intensity is not clamped here; any Float, including negative or NaN, passes through to
     * the handler.
     */
    data class ChangeFocusAndExposureViewExposureAction(val intensity: Float) : CameraAction
    object OnResumeAction : CameraAction
    object OpenCameraAction : CameraAction
    object ShowPresetPanelAction : CameraAction
    object GoToEditAction : CameraAction
    /**
     * FlashIntroduceUse and FlashIntroduceUseAction are separate types with the same Int field, so
     * each needs its own branch.
     */
    data class FlashIntroduceUse(val mode: Int) : CameraAction
    object StopVideoRecordAction : CameraAction
    object SaveImageAction : CameraAction
    object ClickContinuousButtonAction : CameraAction
    /**
     * Cancel and confirm carry the same functionType field, so a handler tells them apart only by
     * type, not by the value.
     */
    data class ClickCommonConfirmDialogCancelAction(val functionType: Int) : CameraAction
    data class ClickCommonConfirmDialogConfirmAction(val functionType: Int) : CameraAction
    /**
     * Coordinates travel as raw Floats. Two taps at the same x and y build equal events because of
     * data-class equality.
     */
    data class ClickFocusAndExposureViewLockFocusAction(val x: Float, val y: Float) : CameraAction
    data class ClickFocusAndExposureViewHideFocusAction(val x: Float, val y: Float) : CameraAction
    object HideContinuousPanelAction : CameraAction
    object HideErrorTipsViewAction : CameraAction
    object ClickFocusAndExposureViewUnlockAction : CameraAction
    object HideFilterPanelAction : CameraAction
    object HideFlashIntroduceViewAction : CameraAction
    object ClickFocusAndExposureViewLockExposureAction : CameraAction
    object ClickSettingsAction : CameraAction
    object HideBeautyPanelAction : CameraAction
    data class ChangeContinuousOperationPositionAction(val position: Int) : CameraAction
    data class ChangeContinuousZoomIntensityAction(val intensity: Float) : CameraAction
    object GoToSettingsAction : CameraAction
    object ClickTimerAction : CameraAction
    object ShowFilterPanelAction : CameraAction
    object ShowFlashIntroduceViewAction : CameraAction
    /**
     * Data-class equality and toString use the ByteArray reference, not its contents. Two events
     * holding different arrays with the same bytes are unequal, and logging one prints the array
     * identity, not the image data.
     */
    data class SaveImageWithWatermarkInPreviewAction(
        val cameraMediaBean: CameraMediaBean,
        val exif: ExifInterface,
        val bytes: ByteArray,
        val useEffect: Boolean,
    ) : CameraAction

    /**
     * Only the media bean is carried, with no EXIF or bytes, unlike the watermark image save
     * above.
     */
    data class SaveLivePhotoInPreviewAction(val cameraMediaBean: CameraMediaBean) : CameraAction
    data class SaveVideoInPreviewAction(val cameraMediaBean: CameraMediaBean) : CameraAction

    /**
     * Unlike the watermark variant, no raw bytes or effect flag travel with this event; only the
     * bean and the EXIF object.
     */
    data class SaveVipImageInPreviewAction(
        val cameraMediaBean: CameraMediaBean,
        val exif: ExifInterface,
    ) : CameraAction

    data class SaveVipLiveInPreviewAction(val cameraMediaBean: CameraMediaBean) : CameraAction
    data class DeleteImportedLutAction(val filterId: Int) : CameraAction
    /**
     * The bean is nullable, so show can arrive with no media attached, and handlers must cope with
     * null.
     */
    data class OnUpdatePurchaseViewState(
        val show: Boolean,
        val cameraMediaBean: CameraMediaBean?,
    ) : CameraAction

    data class HideVideoWatermarkPreviewAction(val cameraMediaBean: CameraMediaBean) : CameraAction

    object CloseContinuousPanelAction : CameraAction
    /**
     * A preset is addressed by both an Int id and a String group id; the pair travels together,
     * and neither is validated here.
     */
    data class TurnThePresetIntroducePage(val presetId: Int, val groupId: String) : CameraAction
    data class TryUsePresetInPresetIntroduceOverlay(val presetId: Int, val groupId: String) : CameraAction
    data class UseTeldeFenInIntroduceViewAction(val mode: Int) : CameraAction
    object ShowGridAction : CameraAction
    object StartVideoRecordAction : CameraAction
    object LoadPresetsAction : CameraAction
    object GoToVipAction : CameraAction
    object OnBackPressedAction : CameraAction
    object ShowBeautyPanelAction : CameraAction
    object SetupCameraAction : CameraAction
    object HideSettingsPanelAction : CameraAction
    object HideTimerPanelAction : CameraAction
    /**
     * The field is a bare Int; nothing here checks what it refers to.
     */
    data class ShowErrorTipsViewAction(val textResId: Int) : CameraAction
    object GrantCameraPermissionAction : CameraAction
    object GrantStoragePermissionAction : CameraAction
    object ClickAlbumAction : CameraAction
    object ClickContinuousStopAction : CameraAction
    object ClickGridAction : CameraAction
    object ClickImportLutAction : CameraAction
    object ClickPresetAction : CameraAction
    object ClickShutterAction : CameraAction
    object ClickSwitchCameraAction : CameraAction
    object CloseFilterPanelAction : CameraAction
    object ClosePresetPanelAction : CameraAction

    // Sent by the camera's overlays, panels and menus (the members their callers name).
    object AssistDisabledAction : CameraAction
    /** The more panel's assistant button (CameraTopMoreFeatureOverlay). */
    object ClickAssistantAction : CameraAction
    /**
     * From here on, objects carry no payload, so each event is fully described by its type and all
     * senders share one instance.
     */
    object BurstClick : CameraAction
    object ClickFilterIntroduceVipAction : CameraAction
    object ClickFocusAndExposureViewHideExposureAction : CameraAction
    object ClickIntroduceCancelAction : CameraAction
    object ClickIntroduceItemPreviewAction : CameraAction
    object ClickIntroducePreviewAction : CameraAction
    object ClickMaskAction : CameraAction
    object ClickNewYearPromotionBackAction : CameraAction
    object ClickNewYearPromotionIconAction : CameraAction
    object ClickNewYearPromotionPurchaseAction : CameraAction
    object ClickPresetIntroduceVipAction : CameraAction
    object ClickPrivacyPolicyAction : CameraAction
    object ClickPromotionIcon : CameraAction
    object ClickTermsOfUseAction : CameraAction
    object CloseFlashIntroduce : CameraAction
    object CloseGuide : CameraAction
    object CloseIntroduceViewAction : CameraAction
    object CloseRemoveWatermarkView : CameraAction
    object CloseWbGuide : CameraAction
    object ConfirmDalleVia : CameraAction
    object ConfirmDordaRia : CameraAction
    object ConfirmPurchaseSuccessAction : CameraAction
    object ContinueWbGuide : CameraAction
    object DelayCaptureCancelledAction : CameraAction
    object DismissCameraModeTips : CameraAction
    object DismissContinuousGuideAction : CameraAction
    object DismissIsoTips : CameraAction
    object DismissPanel : CameraAction
    object DismissPresetTips : CameraAction
    object DismissWbTips : CameraAction
    object ErrorTipConfirmed : CameraAction
    object ExposureControlTouchDownAction : CameraAction
    object ExposureControlTouchUpAction : CameraAction
    object GetProClickAction : CameraAction
    object GoToPurchase : CameraAction
    object HideContinuousFinishTipView : CameraAction
    object HideDorviLinView : CameraAction
    object LiveModeTipsTimeoutAction : CameraAction
    object OpenPrivacyPolicy : CameraAction
    object OpenTermsOfUse : CameraAction
    object PlainAction : CameraAction
    object PlainActionF1 : CameraAction
    object PresetBackClickAction : CameraAction
    object PresetFrontClickAction : CameraAction
    object PresetIntroduceCancel : CameraAction
    object PresetIntroduceStart : CameraAction
    object PresetShotClickAction : CameraAction
    object PrivacyPolicyClick : CameraAction
    object PromotionBackClick : CameraAction
    object PromotionDialogBack : CameraAction
    object PromotionIconClick : CameraAction
    object PromotionPurchaseClick : CameraAction
    object PurchasePromotion : CameraAction
    object RemoveWatermark : CameraAction
    /**
     * Used by name only; its meaning rests with the code that sends and handles it.
     */
    object SelneRiaTouched : CameraAction
    object TermsOfUseClick : CameraAction
    object TopAssistFold : CameraAction
    object UnlockFlashMode : CameraAction
    object WatermarkIconClickAction : CameraAction
    /**
     * Kept apart from FlashIntroduceUse above; a `when` on one does not match the other.
     */
    data class FlashIntroduceUseAction(val mode: Int) : CameraAction
    /**
     * This carries registered where OnUpdatePurchaseViewState carries show. They are unrelated
     * types, so a handler for one ignores the other.
     */
    data class OnUpdatePurchaseViewStateAction(val registered: Boolean, val cameraMediaBean: CameraMediaBean?) : CameraAction
    /**
     * Same fields as TryUsePresetInPresetIntroduceOverlay, but a different type, so each needs its
     * own branch.
     */
    data class TryUsePresetInPresetIntroduceOverlayAction(val presetId: Int, val groupId: String) : CameraAction
    /**
     * Same fields as TurnThePresetIntroducePage; equality holds only within one type, never across
     * the two.
     */
    data class TurnThePresetIntroducePageAction(val presetId: Int, val groupId: String) : CameraAction
    /**
     * Counterpart of UpdatePresetByChangeSamplePosition with the same Int field. Since the types
     * differ, an instance of one is never equal to the other.
     */
    data class UpdatePresetByChangeSamplePositionAction(val position: Int) : CameraAction
}
