/*
 * Decides when the one-click preset guide is visible, running face detection on the opened
 * project's original image and caching the result on the tune beauty model. onProjectOpened starts
 * detection in a main-thread coroutine. If a face is found and no tip is busy, loading becomes
 * true, which shouldShowGuide reports to the overlay. The guide is dismissed after seven seconds
 * or when the user closes or uses it. pending blocks overlapping detections, and skipped blocks
 * new ones once the guide has been shown.
 */
package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.oneclickpreset

import android.util.Log
import app.bitmaputil.BitmapUtil
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import app.lowlevel.FeatureConfig
import face.mnn.FaceDetector2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PresetGuideState(val pageContext: BaseEditPageContext) {

    private var loading: Boolean = false
    private var pending: Boolean = false
    private var newProject: Boolean = false
    private var skipped: Boolean = false

    fun isLoading(): Boolean = loading

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun onProjectOpened(isNewPrjFile: Boolean) {
        newProject = isNewPrjFile
        // Only new projects qualify; pending and skipped stop a second coroutine while one is
        // running or after the guide was shown.
        if (!isNewPrjFile || FeatureConfig.getInstance().isGuideDisabled() || pending || skipped) {
            return
        }
        pending = true
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val tuneBeautyModel = pageContext.renderModel.tuneModel.tuneBeautyModel
                val hasFace = tuneBeautyModel.hasFace()
                loading = hasFace && !isBusy()
                if (loading) {
                    skipped = true
                    // the guide hides itself after 7 seconds
                    delay(7000)
                    dismissGuide()
                }
            } finally {
                // This is cleared in finally so that an exception from detection does not leave
                // later calls blocked.
                pending = false
            }
        }
    }

    private suspend fun TuneBeautyModel.hasFace(): Boolean {
        // Cached results short-circuit: a nonzero faceCount means a face was found, and
        // hasDetected with zero faces means detection already failed or found none.
        if (faceCount != 0) {
            return true
        } else if (hasDetected) {
            return false
        }

        pageContext.getLayerManager().opManager.showLoading(true)
        val origBitmap = withContext(Dispatchers.IO) {
            when (pageContext.getProjectFile().origFile.fileFrom) {
                0 -> {
                    // fileFrom 0 reads the absolute file path and 1 reads an asset path; both pass
                    // a limit of 1000 * 1000 = 1,000,000, and any other source yields null.
                    BitmapUtil.decodeFileLimit(
                        pageContext.getProjectFile().origFile.absPath,
                        1000 * 1000
                    )
                }
                1 -> {
                    BitmapUtil.decodeAssetLimit(
                        pageContext.getProjectFile().origFile.path,
                        1000 * 1000
                    )
                }
                else -> null
            }
        }
        // hasDetected is set on both failure paths so the decode is not retried on the next call.
        if (origBitmap == null) {
            Log.w("OneClickPresetGuide", "hasFace: origBitmap null, hide loading")
            hasDetected = true
            pageContext.getLayerManager().opManager.hideLoading(true)
            return false
        }

        val ptFaceArr = withContext(Dispatchers.Default) {
            FaceDetector2.detect(
                App.instance,
                origBitmap
            )
        }

        if (ptFaceArr == null) {
            Log.w("OneClickPresetGuide", "hasFace: ptFaceArr null, hide loading")
            hasDetected = true
            pageContext.getLayerManager().opManager.hideLoading(true)
            return false
        }

        faceCount = ptFaceArr.count
        hasDetected = true
        facePoint.clear()
        beautyArgs.clear()
        for (face in ptFaceArr.faces) {
            // Each face becomes one array of 4 bbox values followed by x,y pairs; for example, a
            // pointCount of 106 gives 4 + 212 = 216 floats. facePoint and beautyArgs stay
            // index-aligned, with one entry per face.
            val points = FloatArray(4 + face.pointCount * 2)
            System.arraycopy(face.bbox, 0, points, 0, 4)
            System.arraycopy(face.points, 0, points, 4, face.pointCount * 2)
            facePoint.add(points)
            beautyArgs.add(TuneBeautyModel.TuneSinglePersonBeautyArg())
        }
        pageContext.getLayerManager().opManager.hideLoading(true)

        return faceCount > 0
    }

    fun dismissGuide() {
        loading = false

        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    private fun isBusy(): Boolean {
        val serviceManager = pageContext.getServiceManager()

        return (serviceManager.isPrimaryTipEnabled() && !serviceManager.getPrimaryTip().isComplete) || serviceManager.getSecondaryTip()
            .isComplete || serviceManager.getExtraTip().isComplete
    }

    fun shouldShowGuide(): Boolean {
        // Before anything is shown, a refresh may start detection and still report hidden; the
        // guide appears on a later refresh once loading is true.
        if (!skipped && !isBusy() && !loading) {
            onProjectOpened(newProject)
            return false
        }
        if (loading && isBusy()) {
            // prevent present loading guide when busy
            loading = false
        }
        return loading
    }

    fun onClose() {
        dismissGuide()
    }

    fun onUse() {
        dismissGuide()

        MmkvPrefs.putValue("SP_KEY_ONE_CLICK_PRESET_TRY", false)
        pageContext.getServiceManager().getPresetController().activate()
    }
}
