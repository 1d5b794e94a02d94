/*
 * Page context for camera editing: it carries the data the activity reads at creation and names
 * CameraEditActivity as the activity to open. Dismissal releases CameraEditHolder, shows a toast,
 * and then runs the base teardown.
 */
package com.weltetec.depthEditor.app.page.cameraEdit

import android.app.Activity
import app.core2.PageNavigator
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModel
import com.weltetec.depthEditor.app.page.elvoLia.render.model.ElvoLiaModel
import com.prilaren.vavcomposition.utils.file.FileLocation
import media.MediaMetadata
import toast.ToastUtil

class CameraEditPageContext(
    appContext: PageNavigator,
    val data: CameraEditData
) : BasePageContext<CameraEditActivity>(appContext) {
    override fun getActivityClass(): Class<out Activity?> = CameraEditActivity::class.java

    /**
     * Routes through dismiss so releasing the holder and the base teardown happen together.
     */
    fun release() {
        dismiss()
    }

    /**
     * The holder is released before the base dismiss runs.
     */
    override fun dismiss() {
        CameraEditHolder.release()
        ToastUtil.show("释放快捷编辑上下文")
        super.dismiss()
    }

    /**
     * Every field is read-only, and the activity copies the tune and ElvoLia models out of it
     * instead of editing them in place.
     */
    class CameraEditData(
        val fileLocation: FileLocation,
        val mediaData: MediaMetadata,
        val tuneModel: TuneModel,
        val elvoLiaModel: ElvoLiaModel,
        val cameraMediaBean: CameraMediaBean,
        val needToRenderWaterMark: Boolean,
    )
}
