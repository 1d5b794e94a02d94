package com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView

/**
 * Switches the camera area between the front and back camera; nothing happens when switching is
 * not enabled (the caller passes false for the special ratio).
 */
fun toggleSwitchMode(cameraArea: CameraAreaController, enabled: Boolean) {
    if (enabled) cameraArea.toggleSwitchMode()
}
