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
import app.task.TaskQueue
import app.util.ThreadUtils
import vip.VipManager

/**
 * Holds at most one processing context, tied to the image path it was started for.
 */
object ElvoLiaSession {

    private var context: ProcessContext? = null
    private var currentPath: String = ""

    /**
     * Main thread only; clears the path before the context is released and its thread stopped, so
     * getPath and isLoadedFor already show no image.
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
     * Ends the session only when it belongs to imagePath, so a stale call for an earlier image
     * leaves the current one running.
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
     * Does nothing while a context exists, even for a different path, so callers must release
     * first to switch images.
     */
    fun startProcess(path: String) {
        ThreadUtils.assertMainThread()
        if (context != null) return
        currentPath = path
        ProcessContext().also { context = it }.start3()
    }

    fun isLoadedFor(path: String): Boolean = context != null && currentPath == path

    /**
     * Returns true only for non-VIP users.
     */
    fun isDeviceSupported(): Boolean = !VipManager.getInstance().isVip()

    class ProcessContext : BaseProcessContext("ElvoLiaProcessContext",EglContextHolder(true)) {

        private val threadId = status
        val taskQueue = TaskQueue()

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


        // Every node is registered before the callbacks are wired; each attachCallback(source)
        // passes the source's output into the receiving node.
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

            // The two preview nodes are linked to the task queue on this context's thread.
            taskQueue.link(maskNode, threadId)
            taskQueue.link(blendNode,threadId)

            imageParamsNode.attachCallback(importImgNode){ importImgNode,imageParamNode->
                imageParamNode.setSourceBitmap(importImgNode.bitmap)
                imageParamNode.setModelPath(importImgNode.projectId)
            }

            imgResizeNode.attachCallback(enhanceImportNode){ inputImg,imgResizeNode->
                imgResizeNode.setBitmap(inputImg.bitmap)
            }

            sceneNode.attachCallback(imgResizeNode){ imgResizeNode,sceneNode->
                sceneNode.setInputFrame(imgResizeNode.texture)
            }

            adjustNode.attachCallback(sceneNode){ sceneNode,node->
                node.setOutputFrame(sceneNode.frame)
            }

            adjustNode.attachCallback(imageParamsNode){ state,node->
                node.setInputFrame(state.frame)
            }

            outputNode.attachCallback(lutNode){ lutNode,exportNode->
                exportNode.setInputImage(lutNode.texture)
            }

            threadNode.attachCallback(enhanceImportNode){ mImportNode,executorNode->
                executorNode.setBitmap(mImportNode.bitmap)
            }

            maskNode.attachCallback(lutNode){ lutNode,previewNode->
                previewNode.setResultImage(lutNode.texture)
            }

            maskNode.attachCallback(importImgNode){ importImgNode,previewNode->
                previewNode.setSourceImage(importImgNode.processor)
            }

            blendNode.attachCallback(importImgNode){ importImgNode,previewNode->
                previewNode.setSourceImage(importImgNode.processor)
            }

            fileNode.attachCallback(importImgNode){ importImgNode,modelNode->
                modelNode.setSourceImage(importImgNode.processor)
                modelNode.targetLocation=importImgNode.fileLocation?.copy()
            }

            fileNode.attachCallback(enhanceImportNode){ fileLoad,fileNode->
                fileNode.enhanceLocation= fileLoad.fileLocation?.copy()

            }

            fileNode.attachCallback(imageParamsNode){ imageParamsNode,prjModelNode->
                prjModelNode.setBitmap(imageParamsNode.bitmap)
                prjModelNode.setLevel(imageParamsNode.level)
            }

            glFilterNode.attachCallback(adjustNode){ adjustNode,beautyEnhanceNode->
                beautyEnhanceNode.setFrameInfo(adjustNode.result)
            }

            // The tone chain runs beauty output into auto tone, then into the adjust node, whose
            // texture feeds the export and the preview.
            autoToneNode.attachCallback(glFilterNode){ glFilterNode,autoToneNode->
                autoToneNode.setInput(glFilterNode.frameInfo)
            }

            lutNode.attachCallback(autoToneNode){ autoToneNode,_->
                lutNode.setInputImage(autoToneNode.descriptor)
            }

            lutNode.attachCallback(threadNode){ threadNode,_->
                lutNode.setSubjectMask(threadNode.inputTexture)
                lutNode.setBgMask(threadNode.outputTexture)
            }
        }

        // Cleanup is posted to the context's own thread, so GL caches are freed on the thread that
        // owns them.
        fun release() {
            scheduleNow {
                lutNode.releaseCache()
                blendNode.releasePreviewImage()
                threadNode.executor.shutdown()
            }
        }

        // Marks the export node initialized and invalidated so that it produces output on the next
        // pass.
        fun enableOutput() {
            outputNode.subscribeCallback {
                it.isInitialized = true
                it.isInvalidated = true
            }
        }

        // Clears both flags so the preview node stays inactive.
        fun disableMaskNode() {
            maskNode.subscribeCallback {
                it.isInitialized = false
                it.isInvalidated = false
            }
        }
    }
}
