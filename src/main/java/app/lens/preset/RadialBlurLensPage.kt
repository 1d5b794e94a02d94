/*
 * Drives the radial blur lens's three parameter tabs: intensity, center and central area. It
 * builds the tab models, reads and writes their values on lensModel.radiusBlurModel, compares them
 * with the "Radial Blur" defaults from LensDefaultParamsConfig, and restores those defaults one
 * tab at a time. The center tab has no slider; a long press on it activates the editor's
 * pathGesture and seeds centerPos, turning the stored blur center into a fraction of the on-screen
 * canvas. A private CropModel snapshot decides whether that conversion is done or the center is
 * reset to the middle. Other tabs, finishing and tip refresh deactivate the gesture.
 */
package app.lens.preset

import android.graphics.RectF
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.EditActivity
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuBelvaLinParamTabConfigModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.RadiusBlurModel
import app.crop.math.CropMatrixUtils
import app.util3.MathUtils
import app.shader.DensityUtil
import common.ErrorReporter
import geometry.TransformMatrix
import lens.config.LensDefaultParamsConfig

class RadialBlurLensPage(pageContext: BaseEditPageContext) : LensCustomParamController(pageContext) {

    private val pageContext: BaseEditPageContext = pageContext

    // Crop state seen when the center tab was last opened
    private val cropModel: CropModel = CropModel()

    companion object {
        private const val EVENT_RESET_RADIAL_CENTER = "EVENT_RESET_RADIAL_CENTER"

        // Exposes the extra's key so receivers of the reset event can recognise it.
        fun getResetEventName(): String {
            return EVENT_RESET_RADIAL_CENTER
        }
    }

    override fun fetchModels() {
        // Tabs are added in intensity, center, central area order and passed with the current
        // models to updateModels.
        val list = ArrayList<_2ndLMenuBelvaLinParamTabConfigModel>()
        val intensityParam = _2ndLMenuBelvaLinParamTabConfigModel().apply {
            paramKey = RadiusBlurModel.PARAMS_RADIAL_BLUR_INTENSITY
            paramName["en"] = "Intensity"
            paramName["zh"] = "强度"
            imageAssetUrl = "edit_tune_icon_strength.webp"
        }
        list.add(intensityParam)
        val centerParam = _2ndLMenuBelvaLinParamTabConfigModel().apply {
            paramKey = RadiusBlurModel.PARAMS_RADIAL_BLUR_CENTER
            paramName["en"] = "Center"
            paramName["zh"] = "中心"
            imageAssetUrl = "edit_tune_icon_center.webp"
        }
        list.add(centerParam)
        val param = _2ndLMenuBelvaLinParamTabConfigModel().apply {
            paramKey = RadiusBlurModel.PARAMS_RADIAL_BLUR_PROTECT
            paramName["en"] = "Central Area"
            paramName["zh"] = "中心范围"
            imageAssetUrl = "edit_tune_icon_center.webp"
        }
        list.add(param)
        updateModels(this.models, list)
    }

    override fun applyPresetValues(lensModel: LensModel?) {
        // A throwaway RadiusBlurModel is filled from the preset bean, and only the selected tab's
        // value is copied back; the other tabs keep what the user set.
        val bean = LensDefaultParamsConfig.getInstance().getParamsById("Radial Blur")
        val defaultRadiusBlurModel = RadiusBlurModel().apply {
            copyValueFromPresetBean(bean)
        }
        lensModel?.apply {
            // Center is stored as a FloatArray and the other two as Int; a key outside these three
            // leaves the model unchanged.
            when (selectedModel.paramKey) {
                RadiusBlurModel.PARAMS_RADIAL_BLUR_INTENSITY -> radiusBlurModel.setVByKey(selectedModel.paramKey, defaultRadiusBlurModel.getVByKeyAs(Int::class.javaObjectType, selectedModel.paramKey))
                RadiusBlurModel.PARAMS_RADIAL_BLUR_CENTER -> {
                    radiusBlurModel.setVByKey(selectedModel.paramKey, defaultRadiusBlurModel.getVByKeyAs(FloatArray::class.java, selectedModel.paramKey))
                }
                RadiusBlurModel.PARAMS_RADIAL_BLUR_PROTECT -> radiusBlurModel.setVByKey(selectedModel.paramKey, defaultRadiusBlurModel.getVByKeyAs(Int::class.javaObjectType, selectedModel.paramKey))
            }
        }
    }

    override fun getLensParamValue(paramKey: String): Int {
        // Reads the controller's own lensModel, not one passed in, and the !! throws if no Int is
        // stored under the key.
        return lensModel.radiusBlurModel.getVByKeyAs(Int::class.javaObjectType, paramKey)!!
    }

    override fun isPresetMatched(): Boolean {
        val bean = LensDefaultParamsConfig.getInstance().getParamsById("Radial Blur")
        if (bean == null) {
            ErrorReporter.report()
            // A missing preset is reported and counted as matched.
            return true
        }
        val presetRadialBlurModel = RadiusBlurModel().apply {
            copyValueFromPresetBean(bean)
        }
        // Int values are compared as doubles through isEqual, and the center element by element
        // with contentEquals, so two separate [0.5, 0.5] arrays match; any other key never
        // matches.
        return when (selectedModel.paramKey) {
            RadiusBlurModel.PARAMS_RADIAL_BLUR_INTENSITY -> MathUtils.DoubleUtils.isEqual(presetRadialBlurModel.getVByKeyAs(Int::class.javaObjectType, selectedModel.paramKey)!!.toDouble(), lensModel.radiusBlurModel.getVByKeyAs(Int::class.javaObjectType, selectedModel.paramKey)!!.toDouble())
            RadiusBlurModel.PARAMS_RADIAL_BLUR_CENTER -> {
                presetRadialBlurModel.getVByKeyAs(FloatArray::class.java, selectedModel.paramKey)!!.contentEquals(lensModel.radiusBlurModel.getVByKeyAs(FloatArray::class.java, selectedModel.paramKey)!!)
            }
            RadiusBlurModel.PARAMS_RADIAL_BLUR_PROTECT -> MathUtils.DoubleUtils.isEqual(presetRadialBlurModel.getVByKeyAs(Int::class.javaObjectType, selectedModel.paramKey)!!.toDouble(), lensModel.radiusBlurModel.getVByKeyAs(Int::class.javaObjectType, selectedModel.paramKey)!!.toDouble())
            else -> {
                false
            }
        }
    }

    override fun finishEditing() {
        super.finishEditing()
        // Runs after the base finish so the center handle does not stay active once editing ends.
        pageContext.editorContext.pathGesture.deactivate()
    }

    override fun resetParam() {
        super.resetParam()
        // After the base reset, the gesture center goes back to the middle before the event with
        // code 5 is dispatched; its extra is a bare Any() with no data of its own.
        val event = Event(5)
        event.putExtraInfo(EVENT_RESET_RADIAL_CENTER, Any())
        pageContext.editorContext.pathGesture.centerPos = floatArrayOf(0.5F, 0.5F)

        pageContext.dispatchEvent(event)

    }

    override fun getTipResId(): Int {
        return R.string.page_edit_lens_radial_blur_intensity
    }

    override fun getParamRatio(paramKey: String): Float {


        if (paramKey == RadiusBlurModel.PARAMS_RADIAL_BLUR_CENTER) {

            // The center tab has no slider, so its ratio is fixed at 0; other keys are converted
            // from their values by v2progress.
            return 0F
        } else {
            return lensModel.radiusBlurModel.v2progress(paramKey)
        }
    }

    override fun setLensValue(lensModel: LensModel?, ruleV: Int) {
        // Writes the slider value under the selected tab's key; a null lensModel or
        // radiusBlurModel makes this a no-op.
        lensModel?.radiusBlurModel?.setVByKey(selectedModel.paramKey, ruleV)
    }


    override fun refreshDisplay() {

        super.refreshDisplay()

        // After the base refresh, the gesture is asked to update its center position.
        pageContext.editorContext.pathGesture.requestCenterUpdate(true)
    }

    override fun getParamMin(paramKey: String): Int {
        // The bounds come from RadiusBlurModel's static tables, and the !! throws for a key with
        // no Int bound.
        return RadiusBlurModel.getMinVByKeyAs(Int::class.javaObjectType, paramKey)!!
    }

    override fun getParamMax(paramKey: String?): Int {
        return RadiusBlurModel.getMaxVByKeyAs(Int::class.javaObjectType, paramKey)!!
    }

    override fun isEditSaved(): Boolean {
        // Always reports the edit as saved.
        return true
    }


    override fun onParamLongClick(paramTab: _2ndLMenuBelvaLinParamTabConfigModel?) {
        super.onParamLongClick(paramTab)

        paramTab?.apply {

            if ((paramKey == RadiusBlurModel.PARAMS_RADIAL_BLUR_CENTER)) {

                val pageRenderModel = pageContext.renderModel

                // Scale and offsets are reset so the canvas sits unzoomed and centred, the layout
                // the math below assumes.
                pageRenderModel.positionTransformModel.setScale(1F)
                pageRenderModel.positionTransformModel.offsetXRatioOfInitAreaW = 0F
                pageRenderModel.positionTransformModel.offsetYRatioOfInitAreaH = 0F

                pageRenderModel.cropModel.cropActionList.forEach { action ->
                    action?.toInt()
                }


                // If the crop matches the snapshot from the last press, the stored center is
                // converted to screen fractions; otherwise the handle starts in the middle.
                if (cropModel.cropXRatio == pageRenderModel.cropModel.cropXRatio &&
                        cropModel.cropYRatio == pageRenderModel.cropModel.cropYRatio) {

                    val tipHeight = (pageContext.view as EditActivity).overlayTipUiLayer.height
                    val maxDisFromChildMenuMenuTopToScreenBottom = (pageContext.view as EditActivity).bottomMenuContainer.getMaxDisFromChildMenuMenuTopToScreenBottom()
                    val screenWidth = DensityUtil.getScreenWidth()

                    // The drawable height is the tip layer height minus the tallest the bottom
                    // menu can reach.
                    val canvasHeight = tipHeight - maxDisFromChildMenuMenuTopToScreenBottom


                    val originFileMmd = pageContext.projectFile.origFileMmd
                    val cropMatrix = TransformMatrix()
                    // Fills cropMatrix with the size of the cropped and rotated original, whose
                    // width to height ratio sets the fitted rectangle below.
                    CropMatrixUtils.computeRotatedBounds(cropMatrix, originFileMmd.width().toFloat(), originFileMmd.height().toFloat(), pageRenderModel.cropModel, (true))

                    val tempRect = RectF()
                    // tempRect receives a rectangle with that aspect ratio, sized from the screen
                    // width and canvas height.
                    MathUtils.RectUtils.fitAspectRatio(tempRect, screenWidth.toFloat(), canvasHeight.toFloat(), (cropMatrix.width / cropMatrix.height).toDouble())

                    val cropRectW = tempRect.width()
                    val cropRectH = tempRect.height()

                    val editorContext = pageContext.editorContext.pathGesture

                    val oldCenterX = editorContext.pageContext.renderModel.lensModel.radiusBlurModel.centerX * cropRectW
                    // Y is flipped because the model's centerY is measured from the bottom while
                    // screen Y runs down; centerY 0.25 on a 900 high rect gives 675.
                    val oldCenterY = (1f - editorContext.pageContext.renderModel.lensModel.radiusBlurModel.centerY) * cropRectH



                    val offsetX = (screenWidth - cropRectW) / 2f + oldCenterX.toFloat()
                    // The fitted rect is centred, so half the spare space is added; with
                    // canvasHeight 1200 and cropRectH 900, 150 + 675 = 825 and ratioY becomes
                    // 0.6875.
                    val offsetY = (canvasHeight - cropRectH) / 2f + oldCenterY

                    // Converts back to a fraction of the whole canvas, the space centerPos
                    // takes here; 90 + 450 on a 1080 canvas gives 0.5.
                    val ratioX = offsetX / screenWidth
                    val ratioY = offsetY / canvasHeight



                    editorContext.centerPos = floatArrayOf(ratioX, ratioY)

                    // The snapshot is taken after the conversion so the next press compares
                    // against this crop.
                    cropModel.copyValueFrom(pageRenderModel.cropModel)



                } else {
                    val originFileMmd = pageContext.projectFile.origFileMmd
                    CropMatrixUtils.computeRotatedBounds(TransformMatrix(), originFileMmd.width().toFloat(), originFileMmd.height().toFloat(), pageRenderModel.cropModel, (true))

                    // The new crop becomes the snapshot, so the next press with no crop change
                    // takes the conversion path.
                    cropModel.copyValueFrom(pageRenderModel.cropModel)


                    pageContext.editorContext.pathGesture.apply {
                        centerPos = floatArrayOf(0.5F, 0.5F)

                        // The middle position is set first, and the gesture is then told to reset
                        // its center.
                        requestCenterReset(true)
                    }
                }

                // Runs on both paths, so the center handle is active whenever the center tab is
                // long-pressed.
                pageContext.editorContext.pathGesture.activate()



            } else {
                // Any other tab turns the center handle off.
                pageContext.editorContext.pathGesture.deactivate()
            }
        }
    }


    override fun refreshLensTip() {
        super.refreshLensTip()

        // Turns the center handle off after the base tip refresh.
        pageContext.editorContext.pathGesture.deactivate()
    }


}
