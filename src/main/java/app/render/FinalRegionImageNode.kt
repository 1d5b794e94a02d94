/*
 * Builds one mask texture per region id from the source image, the sky image, an id texture and a
 * list of mask descriptions, and keeps them in an output cache. The setters and the submit methods
 * supply inputs and copy model values into the node's own model. run() drops results whose ids are
 * gone and re-renders only the selected mask and masks that have no cached texture. Each raw mask
 * comes from a shader pass chosen by mask type, is blended with rasterized brush strokes, then
 * blurred, normalized and optionally inverted. Every cached texture is then copied into
 * resultTextures, and the next run swaps those copies back into the cache.
 */
package app.render

import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.opengl.GLES20
import filter.blur.BlurFilter
import util.ColorConverter
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoRecordModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskType
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelModel
import gl.filter.PassThroughFilter
import graphics.Texture2D
import app.process.DefaultHolder
import app.image.BitmapUtil
import app.filter.mask.MaskEllipseFilter
import app.filter.mask.MaskHsvRangeFilter
import app.filter.mask.MaskInvertFilter
import app.filter.mask.MaskLuminanceFilter
import app.filter.mask.MaskMirrorFilter
import app.filter.mask.MaskOpacityFilter
import app.filter.mask.MaskRectangleFilter
import app.filter.mask.MaskSingleFilter
import app.util3.MathUtils
import app.depth2.BaseDepthNode
import app.depth2.ProcessContext
import region.SkyMaskMergeFilter
import app.filter3.BlendFilter
import imagefilter.GlFilter as ShaderProgram
import app.graph.Callback2
import app.graph.TaskResult2
import app.math.RenderContext
import app.math.Texture
import app.video.DebugLog
import kotlin.math.abs
import kotlin.math.floor

class FinalRegionImageNode(context: ProcessContext) :
    BaseDepthNode<FinalRegionImageNode.TextureCache>(context, "FinalRegionImageNode") {

    /**
     * When true, SUBJECT, BACK, SKY and BRUSH masks skip the feather blur and get an extra pass
     * through previewShaderR.
     */
    var paintPreview = false
    /**
     * The node's own model instance. The submit methods update it through copyValue and never
     * replace the reference.
     */
    var valvoVelModel = ValvoVelModel()
    /**
     * Its width and height size every mask and scale stroke coordinates. It is also the input for
     * SUBJECT and BACK masks.
     */
    private var sourceTexture: Texture? = null
    private var skyTexture: Texture? = null
    /**
     * Its id() is passed to the luminance and color filters. While it is null, those masks stay
     * cleared to transparent.
     */
    private var maskIdProvider: Texture2D? = null
    /**
     * The output holder returned by createOutput, keyed by mask id.
     */
    private val textureCache = TextureCache()
    /**
     * Textures of finished stroke records, keyed by record id. Entries are only dropped in
     * releaseResources, so a record id keeps the texture drawn the first time it was seen.
     */
    private val recordTextures = HashMap<Long, Texture>()
    /**
     * Copies of every cache entry made at the end of run. The next run merges them back into
     * textureCache and releases the cache textures they replace.
     */
    var resultTextures = HashMap<String, Texture>()

    private var baseShader: SkyMaskMergeFilter? = null
    private var blendShader: BlendFilter? = null // 合并区域图
    private var previewBlendShader: BlendFilter? = null
    private var blurFilter: BlurFilter? = null
    private var normalizeShader: ShaderProgram? = null
    private var previewShader: ShaderProgram? = null
    private var previewShaderR: ShaderProgram? = null
    private var opacityFilter: MaskOpacityFilter? = null
    /**
     * A shared framebuffer target. Each pass creates an output, attaches it, draws and unbinds
     * before the next pass starts, so passes must not interleave.
     */
    private var renderTarget: RenderContext? = null
    private var invertFilter: MaskInvertFilter? = null
    private var inverseFilter: MaskSingleFilter? = null
    private var colorAdjuster: PassThroughFilter? = null
    private var linearMaskFilter: MaskMirrorFilter? = null
    private var radialMaskFilter: MaskEllipseFilter? = null
    private var rectMaskFilter: MaskRectangleFilter? = null
    private var luminanceMaskFilter: MaskLuminanceFilter? = null
    private var colorMaskFilter: MaskHsvRangeFilter? = null

    /**
     * Reused canvas bitmap for the active stroke only. It is created at the source size on first
     * use and recycled in releaseResources.
     */
    var maskBitmap: Bitmap? = null
    var maskCanvas: Canvas? = null
    /**
     * Shared by every stroke draw. drawRecordStroke resets each property it uses before drawing.
     */
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Creates only the filters that are null, so the first run after releaseResources rebuilds
     * everything. The blend shader is fixed at opacity 1 when created.
     */
    private fun ensureEffectResources() {
        if (baseShader == null) baseShader = SkyMaskMergeFilter()
        if (previewShader == null) previewShader =
            ShaderProgram(DebugLog.readRawText(R.raw.region_fix_preview_fs))
        if (previewShaderR == null) previewShaderR =
            ShaderProgram(DebugLog.readRawText(R.raw.region_fix_preview_r_fs))
        if (blendShader == null) blendShader = BlendFilter(R.raw.region_fix_blend_fs).apply {
            setOpacity(1f)
        }
        if (previewBlendShader == null) previewBlendShader =
            BlendFilter(R.raw.region_fix_preview_blend_fs)
        if (blurFilter == null) blurFilter = BlurFilter()
        if (normalizeShader == null) normalizeShader =
            ShaderProgram(DebugLog.readRawText(R.raw.region_fix_normalized_fs))
        if (opacityFilter == null) opacityFilter = MaskOpacityFilter()
        if (renderTarget == null) renderTarget = RenderContext()
        if (invertFilter == null) invertFilter = MaskInvertFilter()
        if (inverseFilter == null) inverseFilter = MaskSingleFilter()
        if (linearMaskFilter == null) linearMaskFilter = MaskMirrorFilter()
        if (radialMaskFilter == null) radialMaskFilter = MaskEllipseFilter()
        if (rectMaskFilter == null) rectMaskFilter = MaskRectangleFilter()
        if (luminanceMaskFilter == null) luminanceMaskFilter = MaskLuminanceFilter()
        if (colorMaskFilter == null) colorMaskFilter = MaskHsvRangeFilter()
        if (colorAdjuster == null) colorAdjuster = PassThroughFilter()
    }

    /**
     * Writes into result the point that lies stepDis along the line from startPoint toward
     * endPoint. Example: start (0,0), end (10,0), stepDis 4 gives step 0.4 and result (4,0). A
     * zero-length line returns endPoint.
     */
    private fun computeStepPoint(
        result: PointF,
        startPoint: PointF,
        endPoint: PointF,
        stepDis: Float
    ) {
        val lineLen = MathUtils.distance(startPoint, endPoint)
        if (MathUtils.FloatCompare.isLessOrEqual(lineLen, 0f)) {
            result.set(endPoint)
            return
        }
        val step = stepDis / lineLen
        result.x = MathUtils.lerpFloat(startPoint.x, endPoint.x, step)
        result.y = MathUtils.lerpFloat(startPoint.y, endPoint.y, step)
    }

    /**
     * Releases every filter, both texture maps, the render target and the stroke bitmap, leaving
     * each field null so ensureEffectResources recreates it. textureCache is left to its own
     * release.
     */
    override fun releaseResources() {
        baseShader?.release()
        baseShader = null
        blendShader?.release()
        blendShader = null
        previewBlendShader?.release()
        previewBlendShader = null
        blurFilter?.release()
        blurFilter = null
        normalizeShader?.release()
        normalizeShader = null
        previewShader?.release()
        previewShader = null
        previewShaderR?.release()
        previewShaderR = null
        opacityFilter?.release()
        opacityFilter = null
        invertFilter?.release()
        invertFilter = null
        inverseFilter?.release()
        inverseFilter = null
        linearMaskFilter?.release()
        linearMaskFilter = null
        radialMaskFilter?.release()
        radialMaskFilter = null
        rectMaskFilter?.release()
        rectMaskFilter = null
        luminanceMaskFilter?.release()
        luminanceMaskFilter = null
        colorMaskFilter?.release()
        colorMaskFilter = null
        colorAdjuster?.release()
        colorAdjuster = null
        for (entry in recordTextures) {
            entry.value.release()
        }
        recordTextures.clear()
        for (entry in resultTextures) {
            entry.value.release()
        }
        resultTextures.clear()
        renderTarget?.destroy()
        renderTarget = null
        maskBitmap?.recycle()
        maskBitmap = null
        maskCanvas = null
    }

    override fun createOutput(): TextureCache {
        return textureCache
    }

    /**
     * Every path returns pending. Before any rendering, the early returns wait until both the
     * source and sky textures are set.
     */
    override fun run(processProgressCallback: Callback2): TaskResult2 {
        val source = sourceTexture ?: return TaskResult2.Results.pending()
        val sky = skyTexture ?: return TaskResult2.Results.pending()
        val width = source.width
        val height = source.height
        ensureEffectResources()
        // The selected mask is re-rendered on every run, even when a cached texture exists.
        val curId = valvoVelModel.curSelectMaskId
        val removedCacheIds = mutableListOf<String>()
        // Result textures whose mask id is no longer in valvoVelInfoList are released and dropped.
        // Ids are collected first so the map is not changed while it is being filtered.
        val needRemoveCache =
            resultTextures.filter { (id, _) ->
                valvoVelModel.valvoVelInfoList.map { it.id }.contains(id).not()
            }
        needRemoveCache.forEach {
            it.value.release()
            removedCacheIds.add(it.key)
        }
        // The cache entry for a removed id is released only if it is a different object from the
        // result texture just released, so no texture is released twice.
        removedCacheIds.forEach {
            resultTextures.remove(it)
            textureCache.textures.remove(it)?.let { cached -> if (cached !== needRemoveCache[it]) cached.release() }
        }
        // Cache textures from the previous run are released when the result copy for the same id
        // is about to take their place.
        resultTextures.forEach { (id, texture) ->
            textureCache.textures[id]?.let { if (it !== texture) it.release() }
        }
        // From here the cache holds the previous run's copies, which count as already rendered.
        textureCache.textures.putAll(resultTextures)
        // Example: ids a, b, c with b selected and cached entries for a and b renders b and c.
        val itemsToRender = valvoVelModel.valvoVelInfoList.filter {
            it.id == curId || textureCache.textures[it.id] == null
        }
        itemsToRender.forEach { item ->
            val model = item.lanvaVoModel
            val rawMaskTexture = when (item.maskType) {
                // The mask comes from one invert-filter pass over the source, with the region's
                // stroke records blended on top.
                MaskType.SUBJECT -> {
                    val maskBitmap = renderInvertedTexture(source)
                    applyLanvaVoRecords(model, maskBitmap)
                }
                MaskType.BACK -> {
                    // Same as SUBJECT except that the filter runs with invert set.
                    val maskBitmap = renderInvertedTexture(source, invert = true)
                    applyLanvaVoRecords(model, maskBitmap)
                }
                MaskType.SKY -> {
                    val maskBitmap = renderInvertedTexture(sky)
                    applyLanvaVoRecords(model, maskBitmap)
                }
                MaskType.BRUSH -> {
                    // A freshly created bitmap is uploaded and passed through the invert filter.
                    // Both the bitmap and its upload are released before the strokes are blended.
                    val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    val whiteBmpTexture = Texture(bmp)
                    val newTexture = renderInvertedTexture(whiteBmpTexture)
                    BitmapUtil.recycleSafely(bmp)
                    whiteBmpTexture.release()
                    applyLanvaVoRecords(model, newTexture)
                }
                MaskType.LINEAR -> {
                    val linearData = item.maskLinearData
                    // The mirror shape is drawn into a new target, using the aspect ratio width /
                    // height (for example 1920 / 1080 ≈ 1.78), then passed through the invert
                    // filter.
                    val newTexture = renderTarget!!.createTexture(width, height)
                    renderTarget!!.attachOutput(newTexture)
                    linearMaskFilter!!.applyMirror(
                        linearData.centerPoint,
                        linearData.spacing,
                        linearData.rotation,
                        linearData.mirror,
                        width * 1f / height
                    )
                    renderTarget!!.unbindFramebuffer()
                    val newTexture2 = renderInvertedTexture(newTexture)
                    newTexture.release()
                    newTexture2
                }
                MaskType.RADIAL -> {
                    val maskOvalData = item.maskOvalData
                    val newTexture = renderTarget!!.createTexture(width, height)
                    renderTarget!!.attachOutput(newTexture)
                    // The ellipse is drawn with its own stored aspect ratio instead of the
                    // texture's.
                    radialMaskFilter!!.applyEllipse(
                        maskOvalData.center,
                        maskOvalData.radiusX,
                        maskOvalData.radiusY,
                        maskOvalData.feather,
                        maskOvalData.rotation,
                        maskOvalData.aspectRatio
                    )
                    renderTarget!!.unbindFramebuffer()
                    val newTexture2 = renderInvertedTexture(newTexture)
                    newTexture.release()
                    newTexture2
                }
                MaskType.RECTANGLE -> {
                    val maskRectData = item.maskRectData
                    val newTexture = renderTarget!!.createTexture(width, height)
                    renderTarget!!.attachOutput(newTexture)
                    // The radii are passed as absolute values, so negative radii stored in the
                    // model still give a valid size.
                    rectMaskFilter!!.applyRectangle(
                        maskRectData.center,
                        abs(maskRectData.radiusX),
                        abs(maskRectData.radiusY),
                        maskRectData.feather,
                        maskRectData.rotation,
                        maskRectData.aspectRatio
                    )
                    renderTarget!!.unbindFramebuffer()
                    val newTexture2 = renderInvertedTexture(newTexture)
                    newTexture.release()
                    newTexture2
                }
                MaskType.LUMINANCE -> {
                    val luminanceData = item.maskLuminanceData
                    val newTexture = renderTarget!!.createTexture(width, height)
                    renderTarget!!.attachOutput(newTexture)
                    // 清理掉原始内容
                    GLES20.glClearColor(0f, 0f, 0f, 0f)
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
                    // A negative luminance skips the filter, which leaves the target cleared to
                    // transparent.
                    if (luminanceData.luminance >= 0) {
                        // The window is 0.8 × range × length wide and is shifted, not cut, to stay
                        // inside the model's bounds. Example: bounds 0..1, range 0.5, lum 0.1
                        // gives b = 0.2 and −0.1..0.3, which shifts to 0..0.4. Range has a floor
                        // of 0.01.
                        val length = valvoVelModel.maxLuminance - valvoVelModel.minLuminance
                        val range = luminanceData.range.coerceAtLeast(0.01f)
                        val lum = luminanceData.luminance
                        val b = range * 0.4f * length
                        var minThreshold = lum - b
                        var maxThreshold = luminanceData.luminance + b
                        if (minThreshold < valvoVelModel.minLuminance) {
                            maxThreshold += valvoVelModel.minLuminance - minThreshold
                            minThreshold = valvoVelModel.minLuminance
                        } else if (maxThreshold > valvoVelModel.maxLuminance) {
                            minThreshold -= maxThreshold - valvoVelModel.maxLuminance
                            maxThreshold = valvoVelModel.maxLuminance
                        }
                        maskIdProvider?.let { id ->
                            luminanceMaskFilter!!.applyLuminance(
                                id.id(),
                                minThreshold,
                                maxThreshold
                            )
                        }
                    }
                    renderTarget!!.unbindFramebuffer()
                    val newTexture2 = renderInvertedTexture(newTexture)
                    newTexture.release()
                    newTexture2
                }
                MaskType.COLOR -> {
                    val colorData = item.maskColorData
                    val newTexture = renderTarget!!.createTexture(width, height)
                    renderTarget!!.attachOutput(newTexture)
                    // 清理掉原始内容
                    GLES20.glClearColor(0f, 0f, 0f, 0f)
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
                    // A transparent pick color skips the filter and leaves the target cleared.
                    if (colorData.pickColor != Color.TRANSPARENT) {
                        // Range 0..1 maps to a half-width of 0.01..0.40. Hue bounds are wrapped
                        // into [0,1) by subtracting their floor. Example: hue 0.05 with half-width
                        // 0.1 gives minH 0.95 and maxH 0.15.
                        val range = colorData.range * 0.39f + 0.01f
                        val hsv = ColorConverter.instance.colorToHsv(colorData.pickColor)
                        var minH = hsv.first - range
                        minH -= floor(minH.toDouble()).toFloat()
                        var maxH = hsv.first + range
                        maxH -= floor(maxH.toDouble()).toFloat()
                        val (minS, maxS) = clampRangeX(hsv.second, range)
                        val (minV, maxV) = clampRangeY(hsv.third, range)
                        maskIdProvider?.let { id ->
                            colorMaskFilter!!.applyHsvRange(id.id(), minH, maxH, minS, maxS, minV, maxV)
                        }
                    }
                    renderTarget!!.unbindFramebuffer()
                    val newTexture2 = renderInvertedTexture(newTexture)
                    newTexture.release()
                    newTexture2
                }
            }
            // LINEAR and RADIAL masks are only normalized. The other types are blurred first, and
            // every path releases each intermediate texture once it is consumed.
            val finalTexture = if (item.maskType == MaskType.LINEAR || item.maskType == MaskType.RADIAL) {
                normalizeShader!!.render(rawMaskTexture).also { rawMaskTexture.release() }
            } else if (item.maskType == MaskType.RECTANGLE) {
                // The feather is truncated to a whole radius. Example: feather 0.5 gives 8. The
                // extra radius-1 pass runs only when this radius is not 0.
                val extraBlurRadius = (item.maskRectData.feather * 16).toInt()
                var blurTexture1 = blurFilter!!.blur(rawMaskTexture, extraBlurRadius.toFloat())
                rawMaskTexture.release()
                if (extraBlurRadius != 0) {
                    val blurTexture2 = blurFilter!!.blur(blurTexture1, 1f)
                    blurTexture1.release()
                    blurTexture1 = blurTexture2
                }
                normalizeShader!!.render(blurTexture1).also { blurTexture1.release() }
            } else if (isLuminanceOrColor(item.maskType)) {
                // Luminance and color masks always get two radius-1 blurs, whatever the feather
                // value.
                var blurTexture1 = blurFilter!!.blur(rawMaskTexture, 1f)
                rawMaskTexture.release()
                val blurTexture2 = blurFilter!!.blur(blurTexture1, 1f)
                blurTexture1.release()
                blurTexture1 = blurTexture2
                normalizeShader!!.render(blurTexture1).also { blurTexture1.release() }
            } else {
                val isPaintPreview = isPaintPreviewMask(item)
                if (!isPaintPreview) {
                    // The feather sets the first blur radius, for example 0.25 × 16 = 4, followed
                    // by a radius-1 pass.
                    var blurTexture1 = blurFilter!!.blur(rawMaskTexture, model.feather * 16)
                    rawMaskTexture.release()
                    val blurTexture2 = blurFilter!!.blur(blurTexture1, 1f)
                    blurTexture1.release()
                    blurTexture1 = blurTexture2
                    normalizeShader!!.render(blurTexture1).also { blurTexture1.release() }
                } else {
                    // Preview skips the feather and uses radius 0 then 1, so strokes stay sharp
                    // while painting.
                    var blurTexture1 = blurFilter!!.blur(rawMaskTexture, 0f)
                    rawMaskTexture.release()
                    val blurTexture2 = blurFilter!!.blur(blurTexture1, 1f)
                    blurTexture1.release()
                    blurTexture1 = blurTexture2
                    normalizeShader!!.render(blurTexture1).also { blurTexture1.release() }
                }
            }
            // 做一次反转
            var finalNewTexture = finalTexture
            // The inversion runs after normalization, so it applies to the finished blurred mask.
            if (item.lanvaVoModel.maskInvert) {
                val newTexture = renderTarget!!.createTexture(finalNewTexture.width, finalNewTexture.height)
                renderTarget!!.attachOutput(newTexture)
                inverseFilter!!.applySingle(finalNewTexture)
                renderTarget!!.unbindFramebuffer()
                finalNewTexture.release()
                finalNewTexture = newTexture
            }
            if (isPaintPreviewMask(item)) {
                finalNewTexture = previewShaderR!!.render(finalNewTexture).also { finalNewTexture.release() }
            }
            // The new texture replaces this id's cache entry. The old entry for this id is the
            // previous result copy put in by putAll, so it is released just below.
            textureCache.textures[item.id] = finalNewTexture
            val texture = resultTextures[item.id]
            if (texture != null) {
                // 销毁
                texture.release()
            }
        }
        // Rebuilds resultTextures as fresh copies of every cache entry, made with one pass-through
        // render per texture.
        resultTextures.clear()
        for (entry in textureCache.textures.entries) {
            val outputTexture = renderTarget!!.createTexture(entry.value.width, entry.value.height)
            renderTarget?.attachOutput(outputTexture)
            colorAdjuster!!.render(entry.value.textureId)
            renderTarget?.unbindFramebuffer()
            resultTextures[entry.key] = outputTexture
        }
        // Blocks until all queued GL commands have completed, so every texture is fully written
        // before run returns.
        GLES20.glFinish()
        return TaskResult2.Results.pending()
    }

    /**
     * True only for mask types that are built by thresholding the id texture.
     */
    fun isLuminanceOrColor(type: MaskType): Boolean =
        type == MaskType.LUMINANCE || type == MaskType.COLOR

    /**
     * Only mask types built from strokes are affected by paint preview. Geometric and threshold
     * masks ignore it.
     */
    fun isPaintPreviewMask(item: ValvoVelInfo): Boolean {
        return paintPreview && (
            item.maskType == MaskType.SUBJECT ||
                item.maskType == MaskType.BACK ||
                item.maskType == MaskType.SKY ||
                item.maskType == MaskType.BRUSH
            )
    }

    /**
     * 范围约束
     */
    fun clampRangeX(s: Float, range: Float): Pair<Float, Float> {
        var min = s - range
        var max: Float
        if (min < 0) {
            min = 0f
            max = range * 2
        } else {
            max = s + range
            if (max > 1) {
                max = 1f
                min = 1 - range * 2
            }
        }
        return min to max
    }

    /**
     * 范围约束
     */
    fun clampRangeY(value: Float, range: Float): Pair<Float, Float> {
        var min = value - range
        var max: Float
        if (min < 0) {
            min = 0f
            max = range * 2
        } else {
            max = value + range
            if (max > 1) {
                max = 1f
                min = 1 - range * 2
            }
        }
        return min to max
    }

    /**
     * Type 4 records are drawn green and the rest red. Stroke width is size × source width.
     * Hardness 1 draws hard edges; any other value blurs by width × (1 − hardness).
     */
    private fun drawRecordStroke(record: LanvaVoRecordModel, canvas: Canvas) {
        val strokeColor = if (record.type == 4)
            Color.GREEN else Color.RED
        val paint = strokePaint.apply {
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            style = Paint.Style.STROKE
            color = strokeColor
            strokeWidth = record.size * sourceTexture!!.width
            alpha = 255
            maskFilter = if (record.hardness == 1f) {
                null
            } else {
                BlurMaskFilter(strokeWidth * (1 - record.hardness), BlurMaskFilter.Blur.NORMAL)
            }
        }
        // Clears the whole canvas first, so each call draws exactly one record even on the reused
        // bitmap.
        canvas.drawColor(Color.RED, PorterDuff.Mode.CLEAR)
        var lastPoint: PointF? = null
        val tempPoint = PointF()
        record.pointList.forEach {
            // Points are stored normalized and are scaled to pixels here. A record with a single
            // point draws nothing.
            val newPoint = PointF(it.x * sourceTexture!!.width, it.y * sourceTexture!!.height)
            if (lastPoint == null) {
                lastPoint = newPoint
            } else {
                val lp = lastPoint!!
                // Each line is cut into segments of half the stroke width. Example: width 20, lp
                // (0,0) and new point (25,0) draws 0→10 and 10→20, then lp becomes (20,0), so the
                // remaining 5 px carries over to the next point.
                val distance = strokePaint.strokeWidth / 2f
                val startPoint = PointF(lp.x, lp.y)
                computeStepPoint(tempPoint, startPoint, newPoint, distance)

                while (MathUtils.distance(lp, tempPoint) < MathUtils.distance(lp, newPoint)) {
                    canvas.drawLine(startPoint.x, startPoint.y, tempPoint.x, tempPoint.y, paint)
                    startPoint.set(tempPoint)
                    computeStepPoint(tempPoint, startPoint, newPoint, distance)
                }
                // Moves the shared lastPoint object to the end of the last drawn segment instead
                // of to the new point.
                lp.set(startPoint)
            }
        }
    }

    /**
     * The first call for a record id rasterizes it at the source size and caches the result. Later
     * calls return that texture, and callers must not release it.
     */
    private fun getRecordTexture(record: LanvaVoRecordModel, isMaskInvert: Boolean): Texture {
        if (recordTextures.containsKey(record.id)) {
            return recordTextures[record.id]!!
        }
        val bmp = Bitmap.createBitmap(
            sourceTexture!!.width,
            sourceTexture!!.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bmp)
        drawRecordStroke(record, canvas)
        var texture = Texture(bmp)
        // The bitmap is recycled right after the Texture is built from it and is not used again.
        bmp.recycle()
        // 做一次Alpha配置
        if (record.type == 5 && !isMaskInvert || record.type == 4 && isMaskInvert) {
            val opacityTexture = renderTarget!!.createTexture(texture.width, texture.height)
            renderTarget!!.attachOutput(opacityTexture)
            opacityFilter!!.applyOpacity(texture.textureId, record.opacity)
            renderTarget!!.unbindFramebuffer()
            texture.release()
            texture = opacityTexture
        }
        recordTextures[record.id] = texture
        return texture
    }

    /**
     * Runs a single invert-filter pass into a new texture of the same size. The caller owns both
     * the input and the returned texture.
     */
    private fun renderInvertedTexture(
        texture: Texture,
        invert: Boolean = false
    ): Texture {
        val newTexture = renderTarget!!.createTexture(texture.width, texture.height)
        renderTarget!!.attachOutput(newTexture)
        invertFilter!!.applyInvertMask(texture, invert)
        renderTarget!!.unbindFramebuffer()
        return newTexture
    }

    private fun renderActiveMask(
        lanvaVoModel: LanvaVoModel,
        isMaskInvert: Boolean
    ): Texture? {
        // Returns null when no record matches curLanvaVoMaskId. In that case no active stroke is
        // blended.
        val record = lanvaVoModel.lanvaVoRecordModelList.firstOrNull { it.id == lanvaVoModel.curLanvaVoMaskId } ?: return null
        // The active stroke is redrawn on every call instead of cached, because it may still be
        // changing. It reuses one bitmap and canvas.
        if (maskBitmap == null) {
            maskBitmap = Bitmap.createBitmap(
                sourceTexture!!.width,
                sourceTexture!!.height,
                Bitmap.Config.ARGB_8888
            )
            maskCanvas = Canvas(maskBitmap!!)
        }
        if (maskCanvas == null) {
            maskCanvas = Canvas(maskBitmap!!)
        }

        val canvas = maskCanvas!!
        drawRecordStroke(record, canvas)

        // 做一次Alpha配置
        val texture = Texture(maskBitmap!!)
        if (record.type == 5 && !isMaskInvert || record.type == 4 && isMaskInvert) {
            val opacityTexture = renderTarget!!.createTexture(texture.width, texture.height)
            renderTarget!!.attachOutput(opacityTexture)
            opacityFilter!!.applyOpacity(texture.textureId, record.opacity)
            renderTarget!!.unbindFramebuffer()
            texture.release()
            return opacityTexture
        }
        return texture
    }

    /**
     * Blends all finished records in list order, then the active record last. The input texture
     * is released once a blend replaces it.
     */
    private fun applyLanvaVoRecords(
        lanvaVoModel: LanvaVoModel,
        inTexture: Texture
    ): Texture {
        var currentTexture = inTexture
        // 做一次regionModel混合
        for (record in lanvaVoModel.lanvaVoRecordModelList) {
            // The active record is skipped here and drawn later by renderActiveMask, so it never
            // enters the record cache.
            if (record.id == lanvaVoModel.curLanvaVoMaskId) {
                continue
            }
            val recordTexture = getRecordTexture(record, lanvaVoModel.maskInvert)
            // Cached record textures stay owned by recordTextures and are not released after
            // blending. Only the previous accumulated texture is released.
            val blended = blendShader!!.blend(currentTexture, recordTexture)
            currentTexture.release()
            currentTexture = blended
        }
        val activeTexture = renderActiveMask(lanvaVoModel, lanvaVoModel.maskInvert)
        if (activeTexture != null) {
            val blendedActive = blendShader!!.blend(currentTexture, activeTexture)
            currentTexture.release()
            currentTexture = blendedActive
            // The active texture is not cached, so it is released as soon as it has been blended.
            activeTexture.release()
        }
        return currentTexture
    }

    /**
     * Output holder keyed by mask id. Its release frees every texture and empties the map.
     */
    inner class TextureCache : DefaultHolder() {
        val textures = HashMap<String, Texture>()

        override fun release() {
            textures.forEach { (_, u) ->
                u.release()
            }
            textures.clear()
        }
    }

    /**
     * Only the reference is stored. Its size determines the size of every mask made on the next
     * run.
     */
    fun setSourceTexture(inTexture: Texture) {
        sourceTexture = inTexture
    }

    fun setMaskIdProvider(provider: Texture2D) {
        maskIdProvider = provider
    }

    fun setSkyTexture(inTexture: Texture) {
        skyTexture = inTexture
    }

    /**
     * The first lambda reports a change when the mask values or the preview flag differ. The
     * second stores the flag and copies the values into the node's own model.
     */
    fun submitPreviewData(
        valvoVelModel: ValvoVelModel,
        paintOrBrushPreview: Boolean
    ) {
        submit(
            "submitData",
            {
                !this.valvoVelModel.isTheSameMaskValue(valvoVelModel) || this.paintPreview != paintOrBrushPreview
            },
            {
                paintPreview = paintOrBrushPreview
                this.valvoVelModel.copyValue(valvoVelModel)
            },
        )
    }

    /**
     * Like submitPreviewData but compares only mask values and leaves paintPreview unchanged.
     */
    fun submitMaskData(valvoVelModel: ValvoVelModel) {
        submit(
            "submitData",
            {
                !this.valvoVelModel.isTheSameMaskValue(valvoVelModel)
            },
            {
                this.valvoVelModel.copyValue(valvoVelModel)
            },
        )
    }
}
