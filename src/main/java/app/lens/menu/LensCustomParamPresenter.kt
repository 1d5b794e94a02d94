/*
 * Backs the custom lens parameter panel. It tracks a selected parameter tab and writes slider
 * values into the live lensModel.lensCustomParamModel. It also keeps originalParams, a snapshot
 * taken at activation, which reset and default checks compare against. activate takes the snapshot
 * and asks for the tab list; activation finishes only when that list arrives in
 * applyLoadedParamTabs, which selects the first tab and pushes an op layer. An edit runs
 * beginEditing (an undo snapshot in a LensOp builder), then setParamValue any number of times,
 * then commitParamValue (redo snapshot and commit). saveCustomPreset merges the layer and
 * onBackPressed reverts it; both then deactivate.
 */
package app.lens.menu

import analytics.EditorEvents
import analytics.LensEventReporter
import android.text.TextUtils
import androidx.annotation.StringRes
import lens.LensCache
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuBelvaLinParamTabConfigModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensCustomParamModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel
import com.weltetec.depthEditor.app.serviceManager.WatchIntroduceStore
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import app.beauty.tune.LensCustomParamsConfig
import common.ErrorReporter
import app.lens.preset.LensParamHost
import app.render.base.ProjectRenderNode
import lens.storage.BelvaLinManager
import app.undo.LensOp
import app.util3.MathUtils

class LensCustomParamPresenter(
    private val pageContext: BaseEditPageContext,
) : ProjectRenderNode({ pageContext.projectFile }), LensParamHost {

    // Every read and write below goes through this model's lensCustomParamModel, the live
    // parameters, and not through a copy.
    private val lensModel: LensModel = pageContext.renderModel.lensModel
    // Stays null until applyLoadedParamTabs gets a non-empty list or selectParamTab runs, and most
    // methods use it with !!. So nothing that reads the selected key may run before a tab is
    // chosen.
    private var currentParamTab: _2ndLMenuBelvaLinParamTabConfigModel? = null
    // Maps a parameter key to 1 (in use) or 0 (reset), and is exposed by getParamStates.
    // Activation sets every loaded key to 1, resetParam sets 0, and applyParam sets 1 again unless
    // a reset came just before.
    private val paramUsage: MutableMap<String, Int> = HashMap()
    // True from beginEditing until commitParamValue; reported by isEditingParam.
    private var applying = false
    // Set by beginEditing and cleared only when a different tab is selected; reported by
    // isAdjusting.
    private var needsRefresh = false
    // Set by resetParam so that the next applyParam call leaves the key at 0. applyParam clears it
    // whether or not it skipped.
    private var resetting = false
    // Holds the LensOp builder that showOpTip opened, until dismissTipDialog commits it; null when
    // no op is pending.
    private var tipDialog: LensOp.LensOpBuilder? = null
    // Copies the current parameters when built, and activate refreshes the copy each time. It is
    // the baseline for resetParam and isParamDefault.
    private val originalParams = LensCustomParamModel(lensModel.lensCustomParamModel)
    private val paramTabs: MutableList<_2ndLMenuBelvaLinParamTabConfigModel> = ArrayList()

    // Reads the activation snapshot, not the live value. The float is truncated, so 37.9 gives 37.
    fun getCurrentParamValue(): Int {
        return originalParams.getVByKeyAs(Float::class.java, currentParamTab!!.paramKey)!!.toInt()
    }

    // Used only by saveCustomPreset. It checks the selected tab alone, not every parameter.
    private val isDefault: Boolean
        get() = isParamDefault()

    // The shape key holds an Int and counts as default only at 0. Every other key is a Float
    // compared nearly-equal with the snapshot, so "default" here means "unchanged since
    // activation".
    fun isParamDefault(): Boolean {
        val paramValue =
            lensModel.lensCustomParamModel.getVByKeyAs(Any::class.java, currentParamTab!!.paramKey)
        if (currentParamTab!!.paramKey == "PARAM_KEY_SHAPE") {
            return (paramValue as Int) == 0
        } else {
            val originalValue: Float = originalParams.getVByKeyAs(
                Float::class.java,
                currentParamTab!!.paramKey
            )!!
            return MathUtils.Floats.isNearlyEqual(originalValue, paramValue as Float)
        }
    }

    // Live update while dragging: writes the value and refreshes the banner. It leaves applying
    // and the pending op alone.
    fun setParamValue(newV: Int) {
        applyParamValue(lensModel, newV)
        updateTipUi()
        notifyStateChanged()
    }

    // The key is marked in use on each call, except the first call after resetParam, which only
    // clears resetting.
    override fun applyParam(paramKey: String) {
        if (!resetting) {
            paramUsage[paramKey] = 1
        }
        resetting = false
    }

    // The final value is written before dismissTipDialog, so the redo snapshot it captures holds
    // that value. Swapping the two steps would make redo restore the value from before this last
    // write.
    fun commitParamValue(newV: Int) {
        applying = false
        applyParamValue(lensModel, newV)
        notifyStateChanged()
        dismissTipDialog()
        pageContext.layerManager.opTipLayer
            .hide()
    }

    // showOpTip captures the undo snapshot here, so this must run before the first setParamValue
    // of an edit. Otherwise undo would restore an already changed value.
    fun beginEditing() {
        applying = true
        needsRefresh = true
        notifyStateChanged()
        showOpTip(getOpTipRes())
    }

    // Called without a pending op, it only reports. Otherwise it captures redo, commits, and drops
    // the builder so it is never committed twice.
    private fun dismissTipDialog() {
        if (tipDialog == null) {
            ErrorReporter.reportUnexpected()
            return
        }
        tipDialog!!.captureRedoLens()
            .commit()
        tipDialog = null
    }

    // Reselecting the current tab changes nothing and keeps needsRefresh. Switching tabs clears
    // it.
    fun selectParamTab(paramTab: _2ndLMenuBelvaLinParamTabConfigModel) {
        if (currentParamTab == paramTab) {
            return
        }
        currentParamTab = paramTab
        needsRefresh = false
        notifyStateChanged()
    }

    // The shape key is stored as an Int and all others as a Float, so a slider value of 25 becomes
    // 25.0f. With a null model nothing is written.
    private fun applyParamValue(lensModel: LensModel?, ruleV: Int) {
        val paramModel = lensModel?.lensCustomParamModel
        val paramKey = currentParamTab?.paramKey
        if (TextUtils.equals(paramKey, "PARAM_KEY_SHAPE")) {
            if (paramModel != null) {
                paramModel.setVByKey(paramKey, ruleV)
            }
        } else {
            if (paramModel != null) {
                paramModel.setVByKey(paramKey, ruleV.toFloat())
            }
        }
    }

    // Works as a toggle. While the introduction is loading it is stopped; otherwise it starts for
    // the selected key.
    fun showParamSetting() {
        val pendingViewModel =
            pageContext.layerManager.lensParamIntroduceController
        if (pendingViewModel.isLoading) {
            pendingViewModel.stopLoading()
            return
        }
        if (currentParamTab != null) {
            pendingViewModel.startLoading(currentParamTab!!.paramKey)
        } else {
            ErrorReporter.reportUnexpected()
        }
    }

    // revertLayer pairs with the pushLayer in applyLoadedParamTabs.
    fun onBackPressed() {
        pageContext.opManager.revertLayer()
        deactivate()
    }

    // When the live parameters point to a stored lens through belvaLinId, its params take the
    // current values. Its id is set back after the copy. The layer is then merged into one op with
    // the edit-preset tip, the render model is cached, analytics are sent, and the presenter
    // deactivates.
    fun saveCustomPreset() {
        val lensManager = BelvaLinManager
        val existModel =
            lensManager.findById(lensModel.lensCustomParamModel.belvaLinId)
        if (existModel != null) {
            val id = existModel.id
            existModel.params.copyValueFrom(lensModel.lensCustomParamModel)
            existModel.id = id
        }
        lensManager.loadAsync()
        pageContext.opManager.mergeLayer(
            R.string.op_tip_edit_preset,
            null,
            null
        )
        LensCache.getInstance()
            .saveLens(pageContext.renderModel)
        LensEventReporter.reportBelvaLinParams(lensModel.lensCustomParamModel)
        val lensId = fileModel.get().renderModel.lensId
        LensEventReporter.reportPresetEditDone(lensId)
        if (!isDefault) {
            LensEventReporter.reportPresetEditDoneNonDefault(lensId)
        }
        deactivate()
    }

    // The reset is its own undoable op. The undo snapshot is taken first, then the selected key
    // gets its snapshot value and usage 0. The finally block commits the op and hides the tip,
    // even if a step above throws.
    fun resetParam() {
        try {
            showOpTip(R.string.op_tip_lens_custom_reset)
            val value = originalParams.getVByKeyAs(
                Any::class.java, currentParamTab!!.paramKey
            )
            lensModel.lensCustomParamModel.setVByKey(currentParamTab!!.paramKey, value)
            paramUsage[currentParamTab!!.paramKey] = 0
            resetting = true
            updateTipUi()
            notifyStateChanged()
        } finally {
            dismissTipDialog()
            pageContext.layerManager.opTipLayer
                .hide()
        }
    }

    // The banner (overlay type 3) shows while a non-subscriber has a Pro parameter away from its
    // default. The trigger event is sent only when the overlay goes from hidden to shown.
    private fun updateTipUi() {
        if (isAllParamsDefault()) {
            pageContext.overlayManager.dismiss()
        } else {
            if (!pageContext.overlayManager.isShowing()) {
                EditorEvents.reportLensCustomParamsBannerTriggered()
            }
            pageContext.overlayManager.show(3)
        }
    }

    // Unlike getCurrentParamValue, this reads the live model, for any key.
    fun getParamValue(paramKey: String): Int {
        return lensModel.lensCustomParamModel.getVByKeyAs(
            Float::class.java,
            paramKey
        )!!.toInt()
    }

    // Maps the selected key to its tip string. Keys not listed, the shape key among them, get
    // op_tip_null.
    fun getOpTipRes(): Int {
        return if (TextUtils.equals(currentParamTab!!.paramKey, "PARAM_KEY_SQUEEZE")) {
            R.string.op_tip_lens_custom_squeeze
        } else if (TextUtils.equals(currentParamTab!!.paramKey, "PARAM_KEY_ROTATION")) {
            R.string.op_tip_lens_custom_rotation
        } else if (TextUtils.equals(currentParamTab!!.paramKey, "PARAM_KEY_SOFT")) {
            R.string.op_tip_lens_custom_soft
        } else if (TextUtils.equals(currentParamTab!!.paramKey, "PARAM_KEY_REFLEX")) {
            R.string.op_tip_lens_custom_reflex
        } else if (TextUtils.equals(currentParamTab!!.paramKey, "PARAM_KEY_ECLIPSE")) {
            R.string.op_tip_lens_custom_eclipse
        } else if (TextUtils.equals(currentParamTab!!.paramKey, "PARAM_KEY_X_DISPERSION")) {
            R.string.op_tip_lens_custom_x_dispersion
        } else if (TextUtils.equals(currentParamTab!!.paramKey, "PARAM_KEY_Y_DISPERSION")) {
            R.string.op_tip_lens_custom_y_dispersion
        } else if (TextUtils.equals(currentParamTab!!.paramKey, "PARAM_KEY_SWIRLY")) {
            R.string.op_tip_lens_custom_swirly
        } else if (TextUtils.equals(currentParamTab!!.paramKey, "PARAM_KEY_RADIATION")) {
            R.string.op_tip_lens_custom_radiation
        } else if (TextUtils.equals(currentParamTab!!.paramKey, "PARAM_KEY_CURVATURE")) {
            R.string.op_tip_lens_custom_curvature
        } else if (TextUtils.equals(currentParamTab!!.paramKey, "PARAM_KEY_DISTORTION")) {
            R.string.op_tip_lens_custom_distortion
        } else if (TextUtils.equals(currentParamTab!!.paramKey, "PARAM_KEY_DUST")) {
            R.string.op_tip_lens_custom_dust
        } else if (TextUtils.equals(currentParamTab!!.paramKey, "PARAM_KEY_GRAIN")) {
            R.string.op_tip_lens_custom_grain
        } else {
            R.string.op_tip_null
        }
    }

    // Replaces any pending builder and snapshots the lens state as it is now for undo. Its undo
    // and redo callbacks refresh the banner only while the presenter is active.
    private fun showOpTip(@StringRes opTipRes: Int) {
        tipDialog = LensOp.LensOpBuilder(
            pageContext.projectFile,
            opTipRes
        ).captureUndoLens()
        tipDialog?.withRedoCallback {
            if (isActive) {
                this.updateTipUi()
            }
        }
        tipDialog?.withUndoCallback {
            if (isActive) {
                this.updateTipUi()
            }
        }
    }

    /** The parameter introduction opens only for the custom lens, as in onParamClick. */
    fun canShowIntroduce(): Boolean =
        TextUtils.equals(pageContext.renderModel.lensId, "Custom")

    fun isEnabled(): Boolean {
        return true
    }

    // Progress comes from the model's own v2progress conversion for the key.
    override fun getParamRatio(paramKey: String): Float {
        return lensModel.lensCustomParamModel.v2progress(paramKey)
    }

    // Limits are static per key and truncated to Int, like getParamMin below.
    override fun getParamMax(paramKey: String): Int {
        return LensCustomParamModel.getMaxVByKeyAs(
            Float::class.java,
            paramKey
        )!!.toInt()
    }

    override fun getParamMin(paramKey: String): Int {
        return LensCustomParamModel.getMinVByKeyAs(
            Float::class.java,
            paramKey
        )!!.toInt()
    }

    override fun getParamList(): List<_2ndLMenuBelvaLinParamTabConfigModel> =
        paramTabs

    override fun getParamStates(): Map<String, Int> =
        paramUsage

    override fun isAdjusting(): Boolean =
        needsRefresh

    // A click acts only on the tab already selected; it then opens the introduction when the lens
    // is the custom one.
    override fun onParamClick(paramTab: _2ndLMenuBelvaLinParamTabConfigModel) {
        if (currentParamTab != paramTab) {
            return
        }
        if (TextUtils.equals(
                pageContext.renderModel.lensId,
                "Custom"
            )
        ) {
            pageContext.layerManager.lensParamIntroduceController
                .startLoading(paramTab.paramKey)
        }
    }

    // On the selected tab this opens the introduction like onParamClick. On another tab it selects
    // that tab, and for the custom lens it opens the introduction once, recording in
    // WatchIntroduceStore that it was shown.
    override fun onParamLongClick(paramTab: _2ndLMenuBelvaLinParamTabConfigModel) {
        if (currentParamTab == paramTab) {
            if (TextUtils.equals(
                    pageContext.renderModel.lensId,
                    "Custom"
                )
            ) {
                pageContext.layerManager.lensParamIntroduceController
                    .startLoading(paramTab.paramKey)
            }
            return
        }
        selectParamTab(paramTab)
        if (!WatchIntroduceStore.getInstance()
                .hasWatchParamIntro()
            && TextUtils.equals(pageContext.renderModel.lensId, "Custom")
        ) {
            pageContext.layerManager.lensParamIntroduceController
                .startLoading(paramTab.paramKey)
            WatchIntroduceStore.getInstance()
                .markWatchParamIntroShown()
        }
    }

    override fun isEditingParam(): Boolean =
        applying

    override fun getSelectedParam(): _2ndLMenuBelvaLinParamTabConfigModel? {
        return currentParamTab
    }

    // Only the snapshot and banner happen here; super.activate waits for the data callback, so
    // isActive stays false until then. A second call before that takes the snapshot again and asks
    // for the data again.
    override fun activate() {
        if (isActive) {
            return
        }
        originalParams.copyValueFrom(lensModel.lensCustomParamModel)
        updateTipUi()
        LensCustomParamsConfig.getInstance()
            .getData { datas: List<_2ndLMenuBelvaLinParamTabConfigModel>? ->
                applyLoadedParamTabs(paramTabs, datas)
            }
    }

    /**
     * 编辑页的自定义参数面板只有 VIP 功能才提示购买，所有 VIP 参数都保持默认时，整个参数页不显示提示。
     */
    fun isAllParamsDefault(): Boolean {
        // With no tabs yet, it starts a load and reports all-default, so the banner stays hidden
        // until the callback fills the list and notifies.
        if (paramTabs.isEmpty()) {
            LensCustomParamsConfig.getInstance()
                .getData { datas: List<_2ndLMenuBelvaLinParamTabConfigModel>? ->
                    paramTabs.clear()
                    paramTabs.addAll(datas!!)
                    notifyStateChanged()
                }
            return true
        }

        // Subscribers are treated as all-default, so they never see the banner.
        if (BillingManager.getInstance()
                .isSubscribed
        ) {
            return true
        }

        // Only Pro tabs count; changing a free parameter never shows the banner.
        for (paramTab in paramTabs) {
            if (paramTab.isPro) {
                val value = lensModel.lensCustomParamModel.getVByKeyAs(
                    Any::class.java,
                    paramTab.paramKey
                )
                if (!LensCustomParamModel.isDefValue(paramTab.paramKey, value)) {
                    return false
                }
            }
        }
        return true
    }

    // The list is replaced and the first tab selected. A callback arriving while already active
    // stops there. Otherwise activation finishes: super.activate, then pushLayer, which back
    // reverts and save merges, then every key is marked in use.
    private fun applyLoadedParamTabs(
        paramList: MutableList<_2ndLMenuBelvaLinParamTabConfigModel>,
        loadedDataList: List<_2ndLMenuBelvaLinParamTabConfigModel>?
    ) {
        paramList.clear()
        if (!loadedDataList.isNullOrEmpty()) {
            paramList.addAll(loadedDataList)
            currentParamTab = paramList[0]
        }
        if (isActive) {
            return
        }
        super.activate()
        pageContext.opManager.pushLayer()
        // 默认全部都在调节中. 所以提前添加对应的UI显示.
        for (paramTab in paramList) {
            paramUsage[paramTab.paramKey] = 1
        }
        notifyStateChanged()
    }

    // The stored lens list is reloaded whenever the panel closes.
    override fun onDeactivate() {
        BelvaLinManager
            .loadAsync()
    }
}
