package com.weltetec.depthEditor.app.page.cameraEdit

import com.weltetec.depthEditor.app.page.crop.MainCropPageContext
import com.prilaren.vavcomposition.utils.file.FileLocation
import app.beauty2.CameraEditCropNode
import app.beauty2.SelveVexNode
import app.process.BaseProcessNode
import iv.MediaSizeHelper
import la0.CropQueue
import media.MediaMetadata
import app.core2.PageNavigator
import exportsetting.ExportSettingManager

object CropRenderHelper {

    private fun applyPreviewLock(context: MainCropPageContext, node: BaseProcessNode) {
        node.setLocked(
            PageNavigator.getInstance().getCurrentPage() == context,
            "裁剪页决定是否停止触发画布预览"
        )
    }

    // 刷新裁剪节点状态变化
    fun refreshCropRender(pageContext: MainCropPageContext) {
        val context = CameraEditHolder.getContext() ?: return
        val queue: CropQueue = context.getQueueB()
        // Each refresh adds another listener; it locks a node only while the crop page is the
        // current page.
        queue.addListener { applyPreviewLock(pageContext, it) }
        val cropModel = pageContext.getTempCropModel()
        val perspectiveModel = pageContext.getBackupPerspectiveModel()
        val cropNode: CameraEditCropNode = context.getCropNode()
        // The same crop model goes to the crop, init-crop and enhance nodes so all stages use
        // identical bounds.
        cropNode.submitCrop(cropModel)
        context.getInitCropNode().submitCrop(cropModel)
        context.getEnhanceNode().submitCrop(cropModel)
        context.getMaskNode().submitPerspective(perspectiveModel)
        // The preview node is added last, after every crop and perspective change has been
        // submitted.
        queue.addNode(SelveVexNode.create())
    }

    fun updateSizeFromMmd(fl: FileLocation, mmd: MediaMetadata) {
        val context = CameraEditHolder.getContext() ?: return
        val em = ExportSettingManager.getInstance()
        // Resolution is picked from the metadata before the export size is computed from it.
        em.autoSelectResolution(mmd)
        val size = MediaSizeHelper.calculate(fl, em.selectedResolution)
        // Pixel count is width times height, e.g. 3000 x 4000 gives 12,000,000.
        val totalPixels = size[0] * size[1]
        context.refreshFace()
        context.getCameraPreview()
            .setPixelCount(totalPixels)
    }

    fun updateSizeFromFile(fileLocation: FileLocation) {
        val context = CameraEditHolder.getContext() ?: return
        // Size here is the file's own size, not the export resolution.
        val size = MediaSizeHelper.readSize(fileLocation)
        context.refreshOutput()
        context.getCameraPreview()
            .setPixelCount(size[0] * size[1])
    }

}
