/*
 * Links a page's watermark preview to the frame settings stored in WatermarkPrefs, working with
 * either a save-with-watermark page or a camera-setting page and branching on which one it has. A
 * media item is loaded first through loadFromMedia or loadImage, which sets imageLoaded; until
 * then toggling, committing and unloading do nothing. Frame selection, container size and the
 * enabled flag all feed updatePreviewSize, which fits previewRect to the container using the
 * frame's output aspect ratio, and most changes then dispatch a pause event to the page.
 * buildWatermarkParams turns the loaded item's size and the current frame model into render
 * parameters.
 */
package app.camera.watermark3

import android.graphics.RectF
import android.util.Log
import app.audio.AudioSourceFactory
import app.bitmaputil.BitmapUtil
import customframe.CustomFrameStore
import edit.nameinput.NameEditors
import app.frame.WatermarkParamsFactory
import common.ErrorReporter
import app.media.MediaManager
import media.MediaMetadata
import media.MediaType2
import app.shader.DateFormatUtil
import app.util3.MathUtils
import app.watermark5.WatermarkExifHelper
import app.watermark5.WatermarkPrefs
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camerasetting.BaseCameraSettingPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModelHelper
import com.weltetec.depthEditor.app.page.saveWithWatermark.BaseSaveWithWatermarkPageContext
import com.weltetec.frame.params.watermark.ExifInfoBean
import com.weltetec.frame.params.watermark.WatermarkParams
import com.prilaren.vavcomposition.utils.file.FileLocation
import app.util2.FileUtils2 as FileUtils
import java.io.File
import java.io.IOException

class WatermarkController(
    private val pageContext: BasePageContext<*>
) {

    private val logTag = "WatermarkSettingsViewSe"
    /**
     * Shared preference store: the selected watermark id, the enabled flag and the background
     * colour type are read from and written to it.
     */
    private val frameStore = WatermarkPrefs
    /**
     * Reused across calls as the target of fitInside; it is not replaced, and it keeps its last
     * value when a recalculation exits early.
     */
    private val previewRect = RectF()
    /**
     * Zero means no size has been reported yet, and updatePreviewSize skips all work while either
     * dimension is zero.
     */
    private var containerWidth = 0
    private var containerHeight = 0
    var imageLoaded = false
        private set
    var imagePath: String? = null
        private set
    /**
     * Null until loadImage gets metadata back; buildWatermarkParams then uses zero width, height
     * and duration.
     */
    private var mediaItem: MediaMetadata? = null

    /** The watermark menu's text editors for this page (the album and portfolio menus take them from here). */
    val nameEditors = NameEditors(pageContext)

    fun getMainState() = nameEditors.deviceEditor

    fun getConfirmState() = nameEditors.textEditor

    fun getSaveState() = nameEditors.authorName1Editor

    fun getPreviewState() = nameEditors.authorName2Editor

    fun isWatermarkEnabled(): Boolean = frameStore.isAutoSaveEnabled

    /**
     * Ignored until an image is loaded; after flipping the flag it recomputes the preview and
     * dispatches pause.
     */
    fun toggleWatermarkEnabled() {
        if (!imageLoaded) return
        frameStore.setAutoSaveEnabled(!frameStore.isAutoSaveEnabled)
        updatePreviewSize()
        dispatchEvent(Event.EventTypes.pause)
    }

    fun loadFromMedia(media: CameraMediaBean) {
        // A second call while loaded is ignored; unloadImage must run first for a new media item
        // to take effect.
        if (imageLoaded) return
        val paths = BaseSaveWithWatermarkPageContext.Companion
        // When the thumbnail file is absent the bundled asset is copied first, then loaded.
        if (!File(paths.thumbnailPath).exists()) {
            // Copy the bundled asset when missing
            FileUtils.copyAssetFile(paths.thumbnailAssetPath, paths.thumbnailPath)
        }

        // Fixed sample EXIF values shown in the watermark preview
        ExifInfoBean().apply {
            mm = "23"
            setISO("250")
            exposureTime = "0.01"
            setfNumber("f4.0")
            datetime = DateFormatUtil.formatTimestamp(System.currentTimeMillis())
        }.also {
            WatermarkExifHelper.updateSharedExifInfo(it)
        }
        imagePath = media.path
        loadImage()
    }

    /**
     * Only clears the loaded flag and dispatches pause; imagePath, mediaItem and previewRect keep
     * their values.
     */
    fun unloadImage() {
        if (!imageLoaded) return
        imageLoaded = false
        dispatchEvent(Event.EventTypes.pause)
    }

    fun setContainerSize(width: Int, height: Int) {
        // An unchanged size returns at once, with no recalculation and no event.
        if (containerWidth == width && containerHeight == height) {
            return
        }
        containerWidth = width
        containerHeight = height
        updatePreviewSize()
        dispatchEvent(Event.EventTypes.pause)
    }

    fun selectFrame(frameId: String) {
        // Reselecting the current frame only refreshes the overlay's frame data and dispatches no
        // event.
        if (frameId == frameStore.watermarkId) {
            val context = pageContext
            if (context is BaseSaveWithWatermarkPageContext) {
                context.overlayController.refreshFrameData()
            } else if (context is BaseCameraSettingPageContext) {
                context.lensPanel.tipOverlay.refreshFrameData()
            }
            return
        }
        // The id must be stored before updatePreviewSize, which reads frameStore.watermarkId to
        // choose the frame and its size calculation.
        frameStore.setWatermarkId(frameId)
        val context = pageContext
        if (context is BaseSaveWithWatermarkPageContext) {
            context.overlayController.syncFrameData()
        } else if (context is BaseCameraSettingPageContext) {
            context.lensPanel.tipOverlay.syncFrameData()
        }
        updatePreviewSize()
        dispatchEvent(Event.EventTypes.pause)
    }

    /**
     * Does exactly what commitChanges does: dismisses a save page, or refreshes the lens panel on
     * a camera-setting page; any other context is left untouched.
     */
    fun commitEdits() {
        if (!imageLoaded) return
        val context = pageContext
        if (context is BaseSaveWithWatermarkPageContext) {
            context.dismiss()
        } else if (context is BaseCameraSettingPageContext) {
            context.lensPanel.refresh()
        }
    }

    fun commitChanges() {
        if (!imageLoaded) return
        val context = pageContext
        if (context is BaseSaveWithWatermarkPageContext) {
            context.dismiss()
        } else if (context is BaseCameraSettingPageContext) {
            context.lensPanel.refresh()
        }
    }

    fun updatePreviewSize() {
        val c = pageContext
        // Returns early when the hosting activity is gone or finished, or when no container size
        // is known yet.
        if (c is BaseSaveWithWatermarkPageContext && c.isActivityGone || c is BaseCameraSettingPageContext && c.isActivityFinished()
            || containerWidth == 0 || containerHeight == 0
        ) {
            return
        }
        try {
            val id = frameStore.watermarkId
            // If no custom frame matches the id, cover type 1 is passed instead.
            val frameInfo = CustomFrameStore.findFrame(id)
            val readFileSize = BitmapUtil.readFileSize(imagePath)
            val imgRatio = AudioSourceFactory.forId(id).calcWithWatermarkImgSize(
                frameInfo?.frameCoverType ?: 1,
                readFileSize[0],
                readFileSize[1]
            )
            // Ratio is width over height of the calculated output, e.g. [3000, 4000] gives 0.75; a
            // zero height yields null and previewRect is left unchanged.
            val r = imgRatio[1].takeIf { it != 0 }?.let { imgRatio[0] / it.toDouble() }
            if (r != null) {
                MathUtils.RectFFactory.fitInside(previewRect, containerWidth.toFloat(), containerHeight.toFloat(), r)
            }
        } catch (e: IOException) {
            ErrorReporter.reportError(e.message)
            Log.e(logTag, "calcPreviewViewSize: ", e)
        }
    }

    fun loadImage() {
        // With a null imagePath the location is still built; success depends only on getMetadata
        // returning non-null.
        mediaItem = MediaManager.getInstance().getMetadata(
            MediaType2.STATIC_IMAGE,
            FileLocation(imagePath, 0),
            1000L
        )
        val item = mediaItem
        // On failure imageLoaded keeps its previous value and no event is dispatched.
        if (item == null) {
            ErrorReporter.reportLoadFailure()
        } else {
            imageLoaded = true
            updatePreviewSize()
            dispatchEvent(Event.EventTypes.pause)
        }
    }

    fun buildWatermarkParams(): WatermarkParams {
        val w = mediaItem?.width ?: 0
        val h = mediaItem?.height ?: 0
        val dur = mediaItem?.duration ?: 0L
        return WatermarkParams().also {
            val id = frameStore.watermarkId
            // Uses the frame being edited by the page's overlay; any other context type gets a new
            // FrameModel, filled from the stored custom frame or reset and given the stored
            // background colour type.
            val model = when (val c = pageContext) {
                is BaseSaveWithWatermarkPageContext -> c.overlayController.editingFrame
                is BaseCameraSettingPageContext -> c.lensPanel.tipOverlay.editingFrame
                else -> {
                    ErrorReporter.reportError("不要每次都构建一个新的frame model")
                    FrameModel().also { fm ->
                        fm.frameId = id
                        CustomFrameStore.findFrame(id)?.let { info ->
                            fm.copyValueFrom(info)
                        } ?: run {
                            FrameModelHelper.resetFrameModel(fm)
                            fm.landaLioModel.type = frameStore.bgColorType
                        }
                    }
                }
            }
            WatermarkParamsFactory.fillParams(
                it,
                model,
                WatermarkExifHelper.copySharedExifInfo(),
                null,
                w,
                h
            )
            // Size fields are written after fillParams, so the loaded media's width, height and
            // duration are what stay here, with the original size equal to the current one.
            val sizeStrInfoBean = it.sizeStrInfoBean
            sizeStrInfoBean.setWidth(w)
            sizeStrInfoBean.setHeight(h)
            sizeStrInfoBean.setDuration(dur)
            sizeStrInfoBean.setOriginalWidth(w)
            sizeStrInfoBean.setOriginalHeight(h)
        }
    }

    fun dispatchEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }
}
