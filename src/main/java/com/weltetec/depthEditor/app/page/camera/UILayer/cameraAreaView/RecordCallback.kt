/*
 * Receives recording progress and the finished video from the camera view and turns them into UI
 * state and media handling on the controller. Progress ticks are reduced to whole seconds in
 * lastSecond, which drives the on-screen timer and the stop at finalCanRecordTime. The finished
 * callback resets that counter, ends recording and picks one of three ways to pass the media to
 * handleCapturedMedia on a background thread.
 */
package com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView

import android.annotation.SuppressLint
import android.util.Pair
import analytics.DevDebugLog
import app.util2.LogUtils
import camera.CameraView.RecordVideoCallback
import com.accordion.pro.camera.R
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager
import app.util.ThreadUtils
import kotlin.math.max

@Suppress("WeakerAccess", "unused")
class RecordCallback(private val controller: CameraAreaController, private val finalCanRecordTime: Long) : RecordVideoCallback {
    /**
     * Starts at -1 so the first progress tick, at second 0, is never skipped as a repeat.
     */
    private var lastSecond = -1

    override fun onVideoRecorded(cameraMediaBean: CameraMediaBean?) {
        try {
            ThreadUtils.runOnUiThread {
                if (cameraMediaBean == null) {
                    controller.endRecording()
                    controller.resetRecordingFlags()
                    lastSecond = 0
                    controller.promptAddImage()
                    controller.getPageContext().getDialogLayer().getTipDialog().setMessage(R.string.page_camera_shoot_unknown_error)
                    controller.getPageContext().getDialogLayer().getTipDialog().show()
                } else {
                    // The record button reset is delayed 100 ms and runs even if the activity is
                    // gone.
                    ThreadUtils.runOnUiThreadDelayed({ controller.getPageContext().getControlLayer().getShootPanel().getRecordButton().reset() }, 100)
                    ThreadUtils.runOnUiThread {
                        // When the activity is invalid, recording isn't ended here, and the media
                        // still goes to default handling below.
                        if (!controller.isActivityInvalid()) {
                            controller.endRecording()
                            controller.resetRecordingFlags()
                            lastSecond = 0
                            controller.promptAddImage()
                            // Videos whose getVideoDuration is below 1 are reported as an error
                            // and never handled.
                            if (cameraMediaBean.getVideoDuration() < 1) {
                                controller.getPageContext().getDialogLayer().getTipDialog().setMessage(R.string.page_camera_shoot_unknown_error)
                                controller.getPageContext().getDialogLayer().getTipDialog().show()
                                return@runOnUiThread
                            }

                            // lastSecond was just set to 0, so this shows a zeroed timer.
                            refreshRecordTime()

                            val cameraFilterModel = controller.getFilterModel().getCameraFilterModel()
                            // && binds tighter than ||, so an unpurchased filter is enough on its
                            // own. Portrait mode or a nonzero TeldeFen counts only when there is
                            // no subscription.
                            if (cameraFilterModel != null && !BillingManager.getInstance().isFilterPurchased(cameraFilterModel.getFilterId()) ||
                                (controller.getFilterModel().isUsePortraitMode() || controller.getFilterModel().getTeldeFen() != 0) && !BillingManager.getInstance().isSubscribed()
                            ) {
                                val hotShaderId = controller.getPageContext().getOverlayLayer().getProFeatureTracker().getUsedFeatures()
                                // The used-feature pairs are copied into new Pair objects on the
                                // UI thread, so the background job holds its own list.
                                val hotShaderIdCopy = ArrayList<Pair<String, String>>(hotShaderId.size)
                                hotShaderId.forEach {
                                    hotShaderIdCopy.add(Pair(it.first, it.second))
                                }
                                ThreadUtils.runOnBackground("") {
                                    controller.handleCapturedMedia(cameraMediaBean, autoSave = false, autoPurchased = true, hotShaderId = hotShaderIdCopy)
                                }
                                return@runOnUiThread
                            }

                            // The watermark tip shows at most once while the preference persists,
                            // and only for type 1 media whose longer side is under 3840. For
                            // example, 1920x1080 qualifies and 3840x2160 does not. The flag is
                            // written before the tip is shown.
                            if (ConfigManager.getInstance().isPurchaseAllowed() &&
                                !controller.getCameraPrefs().getBoolean("SP_KEY_SHOW_VIDEO_WATERMARK_TIP_DIALOG", false) &&
                                cameraMediaBean.getType() == 1 &&
                                max(cameraMediaBean.getWidth(), cameraMediaBean.getHeight()) < 3840
                            ) {
                                controller.getCameraPrefs().putBoolean("SP_KEY_SHOW_VIDEO_WATERMARK_TIP_DIALOG", true).apply()
                                controller.getPageContext().getOverlayLayer().getWatermarkTipDialog().run {
                                    setMedia(cameraMediaBean)
                                    show()
                                }
                                ThreadUtils.runOnBackground("") {
                                    controller.handleCapturedMedia(cameraMediaBean, autoSave = false)
                                }
                                return@runOnUiThread
                            }
                        }
                        ThreadUtils.runOnBackground("") {
                            controller.handleCapturedMedia(cameraMediaBean)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            DevDebugLog.logDebugMessage("录制视频结束后异常 $e")
        }
    }


    override fun onRecordingProgress(durationSec: Int) {
        // durationSec is divided by 1000, so it arrives in milliseconds: 2500 gives second 2.
        val second = durationSec / 1000
        // If the preview was paused, the current second is recorded in getvSizeNames and the pause
        // flag is cleared.
        if (controller.isPreviewPaused()) {
            controller.getvSizeNames().add(second)

            controller.setPreviewPaused(false)
        }

        // Ticks within the same second return here, so the timer and the limit check run once per
        // second.
        if (lastSecond == second) {
            return
        }
        lastSecond = second
        controller.setHighResolutionUsed(second >= 1)

        LogUtils.logVerbose("RefactorCameraAreaViewS", "onRecord: time -durationSec $second")
        LogUtils.logVerbose("RefactorCameraAreaViewS", "onRecord: time -finalCanRecordTime $finalCanRecordTime")

        ThreadUtils.runOnUiThread {
            if (!controller.isActivityInvalid()) {
                refreshRecordTime()

                // With finalCanRecordTime 60, the tick at 60000 gives second 60, stops recording
                // and shows the storage-full tip.
                if (second >= finalCanRecordTime) {
                    controller.stopRecordingVideo()
                    controller.getPageContext().getDialogLayer().getTipDialog().setMessage(R.string.camera_storage_full_pause_record_dialog)
                    controller.getPageContext().getDialogLayer().getTipDialog().show()
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun refreshRecordTime() {
        // lastSecond is read when the posted block runs, not when it is posted.
        ThreadUtils.runOnUiThread {
            controller.showRecordTime(lastSecond)
        }
    }
}
