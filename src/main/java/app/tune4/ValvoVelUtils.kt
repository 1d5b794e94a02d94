/*
 * Manages the lifecycle of tune masks stored in a project's render model: creating them with
 * persisted sequential ids, adding the three default SKY, BACK and SUBJECT masks, rendering their
 * thumbnails and deleting thumbnail files. Thumbnail rendering goes through the main controller: a
 * JPEG export is requested, the mask file locations are set, a result callback is registered and
 * the async queue is started. Luminance bounds for the project are also computed once from a
 * bitmap and cached in the same model.
 */
package app.tune4

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import app.core2.PageNavigator
import app.depth2.PagePreviewUpdater
import common.ErrorReporter
import app.util.ThreadUtils as ThreadUtil
import app.pool2.Consumer
import app.project.PrjFileManager
import app.util2.FileUtils2 as FileUtils
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskType
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.prilaren.vavcomposition.utils.file.FileLocation
import java.io.File
import kotlin.math.max
import kotlin.math.min

object ValvoVelUtils {
    /**
     * The setters carry JVM names so that Java callers see setEnabled and setPaused instead of the
     * default setter names.
     */
    @set:JvmName("setEnabled") var isEnabled = false
    @set:JvmName("setPaused") var isPaused = false

    @JvmStatic fun deleteThumbnailInBackground(valvoVelInfo: ValvoVelInfo) {
        ThreadUtil.execute("") { deleteThumbnail(valvoVelInfo) }
    }

    /**
     * Does nothing when the path is null or the file no longer exists, so calling it twice is
     * harmless.
     */
    fun deleteThumbnail(valvoVelInfo: ValvoVelInfo) {
        if (valvoVelInfo.thumbnailPath == null) {
            return
        }
        if (File(valvoVelInfo.thumbnailPath!!).exists()) {
            FileUtils.deleteByPath(valvoVelInfo.thumbnailPath)
        }
    }

    @JvmStatic fun createMask(maskType: MaskType, notAllowDelete: Boolean): ValvoVelInfo {
        // The counter persists across sessions: with a stored value of 5, this mask gets id "5"
        // and 6 is written back, so the next mask gets "6"; with nothing stored, the first id is
        // "0".
        val id = MmkvPrefs.getInt("SP_KEY_TUNE_MASK_ID", 0)
        MmkvPrefs.putValue("SP_KEY_TUNE_MASK_ID", id + 1)
        val thumbnailPath = FileUtils.getCacheFilePath("valvovel/$id-${System.currentTimeMillis()}.jpg")

        return ValvoVelInfo(id.toString(), maskType, notAllowDelete, thumbnailPath)
    }

    @JvmStatic fun createThumbnailPath(id: String): String {
        return FileUtils.getCacheFilePath("valvovel/$id-${System.currentTimeMillis()}.jpg")
    }

    /**
     * Expects one mask of each of SKY, BACK and SUBJECT in the list; if any is missing, the
     * non-null assertion throws. Only the first mask of each type gets a thumbnail.
     */
    @JvmStatic fun generateThumbnails(projectInfo: PrjFileModel) {
        val manager = PrjFileManager.getInstance()
        val maskLocation = manager.findMaskLocation(projectInfo.id)
        val skyMaskLocation = manager.findSkyMaskLocation(projectInfo.id)
        if (maskLocation == null || skyMaskLocation == null) return

        val tuneMasks = projectInfo.renderModel.tuneModel.valvoVelModel.valvoVelInfoList
        val skyMask = tuneMasks.firstOrNull { it.maskType == MaskType.SKY }
        val backMask = tuneMasks.firstOrNull { it.maskType == MaskType.BACK }
        val subjectMask = tuneMasks.firstOrNull { it.maskType == MaskType.SUBJECT }
        generateMaskThumbnail(projectInfo, skyMask!!, maskLocation, skyMaskLocation)
        generateMaskThumbnail(projectInfo, backMask!!, maskLocation, skyMaskLocation)
        generateMaskThumbnail(projectInfo, subjectMask!!, maskLocation, skyMaskLocation)
    }

    @JvmStatic fun initLuminanceRange(bitmap: Bitmap, projectInfo: PrjFileModel) {
        // A value of -1 in either bound marks the range as not yet computed, so the full pixel
        // scan runs only until both bounds are stored.
        if (projectInfo.renderModel.tuneModel.valvoVelModel.minLuminance == -1f ||
            projectInfo.renderModel.tuneModel.valvoVelModel.maxLuminance == -1f) {
            Log.e("TAG", "initTuneLuminanceRange: ${bitmap.width},${bitmap.height}")
            // The bounds start inverted (min 1, max 0) so that the first pixel sets both; an empty
            // bitmap leaves them inverted, and those values are then stored as they are.
            var minLuminance = 1f
            var maxLuminance = 0f
            for (i in 0 until bitmap.width) {
                for (j in 0 until bitmap.height) {
                    val c = bitmap.getPixel(i, j)
                    // Color.luminance gives a value from 0 to 1, so the stored bounds stay in that
                    // range; a bitmap whose pixels are all one grey ends with min equal to max.
                    val luminance = luminance(c)
                    if (i == 649 && j == 411) {
                        Log.e("TAG", "initTuneLuminanceRange: luminance: $luminance")
                    }
                    minLuminance = min(minLuminance, luminance)
                    maxLuminance = max(maxLuminance, luminance)
                }
            }
            Log.e("TAG", "initTuneLuminanceRange: maxLuminance: $maxLuminance")

            projectInfo.renderModel.tuneModel.valvoVelModel.minLuminance = minLuminance
            projectInfo.renderModel.tuneModel.valvoVelModel.maxLuminance = maxLuminance
        }
    }

    @JvmStatic fun ensureDefaultMasks(projectInfo: PrjFileModel) {
        val manager = PrjFileManager.getInstance()
        val maskLocation = manager.findMaskLocation(projectInfo.id)
        val skyMaskLocation = manager.findSkyMaskLocation(projectInfo.id)
        if (maskLocation == null || skyMaskLocation == null) return

        val tuneMasks = projectInfo.renderModel.tuneModel.valvoVelModel.valvoVelInfoList
        // Any mask with notAllowDelete counts as proof that the defaults already exist, so calling
        // this again adds no duplicates.
        if (tuneMasks.any { it.notAllowDelete }) {
            return
        }
        // Ids are assigned in creation order, so if the counter is at n, SKY gets n, SUBJECT n+1
        // and BACK n+2, even though the masks are appended in the order SKY, BACK, SUBJECT.
        val skyMaskInfo = ValvoVelUtils.createMask(MaskType.SKY, true)
        val subjectMaskInfo = ValvoVelUtils.createMask(MaskType.SUBJECT, true)
        val backMaskInfo = ValvoVelUtils.createMask(MaskType.BACK, true)
        tuneMasks += skyMaskInfo
        tuneMasks += backMaskInfo
        tuneMasks += subjectMaskInfo

        ValvoVelUtils.generateMaskThumbnail(projectInfo, skyMaskInfo, maskLocation, skyMaskLocation)
        ValvoVelUtils.generateMaskThumbnail(projectInfo, backMaskInfo, maskLocation, skyMaskLocation)
        ValvoVelUtils.generateMaskThumbnail(projectInfo, subjectMaskInfo, maskLocation, skyMaskLocation)
    }

    @JvmStatic fun ensureDefaultMasksWithCallback(projectInfo: PrjFileModel, finishTask: Consumer<ValvoVelInfo>?) {
        val manager = PrjFileManager.getInstance()
        val maskLocation = manager.findMaskLocation(projectInfo.id)
        val skyMaskLocation = manager.findSkyMaskLocation(projectInfo.id)
        if (maskLocation == null || skyMaskLocation == null) return

        val tuneMasks = projectInfo.renderModel.tuneModel.valvoVelModel.valvoVelInfoList
        if (tuneMasks.any { it.notAllowDelete }) {
            return
        }
        // Unlike ensureDefaultMasks, this marks each new mask with needUpdate and passes
        // finishTask along; finishTask runs once for each successful export, so up to three times.
        val skyMaskInfo = ValvoVelUtils.createMask(MaskType.SKY, true).also {
            it.needUpdate = true
        }
        val subjectMaskInfo = ValvoVelUtils.createMask(MaskType.SUBJECT, true).also {
            it.needUpdate = true
        }
        val backMaskInfo = ValvoVelUtils.createMask(MaskType.BACK, true).also {
            it.needUpdate = true
        }
        tuneMasks += skyMaskInfo
        tuneMasks += backMaskInfo
        tuneMasks += subjectMaskInfo

        ValvoVelUtils.generateMaskThumbnail(projectInfo, skyMaskInfo, maskLocation, skyMaskLocation, finishTask)
        ValvoVelUtils.generateMaskThumbnail(projectInfo, backMaskInfo, maskLocation, skyMaskLocation, finishTask)
        ValvoVelUtils.generateMaskThumbnail(projectInfo, subjectMaskInfo, maskLocation, skyMaskLocation, finishTask)
    }

    fun isFreeMask(maskType: MaskType): Boolean {
        // Returns true for every mask type outside these five, including SKY, BACK and SUBJECT.
        return maskType !in arrayOf(MaskType.RADIAL, MaskType.LINEAR, MaskType.RECTANGLE,
                MaskType.LUMINANCE, MaskType.COLOR)
    }

    fun generateMaskThumbnail(
            projectInfo: PrjFileModel?,
            valvoVelInfo: ValvoVelInfo,
            maskLocation: FileLocation,
            skyLocation: FileLocation,
            finishTask: Consumer<ValvoVelInfo>? = null) {
        val processContext = PageNavigator.getInstance().mainController
        // Without a main controller, the failure is reported and nothing is rendered, so
        // finishTask is never called.
        if (processContext == null) {
            ErrorReporter.report()
            return
        }
        // Replaces any earlier path, including the one set by createMask, with a fresh timestamped
        // one; the old file is not deleted here.
        valvoVelInfo.thumbnailPath = createThumbnailPath(valvoVelInfo.id)
        PagePreviewUpdater.exportJpeg(projectInfo, valvoVelInfo, false, "")

        processContext.imageController.setMaskLocations(maskLocation, skyLocation)
        val previewRenderer = processContext.touchController
        // Notifies finishTask once the thumbnail export succeeds
        previewRenderer.collectDefault { result ->
            if (result.isSuccess()) {
                finishTask?.accept(valvoVelInfo)
            }
        }
        // The result collector above is registered before the queue starts.
        previewRenderer.startAsyncQueue("releaseAfterFinishExportPrjThumb", null, null)
    }

    /**
     * Shared with initLuminanceRange, so luminance values used elsewhere match the cached bounds.
     */
    inline fun luminance(color: Int): Float { return Color.luminance(color) }
}
