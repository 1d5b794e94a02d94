package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

/**
 * What the camera overlay knows of the preset panel from its events: whether it is open, the
 * selected category, look and filter, the last result thumbnail and the category to center.
 */
class CameraOverlayBoolState {
    var isOpen = false
        private set
    var category = 0
        private set
    var lutIndex = -1
        private set
    var filterIndex = -1
        private set
    var selectedLut = -1
        private set
    var thumbnailPath: String? = null
        private set
    var showSampleView = false
        private set
    var centerCategory = -1
        private set

    fun resetState() {
        category = 0
        lutIndex = -1
        filterIndex = -1
        selectedLut = -1
    }

    fun onCategoryChanged(value: Int) {
        isOpen = true
        category = value
    }

    fun onLutIndexChanged(value: Int) {
        lutIndex = value
    }

    fun onFilterIndexChanged(value: Int) {
        filterIndex = value
    }

    fun onLutSelected(value: Int) {
        selectedLut = value
    }

    fun onClose() {
        isOpen = false
    }

    fun onExit() {
        onClose()
        resetState()
    }

    fun updateThumbnail(path: String, isShowSampleView: Boolean) {
        thumbnailPath = path
        showSampleView = isShowSampleView
    }

    fun resetPanel() {
        resetState()
        thumbnailPath = null
        showSampleView = false
        centerCategory = -1
    }

    fun centerPresetCategory(position: Int) {
        centerCategory = position
    }
}
