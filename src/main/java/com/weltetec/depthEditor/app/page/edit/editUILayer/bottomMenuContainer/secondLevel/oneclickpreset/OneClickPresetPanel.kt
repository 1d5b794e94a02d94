/*
 * Detects faces in the project's original image and chooses one-click preset ids based on whether
 * a face was found. activate() launches on the main dispatcher: it reuses an earlier result from
 * the tune beauty model, or calls runOneClickDetect() if detection has not run yet.
 * runOneClickDetect() marks the op manager busy, then decodes and detects on the IO dispatcher. It
 * stores per-face data in the beauty model, marks the op manager idle and updates hasFace.
 * applyFaceStyle() turns a button index plus hasFace into a preset id for the rotate gesture.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.oneclickpreset

import android.graphics.Bitmap
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.weltetec.depthEditor.app.serviceManager.LocaleHelper
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import face.mnn.FaceDetector2
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import app.bitmaputil.BitmapUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.debug.EditPageState
import app.edit.tune.BaseValvoVelMenu
import di.Provider

class OneClickPresetPanel(
    pageContext: BaseEditPageContext,
) : BaseValvoVelMenu(pageContext) {

    override fun getRenderMode(): Int {
        TODO("Not yet implemented")
    }

    private inline val projectHolder: Provider<PrjFileModel>
        get() = fileModel

    /**
     * Every exit path calls setIdle(true) and setHasFace, so the busy state set here is always
     * released.
     */
    suspend fun runOneClickDetect() {
        pageContext.getLayerManager().opManager.setBusy(true)

        val bitmap: Bitmap = withContext(Dispatchers.IO) {
            // A fileFrom of 0 decodes from the absolute file path and 1 from the asset path, both
            // with the same size limit; any other value gives null and takes the no-face exit.
            when (projectHolder.get().origFile.fileFrom) {
                0 -> BitmapUtil.decodeFileLimit(projectHolder.get().origFile.getAbsPath(), 1000000)
                1 -> BitmapUtil.decodeAssetLimit(projectHolder.get().origFile.path, 1000000)
                else -> null
            }
        } ?: run {
            pageContext.getLayerManager().opManager.setIdle(true)
            setHasFace(false)
            return
        }

        val detectFaces = withContext(Dispatchers.IO) {
            FaceDetector2.detectFaces(App.context, bitmap)
        }

        if (detectFaces == null) {
            pageContext.getLayerManager().opManager.setIdle(true)
            setHasFace(false)
            return
        }

        // Both lists are cleared and then filled together, so they stay index-aligned with one
        // entry per detected face.
        getTuneBeautyModel2().let {
            it.faceCount = detectFaces.count
            it.hasDetected = true
            it.facePoint.clear()
            it.beautyArgs.clear()
            detectFaces.faces.forEach { faceDetect ->
                // Face rect (4 floats) followed by the landmark coordinates
                val faceData = FloatArray(faceDetect.pointCount * 2 + 4)
                System.arraycopy(faceDetect.bbox, 0, faceData, 0, 4)
                System.arraycopy(faceDetect.points, 0, faceData, 4, faceDetect.pointCount * 2)
                it.facePoint.add(faceData)
                it.beautyArgs.add(TuneBeautyModel.TuneSinglePersonBeautyArg())
            }
        }

        val layerManager: EditPageState = pageContext.getLayerManager()
        layerManager.opManager.setIdle(true)
        layerManager.deleteMaskHelper.notifyStateChanged()

        // hasFace follows the detector's count field, not the size of the faces list.
        setHasFace(getTuneBeautyModel2().faceCount > 0)
    }

    fun getPresetId(): String {
        return getRenderModel2().oneClickPresetId
    }

    var hasFace = false
        private set

    override fun deactivate() {
        super.deactivate()
    }

    fun getRenderModel2(): RenderModel {
        return pageContext.getRenderModel()
    }

    fun getTuneBeautyModel2(): TuneBeautyModel {
        return getRenderModel2().getTuneModel().getTuneBeautyModel()
    }

    fun applyFaceStyle(index: Int) {
        // Index 1 gives "soft_facial" with a face and "scenery" without one. Index 4 without a
        // face, and any index outside 1 to 4, gives an empty string.
        val presetId = when (index) {
            1 -> if (hasFace) "soft_facial" else "scenery"
            2 -> if (hasFace) "three_Dimensional_face" else "dark"
            // With a face, index 3 gives "black_face" only when the flag is off and the region
            // check is false, otherwise "original". Index 4 uses only the region check and gives
            // "black_face" when it is true.
            3 -> if (hasFace) if (!FeatureFlags.isEnabled() && !LocaleHelper.isSoutheastAsiaAndChinaRegion) "black_face" else "original" else "humanity"
            4 -> if (hasFace) { if (LocaleHelper.isSoutheastAsiaAndChinaRegion) "black_face" else "original" } else ""
            else -> ""
        }
        pageContext.getEditorContext().getRotateGesture().oneClickPresetUse(presetId)
    }

    /**
     * Every change to hasFace goes through here so the panel refreshes.
     */
    fun setHasFace(hasFace: Boolean) {
        this.hasFace = hasFace
        dispatchRefresh()
    }

    override fun activate() {
        super.activate()
        // A stored hasDetected with zero faces prevents a repeat detection each time the panel
        // activates.
        CoroutineScope(Dispatchers.Main).launch {
            if (getTuneBeautyModel2().faceCount == 0) {
                if (getTuneBeautyModel2().hasDetected) {
                    setHasFace(false)
                } else {
                    runOneClickDetect()
                }
            } else {
                setHasFace(true)
            }
        }
    }
}
