/*
 * Holds the camera view model, null until setPage or a write to page.
 */
package app.camera.holder

import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel

class CameraPageHolder {

    @JvmField
    var page: CameraViewModel? = null

    fun setPage(page: CameraViewModel) {
        this.page = page
    }
}
