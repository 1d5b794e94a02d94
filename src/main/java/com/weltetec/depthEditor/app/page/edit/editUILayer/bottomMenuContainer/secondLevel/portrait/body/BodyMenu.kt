package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body

import app.beauty.tune.TuneItemPresets
import app.bitmaputil.BitmapUtil
import bodydetect.BodyDetector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import toast.ToastUtil
import app.undo.TuneOp
import app.tune.beauty.BeautyParamConfigModel
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBodyModel
import com.prilaren.beautycam.entity.ManualSlim
import projectfile.ProjectFileService
import kotlin.math.roundToInt

/**
 * State of the body shaping menu (PortraitBodyPanel). AUTO edits the auto items (ids from 800),
 * each a 0..1 fraction kept in the first person's customArgs of the tune body model; MANUAL edits
 * the intensity of the manual slim (890) or the manual expansion (891). The rule shows the
 * selected item as 0..100.
 */
class BodyMenu(val pageContext: BaseEditPageContext) : ProjectFileService(pageContext::getProjectFile) {

    enum class Mode { AUTO, MANUAL }

    var mode: Mode = Mode.AUTO
        set(value) {
            field = value
            selectedParam = if (value == Mode.AUTO) TuneItemPresets.bodyAutoItems[0].paramId else SLIM_ID
            dispatchRefresh()
        }

    var selectedParam: Int = TuneItemPresets.bodyAutoItems[0].paramId
        private set

    /** Taken when the menu opens; cancel puts it back. */
    private var snapshot: TuneBodyModel? = null
    private var adjusting = false

    /** The person whose auto values are edited when the photo holds several (canvas tap); -1: none picked, the first. */
    private var selectedBodyIndex = -1

    /** The undo step of a manual slim/expansion that the canvas gesture is recording. */
    private var manualOp: TuneOp.TuneOpBuilder? = null

    private val personIndex: Int
        get() = if (selectedBodyIndex in bodyModel.bodyArgs.indices) selectedBodyIndex else 0

    val bodyModel: TuneBodyModel get() = pageContext.renderModel.tuneModel.tuneBodyModel

    val rangeEnd: Int get() = 100
    val rangeStep: Float get() = 1f

    fun getRangeStart(): Int = 0

    fun getStartPointValue(): Int = 0

    fun getCurrentValue(): Int = (getValue(selectedParam) * 100).roundToInt()

    /** The auto items with their selection and progress as they stand now. */
    val paramList: List<BeautyParamConfigModel>
        get() = TuneItemPresets.bodyAutoItems.map {
            it.copy(isSelected = it.paramId == selectedParam, progress = getValue(it.paramId))
        }

    private val canReset: Boolean get() = !bodyModel.isDefaultValue()

    /** The reset button gets its background only while something differs from the defaults. */
    val resetIconRes: Int
        get() = if (canReset) R.drawable.shape_page_edit_bottom_lens_custom_param_reset_bg else 0

    val resetText: String
        get() = App.instance.getString(
            if (canReset) R.string.page_edit_bottom_lens_custom_params_title_reset else R.string.edit_body_shaping_function_name
        )

    override fun onActivate() {
        super.onActivate()
        snapshot = TuneBodyModel(bodyModel)
        adjusting = false
        selectedBodyIndex = -1
        detectBodies()
    }

    /**
     * Finds the people in the photo once (as RenderModelHelper.applyBodyParams does): the photo is
     * decoded and the poses detected off the main thread while the edit page shows its loading
     * state; the poses go into the tune body model. With nobody found the tip says so.
     */
    private fun detectBodies() {
        val model = bodyModel
        if (model.hasBodyDetected) {
            if (model.bodyCount == 0) {
                ToastUtil.show(R.string.edit_body_shaping_function_toast2)
            }
            return
        }
        val loading = pageContext.layerManager.loadingState
        loading.activate()
        CoroutineScope(Dispatchers.Main).launch {
            val bodyData = withContext(Dispatchers.IO) {
                loadOrigFileBitmap()?.let { bitmap ->
                    BodyDetector.detect(bitmap).also { BitmapUtil.recycleIfUnused(bitmap) }
                }
            }
            loading.deactivate()
            if (bodyData != null) {
                model.bodyCount = bodyData.count
                model.bodyPoint.clear()
                model.bodyConfidences.clear()
                model.hasBodyDetected = true
                bodyData.poses.forEach {
                    model.bodyPoint.add(it.points.copyOf())
                    model.bodyConfidences.add(it.confidences.copyOf())
                }
            }
            if (bodyData == null || bodyData.count == 0) {
                ToastUtil.show(R.string.edit_body_shaping_function_toast2)
            }
            // The poses found go to the body node with the render model.
            pageContext.editorContext.refreshRender()
            dispatchRefresh()
        }
    }

    private fun getValue(paramId: Int): Float = when (paramId) {
        SLIM_ID -> bodyModel.currentManualSlim?.intensity ?: 0f
        EXPAND_ID -> bodyModel.manualBoob.intensity
        else -> bodyModel.bodyArgs.getOrNull(personIndex)?.customArgs?.get(paramId) ?: 0f
    }

    private fun setValue(paramId: Int, value: Float) {
        when (paramId) {
            SLIM_ID -> {
                val slim = bodyModel.currentManualSlim ?: ManualSlim().also { bodyModel.currentManualSlim = it }
                slim.intensity = value
            }
            EXPAND_ID -> {
                bodyModel.manualBoob.intensity = value
                bodyModel.manualBoob.haveUse = true
            }
            else -> {
                if (bodyModel.bodyArgs.isEmpty()) {
                    bodyModel.bodyArgs.add(TuneBodyModel.TuneSinglePersonBodyArg())
                }
                bodyModel.bodyArgs[personIndex].customArgs[paramId] = value
            }
        }
    }

    fun getParamValueText(paramId: Int): String? = (getValue(paramId) * 100).roundToInt().toString()

    fun selectParam(paramId: Int) {
        selectedParam = paramId
        dispatchRefresh()
    }

    fun isParamSelected(paramId: Int): Boolean = paramId == selectedParam

    fun isRowSelected(paramId: Int): Boolean = paramId == selectedParam

    /** The number shows on the selected row while the rule is moved. */
    fun hasProgress(paramId: Int): Boolean = adjusting && paramId == selectedParam

    /** The ring shows on a row whose value differs from 0, unless its number is showing. */
    fun isCircleVisible(paramId: Int): Boolean = !hasProgress(paramId) && getValue(paramId) != 0f

    fun getSweepRatio(paramId: Int): Float = getValue(paramId)

    fun isIconVisible(paramId: Int): Boolean = !hasProgress(paramId)

    fun onRuleScrollStart() {
        adjusting = true
        dispatchRefresh()
    }

    fun onRuleValueChanged(value: Int) {
        setValue(selectedParam, value / 100f)
        dispatchRefresh()
    }

    fun onRuleScrollEnd(value: Int) {
        setValue(selectedParam, value / 100f)
        adjusting = false
        // As the other portrait tools do on touch-up: the preview is drawn again with the new value.
        pageContext.editorContext.refreshRender()
        dispatchRefresh()
    }

    fun resetParams() {
        bodyModel.bodyArgs.forEach { it.customArgs.clear() }
        bodyModel.manualSlims.clear()
        bodyModel.currentManualSlim = null
        bodyModel.manualBoob.intensity = 0f
        bodyModel.manualBoob.haveUse = false
        pageContext.editorContext.refreshRender()
        dispatchRefresh()
    }

    fun confirmChanges() {
        snapshot = null
        deactivate()
    }

    fun cancelChanges() {
        snapshot?.let { bodyModel.copyValueFrom(it) }
        snapshot = null
        pageContext.editorContext.refreshRender()
        deactivate()
    }

    /** The manual tool picked (SLIM_ID or EXPAND_ID) while the mode is MANUAL. */
    fun manualType(): Int = selectedParam

    fun hasPickTarget(): Boolean = selectedParam == SLIM_ID || selectedParam == EXPAND_ID

    /** Body detection is running (RenderModelHelper shows the edit page's loading state meanwhile). */
    fun isProcessing(): Boolean = pageContext.layerManager.loadingState.isActive

    /** A tap on the canvas picks a person while the auto items are shown and the photo holds several. */
    fun isFocusSupported(): Boolean = isActive && mode == Mode.AUTO && bodyModel.bodyCount > 1

    fun focusedBodyIndex(): Int = selectedBodyIndex

    fun selectBody(index: Int) {
        selectedBodyIndex = index
        dispatchRefresh()
    }

    /** Starts the undo step of a manual edit, shown under the tip tipRes on undo/redo. */
    fun showOpTip(tipRes: Int) {
        manualOp = TuneOp.TuneOpBuilder(pageContext.projectFile, tipRes).captureUndoTune()
    }

    /** Records the manual edit started by showOpTip as one undo step. */
    fun commitEdit() {
        manualOp?.captureRedoTune()?.commit()
        manualOp = null
    }

    companion object {
        const val SLIM_ID = 890
        const val EXPAND_ID = 891
    }
}
