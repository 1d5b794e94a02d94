/*
 * Draws the user's recorded brush strokes onto a frame, in three groups (skin, makeup, contour),
 * as a GPU processing node. submitMakeupData and submitYellowMaskType pass a change check and an
 * update to submitTask. run lazily builds its filters and copies the frame texture into a working
 * texture. Each non-empty group then becomes a frame-sized color layer. That layer is either shown
 * through blendFilter's mask, when yellowMaskType names the group, or mixed or color-burned into
 * the frame. The result goes into the output slot. Strokes are drawn on the CPU with Canvas and
 * uploaded as textures. Finished strokes are cached by record id; the current stroke is redrawn on
 * every run. setFrameSize must be called before run.
 */
package app.render

import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.opengl.GLES20
import android.os.Build
import android.text.TextUtils
import filter.blur.BlurFilter
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.PortraitMakeupModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoRecordModel
import app.depth2.BaseDepthNode
import app.depth2.ProcessContext
import app.filter3.BlendFilter
import imagefilter.GlFilter as ShaderProgram
import gl.filter.PassThroughFilter
import graphics.Texture2D
import common.ErrorReporter
import kotlin.math.max
import app.filter.mask.MaskOpacityFilter
import app.util3.MathUtils
import mix.MixFilter
import mix.OverlayFilter
import app.math.TexturePool
import app.soldalix.LanvaVoMaskFilter
import app.video.DebugLog
import app.blend.ColorShaderLookup
import app.graph.Callback2
import app.graph.TaskResult2
import app.math.RenderContext
import app.math.Texture

class MakeupPenRenderNode(val context: ProcessContext) : BaseDepthNode<MakeupPenRenderNode.MakeupPenState>(context, TAG) {
    companion object {
        private const val TAG = "MakeupPenRenderNode"
        private const val YELLOW_MASK_MAKEUP = "YELLOW_MASK_MAKEUP"
        private const val YELLOW_MASK_NONE = "YELLOW_MASK_NONE"
        private const val YELLOW_MASK_SKIN = "YELLOW_MASK_SKIN"
        private const val YELLOW_MASK_CONTOUR = "YELLOW_MASK_CONTOUR"

        /**
         * These getters expose the mask type strings that callers pass to submitYellowMaskType and
         * submitMakeupData. The NONE key matches no group, so every group is blended normally.
         */
        fun getSkinMaskKey(): String {
            return YELLOW_MASK_SKIN
        }

        fun getMakeupMaskKey(): String {
            return YELLOW_MASK_MAKEUP
        }

        fun getContourMaskKey(): String {
            return YELLOW_MASK_CONTOUR
        }

        fun getNoneMaskKey(): String {
            return YELLOW_MASK_NONE
        }
    }

    private val nodeName = "MakeupPenRenderNode"

    /**
     * Holds one uploaded texture per finished stroke, keyed by record id. Entries are released
     * when their id leaves all three record lists, or in releaseResources. A stroke whose id stays
     * in a list keeps its first texture.
     */
    private val recordTextureCache = hashMapOf<Long, Texture>()

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Size of the CPU canvas that strokes are drawn on. run recomputes it from inputTexture, so
     * 300 only applies before that.
     */
    private var canvasWidth = 300
    private var canvasHeight = 300

    /**
     * A frame-sized texture that initFilters clears once. It is passed as the third input to every
     * mixFilter.mix call.
     */
    private var baseTexture: Texture? = null

    private var renderer: PassThroughFilter? = null

    private var frameBufferManager: RenderContext? = null
    private var flipFilter: BlendFilter? = null
    private var blendFilter: LanvaVoMaskFilter? = null
    private var eraseFilter: BlendFilter? = null
    private var strokeRenderer: MaskOpacityFilter? = null
    /**
     * Shared bitmap for the current stroke. It is created at the canvas size in effect on first
     * use, and reused until releaseResources recycles it.
     */
    private var maskBitmap: Bitmap? = null
    private var maskCanvas: Canvas? = null
    private var pipelineHelper: BlurFilter? = null

    private var normalizedFilter: ShaderProgram? = null
    private var mixFilter: MixFilter? = null
    private var overlayFilter: OverlayFilter? = null
    private var colorBurnFilter: BlendFilter? = null

    private var inputTexture: Texture? = null
    private lateinit var frameSize: Texture2D
    /**
     * Names the group to show through blendFilter.applyMask instead of blending it. The other
     * groups render normally.
     */
    private var yellowMaskType = YELLOW_MASK_NONE

    private val makeupModel = PortraitMakeupModel()

    private val nodeState : MakeupPenState = MakeupPenState()

    /**
     * TextUtils.equals also accepts null, so a null type counts as a change from the stored one.
     */
    private fun isMaskTypeChanged(maskType: String): Boolean {
        return !TextUtils.equals(yellowMaskType, maskType)
    }

    private fun setYellowMaskType(maskType: String) {
        yellowMaskType = maskType
    }

    /**
     * Reports a change if the stored model is not the same render as the new one, or if the mask
     * type differs.
     */
    private fun isRenderChanged(makeupModel: PortraitMakeupModel, maskType: String) : Boolean {
        return !this.makeupModel.isTheSameRenderAs(makeupModel) || !TextUtils.equals(yellowMaskType, maskType)
    }

    /**
     * Prunes the stroke cache only when some group's record count differs, for example after a
     * stroke is added or deleted. It then stores the mask type and copies the new model into
     * makeupModel with copyValueFrom.
     */
    private fun applyMakeupData(makeupModel: PortraitMakeupModel, maskType: String) {
        if (this.makeupModel.makeupLanvaVoModel.lanvaVoRecordModelList.size != makeupModel.makeupLanvaVoModel.lanvaVoRecordModelList.size
            || this.makeupModel.skinLanvaVoModel.lanvaVoRecordModelList.size != makeupModel.skinLanvaVoModel.lanvaVoRecordModelList.size
            || this.makeupModel.contourLanvaVoModel.lanvaVoRecordModelList.size != makeupModel.contourLanvaVoModel.lanvaVoRecordModelList.size) {
            val deleteIds = mutableSetOf<Long>()
            // 清理历史数据
            val cache = recordTextureCache
            // Keeps each cached entry whose id is in none of the new skin, makeup or contour
            // lists. filter builds a new map, so the cache is not changed while it is read.
            val deleteMap = cache.filter {
                val id = it.key
                val newIds = mutableListOf<Long>()
                // 目前新的ids
                newIds.addAll(makeupModel.skinLanvaVoModel.lanvaVoRecordModelList.map { it.id })
                newIds.addAll(makeupModel.makeupLanvaVoModel.lanvaVoRecordModelList.map { it.id })
                newIds.addAll(makeupModel.contourLanvaVoModel.lanvaVoRecordModelList.map { it.id })
                !newIds.contains(id)
            }
            deleteMap.forEach {
                deleteIds.add(it.key)
                it.value.release()
            }
            // Removal runs after each texture is released, so no cached Texture is dropped without
            // being freed.
            deleteIds.forEach { cache.remove(it) }
        }
        setYellowMaskType(maskType)
        this.makeupModel.copyValueFrom(makeupModel)
    }

    /**
     * Creates each filter the first time only, so repeated runs reuse them until releaseResources
     * nulls them.
     */
    private fun initFilters() {
        if (flipFilter == null) {
            flipFilter = BlendFilter(R.raw.blend_flip_fs)
            flipFilter!!.setIntensity(1.0f)
            flipFilter!!.init()
        }

        if (blendFilter == null) {
            blendFilter = LanvaVoMaskFilter()
            flipFilter!!.setIntensity(1.0f)
        }

        if (eraseFilter == null) {
            eraseFilter = BlendFilter(R.raw.blend_erase_flip_fs)
            eraseFilter!!.setIntensity(1.0f)
        }

        if (strokeRenderer == null) {
            strokeRenderer = MaskOpacityFilter()
        }

        if (renderer == null) {
            renderer = PassThroughFilter()
        }

        if (frameBufferManager == null) {
            frameBufferManager = RenderContext()
        }

        if (pipelineHelper == null) {
            pipelineHelper = BlurFilter()
        }

        if (normalizedFilter == null) {
            var fShader = DebugLog.readRawResource(R.raw.region_fix_normalized_fs)
            normalizedFilter = ShaderProgram(fShader)
        }

        if (mixFilter == null) {
            mixFilter = MixFilter()
        }

        if (overlayFilter == null) {
            overlayFilter = OverlayFilter()
        }

        if (colorBurnFilter == null) {
            // The !! throws if no shader is registered under "color_burn". The makeup group is
            // burned at intensity 0.4.
            val shader = ColorShaderLookup.getShaderResId("color_burn")!!
            colorBurnFilter = BlendFilter(shader)
            colorBurnFilter!!.setIntensity(0.4f)
        }

        // baseTexture uses the frame size, so frameSize must be set by now. It is attached as the
        // render target and cleared once.
        if (baseTexture == null) {
            val ffid = frameBufferManager!!
            baseTexture = ffid.createTexture(frameSize.width, frameSize.height)
            ffid.attachOutput(baseTexture!!)
            GLES20.glViewport(0, 0, frameSize.width, frameSize.height)
            GLES20.glClear(0)
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
            ffid.unbindFramebuffer()
        }
    }

    /**
     * Releases every GL object, cached stroke texture and bitmap. Nulling each field lets
     * initFilters and buildMaskBitmap recreate them on the next run.
     */
    override fun releaseResources() {
        baseTexture?.release()
        baseTexture = null

        flipFilter?.release()
        flipFilter = null

        blendFilter?.release()
        blendFilter = null

        eraseFilter?.release()
        eraseFilter = null

        strokeRenderer?.release()
        strokeRenderer = null

        renderer?.release()
        renderer = null

        recordTextureCache.forEach {
            it.value.release()
        }
        recordTextureCache.clear()

        frameBufferManager?.destroy()
        frameBufferManager = null

        maskBitmap?.recycle()
        maskBitmap = null
        maskCanvas = null

        pipelineHelper?.release()
        pipelineHelper = null

        normalizedFilter?.release()
        normalizedFilter = null

        mixFilter?.release()
        mixFilter = null

        overlayFilter?.release()
        overlayFilter = null

        colorBurnFilter?.release()
        colorBurnFilter = null
    }

    /**
     * Returns a mutable ARGB_8888 copy. It is used to turn an RGBA_F16 canvas into an 8-bit bitmap
     * before upload.
     */
    fun copyBitmap(source: Bitmap): Bitmap {
        return source.copy(Bitmap.Config.ARGB_8888, true)
    }

    /**
     * Puts into result the point stepDis along start to end, using ratio = stepDis / distance with
     * lerpFloat. For start (0,0), end (10,0) and stepDis 4 the ratio is 0.4. If the distance is
     * zero or less, result is just end.
     */
    private fun interpolatePoint(result: PointF, start: PointF, end: PointF, stepDis: Float) {
        val distance = MathUtils.distance(start, end)
        if (MathUtils.FloatCompare.isLessOrEqual(distance, 0f)) {
            result.set(end)
            return
        }
        val ratio = stepDis / distance
        result.x = MathUtils.lerpFloat(start.x, end.x, ratio)
        result.y = MathUtils.lerpFloat(start.y, end.y, ratio)
    }

    /**
     * Clears bitmap, then draws one record's points onto canvas with round caps and joins. Points
     * are normalized, so x and y are scaled by the canvas size.
     */
    fun drawRecordStroke(color: String, record: LanvaVoRecordModel, canvas: Canvas, bitmap: Bitmap) {
        strokePaint.apply {
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            style = Paint.Style.STROKE
            // Records of type 4 are always drawn in red. Other types use the given color, and
            // Color.parseColor throws on a string it cannot parse.
            this.color = if (record.type == 4) {
                Color.RED
            } else {
                Color.parseColor(color)
            }
            // Size and opacity are fractions. For example, size 0.02 on a 500-wide canvas gives a
            // 10 px stroke, and opacity 0.5 gives alpha 127.
            strokeWidth = record.size * canvasWidth
            alpha = (255 * record.opacity).toInt()
            // Softness comes from a blur of radius strokeWidth × (1 − hardness). A 10 px stroke
            // with hardness 0.5 blurs by 5 px. Hardness exactly 1 gives a sharp edge.
            maskFilter = if (record.hardness != 1.0f) {
                BlurMaskFilter(strokeWidth * (1 - record.hardness), BlurMaskFilter.Blur.NORMAL)
            } else {
                null
            }
        }
        bitmap.eraseColor(Color.TRANSPARENT)
        var pre: PointF? = null
        record.pointList.forEach {
            val pointLoc = PointF(it.x * canvasWidth, it.y * canvasHeight)
            if (pre == null) {
                pre = pointLoc
            } else {
                // Each segment is drawn as short lines half a stroke wide, so the blurred edge
                // builds up evenly along the path.
                val stepDis = strokePaint.strokeWidth / 2.0f
                val start = PointF(pre!!.x, pre!!.y)
                val end = pointLoc
                val middle = PointF()
                interpolatePoint(middle, start, end, stepDis)
                var first = true
                // The first flag makes the loop draw at least one piece. It stops once the next
                // step is no closer to pre than the target point is.
                while (MathUtils.distance(pre!!, middle) < MathUtils.distance(pre!!, end) || first) {
                    canvas.drawLine(start.x, start.y, middle.x, middle.y, strokePaint)
                    start.set(middle)
                    interpolatePoint(middle, start, end, stepDis)
                    first = false
                }
                // pre moves to the last drawn endpoint, not to the target point. The next segment
                // starts from where drawing stopped.
                pre!!.set(start)
            }
        }
    }

    /**
     * Draws only the record whose id equals curLanvaVoMaskId, and returns null if there is none. A
     * record missing from colorMap is drawn white. The caller owns the returned texture.
     */
    fun buildMaskBitmap(colorMap : HashMap<Long, String>, lanvaVoModel: LanvaVoModel): Texture? {
        val lanvaVoRecord =
            lanvaVoModel.lanvaVoRecordModelList.find { r -> r.id == lanvaVoModel.curLanvaVoMaskId } ?: return null

        if (maskBitmap == null) {
            maskBitmap = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.RGBA_F16)
            } else {
                Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888)
            }
            maskCanvas = Canvas(maskBitmap!!)
        }
        if (maskCanvas == null) {
            maskCanvas = Canvas(maskBitmap!!)
        }

        val colorValue = colorMap.get(lanvaVoRecord.id) ?: "#FFFFFF"
        drawRecordStroke(colorValue, lanvaVoRecord, maskCanvas!!, maskBitmap!!)
        // On Android O and later the bitmap is RGBA_F16, so an 8-bit copy is uploaded and then
        // recycled. Older versions upload maskBitmap itself, which stays in use.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val copyBitmap = copyBitmap(maskBitmap!!)
            val newTexture = Texture(copyBitmap)
            copyBitmap.recycle()
            return newTexture
        }
        return Texture(maskBitmap!!)
    }

    /**
     * On a cache hit the stored texture is returned and color is ignored. On a miss the stroke is
     * drawn on a fresh bitmap, uploaded, and kept in the cache. The bitmap is then recycled.
     */
    fun getRecordTexture(color: String, record: LanvaVoRecordModel) : Texture {
        if (recordTextureCache.containsKey(record.id)) {
            return recordTextureCache.get(record.id)!!
        }
        var newBitmap = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.RGBA_F16)
        } else {
            Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888)
        }
        drawRecordStroke(color, record, Canvas(newBitmap), newBitmap)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val copy1 = copyBitmap(newBitmap)
            newBitmap.recycle()
            newBitmap = copy1
        }
        val newTexture = Texture(newBitmap)
        newBitmap.recycle()
        recordTextureCache.put(record.id, newTexture)
        return newTexture
    }

    /**
     * Always returns pending. Both paths write into the texture obtained from the output slot.
     */
    override fun run(processProgressCallback: Callback2): TaskResult2 {
        initFilters()
        val node = getOutput()
        val fbo = node.obtainTexture(nodeName, frameSize.width, frameSize.height)
        // With a default model nothing is drawn, and the frame texture is copied straight to the
        // output.
        if (makeupModel.isDef()) {
            fbo.bind2()
            renderer!!.render(frameSize.id())
            fbo.unbind()
            return TaskResult2.Results.pending()
        }

        canvasWidth = inputTexture?.width ?: 300
        canvasHeight = inputTexture?.height ?: 300
        // Caps the longer side at 500 and keeps the aspect ratio. For 1080×1920 the ratio is
        // 0.5625, giving a 281×500 canvas.
        if (max(canvasWidth, canvasHeight) > 500) {
            val ratio = canvasWidth * 1.0f / canvasHeight
            if (canvasWidth > canvasHeight) {
                canvasWidth = 500
                canvasHeight = (500 / ratio).toInt()
            } else {
                canvasHeight = 500
                canvasWidth = (500 * ratio).toInt()
            }
        }

        val texturePool = frameBufferManager!!
        // Working copy of the frame. Each group below replaces it with a new texture.
        var outputTexture = texturePool.createTexture(frameSize.width, frameSize.height)
        texturePool.attachOutput(outputTexture)
        renderer!!.render(frameSize.id())
        texturePool.unbindFramebuffer()

        // Groups are applied in a fixed order: skin, then makeup, then contour. Later layers are
        // drawn over the result of earlier ones.
        if (makeupModel.skinLanvaVoModel.lanvaVoRecordModelList.isNotEmpty()) {
            val skinLayer = renderColorLayer(makeupModel.skinColorMap, makeupModel.skinLanvaVoModel)
            if (yellowMaskType == YELLOW_MASK_SKIN) {
                val newOutputTexture = blendFilter!!.applyMask(outputTexture, skinLayer)
                outputTexture = newOutputTexture
            } else {
                val newOutputTexture = texturePool.createTexture(frameSize.width, frameSize.height)
                texturePool.attachOutput(newOutputTexture)
                // Mixes the skin layer over the frame with weight 1 into a fresh texture, then
                // returns the old working texture to the pool.
                mixFilter!!.mix(outputTexture.textureId, skinLayer.textureId, baseTexture!!.textureId, 1f)
                texturePool.unbindFramebuffer()
                texturePool.releaseTexture(outputTexture)
                outputTexture = newOutputTexture
            }
            texturePool.releaseTexture(skinLayer)
        }

        if (makeupModel.makeupLanvaVoModel.lanvaVoRecordModelList.isNotEmpty()) {
            val makeupLayer = renderColorLayer(makeupModel.makeupColorMap, makeupModel.makeupLanvaVoModel)
            if (yellowMaskType == YELLOW_MASK_MAKEUP) {
                val newOutputTexture = blendFilter!!.applyMask(outputTexture, makeupLayer)
                outputTexture = newOutputTexture
            } else {
                // Makeup is combined with the color-burn filter set up at intensity 0.4 in
                // initFilters.
                val newOutputTexture = colorBurnFilter!!.blend(outputTexture, makeupLayer)
                outputTexture = newOutputTexture
            }
            texturePool.releaseTexture(makeupLayer)
        }

        if (makeupModel.contourLanvaVoModel.lanvaVoRecordModelList.isNotEmpty()) {
            val contourLayer = renderColorLayer(makeupModel.contourColorMap, makeupModel.contourLanvaVoModel)
            if (yellowMaskType == YELLOW_MASK_CONTOUR) {
                val newOutputTexture = blendFilter!!.applyMask(outputTexture, contourLayer)
                outputTexture = newOutputTexture
            } else {
                val newOutputTexture = texturePool.createTexture(frameSize.width, frameSize.height)
                texturePool.attachOutput(newOutputTexture)
                mixFilter!!.mix(outputTexture.textureId, contourLayer.textureId, baseTexture!!.textureId, 1f)
                texturePool.unbindFramebuffer()
                texturePool.releaseTexture(outputTexture)
                outputTexture = newOutputTexture
            }
            texturePool.releaseTexture(contourLayer)
        }

        // Copies the final texture into the output slot, then returns it to the pool.
        fbo.bind2()
        renderer!!.render(outputTexture.textureId)
        fbo.unbind()
        texturePool.releaseTexture(outputTexture)
        return TaskResult2.Results.pending()
    }

    /**
     * Builds up one group's strokes in list order. Each cached stroke is combined with flipFilter
     * if its type is 5, and with eraseFilter otherwise. The current stroke is skipped in the loop
     * and added last.
     */
    fun renderLanvaVoLayers(colorMap : HashMap<Long, String>, lanvaVoModel: LanvaVoModel, inTexture: Texture) : Texture {
        var inTexture = inTexture
        lanvaVoModel.lanvaVoRecordModelList.forEach {
            if (it.id == lanvaVoModel.curLanvaVoMaskId) {
                return@forEach
            }

            // A missing color is reported to ErrorReporter, and the stroke is drawn white.
            if (colorMap.get(it.id) == null) {
                ErrorReporter.onError()
            }
            val defaultHexColor = "#FFFFFF"
            val texture = getRecordTexture(colorMap.get(it.id) ?: defaultHexColor, it)
            inTexture = if (it.type == 5) {
                flipFilter!!.blend(inTexture, texture)
            } else {
                eraseFilter!!.blend(inTexture, texture)
            }
        }
        val maskTexture = buildMaskBitmap(colorMap, lanvaVoModel)
        val currentRecord = lanvaVoModel.lanvaVoRecordModelList.find { r ->
            return@find r.id == lanvaVoModel.curLanvaVoMaskId
        }
        if (maskTexture != null) {
            // maskTexture is non-null only when a record with curLanvaVoMaskId exists, so the find
            // above returns that record and the !! holds.
            inTexture = if (currentRecord!!.type == 5) {
                flipFilter!!.blend(inTexture, maskTexture)
            } else {
                eraseFilter!!.blend(inTexture, maskTexture)
            }
            maskTexture?.release()
        }
        return inTexture
    }

    /**
     * Strokes are drawn into a cleared texture at canvas size. The result is then scaled to the
     * frame size through the pass-through renderer. run releases the returned texture.
     */
    fun renderColorLayer(colorMap : HashMap<Long, String>, lanvaVoModel: LanvaVoModel): Texture {
        val texturePool = frameBufferManager!!

        val colorBlackLayer = texturePool.createTexture(canvasWidth, canvasHeight)
        texturePool.attachOutput(colorBlackLayer)
        GLES20.glViewport(0, 0, canvasWidth, canvasHeight)
        GLES20.glClear(0)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        texturePool.unbindFramebuffer()
        val recordResult = renderLanvaVoLayers(colorMap, lanvaVoModel, colorBlackLayer)

        val resultTexture = texturePool.createTexture(frameSize.width, frameSize.height)
        texturePool.attachOutput(resultTexture)
        renderer!!.render(recordResult.textureId)
        texturePool.unbindFramebuffer()
        texturePool.releaseTexture(recordResult)
        return resultTexture
    }

    /**
     * Returns the same state object each time, so the node always has one output slot.
     */
    override fun createOutput(): MakeupPenState {
        return nodeState
    }

    /**
     * The slot gets its texture pool from the node's ProcessContext through resolveContext.
     */
    inner class MakeupPenState : ReusableTextureSlot({resolveContext(this@MakeupPenRenderNode)}) {

    }

    private fun resolveContext(node: MakeupPenRenderNode) : TexturePool {
        return node.context.getTexturePool()
    }

    /**
     * Only the texture's width and height are read, and only to size the stroke canvas in run.
     */
    fun setInputTexture(texture: Texture) {
        this.inputTexture = texture
    }

    /**
     * frameSize is lateinit. run and initFilters read its size for every full-frame texture, and
     * its id() as the source frame.
     */
    fun setFrameSize(size : Texture2D) {
        this.frameSize = size
    }

    /**
     * Queues the change check and the update under the task name "submitData".
     */
    fun submitMakeupData(makeupModel: PortraitMakeupModel, maskType: String) {
        submitTask("submitData", {
            isRenderChanged(makeupModel, maskType)
        }, {
            applyMakeupData(makeupModel, maskType)
        })
    }

    /**
     * Uses the same task name, but only compares and stores the mask type.
     */
    fun submitYellowMaskType(maskType: String) {
        submitTask("submitData", {
            isMaskTypeChanged(maskType)
        }, {
            setYellowMaskType(maskType)
        })
    }
}
