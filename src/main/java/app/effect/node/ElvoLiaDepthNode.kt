/*
 * Builds a depth map for a source image as a step in a processing graph, and lets callers read the
 * depth at any point of it. run calls generateDepthMap, which first detects faces and keeps the
 * one closest to the image centre. It then tries four depth sources in order: a stored level-2
 * bitmap from the model path, a freshly computed map on eligible devices, a stored level-1 bitmap,
 * and finally the sampler. The chosen bitmap is uploaded to a GPU texture in the node's state, and
 * the face depth is read back from that texture. setSourceBitmap and setModelPath must be called
 * before run, and sampling only returns values once a frame exists.
 */
package app.effect.node

import analytics.ElveRexTracker
import analytics.DevDebugLog
import android.graphics.Bitmap
import android.graphics.PointF
import android.opengl.GLES20
import android.text.TextUtils
import android.util.Log
import app.bitmaputil.BitmapUtil
import app.depth2.DepthDeviceChecks
import app.depth2.OrigImageAndDepthNode
import damodel.DaModelRunner
import abtest.DepthModelAbTest
import common.ErrorReporter
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import vip.VipManager
import face.mnn.FaceDetector2
import app.graph.Callback2
import app.graph.TaskResult2
import sampler.ImageSampler
import app.zalmevik.ElvoLiaManager
import app.export2.ElvoLiaSession.ProcessContext
import app.process.BaseProcessNode
import app.process.DefaultHolder
import app.segment.SegmentModel
import app.segment.SegmentModelFromFile
import toast.ToastUtil
import app.util.ThreadUtils
import app.util3.MathUtils
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import com.weltetec.depthEditor.app.serviceManager.RenderDebugManager
import depth.detect.ServerDepthDetectManager
import graphics.Texture2D
import graphics.TextureUtils
import landmark.FaceLandmarksList

class ElvoLiaDepthNode(ctx: ProcessContext) :
    BaseProcessNode<ElvoLiaDepthNode.DepthNodeState>(ctx, TAG) {

    companion object {
        const val TAG = "ElvoLiaDepthNode"
    }

    /**
     * Read once at construction and reused as the dispatcher mode for every asynchronous depth
     * sample.
     */
    private val renderMode: Int = dispatcher.getStatus()
    /**
     * createOutput returns this same instance every time, so the bitmap, frame and level written
     * during run are what consumers receive.
     */
    private val state = DepthNodeState()

    private var sourceBitmap: Bitmap? = null
    private var modelPath: String? = null
    private var faceCenterRatios: List<PointF>? = null
    private var faceCenter: PointF? = null
    private var depthResult: FaceLandmarksList? = null
    /**
     * Red-channel depth in the range 0..1 at the chosen face centre, or at the image centre. It is
     * null after releaseResources or when the pixel read fails.
     */
    var faceDepth: Float? = null
        private set

    override fun createOutput(): DepthNodeState = state

    /**
     * level records which source produced the map: 2 for a stored or computed level-2 map, 1 for
     * the stored level-1 map or the sampler.
     */
    class DepthNodeState : DefaultHolder() {
        var bitmap: Bitmap? = null
        var frame: Texture2D? = null
        var level: Int = 0

        /**
         * Recycles the bitmap and destroys the texture, so nothing obtained from this holder may
         * be used after release.
         */
        override fun release() {
            bitmap?.recycle()
            bitmap = null
            frame?.destroy()
            frame = null
            level = 0
        }
    }

    override fun run(progress: Callback2): TaskResult2 {
        Tracer.beginSection(TAG)
        try {
            val ok = generateDepthMap()
            // The trace section is closed on every path, including failure.
            if (!ok) return TaskResult2.Results.failure(RuntimeException("depth node err"))
            // Success reports pending rather than a finished result.
            return TaskResult2.Results.pending()
        } finally {
            Tracer.endSection()
        }
    }

    fun hasDepthBitmap(): Boolean {
        // True only when a bitmap is present and has not been recycled.
        return state.bitmap?.let { !it.isRecycled } ?: false
    }

    /**
     * The sample is computed on the dispatcher under renderMode, and cb is then invoked on the
     * main thread. cb receives null when sampling fails.
     */
    fun sampleDepthAsync(xRatio: Float, yRatio: Float, cb: (Float?) -> Unit) {
        val mode = renderMode
        val tk = Runnable { computeAndNotify(xRatio, yRatio, cb) }
        dispatcher.scheduleDelayed(mode, tk)
    }

    private fun computeAndNotify(xRatio: Float, yRatio: Float, cb: (Float?) -> Unit) {
        val result = sampleDepthAt(xRatio, yRatio)
        ThreadUtils.runOnMainThread {
            invokeCallback(cb, result)
        }
    }

    private fun invokeCallback(cb: (Float?) -> Unit, value: Float?) {
        cb.invoke(value)
    }

    /**
     * Clears only the face data and faceDepth. The bitmap and texture held in the state are left
     * to its own release.
     */
    override fun releaseResources() {
        faceCenterRatios = null
        faceCenter = null
        depthResult = null
        faceDepth = null
    }

    fun generateDepthMap(): Boolean {
        // An unavailable source fails the node at once, and run turns that into a failure result.
        if (!BitmapUtil.isAvailable(sourceBitmap)) {
            return false
        }
        Log.d("kpdebug", "doGenerateResWhenUseNormalLevel: ")

        // 人脸检测
        depthResult = FaceDetector2.detect(App.instance, sourceBitmap)
        // Face centres are image-size ratios. pickNearestFace keeps the one nearest (0.5, 0.5), or
        // null when no face was found.
        faceCenterRatios = FaceDetector2.toPoints(depthResult)
        faceCenter = pickNearestFace(faceCenterRatios)

        // Level stays 2 unless the Loopise fallback below is reached
        var usedModel = 2
        // Stored maps are only looked up when a model path was set. Both the level-2 and the
        // level-1 lookups reuse this value.
        val destModelPath = modelPath
        if (destModelPath != null) {
            holder().bitmap = ElvoLiaManager.instance.readDepthBitmap(destModelPath, 2)
            if (holder().bitmap != null) {
                // The server mode only decides which A/B group is recorded and which message is
                // shown. The bitmap itself is already loaded.
                if (ServerDepthDetectManager.getInstance().isV2Mode) {
                    DepthModelAbTest.getInstance().setSource(DepthModelAbTest.GROUP_DA448)
                    ToastUtil.showToast("从工程文件中读出DA448模型的输出景深图")
                } else {
                    DepthModelAbTest.getInstance().setSource(DepthModelAbTest.GROUP_MIDAS)
                    ToastUtil.showToast("从工程文件中读出MIDAS模型的输出景深图")
                }
            }
        }

        if (holder().bitmap == null) {
            // Reached only when no stored level-2 map was found. The server mode chooses between
            // the resized-model runner and generateByMidas. Because the bitmap is null here,
            // generateByMidas passes its guard.
            if (DepthDeviceChecks.isMidasEligible()) {
                if (ServerDepthDetectManager.getInstance().isV2Mode) {
                    resizeSourceForModel("6a2bc4f5e527859b_281.dat")
                    ToastUtil.showToast("用DA448模型检测出景深图")
                    DepthModelAbTest.getInstance()
                        .setSource(DepthModelAbTest.GROUP_DA448)
                } else {
                    generateByMidas()
                    ToastUtil.showToast("用MIDAS模型检测出景深图")
                    DepthModelAbTest.getInstance()
                        .setSource(DepthModelAbTest.GROUP_MIDAS)
                }
            }
        }

        // Every path into this block sets usedModel to 1. That includes an ineligible device or a
        // model run that produced nothing.
        if (holder().bitmap == null) {
            if (destModelPath != null) {
                holder().bitmap = ElvoLiaManager.instance.readDepthBitmap(destModelPath, 1)
                if (holder().bitmap != null) {
                    DepthModelAbTest.getInstance().setSource(DepthModelAbTest.GROUP_LOOPSIE)
                    ToastUtil.showToast("从工程文件中读出Loopise模型的输出景深图")
                }
            }
            if (holder().bitmap == null) {
                generateByLoopise()
                DepthModelAbTest.getInstance().setSource(DepthModelAbTest.GROUP_LOOPSIE)
                // Keeps a persistent count of how often the sampler fallback ran.
                val useTime = MmkvPrefs.getInt("SP_KEY_USE_LOOPISE_TIME", 0)
                MmkvPrefs.putValue("SP_KEY_USE_LOOPISE_TIME", useTime + 1)
                ToastUtil.showToast("用Loopise模型检测出景深图")
            }
            usedModel = 1
        }

        // If even the sampler produced nothing, the node fails.
        val gbmp = holder().bitmap ?: return false
        val width = gbmp.width
        ToastUtil.logInfo("深度图大小:${width}x${gbmp.height}")

        val tex = TextureUtils()
        // Allocates an empty RGBA texture the size of the bitmap, then copies the bitmap in at the
        // origin. The helper is destroyed in finally whether or not the upload succeeds.
        val ok = tex.initAndUpload(gbmp.width, gbmp.height, null, GLES20.GL_RGBA, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE)
        if (!ok) return false
        try {
            tex.loadBitmapAt(gbmp, 0, 0)
            holder().frame = tex.toTexture(true)
        } finally {
            tex.destroy()
        }

        // With no detected face this samples the image centre, for example pixel (500, 400) of a
        // 1000x800 frame.
        faceDepth = sampleDepthAt(faceCenter?.x ?: 0.5f, faceCenter?.y ?: 0.5f)
        holder().level = usedModel
        return true
    }

    /**
     * Refuses to overwrite an existing bitmap: it reports an error and returns without sampling.
     */
    fun generateByLoopise() {
        if (holder().bitmap != null) {
            ErrorReporter.report()
            return
        }

        val threadCount = OrigImageAndDepthNode.getModelInputSize()

        val m = RenderDebugManager.getInstance()
        // The value from getModelInputSize is passed to the sampler, unless render debugging is
        // enabled, in which case depthDetectorThreadCount is used instead.
        val threadCnt = if (m.enabled) m.depthDetectorThreadCount else threadCount

        DevDebugLog.FaceDetectLog.logOldModelPreDetect()
        holder().bitmap = ImageSampler.sample(sourceBitmap, threadCnt)
        DevDebugLog.FaceDetectLog.logOldModelAfterDetect()
    }

    fun generateByMidas() {
        if (holder().bitmap != null) {
            ErrorReporter.report()
            return
        }
        ElveRexTracker.reportUsage()

        val maxSize: Int
        // Devices scoring at least 4.0 get a 540 long side. Others get 384, and an error report is
        // filed.
        if (VipManager.getDeviceScore(App.instance) >= 4.0f) {
            maxSize = 540
        } else {
            ErrorReporter.report()
            maxSize = 384
        }

        // The longer side becomes maxSize and the shorter side is scaled by the aspect ratio. For
        // 1080x1920 with maxSize 540: ratio 0.5625, giving width (540*0.5625).toInt()=303 and
        // height 540.
        var modelWidth = maxSize
        var modelHeight = maxSize
        // sourceBitmap is dereferenced without a check. generateDepthMap verified it before
        // calling this.
        val ratio = 1.0f * sourceBitmap!!.width / sourceBitmap!!.height
        if (sourceBitmap!!.width > sourceBitmap!!.height) {
            modelHeight = (modelWidth / ratio).toInt()
        } else {
            modelWidth = (modelHeight * ratio).toInt()
        }

        DevDebugLog.FaceDetectLog.logNewModelPreConstructor()
        val processor: SegmentModel = SegmentModelFromFile(modelWidth, modelHeight)
        // The model is released in finally even if prepare or segmentation throws.
        try {
            DevDebugLog.FaceDetectLog.logNewModelPreInit()
            processor.prepare()
            DevDebugLog.FaceDetectLog.logNewModelAfterInit()
            holder().bitmap = processor.segmentBitmap(sourceBitmap, 262144)
            DevDebugLog.FaceDetectLog.logNewModelAfterDetect()
        } finally {
            DevDebugLog.FaceDetectLog.logNewModelPreDestroy()
            processor.release()
            DevDebugLog.FaceDetectLog.logNewModelAfterDestroy()
        }
    }

    /**
     * Each of the three recognised model names maps to a square fit bound of 518, 448 or 336. Any
     * other name, null included, uses 448.
     */
    fun resizeSourceForModel(mode: String?) {
        val scaled = if (TextUtils.equals(mode, "ac1e7c85ed524fbe_281.dat")) {
            BitmapUtil.scaleToFit(sourceBitmap, 518.0, 518.0, false)
        } else if (TextUtils.equals(mode, "6a2bc4f5e527859b_281.dat")) {
            BitmapUtil.scaleToFit(sourceBitmap, 448.0, 448.0, false)
        } else if (TextUtils.equals(mode, "30645a3675fca169_281.dat")) {
            BitmapUtil.scaleToFit(sourceBitmap, 336.0, 336.0, false)
        } else {
            BitmapUtil.scaleToFit(sourceBitmap, 448.0, 448.0, false)
        }

        // The destination has the scaled size and is filled by the model runner.
        val destBitmap = Bitmap.createBitmap(scaled.width, scaled.height, Bitmap.Config.ARGB_8888)

        // Calls are bracketed by begin and end, with modelName set before running. The fast-path
        // flag chooses the full run over the lite run.
        DaModelRunner.begin()
        DaModelRunner.modelName = mode
        if (FeatureFlags.isFastPathEnabled()) {
            DaModelRunner.runFull(scaled, destBitmap)
        } else {
            DaModelRunner.runLite(scaled, destBitmap)
        }
        DaModelRunner.end()

        holder().bitmap = destBitmap
        // The scaled input is handed to recycleIfUnused only after the runner has written
        // destBitmap.
        BitmapUtil.recycleIfUnused(scaled)
    }

    /**
     * Ratios become texel coordinates with y flipped, so a yRatio of 0 maps to the bottom row. For
     * an 800x600 frame at (0.25, 0.25): x=200, y=(600*0.75).toInt()=450. Any throwable, including
     * a missing frame, yields null. The 1x1 readback is recycled in finally.
     */
    fun sampleDepthAt(xRatio: Float, yRatio: Float): Float? {
        var px: Bitmap? = null
        return try {
            val x = (state.frame!!.width * xRatio).toInt()
            val y = (state.frame!!.height * (1.0f - yRatio)).toInt()
            px = state.frame!!.readPixels(x, y, 1, 1)
            val c = px.getPixel(0, 0)
            // Depth is taken from the red channel of the ARGB value. For example 0xFF804020 gives
            // 0x80=128, so 128/255≈0.502.
            val r = (c shr 16) and 0xFF
            r / 255.0f
        } catch (e: Throwable) {
            null
        } finally {
            px?.recycle()
        }
    }

    /**
     * Returns null for a null or empty list. Because the comparison is strict, a tie keeps the
     * earlier point.
     */
    fun pickNearestFace(detectedFaceCenterPointRatioList: List<PointF>?): PointF? {
        if (detectedFaceCenterPointRatioList == null) return null
        val center = PointF(0.5f, 0.5f)
        var minDist = Float.MAX_VALUE
        var nearest: PointF? = null
        for (p in detectedFaceCenterPointRatioList) {
            val d = MathUtils.distance(p, center)
            if (d < minDist) {
                minDist = d
                nearest = p
            }
        }
        return nearest
    }

    fun setSourceBitmap(bitmap: Bitmap?) {
        sourceBitmap = bitmap
    }

    fun setModelPath(path: String?) {
        modelPath = path
    }
}
