/*
 * Runs one tick of a burst capture on the UI thread. While the controller's burst count differs
 * from expected and the storage check passes, each tick runs the capture runnable and then raises
 * the count. The tick that finds the count equal to expected, or finds the storage check failing,
 * cancels the controller's burst timer and takes the shutter, overlays, bottom bar and side panel
 * out of burst mode. The task reads and writes the count, flag and timer held by the controller,
 * so the controller must set these up before scheduling it.
 */
package com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView

import com.accordion.pro.camera.R
import com.tencent.mmkv.MMKV
import app.util.ThreadUtils
import app.shader.DeviceUtil
import java.util.TimerTask

internal class BurstCaptureTask(
    private val controller: CameraAreaController,
    private val expected: Float,
    private val runnable: Runnable,
) : TimerTask() {
    override fun run() {
        ThreadUtils.runOnUiThread {
            // The count is compared as a float. With expected 5 and a count of 0, five ticks
            // capture and raise it to 5, and the sixth tick takes this branch.
            if (controller.getBurstCount().get().toFloat() == expected) {
                controller.getBurstTimer()?.cancel()
                controller.setBursting(false)
                controller.getPageContext().getControlLayer().getShutterPanel().getShutterButton().setBurstMode(false)
                controller.getPageContext().getDialogLayer().getBurstCountView().hide()

                controller.getPageContext().getOverlayLayer().hideBurstOverlay()
                controller.notifyEvent(controller.getPageContext().getBottomLayer().getShootButtonEvent())
                controller.notifyEvent(controller.getPageContext().getBottomLayer().getThumbnailEvent())
                controller.notifyEvent(controller.getPageContext().getDialogLayer().getBurstCountEvent())

                controller.getPageContext().getBottomLayer().resetShootButton()
                controller.getPageContext().getControlLayer().getShutterPanel().updateShutterState()
                controller.getPageContext().getControlLayer().getSidePanel().refresh()

                val lastMedia = controller.getLastMedia()
                if (lastMedia != null) {
                    // The last media goes to the bottom bar unless the save-path preference holds
                    // 2; a missing key reads as 0, so it also updates the bar.
                    val cameraPrefs = MMKV.mmkvWithID("SP_NAME_CAMERA_SAVE_PATH", 0)
                    val savePathWay = cameraPrefs.getInt("SP_KEY_SAVE_PATH", 0)
                    if (savePathWay != 2) {
                        controller.getPageContext().getBottomLayer().setMediaAndNotify(lastMedia)
                    }
                }
            } else if (!DeviceUtil.hasSpaceFor(0)) {
                controller.getBurstTimer()?.cancel()
                controller.setBursting(false)
                controller.getPageContext().getControlLayer().getShutterPanel().getShutterButton().setBurstMode(false)
                controller.notifyEvent(controller.getPageContext().getBottomLayer().getShootButtonEvent())
                controller.notifyEvent(controller.getPageContext().getBottomLayer().getThumbnailEvent())
                controller.notifyEvent(controller.getPageContext().getDialogLayer().getBurstCountEvent())
                controller.getPageContext().getControlLayer().getShutterPanel().updateShutterState()
                controller.getPageContext().getControlLayer().getSidePanel().refresh()

                controller.getPageContext().getBottomLayer().resetShootButton()
                controller.getPageContext().getOverlayLayer().hideBurstOverlay()

                controller.getPageContext().getDialogLayer().getTipDialog().setMessage(R.string.camera_burst_toast_no_enough_space)
                controller.getPageContext().getDialogLayer().getTipDialog().show()
            } else {
                // The capture runs before the increment, so the count only includes runs already
                // done.
                runnable.run()
                controller.getBurstCount().incrementAndGet()

                controller.notifyEvent(controller.getPageContext().getDialogLayer().getBurstCountEvent())
                controller.notifyEvent(controller.getPageContext().getBottomLayer().getThumbnailEvent())
            }
        }
    }
}
