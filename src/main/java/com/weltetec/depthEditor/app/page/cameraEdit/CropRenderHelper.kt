package com.weltetec.depthEditor.app.page.cameraEdit

import com.weltetec.depthEditor.app.page.crop.MainCropPageContext
import com.prilaren.vavcomposition.utils.file.FileLocation
import app.beauty2.CameraEditCropNode
import sizing.ImageSizeUtils
import app.bitmaputil.BitmapUtil
import media.MediaMetadata
import exportsetting.ExportSettingManager

object CropRenderHelper {

    // 刷新裁剪节点状态变化
    fun refreshCropRender(pageContext: MainCropPageContext) {
        val context = CameraEditHolder.context ?: return
        val cropModel = pageContext.getTempCropModel()
        val perspectiveModel = pageContext.backupPerspectiveModel
        val cropNode: CameraEditCropNode = context.cropNode
        // The same crop model goes to the crop, init-crop and enhance nodes so all stages use
        // identical bounds.
        cropNode.submitCrop(cropModel)
        context.initCropNode.submitCrop(cropModel)
        context.enhanceNode.submitCrop(cropModel)
        context.maskNode.submitPerspective(perspectiveModel)
    }

    fun updateSizeFromMmd(fl: FileLocation, mmd: MediaMetadata) {
        val context = CameraEditHolder.context ?: return
        val em = ExportSettingManager.getInstance()
        // Resolution is picked from the metadata before the export size is computed from it.
        em.autoSelectResolution(mmd)
        val size = ImageSizeUtils.getSizeForResolution(fl, em.selectedResolution)
        // Pixel count is width times height, e.g. 3000 x 4000 gives 12,000,000.
        val totalPixels = size[0] * size[1]
        context.refreshFace()
        context.inputNode
            .submitMaxArea(totalPixels)
    }

    fun updateSizeFromFile(fileLocation: FileLocation) {
        val context = CameraEditHolder.context ?: return
        // Size here is the file's own size, not the export resolution.
        val size = BitmapUtil.readLocationSize(fileLocation)
        context.refreshOutput()
        context.inputNode
            .submitMaxArea(size[0] * size[1])
    }

}
