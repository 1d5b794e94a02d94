/*
 * Lets the user name and save a camera recipe. When saved, it copies the current filter, beauty,
 * adjustment and camera settings into a CameraRecipeBean and stores it through
 * CameraRecipeManager. enable() starts a new recipe with editing true, while bindRecipe() attaches
 * an existing one with editing false. The editing flag decides whether discard() calls
 * decrementIdCounter and whether saving captures a thumbnail. The capture path turns some effects
 * off and takes a photo, writes a scaled PNG on a background thread, then restores the filter
 * state on the main thread and saves the recipes again.
 */
package app.camera.recipe2

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.inputmethod.InputMethodManager
import analytics.PresetTracker
import app.camera.overlay2.CameraOverlayHub
import app.camera.overlay2.CameraToggle
import app.image.BitmapUtil
import app.util.ThreadUtils
import toast.ToastUtil
import app.util2.FileUtils2 as FileUtils
import camera.CameraView
import com.accordion.pro.camera.R
import com.weltetec.ccd.model.camera.PhotoResult
import com.weltetec.depthEditor.app.page.camera.manager.BraviNorGroupConfig
import com.weltetec.depthEditor.app.page.camera.manager.CameraRecipeManager
import com.weltetec.depthEditor.app.page.camera.model.CameraRecipeBean
import com.weltetec.depthEditor.app.page.camera.model.FilterOperationModel
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import com.prilaren.beautycam.gl.renderdata.BeautyInfo
import com.prilaren.beautycam.gl.renderdata.EyesInfo
import com.prilaren.beautycam.gl.renderdata.ShapeInfo
import com.prilaren.beautycam.gl.renderdata.ShrinkInfo
import com.prilaren.beautycam.gl.renderdata.StereoInfo
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs
import kotlin.random.Random

/**
 * 负责保存菜谱
 */
class CameraRecipeSaver(state: CameraOverlayHub) : CameraToggle(state) {
    /**
     * Set to null by disable() and discard(), and created again lazily by saveRecipe() when
     * needed.
     */
    private var recipe: CameraRecipeBean? = null
    private var editing = false
    /**
     * Chooses between the quick-save branch and the toast branch in saveRecipe(), and is cleared
     * after one quick save.
     */
    private var firstSave: Boolean = false

    fun getName(): String {
        return recipe?.name ?: ""
    }

    /**
     * Clears the recipe after super.disable(), so setName() does nothing until the saver is
     * enabled or bound again.
     */
    override fun disable() {
        super.disable()
        hideKeyboard()
        recipe = null
    }

    /**
     * Creates the new recipe before super.enable() so that it exists once the toggle is on.
     */
    override fun enable() {
        recipe = CameraRecipeManager.createNewRecipe()
        editing = true
        super.enable()
    }

    fun hideKeyboard() {
        // Throws ClassCastException if the page view is not an Activity. When nothing has focus, a
        // new unattached View stands in so there is a View to take a window token from.
        val activity = hub.pageContext.view as Activity

        //隐藏键盘
        val imm =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = activity.currentFocus ?: View(activity)
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Only recipes started by enable() call decrementIdCounter; recipes bound with bindRecipe() do
     * not. disable() runs afterwards and also hides the keyboard.
     */
    fun discard() {
        if (editing) {
            CameraRecipeManager.decrementIdCounter()
        }
        recipe = null
        disable()
    }

    fun saveRecipe() {
        if (recipe == null) recipe = CameraRecipeManager.createNewRecipe()
        recipe?.apply {
            val filterArea = hub.pageContext.cameraAreaView
            val filterModel = filterArea.getFilterModel()
            filterId = filterModel.cameraFilterModel.filterId
            filterIntensity = filterModel.cameraFilterModel.intensity
            extraFilterId = filterModel.extraFilterId
            extraFilterIntensity = filterModel.extraFilterIntensity
            extraFilterUrl = filterModel.extraFilterUrl
            teldeFen = filterModel.teldeFen
            beautyLevel = filterModel.beautyLevel
            adjustContrastIntensity = filterModel.contrastIntensity
            adjustSharpenIntensity = filterModel.sharpenIntensity
            adjustTintIntensity = filterModel.tintIntensity
            adjustSaturationIntensity = filterModel.saturationIntensity
            useAutoTone = filterModel.isUseAutoTone
            useRadiusBlur = filterModel.isUseRadiusBlur
            //记录调节预设的params key
            adjustPresetParamsKey = hub.overlayFeatureController.selectedParamKey
            // Each info object is copied into a new instance, so later edits to the live filter
            // model do not change the recipe. An info that was not adjusted leaves the recipe's
            // existing field as it was, which matters for a bound recipe.
            if (filterModel.preBeautyInfo.isAdjusted) {
                val preBeautyInfo = BeautyInfo()
                preBeautyInfo.copyValueFrom(filterModel.preBeautyInfo)
                this.preBeautyInfo = preBeautyInfo
            }
            if (filterModel.postBeautyInfo.isAdjusted) {
                val postBeautyInfo = BeautyInfo()
                postBeautyInfo.copyValueFrom(filterModel.postBeautyInfo)
                this.postBeautyInfo = postBeautyInfo
            }
            if (filterModel.shapeInfo.isAdjusted) {
                val shapeInfo = ShapeInfo()
                shapeInfo.copyValueFrom(filterModel.shapeInfo)
                this.shapeInfo = shapeInfo
            }
            if (filterModel.stereoInfo.isAdjusted) {
                val stereoInfo = StereoInfo()
                stereoInfo.copyValueFrom(filterModel.stereoInfo)
                this.stereoInfo = stereoInfo
            }
            if (filterModel.eyesInfo.hasChanged()) {
                val eyesInfo = EyesInfo()
                eyesInfo.copyValueFrom(filterModel.eyesInfo)
                this.eyesInfo = eyesInfo
            }
            if (filterModel.shrinkInfo.isAdjusted) {
                val shrinkInfo = ShrinkInfo()
                shrinkInfo.copyValueFrom(filterModel.shrinkInfo)
                this.shrinkInfo = shrinkInfo
            }
            // Stored only when the args differ from a default-constructed AdjustRenderArgs.
            if (!filterModel.adjustRenderArgs.isTheSameAsAno(AdjustRenderArgs())) {
                val adjustRenderArgs = AdjustRenderArgs()
                adjustRenderArgs.copyValueFrom(filterModel.adjustRenderArgs)
                this.adjustRenderArgs = adjustRenderArgs
            }

            // A presetId of -1 means no preset is in use; a preset that is not found sets all
            // three models to null.
            if (filterModel.presetId != -1) {
                val presetBean = BraviNorGroupConfig.instance.findPresetById(filterModel.presetId)
                tuneOverlayModel = presetBean?.tuneOverlayModel
                tuneFlareModel = presetBean?.tuneFlareModel
                radiusBlurModel = presetBean?.radiusBlurModel
            }

            isVideoMode = filterArea.isVideoMode
            isSelfTimerMode = hub.listStore.isSelfTimer()
            isAutoExposure = filterModel.isAutoExposure
            shutterSpeed = filterModel.exposureTime
            iso = filterModel.iso
            exposure = filterModel.exposure
            whiteBalanceType = filterModel.whiteBalanceModel.whiteBalanceType
            whiteBalanceIntensity = filterModel.whiteBalanceModel.tempIntensity
            flashModeType = filterArea.cameraState

            flashModel = filterArea.pageContext.cameraManager.getSettings().getFlash().getCurrentFlashModel()
            zoomIntensity = filterArea.getCameraView()?.getCurZoomIntensity() ?: 0f
            ratioType = filterArea.pageContext.cameraManager.getSettings().getRatio().ratio
            resolutionType = filterArea.pageContext.cameraManager.getSettings().getResolution().getResolutionMode()
            useAsterism = filterModel.isUseAsterism

            //记录预设id
            if (filterModel.presetId != -1) {
                presetId = filterModel.presetId
            } else if (filterModel.recipeId != -1) {
                presetId = CameraRecipeManager.findRecipeById(filterModel.recipeId)?.presetId ?: -1
            }

            // disable() clears the field recipe, but `this` inside apply still refers to the
            // captured bean, so the thumbnail code below keeps working on it.
            CameraRecipeManager.saveRecipe(this)
            CameraRecipeManager.saveRecipesAsync()
            refresh()
            hideKeyboard()
            disable()

            // The quick-save flag is stored once (no guide layer shows it on this screen).
            if (firstSave) {
                if (!MmkvPrefs.getBoolean("SP_KEY_SHOW_QUICK_SAVE_PRESET", false)) {
                    MmkvPrefs.putValue("SP_KEY_SHOW_QUICK_SAVE_PRESET", true)
                }
                PresetTracker.trackPresetQuickSaveSuccess()
                firstSave = false
            } else {
                ToastUtil.showRes(R.string.camera_presets_mine_saved_toast)
                PresetTracker.trackPresetRecipeSaveSuccess()
            }

            //重新拍摄缩略图
            if (editing) {

                // These values are read before the flags are changed below, so restoreCameraState
                // can put them back after the capture.
                val lastExposureMode = hub.pageContext.cameraAreaView.cameraState
                val lastFlashMode = hub.pageContext.cameraManager.getCurrentMode()
                val extraFilterId = hub.pageContext.cameraAreaView.getFilterModel().extraFilterId
                val isUseAsterism = hub.pageContext.cameraAreaView.getFilterModel().isUseAsterism
                val isUseRadiusBlur = hub.pageContext.cameraAreaView.getFilterModel().isUseRadiusBlur
                // When cameraState is 1002, auto exposure is turned off before the capture.
                if (lastExposureMode == 1002) {
                    hub.pageContext.cameraAreaView.getFilterModel().setAutoExposure(false)
                }
                filterModel.isUseAsterism = false
                filterModel.isUseRadiusBlur = false
                // Asterism, radius blur and post rendering are turned off for the capture;
                // restoreCameraState sets them back from the values saved above.
                filterModel.isDisablePostRender = true
                hub.pageContext.cameraAreaView.notifyFilterChanged()

                val cameraView: CameraView? = hub.pageContext.cameraAreaView.getCameraView()
                // If getCameraView() returns null, no photo is taken and restoreCameraState never
                // runs.
                cameraView?.takePhoto { photoResult: PhotoResult? ->
                    saveAfterCapture(
                        cameraView, this, lastFlashMode, this@CameraRecipeSaver,
                        CameraRecipeManager, filterModel, extraFilterId, isUseAsterism, isUseRadiusBlur,
                        photoResult
                    )
                }
            }
        }
    }

    fun setEditing(editing: Boolean) {
        this.editing = editing
    }

    fun setFirstSave(firstSave: Boolean) {
        this.firstSave = firstSave
    }

    fun setName(name: String) {
        // Does nothing while no recipe is held, for example after disable().
        if (recipe == null) return
        recipe!!.name = name
    }

    /**
     * Calls super.enable() directly, because this.enable() would replace the bound recipe with a
     * new one. Setting editing to false means discard does not call decrementIdCounter and saving
     * does not retake the thumbnail.
     */
    fun bindRecipe(recipeBean: CameraRecipeBean) {
        this.recipe = recipeBean
        this.editing = false
        super.enable()
    }

    companion object {
        /**
         * Only the full bitmap from processPhotoBitmap is passed on as the thumbnail source.
         */
        private fun saveAfterCapture(
            cameraView: CameraView, recipe: CameraRecipeBean,
            lastFlashMode: Int, self: CameraRecipeSaver,
            recipeManager: CameraRecipeManager,
            filterModel: FilterOperationModel, extraFilterId: Int, isUseAsterism: Boolean,
            isUseRadiusBlur: Boolean, photoResult: PhotoResult?,
        ) {
            cameraView.processPhotoBitmap(
                photoResult,
                { bitmap: Bitmap?, previewBitmap: Bitmap? ->
                    saveAsync(
                        recipe,
                        lastFlashMode,
                        self,
                        recipeManager,
                        filterModel,
                        extraFilterId,
                        isUseAsterism,
                        isUseRadiusBlur,
                        bitmap,
                        previewBitmap,
                    )
                })
        }

        /**
         * Moves the file work off the calling thread with ThreadUtils.runInBackground.
         */
        fun saveAsync(
            recipe: CameraRecipeBean,
            lastFlashMode: Int,
            self: CameraRecipeSaver,
            recipeManager: CameraRecipeManager,
            filterModel: FilterOperationModel,
            extraFilterId: Int,
            isUseAsterism: Boolean,
            isUseRadiusBlur: Boolean,
            bitmap: Bitmap?,
            previewBitmap: Bitmap?,
        ) {
            ThreadUtils.runInBackground("") {
                saveThumbAndPreset(
                    bitmap,
                    recipe,
                    lastFlashMode,
                    self,
                    recipeManager,
                    filterModel,
                    extraFilterId,
                    isUseAsterism,
                    isUseRadiusBlur
                )
            }
        }

        private fun saveThumbAndPreset(
            thumbBitmap: Bitmap?,
            recipe: CameraRecipeBean,
            lastFlashMode: Int,
            self: CameraRecipeSaver,
            recipeManager: CameraRecipeManager,
            filterModel: FilterOperationModel,
            extraFilterId: Int,
            isUseAsterism: Boolean,
            isUseRadiusBlur: Boolean,
        ) {
            // With a null bitmap nothing is written; camera state is still restored.
            if (thumbBitmap == null) {
                ThreadUtils.runOnMainThread {
                    restoreCameraState(
                        lastFlashMode,
                        self,
                        recipeManager,
                        filterModel,
                        extraFilterId,
                        isUseAsterism,
                        isUseRadiusBlur
                    )
                }
                return
            }
            // The thumbnail passes through fitBitmap with 300, 300 before it is written.
            val processedThumbBitmap = BitmapUtil.fitBitmap(thumbBitmap, 300, 300)
            // Millisecond time plus a random 0..99 segment, e.g. bridavia/recipe/thumb/<millis>/42;
            // saves in the same millisecond collide only if the random parts match.
            val path = FileUtils.getFilesFilePath(
                "bridavia/recipe/thumb/"
                        + System.currentTimeMillis() + "/"
                        + Random.nextInt(100)
            )
            // If the write fails, thumbPath keeps its previous value.
            if (FileUtils.saveBitmapAsPng(processedThumbBitmap, path)) {
                recipe.thumbPath = path
            }
            ThreadUtils.runOnMainThread {
                restoreCameraState(
                    lastFlashMode,
                    self,
                    recipeManager,
                    filterModel,
                    extraFilterId,
                    isUseAsterism,
                    isUseRadiusBlur
                )
            }
        }

        /**
         * Runs on the main thread after the thumbnail work. It calls saveRecipesAsync again
         * because thumbPath is set only after the first save in saveRecipe.
         */
        private fun restoreCameraState(
            lastFlashMode: Int,
            self: CameraRecipeSaver,
            recipeManager: CameraRecipeManager,
            filterModel: FilterOperationModel,
            extraFilterId: Int,
            isUseAsterism: Boolean,
            isUseRadiusBlur: Boolean,
        ) {
            // A saved flash mode of 0 is not applied.
            if (lastFlashMode != 0) {
                self.hub.pageContext.cameraManager.getSettings().getFlash().setMode(lastFlashMode)
            }
            val cameraArea = self.hub.pageContext.cameraAreaView
            filterModel.extraFilterId = extraFilterId
            filterModel.isUseAsterism = isUseAsterism
            filterModel.isUseRadiusBlur = isUseRadiusBlur
            filterModel.isDisablePostRender = false
            cameraArea.notifyFilterChanged()
            recipeManager.saveRecipesAsync()
            self.refresh()
        }
    }
}
