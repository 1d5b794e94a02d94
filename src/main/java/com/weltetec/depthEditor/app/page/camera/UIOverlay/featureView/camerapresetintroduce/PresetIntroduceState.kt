/*
 * A CameraToggle over the overlay hub whose applyAndDismiss only calls disable, so start and
 * cancel end alike.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetintroduce

import app.camera.overlay2.CameraOverlayHub
import app.camera.overlay2.CameraToggle

class PresetIntroduceState(private val state: CameraOverlayHub) : CameraToggle(state) {
  fun applyAndDismiss() {
    disable()
  }
}
