/*
 * Turns a freshly taken photo into the quick edit page. saveCameraMedia first checks that no quick
 * edit page is open and that the file exists, rebuilds the shared CameraEditHolder pipeline, and
 * moves to a background thread. renderCameraImage decodes the image and runs face detection into a
 * TuneModel. It then sets up an ElvoLiaModel with a preset and zero intensity, and hands both to
 * the UI thread. prepareAndSave feeds the source, blend parameters and input size into the
 * holder's nodes. saveIfReady pushes CameraEditPageContext on the first successful output result.
 * The callback gets true once the page is pushed and false when a step fails.
 */
package com.weltetec.depthEditor.app.page.cameraEdit

import android.graphics.Bitmap
import analytics.QuickEditTracker
import app.core2.PageNavigator
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.cameraEdit.CameraEditHolder.CameraEditProcessContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModel
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditPageUtil
import com.weltetec.depthEditor.app.page.elvoLia.render.model.ElvoLiaModel
import com.prilaren.vavcomposition.utils.file.FileLocation
import face.mnn.FaceDetector2
import analysis.AnalysisResult
import java.io.File
import app.tabs.PresetTypes
import common.ErrorReporter
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import app.bitmaputil.BitmapUtil
import app.media.MediaManager
import media.MediaMetadata
import media.MediaType2
import app.util.ThreadUtils
import toast.ToastUtil

object CameraEditHelper {

    // 保存CameraMedia
    fun saveCameraMedia(
        cameraMediaBean: CameraMediaBean,
        fileLocation: FileLocation,
        needToRenderWaterMark: Boolean,
        cb: (success: Boolean) -> Unit
    ) {
        // Refuses when a CameraEditPageContext is already on the page stack or the source file is
        // missing; in that case cb runs at once on the caller's thread.
        if (PageNavigator.getInstance().hasPageOfType(CameraEditPageContext::class.java)
            || fileLocation.path == null || !File(fileLocation.path).exists()
        ) {
            // 失败
            ErrorReporter.reportCameraEditError()
            cb.invoke(false)
            return
        }
        // Release before init, so each call works on a fresh holder context. The reference is
        // taken here, before the background work starts, so all later steps use this same
        // instance.
        CameraEditHolder.release()
        CameraEditHolder.init()
        val context = CameraEditHolder.context!!
        // Decoding and face detection run off the UI thread; renderCameraImage switches back to
        // the UI thread for node setup.
        ThreadUtils.runOnBackground {
            renderCameraImage(fileLocation, cb, context, needToRenderWaterMark, cameraMediaBean)
        }
    }

    /**
     * Runs on a background thread. It builds the tune and one-key models from the decoded image,
     * then passes them to prepareAndSave on the UI thread. If any step throws, it reports false
     * through onRenderFailed instead.
     */
    private fun renderCameraImage(
        location: FileLocation,
        cb: (success: Boolean) -> Unit,
        holder: CameraEditProcessContext,
        needToRenderWaterMark: Boolean,
        bean: CameraMediaBean,
    ) {
        // The metadata read here is later handed to CameraEditPageContext, and saveIfReady needs
        // it to be non-null.
        val mediaData = MediaManager.getInstance()
            .getMediaMetadata(MediaType2.STATIC_IMAGE, location, Long.MAX_VALUE)
        val tuneModel = TuneModel()
        // Both version fields get latestVersion, so the model starts out as the newest version.
        val enhanceModel = ElvoLiaModel().apply {
            version = ElvoLiaModel.latestVersion
            createVersion = ElvoLiaModel.latestVersion
        }
        var bitmap: Bitmap? = null
        try {
            // 人脸检测
            bitmap = when (location.fileFrom) {
                // fileFrom 1 decodes location.path as an asset and 0 decodes the absPath file,
                // both with the same size limit; any other value leaves bitmap null.
                1 -> {
                    BitmapUtil.decodeAssetLimit(location.path, 1000_000)
                }
                0 -> {
                    // 本地路径
                    BitmapUtil.decodeFileLimit(location.absPath, 1000_000)
                }
                else -> null
            }
            val facedResult = FaceDetector2.detect(App.instance, bitmap)
            val tuneBeautyModel = tuneModel.tuneBeautyModel
            facedResult?.let {
                // 人脸数量
                tuneBeautyModel.faceCount = it.count
                tuneBeautyModel.hasDetected = true
                tuneBeautyModel.facePoint.clear()
                tuneBeautyModel.beautyArgs.clear()
                it.faces.forEach { face ->
                    // 脸部区域数据
                    val facePoint = FloatArray(4 + face.pointCount * 2)
                    System.arraycopy(face.bbox, 0, facePoint, 0, 4)
                    System.arraycopy(face.points, 0, facePoint, 4, face.pointCount * 2)
                    tuneBeautyModel.facePoint.add(facePoint)
                    // beautyArgs, makeupArgs and presetBeautyArgs each get one default entry per
                    // face, in the same order as facePoint.
                    tuneBeautyModel.beautyArgs.add(TuneBeautyModel.TuneSinglePersonBeautyArg())
                    tuneBeautyModel.makeupArgs.add(TuneBeautyModel.TuneSinglePersonMakeupArg())
                    tuneBeautyModel.presetBeautyArgs.add(TuneBeautyModel.TuneSinglePersonBeautyArg())
                }
            }

            // 此图无脸
            if (tuneBeautyModel.faceCount == 0) {
                // faceCount is still 0 when detection gave no result or found no face; the preset
                // is then preset4 and no beauty values are copied.
                ToastUtil.show("非人脸，默认使用一键出片-明亮")
                enhanceModel.presetType = PresetTypes.preset4
            } else {
                // With faces, the detected face data is copied into the one-key model's beauty
                // model. Its beauty side is then mapped at intensity 0 for the chosen preset.
                val enhanceBeautyModel = enhanceModel.beautyModel
                enhanceBeautyModel.copyValueFrom(tuneModel.tuneBeautyModel)
                enhanceModel.presetType = if (FeatureFlags.isNewPresetEnabled()) {
                    PresetTypes.preset1
                } else {
                    ElvoLiaEditPageUtil.getOneKeyPresetType()
                }
                enhanceModel.mapIntensityToBeautyModel(0, enhanceModel.presetType)
            }
            // 默认强度0%
            enhanceModel.mapIntensityToRenderArgs(0, enhanceModel.presetType)
        } catch (e: Exception) {
            // 失败
            ThreadUtils.runOnUi {
                // A failure reports false here and the flow stops before prepareAndSave.
                onRenderFailed(cb)
            }
            return
        } finally {
            // The bitmap is only needed for detection, so it is recycled on every path, including
            // the failure return.
            bitmap?.recycle()
        }

        // Node setup runs on the UI thread with the models built above.
        ThreadUtils.runOnUi {
            prepareAndSave(
                holder,
                location,
                needToRenderWaterMark,
                enhanceModel,
                cb,
                mediaData,
                tuneModel,
                bean
            )
        }
    }

    /**
     * Points the holder's detect node at the photo, passing the watermark flag. It then submits
     * the one-key adjust values to the blend node and sets the input size from the file. After
     * that it waits for output results from outputNode.
     */
    private fun prepareAndSave(
        holder: CameraEditProcessContext,
        location: FileLocation,
        needToRenderWaterMark: Boolean,
        enhanceModel: ElvoLiaModel,
        cb: (success: Boolean) -> Unit,
        mediaData: MediaMetadata?,
        tuneModel: TuneModel,
        bean: CameraMediaBean,
    ) {
        holder.detectNode.setSource(location, needToRenderWaterMark)
        // 输入模型
        with(enhanceModel.getCurrentAdjustModel()) {
            holder.blendNode
                .submitParams(
                    adjustRenderArgs,
                    lutIntensity,
                    lutType,
                    subjectRenderArgs
                )
        }
        CropRenderHelper.updateSizeFromFile(location)
        // Every output result goes to saveIfReady, which skips unsuccessful ones, so the page
        // opens on the first successful result.
        holder.outputNode.collectDefault {
            saveIfReady(
                cb,
                location,
                mediaData,
                tuneModel,
                enhanceModel,
                bean,
                needToRenderWaterMark,
                it
            )
        }
    }

    private fun onRenderFailed(cb: (success: Boolean) -> Unit) {
        // 失败
        ErrorReporter.reportCameraEditError()
        cb.invoke(false)
    }

    private fun saveIfReady(
        cb: (success: Boolean) -> Unit,
        location: FileLocation,
        mediaData: MediaMetadata?,
        tuneModel: TuneModel,
        enhanceModel: ElvoLiaModel,
        bean: CameraMediaBean,
        needToRenderWaterMark: Boolean,
        result: AnalysisResult,
    ) {
        // An unsuccessful result is skipped without calling cb, which leaves the wait open for a
        // later result.
        if (!result.isSuccess) {
            return
        }
        if (result.hasResult()) {
            // cb gets true before the page is pushed; mediaData has to be non-null at this point.
            cb.invoke(true)
            QuickEditTracker.reportAlbumQuickEditClick()
            CameraEditPageContext(
                PageNavigator.getInstance()!!,
                CameraEditPageContext.CameraEditData(
                    location,
                    mediaData!!,
                    tuneModel,
                    enhanceModel,
                    bean,
                    needToRenderWaterMark
                )
            ).push()
            return
        }
        // A successful result that carries no output counts as a failure.
        cb.invoke(false)
        ErrorReporter.reportCameraEditError()
    }

}
