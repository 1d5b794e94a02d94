package com.weltetec.depthEditor.app.page.camera.manager

object CameraSelectionState {
    /**
     * Shared mutable state; -1 means nothing is selected.
     */
    var selectedLevel = 0
    var selectedIndex = -1
}
