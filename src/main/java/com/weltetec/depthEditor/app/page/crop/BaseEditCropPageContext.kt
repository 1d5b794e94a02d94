/*
 * Crop page context used while editing that opens CropActivity with a bottom-menu presenter and
 * two perspective models, both built from the one passed in.
 */
package com.weltetec.depthEditor.app.page.crop

import android.app.Activity
import app.core2.PageNavigator
import com.weltetec.depthEditor.app.page.crop.bottomMenu.BottomMenuPresenter
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.perspective.PerspectiveModel
import media.MediaMetadata

/**
 * 编辑中,显示crop 菜单
 */
open class BaseEditCropPageContext(page: PageNavigator, editingFile: MediaMetadata, cropModel: CropModel, perspectiveModel: PerspectiveModel) :
    BaseCropPageContext<CropActivity>(page, editingFile, cropModel) {

    val bottomMenu: BottomMenuPresenter = BottomMenuPresenter(this)
    val perspectiveModel: PerspectiveModel = PerspectiveModel(perspectiveModel)
    /**
     * Built from the constructor parameter, not the property above, because in initializers the
     * parameter shadows the property of the same name.
     */
    val backupPerspectiveModel: PerspectiveModel = PerspectiveModel(perspectiveModel)

    override fun getActivityClass(): Class<out Activity?>? = CropActivity::class.java
}
