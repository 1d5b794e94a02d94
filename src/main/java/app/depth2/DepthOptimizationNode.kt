/*
 * Turns grayscale depth maps into GPU textures with a contrast curve on their brighter half, and
 * keeps up to four results (local main, local subject, server, server subject) in a cache that is
 * also the node's output. submit hands new settings to a change check and to updateParams, which
 * drops cached bitmaps and textures whose inputs changed; run then fills in what is missing. Local
 * textures are built once and reused until invalidated. In depthMode 1 the server texture is
 * rebuilt on every run from a cached decoded bitmap, so a new trickValue applies without decoding
 * again. Every texture goes through enhanceDepth, which normalises the red channel, reshapes it
 * and renders it into a new texture with one shared pass-through filter.
 */
package app.depth2

import graphics.Texture2D
import graphics.TextureUtils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.TextUtils
import android.util.Log

import com.weltetec.depthEditor.app.serviceManager.RenderDebugManager
import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthServerTaskStore

import gl.filter.PassThroughFilter

import app.graph.Callback2
import app.graph.TaskResult2

import app.process.DefaultHolder

import app.math.ContextHolder

import kotlin.math.exp

import app.image.BitmapUtil

import toast.ToastUtil

import app.video.DebugLog

class DepthOptimizationNode(context: ProcessContext) : BaseDepthNode<DepthOptimizationNode.DepthResultCache>(context, "OptimizationDepthImageNode") {
    private var trickValue = 5.0f //亮部系数
    private var depthTaskId = 0
    private var depthMode = 0
    private var isSubjectSave = false
    private var localSubjectPath: String = ""
    private var serverSubjectPath: String = ""

    private var sourceBitmap: Bitmap? = null
    private var sourcePath: String? = null

    /**
     * Created once in init and returned by createOutput, so every consumer of the output sees
     * textures that later runs replace in place.
     */
    private lateinit var results: DepthResultCache
    /**
     * Created by the first enhanceDepth call and reused for every later texture until
     * releaseResources destroys it.
     */
    private var depthEngine: PassThroughFilter? = null

    /**
     * Decoded at most once per task id or path and kept across runs; updateParams recycles it when
     * its source changes, releaseResources when the node is released.
     */
    private var serverDepthBitmap: Bitmap? = null
    private var serverSubjectDepthBitmap: Bitmap? = null
    private var maxSide = 0

    /**
     * Setters only swap the reference and never destroy the old texture, so run and updateParams
     * destroy a texture before replacing it.
     */
    inner class DepthResultCache : DefaultHolder() {
        private var mainImage: Texture2D? = null
        private var subjectImage: Texture2D? = null
        private var serverImage: Texture2D? = null
        private var serverSubjectImage: Texture2D? = null

        // 根据isSubjectSave选择当前显示图片
        fun getCurrentImage(): Texture2D? {
            // Falls back to the main image when subject mode is on but no subject texture exists
            // yet, for example when localSubjectPath is empty.
            if (isSubjectSaveEnabled()) subjectImage?.let { return it }
            return mainImage
        }

        fun getMainImage() = mainImage
        fun getSubjectImage() = subjectImage
        /**
         * Picks by the current mode, so run destroys the texture of the same mode it is about to
         * replace.
         */
        fun getActiveServerImage() = if (isSubjectSaveEnabled()) serverSubjectImage else serverImage

        fun setMainImage(texture: Texture2D?) {
            mainImage = texture
        }

        fun setSubjectImage(texture: Texture2D?) {
            subjectImage = texture
        }

        fun setServerImage(texture: Texture2D?) {
            serverImage = texture
        }

        fun setServerSubjectImage(texture: Texture2D?) {
            serverSubjectImage = texture
        }

        override fun release() {
            mainImage?.destroy(); mainImage = null
            serverImage?.destroy(); serverImage = null
            subjectImage?.destroy(); subjectImage = null
            serverSubjectImage?.destroy(); serverSubjectImage = null
        }
    }

    init {
        results = DepthResultCache()
        maxSide = RenderDebugManager.getInstance().previewResolution
    }

    /**
     * The candidate values reach both lambdas only as arguments; the node's fields change only
     * inside updateParams.
     */
    fun submit(trickValue: Float, depthMode: Int, depthTaskId: Int, isSubjectSave: Boolean, localSubjectPath: String, serverSubjectPath: String) {
        startAsync("submit",
                {
                    checkParamsChanged(trickValue, depthTaskId, depthMode, isSubjectSave, localSubjectPath, serverSubjectPath)
                }, {
            updateParams(serverSubjectPath, localSubjectPath, depthTaskId, trickValue, depthMode, isSubjectSave)
        })
    }

    fun setSourcePath(path: String?) {
        sourcePath = path
    }

    fun setSourceBitmap(bitmap: Bitmap?) {
        sourceBitmap = bitmap
    }

    override fun run(processProgressCallback: Callback2): TaskResult2 {
        // 本地主渲染 - 只在为空时处理
        if (isSubjectSaveEnabled() && !TextUtils.isEmpty(localSubjectPath)) {
            if (results.getSubjectImage() == null) {
                decodeScaledBitmap(localSubjectPath)?.let { bmp ->
                    val textureId = enhanceDepth(bmp, 5f)
                    results.setSubjectImage(textureId)
                    // The decoded subject bitmap is needed only to build the texture and is
                    // recycled at once, unlike the server bitmaps.
                    BitmapUtil.recycleSafely(bmp)
                }
            }
        } else if (results.getMainImage() == null) {
            // sourceBitmap belongs to the caller and is not recycled; if it is null, enhanceDepth
            // returns null, the slot stays empty and the next run tries again.
            val textureId = enhanceDepth(sourceBitmap, 5f)
            results.setMainImage(textureId)
        }

        if (depthMode == 1) {
            if (isSubjectSaveEnabled()) {
                if (serverSubjectDepthBitmap == null) {
                    if (!TextUtils.isEmpty(serverSubjectPath)) {
                        serverSubjectDepthBitmap = decodeScaledBitmap(serverSubjectPath)
                    }
                }
                // trickValue / 20 is raised to at least 1 inside enhanceDepth, so every trickValue
                // up to 20 gives the same curve; the default 5 gives 0.25, which is used as 1.
                val textureId = enhanceDepth(serverSubjectDepthBitmap, trickValue / 20f)
                results.getActiveServerImage()?.destroy()
                results.setServerSubjectImage(textureId)
                Log.e("Optimization", "runProcessInProcessThread:serverSubjectDepthBitmap width ${serverSubjectDepthBitmap?.width}  height:${serverSubjectDepthBitmap?.height}")
                serverSubjectDepthBitmap?.let { bmp ->
                    ToastUtil.showDebug("当前服务器景深图 宽-" + bmp.width + " 高-" + bmp.height)
                }
            } else {
                if (serverDepthBitmap == null) {
                    // If the task id is unknown or the task has no result path, the bitmap stays
                    // null, enhanceDepth returns null and the server slot ends up empty.
                    val task = DepthServerTaskStore.findTaskById(depthTaskId)
                    if (task != null) serverDepthBitmap = task.resultPath?.let { decodeScaledBitmap(it) }
                }
                val textureId = enhanceDepth(serverDepthBitmap, trickValue / 20f)
                results.getActiveServerImage()?.destroy()
                results.setServerImage(textureId)
                Log.e("Optimization", "runProcessInProcessThread:serverDepthBitmap width ${serverDepthBitmap?.width}  height:${serverDepthBitmap?.height}")
                serverDepthBitmap?.let { bmp ->
                    ToastUtil.showDebug("当前服务器景深图 宽-" + bmp.width + " 高-" + bmp.height)
                }
            }
        }


        return TaskResult2.Results.pending()
    }


    // 辅助方法 - 调光
    private fun enhanceDepth(bitmap: Bitmap?, trickValue: Float): Texture2D? {
        // Reads only the red channel, so the input is treated as a grayscale depth map.
        val bitmap = bitmap ?: return null
        val width = bitmap.width
        val height = bitmap.height
        var newBit: Bitmap
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)

        // Finds the red range over all pixels so the darkest value maps to 0 and the brightest to
        // about 1.
        var minMono = Int.MAX_VALUE.toFloat()
        var maxMono = 0.0f
        for (i in pixels.indices) {
            val mono = Color.red(pixels[i]).toFloat()
            if (mono < minMono) {
                minMono = mono
            }
            if (mono > maxMono) {
                maxMono = mono
            }
        }
        val result = DoubleArray(pixels.size)
        for (i in pixels.indices) {
            // Example: red min 20, max 220, pixel 120 gives 100 / 200 = 0.5. The 1e-6 keeps a flat
            // image from dividing by zero, and such an image maps to all zeros.
            result[i] = ((Color.red(pixels[i]) - minMono) / (maxMono - minMono + 1e-6)).toFloat().toDouble()
        }
        //sigmoid
        for (i in result.indices) {
            // Values at or below 0.5 stay as they are. Above that, with k = 5 and value 0.75: n =
            // 0.5, 1/(1+e^-2.5) = 0.924, rescaled to 0.848, mapped back to 0.924. With k = 1,
            // value 1.0 comes out as 0.731, so a small k pulls the top end down.
            if (result[i] > 0.5) {
                var normalizedValue = (result[i] - 0.5) / 0.5 // 将值重新映射到0到1之间
                normalizedValue = (1 / (1 + exp(-Math.max(1f, trickValue) * normalizedValue)) - 0.5) / 0.5 // 使用sigmoid函数
                result[i] = normalizedValue * 0.5 + 0.5 // 将值映射回0.5到1之间
            }
        }

        newBit = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val newPixels = IntArray(width * height)
        for (x in 0 until width) {
            for (y in 0 until height) {
                val index = x * height + y
                // The same value goes into red, green and blue with full alpha, giving an opaque
                // gray image.
                val alpha = 0xFF
                val r = (result[index] * 255).toInt()
                val g = (result[index] * 255).toInt()
                val b = (result[index] * 255).toInt()
                newPixels[index] = (alpha shl 24) or (r shl 16) or (g shl 8) or b
            }
        }
        newBit.setPixels(newPixels, 0, width, 0, 0, width, height)

        // Renders the gray bitmap into a new texture of the same size on the current GL context,
        // then unbinds the framebuffer so later drawing does not land in this texture.
        val context = ContextHolder.getCurrentContext()
        val targetTexture = context.createTexture(width, height)
        context.attachOutput(targetTexture)
        if (depthEngine == null) {
            depthEngine = PassThroughFilter()
            depthEngine!!.setVertexMatrix(DebugLog.DEFAULT_MATRIX)
        }

        depthEngine!!.render(DebugLog.bitmapToTexture(newBit))
        context.unbindFramebuffer()
        BitmapUtil.recycleSafely(newBit)
        // The returned wrapper refers to the target texture; the temporary bitmap is already
        // recycled.
        return TextureUtils.wrapTexture(targetTexture.textureId, width, height)
    }

    /**
     * Reads only the bounds first, then decodes with the longer side capped at the preview
     * resolution and the aspect ratio kept. Example: 4000x3000 with a target of 1080 becomes
     * 1080x810. A square image takes the height branch, and images already within the limit keep
     * their size.
     */
    fun decodeScaledBitmap(path: String): Bitmap? {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        val targetSize = RenderDebugManager.getInstance().previewResolution
        val originalWidth = options.outWidth
        val originalHeight = options.outHeight
        return if (originalWidth > originalHeight) {
            if (originalWidth > targetSize) {
                val width = targetSize
                val height = (width * (originalHeight * 1.0f / originalWidth)).toInt()
                BitmapUtil.decodeFileScaled(path, width, height)
            } else {
                BitmapUtil.decodeFileScaled(path, originalWidth, originalHeight)
            }
        } else {
            if (originalHeight > targetSize) {
                val height = targetSize
                val width = (height * (originalWidth * 1.0f / originalHeight)).toInt()
                BitmapUtil.decodeFileScaled(path, width, height)
            } else {
                BitmapUtil.decodeFileScaled(path, originalWidth, originalHeight)
            }
        }
    }

    /**
     * Destroys every cached texture and the shared filter and recycles both server bitmaps; the
     * next run rebuilds them from the stored parameters.
     */
    override fun releaseResources() {
        results.release()
        depthEngine?.destroy()
        depthEngine = null
        serverDepthBitmap?.recycle()
        serverDepthBitmap = null
        serverSubjectDepthBitmap?.recycle()
        serverSubjectDepthBitmap = null
    }
    /**
     * Always the same cache instance, not a copy.
     */
    override fun createOutput(): DepthResultCache = results

    private fun isSubjectSaveEnabled() = isSubjectSave
    /**
     * True when any of the six values differs from the stored one; paths are compared by content.
     */
    private fun checkParamsChanged(trickValue: Float, depthTaskId: Int, depthMode: Int,
                                   isSubjectSave: Boolean, localSubjectPath: String, serverSubjectPath: String): Boolean {
        val changed = if (this.trickValue == trickValue && this.depthTaskId == depthTaskId && this.depthMode == depthMode &&
                this.isSubjectSave == isSubjectSave && this.localSubjectPath == localSubjectPath && this.serverSubjectPath == serverSubjectPath) {
            RenderDebugManager.getInstance().previewResolution
            false
        } else {
            true
        }
        return changed
    }

    private fun updateParams(serverSubjectPath: String, localSubjectPath: String, depthTaskId: Int, trickValue: Float, depthMode: Int, isSubjectSave: Boolean) {
        // Runs before the fields are overwritten, because each comparison needs the old value.
        // Only the inputs of a cached item invalidate it; changes to trickValue, depthMode or
        // subject mode clear nothing.
        if (this.serverSubjectPath != serverSubjectPath) {
            serverSubjectDepthBitmap?.recycle()
            serverSubjectDepthBitmap = null
        }
        if (this.localSubjectPath != localSubjectPath) {
            results.getSubjectImage()?.destroy()
            results.setSubjectImage(null)
        }
        if (this.depthTaskId != depthTaskId) {
            serverDepthBitmap?.recycle()
            serverDepthBitmap = null
        }
        this.trickValue = trickValue
        this.depthTaskId = depthTaskId
        this.depthMode = depthMode
        this.isSubjectSave = isSubjectSave
        this.localSubjectPath = localSubjectPath
        this.serverSubjectPath = serverSubjectPath
    }

}
