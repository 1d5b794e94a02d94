/*
 * Recenters the focus point to (0.5, 0.5) and notifies the filter; it runs on the Timer's thread
 * and is not posted to the UI thread.
 */
package com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView

import java.util.TimerTask

internal class FocusResetTask(private val controller: CameraAreaController) : TimerTask() {
    override fun run() {
        controller.getFilterModel().setFocusX(0.5f)
        controller.getFilterModel().setFocusY(0.5f)
        controller.notifyFilterChanged()
    }
}
