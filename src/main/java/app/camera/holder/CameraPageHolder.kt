package app.camera.holder

import com.weltetec.depthEditor.app.page.camera.mvi.PortraitCameraViewModel

class CameraPageHolder {

    /**
     * Exposed as a plain field so Java callers read and write it without accessors.
     */
    @JvmField
    var page: PortraitCameraViewModel? = null

    /**
     * Accepts only a non-null page; clearing back to null is possible only by writing the field
     * directly.
     */
    fun setPage(page: PortraitCameraViewModel) {
        this.page = page
    }
}
