/*
 * Holds at most one ProcessContext, tied to one image path, and checks that start and teardown
 * calls run on the main thread. startProcess creates and starts the context. release tears it down
 * unconditionally, while releaseImage does so only for the matching path. Inside ProcessContext,
 * onInitialize registers every node and then links them with attachCallback, so each downstream
 * node receives its upstream output through a setter. The main chain runs import, depth,
 * focus-and-lens, beauty, auto tone, adjust and export. A second import feeds the scale and makeup
 * nodes into focus-and-lens, and the mask node into the adjust node's masks.
 */
package app.export2

import app.effect.node.AdjustNode
import app.effect.node.BitmapScaleNode
import app.effect.node.BeautyEnhanceNode
import app.effect.node.ExportNode
import app.effect.node.FirstLevelPreviewNode
import app.effect.node.FocusAndLensRenderNode
import app.effect.node.ImportImageNode
import app.effect.node.ElvoLiaDepthNode
import app.effect.node.ElvoLiaMakeupNode
import app.effect.node.ElvoLiaMaskNode
import app.effect.node.ElvoLiaPreviewNode
import app.effect.node.ElvoLiaPrjModelNode
import app.graph.EglContextHolder
import app.process.BaseProcessContext
import queue.NodeQueue
import app.util.ThreadUtils
import vip.VipManager

object ElvoLiaSession {

    private var context: ProcessContext? = null
    /**
     * Empty whenever no context exists; set by startProcess and cleared by both teardown methods.
     */
    private var currentPath: String = ""

    /**
     * Does nothing when no context exists. release only schedules cleanup on the context, and quit
     * follows right after it.
     */
    fun release() {
        ThreadUtils.assertMainThread()
        val ctx = context ?: return
        currentPath = ""
        ctx.release()
        ctx.quit()
        context = null
    }

    /**
     * Tears down only when the given path is the loaded one, so releasing a stale path leaves the
     * current image's context running.
     */
    fun releaseImage(imagePath: String) {
        ThreadUtils.assertMainThread()
        if (context == null || currentPath != imagePath) {
            return
        }
        currentPath = ""
        context!!.release()
        context!!.quit()
        context = null
    }

    fun getPath(): String = currentPath
    fun getContext(): ProcessContext? = context

    /**
     * Does nothing while a context exists, even for another path: after startProcess("a") then
     * startProcess("b"), the path stays "a" and isLoadedFor("b") is false.
     */
    fun startProcess(path: String) {
        ThreadUtils.assertMainThread()
        if (context != null) return
        currentPath = path
        ProcessContext().also { context = it }.start3()
    }

    fun isLoadedFor(path: String): Boolean = context != null && currentPath == path

    fun isDeviceSupported(): Boolean = !VipManager.getInstance().isVip()

    class ProcessContext : BaseProcessContext("ElvoLiaProcessContext",EglContextHolder(true)) {

        // Value of status captured when the context is constructed; used as the thread key for
        // both taskQueue bindings.
        private val threadId = status
        val taskQueue = NodeQueue()

        val importImgNode=ImportImageNode(this,"importImgNode")

        val imgResizeNode=BitmapScaleNode(this,"ImgResizeNode")

        val enhanceImportNode=ImportImageNode(this,"enhanceImportImgNode")

        val maskNode = ElvoLiaPreviewNode(this)
        val blendNode = FirstLevelPreviewNode(this)

        val adjustNode=FocusAndLensRenderNode(this)

        val imageParamsNode=ElvoLiaDepthNode(this)

        val fileNode=ElvoLiaPrjModelNode(this)

        val autoToneNode=AutoToneNode(this)

        val lutNode=AdjustNode(this)

        val glFilterNode=BeautyEnhanceNode(this)

        val sceneNode=ElvoLiaMakeupNode(this)

        val outputNode=ExportNode(this)

        val threadNode=ElvoLiaMaskNode(this)


        // All nodes are added before any callback is attached, so every node in a link is already
        // registered.
        override fun onInitialize() {
            addNode(importImgNode)
            addNode(imgResizeNode)
            addNode(maskNode)
            addNode(adjustNode)
            addNode(imageParamsNode)
            addNode(fileNode)
            addNode(autoToneNode)
            addNode(lutNode)
            addNode(enhanceImportNode)
            addNode(glFilterNode)
            addNode(outputNode)
            addNode(threadNode)
            addNode(sceneNode)
            addNode(blendNode)

            // Only the two preview nodes are bound to taskQueue; the other nodes are only added
            // with addNode.
            taskQueue.bind(maskNode, threadId)
            taskQueue.bind(blendNode,threadId)

            // Pattern for every link below: the first argument is the upstream node, and the
            // lambda gets that node's output holder plus the downstream node to configure.
            imageParamsNode.attachCallback(importImgNode){ importImgNode: ImportImageNode.ImportHolder, imageParamNode: ElvoLiaDepthNode ->
                imageParamNode.setSourceBitmap(importImgNode.bitmap)
                imageParamNode.setModelPath(importImgNode.projectId)
            }

            imgResizeNode.attachCallback(enhanceImportNode){ inputImg: ImportImageNode.ImportHolder, imgResizeNode: BitmapScaleNode ->
                imgResizeNode.setBitmap(inputImg.bitmap)
            }

            sceneNode.attachCallback(imgResizeNode){ imgResizeNode: BitmapScaleNode.BitmapHolder, sceneNode: ElvoLiaMakeupNode ->
                sceneNode.setInputFrame(imgResizeNode.texture)
            }

            // The focus-and-lens node has two inputs: the output frame comes from the makeup node
            // and the input frame from the depth node.
            adjustNode.attachCallback(sceneNode){ sceneNode: ElvoLiaMakeupNode.MakeupNodeState, node: FocusAndLensRenderNode ->
                node.setOutputFrame(sceneNode.descriptor)
            }

            adjustNode.attachCallback(imageParamsNode){ state: ElvoLiaDepthNode.DepthNodeState, node: FocusAndLensRenderNode ->
                node.setInputFrame(state.frame)
            }

            outputNode.attachCallback(lutNode){ lutNode: AdjustNode.AdjustPool, exportNode: ExportNode ->
                exportNode.setInputImage(lutNode.descriptor)
            }

            threadNode.attachCallback(enhanceImportNode){ mImportNode: ImportImageNode.ImportHolder, executorNode: ElvoLiaMaskNode ->
                executorNode.bitmap = mImportNode.bitmap
            }

            // The preview node takes its mask texture from the adjust node's output and its source
            // from the first import node.
            maskNode.attachCallback(lutNode){ lutNode: AdjustNode.AdjustPool, previewNode: ElvoLiaPreviewNode ->
                previewNode.setMaskTexture(lutNode.descriptor)
            }

            maskNode.attachCallback(importImgNode){ importImgNode: ImportImageNode.ImportHolder, previewNode: ElvoLiaPreviewNode ->
                previewNode.setSourceTexture(importImgNode.processor)
            }

            blendNode.attachCallback(importImgNode){ importImgNode: ImportImageNode.ImportHolder, previewNode: FirstLevelPreviewNode ->
                previewNode.setSourceImage(importImgNode.processor)
            }

            // File locations are copied with copy() rather than shared with the import holders.
            fileNode.attachCallback(importImgNode){ importImgNode: ImportImageNode.ImportHolder, modelNode: ElvoLiaPrjModelNode ->
                modelNode.sourceImage = importImgNode.processor
                modelNode.sourceLocation=importImgNode.fileLocation?.copy()
            }

            fileNode.attachCallback(enhanceImportNode){ fileLoad: ImportImageNode.ImportHolder, fileNode: ElvoLiaPrjModelNode ->
                fileNode.targetLocation= fileLoad.fileLocation?.copy()

            }

            fileNode.attachCallback(imageParamsNode){ imageParamsNode: ElvoLiaDepthNode.DepthNodeState, prjModelNode: ElvoLiaPrjModelNode ->
                prjModelNode.bitmap = imageParamsNode.bitmap
                prjModelNode.level2 = imageParamsNode.level
            }

            glFilterNode.attachCallback(adjustNode){ adjustNode: FocusAndLensRenderNode.ResultHolder, beautyEnhanceNode: BeautyEnhanceNode ->
                beautyEnhanceNode.setFrameInfo(adjustNode.descriptor)
            }

            // Auto tone reads the beauty node's descriptor; its own pooled output then feeds the
            // adjust node below.
            autoToneNode.attachCallback(glFilterNode){ glFilterNode: BeautyEnhanceNode.EngineHolder, autoToneNode: AutoToneNode ->
                autoToneNode.setInput(glFilterNode.descriptor)
            }

            lutNode.attachCallback(autoToneNode){ autoToneNode: AutoToneNode.PooledNode, _: AdjustNode ->
                lutNode.setInputImage(autoToneNode.descriptor)
            }

            // Both mask textures are dereferenced with !!, so this callback throws if the mask
            // node fires before producing them.
            lutNode.attachCallback(threadNode){ threadNode: ElvoLiaMaskNode.MaskState, _: AdjustNode ->
                lutNode.setSubjectMask(threadNode.inputTexture!!)
                lutNode.setBgMask(threadNode.outputTexture!!)
            }
        }

        fun release() {
            // Cleanup is queued on the context through scheduleNow, in this order: recycle the
            // adjust node's bitmaps, drop the preview image, then shut down the mask node's
            // executor.
            scheduleNow {
                lutNode.recycleBitmaps()
                blendNode.releasePreviewImage()
                threadNode.executor.shutdown()
            }
        }

        fun enableOutput() {
            // Sets both flags on the export node's output to true; disableMaskNode sets the same
            // two flags to false on the mask node's output.
            outputNode.subscribeCallback {
                it.setInitialized(true)
                it.setInvalidated(true)
            }
        }

        fun disableMaskNode() {
            maskNode.subscribeCallback {
                it.setInitialized(false)
                it.setInvalidated(false)
            }
        }
    }
}
