/*
 * A GL processing node that renders a feathered ellipse mask texture for each point of a
 * PrinoNexModel and caches the results by point id. submitModel queues a task that moves the
 * current model into previousModel and stores the new one together with the id being edited. run
 * releases private cached textures whose point vanished or changed between those two models. It
 * re-renders points without an output entry, plus the current point, through the ellipse, invert
 * and fix shaders. It publishes the results in textureCache and keeps its own copy of each one in
 * pointTextures for the next pass.
 */
package app.render

import android.opengl.GLES20
import android.util.Log
import app.depth2.BaseDepthNode
import app.depth2.ProcessContext
import app.filter.mask.MaskEllipseFilter
import app.filter.mask.MaskInvertFilter
import imagefilter.GlFilter as ShaderProgram
import app.graph.Callback2
import app.graph.TaskResult2
import app.math.RenderContext
import app.math.Texture
import app.process.DefaultHolder
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.PrinoNexModel
import gl.filter.PassThroughFilter

class PrinoNexRegionImageNode(
    context: ProcessContext
) : BaseDepthNode<PrinoNexRegionImageNode.TextureCache>(context, nodeName) {

    companion object {
        const val nodeName = "PrinoNexRegionImageNode"
    }

    private val logTag = "devlog"

    // 这里织了一个缓存的返回值
    private val textureCache: TextureCache = TextureCache()

    // 按点 id 缓存变换后的纹理
    private val pointTextures: HashMap<Long, Texture> = hashMapOf()

    /**
     * Its size sets every mask texture's size; while it is null, run returns pending before any GL
     * work.
     */
    private var sourceTexture: Texture? = null
    private var fixShader: ShaderProgram? = null
    private var framebuffer: RenderContext? = null
    private var textureRenderer: MaskInvertFilter? = null
    private var ovalRenderer: MaskEllipseFilter? = null
    private var copyRenderer: PassThroughFilter? = null

    /**
     * These are the two snapshots that run compares by point id; commitModel is where they change.
     */
    private val currentModel: PrinoNexModel = PrinoNexModel()
    private val previousModel: PrinoNexModel = PrinoNexModel()
    /**
     * Id of the point being edited; run re-renders it on every pass even when an output exists.
     * Starts as -1.
     */
    private var currentPointId: Long = -1

    fun setSourceTexture(texture: Texture?) {
        this.sourceTexture = texture
    }

    /**
     * Hands submitTask a change check and a commit; the commit copies current into previous before
     * taking the new model.
     */
    fun submitModel(model: PrinoNexModel, curId: Long) {
        submitTask("submitData",
            { isModelChanged(model) },
            {
                commitModel(model, curId)
            }
        )
    }

    private fun commitModel(model: PrinoNexModel, curId: Long) {
        // Order matters: copying model first would make previousModel equal to the new model and
        // hide every change from run.
        previousModel.copyValueFrom(currentModel)
        currentModel.copyValueFrom(model)
        currentPointId = curId
    }

    private fun isModelChanged(model: PrinoNexModel): Boolean {
        return !currentModel.isTheSameMaskAs(model)
    }

    /**
     * Draws texture through the invert filter into a fresh texture of the same size; the input is
     * left for the caller to release.
     */
    private fun renderTexture(texture: Texture, invertMask: Boolean = false): Texture {
        val out = framebuffer!!.createTexture(texture.width, texture.height)
        framebuffer!!.attachOutput(out)
        textureRenderer!!.applyInvertMask(texture, invertMask)
        framebuffer!!.unbindFramebuffer()
        return out
    }

    /**
     * Creates each GL helper only once, so it must run with a current GL context; releaseResources
     * nulls them, so a later run recreates them.
     */
    private fun initPrograms() {
        if (fixShader == null) {
            fixShader = ShaderProgram(app.video.DebugLog.readRawText(R.raw.region_fix_normalized_fs))
        }
        if (framebuffer == null) {
            framebuffer = RenderContext()
        }
        if (textureRenderer == null) {
            textureRenderer = MaskInvertFilter()
        }
        if (ovalRenderer == null) {
            ovalRenderer = MaskEllipseFilter()
        }
        if (copyRenderer == null) {
            copyRenderer = PassThroughFilter()
        }
    }

    override fun run(processProgressCallback: Callback2): TaskResult2 {
        val depthTexture = sourceTexture ?: return TaskResult2.Results.pending()
        val width = depthTexture.width
        val height = depthTexture.height
        initPrograms()

        // 这里我们得到需要重新渲染的点列表，判断是否修改过的缓存，移除修改了的，然后建立渲染图片
        val renderPoints = mutableListOf<Long>()

        // 得到当前纹理缓存列表，检查缓存是否过期
        val nextCaches = pointTextures
        // A cached point is stale when its id is missing from currentModel, missing from
        // previousModel, or its point data differs between the two; e.g. a point moved since the
        // previous commit has its copy released here.
        nextCaches.filter {
            val currentIndex = currentModel.getIndexById(it.key)
            if (currentIndex == -1) {
                true
            } else {
                val previousIndex = previousModel.getIndexById(it.key)
                if (previousIndex == -1) {
                    true
                } else {
                    val currentPoint = currentModel.list[currentIndex]
                    val previousPoint = previousModel.list[previousIndex]
                    !currentPoint.isTheSameAs(previousPoint)
                }
            }
        }.forEach {
            it.value.release()
            renderPoints.add(it.key)
        }

        // 将过期的点移除
        renderPoints.forEach {
            pointTextures.remove(it)
        }

        // 将现有点放进渲染缓存中
        textureCache.textures.putAll(pointTextures)

        // 根据模型去更新点列表（不同情况1.缓存中没有 2.模型被变化了）
        val currentPoints = currentModel.list
        currentPoints
            .filter {
            // A point is rendered when textureCache has no texture for its id, or when it is the
            // current point, whose existing entry is then replaced.
            textureCache.textures[it.id] == null ||
                    // 若当前模型是现在点，直接重新渲染
                    it.id == currentPointId
        }.forEach {
            val maskData = it.maskOvalData

            val maskTexture = framebuffer!!.createTexture(width, height)
            val cWidth = width.toFloat()
            val cHeight = height.toFloat()
            val maskAspect = cWidth / cHeight
            // Only radiusX is used, scaled by the longer side; e.g. 1000×500 with radiusX 0.2
            // gives 200 px, passed as 0.2 of the width and 0.4 of the height, with aspect 2.
            val radiusFactor = if (width > height) {
                maskData.radiusX * cWidth
            } else {
                maskData.radiusX * cHeight
            }
            framebuffer!!.attachOutput(maskTexture)
            ovalRenderer!!.applyEllipse(
                maskData.center,
                radiusFactor / cWidth,
                radiusFactor / cHeight,
                maskData.feather,
                maskData.rotation,
                maskAspect)
            framebuffer!!.unbindFramebuffer()

            // Ellipse, then invert with invertMask false, then the fix shader; each intermediate
            // is released once the next stage has read it.
            val invertedTexture = renderTexture(maskTexture)
            maskTexture.release()
            val result = fixShader!!.process(invertedTexture)
            invertedTexture.release()

            // 这里我们得到最终的纹理结果，将其插入到纹理缓存中
            textureCache.textures[it.id] = result

            // 将原先的textures中的图像移除
            pointTextures[it.id]?.release()
        }

        // 重新绘制生成一套新贴图
        pointTextures.clear()
        // pointTextures is rebuilt as fresh copies of every output texture, so the stale check on
        // the next pass releases these copies and not the textures in textureCache.
        textureCache.textures.forEach {
            val resultTexture = it.value
            val renderTexture = framebuffer!!.createTexture(
                resultTexture.width,
                resultTexture.height
            )
            framebuffer?.let { fb ->
                fb.attachOutput(renderTexture)
                // Draws the texture id into the bound framebuffer, producing a separate texture of
                // the same size.
                copyRenderer!!.render(resultTexture.textureId)
                fb.unbindFramebuffer()
            }

            pointTextures[it.key] = renderTexture
        }
        // Blocks until every queued GL command has finished, so the textures are complete when
        // this pass returns.
        GLES20.glFinish()

        // Returns pending on every path, including after rendering.
        return TaskResult2.Results.pending()
    }

    /**
     * Destroys the shaders, filters and framebuffer and releases the copies in pointTextures;
     * textures in textureCache are released only by its own release().
     */
    override fun releaseResources() {
        fixShader?.destroy()
        fixShader = null

        textureRenderer?.destroy()
        textureRenderer = null

        ovalRenderer?.destroy()
        ovalRenderer = null

        copyRenderer?.release()
        copyRenderer = null

        pointTextures.forEach {
            it.value.release()
        }
        pointTextures.clear()

        framebuffer?.destroy()
        framebuffer = null
    }

    /**
     * Always the same holder instance, so consumers read the map that run keeps updating.
     */
    override fun createOutput(): TextureCache = textureCache

    /**
     * Output holder; release() frees every texture in its map and empties it, which leaves the
     * copies in pointTextures untouched.
     */
    inner class TextureCache : DefaultHolder() {
        val textures: HashMap<Long, Texture> = hashMapOf()

        override fun release() {
            Log.d(logTag, "release: ")
            textures.forEach {
                it.value.release()
            }
            textures.clear()
        }
    }
}
