/*
 * Connects the crop page and the input size to the render nodes of CameraEditHolder.context.
 * refreshCropRender sends the crop page's temporary crop and perspective to the crop-related
 * nodes. It also locks queueB's nodes while that page is the current page. The two size methods
 * set the input node's maximum pixel area, either from the export resolution picked for the
 * metadata or from the file's own size. Each method does nothing when the holder has no context.
 */
package com.weltetec.depthEditor.app.page.cameraEdit

import com.weltetec.depthEditor.app.page.crop.MainCropPageContext
import com.prilaren.vavcomposition.utils.file.FileLocation
import app.beauty2.CameraEditCropNode
import app.beauty2.SelveVexNode
import app.process.BaseProcessNode
import queue.NodeQueue
import app.core2.PageNavigator
import sizing.ImageSizeUtils
import app.bitmaputil.BitmapUtil
import media.MediaMetadata
import exportsetting.ExportSettingManager
import java.lang.ref.WeakReference

object CropRenderHelper {

    /**
     * Held weakly so the helper does not keep the queue or the crop page reachable; listenedQueue
     * marks which queue already has a listener.
     */
    private var listenedQueue: WeakReference<NodeQueue>? = null
    private var currentPageContext: WeakReference<MainCropPageContext>? = null

    /**
     * A node is locked while the given crop page is the current page and unlocked otherwise.
     */
    private fun applyPreviewLock(context: MainCropPageContext, node: BaseProcessNode<*>) {
        node.setLocked(
            PageNavigator.getInstance().getCurrentPage() == context,
            "裁剪页决定是否停止触发画布预览"
        )
    }

    // 刷新裁剪节点状态变化
    fun refreshCropRender(pageContext: MainCropPageContext) {
        val context = CameraEditHolder.context ?: return
        val queue: NodeQueue = context.queueB
        // One listener is added per queue; it locks a node only while the crop page is the
        // current page.
        currentPageContext = WeakReference(pageContext)
        if (listenedQueue?.get() !== queue) {
            listenedQueue = WeakReference(queue)
            // The listener reads currentPageContext on each call, so it always checks against the
            // latest crop page passed in.
            queue.addListener { node -> currentPageContext?.get()?.let { applyPreviewLock(it, node) } }
        }
        val cropModel = pageContext.getTempCropModel()
        val perspectiveModel = pageContext.backupPerspectiveModel
        val cropNode: CameraEditCropNode = context.cropNode
        cropNode.submitCrop(cropModel)
        context.initCropNode.submitCrop(cropModel)
        context.enhanceNode.submitCrop(cropModel)
        context.maskNode.submitPerspective(perspectiveModel)
        queue.addNode(SelveVexNode.create())
    }

    fun updateSizeFromMmd(fl: FileLocation, mmd: MediaMetadata) {
        val context = CameraEditHolder.context ?: return
        val em = ExportSettingManager.getInstance()
        em.autoSelectResolution(mmd)
        val size = ImageSizeUtils.getSizeForResolution(fl, em.selectedResolution)
        // The area is the width times the height of the selected export size; for example, 4000 by
        // 3000 gives 12,000,000.
        val totalPixels = size[0] * size[1]
        context.refreshFace()
        context.inputNode
            .submitMaxArea(totalPixels)
    }

    fun updateSizeFromFile(fileLocation: FileLocation) {
        val context = CameraEditHolder.context ?: return
        // Uses the file's own dimensions, the same size the quick edit setup in CameraEditHelper
        // applies.
        val size = BitmapUtil.readLocationSize(fileLocation)
        context.refreshOutput()
        context.inputNode
            .submitMaxArea(size[0] * size[1])
    }

}
