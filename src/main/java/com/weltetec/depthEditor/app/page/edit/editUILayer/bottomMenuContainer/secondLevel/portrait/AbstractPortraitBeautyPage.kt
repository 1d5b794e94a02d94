/*
 * Runs the portrait beauty page: activating it detects faces in the original image once, stores
 * them in the render model's tune beauty model, and then enters the menu. activate() starts a
 * main-thread coroutine that either reuses stored faces or calls loadFaces(), which decodes and
 * detects off the main thread and then calls applyDetectedFaces(). The loading flag blocks a
 * second activation while detection runs. Subclasses supply isBeautyActive(), which decides
 * whether refreshBeautyState() shows or hides the overlay.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait

import android.graphics.Bitmap
import analytics.EditorEvents
import analytics.VelvoZoEvents
import app.bitmaputil.BitmapUtil
import app.edit.tune.BaseValvoVelMenu
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import face.mnn.FaceDetector2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import toast.ToastUtil

abstract class AbstractPortraitBeautyPage(pageContext: BaseEditPageContext) : BaseValvoVelMenu(pageContext) {
    // Set while faces are being detected; activate() does nothing meanwhile.
    private var loading = false
    var defaultBeautyModel: TuneBeautyModel? = TuneBeautyModel()
    /**
     * Copy taken at construction; applyDetectedFaces() replaces it with a fresh copy each time the
     * menu is entered.
     */
    var beautyModelSnapshot: TuneBeautyModel? = TuneBeautyModel(pageContext.renderModel.tuneModel.tuneBeautyModel)
    val positionModel: PositionTransformModel = PositionTransformModel()

    @JvmField
    var selectedFaceIndex: Int = -1

    /**
     * Read from the render model on every access, so it always reflects the current model rather
     * than a cached one.
     */
    val tuneBeautyModel: TuneBeautyModel get() = pageContext.renderModel.tuneModel.tuneBeautyModel
    val tuneBeautyModel3: TuneBeautyModel get() = tuneBeautyModel

    abstract fun isBeautyActive(): Boolean

    open fun refreshBeautyState() {
        val beautyOff = isBeautyActive()
        if (!beautyOff) {
            // The event is reported only when the overlay goes from hidden to shown, not on
            // repeated refreshes.
            if (!pageContext.overlayManager.isShowing()) {
                EditorEvents.reportAdjustSavePaidBadgeTriggered()
            }
            pageContext.overlayManager.show(22)
        } else {
            pageContext.overlayManager.hide()
        }
        dispatchRefresh()
    }

    fun getSelectedFaceIndex(): Int {
        // Clamps into [0, faceCount - 1]: with 2 faces and index 5 the result is 1; with 0 faces
        // it becomes -1 and then 0.
        if (tuneBeautyModel.faceCount <= selectedFaceIndex) {
            selectedFaceIndex = tuneBeautyModel.faceCount - 1
        }
        if (selectedFaceIndex < 0) {
            selectedFaceIndex = 0
        }
        return selectedFaceIndex
    }

    open val isMultiFaceAllowed: Boolean get() = true

    open fun setSelectedFaceIndex(index: Int) {
        selectedFaceIndex = index
        dispatchRefresh()
    }

    private fun applyDetectedFaces() {
        // Detection results are kept, but the menu is not entered while a one-click operation is
        // running.
        if (pageContext.editorContext.rotateGesture.isOneClickInProgress()) {
            ToastUtil.show(R.string.page_edit_beauty_import_failure)
            return
        }
        super.activate()
        beautyModelSnapshot = TuneBeautyModel(tuneBeautyModel)
        // Copying here, after activation, gives a baseline of the position transform as it was on
        // entry.
        positionModel.copyValueFrom(pageContext.renderModel.positionTransformModel)
        pageContext.opManager.refreshState()

        refreshBeautyState()
        if (isMultiFaceAllowed) {
            val isMultiFace = tuneBeautyModel.faceCount > 1
            // The raw index is checked, since getSelectedFaceIndex() never returns below 0.
            if (isMultiFace && selectedFaceIndex < 0) {
                ToastUtil.show(R.string.page_edit_beauty_import_multiface)
            } else if (tuneBeautyModel.faceCount == 1) {
                setSelectedFaceIndex(0)
            }
        }
    }

    // Detects the faces of the original image and stores them in the tune beauty model.
    private suspend fun loadFaces() {
        loading = true
        pageContext.layerManager.presetHolder.setBusy(true)
        try {
            val bitmap: Bitmap? = withContext(Dispatchers.IO) {
                // Source 1 decodes from assets by path, source 0 from disk by absolute path; any
                // other source yields no bitmap and ends in the failure toast.
                when (fileModel.get().origFile.fileFrom) {
                    1 -> {
                        BitmapUtil.decodeAssetLimit(fileModel.get().origFile.path, 1000000)
                    }

                    0 -> {
                        BitmapUtil.decodeFileLimit(fileModel.get().origFile.absPath, 1000000)
                    }

                    else -> null
                }
            }
            val result = if (bitmap != null) withContext(Dispatchers.IO) {
                FaceDetector2.detect(App.instance, bitmap)
            } else null
            if (result != null) {
                val tuneBeautyModel = tuneBeautyModel
                tuneBeautyModel.faceCount = result.count
                tuneBeautyModel.hasDetected = true
                // Both lists are cleared and then filled in the same loop, so entry i of facePoint
                // and beautyArgs belong to the same face.
                tuneBeautyModel.facePoint.clear()
                tuneBeautyModel.beautyArgs.clear()
                for (face in result.faces) {
                    // Layout is 4 bounding-box values followed by x,y pairs: a face with 5 points
                    // gives 4 + 10 = 14 floats.
                    val pts = FloatArray(4 + face.pointCount * 2)
                    face.bbox.copyInto(pts, 0, 0, 4)
                    face.points.copyInto(pts, 4, 0, face.pointCount * 2)
                    tuneBeautyModel.facePoint.add(pts)
                    tuneBeautyModel.beautyArgs.add(TuneBeautyModel.TuneSinglePersonBeautyArg())
                }
                when {
                    // A result with zero faces reports no event but still sets hasDetected, so
                    // later activations show the failure toast instead of detecting again.
                    result.count == 1 -> VelvoZoEvents.reportBeautyFaceSingle()
                    result.count > 1 -> VelvoZoEvents.reportBeautyFaceMulti()
                }
                pageContext.layerManager.let {
                    it.presetHolder.setIdle(true)
                    it.deleteMaskHelper.notifyStateChanged()
                }
                applyDetectedFaces()
            } else {
                pageContext.layerManager.presetHolder.setIdle(true)
                ToastUtil.show(R.string.page_edit_beauty_import_failure)
            }
        } catch (e: Throwable) {
            // Failures end the busy state and show the failure message.
            pageContext.layerManager.presetHolder.setIdle(true)
            ToastUtil.show(R.string.page_edit_beauty_import_failure)
        } finally {
            // Cleared in every outcome so activate() works again after success or failure.
            loading = false
        }
    }


    override fun activate() {
        // Prevents a second detection from starting while one is still running.
        if (loading) return
        CoroutineScope(Dispatchers.Main).launch {
            when {
                tuneBeautyModel.faceCount == 0 -> {
                    // Already detected with no faces: detection is not retried.
                    if (tuneBeautyModel.hasDetected) {
                        ToastUtil.show(R.string.page_edit_beauty_import_failure)
                    } else {
                        loadFaces()
                    }
                }

                else -> {
                    applyDetectedFaces()
                }
            }
        }
    }
}
