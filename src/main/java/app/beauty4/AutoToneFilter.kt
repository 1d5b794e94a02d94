/*
 * Runs two GPU stages on a texture: an auto-tone stage that detects three tone curves from a
 * downscaled bitmap copy and renders them through a curve program, then a built-in LUT stage that
 * runs only when the algorithm named by pribeNo reports landmarks. Each stage renders into a fresh
 * texture from the RenderContext and releases its input, so the caller keeps only the returned
 * texture. The helpers are created lazily on first use and mostly live until release().
 */
package app.beauty4

import analytics.CameraTracker
import app.gl.depthtexture.DepthTextureProgram
import app.image.BitmapUtil
import app.math.RenderContext
import app.math.Texture
import app.tone.curve.ToneCurveProcessor
import com.weltetec.depthEditor.app.serviceManager.autotone.AutoToneMNNDetector
import app.loader.BitmapLoader
import gl.filter.LutFilter
import app.video.DebugLog
import app.reshape2.AlgorithmRegistry

class AutoToneFilter(private val fboAdapter: RenderContext) {

    /**
     * Created on the first enabled applyAutoTone call and reused afterwards; release() leaves it
     * in place.
     */
    private var autoToneDetector: AutoToneMNNDetector? = null
    private var toneCurveFilter: DepthTextureProgram? = null

    private var lutFilter: LutFilter? = null
    /**
     * -1 means the LUT texture is not loaded; applyNamedLut loads it once and reuses the id until
     * release() deletes it and resets it to -1.
     */
    private var lutTextureId = -1

    /**
     * Gates applyAutoTone and applyNamedLut; applyLut ignores it.
     */
    var enabled = false
    var pribeNo: String? = null

    fun release() {
        toneCurveFilter?.release()
        toneCurveFilter = null
        lutFilter?.release()
        lutFilter = null
        DebugLog.deleteTexture(lutTextureId)
        lutTextureId = -1
    }

    /** 同步入口：先自动色调，再应用 LUT */
    fun apply(inputTexture: Texture): Texture {
        // Auto tone runs first because applyNamedLut consumes and releases its output; when
        // enabled is false both steps hand back the same input texture.
        val toned = applyAutoTone(inputTexture)
        return applyNamedLut(toned)
    }

    /** 应用 LUT（核心逻辑） */
    fun applyLut(
        inputTexture: Texture, width: Int,
        height: Int, lutId: Int, intensity: Float
    ): Texture {
        if (lutFilter == null) lutFilter = LutFilter()
        // The output is sized from the width and height arguments, not from the input texture.
        val dst = fboAdapter.createTexture(width, height)
        fboAdapter.attachOutput(dst)
        lutFilter?.render(inputTexture.textureId, lutId, intensity)
        fboAdapter.unbindFramebuffer()
        // The input is released here, so callers must not use it after this call.
        fboAdapter.releaseTexture(inputTexture)
        return dst
    }

    /** 自动色调 */
    fun applyAutoTone(inputTexture: Texture): Texture {
        if (!enabled) return inputTexture

        if (autoToneDetector == null) autoToneDetector = AutoToneMNNDetector()

        val srcBitmap = inputTexture.toBitmap()
        // Detection runs on a copy fitted to 1000x1000, while rendering below still uses the
        // full-size input texture.
        val inputBmp = BitmapUtil.fitBitmapRecycle(srcBitmap, 1000, 1000, true)
        val curve = autoToneDetector!!.detect(inputBmp)
        BitmapUtil.recycleSafely(inputBmp)

        // The curves are copied so that the in-place processing at strength 0.8 does not change
        // the arrays held in the detector result.
        val curve0 = curve.curve1.copyOf()
        val curve1 = curve.curve2.copyOf()
        val curve2 = curve.curve3.copyOf()

        ToneCurveProcessor.INS.process(curve0, curve1, curve2, 0.8f)

        if (toneCurveFilter == null) toneCurveFilter = DepthTextureProgram()
        // The curves are uploaded before rendering so the program samples this frame's curves.
        toneCurveFilter!!.uploadTextures(curve0, curve1, curve2)

        val dst = fboAdapter.createTexture(inputTexture.width, inputTexture.height)
        fboAdapter.attachOutput(dst)
        toneCurveFilter!!.render(inputTexture.textureId)
        fboAdapter.unbindFramebuffer()

        fboAdapter.releaseTexture(inputTexture)
        return dst
    }

    /** pribeNo 对应的算法结果计数非零时，叠加内置 LUT */
    fun applyNamedLut(inputTexture: Texture): Texture {
        if (!enabled) return inputTexture
        val name = pribeNo ?: return inputTexture

        val algorithm = AlgorithmRegistry.find(name)
        if (algorithm?.landmarks() == null) return inputTexture
        val landmarks = algorithm.landmarks()!!

        if (landmarks.count == 0) return inputTexture
        CameraTracker.trackSkinOptimizeShoot()

        // The LUT bitmap is loaded only once. If it is not alive, the stage is skipped, and
        // because the id stays -1 the load is retried on the next call.
        if (lutTextureId == -1) {
            val bmp = BitmapLoader.load("408b66c2fa40878834081594b3e1069c")
            if (!BitmapUtil.isAlive(bmp)) return inputTexture
            lutTextureId = DebugLog.loadTexture(bmp)
            BitmapUtil.recycleSafely(bmp)
        }

        // Full intensity at the input's size; applyLut releases inputTexture.
        return applyLut(
            inputTexture = inputTexture,
            width = inputTexture.width,
            height = inputTexture.height,
            lutId = lutTextureId,
            intensity = 1.0f
        )
    }
}
