/*
 * Shows the flash-limit toast string whenever a seek bar reports through its NotAllowSeekCallback
 * that a seek was refused.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.flash

import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL.NotAllowSeekCallback
import toast.ToastUtil

class FlashSeekLimitListener : NotAllowSeekCallback {
    override fun onNotAllowSeek() {
        ToastUtil.show(R.string.page_edit_colorlab_flash_limit_toast)
    }
}
