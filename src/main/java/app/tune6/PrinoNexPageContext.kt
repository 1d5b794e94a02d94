/*
 * Holds the editing state for a page that adjusts colour around several placed points. It tracks
 * which point is selected, converts between stored values and slider positions, and wraps each
 * slider gesture in one undo operation. On activation it requests the parameter list from
 * PrinoNexParamsRepository, pushes an op-manager layer and shows the mask gesture. Confirm merges
 * that layer into a single undo step, and cancel reverts it. A gesture begins a PrinoNexBuilder on
 * the model when it starts, writes each new value into the cache from getAdjustCache (or into the
 * point's oval radii) while it moves, and finishes the builder when it ends.
 */
package app.tune6

import android.graphics.Color
import android.text.TextUtils
import analytics.LiveEventLog
import analytics.PurchaseTracker
import common.ErrorReporter
import app.core2.PageNavigator
import app.edit.tune.BaseValvoVelMenu
import app.undo.PrinoNexOp
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL.GradientSeekBarCallback
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.PrinoNexModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.PrinoNexPointModel
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView2
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs

/**
 * 局部调色页面数据上下文。
 * 管理局部调色多点编辑的核心业务逻辑：点管理、参数调整、操作提交丢弃。
 */
class PrinoNexPageContext(pageContext: BaseEditPageContext) :
    BaseValvoVelMenu(pageContext) {
    /** 局部调色参数模型列表（从配置文件加载，缓存后复用） */
    var paramModels: List<_2ndLMenuTuneBaseParamsTabConfigModel>? = null
    /** 局部调色渲染模型 */
    val prinoNexModel: PrinoNexModel

    /** 半径调整中标记 */
    var radiusAdjusting: Boolean = false

    /** 进入页面时直方图是否已展示 */
    var histogramWasShown: Boolean = false

    /** 当前参数调整操作，用于控制提交 */
    var pendingOp: PrinoNexOp.PrinoNexBuilder? = null

    /**
     * Bound once at construction; every point lookup, reset and undo builder in this class works
     * on this one model instance.
     */
    init {
        prinoNexModel = pageContext.getProjectFile()
            .renderModel.tuneModel.prinoNexModel
    }

    /** 当前选中点的参数名 */
    var paramKey: String = AdjustValues.KEY_BRIGHTNESS // 默认是亮度
        set(paramKey) {
            // Assigned before the refresh so that listeners reading paramKey during
            // dispatchRefresh already see the new key.
            field = paramKey
            dispatchRefresh() // 参数切换时刷新面板
        }

    // 选中点 id
    private var selectedPointId = -1L

    override fun getRenderMode(): Int {
        return 0
    }

    // Radius <-> Progress 转换系数
    fun ruleToRadius(acValue: Double): Float {
        // Divides the rule value by 200, the inverse of radiusToRule; for example, a rule value of
        // 50 gives a radius of 0.25.
        return (acValue / 200).toFloat()
    }

    fun ruleToProgress(range: Double): Int {
        // Maps a 0..100 value onto -100..100: 50 gives 0, 100 gives 100, 0 gives -100, and 37.3
        // gives round(-25.4) = -25.
        return Math.round(range * 2 - 100).toInt()
    }

    fun radiusToRule(range: Float): Double {
        // Multiplies by 200, so a radius of 0.25 shows as 50 on the rule.
        return (range * 200).toDouble()
    }

    /** No control point is selected: the point's own sliders don't show. */
    fun isInBasicMode(): Boolean = selectedPoint == null

    val isDefaultTune: Boolean
        get() = this.prinoNexModel.isDefTune()

    /** 取消编辑并退出 */
    fun onCancel() {
        // Drops every operation recorded since pushLayer in onActivate, including settled gestures
        // and resets.
        pageContext.getProjectFile().getOpManager().revertLayer()
        deactivate()
    }

    fun onConfirm() {
        // Edits count as unlocked when nothing differs from default or the user is subscribed.
        // Otherwise the purchase page opens and the method returns without merging the layer or
        // deactivating, so the page and its edits stay in place.
        if (!isUnlocked) {
            // 未解锁，跳转购买页
            val bundle =
                PurchaseTracker.PageInfo.create("编辑页_局部调色_调整保存")
            val purchaseContext = PurchasePageContext(PageNavigator.getInstance(), bundle)
            purchaseContext.push()
            return
        }

        // Reports which parameters were changed across all points, once per key, for analytics
        // only; the scratch AdjustValues is reloaded from each point in turn.
        if (!isDefaultTune && paramModels != null) {
            LiveEventLog.reportLocalToneSave()
            val renderModel = this.prinoNexModel
            val list = renderModel.list
            val set: MutableSet<String?> = HashSet<String?>()
            val adjustValues = AdjustValues()
            for (pointModel in list) {
                // 计算每个点，发现有一个调节项相对于默认值发生过变化，就统计一次相应参数
                adjustValues.setValues(pointModel.adjustRenderArgs.adjustValuesMap)
                for (itemModel in paramModels!!) {
                    // The range entry is skipped because it lives in the point's oval radii, not
                    // in the adjust value map.
                    if (itemModel.paramKey == AdjustValues.KEY_RANGE) continue
                    val curValue = adjustValues.getValue(Double::class.java, itemModel.paramKey)
                    // The !! requires every configured non-range key to have a Double value in the
                    // point's map.
                    if (!adjustValues.isDefaultValue(itemModel.paramKey, curValue!!)) {
                        // 这个点，某个调节项不是默认值
                        set.add(itemModel.paramKey)
                    }
                }
                // 所有调节项都已统计时，不再检查其它点
                if (set.size == paramModels!!.size - 1) {
                    // Stops once every non-range key has been seen; with 10 configured entries,
                    // including one range entry, the loop breaks when the set holds 9 keys.
                    break
                }
            }
            for (key in set) {
                LiveEventLog.reportLocalToneSaveNamed(key!!)
            }
        }


        // Both ids are captured now because selectedPointId keeps changing after this page closes.
        // The undo runnable reselects the point current at confirm, and the redo runnable
        // reselects the point current at activation.
        val pointId = this.currentPointId
        val startPointId = this.startPointId
        pageContext.getProjectFile().getOpManager().mergeLayer(
            com.accordion.pro.camera.R.string.edit_colorlab_local,
            Runnable {
                setPointIdForUndo(this, pointId)
            },
            Runnable {
                setPointIdForRedo(this, startPointId)
            }
        )

        deactivate()
    }

    /**
     * 重置当前选中的局部调色点
     */
    fun onReset() {
        // Read before the builder begins so that the same point is reset even though
        // currentPointId re-resolves on each access.
        val pointModel = this.selectedPoint

        // Begins a builder so that the whole reset becomes one undoable step labelled with the
        // reset tip.
        applyAdjustmentWithTipToModel(com.accordion.pro.camera.R.string.edit_colorlab_local_reset)

        // reset adjust model
        if (pointModel != null) {
            // Both radii are set to the same value, so the mask returns to a circle.
            pointModel.maskOvalData.radiusX = AdjustValues.quarterRatio
            pointModel.maskOvalData.radiusY = AdjustValues.quarterRatio

            // Copies from a freshly constructed AdjustRenderArgs, so every value goes back to that
            // class's constructor defaults.
            pointModel.adjustRenderArgs.copyValueFrom(AdjustRenderArgs())
        }

        // Finishes the builder begun above. With no selected point, an empty begin/finish pair is
        // still recorded.
        applyCurrentAdjustmentToModel()
        dispatchRefresh()
    }

    /** 根据参数 key 获取对应的 opTip 字符串资源 id */
    fun getTipResId(paramKey: String?): Int {
        // Maps each adjustable key to the tip shown for its undo step.
        if (TextUtils.equals(paramKey, AdjustValues.KEY_BRIGHTNESS)) {
            return com.accordion.pro.camera.R.string.op_tip_colorlab_local_brightness
        } else if (TextUtils.equals(paramKey, AdjustValues.KEY_EXPOSURE)) {
            return com.accordion.pro.camera.R.string.op_tip_colorlab_local_exposure
        } else if (TextUtils.equals(paramKey, AdjustValues.KEY_CONTRAST)) {
            return com.accordion.pro.camera.R.string.op_tip_colorlab_local_contrast
        } else if (TextUtils.equals(paramKey, AdjustValues.KEY_HIGHLIGHTS)) {
            return com.accordion.pro.camera.R.string.op_tip_colorlab_local_highlights
        } else if (TextUtils.equals(paramKey, AdjustValues.KEY_SHADOWS)) {
            return com.accordion.pro.camera.R.string.op_tip_colorlab_local_shadows
        } else if (TextUtils.equals(paramKey, AdjustValues.KEY_RANGE)) {
            return com.accordion.pro.camera.R.string.op_tip_colorlab_local_range
        } else if (TextUtils.equals(paramKey, AdjustValues.KEY_STRUCTURE)) {
            return com.accordion.pro.camera.R.string.op_tip_colorlab_local_structure
        } else if (TextUtils.equals(paramKey, AdjustValues.KEY_VIBRANCE)) {
            return com.accordion.pro.camera.R.string.op_tip_colorlab_local_vibrance
        } else if (TextUtils.equals(paramKey, AdjustValues.KEY_TEMP)) {
            return com.accordion.pro.camera.R.string.op_tip_colorlab_local_temp
        } else if (TextUtils.equals(paramKey, AdjustValues.KEY_TINT)) {
            return com.accordion.pro.camera.R.string.op_tip_colorlab_local_tint
        } else {
            // An unknown key is reported and gets the generic null tip rather than failing.
            ErrorReporter.report()
            return com.accordion.pro.camera.R.string.op_tip_null
        }
    }

    /** 将当前调整参数应用到 prinoNexModel */
    fun applyCurrentAdjustmentToModel() {
        // Reached without a prior begin, the method only reports. pendingOp is not cleared after
        // finish, so it keeps referring to the last builder that was begun.
        if (pendingOp == null) {
            ErrorReporter.report()
        }
        val op = pendingOp
        if (op != null) {
            op.finish(this.prinoNexModel, null)
        }
    }

    /** 应用带有 opTip 的参数调整到模型 */
    fun applyAdjustmentWithTipToModel(opTips: Int) {
        // Replaces any previous builder without finishing it; only the builder begun last is
        // finished by applyCurrentAdjustmentToModel.
        pendingOp = PrinoNexOp.PrinoNexBuilder(pageContext.getProjectFile(), opTips)
        pendingOp!!.begin(this.prinoNexModel, null)
    }

    val isModelEmpty: Boolean
        get() = prinoNexModel.isEmpty()

    val isUnlocked: Boolean
        get() = isDefaultTune || BillingManager.getInstance().isSubscribed

    /** 获取当前点的参数缓存 */
    fun getAdjustCache(): AdjustValues {
        // Reuses one AdjustValues instance and reloads it from the current point on every call. A
        // reference held by a caller is therefore overwritten by the next call, and with no point
        // the cache is loaded from null.
        val pointId = this.currentPointId
        val index = prinoNexModel.getIndexById(pointId)
        if (index != -1) {
            adjustCache.setValues(prinoNexModel.list.get(index).adjustRenderArgs.adjustValuesMap)
        } else {
            adjustCache.setValues(null)
        }
        return adjustCache
    }
    /**
     * Declared after getAdjustCache, but it is initialised during construction, before any method
     * can run.
     */
    private val adjustCache = AdjustValues()

    fun getParamProgressValue(paramKey: String): Int {
        if (TextUtils.equals(paramKey, AdjustValues.KEY_RANGE)) {
            // Range reports its fixed default from AdjustValues rather than the point's radius.
            return Math.round(AdjustValues.defaultRange).toInt()
        }
        // 获取当前参数的默认值，转换为进度条需要的值
        val defValue = getAdjustCache().getDefaultValue(Double::class.java, paramKey)
        // Converts the key's default through ruleToProgress; a default of 50 gives progress 0.
        return ruleToProgress(defValue!!)
    }

    fun getParamValue(paramKey: String): Int {
        if (TextUtils.equals(paramKey, AdjustValues.KEY_RANGE)) {
            // 特殊处理范围参数
            val pointModel = this.selectedPoint!!
            val radiusValue = pointModel.maskOvalData.radiusX
            // A radiusX of 0.3 gives round(60.0) = 60.
            return Math.round(radiusToRule(radiusValue)).toInt()
        } else {
            // 获取当前参数值，转换为进度条需要的值
            val cacheValue: Any? = getAdjustCache().getValue(Double::class.java, paramKey)
            return ruleToProgress(cacheValue as Double)
        }
    }

    fun getParamFraction(paramKey: String): Float {
        if (paramKey == AdjustValues.KEY_RANGE) {
            val pointModel = this.selectedPoint!!
            val radiusValue = pointModel.maskOvalData.radiusX
            // Range is given as a share of halfRatio, so a radiusX equal to halfRatio gives 1.
            return radiusValue / AdjustValues.halfRatio
        } else {
            val curValue =
                getAdjustCache().getValue(Double::class.java, paramKey) as Double
            val defaultValue =
                getAdjustCache().getDefaultValue(Double::class.java, paramKey) as Double
            val paramMax =
                getAdjustCache().getMaxValue(Double::class.java, paramKey) as Double
            val paramMin =
                getAdjustCache().getMinValue(Double::class.java, paramKey) as Double
            // Gives the signed distance from the default as a share of the whole span; with min 0,
            // max 100 and default 50, a value of 75 gives 0.25 and 25 gives -0.25.
            return ((curValue - defaultValue) / (paramMax - paramMin)).toFloat()
        }
    }

    // 色温和色调的彩带颜色
    private val NORMAL_COLORS = intArrayOf(
        Color.parseColor("#ff00C533"), Color.parseColor("#ff686868"), Color.parseColor(
            "#ffCC22C5"
        )
    )

    /**
     * Three stops each; gradientColors uses this set only for temperature, and the other set for
     * every other key, tint included.
     */
    private val ALT_COLORS = intArrayOf(
        Color.parseColor("#ff0022C4"), Color.parseColor("#ff686868"), Color.parseColor(
            "#ffCCC838"
        )
    )

    val gradientColors: IntArray
        get() = if (paramKey == AdjustValues.KEY_TEMP) {
            ALT_COLORS // 色温
        } else NORMAL_COLORS

    /** 当前选中点 */
    val selectedPoint: PrinoNexPointModel?
        get() {
            // currentPointId may reselect the first point as a side effect, so this returns a
            // point whenever the model has one.
            val index: Int = this.prinoNexModel.getIndexById(this.currentPointId)
            if (index != -1) {
                return this.prinoNexModel.list.get(index)
            }
            return null
        }

    /**
     * Set in onActivate before pushLayer and later used by the redo runnable built in onConfirm.
     */
    private var startPointId = -1L // 打开此页面时的 pointId
    override fun onActivate() {
        // 加载参数配置
        PrinoNexParamsRepository.requestParams(object : ResultCallback<List<_2ndLMenuTuneBaseParamsTabConfigModel>> {
            // Runs at once when the repository already holds a non-empty list, otherwise later on
            // the main thread after the background load.
            override fun onResult(entities: List<_2ndLMenuTuneBaseParamsTabConfigModel>?) {
                notifyParamListChanged(this@PrinoNexPageContext, entities)
            }
        })
        // Reads the stored flag with true as its default. If it was on, it is switched off while
        // the page is open, and onDeactivate switches it back on only in that case.
        histogramWasShown = MmkvPrefs.getBoolean("SP_KEY_SHOW_HISTOGRAM_VIEW", true)
        if (histogramWasShown) {
            MmkvPrefs.putValue("SP_KEY_SHOW_HISTOGRAM_VIEW", false)
        }
        // 记录进入页面时的 pointId
        startPointId = this.currentPointId

        // Opens the op layer that onCancel reverts and onConfirm merges, so it must come before
        // any gesture begins a builder.
        pageContext.getProjectFile().getOpManager().pushLayer()

        super.onActivate()
        // The canvas side (PrinoNexPage): the points and the picker that places the first one.
        pageContext.editorContext.maskGesture.show()
    }

    override fun onDeactivate() {
        // Restores the flag only when onActivate cleared it; a flag that was already off stays
        // off.
        if (histogramWasShown) {
            MmkvPrefs.putValue("SP_KEY_SHOW_HISTOGRAM_VIEW", true)
        }
        pageContext.editorContext.maskGesture.hide()

        super.onDeactivate()
    }

    fun selectPoint(id: Long) {
        // Stores the id without checking it; resolveCurrentPointId corrects it on the next read.
        selectedPointId = id
    }

    fun resolveCurrentPointId(): Long {
        // 校验 pointId 是否还能在 prinoNexModel 中找到
        val curPointId = selectedPointId
        // An id no longer in the model, such as one for a deleted point, is dropped first.
        if (prinoNexModel.getIndexById(curPointId) == -1) {
            selectedPointId = -1
        }

        // 未选中时默认取第一个点
        if (selectedPointId == -1L && !prinoNexModel.list.isEmpty()) {
            // Falls back to the first point. For example, a stored id 7 that was deleted becomes
            // -1 and then list[0].id; with an empty list the result stays -1.
            selectedPointId = prinoNexModel.list.get(0).id
        }

        return selectedPointId
    }

    val currentPointId: Long
        get() = resolveCurrentPointId()

    val currentParamValue: Int
        get() = getParamValue(paramKey)

    val currentParamProgress: Int
        get() = getParamProgressValue(paramKey)

    companion object {
        fun setPointIdForUndo(page: PrinoNexPageContext, pointId: Long) {
            // Both setters only store the id; as with selectPoint, it is validated on the next
            // read.
            page.selectedPointId = pointId
        }

        fun setPointIdForRedo(page: PrinoNexPageContext, pointId: Long) {
            page.selectedPointId = pointId
        }

        fun notifyPanelUpdate(pageContext: PrinoNexPageContext?) {
            // The nullable parameters below are forced with !!, so passing null throws.
            pageContext!!.dispatchRefresh()
        }

        fun applyCurrentAdjustment(pageContext: PrinoNexPageContext?) {
            pageContext!!.applyCurrentAdjustmentToModel()
        }

        fun applyAdjustmentWithTip(pageContext: PrinoNexPageContext?, opTip: Int) {
            pageContext!!.applyAdjustmentWithTipToModel(opTip)
        }

        fun notifyParamListChanged(pageModel: PrinoNexPageContext, paramModelsList: List<_2ndLMenuTuneBaseParamsTabConfigModel>?) {
            // A null or empty list leaves paramModels unchanged and sends no event.
            if (paramModelsList == null || paramModelsList.isEmpty()) return
            // 为参数面板设置局部调色的配置信息
            pageModel.paramModels = paramModelsList
            // Event type 5 with the "LOCAL_TONING_RV_UPDATE" extra is what
            // PrinoNexPanel.onDataEvent checks before rebuilding its adapter.
            val event = Event(5)
            event.putExtraInfo("LOCAL_TONING_RV_UPDATE", "dataListUpdate")
            pageModel.pageContext.dispatchEvent(event)
        }
    }

    // -----可调范围回调 -----

    /** 当前参数是否为范围（半径） */
    val isRadiusParam: Boolean
        get() = paramKey == AdjustValues.KEY_RANGE

    val ruleListener: AccurateOKRuleView2.RuleScrollListener = object : AccurateOKRuleView2.RuleScrollListener {
        // Holds the display flag from before the current gesture, so that handleRuleChange can
        // restore it on settle.
        private var previousDisplayOriginal = false // 记录进入调整前的原图显示状态

        /** 统一的滑动事件处理：settle 为 true 时提交当前调整 */
        private fun handleRuleChange(ruleView: AccurateOKRuleView2?, value: Double, settle: Boolean) {
            // The key is read on every call, so a key change in the middle of a drag switches
            // which value is written.
            if (isRadiusParam) {
                // 半径参数：更新形状半径
                val point = selectedPoint
                if (point != null) {
                    // Both radii take the same value; a rule value of 40 gives 0.2.
                    point.maskOvalData.radiusX = ruleToRadius(value)
                    point.maskOvalData.radiusY = ruleToRadius(value)
                }
            } else {
                // 调色参数：写入缓存
                getAdjustCache().setValue(paramKey, value)
            }
            if (settle) {
                if (isRadiusParam) {
                    radiusAdjusting = false // 半径调整结束
                }
                // 恢复原图显示状态
                pageContext.renderModel.isDisplayOrigImage = previousDisplayOriginal
                // Finishes the builder begun in onScrollStart, making the drag one undo step;
                // intermediate calls only update values and refresh.
                applyCurrentAdjustment(this@PrinoNexPageContext)
            }
            notifyPanelUpdate(this@PrinoNexPageContext)
        }

        override fun onScrolling(ruleView: AccurateOKRuleView2, ruleValue: Double) {
            // 滑动中：只更新调整参数
            handleRuleChange(ruleView, ruleValue, false)
        }

        override fun onScrollStart(ruleView: AccurateOKRuleView2) {
            if (isRadiusParam) {
                radiusAdjusting = true // 半径调整开始
            }
            previousDisplayOriginal = pageContext.renderModel.isDisplayOrigImage // 记录原图显示状态
            // Stays true for the rest of the drag and is restored from previousDisplayOriginal on
            // settle.
            pageContext.renderModel.isDisplayOrigImage = true

            // 每次手势开始，确认当前的 param key 以及具体的 op-tip
            applyAdjustmentWithTip(this@PrinoNexPageContext, getTipResId(this@PrinoNexPageContext.paramKey))
            notifyPanelUpdate(this@PrinoNexPageContext)
        }

        override fun onScrollSettled(ruleView: AccurateOKRuleView2, ruleValue: Double) {
            // 滑动结束：更新当前值并提交
            handleRuleChange(ruleView, ruleValue, true)
        }
    }

    val gradientListener: GradientSeekBarCallback = object : GradientSeekBarCallback {
        // Kept separate from the rule listener's copy; each listener restores only the flag it
        // saved itself.
        private var previousDisplayOriginal = false // 记录进入调整前的原图显示状态

        /** 开始拖动：保存原图显示状态 */
        override fun onSeekStart() {
            // 每次手势开始，确认当前的 param key 以及具体的 op-tip
            applyAdjustmentWithTip(this@PrinoNexPageContext, getTipResId(this@PrinoNexPageContext.paramKey))

            previousDisplayOriginal = pageContext.renderModel.isDisplayOrigImage // 记录原图显示状态
            pageContext.renderModel.isDisplayOrigImage = true
            notifyPanelUpdate(this@PrinoNexPageContext)
        }

        /** 拖动中：更新调整参数并刷新面板 */
        override fun onProgressChanged(progress: Int) {
            // The bar's integer progress is stored directly as the value, with no ruleToProgress
            // conversion.
            getAdjustCache().setValue(paramKey, progress.toDouble())
            notifyPanelUpdate(this@PrinoNexPageContext)
        }

        /** 拖动结束：更新调整参数、提交、恢复原图显示状态并刷新面板 */
        override fun onSeekEnd(progress: Int) {
            getAdjustCache().setValue(paramKey, progress.toDouble())
            // The builder is finished here before the display flag is restored, whereas the rule
            // listener restores the flag first.
            applyCurrentAdjustment(this@PrinoNexPageContext)

            pageContext.renderModel.isDisplayOrigImage = previousDisplayOriginal
            notifyPanelUpdate(this@PrinoNexPageContext)
        }
    }
}
