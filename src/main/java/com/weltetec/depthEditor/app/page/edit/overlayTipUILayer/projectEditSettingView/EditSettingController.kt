/*
 * Drives the edit-settings menu of the edit page: copying and pasting edit settings through a
 * shared template clipboard, saving and deleting recipes, resetting a project to its original
 * image, and toggling the histogram. Each action works on originalModel, the render model read
 * from the page context at construction. Several actions finish with endApply, which clears the
 * applying flag and posts a pause event to the page. Paste and reset are wrapped in undo
 * operations whose actions call updateMenuState, updateDepthBitmap and updateSceneState to bring
 * the page services, depth map and scene mode back in line with the model. The controller also
 * handles sky model download status events, running pendingAction once a download succeeds and
 * unregistering on every status other than progress.
 */
package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.projectEditSettingView

import android.text.TextUtils
import android.util.Log

import analytics.EditAttributeTracker
import analytics.EditorEvents
import analytics.EditorMiscTracker

import com.accordion.pro.camera.R

import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.projectEditSettingView.bean.RecipeBean
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModelHelper
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskColorData
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskLinearData
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskLuminanceData
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskOvalData
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskRectData
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskType
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModelHelper
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import com.weltetec.depthEditor.app.serviceManager.SkyModelManager
import com.weltetec.depthEditor.app.serviceManager.scenedetect.SceneDetector
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs

import app.project.PrjFilePaths

import app.recipe.EditTemplateManager
import app.recipe.RecipeManager

import app.solvovex.SceneMode

import app.core2.PageNavigator

import app.page.tune.TuneMenuPresenter

import app.undo.EditStateOp
import app.undo.RenderUndoOp

import app.util.ThreadUtils

import app.util2.FileUtils2 as FileUtils
import app.bitmaputil.BitmapUtil

import face.mnn.FaceDetector2

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import toast.ToastUtil

import java.io.IOException
import java.util.Objects

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EditSettingController(val pageContext: BaseEditPageContext) {
    /**
     * Shared template singleton that copySettings fills and pasteSettings reads; its isApplied
     * flag decides whether a paste can happen at all.
     */
    val clipboard = EditTemplateManager.getInstance()

    /**
     * Read from pageContext once, when the controller is built; every action below reads and
     * changes this same object.
     */
    val originalModel = pageContext.renderModel

    init {
        // Starts loading the saved recipes as soon as the controller exists, passing no callback.
        RecipeManager.getInstance().loadAsync(null)
    }

    // True between beginApply and endApply
    var applying = false
        private set

    /**
     * In-memory flag flipped only by toggleHistogramFlag; unlike the histogram preference it is
     * not stored and starts false for each controller.
     */
    var histogramVisible = false
        private set

    // Action to run once the model download has succeeded
    private var onSubscribeAction: Runnable? = null

    /**
     * Public view of onSubscribeAction; setting it replaces any earlier action, and
     * onModelDownloadFinished runs it on a successful download without clearing it.
     */
    var pendingAction: Runnable?
        get() = onSubscribeAction
        set(value) {
            onSubscribeAction = value
        }


    /**
     * user clicks save recipe
     */
    fun saveRecipe() {
        // Nothing is saved when the model equals the reduced copy from copyRenderModel, so the
        // save layer is not opened and no click is reported.
        if (isSettingsDefault) {
            return
        }
        val recipeBean = RecipeBean()
        // renderModel is set before getRecipeFile is called, so the bean passed to it already
        // carries the current model.
        recipeBean.renderModel = originalModel
        recipeBean.thumbnail = RecipeManager.getInstance().getRecipeFile(recipeBean)
        // The bean is handed to the save layer before startEditing, so the layer opens with this
        // recipe.
        pageContext.layerManager.recipeSaveLayer.run {
            recipe = recipeBean
            startEditing()
        }
        EditorEvents.reportSavedRecipeClick()
    }

    fun validateRecipe(recipeBean: RecipeBean) {}

    fun showDeleteRecipeDialog(recipeBean: RecipeBean) {
        // deleteRecipe runs only from the positive button callback.
        pageContext.layerManager.confirmDialog
            .setTitle(R.string.page_edit_recipe_delete_dialog_title)
            .setMessage(R.string.page_edit_recipe_delete_dialog_content)
            .setNegativeText(R.string.page_edit_recipe_delete_dialog_cancel)
            .setPositiveText(R.string.page_edit_recipe_delete_dialog_delete)
            .setOnPositiveClick { deleteRecipe(recipeBean) }
            .show()
    }

    fun hasClipboardContent(): Boolean {
        return clipboard.isApplied
    }

    /**
     * beginApply and endApply are the only writers of applying, and each dispatches the pause
     * event only when the value actually flips, so repeated calls do nothing.
     */
    fun beginApply() {
        if (applying) {
            return
        }
        applying = true
        dispatchEvent()
    }

    fun endApply() {
        if (!applying) {
            return
        }
        applying = false
        dispatchEvent()
    }

    /**
     * Cancelling has no state of its own: it clears applying and dispatches the event exactly as
     * endApply does.
     */
    fun cancelApply() = endApply()

    fun copySettings() {
        // A model with no copyable edits leaves the clipboard untouched and shows no toast.
        if (isSettingsDefault) {
            return
        }
        EditAttributeTracker.trackAttributeCopy()
        clipboard.applyTemplate(originalModel)
        ToastUtil.show(R.string.page_edit_edit_setting_menu_copied)
        // endApply does nothing here when no apply was in progress.
        endApply()
    }

    fun pasteSettings() {
        if (!hasClipboardContent()) {
            return
        }
        EditAttributeTracker.trackAttributePaste()
        // The paste runs in a main-thread coroutine, so the undo op, beauty apply and UI updates
        // all happen on the UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            // captureAfterModel runs before the paste block changes the model and
            // captureBeforeModel after it, then commit records the op; both undo directions
            // refresh the menu state.
            RenderUndoOp.RenderUndoBuilder(pageContext.projectFile, R.string.page_edit_edit_setting_rv_item_paste_edit)
                .withAfterAction { updateMenuState() }
                .withBeforeAction { updateMenuState() }
                .captureAfterModel()
                .apply {
                    // Beauty values move from the clipboard model into originalModel with the flag
                    // set to true, using the two callbacks below for progress and for the source
                    // image.
                    RenderModelHelper.applyBeautyParams(
                        clipboard.renderModel.tuneModel.tuneBeautyModel,
                        originalModel.tuneModel.tuneBeautyModel,
                        true,
                        {
                            // The callback's boolean shows the processing layer when true and
                            // hides it when false.
                            pageContext.layerManager.processingLayer.run {
                                if (it) {
                                    activate()
                                } else {
                                    deactivate()
                                }
                            }
                        },
                        {
                            // fileFrom 0 decodes the project image from absPath, 1 decodes it from
                            // the assets by path, and any other value supplies null.
                            when (pageContext.projectFile.origFile.fileFrom) {
                                0 -> BitmapUtil.decodeFileLimit(pageContext.projectFile.origFile.absPath, 1000000)
                                1 -> BitmapUtil.decodeAssetLimit(pageContext.projectFile.origFile.path, 1000000)
                                else -> null
                            }
                        }
                    ) {
                        // The final callback passes its result to the render manager as the beauty
                        // preset.
                        pageContext.serviceManager.renderManager.applyBeautyPreset(it)
                    }

                    // Clipboard values are written into the project after the beauty step and
                    // before the preset id is remapped.
                    clipboard.applyToProject(pageContext.projectFile)
                    // A non-empty oneClickPresetId is replaced by the key for whether any face is
                    // counted, e.g. faceCount 2 passes true and 0 passes false; an empty id stays
                    // empty.
                    if (!TextUtils.isEmpty(pageContext.projectFile.renderModel.oneClickPresetId)) {
                        pageContext.projectFile.renderModel.oneClickPresetId =
                            pageContext.editorContext.rotateGesture
                                .mapFaceToPresetKey(pageContext.projectFile.renderModel.tuneModel.tuneBeautyModel.faceCount > 0)
                    }
                    updateMenuState()
                }.captureBeforeModel().commit()
            // When the model's lensId is Radial Blur after the paste, a flag keyed by the project
            // id is stored in preferences.
            if (TextUtils.equals("Radial Blur", originalModel.lensId)) {
                MmkvPrefs.putValue("useNewRotateBlur-" + pageContext.projectFile.id, true)
            }
            // Each mask info now in the model has its thumbnail loaded through the page context.
            originalModel.tuneModel.valvoVelModel.valvoVelInfoList.forEach {
                pageContext.loadMaskThumbnail(it)
            }

            // Scene detection runs only when the effect is not none, no default scene mode is set
            // yet, the feature flag is on and the effect uses scene mode; every other path ends
            // the apply and shows the pasted toast at once.
            if (!originalModel.tuneModel.solvoVexModel.isNoneEffect()
                && originalModel.tuneModel.defaultSceneMode == SceneMode.NONE
                && FeatureFlags.isEnabled()) {
                if (originalModel.tuneModel.solvoVexModel.useSceneMode()) {
                    // Decoding and detection run off the UI thread, so applying stays true and the
                    // toast waits until detection has finished or thrown an IOException.
                    ThreadUtils.runInBackground {
                        try {
                            val bitmap = when {
                                pageContext.projectFile.origFile.fileFrom == 1 -> {
                                    BitmapUtil.decodeAssetLimit(pageContext.projectFile.origFile.path, 1000000)
                                }
                                pageContext.projectFile.origFile.fileFrom == 0 -> {
                                    BitmapUtil.decodeFileLimit(pageContext.projectFile.origFile.absPath, 1000000)
                                }
                                else -> null
                            }
                            // An unavailable bitmap skips detection and leaves the scene fields as
                            // they were, but the apply is still ended below.
                            if (BitmapUtil.isAvailable(bitmap)) {
                                val faceList = FaceDetector2.detect(App.instance, bitmap)
                                val sceneDetector = SceneDetector()
                                val sceneResult = sceneDetector.detectScene(bitmap!!)
                                sceneDetector.release()
                                // A null face list counts as zero faces when choosing the scene
                                // mode.
                                val sceneMode = TuneMenuPresenter.detectSceneMode(sceneResult, faceList?.count ?: 0)
                                // The detected mode becomes both the effect's scene mode and the
                                // default scene mode, and the effect is switched on, all through
                                // pageContext.renderModel.
                                val solvoVexModel = pageContext.renderModel.tuneModel.solvoVexModel
                                solvoVexModel.sceneMode = sceneMode
                                solvoVexModel.useSolvoVexEffect = true
                                pageContext.renderModel.tuneModel.defaultSceneMode = sceneMode
                                // The bitmap is handed back for recycling only after both
                                // detectors have read it.
                                BitmapUtil.recycleIfUnused(bitmap)
                            }
                            // endApply and the toast are posted to the UI thread because this
                            // block runs in the background.
                            ThreadUtils.runOnUiThread {
                                endApply()
                                ToastUtil.show(R.string.page_edit_edit_setting_menu_pasted)
                            }

                        } catch (e: IOException) {
                            // An IOException still ends the apply and shows the same pasted toast.
                            e.printStackTrace()
                            ThreadUtils.runOnUiThread {
                                endApply()
                                ToastUtil.show(R.string.page_edit_edit_setting_menu_pasted)
                            }
                        }
                    }
                } else {
                    endApply()
                    ToastUtil.show(R.string.page_edit_edit_setting_menu_pasted)
                }
            } else {
                endApply()
                ToastUtil.show(R.string.page_edit_edit_setting_menu_pasted)
            }
        }
    }


    /**
     * true if the current render model holds no edits beyond those that are never copied
     */
    val isSettingsDefault: Boolean
        get() {
            // Motion blur in any of the four adjust arg sets (all, front, back, sky) counts as an
            // edit at once, before the full model comparison.
            if (TuneModelHelper.isMotionBlurHasEffect(originalModel.tuneModel.allAdjustRenderArgs)) {
                return false
            }
            if (TuneModelHelper.isMotionBlurHasEffect(originalModel.tuneModel.frontAdjustRenderArgs)) {
                return false
            }
            if (TuneModelHelper.isMotionBlurHasEffect(originalModel.tuneModel.backAdjustRenderArgs)) {
                return false
            }
            if (TuneModelHelper.isMotionBlurHasEffect(originalModel.tuneModel.skyAdjustRenderArgs)) {
                return false
            }
            // Any field copyRenderModel carries over, such as the aperture focus, has the same
            // value in both models, so a change limited to those fields cannot make the comparison
            // differ.
            val sourceModel = copyRenderModel()
            return originalModel.isTheSameAsAno(sourceModel)
        }

    /**
     * copy the editing parameters that need to be copied
     */
    fun copyRenderModel(): RenderModel {
        // Builds a model from the fields that paste does not carry over. Focus, frame date, region
        // fix, AI flags, HDR, beauty without preset or args or skin, default scene mode and sky,
        // back and subject masks are taken, and the rest stays at defaults. lanvaVoModel and
        // frameDateModel are shared by reference, not duplicated.
        val sourceModel = RenderModel()
        sourceModel.apertureModel.focus = originalModel.apertureModel.focus
        sourceModel.frameModel.frameDateModel = originalModel.frameModel.frameDateModel
        sourceModel.lanvaVoModel = originalModel.lanvaVoModel
        sourceModel.tuneModel.isAiRetouchEnabled = originalModel.tuneModel.isAiRetouchEnabled
        sourceModel.tuneModel.isAiDenoiseEnabled = originalModel.tuneModel.isAiDenoiseEnabled
        sourceModel.tuneModel.welveRioModel.copyValueFrom(originalModel.tuneModel.welveRioModel)
        sourceModel.tuneModel.tuneBeautyModel.copyValueFrom(originalModel.tuneModel.tuneBeautyModel)
        // Clear the beauty preset, args and skin intensity
        sourceModel.tuneModel.tuneBeautyModel.beautyPresetModel.reset()
        sourceModel.tuneModel.tuneBeautyModel.beautyArgs.clear()
        sourceModel.tuneModel.tuneBeautyModel.skinIntensity = 0f
        sourceModel.tuneModel.defaultSceneMode = originalModel.tuneModel.defaultSceneMode
        val valvoVelModel = originalModel.tuneModel.valvoVelModel
        val maskInfoList = valvoVelModel.valvoVelInfoList
        val newInfoList = sourceModel.tuneModel.valvoVelModel.valvoVelInfoList
        for (maskInfo in maskInfoList) {
            if (maskInfo.maskType === MaskType.SKY || maskInfo.maskType === MaskType.BACK || maskInfo.maskType === MaskType.SUBJECT) {
                // Each carried mask is a new ValvoVelInfo built from the original with fresh
                // default args and data, so a SKY mask whose adjust args were edited still differs
                // from its copy and makes isSettingsDefault false.
                val newInfo = ValvoVelInfo(maskInfo)
                newInfo.adjustRenderArgs = AdjustRenderArgs()
                newInfo.lanvaVoModel = LanvaVoModel()
                newInfo.maskLinearData = MaskLinearData()
                newInfo.maskOvalData = MaskOvalData()
                newInfo.maskRectData = MaskRectData()
                newInfo.maskLuminanceData = MaskLuminanceData()
                newInfo.maskColorData = MaskColorData()
                newInfoList.add(newInfo)
            }
        }
        return sourceModel
    }


    /**
     * User clicks reset
     */
    fun resetToOriginal() {
        EditAttributeTracker.trackAttributeRestore()
        // TextUtils.equals compares the two paths as text; isOrigPre is true when the original and
        // initial files share a path.
        val isOrigPre = TextUtils.equals(
            pageContext.projectFile.origFile.path, pageContext.projectFile.initFile.path
        )

        // saveUndoState captures the state before the block and saveRedoState after it; undo calls
        // resetDepthState and redo applyAndRefresh to realign depth, menus and scene.
        EditStateOp.Builder(
            Objects.requireNonNull(pageContext.projectFile),
            R.string.optip_edit_setting_menu_reset_to_original
        )
            .withUndoAction { resetDepthState(this@EditSettingController, isOrigPre) }
            .withRedoAction { applyAndRefresh(this@EditSettingController, isOrigPre) }
            .saveUndoState().apply {

                val maskInfoList = originalModel.tuneModel.valvoVelModel.valvoVelInfoList
                // Masks flagged notAllowDelete are kept: their adjust args are reset in place to
                // defaults, and the same objects, not copies, are collected for appending below.
                val tempMaskInfoList = maskInfoList.filter { it.notAllowDelete }.map { maskInfo ->
                    maskInfo.adjustRenderArgs.copyValueFrom(
                        AdjustRenderArgs()
                    )
                    maskInfo
                }

                // The processing layer is shown before the restore and hidden only by the
                // graphCanvas result callback set below.
                pageContext.layerManager.processingLayer.activate()
                // The default scene mode and the luminance bounds are read before
                // restoreRenderModel and written back after it, so the reset keeps them.
                val defaultSceneMode = originalModel.tuneModel.defaultSceneMode
                val maxLuminance = originalModel.tuneModel.valvoVelModel.maxLuminance
                val minLuminance = originalModel.tuneModel.valvoVelModel.minLuminance
                pageContext.restoreRenderModel(originalModel)
                // The project goes back to a copy of its initial file, with that path as the image
                // in use, and no depth update is flagged for the image change.
                pageContext.projectFile.origFile = pageContext.projectFile.initFile.copy()
                pageContext.projectFile.curUsedImagePath = pageContext.projectFile.initFile.path
                pageContext.projectFile.needUpdateDepthAfterImageChange = false
                // The kept masks are appended after restoreRenderModel has run.
                originalModel.tuneModel.valvoVelModel.valvoVelInfoList.addAll(tempMaskInfoList)
                originalModel.tuneModel.defaultSceneMode = defaultSceneMode
                originalModel.tuneModel.valvoVelModel.maxLuminance = maxLuminance
                originalModel.tuneModel.valvoVelModel.minLuminance = minLuminance
                // Depth is handled after curUsedImagePath is reset, since updateDepthBitmap looks
                // up results for that path.
                updateDepthBitmap(isOrigPre)

                // Any segmentation listener is cleared before the restored original file is
                // submitted.
                PageNavigator.getInstance().mainController.segmentationTask.setListener(null)
                PageNavigator.getInstance().mainController.nodeBuilderHolder
                    .submitLocation(pageContext.projectFile.origFile)


                // The processing layer is hidden once the analysis finishes, whether it succeeds
                // or fails.
                PageNavigator.getInstance().mainController.graphCanvas.setResultCallback {
                    pageContext.layerManager.processingLayer.deactivate()
                }
                Log.e("onUserClickReset", "tunebeautyTest: ${originalModel.tuneModel.tuneBeautyModel}")

                // Menu and scene state are refreshed last, once the depth map has been settled.
                updateMenuState()
                updateSceneState()
            }.saveRedoState().commit()
        // endApply runs after commit and outside the undo op, so neither undo nor redo calls it.
        endApply()
    }


    fun updateMenuState() {
        // Depth, lens and tune services refresh first, so the checks below read their current
        // state.
        pageContext.serviceManager.depthService.refreshState()
        pageContext.serviceManager.lensService().refreshState()
        pageContext.serviceManager.tuneService.refreshState()
        // && binds tighter than ||, so the overlay shows when at least one of the six services is
        // both active and edited; solvoVex counts edits through hasEdits instead of isDefault.
        if (pageContext.serviceManager.apertureService.isActive() && !pageContext.serviceManager.apertureService.isDefault()
            || pageContext.serviceManager.frameService.isActive() && !pageContext.serviceManager.frameService.isDefault()
            || pageContext.serviceManager.lanvaVoService.isActive() && !pageContext.serviceManager.lanvaVoService.isDefault()
            || pageContext.serviceManager.lensService().isActive() && !pageContext.serviceManager.lensService().isDefault()
            || pageContext.serviceManager.solvoVexService.isActive() && pageContext.serviceManager.solvoVexService.hasEdits()
            || pageContext.serviceManager.maskService.isActive() && !pageContext.serviceManager.maskService.isDefault()
        ) {
            pageContext.overlayManager.show(5)
        } else {
            // Otherwise the overlay is hidden, including when every edited service is inactive.
            pageContext.overlayManager.hide()
        }
    }

    fun updateDepthBitmap(isOrigPre: Boolean) {
        val projectFile = pageContext.projectFile
        // With no depth result for this project and image path, the depth path is cleared, the
        // page enters directly, and the canvas is switched to a node that needs no depth.
        if (!PrjFilePaths.hasDepthResult(projectFile.id, projectFile.curUsedImagePath)) {
            projectFile.depthBitmapPath = ""
            pageContext.isDirectEntry = true
            //清除深度相关信息
            PageNavigator.getInstance().mainController.switchToSubEditNode()
            PageNavigator.getInstance().mainController.graphCanvas
                .setNeedDepth(false)
            PageNavigator.getInstance().mainController.graphCanvas
                .setDepthPath("")
            return
        }

        // When the original and initial files share a path and a depth result exists, the depth
        // path and elveRex fields are left as they are.
        if (!isOrigPre) {
            val positivePath = PrjFilePaths.getDepthResultPathFor(
                projectFile.id, projectFile.curUsedImagePath, 2
            )
            val negativePath = PrjFilePaths.getDepthResultPathFor(
                projectFile.id, projectFile.curUsedImagePath, 1
            )
            // Variant 2's path is used when its file exists, otherwise variant 1's.
            projectFile.depthBitmapPath = if (!FileUtils.fileExists(positivePath)) {
                negativePath
            } else {
                positivePath
            }
            PageNavigator.getInstance().mainController.graphCanvas
                .setDepthPath(projectFile.depthBitmapPath)
            // elveRex is reset to mode 0 with both server task ids at -1 and every image and
            // subject path empty.
            val elveRex = projectFile.renderModel.elveRex
            elveRex.mode = 0
            elveRex.isSubjectSave = false
            elveRex.depthServerTaskId = -1
            elveRex.depthServerMapImage = ""
            elveRex.subjectSaveServerTaskId = -1
            elveRex.subjectServerMapImage = ""
            elveRex.localSubjectPath = ""
            elveRex.serverSubjectPath = ""
        }
    }

    /**
     * update scene state
     */
    fun updateSceneState() {
        val type = pageContext.serviceManager.sceneController.sceneType
        // Scene types 1 and 2 need a depth map
        if ((type == 1 || type == 2) && !PrjFilePaths.hasDepthBitmap(
                pageContext.projectFile
            )
        ) {
            // Only the mode changes; when a depth bitmap exists or the type is anything else, the
            // scene controller is left alone.
            pageContext.serviceManager.sceneController.setMode(4)
        }
    }


    // true if the histogram view should be shown
    val isHistogramViewEnabled: Boolean
        get() = MmkvPrefs.getBoolean("SP_KEY_SHOW_HISTOGRAM_VIEW", true)

    fun toggleHistogramView() {
        // Example: a stored true is rewritten as false and reported as a hide; a stored false
        // becomes true and is reported as a show.
        val enabled = MmkvPrefs.getBoolean("SP_KEY_SHOW_HISTOGRAM_VIEW", true)
        MmkvPrefs.putValue("SP_KEY_SHOW_HISTOGRAM_VIEW", !enabled)
        if (!enabled) {
            EditorMiscTracker.reportEditHistogramShow()
        } else {
            EditorMiscTracker.reportEditHistogramHide()
        }
        // The pause event is dispatched every time, and endApply adds a second one only if an
        // apply was in progress.
        dispatchEvent()
        endApply()
    }

    fun toggleHistogramFlag() {
        // Only the in-memory flag flips; the stored histogram preference is untouched.
        histogramVisible = !histogramVisible
        dispatchEvent()
    }

    fun dispatchEvent() {
        // Every state change in this controller notifies the page through this pause event.
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    /////////////////////////////////////////////////////////////////////////
    //  model downloading
    /////////////////////////////////////////////////////////////////////////

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModelDownloadFinished(event: SkyModelManager.DownloadStatus) {
        val loadingLayer =  pageContext.layerManager.downloadProgressLayer
        // Success hides the progress layer, runs the pending action and unsubscribes; progress
        // events only update the layer and keep the subscription.
        if (event.type == SkyModelManager.DownloadStatus.successType) {
            loadingLayer.stop(true)
            onSubscribeAction?.run()
            SkyModelManager.instance.unregisterSubscriber(this)
        } else if (event.type == SkyModelManager.DownloadStatus.downloadingType) {
            loadingLayer.setProgress(event.progress)
        } else if (event.type == SkyModelManager.DownloadStatus.failedType) {
            // Failure hides the layer and shows a toast but runs no pending action.
            loadingLayer.stop(true)
            ToastUtil.show(R.string.page_edit_colorlab_process_failed)
            SkyModelManager.instance.unregisterSubscriber(this)
        } else {
            // Any other status type unsubscribes without stopping the progress layer.
            SkyModelManager.instance.unregisterSubscriber(this)
        }
    }

    companion object{
        /**
         * reset depth state
         */
        private fun resetDepthState(controller: EditSettingController, isOrigPre: Boolean) {
            // Undo of a reset: a project that has a depth bitmap goes back to the main edit node
            // with depth required.
            if (PrjFilePaths.hasDepthBitmap(controller.pageContext.projectFile)) {
                controller.pageContext.isDirectEntry = false
                PageNavigator.getInstance().mainController.switchToMainEditNode()
                PageNavigator.getInstance().mainController.graphCanvas
                    .setNeedDepth(true)
            }
            // When the original differs from the initial file, the canvas gets back the depth path
            // the project now holds.
            if (!isOrigPre) {
                PageNavigator.getInstance().mainController.segmentationTask.setListener(null)
                PageNavigator.getInstance().mainController.graphCanvas
                    .setDepthPath(controller.pageContext.projectFile.depthBitmapPath)
            }
            controller.updateMenuState()
        }

        /**
         * Redo repeats the steps resetToOriginal ran after its restore, in the same order: depth,
         * then menus, then scene.
         */
        private fun applyAndRefresh(controller: EditSettingController, isOrigPre: Boolean) {
            controller.updateDepthBitmap(isOrigPre)
            controller.updateMenuState()
            controller.updateSceneState()
        }

        private fun deleteRecipe(recipeBean: RecipeBean) {
            // Removes the recipe through RecipeManager and confirms with a toast.
            RecipeManager.getInstance().removeRecipe(recipeBean)
            ToastUtil.show(R.string.page_edit_recipe_delete_dialog_deleted_toast)
        }
    }


}
