/*
 * Shows camera frames in a TextureView by drawing them with OpenGL, and turns captured photo bytes
 * into bitmaps. Camera frames arrive in a SurfaceTexture backed by textureId. Each
 * onFrameAvailable posts drawFrame to the preview render thread, which runs DarkFilter into a
 * pooled texture and hands it to the CameraRenderer for display. A second render thread handles
 * capture: JPEG bytes are decoded, uploaded as a texture and passed to the renderer's capture
 * methods. setRenderType must run before the surface becomes available or setRenderModel is
 * called, because cameraRenderImpl is lateinit; release frees the GL objects and quits both
 * threads.
 */
package camera

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.opengl.EGLSurface
import android.util.AttributeSet
import android.util.Log
import android.view.Surface
import android.view.TextureView
import android.view.ViewGroup
import android.widget.FrameLayout
import b0.j1_2
import util.check.PairConsumer
import app.camera.constants.CameraActions
import com.weltetec.ccd.model.camera.PhotoResult
import app.camera.effect.AbstractRenderModel
import app.camera.effect.CameraRenderModel
import app.camera.effect.CameraRenderModel2
import app.camera.effect.DalroLorRenderModel
import egl.EglCore
import app.gl.GlUtil
import egl.RenderThread
import gl.filter.DarkFilter
import app.pool2.Consumer
import app.shader.DeviceModelUtils
import graphics.TextureUtils
import app.image.BitmapUtil
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import layout.ScaleModes
import app.util2.LogUtils
import app.camera.prefs.CameraPrefs
import app.beauty4.CameraRenderer
import app.beauty4.DualPhotoRenderer
import app.beauty4.PhotoRenderer
import app.beauty4.SinglePhotoRenderer
import app.math.TexturePool
import vip.VipManager

@SuppressLint("UnsafeOptInUsageError", "RestrictedApi")
class CustomPreviewView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr), SurfaceTexture.OnFrameAvailableListener {

    /**
     * Assigned only by setRenderType. Reading it earlier, for example from setupSurfaceTexture or
     * setRenderModel, throws UninitializedPropertyAccessException.
     */
    private lateinit var cameraRenderImpl: CameraRenderer

    private var textureView: TextureView? = null
    /**
     * Created together with exportRender in initRenderThreads and set back to null in release. All
     * preview GL work is posted here so it runs where eglCore's context is current.
     */
    private var previewRender: RenderThread? = null
    private var exportRender: RenderThread? = null

    /**
     * Taken from the preview thread and used for every EGL surface this view creates, makes
     * current and releases.
     */
    private var eglCore: EglCore? = null
    private var previewEglSurface: EGLSurface? = null
    /**
     * Wraps textureId and is built in setupSurfaceTexture. previewSurface wraps it in turn and is
     * the Surface that bindPreview hands on.
     */
    private var surfaceTexture: SurfaceTexture? = null
    private var previewSurface: Surface? = null
    private var exportEglSurface: EGLSurface? = null

    /**
     * Single-thread executor that runs the listeners registered in bindPreview. It is created when
     * the surface becomes available and shut down inside release's posted cleanup.
     */
    private var executor: ExecutorService? = null

    private var filter: DarkFilter? = null
    /**
     * Set in bindPreview after the rotation swap, so on a 90° display this is the long side.
     * computeTextureCoords and setupSurfaceTexture read both sizes.
     */
    private var viewHeight = 0f
    private var viewWidth = 0f
    var callback: ViewLifecycle? = null

    private var displayRotation = 0

    /**
     * stateCallback fires on the second onSurfaceTextureUpdated, not the first. The first call
     * only sets frameUpdated, and stateReported then blocks any repeat until resetStateFlags or
     * surface destruction.
     */
    private var stateReported = false
    private var frameUpdated = false
    var stateCallback: CameraEngine.StateCallback? = null

    /**
     * Volatile because it is written by the TextureView listener and read from onFrameAvailable
     * and from executor callbacks on other threads.
     */
    @Volatile
    private var previewDestroyed = false

    // 预览：暂停\开始
    var pausePreview = false
    var recordingVideo = false
    var histogramBitmapCallback: Consumer<Bitmap>? = null

    /**
     * Advances only while the histogram path runs. With an interval of 4, frames 0, 4, 8 and so on
     * are read back.
     */
    private var frameCounter = 0


    /**
     * Set only by the secondary constructor. It sizes the pooled render target and every
     * readBitmap call, and it stays 0 when the primary constructor is used on its own.
     */
    private var frameWidth = 0
    private var frameHeight = 0
    /**
     * -1 means no texture exists, which release uses to skip deleteTexture.
     */
    private var textureId = -1

    /**
     * Refilled from the SurfaceTexture on every frame and passed to the filter as its
     * vertexMatrix.
     */
    private val transformMatrix = FloatArray(16)
    /**
     * Holds four u,v pairs in triangle-strip order with v flipped. The default covers the whole
     * texture; bindPreview replaces it with computeTextureCoords' crop.
     */
    private var textureCoords = floatArrayOf(
        0.0f, 1.0f, // 左上
        1.0f, 1.0f, // 右上
        0.0f, 0.0f, // 左下
        1.0f, 0.0f  // 右下
    )
    /**
     * Passed unchanged to renderPreview on every frame.
     */
    var orientation = 180
    private val surfaceTextureListener: TextureView.SurfaceTextureListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(
            surfaceTexture: SurfaceTexture, width: Int, height: Int
        ) {
            // A destroy followed by a new surface clears previewDestroyed here, so frames render
            // again. Threads are rebuilt only if release has nulled them.
            LogUtils.logVerbose("===zzz", "onSurfaceTextureAvailable :" + System.currentTimeMillis());
            previewDestroyed = false
            if (previewRender == null) {
                initRenderThreads()
            }
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor()
            }
            // EGL surface creation runs on the preview thread because the context must be current
            // on that thread.
            previewRender!!.post {
                fun notifyCallbackAvailable() {
                    if (previewEglSurface == null) {
                        createEglSurface(surfaceTexture)
                        setupSurfaceTexture()
                    }
                    if (callback != null) {
                        callback!!.refresh()
                    }
                }



                // The EGL surface and camera texture are created only once until release clears
                // previewEglSurface.
                if (previewEglSurface == null) {
                    createEglSurface(surfaceTexture)
                    setupSurfaceTexture()
                }
                if (executor == null) {
                    executor = Executors.newSingleThreadExecutor()
                }
                // The callback refresh is posted again, so it runs after the setup task finishes.
                previewRender!!.post(Runnable { notifyCallbackAvailable() })
                // Capture resources are set up on the export thread, which is separate from the
                // preview thread.
                exportRender!!.post(Runnable { cameraRenderImpl.initCapture() })
            }
        }

        override fun onSurfaceTextureSizeChanged(
            surfaceTexture: SurfaceTexture, width: Int, height: Int
        ) {
            LogUtils.logVerbose("===zzz", "onSurfaceTextureSizeChanged");
        }

        override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
            Log.e("===zzz", "onSurfaceTextureDestroyed ")
            // Stops onFrameAvailable from requesting renders, and makes bindPreview's surface
            // listener call release.
            previewDestroyed = true
            stateReported = false
            // onDestroy is forwarded only on devices matched by the DeviceModelUtils check.
            if (DeviceModelUtils.isHuaweiTrtDevice() && callback != null) {
                callback?.onDestroy()
            }
            // Returning true lets TextureView release its own SurfaceTexture; the camera texture
            // is released later on the render thread in release.
            return true
        }

        override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
            // Trace: 1st update sets frameUpdated; 2nd sends 1003 and sets stateReported; later
            // updates do nothing.
            if (!stateReported && frameUpdated) {
                if (stateCallback != null) {
                    stateCallback!!.onStateChanged(1003)
                }
                stateReported = true
            }
            frameUpdated = true
        }
    }


    fun initRenderThreads() {
        previewRender = RenderThread("Preview Render", null, 0);
        exportRender = RenderThread("Export Render", null, 0);
        eglCore = previewRender?.eglCore
    }

    /**
     * Called only from the secondary constructor.
     */
    private fun initTextureView() {
        textureView = TextureView(context)
        val layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        textureView?.layoutParams = layoutParams
        textureView?.surfaceTextureListener = surfaceTextureListener
        addView(textureView)
    }

    /**
     * GL objects are freed inside a task posted to the preview thread, because they belong to its
     * context.
     */
    fun release() {
        LogUtils.logVerbose("===zzz", "start release");
        previewRender?.post {
            if (surfaceTexture != null) {
                surfaceTexture!!.release()
                surfaceTexture = null
            }
            if (textureId != -1) {
                GlUtil.deleteTexture(textureId)
                textureId = -1
            }
            if (filter != null) {
                filter!!.release()
                filter = null
            }
            cameraRenderImpl.release()
            // makeNothingCurrent runs before each releaseSurface, so the surface being released is
            // not the current one.
            if (previewEglSurface != null) {
                eglCore!!.makeNothingCurrent()
                eglCore!!.releaseSurface(previewEglSurface)
                previewEglSurface = null
            }
            if (exportEglSurface != null) {
                eglCore!!.makeNothingCurrent()
                eglCore!!.releaseSurface(exportEglSurface)
            }
            if (previewSurface != null) {
                previewSurface!!.release()
                previewSurface = null
            }
            shutdownExecutor()
        }

        // previewRender is set to null at once, so a later requestRender on this view does nothing
        // until initRenderThreads runs again.
        previewRender?.quit()
        previewRender = null


        // Capture cleanup is queued on the export thread before that thread is asked to quit.
        exportRender?.post {
            cameraRenderImpl.releaseCapture()
        }
        exportRender?.quit()
        exportRender = null

        LogUtils.logVerbose("===zzz", "release end");
    }

    private fun shutdownExecutor() {
        if (executor != null) {
            executor!!.shutdown()
            executor = null
        }
    }

    /**
     * updateTexImage runs even while paused, so the newest camera frame is still latched. Only the
     * draw and swap are skipped, and the screen keeps showing the last shown image.
     */
    private fun drawFrame() {
        if (surfaceTexture == null) {
            return
        }
        surfaceTexture!!.updateTexImage()
        surfaceTexture!!.getTransformMatrix(transformMatrix)

        // 渲染 相机帧到 预览屏幕
        if (!pausePreview) {
            renderCameraFrame()
            // A frame is read back only if the histogram preference is on and vipLevel is nonzero.
            // The read happens after renderCameraFrame and before swapBuffers.
            if (CameraPrefs.isUseHistogram && VipManager.getInstance().vipLevel != 0) {
                // 每4帧刷新1次预览Bitmap UI
                if (this.frameCounter % UPDATE_FRAMES_INTERVAL == 0) {
                    val bitmap: Bitmap = GlUtil.readBitmap(frameWidth, frameHeight, false)
                    if (histogramBitmapCallback != null){
                        histogramBitmapCallback!!.accept(bitmap)
                    }
                }
                // Incremented after the modulo test, so the very first frame, counter 0, is read
                // back.
                ++frameCounter
            }
            // One-shot request: one frame is read back and the flag is cleared, whether or not a
            // callback is set.
            if (genRecipeBitmapFlag) {
                val bitmap: Bitmap = GlUtil.readBitmap(frameWidth, frameHeight, false)
                if (recipeThumbBitmapCallback != null) {
                    recipeThumbBitmapCallback!!.accept(bitmap)
                }
                genRecipeBitmapFlag = false
            }
            eglCore!!.swapBuffers(previewEglSurface)
        }
    }

    /**
     * The filter draws the external camera texture, with the crop coordinates and transform
     * matrix, into a pooled frameWidth×frameHeight texture through fboAdapter. unbind runs before
     * renderPreview consumes that texture.
     */
    private fun renderCameraFrame() {
        val target = TexturePool.getInstance().obtain(frameWidth, frameHeight)
        cameraRenderImpl.fboAdapter.attachTexture(target)

        filter?.let {
            it.textureCoords = textureCoords
            it.vertexMatrix = transformMatrix
            it.render(textureId)
        }

        cameraRenderImpl.fboAdapter.unbind()
        cameraRenderImpl.renderPreview(target, frameWidth, frameHeight, orientation)
    }

    /**
     * Does nothing while previewRender is null, that is, after release and before
     * initRenderThreads.
     */
    fun requestRender() {
        previewRender?.post { drawFrame() }
    }

    /**
     * After this call, the next two frame updates report state again.
     */
    fun resetStateFlags() {
        this.stateReported = false
        this.frameUpdated = false
    }

    /**
     * Makes three copies of the model, each built by copy constructor and then copy method: one
     * for the preview thread, one for the export thread and one stored as the renderer's model. No
     * thread mutates another's instance. Null input, or a type other than the three handled,
     * changes nothing.
     */
    fun setRenderModel(cameraRenderModel: AbstractRenderModel?) {
        if (cameraRenderModel != null) {
            val renderRenderModel: AbstractRenderModel
            val exportRenderModel: AbstractRenderModel
            val previewRenderModel: AbstractRenderModel?
            if (cameraRenderModel is CameraRenderModel) {
                renderRenderModel = CameraRenderModel(cameraRenderModel)
                previewRenderModel = CameraRenderModel(cameraRenderModel as CameraRenderModel)
                exportRenderModel = CameraRenderModel(cameraRenderModel as CameraRenderModel)
                (renderRenderModel as CameraRenderModel).copyValueFrom2(cameraRenderModel as CameraRenderModel)
                previewRenderModel.copyValueFrom2(cameraRenderModel as CameraRenderModel)
                exportRenderModel.copyValueFrom2(cameraRenderModel as CameraRenderModel)
            } else if (cameraRenderModel is CameraRenderModel2) {
                renderRenderModel = CameraRenderModel2(cameraRenderModel)
                previewRenderModel = CameraRenderModel2(cameraRenderModel as CameraRenderModel2)
                exportRenderModel = CameraRenderModel2(cameraRenderModel as CameraRenderModel2)
                (renderRenderModel as CameraRenderModel2).copyFrom(cameraRenderModel as CameraRenderModel2)
                previewRenderModel.copyFrom(cameraRenderModel as CameraRenderModel2)
                exportRenderModel.copyFrom(cameraRenderModel as CameraRenderModel2)
            } else {
                if (cameraRenderModel !is DalroLorRenderModel) {
                    return
                }

                renderRenderModel = DalroLorRenderModel(cameraRenderModel)
                previewRenderModel = DalroLorRenderModel(cameraRenderModel as DalroLorRenderModel)
                exportRenderModel = DalroLorRenderModel(cameraRenderModel as DalroLorRenderModel)
                (renderRenderModel as DalroLorRenderModel).copyFrom(cameraRenderModel as DalroLorRenderModel)
                previewRenderModel.copyFrom(cameraRenderModel as DalroLorRenderModel)
                exportRenderModel.copyFrom(cameraRenderModel as DalroLorRenderModel)
            }
            // The apply calls run later on their threads, while model below is assigned at once on
            // the calling thread.
            if (previewRender != null) {
                previewRender!!.post {
                    cameraRenderImpl.applyPreviewModel(previewRenderModel)
                }
            }
            if (exportRender != null) {
                exportRender!!.post {
                    cameraRenderImpl.applyCaptureModel(exportRenderModel)
                }
            }
            cameraRenderImpl.model = renderRenderModel
        }
    }

    /**
     * Returns the renderer's own copy, not the instance passed to setRenderModel.
     */
    val renderCameraRenderModel: AbstractRenderModel?
        get() = cameraRenderImpl.model

    /**
     * 1 selects SinglePhotoRenderer, 2 selects PhotoRenderer, and any other value selects
     * DualPhotoRenderer.
     */
    fun setRenderType(captureType: Int) {
        when (captureType) {
            1 -> {
                cameraRenderImpl = SinglePhotoRenderer()
                return
            }

            2 -> {
                cameraRenderImpl = PhotoRenderer()
                return
            }
        }
        cameraRenderImpl = DualPhotoRenderer()
    }

    /**
     * Fixes the frame size used for rendering and readback, then adds the TextureView.
     */
    constructor(context: Context, width: Int, height: Int) : this(context) {
        frameWidth = width
        frameHeight = height
        initTextureView()
    }

    /**
     * A null consumer is ignored. If release has run, exportRender!! throws NullPointerException.
     */
    fun exportPhoto(photoResult: PhotoResult?, consumer: Consumer<Bitmap>?) {
        if (consumer == null) {
            return
        }
        exportRender!!.post { exportPhotoBitmap(photoResult, consumer, this) }
    }

    fun exportPhotoWithCallback(photoResult: PhotoResult?, consumer: PairConsumer<Bitmap, Bitmap>?) {
        if (consumer == null) {
            return
        }
        exportRender!!.post { exportPhotoWithRecipe(photoResult, consumer, this) }
    }

    /**
     * Any exception in the lambda is logged, not thrown. This includes executor!! being null
     * before the surface became available.
     */
    fun bindPreview(preview: j1_2) {
        LogUtils.logVerbose("===zzz", "bindPreview 000");

        preview.i0 { cameraInfo ->
            try {
                val camera = cameraInfo.k()
                LogUtils.logVerbose(
                    "===zzz", "bindPreview11:" + camera + " ," + executor
                );
                if (!previewDestroyed) {
                    cameraInfo.r(executor!!) { transformationInfo ->
                        val cropRect = transformationInfo.a()
                        var width = cropRect.width()
                        var height = cropRect.height()
                        val rotation = transformationInfo.d()
                        this.displayRotation = rotation
                        // 旋转90/270度时宽高互换
                        if (rotation % 180 != 0 && rotation != -1) {
                            val temp = width
                            width = height
                            height = temp
                        }
                        surfaceTexture?.setDefaultBufferSize(width, height)
                        this.viewHeight = height.toFloat()
                        viewWidth = width.toFloat()
                        this.textureCoords = computeTextureCoords(frameWidth.toFloat() / frameHeight)
                    }
                }
                // previewSurface exists only after setupSurfaceTexture, so binding before the
                // surface is available skips this step.
                val surface = this.previewSurface
                if (surface != null) {
                    cameraInfo.q(surface, executor!!
                    ) { surfaceInfo ->
                        LogUtils.logVerbose("===zzz", "bindPreview22 , isPreviewDestroy: " + previewDestroyed)
                        // If the view was destroyed by the time this listener runs, it tears
                        // everything down.
                        if (previewDestroyed) {
                            release()
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e("NewCustomPreview", "bindPreview: ", e)
            }
        }
    }


    /**
     * Runs off the preview thread and only posts drawFrame; the GL work happens in the posted
     * task.
     */
    override fun onFrameAvailable(surfaceTexture: SurfaceTexture) {
        if (previewDestroyed ) {
            LogUtils.logVerbose("NewCustomPreview", "onFrameAvailable: !!!!!!!!!!!!!!!!!!!!!!!!!!")
        } else {
            requestRender()
        }
    }

    /**
     * viewHeight is passed as fit's width argument and viewWidth as its height. u comes from the
     * crop's left and right over viewHeight, and v is 1 minus top or bottom over viewWidth.
     * Example: with viewHeight 1920 and viewWidth 1080, if fit leaves Rect(0,120,1920,960), then u
     * is 0 and 1, top v is 960/1080≈0.889 and bottom v is 120/1080≈0.111. A zero size gives NaN or
     * Infinity, not an exception.
     */
    fun computeTextureCoords(aspectRatio: Float): FloatArray {
        val matrixCrop = Rect()
        ScaleModes.FitCenter.fit(
            matrixCrop,
            viewHeight.toInt(),
            viewWidth.toInt(),
            aspectRatio
        )
        val cropLeft = matrixCrop.left
        val cropTop = matrixCrop.top
        val cropRight = matrixCrop.right
        val cropBottom = matrixCrop.bottom
        return floatArrayOf(
            cropLeft / viewHeight,
            (viewWidth - cropTop) / viewWidth,
            cropRight / viewHeight,
            (viewWidth - cropTop) / viewWidth,
            cropLeft / viewHeight,
            (viewWidth - cropBottom) / viewWidth,
            cropRight / viewHeight,
            (viewWidth - cropBottom) / viewWidth
        )
    }

    /**
     * Makes the new surface current so setupSurfaceTexture can create GL objects on this thread.
     */
    private fun createEglSurface(surfaceTexture: SurfaceTexture) {
        previewEglSurface = eglCore!!.createWindowSurface(surfaceTexture)

        eglCore!!.makeCurrent(previewEglSurface)
    }

    /**
     * The buffer size is set as (viewHeight, viewWidth), matching the order bindPreview swapped.
     * It is set only when both sizes are positive; otherwise the SurfaceTexture keeps its default.
     * initPreview runs last, while the context is current.
     */
    private fun setupSurfaceTexture() {
        textureId = TextureUtils.createTexture(true)
        this.surfaceTexture = SurfaceTexture(textureId)
        surfaceTexture!!.setOnFrameAvailableListener(this)

        val previewHeight = viewHeight.toInt()
        val previewWidth = viewWidth.toInt()
        if (previewHeight > 0 && previewWidth > 0) {
            surfaceTexture?.setDefaultBufferSize(previewHeight, previewWidth)
        }
        filter = DarkFilter()
        previewSurface = Surface(surfaceTexture)
        cameraRenderImpl.initPreview()
    }

    companion object {
// 取1/4帧
        private const val UPDATE_FRAMES_INTERVAL = 4

        /**
         * Runs on the export thread. A null result or an out-of-memory decode yields null. If
         * release has already nulled exportRender, the plain decoded bitmap is returned. Otherwise
         * the bitmap is uploaded to a texture and recycled, so only the texture id is used
         * afterwards, and captureThumbnail delivers the result.
         */
        private fun exportPhotoBitmap(
            photoResult: PhotoResult?,
            consumer: Consumer<Bitmap>,
            customPreviewView: CustomPreviewView
        ) {
            if (photoResult == null) {
                consumer.accept(null)
                return
            }
            val byteArray = photoResult.bytes
            LogUtils.logVerbose(
                CameraActions.takePictureAction, "imageToJpegByteArray start" + (System.currentTimeMillis() - CameraActions.lastCaptureTime)
            )
            var bitmap: Bitmap? = null
            try {
                bitmap =
                    BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size, BitmapUtil.createOptions())
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                consumer.accept(null)
                return
            }
            LogUtils.logVerbose(
                CameraActions.takePictureAction,
                "imageToJpegByteArray " + (System.currentTimeMillis() - CameraActions.lastCaptureTime)
            )
            if (customPreviewView.exportRender == null) {
                consumer.accept(bitmap)
                return
            }

            if (bitmap != null && !bitmap.isRecycled) {
                val width = bitmap.width
                val height = bitmap.height
                val bitmapToTexture = TextureUtils.createTextureFromBitmap(bitmap)
                BitmapUtil.recycleSafely(bitmap)
                customPreviewView.cameraRenderImpl.captureThumbnail(bitmapToTexture, width, height, photoResult, consumer)
            } else {
                consumer.accept(bitmap)
            }
        }

        /**
         * Follows the same decode-and-upload path as exportPhotoBitmap but delivers two bitmaps
         * through captureBitmaps. Null, out of memory, a released export thread and a missing or
         * recycled bitmap all yield (null, null).
         */
        private fun exportPhotoWithRecipe(
            photoResult: PhotoResult?,
            consumer: PairConsumer<Bitmap, Bitmap>,
            customPreviewView: CustomPreviewView
        ) {
            if (photoResult == null) {
                consumer.accept(null, null)
                return
            }
            val byteArray = photoResult.bytes
            LogUtils.logVerbose(
                CameraActions.takePictureAction, "imageToJpegByteArray start" + (System.currentTimeMillis() - CameraActions.lastCaptureTime)
            )
            var bitmap: Bitmap? = null
            try {
                bitmap =
                    BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size, BitmapUtil.createOptions())
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                consumer.accept(null, null)
                return
            }
            LogUtils.logVerbose(
                CameraActions.takePictureAction,
                "imageToJpegByteArray " + (System.currentTimeMillis() - CameraActions.lastCaptureTime)
            )
            val displayRotation1 = photoResult.displayRotation
            if (customPreviewView.exportRender == null) {
                consumer.accept(null, null)
                return
            }

            if (bitmap != null && !bitmap.isRecycled) {
                val width = bitmap.width
                val height = bitmap.height
                val bitmapToTexture = TextureUtils.createTextureFromBitmap(bitmap)
                BitmapUtil.recycleSafely(bitmap)
                customPreviewView.cameraRenderImpl.captureBitmaps(bitmapToTexture, width, height, photoResult, consumer)
            } else {
                consumer.accept(null, null)
            }
        }
    }

    /**
     * Called on the preview render thread when genRecipeBitmapFlag requests a frame.
     */
    var recipeThumbBitmapCallback: Consumer<Bitmap>? = null
    /**
     * Volatile because it is set from another thread and read and cleared on the preview render
     * thread.
     */
    @Volatile var genRecipeBitmapFlag = false
}
