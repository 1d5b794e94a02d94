/*
 * Runs the mask sub-page of the tune editor. It keeps brush, eraser and feather settings on the
 * page, and reads and writes the selected mask through currentMaskInfo, which looks up
 * fallbackMaskInfo's id in the tune model's mask list on every access. Most UI handlers come in
 * start, changed and end triples. Start opens a ValvoVelOp undo builder through openDialog,
 * changed clamps a 0..1 fraction into the model and calls dispatchRefresh, and end commits the
 * record through dismissDialog, so each open must be paired with one dismiss. onActivate saves the
 * view transform and the mask, picks the first tab and plays a short mask reveal; onApplyClick and
 * renderCurrentMode put the transform back, and saving also depends on isPurchased and generates a
 * thumbnail.
 */
package editor.tune.mask

import android.animation.ValueAnimator
import analytics.EditorEventLog
import analytics.HomeEventLog
import analytics.PurchaseTracker
import app.core2.PageNavigator
import app.edit.tune.BaseValvoVelMenu
import app.tune4.ValvoVelUtils
import app.tune4.TuneParamsList
import app.undo.ValvoVelOp
import app.util3.MathUtils
import app.util3.MathUtils.FloatCompare
import app.util2.ScreenUtils
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.tune.bean.TuneParamsListItemInfo
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoRecordModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskType
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModelHelper
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import app.util.ThreadUtils
import common.ErrorReporter
import java.util.Objects

class MaskEditPage(pageContext: BaseEditPageContext) : BaseValvoVelMenu(pageContext) {
    companion object {
        /**
         * Brush size bounds in pixels. toDp passes its argument to ScreenUtils.dpToPx, so at a
         * density of 3 the range is 30..150.
         */
        @JvmField
        val minBrushSize = toDp(10f).toFloat()

        @JvmField
        val maxBrushSize = toDp(50f).toFloat()

        /**
         * Values of draggingRuler. 0 means no brush ruler is being dragged, and the three
         * is*Adjusting checks compare against these.
         */
        private const val RULER_SIZE = 1
        private const val RULER_HARDNESS = 2
        private const val RULER_OPACITY = 3

        /**
         * 40% of the way from min to max. With the 30..150 range above, (150 - 30) * 0.4 + 30 =
         * 78. onActivate starts both the brush and the eraser at this size.
         */
        @JvmField
        val defaultBrushSize = (maxBrushSize - minBrushSize) * 0.4f + minBrushSize

        /**
         * Returns ScreenUtils.dpToPx of the argument as an Int, so the callers above get pixel
         * values truncated to whole numbers.
         */
        fun toDp(px: Float): Int {
            return ScreenUtils.dpToPx(px)
        }
    }

    /**
     * Holds either TAB_ADJUST_COLOR or TAB_MASK_EDIT. onActivate picks one, and switchToAdjustTab
     * and switchToMaskTab change it.
     */
    private var currentTab = "TAB_ADJUST_COLOR"
    private var showOverlay = false
    private var brushEditing = false
    private var showRangeMask = false
    private var featherEditing = false
    private var luminancePicking = false
    private var colorRangeEditing = false
    /**
     * Pending undo builder between openDialog and dismissDialog; null when no edit record is open.
     */
    private var dialog: ValvoVelOp.ValvoVelBuilder? = null
    private var showLuminanceMask = false

    /**
     * Brush and eraser settings live on the page, not in the mask. onActivate resets them, and
     * buildRecordModel copies them into each stroke record.
     */
    private var brushSize = 0f

    private var brushOpacity = 0f

    private var eraserSize = 0f
    private var eraserOpacity = 0f
    /**
     * Softness of brush strokes. It is separate from the mask's own lanvaVoModel.feather, which
     * feather2 reads.
     */
    private var feather = 0.8f
    private var lastParamsId = ""

    /**
     * Its id is the key that currentMaskInfo searches for. When no mask in the list has that id,
     * this object itself is returned and edited.
     */
    var fallbackMaskInfo = ValvoVelInfo("-1", MaskType.SUBJECT, false)
    /**
     * Copy of the mask taken in onActivate. onApplyClick restores the color and luminance data
     * from it.
     */
    private var originalMaskInfo = ValvoVelInfo("-1", MaskType.SUBJECT, false)
    /**
     * View transform saved in onActivate, which then resets the live transform to identity; apply
     * and save copy it back.
     */
    private val savedTransformModel = PositionTransformModel()

    // 0 = brush, 1 = eraser, 2 = feather
    @JvmField
    var paintMode = 0

    /**
     * Set through setNeedsReset before activation. When it is true, onActivate skips its first
     * refresh, and onRefresh later reloads the mask thumbnail and clears the flag.
     */
    private var pendingReset = false
    private var colorPicking = false

    /**
     * True when any of the nine controllers that selectParams can activate is active.
     */
    fun hasAnyAdjust(): Boolean {
        val services = pageContext.serviceManager
        return services.cutoutController.isActive
                || services.selneTroController.isActive
                || services.brushController.isActive
                || services.colorController.isActive
                || services.tuneHslController.isActive
                || services.eraseController.isActive
                || services.lookController.isActive
                || services.maskController.isActive
                || services.retouchController.isActive
    }

    val currentMaskInfo: ValvoVelInfo
        get() {
            // The search runs on every read, so writes through this property reach the model's
            // entry whenever one with a matching id exists.
            val tuneModel = pageContext.renderModel.tuneModel
            return tuneModel.valvoVelModel.valvoVelInfoList
                .find { it.id == fallbackMaskInfo.id }
                ?: fallbackMaskInfo
        }

    val feather2: Float
        get() {
            return currentMaskInfo.lanvaVoModel.feather
        }

    /**
     * Sets the page-level stroke softness, not the mask's feather. Unlike the other setters, it
     * refreshes even when the value has not changed.
     */
    fun setFeatherProgress(progress: Float) {
        currentMaskInfo.lanvaVoModel.showMask = true
        feather = MathUtils.clamp(progress, 0f, 1f)
        dispatchRefresh()
    }

    val colorRange: Float
        get() = currentMaskInfo.maskColorData.range

    var luminance: Float
        get() = currentMaskInfo.maskLuminanceData.luminance
        set(luminance) {
            // Writes are dropped unless startLuminancePicking has run. Values are clamped to the
            // model's min..max luminance, and an unchanged value skips the refresh.
            if (!luminancePicking) {
                return
            }
            currentMaskInfo.lanvaVoModel.showMask = true
            val range1 = MathUtils.clamp(luminance, minLuminance2, maxLuminance2)
            if (!FloatCompare.isEqual(currentMaskInfo.maskLuminanceData.luminance, range1)) {
                currentMaskInfo.maskLuminanceData.luminance = range1
                dispatchRefresh()
            }
        }

    fun ovalFeather(): Float {
        return currentMaskInfo.maskOvalData.feather
    }

    val rectFeather: Float
        get() = currentMaskInfo.maskRectData.feather

    /**
     * In the default state the reset icon is transparent; after any edit it shows the reset
     * background.
     */
    fun getResetIconRes(): Int {
        val isDefaultState = isDefaultState
        return if (isDefaultState) R.drawable.transparent else R.drawable.shape_page_edit_bottom_lens_custom_param_reset_bg
    }

    /**
     * In the default state the title names the mask type; after any edit it becomes the reset
     * label.
     */
    fun getResetTitleRes3(): Int {
        val isDefaultState = isDefaultState
        return if (isDefaultState) maskTypeTitleRes else R.string.edit_mask_reset
    }

    val maskTypeTitleRes: Int
        get() = when (currentMaskInfo.maskType) {
            MaskType.SUBJECT -> R.string.edit_2_mask_option_subject
            MaskType.BACK -> R.string.edit_2_mask_option_back
            MaskType.SKY -> R.string.edit_2_mask_option_sky
            MaskType.BRUSH -> R.string.edit_2_mask_option_brush
            MaskType.LINEAR -> R.string.edit_2_mask_option_linear
            MaskType.RADIAL -> R.string.edit_2_mask_option_radial
            MaskType.RECTANGLE -> R.string.json_edit_mask_option_rectangle
            MaskType.LUMINANCE -> R.string.json_edit_mask_option_luminance
            MaskType.COLOR -> R.string.json_edit_mask_option_color
        }

    val paramsList: List<TuneParamsListItemInfo>
        get() = TuneParamsList.items

    val isLuminanceSet: Boolean
        get() {
            // Only a luminance of exactly -1f counts as unset.
            val luminance = luminance
            return luminance != -1f
        }

    fun getBrushSize(): Float = brushSize

    fun getBrushOpacity(): Float = brushOpacity

    fun getEraserOpacity(): Float = eraserOpacity

    fun getCurrentTab(): String = currentTab

    /** No mask of the tune model is selected. */
    fun isNoneSelected(): Boolean = pageContext.renderModel.tuneModel.valvoVelModel.curSelectMaskId.isEmpty()

    val luminanceRange: Float
        get() = currentMaskInfo.maskLuminanceData.range

    val pickColor3: Int
        get() = currentMaskInfo.maskColorData.pickColor

    /**
     * A pick color of 0 counts as no color picked.
     */
    fun hasPickColor(): Boolean {
        val pickColor = pickColor3
        return pickColor != 0
    }

    val minLuminance2: Float
        get() = pageContext.renderModel.tuneModel.valvoVelModel.minLuminance

    val maxLuminance2: Float
        get() = pageContext.renderModel.tuneModel.valvoVelModel.maxLuminance

    val isRangeShown: Boolean
        get() {
            return showRangeMask
        }

    fun stopRangeEditing() {
        showRangeMask = false
        dispatchRefresh()
    }

    val isOverlayEnabled: Boolean
        get() {
            return showOverlay
        }

    fun disableOverlay() {
        showOverlay = false
        dispatchRefresh()
    }

    fun showLuminanceMaskNow() {
        showLuminanceMask = true
        dispatchRefresh()
    }

    fun hideLuminanceMask() {
        showLuminanceMask = false
        dispatchRefresh()
    }

    val isLuminanceShown: Boolean
        get() = showLuminanceMask

    /**
     * The start and stop pairs toggle a flag and open or commit an undo record. An unpaired stop
     * makes dismissDialog report an error.
     */
    fun stopBrushEditing() {
        brushEditing = false
        dismissDialog()
    }

    fun startBrushEditing() {
        brushEditing = true
        openDialog()
    }

    /**
     * Clamps to minBrushSize..maxBrushSize and writes the brush size in mode 0 or the eraser size
     * in mode 1. In mode 2 only showMask is set. For example, 200 on a 30..150 range becomes 150.
     */
    fun setBrushSize(size: Float) {
        currentMaskInfo.lanvaVoModel.showMask = true
        val clampedSize = MathUtils.clamp(size, minBrushSize, maxBrushSize)
        when (paintMode) {
            0 -> {
                if (!FloatCompare.isEqual(brushSize, clampedSize)) {
                    brushSize = clampedSize
                    dispatchRefresh()
                }
            }

            1 -> {
                if (!FloatCompare.isEqual(eraserSize, clampedSize)) {
                    eraserSize = clampedSize
                    dispatchRefresh()
                }
            }
        }
    }

    /**
     * Clamps to 0..1 and writes the brush opacity in mode 0 or the eraser opacity in mode 1. Mode
     * 2 changes nothing but showMask.
     */
    fun setBrushOpacity(opacity: Float) {
        currentMaskInfo.lanvaVoModel.showMask = true
        val clampedOpacity = MathUtils.clamp(opacity, 0f, 1f)
        when (paintMode) {
            0 -> {
                if (!FloatCompare.isEqual(brushOpacity, clampedOpacity)) {
                    brushOpacity = clampedOpacity
                    dispatchRefresh()
                }
            }

            1 -> {
                if (!FloatCompare.isEqual(eraserOpacity, clampedOpacity)) {
                    eraserOpacity = clampedOpacity
                    dispatchRefresh()
                }
            }
        }
    }

    fun setNeedsReset(needsReset: Boolean) {
        pendingReset = needsReset
    }

    val isColorMask: Boolean
        get() {
            return currentMaskInfo.maskType == MaskType.COLOR
        }

    val isBrushLikeMask: Boolean
        get() {
            val maskType = currentMaskInfo.maskType
            return maskType == MaskType.SUBJECT || maskType == MaskType.BACK
                    || maskType == MaskType.SKY || maskType == MaskType.BRUSH
        }

    /**
     * True when the mask is missing from the list, has no render args, or all nine adjustment
     * groups are at their defaults. isPurchased relies on this, so an unadjusted mask can be saved
     * without a subscription.
     */
    private val isDefaultMask: Boolean
        get() {
            val tuneModel = pageContext.renderModel.tuneModel
            val valvoVelInfoList = tuneModel.valvoVelModel.valvoVelInfoList
            val valvoVelInfo = valvoVelInfoList.find {
                currentMaskInfo.id == it.id
            }
            if (valvoVelInfo != null) {
                val adjustRenderArgs = valvoVelInfo.adjustRenderArgs
                if (adjustRenderArgs != null) {
                    return TuneModelHelper.isLightDefaultValue(adjustRenderArgs) && TuneModelHelper.isColorDefaultValue(
                        adjustRenderArgs
                    ) && TuneModelHelper.isWhiteBalanceDefaultValue(adjustRenderArgs) && TuneModelHelper.isDetailDefaultValue(
                        adjustRenderArgs
                    ) && adjustRenderArgs.isNewHSLDefaultValue() && TuneModelHelper.isGlowDefaultValue(
                        adjustRenderArgs
                    ) && TuneModelHelper.isCurveDafaultValue(adjustRenderArgs) && TuneModelHelper.isMotionBlurDefaultValue(
                        adjustRenderArgs
                    ) && TuneModelHelper.isGrainDefaultValue(adjustRenderArgs)
                }
            }
            return true
        }

    val isLinearMask: Boolean
        get() {
            return currentMaskInfo.maskType == MaskType.LINEAR
        }

    val isRadialMask: Boolean
        get() {
            return currentMaskInfo.maskType == MaskType.RADIAL
        }

    val isRectangleMask: Boolean
        get() {
            return currentMaskInfo.maskType == MaskType.RECTANGLE
        }

    val isLuminanceMask: Boolean
        get() {
            return currentMaskInfo.maskType == MaskType.LUMINANCE
        }

    /**
     * SUBJECT, BACK, SKY and BRUSH masks count as default when they have no strokes, no inversion
     * and a stroke feather of exactly 0.8. The other types use their data object's default check
     * plus no inversion. Radial masks are checked against the view size and rectangle masks
     * against the original image size.
     */
    private val isDefaultState: Boolean
        get() {
            val isBrushLikeMask = isBrushLikeMask
            if (isBrushLikeMask) {
                val lanvaVoModel = currentMaskInfo.lanvaVoModel
                return lanvaVoModel.lanvaVoRecordModelList.isEmpty() && !lanvaVoModel.maskInvert && lanvaVoModel.feather == 0.8f
            }
            if (isLinearMask) {
                return currentMaskInfo.maskLinearData.isDefaultMaskData() && !currentMaskInfo.lanvaVoModel.maskInvert
            }
            if (isRadialMask) {
                val canvasSize = floatArrayOf(pageContext.editorContext.viewWidth.toFloat(), pageContext.editorContext.viewHeight.toFloat())
                return currentMaskInfo.maskOvalData.isDefaultMaskData(
                    canvasSize[0],
                    canvasSize[1]
                ) && !currentMaskInfo.lanvaVoModel.maskInvert
            }
            if (isRectangleMask) {
                val origFileMmd = pageContext.projectFile.origFileMmd
                val imageSize = floatArrayOf(origFileMmd.width().toFloat(), origFileMmd.height().toFloat())
                return currentMaskInfo.maskRectData.isDefaultMaskData(
                    imageSize[0],
                    imageSize[1]
                ) && !currentMaskInfo.lanvaVoModel.maskInvert
            }
            if (isLuminanceMask) {
                return currentMaskInfo.maskLuminanceData.isDefaultMaskData() && !currentMaskInfo.lanvaVoModel.maskInvert
            }
            if (isColorMask) {
                return currentMaskInfo.maskColorData.isDefaultMaskData() && !currentMaskInfo.lanvaVoModel.maskInvert
            }
            return true
        }

    val softness: Float
        get() = feather

    val isPaintFeatherMode: Boolean
        get() {
            return paintMode == 2
        }

    val isMirrored: Boolean
        get() {
            return currentMaskInfo.maskLinearData.mirror
        }

    val isAdjustTab: Boolean
        get() {
            return currentTab == "TAB_ADJUST_COLOR"
        }

    val isMaskEditTab: Boolean
        get() {
            return currentTab == "TAB_MASK_EDIT"
        }

    val isInverted: Boolean
        get() {
            return currentMaskInfo.lanvaVoModel.maskInvert
        }

    val isPurchased: Boolean
        get() {
            return isDefaultMask || BillingManager.getInstance().isSubscribed
        }

    /**
     * Editing counts as possible only while the layer manager's loading state is inactive.
     */
    val isMaskEditing: Boolean
        get() {
            return !pageContext.layerManager.loadingState.isActive
        }

    val currentPainterType: Int
        get() {
            return paintMode
        }

    /**
     * Rectangle masks write maskRectData.feather, and every other type writes
     * maskOvalData.feather, which the radial feather slider relies on. The value is clamped to
     * 0..1, and an unchanged value skips the refresh.
     */
    fun setMaskRectFeather(feather: Float) {
        currentMaskInfo.lanvaVoModel.showMask = true
        val value = MathUtils.clamp(feather, 0f, 1f)
        if (isRectangleMask) {
            if (!FloatCompare.isEqual(
                    currentMaskInfo.maskRectData.feather,
                    value
                )
            ) {
                currentMaskInfo.maskRectData.feather = value
                dispatchRefresh()
            }
        } else if (!FloatCompare.isEqual(
                currentMaskInfo.maskOvalData.feather,
                value
            )
        ) {
            currentMaskInfo.maskOvalData.feather = value
            dispatchRefresh()
        }
    }

    /**
     * Writes without clamping or refresh; setFeatherValue calls it only after clamping.
     */
    fun setRegionFeather(feather: Float) {
        currentMaskInfo.lanvaVoModel.feather = feather
    }

    fun stopLuminancePicking() {
        // The early return keeps a second stop from calling dismissDialog when no record is open.
        if (!luminancePicking) {
            return
        }
        luminancePicking = false
        dispatchRefresh()
        dismissDialog()
    }

    fun stopFeatherEditing() {
        featherEditing = false
        dispatchRefresh()
        dismissDialog()
    }

    fun startFeatherEditing() {
        featherEditing = true
        openDialog()
    }

    fun stopColorPicking() {
        colorPicking = false
        dismissDialog()
    }

    fun startColorPicking() {
        colorPicking = true
        openDialog()
    }

    /**
     * Leaving the mask tab hides the mask overlay. A second refresh is posted through
     * ThreadUtils.post so that it runs after the current call returns.
     */
    fun switchToAdjustTab() {
        if (currentTab == "TAB_ADJUST_COLOR") {
            return
        }
        EditorEventLog.reportMaskColorTap()
        currentTab = "TAB_ADJUST_COLOR"
        currentMaskInfo.lanvaVoModel.showMask = false
        dispatchRefresh()
        ThreadUtils.post {
            dispatchRefresh()
        }
    }

    /**
     * Entering the mask tab shows the overlay, with the same immediate refresh and posted refresh
     * as switchToAdjustTab.
     */
    fun switchToMaskTab() {
        if (currentTab == "TAB_MASK_EDIT") {
            return
        }
        EditorEventLog.reportMaskEditTap()
        currentTab = "TAB_MASK_EDIT"
        currentMaskInfo.lanvaVoModel.showMask = true
        dispatchRefresh()
        ThreadUtils.post {
            dispatchRefresh()
        }
    }

    /**
     * The reset and its render refresh form one undo record. dispatchRefresh runs only after that
     * record is committed.
     */
    fun resetMask() {
        runWithDialog {
            currentMaskInfo.resetMaskData()
            pageContext.editorContext.refreshRender()
        }
        dispatchRefresh()
    }

    /**
     * Flips the linear mirror flag inside one undo record and logs a fixed label.
     */
    fun toggleMirror() {
        currentMaskInfo.lanvaVoModel.showMask = true
        runWithDialog {
            currentMaskInfo.maskLinearData.mirror = !currentMaskInfo.maskLinearData.mirror
        }
        EditorEventLog.reportMaskEditTapNamed("倒影")
        dispatchRefresh()
    }

    /**
     * Flips inversion inside one undo record. buildRecordModel reads this flag to choose the
     * stroke tab.
     */
    fun invertMask() {
        currentMaskInfo.lanvaVoModel.showMask = true
        runWithDialog {
            currentMaskInfo.lanvaVoModel.maskInvert = !currentMaskInfo.lanvaVoModel.maskInvert
        }
        EditorEventLog.reportMaskEditTapNamed("反选")
        dispatchRefresh()
    }

    /**
     * Stores the id, then activates the matching controller with its VIP check skipped. An unknown
     * id only updates lastParamsId.
     */
    fun selectParams(paramsId: String) {
        lastParamsId = paramsId
        when (paramsId) {
            "light" -> {
                val controller = pageContext.serviceManager.cutoutController
                controller.setSkipVipCheck(true)
                controller.activate()
            }

            "color" -> {
                val controller = pageContext.serviceManager.selneTroController
                controller.setSkipVipCheck(true)
                controller.activate()
            }

            "white balance" -> {
                val controller = pageContext.serviceManager.brushController
                controller.setSkipVipCheck(true)
                controller.activate()
            }

            "detail" -> {
                val controller = pageContext.serviceManager.colorController
                controller.setSkipVipCheck(true)
                controller.activate()
            }

            "hsl" -> {
                val controller = pageContext.serviceManager.tuneHslController
                controller.setSkipVipCheck(true)
                controller.activate()
            }

            "grain" -> {
                val controller = pageContext.serviceManager.maskController
                controller.setSkipVipCheck(true)
                controller.activate()
            }

            "curve" -> {
                val controller = pageContext.serviceManager.lookController
                controller.setSkipVipCheck(true)
                controller.activate()
            }

            "motion" -> {
                val controller = pageContext.serviceManager.retouchController
                controller.setSkipVipCheck(true)
                controller.activate()
            }

            "glow" -> {
                val controller = pageContext.serviceManager.eraseController
                controller.setSkipVipCheck(true)
                controller.activate()
            }
        }
    }

    fun startRangeEditing() {
        showRangeMask = true
        dispatchRefresh()
    }

    /**
     * Clamped to 0..1; an unchanged value skips the refresh. The range preview comes from
     * startRangeEditing.
     */
    fun setColorRange(range: Float) {
        currentMaskInfo.lanvaVoModel.showMask = true
        val value = MathUtils.clamp(range, 0f, 1f)
        if (!FloatCompare.isEqual(currentMaskInfo.maskColorData.range, value)) {
            currentMaskInfo.maskColorData.range = value
            dispatchRefresh()
        }
    }

    fun setLuminanceRange(range: Float) {
        currentMaskInfo.lanvaVoModel.showMask = true
        val value = MathUtils.clamp(range, 0f, 1f)
        if (!FloatCompare.isEqual(currentMaskInfo.maskLuminanceData.range, value)) {
            currentMaskInfo.maskLuminanceData.range = value
            dispatchRefresh()
        }
    }

    /**
     * Compares against the mask's own feather (feather2), not the page-level stroke feather.
     */
    fun setFeatherValue(value: Float) {
        currentMaskInfo.lanvaVoModel.showMask = true
        val r = MathUtils.clamp(value, 0f, 1f)
        if (!FloatCompare.isEqual(feather2, r)) {
            setRegionFeather(r)
            currentMaskInfo.lanvaVoModel.feather = r
            dispatchRefresh()
        }
    }

    fun setPaintMode(paintMode: Int) {
        // Selecting the current mode again returns early, so no event is logged. A mode outside
        // 0..2 logs an empty label.
        if (this.paintMode == paintMode) {
            return
        }
        this.paintMode = paintMode
        val log = EditorEventLog
        val str = when (paintMode) {
            0 -> "笔刷"
            1 -> "橡皮擦"
            2 -> "羽化"
            else -> ""
        }
        log.reportMaskEditTapNamed(str)
        dispatchRefresh()
    }

    fun stopColorRangeEditing() {
        colorRangeEditing = false
        dismissDialog()
    }

    fun startColorRangeEditing() {
        colorRangeEditing = true
        openDialog()
    }

    fun enableOverlay() {
        showOverlay = true
        dispatchRefresh()
    }

    fun startLuminancePicking() {
        luminancePicking = true
        openDialog()
    }

    // Ruler and seek-bar handlers of ValvoVelMenu: each start/end pair wraps the drag in one undo
    // record, and every value arrives as a 0..1 fraction of its ruler.
    fun onBrushSizeStart() {
        // The ruler id is set before the record opens, so isPaintSizeAdjusting is already true for
        // the first refresh.
        draggingRuler = RULER_SIZE
        startBrushEditing()
    }

    /**
     * lerp maps the fraction onto the pixel range: 0.5 on 30..150 gives 90, which setBrushSize
     * then clamps.
     */
    fun onBrushSizeChanged(percent: Float) = setBrushSize(MathUtils.lerp(minBrushSize, maxBrushSize, percent))

    fun onBrushSizeEnd() {
        draggingRuler = 0
        stopBrushEditing()
    }

    // The hardness ruler shows the brush opacity (see ValvoVelMenu.updateMaskPanels).
    fun onBrushHardnessStart() {
        draggingRuler = RULER_HARDNESS
        startBrushEditing()
    }

    /**
     * The fraction is used directly as opacity. In eraser mode it goes to eraserOpacity.
     */
    fun onBrushHardnessChanged(percent: Float) = setBrushOpacity(percent)

    fun onBrushHardnessEnd() {
        draggingRuler = 0
        stopBrushEditing()
    }

    // The opacity ruler shows the stroke softness.
    fun onBrushOpacityStart() {
        draggingRuler = RULER_OPACITY
        startFeatherEditing()
    }

    /**
     * Writes the page-level stroke softness, which buildRecordModel uses only for brush strokes.
     */
    fun onBrushOpacityChanged(percent: Float) = setFeatherProgress(percent)

    fun onBrushOpacityEnd() {
        draggingRuler = 0
        stopFeatherEditing()
    }

    // Which of the three brush rulers is being dragged, for the real-time response view.
    private var draggingRuler = 0

    fun isPaintSizeAdjusting(): Boolean = draggingRuler == RULER_SIZE

    fun isPaintHardnessAdjusting(): Boolean = draggingRuler == RULER_HARDNESS

    fun isPaintOpacityAdjusting(): Boolean = draggingRuler == RULER_OPACITY

    /** The brush stroke softness that the opacity ruler sets (0..1). */
    fun getFeather(): Float = feather

    fun onCommonFeatherStart() = startFeatherEditing()

    /**
     * Writes the mask's lanvaVoModel.feather, unlike the brush opacity ruler.
     */
    fun onCommonFeatherChanged(percent: Float) = setFeatherValue(percent)

    fun onCommonFeatherEnd() = stopFeatherEditing()

    fun onRadialFeatherStart() = startFeatherEditing()

    /**
     * Radial and rectangle masks share this handler; setMaskRectFeather chooses which data object
     * to write.
     */
    fun onRadialFeatherChanged(percent: Float) = setMaskRectFeather(percent)

    fun onRadialFeatherEnd() = stopFeatherEditing()

    fun onLuminanceStart() {
        // Picking must begin before the seek bar moves, or the luminance setter drops the values.
        startLuminancePicking()
        showLuminanceMaskNow()
    }

    // The seek bar spans the model's min..max luminance.
    fun onLuminanceChanged(percent: Float) {
        // lerp gives min + (max - min) * percent; with min 0.2 and max 0.8, a percent of 0.5 gives
        // 0.5.
        luminance = MathUtils.lerp(minLuminance2, maxLuminance2, percent)
    }

    fun onLuminanceEnd() {
        // The preview is hidden before the flag is cleared and the undo record is committed.
        hideLuminanceMask()
        stopLuminancePicking()
    }

    fun onLuminanceRangeStart() {
        // startRangeEditing opens no record, so openDialog is called here and paired with
        // dismissDialog in onLuminanceRangeEnd.
        startRangeEditing()
        openDialog()
    }

    fun onLuminanceRangeChanged(percent: Float) = setLuminanceRange(percent)

    fun onLuminanceRangeEnd() {
        stopRangeEditing()
        dismissDialog()
    }

    fun onColorRangeStart() {
        // startColorRangeEditing opens the undo record, and onColorRangeEnd closes it through
        // stopColorRangeEditing.
        startRangeEditing()
        startColorRangeEditing()
    }

    fun onColorRangeChanged(percent: Float) = setColorRange(percent)

    fun onColorRangeEnd() {
        stopRangeEditing()
        stopColorRangeEditing()
    }

    fun getEraserSize(): Float = eraserSize

    // Wraps an edit in an undo record.
    fun runWithDialog(callback: () -> Unit) {
        // The callback runs between capturing the undo model and the redo model, so everything it
        // changes becomes one undoable step.
        openDialog()
        callback()
        dismissDialog()
    }

    override fun onActivate() {
        super.onActivate()
        // Each activation resets the page-level tools: opacity 0.6 for brush and eraser, and
        // stroke feather 0.8.
        brushSize = defaultBrushSize
        brushOpacity = 0.6f
        eraserSize = defaultBrushSize
        eraserOpacity = 0.6f
        feather = 0.8f
        lastParamsId = ""
        // The view transform is saved and then reset to no offset and scale 1; apply and save
        // restore it.
        savedTransformModel.copyValueFrom(pageContext.renderModel.positionTransformModel)
        pageContext.renderModel.positionTransformModel.apply {
            offsetXRatioOfInitAreaW = 0f
            offsetYRatioOfInitAreaH = 0f
            scale = 1f
        }
        // Clears the undo history, so undo cannot step back past the start of this session.
        pageContext.opManager.clear()
        // Maps each mask type to a tab index from 0 to 8. buildRecordModel reads this index back.
        currentMaskInfo.lanvaVoModel.curTab = when (currentMaskInfo.maskType) {
            MaskType.SUBJECT -> 0
            MaskType.BACK -> 1
            MaskType.SKY -> 2
            MaskType.BRUSH -> 3
            MaskType.LINEAR -> 4
            MaskType.RADIAL -> 5
            MaskType.RECTANGLE -> 6
            MaskType.LUMINANCE -> 7
            MaskType.COLOR -> 8
        }
        // The snapshot is taken before any edit; onApplyClick reverts the color and luminance data
        // to it.
        originalMaskInfo.copyValueFrom(currentMaskInfo)
        val valvoVelModel = pageContext.renderModel.tuneModel.valvoVelModel
        valvoVelModel.curSelectMaskId = currentMaskInfo.id
        // Opens the mask tab when there is nothing to adjust yet: a BRUSH mask with no strokes, or
        // a LUMINANCE or COLOR mask still in its default data. Otherwise it opens the adjust tab.
        currentTab = if ((currentMaskInfo.maskType == MaskType.BRUSH && currentMaskInfo.lanvaVoModel.lanvaVoRecordModelList.isEmpty()) || (currentMaskInfo.maskType == MaskType.LUMINANCE && currentMaskInfo.maskLuminanceData.isDefaultMaskData()) || (currentMaskInfo.maskType == MaskType.COLOR && currentMaskInfo.maskColorData.isDefaultMaskData())) {
            "TAB_MASK_EDIT"
        } else {
            "TAB_ADJUST_COLOR"
        }
        if (currentMaskInfo.maskType == MaskType.LUMINANCE || currentMaskInfo.maskType == MaskType.COLOR) {
            currentMaskInfo.lanvaVoModel.showMask = true
        }
        // The overlay stays on until a refresh runs. With a pending reset, that refresh is left to
        // onRefresh.
        enableOverlay()
        if (!pendingReset) {
            pageContext.editorContext.refreshRender()
            disableOverlay()
            dispatchRefresh()
            playIntroAnimation()
            runPendingReset()
        }
        pageContext.overlayManager.sendCloseEvent()
    }

    override fun onApplyClick() {
        // Puts the view transform back and reverts color and luminance data to the activation
        // snapshot before the base apply runs.
        pageContext.renderModel.positionTransformModel.copyValueFrom(savedTransformModel)
        currentMaskInfo.apply {
            maskColorData.copyValueFrom(originalMaskInfo.maskColorData)
            maskLuminanceData.copyValueFrom(originalMaskInfo.maskLuminanceData)
        }
        EditorEventLog.reportMaskExit()
        super.onApplyClick()
    }

    override fun renderCurrentMode() {
        // When the mask is neither purchased nor default, opens the purchase page and saves
        // nothing.
        if (!isPurchased) {
            PurchasePageContext(
                PageNavigator.getInstance(),
                PurchaseTracker.PageInfo.create("编辑页_蒙版_调整保存")
            ).push()
        } else {
            // Thumbnail generation is wrapped in one undo record, and the path is set on the mask
            // before generation.
            openDialog()
            val createThumbnailPath = ValvoVelUtils.createThumbnailPath(currentMaskInfo.id)
            currentMaskInfo.thumbnailPath = createThumbnailPath
            currentMaskInfo.needUpdate = true
            pageContext.generateMaskThumb(currentMaskInfo, true, createThumbnailPath)
            dismissDialog()
            pageContext.renderModel.positionTransformModel.copyValueFrom(savedTransformModel)
            if (!TuneModelHelper.isDefaultAdjustRenderArgs(currentMaskInfo.adjustRenderArgs)) {
                EditorEventLog.reportMaskSaveSuccess()
                EditorEventLog
                    .reportMaskSaveSuccessNamed(currentMaskInfo.getMaskTypeName())
            }
            // An extra save event fires only for non-default luminance or color masks whose range
            // is not exactly 0.3.
            if (currentMaskInfo.maskType == MaskType.LUMINANCE && !currentMaskInfo.maskLuminanceData.isDefaultMaskData() && currentMaskInfo.maskLuminanceData.range != 0.3f) {
                HomeEventLog.reportMaskEditSave("亮度范围")
            } else if (currentMaskInfo.maskType == MaskType.COLOR && !currentMaskInfo.maskColorData.isDefaultMaskData() && currentMaskInfo.maskColorData.range != 0.3f) {
                HomeEventLog.reportMaskEditSave("颜色范围")
            }
            super.renderCurrentMode()
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        // Does nothing while inactive. Otherwise it runs the steps that onActivate skips when a
        // reset is pending.
        if (!active) {
            return
        }
        pageContext.editorContext.refreshRender()
        disableOverlay()
        dispatchRefresh()
        playIntroAnimation()
        runPendingReset()
    }

    private fun runPendingReset() {
        // The thumbnail reload is posted, and the flag is cleared right away so that a later
        // refresh does not post it again.
        if (pendingReset) {
            ThreadUtils.post {
                pageContext.loadMaskThumbnail(currentMaskInfo)
            }
            pendingReset = false
        }
    }

    fun openDialog() {
        // Captures the undo model now; both redo and undo re-render. Calling this while a builder
        // is pending replaces that builder without committing it.
        dialog = ValvoVelOp.ValvoVelBuilder(
            Objects.requireNonNull(pageContext.projectFile),
            R.string.edit_mask_subpage_edit
        ).captureUndoModel()
            .withRedoAction { pageContext.editorContext.refreshRender() }
            .withUndoAction { pageContext.editorContext.refreshRender() }
    }

    fun dismissDialog() {
        // With no open builder, reports through ErrorReporter and returns. Otherwise it captures
        // the redo model, commits the record when captureRedoModel returns one, and clears the
        // field.
        if (dialog == null) {
            ErrorReporter.report()
            return
        }
        dialog!!.captureRedoModel()?.commit()
        dialog = null
    }

    private fun playIntroAnimation() {
        // Animates from 0 to 100 over 1000 ms, refreshing on every frame. Values below 80 show the
        // mask, and values above 80 hide it again only on the adjust tab, so the mask tab keeps it
        // visible.
        val animator = ValueAnimator.ofFloat(0.0f, 100.0f)
        animator.addUpdateListener { animation: ValueAnimator ->
            val v = animation.animatedValue as Float
            if (v < 80f) {
                currentMaskInfo.lanvaVoModel.showMask = true
                dispatchRefresh()
            } else if (v > 80f && isAdjustTab) {
                currentMaskInfo.lanvaVoModel.showMask = false
                dispatchRefresh()
            }
        }
        animator.duration = 1000
        animator.start()
    }

    override fun getRenderMode(): Int {
        return R.string.edit_mask_subpage_edit
    }

    fun buildRecordModel(): LanvaVoRecordModel {
        var isBrushMode: Boolean
        // The first choice is flipped by inversion: without inversion the eraser (mode 1) gives
        // false; with inversion, only the eraser gives true.
        isBrushMode = if (currentMaskInfo.lanvaVoModel.maskInvert) {
            paintMode == 1
        } else {
            paintMode != 1
        }

        // curTab comes from onActivate and runs 0..8. Every branch yields 5 when isBrushMode is
        // true and 4 otherwise, so the tab follows the inverted choice.
        val tab = when (currentMaskInfo.lanvaVoModel.curTab) {
            0 ->
                if (isBrushMode) {
                    5
                } else {
                    4
                }

            1 ->
                if (isBrushMode) {
                    5
                } else {
                    4
                }

            else ->
                if (isBrushMode) {
                    5
                } else {
                    4
                }
        }
        // After this XOR, isBrushMode is true exactly when paintMode is not 1, whatever the
        // inversion. For example, inverted with mode 0 gives false != true, which is true.
        isBrushMode = isBrushMode != currentMaskInfo.lanvaVoModel.maskInvert
        val brushOpacity = if (isBrushMode) brushOpacity else eraserOpacity
        // Size is stored as a fraction of screen width; 78 px on a 1080 px screen gives about
        // 0.072.
        val brushSize = (if (isBrushMode) brushSize else eraserSize) / ScreenUtils.getScreenWidth()
        // Eraser strokes use a fixed feather of 0.8 instead of the stroke softness.
        val feather = if (isBrushMode) feather else 0.8f
        return LanvaVoRecordModel(
            System.currentTimeMillis(),
            tab,
            brushOpacity,
            brushSize,
            1,
            feather
        )
    }
}
