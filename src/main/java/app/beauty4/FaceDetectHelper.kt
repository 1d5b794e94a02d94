/*
 * Detects one face per frame and publishes its box and landmarks to a shared registry entry keyed
 * by a random session token. Construction starts a worker thread that requests the native detector
 * asynchronously; until that thread has run, detect does nothing. Each detect call scales the
 * texture on the GPU so its longer side is at most 400 pixels, reads the pixels back, runs
 * inference and normalises coordinates to the scaled size. A shared lock orders detector creation
 * against release, so a detector arriving after release is freed at once.
 */
package app.beauty4

import app.reshape2.AlgorithmRegistry
import android.opengl.GLES20
import com.alibaba.android.mnnkit.actor.FaceDetector
import com.alibaba.android.mnnkit.entity.MNNCVImageFormat
import com.alibaba.android.mnnkit.entity.MNNFlipType
import com.alibaba.android.mnnkit.intf.InstanceCreatedListener
import app.video.DebugLog
import gl.filter.PassThroughFilter
import handler.ThreadHandler
import landmark.FaceLandmarks
import landmark.FaceLandmarksList
import app.math.RenderContext
import app.math.Texture
import app.pool2.Consumer
import app.context2.AppContextHolder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID

class FaceDetectHelper(private val fboAdapter: RenderContext) {
    private var initialized = false
    private var released = false
    private var handlerThread: ThreadHandler? = null
    /**
     * Readback size, recomputed by updateSize on each detect; 400 by 400 until the first frame.
     */
    private var width: Int = 400
    private var height: Int = 400
    private val lock = Any()

    /**
     * Registry key for this instance's results, removed again on release.
     */
    val sessionToken: String = UUID.randomUUID().toString()

    var mode: Int = 0
    var callback: Consumer<Boolean>? = null

    private var faceDetector: FaceDetector? = null

    private var renderer: PassThroughFilter? = null

    init {
        initHandler()
    }

    fun createDetector() {
        val config = FaceDetector.FaceDetectorCreateConfig()
        // mode is read when the worker runs createDetector, not per detect call: 0 picks
        // still-image detection, any other value video.
        config.mode = if (this.mode == 0) {
            FaceDetector.FaceDetectMode.MOBILE_DETECT_MODE_IMAGE
        } else {
            FaceDetector.FaceDetectMode.MOBILE_DETECT_MODE_VIDEO
        }
        FaceDetector.createInstanceAsync(
            AppContextHolder.context,
            config,
            object : InstanceCreatedListener<FaceDetector> {
                override fun onSucceeded(instance: FaceDetector) {
                    // A detector finishing after release is freed instead of stored, and the early
                    // return skips the callback, so true is reported only when the detector was
                    // kept.
                    synchronized(lock) {
                        if (released) {
                            instance.release()
                            return
                        }
                        setDetector(instance)
                    }
                    callback?.accept(true)
                }

                override fun onFailed(code: Int, error: Error) {
                    callback?.accept(false)
                }
            })

    }

    fun detect(inputTexture: Texture) {
        // initialized becomes true as soon as creation is requested, so the detector may still be
        // null here; then no face data is written but the registry timestamp is still refreshed.
        if (!initialized) {
            return
        }

        updateSize(inputTexture.width, inputTexture.height)

        val pixels = readPixels(inputTexture)

        var info: FaceLandmarksList? = null
        var rect: FloatArray? = null
        var landmarks: FloatArray? = null
        val detector = faceDetector
        if (detector != null) {
            val reports = detector.inference(
                pixels,
                width,
                height,
                MNNCVImageFormat.RGBA,
                // detection config flags
                62L,
                0,
                0,
                MNNFlipType.FLIP_NONE
            )
            var faceInfos: Array<FaceLandmarks>? = null
            if (!reports.isNullOrEmpty()) {
                val box = FloatArray(4)
                // Only the first report is used, so at most one face is published per frame.
                val report = reports[0]
                // Box edges are divided by the readback size, e.g. a left edge of 100 in a
                // 400-wide image becomes 0.25.
                report.rect.run {
                    box[0] = 1f * left / width
                    box[1] = 1f * top / height
                    box[2] = 1f * right / width
                    box[3] = 1f * bottom / height
                }
                // Key points are stored as x,y pairs, so there is one score slot per point.
                val scores = FloatArray(report.keyPoints.size / 2)
                val points = FloatArray(report.keyPoints.size)
                System.arraycopy(report.keyPoints, 0, points, 0, report.keyPoints.size)
                System.arraycopy(
                    reports[0].visibilities,
                    0,
                    scores,
                    0,
                    reports[0].visibilities.size
                )
                // normalize the copied key points to 0..1
                for (i in 0 until points.size / 2) {
                    points[2 * i] /= width.toFloat()
                    points[2 * i + 1] /= height.toFloat()
                }
                rect = box
                landmarks = points
                faceInfos = arrayOf(
                    FaceLandmarks(
                        1,
                        points, box, scores
                    )
                )
            }
            if (faceInfos != null) {
                info = FaceLandmarksList(1, faceInfos)
            }
        }

        val feData = AlgorithmRegistry.instance.getData(sessionToken)
        if (feData != null) {
            feData.setData(info)

            if (info != null && landmarks != null && rect != null) {
                // The feature array holds landmarks plus 5 values, e.g. 10 landmark values give an
                // array of 15.
                feData.setFeatureData(FloatArray(landmarks.size + rect.size + 1))

                // layout: [face count, rect (4), landmarks...]
                feData.getFeatureData()!![0] = info.count.toFloat()

                System.arraycopy(rect, 0, feData.getFeatureData()!!, 1, 4)

                System.arraycopy(landmarks, 0, feData.getFeatureData()!!, 5, landmarks.size)
            }
            feData.updateTimestamp(System.currentTimeMillis())
        }
    }

    fun readPixels(inputTexture: Texture): ByteArray {
        val pixels: ByteArray

        // Drawing into a width-by-height framebuffer does the scaling on the GPU; this and
        // glReadPixels need the calling thread's current GL context.
        val texture = fboAdapter.createTexture(width, height)
        fboAdapter.attachOutput(texture)

        renderer?.run {
            setViewport(DebugLog.DEFAULT_VIEWPORT)
            render(inputTexture.textureId)
        }

        val pixelBuffer = ByteBuffer.allocateDirect(height * width * 4)
            .order(ByteOrder.nativeOrder())
        // glReadPixels reads the bound framebuffer, so it must run before unbindFramebuffer below.
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelBuffer)
        pixels = ByteArray(width * height * 4)
        pixelBuffer.run {
            position(0)
            get(pixels)
        }

        fboAdapter.unbindFramebuffer()
        fboAdapter.releaseTexture(texture)

        return pixels
    }

    /**
     * The pass-through renderer is created on the caller's thread, while detector creation is
     * queued on the worker.
     */
    fun initHandler() {
        handlerThread = ThreadHandler()
        handlerThread!!.start()
        handlerThread!!.post { onHandlerStarted() }

        if (renderer == null) {
            renderer = PassThroughFilter()
        }
    }

    /**
     * This method invoke on Handler's thread
     */
    private fun onHandlerStarted() {
        synchronized(lock) {
            if (!released) {
                createDetector()
                initialized = true
            }
        }
    }


    fun release() {
        // released is set first so a pending worker task or a late async result sees it; the quit
        // is posted so it runs after tasks already queued on the worker.
        released = true
        AlgorithmRegistry.instance.remove(sessionToken)

        renderer?.release()
        renderer = null

        handlerThread?.run {
            post { releaseHandler() }
        }

        synchronized(lock) {
            initialized = false
            faceDetector?.release()
            faceDetector = null
        }
    }

    /**
     * This method invoke on Handler's thread
     */
    private fun releaseHandler() {
        handlerThread!!.quit()
        handlerThread = null
    }

    fun updateSize(w: Int, h: Int) {
        val maxSize = Math.max(w.toDouble(), h.toDouble()).toInt()
        val targetSize = 400

        // Frames whose longer side is 400 or less keep their size; larger ones shrink
        // proportionally, e.g. 1920x1080 gives scale 400/1920 and a readback of 400x225.
        if (maxSize <= targetSize) {
            width = w
            height = h
        } else {
            val scale = 1f * targetSize / maxSize
            width = Math.round(w * scale)
            height = Math.round(h * scale)
        }
    }

    private fun setDetector(detector: FaceDetector?) {
        faceDetector = detector
    }
}
