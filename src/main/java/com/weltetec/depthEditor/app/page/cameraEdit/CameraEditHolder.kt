/*
 * Owns one processing context for image editing, started lazily, and the scratch folder its
 * results are written to. init creates the context, starts it and schedules a wipe of the folder.
 * release shuts the context down and clears the reference, so a later init can build a fresh one.
 * Inside the context, every node is registered and then wired so that each node's output holder
 * feeds a setter on the next. This forms one graph that runs from image import to preview and
 * export.
 */
package com.weltetec.depthEditor.app.page.cameraEdit

import android.os.Environment
import app.beauty2.AutoToneNode
import app.beauty2.BeautyTuneNode
import app.beauty2.CameraEditAdjustNode
import app.beauty2.CameraEditCropNode
import app.beauty2.CameraEditExportNode
import app.beauty2.CameraEditImgResizeNode
import app.beauty2.CameraEditImportImgNode
import app.beauty2.CameraEditElvoLiaAdjustNode
import app.beauty2.CameraEditMakeupNode
import app.beauty2.CameraEditMaskNode
import app.beauty2.CameraEditPreviewNode
import app.beauty2.SelveVexNode
import app.beauty2.PerspectiveRenderNode
import app.graph.EglContextHolder
import app.process.BaseProcessContext
import app.util2.FileUtils2
import app.util.ThreadUtils
import com.weltetec.depthEditor.app.App
import java.io.File
import queue.NodeQueue
import common.ErrorReporter

object CameraEditHolder {

    /**
     * Null until init runs, and null again after release. Only this object can assign it, so
     * callers must handle null.
     */
    var context: CameraEditProcessContext? = null
        private set

    /**
     * A second call while a context exists returns without creating another. The folder wipe goes
     * to the new context through scheduleNow after start3, instead of running inline here.
     */
    fun init() {
        ThreadUtils.checkThread()
        if (context != null) {
            return
        }
        context = CameraEditProcessContext()
        context!!.start3()
        context!!.scheduleNow(CameraEditHolder::clearFolder)
    }

    /**
     * Does nothing when no context exists. The render node's executor is shut down before the
     * context quits. The reference is then cleared so that a later init starts over.
     */
    fun release() {
        ThreadUtils.checkThread()
        val oldContext = context ?: return
        oldContext.renderNode.executor.shutdown()
        context!!.quit()
        context = null
    }

    /**
     * A fixed node graph for one editing session. Every node is built with this context and
     * registered in onInitialize before any wiring happens.
     */
    class CameraEditProcessContext() : BaseProcessContext("CameraEditProcessContext", EglContextHolder(true)) {
        /**
         * Both values are read from the inherited status and passed to the two queue binds in
         * onInitialize.
         */
        private val workerCountA = status
        private val workerCountB = status

        val detectNode = CameraEditImportImgNode(this)
        val inputNode = CameraEditImgResizeNode(this)
        val outputNode = CameraEditPreviewNode(this)
        val mattingNode = CameraEditAdjustNode(this)

        /**
         * queueA drives outputNode and queueB drives enhanceNode, the two ends of the graph bound
         * in onInitialize.
         */
        val queueA = NodeQueue()
        val queueB = NodeQueue()

        // 人像美容
        val beautyNode = BeautyTuneNode(this, "CameraEditBeautyNode")
        val faceNode = AutoToneNode(this)

        /**
         * Captured once, in epoch milliseconds, when the context is constructed.
         */
        val createTime = System.currentTimeMillis()


        val cutoutNode = CameraEditExportNode(this)
        val maskNode = PerspectiveRenderNode(this)
        val cropNode = CameraEditCropNode(this, "CameraEditCropNode")
        /**
         * A second crop node with its own name. It crops the resized input directly, which gives
         * the preview its unedited original, while cropNode crops the edited chain.
         */
        val initCropNode = CameraEditCropNode(this, "CameraEditInitCropNode")
        val enhanceNode = SelveVexNode(this)

        // mask
        val renderNode = CameraEditMaskNode(this)

        val blendNode = CameraEditElvoLiaAdjustNode(this)
        /**
         * A second BeautyTuneNode under a distinct name. It sits on the makeup branch instead of
         * reading the resized input.
         */
        val magicBeautyNode = BeautyTuneNode(this, "ElvoLiaBeautyNode")
        val magicNode = CameraEditMakeupNode(this)

        /**
         * Registers all fifteen nodes, then links them.
         */
        override fun onInitialize() {
            addNode(detectNode)
            addNode(inputNode)
            addNode(outputNode)
            addNode(mattingNode)
            addNode(faceNode)
            addNode(beautyNode)
            addNode(renderNode)
            addNode(blendNode)
            addNode(magicBeautyNode)
            addNode(magicNode)
            addNode(cutoutNode)
            addNode(maskNode)
            addNode(cropNode)
            addNode(enhanceNode)
            addNode(initCropNode)

            // In each attachCallback below, the receiver consumes the holder of the node passed as
            // argument, as the lambda types show. Here the imported texture becomes the resize
            // node's input, and the !! makes a missing texture throw.
            inputNode.attachCallback(detectNode) { callBack: CameraEditImportImgNode.OutputHolder, dst: CameraEditImgResizeNode ->
                dst.setInputImage(callBack.texture!!)
            }

            outputNode.attachCallback(initCropNode) { callback: CameraEditCropNode.CropHolder, dst: CameraEditPreviewNode ->
                dst.setOriginalImage(callback.descriptor)
            }

            outputNode.attachCallback(cropNode) { callback: CameraEditCropNode.CropHolder, dst: CameraEditPreviewNode ->
                dst.setEditedImage(callback.descriptor)
            }

            enhanceNode.attachCallback(maskNode) { callback: PerspectiveRenderNode.TextureHolder, dst: SelveVexNode ->
                dst.setSource(callback.getTexture()!!)
            }

            enhanceNode.attachCallback(detectNode) { callback: CameraEditImportImgNode.OutputHolder, dst: SelveVexNode ->
                dst.setFrameSize(callback.file!!)
            }

            cutoutNode.attachCallback(cropNode) { callback: CameraEditCropNode.CropHolder, dst: CameraEditExportNode ->
                dst.setImage(callback.descriptor)
            }

            mattingNode.attachCallback(blendNode) { callback: CameraEditElvoLiaAdjustNode.AdjustPool, dst: CameraEditAdjustNode ->
                dst.setInput(callback.descriptor)
            }

            // The resized image fans out to three consumers: this beauty node, renderNode and
            // initCropNode.
            beautyNode.attachCallback(inputNode) { callback: CameraEditImgResizeNode.ResizeState, dst: BeautyTuneNode ->
                dst.setOutputSurface(callback.descriptor)
            }

            // Main chain: beautyNode to faceNode to magicNode to magicBeautyNode to blendNode,
            // which also takes renderNode's mask texture. blendNode then feeds mattingNode and
            // then maskNode, whose texture goes to both cropNode and enhanceNode.
            faceNode.attachCallback(beautyNode) { callback: BeautyTuneNode.FrameCache, dst: AutoToneNode ->
                dst.setInput(callback.descriptor)
            }

            renderNode.attachCallback(inputNode) { callback: CameraEditImgResizeNode.ResizeState, dst: CameraEditMaskNode ->
                dst.setSource(callback.descriptor)
            }

            blendNode.attachCallback(renderNode) { callback: CameraEditMaskNode.MaskHolder, dst: CameraEditElvoLiaAdjustNode ->
                dst.setMaskTexture(callback.getTexture())
            }

            blendNode.attachCallback(magicBeautyNode) { callback: BeautyTuneNode.FrameCache, dst: CameraEditElvoLiaAdjustNode ->
                dst.setInput(callback.descriptor)
            }

            magicBeautyNode.attachCallback(magicNode) { callback: CameraEditMakeupNode.RenderStateHolder, dst: BeautyTuneNode ->
                dst.setOutputSurface(callback.descriptor)
            }

            magicNode.attachCallback(faceNode) { callback: AutoToneNode.AutoTonePool, dst: CameraEditMakeupNode ->
                dst.setInputFrame(callback.descriptor)
            }

            maskNode.attachCallback(mattingNode) { callback: CameraEditAdjustNode.TextureCacheHolder, dst: PerspectiveRenderNode ->
                dst.setInput(callback.descriptor)
            }

            cropNode.attachCallback(maskNode) { callback: PerspectiveRenderNode.TextureHolder, dst: CameraEditCropNode ->
                dst.setSource(callback.getTexture()!!)
            }

            // cropNode, initCropNode and enhanceNode all take their frame size from the imported
            // file. The import result must therefore carry a non-null file, or these callbacks
            // throw.
            cropNode.attachCallback(detectNode) { callback: CameraEditImportImgNode.OutputHolder, dst: CameraEditCropNode ->
                dst.setFrameSize(callback.file!!)
            }

            initCropNode.attachCallback(detectNode) { callback: CameraEditImportImgNode.OutputHolder, dst: CameraEditCropNode ->
                dst.setFrameSize(callback.file!!)
            }
            initCropNode.attachCallback(inputNode) { callback: CameraEditImgResizeNode.ResizeState, dst: CameraEditCropNode ->
                dst.setSource(callback.descriptor)
            }

            // Only outputNode and enhanceNode get a queue. outputNode's queue also starts with the
            // preview node's default parameters.
            queueA.bind(outputNode, workerCountA)
            queueB.bind(enhanceNode, workerCountB)

            queueA.setParams(CameraEditPreviewNode.defaultParams())
        }

        /**
         * Sets both flags false on outputNode. refreshFace does the opposite on cutoutNode,
         * setting both true.
         */
        fun refreshOutput() {
            outputNode.subscribeCallback {
                it.setInitialized(false)
                it.setInvalidated(false)
            }
        }

        fun refreshFace() {
            cutoutNode.subscribeCallback {
                it.setInitialized(true)
                it.setInvalidated(true)
            }
        }
    }

    /**
     * Resolved once on first access and then cached. Example: with storage mounted and an external
     * files directory of <ext>, the result is <ext>/CameraEditFolder. If that directory is null or
     * storage is not mounted, the internal files directory is used instead, and only the unmounted
     * case is reported.
     */
    val folderPath: String by lazy {
        val app = App.instance
        val storagePath: String =
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                val externalDirPath = app.getExternalFilesDir(null)
                if (externalDirPath != null) {
                    externalDirPath.path
                } else {
                    app.filesDir.path
                }
            } else {
                ErrorReporter.report()
                app.filesDir.path
            }
        return@lazy storagePath + File.separator + "CameraEditFolder"
    }


    /**
     * Removes the whole folder, including every timestamped mask subfolder. init schedules it for
     * each new context.
     */
    fun clearFolder() {
        FileUtils2.deleteRecursively(File(folderPath))
    }

    /**
     * Skin and acne masks share one timestamped folder. For timeStamp 1000 this gives
     * <folder>/skinDetectResult/1000/mask.png.
     */
    fun getSkinMaskPath(timeStamp: Long): String {
        return folderPath + File.separator + "skinDetectResult" + File.separator + timeStamp + File.separator + "mask.png"
    }

    fun getAcneMaskPath(timeStamp: Long): String {
        return folderPath + File.separator + "skinDetectResult" + File.separator + timeStamp + File.separator + "mask_acne.png"
    }

    /**
     * Mole masks live under a separate moleDetectResult tree, so the same timestamp never collides
     * with the skin files.
     */
    fun getMoleMaskPath(timeStamp: Long): String {
        return folderPath + File.separator + "moleDetectResult" + File.separator + timeStamp + File.separator + "mask_mole.png"
    }
}
