/*
 * Builds and refreshes a bottom-menu panel with three tabs (Basic, SelneTro and Detect), each with
 * its own tool buttons, size rulers and detection-result views. createView inflates the binding
 * once and wires the list, the loading animation, the click handlers and the rulers. onDataEvent
 * then re-renders all visible state from the SelneTroController on each event. Clicks only call
 * methods on `model` and never change views directly, so every visual change arrives through a
 * later onDataEvent. The binding is nulled in onPanelRemoved, and every method that touches views
 * returns early while it is null.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro

import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import analytics.EditorTracker

import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.EditPageContext
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuSelneTroBinding

import editor.tune.mask.MaskEditPage

import org.libpag.PAGFile

import util.ViewUtils.setSelectedIfChanged
import util.ViewUtils.setVisibilityInvisible

import app.util3.MathUtils

import projectfile.ProjectFileServiceList

/**
 * The panel keeps no selection state of its own. Tab, tool, sizes and detection results are read
 * from the controller each time the panel is redrawn.
 */
class SelneTroMenuPanel : ProjectFileServiceList<SelneTroController>() {
    /**
     * The binding is non-null only between createView and onPanelRemoved. It also serves as the
     * flag that makes createView inflate and initialise only once.
     */
    var binding: PageEditSecondLevelMenuSelneTroBinding? = null
    /**
     * The adapter lives as long as the panel and survives a removal and re-creation.
     * initDetectList reattaches it to each new RecyclerView.
     */
    val detectAdapter = DetectResultAdapter()

    /**
     * 从父容器移除根视图并释放绑定。
     */
    override fun onPanelRemoved(parent: ViewGroup?) {
        Log.e(TAG, "destroyViewAndRemoveFromParent: ")
        // If nothing was created, there is no view to remove. Nulling the binding afterwards makes
        // the next createView inflate a fresh layout and rerun every init step.
        val ui = binding ?: return
        parent?.removeView(ui.root)
        binding = null
    }

    override fun onDataEvent(evt: Event?, controller: SelneTroController) {
        val ui = binding ?: return
        // Exactly one tab branch runs for each known tab id. It selects that tab's icon, gives its
        // label the accent colour, and passes true for its operation container and false for the
        // other two. An unknown id leaves the tab views unchanged.
        when (controller.currentTab2) {
            SelneTroController.tabIds.basicTabValue -> {
                ui.ivBasicTab.setSelectedIfChanged(true)
                ui.ivSelneTroTab.setSelectedIfChanged(false)
                ui.ivDetectTab.setSelectedIfChanged(false)
                ui.tvBasicTab.setTextColor(Color.parseColor("#EEA135"))
                ui.tvSelneTroTab.setTextColor(Color.WHITE)
                ui.tvDetectTab.setTextColor(Color.WHITE)
                ui.clBasicOp.setVisibilityInvisible(true)
                ui.clSelneTroOp.setVisibilityInvisible(false)
                ui.clDetectOp.setVisibilityInvisible(false)
                when (controller.basicTool) {
                    SelneTroController.tabIds.brushModeValue -> {
                        ui.clBrush.setSelectedIfChanged(true)
                        ui.clErase.setSelectedIfChanged(false)
                        ui.tvBrush.setTextColor(Color.parseColor("#EEA135"))
                        ui.tvErase.setTextColor(Color.WHITE)
                        // The brush size is normalised against the MaskEditPage size bounds,
                        // mapped onto the ruler's start..end range and shown as a truncated
                        // percentage. For example, a progress of 0.457 displays "45".
                        val progress = MathUtils.normalizeFloat(
                            controller.basicBrushSize,
                            MaskEditPage.minBrushSize,
                            MaskEditPage.maxBrushSize
                        )
                        ui.acBasic.setValue(MathUtils.lerpRoundedInt(progress, ui.acBasic.startValue, ui.acBasic.endValue))
                        ui.tvBasicProgress.text = (progress * 100).toInt().toString()
                    }
                    SelneTroController.tabIds.eraserModeValue -> {
                        ui.clBrush.setSelectedIfChanged(false)
                        ui.clErase.setSelectedIfChanged(true)
                        ui.tvErase.setTextColor(Color.parseColor("#EEA135"))
                        ui.tvBrush.setTextColor(Color.WHITE)
                        // In the Basic tab, the eraser reads basicEraserSize, which is separate
                        // from basicBrushSize. Switching tools therefore moves the shared acBasic
                        // ruler to the other stored size.
                        val progress = MathUtils.normalizeFloat(
                            controller.basicEraserSize,
                            MaskEditPage.minBrushSize,
                            MaskEditPage.maxBrushSize
                        )
                        ui.acBasic.setValue(MathUtils.lerpRoundedInt(progress, ui.acBasic.startValue, ui.acBasic.endValue))
                        ui.tvBasicProgress.text = (progress * 100).toInt().toString()
                    }
                }
            }
            SelneTroController.tabIds.selneTroTabValue -> {
                ui.ivBasicTab.setSelectedIfChanged(false)
                ui.ivSelneTroTab.setSelectedIfChanged(true)
                ui.ivDetectTab.setSelectedIfChanged(false)
                ui.tvBasicTab.setTextColor(Color.WHITE)
                ui.tvSelneTroTab.setTextColor(Color.parseColor("#EEA135"))
                ui.tvDetectTab.setTextColor(Color.WHITE)
                ui.clBasicOp.setVisibilityInvisible(false)
                ui.clSelneTroOp.setVisibilityInvisible(true)
                ui.clDetectOp.setVisibilityInvisible(false)
                when (controller.selneTroTool) {
                    SelneTroController.tabIds.brushModeValue -> {
                        ui.clSelnetroBrush.setSelectedIfChanged(true)
                        ui.clSelnetroErase.setSelectedIfChanged(false)
                        ui.clSelnetroFrame.setSelectedIfChanged(false)
                        ui.tvSelneTroBrush.setTextColor(Color.parseColor("#EEA135"))
                        ui.tvSelneTroEarse.setTextColor(Color.WHITE)
                        ui.tvSelneTroFrame.setTextColor(Color.WHITE)
                        ui.clSelneTroRule.visibility = View.VISIBLE
                        // The SelneTro brush uses currentBrushSize, and its eraser uses
                        // currentPaintSize. Both are normalised with the same MaskEditPage bounds
                        // as the Basic tab.
                        val progress = MathUtils.normalizeFloat(
                            controller.currentBrushSize,
                            MaskEditPage.minBrushSize,
                            MaskEditPage.maxBrushSize
                        )
                        ui.acSelnetro.setValue(MathUtils.lerpRoundedInt(progress, ui.acSelnetro.startValue, ui.acSelnetro.endValue))
                        ui.tvSelnetroProgress.text = (progress * 100).toInt().toString()
                    }
                    SelneTroController.tabIds.eraserModeValue -> {
                        ui.clSelnetroBrush.setSelectedIfChanged(false)
                        ui.clSelnetroErase.setSelectedIfChanged(true)
                        ui.clSelnetroFrame.setSelectedIfChanged(false)
                        ui.tvSelneTroBrush.setTextColor(Color.WHITE)
                        ui.tvSelneTroEarse.setTextColor(Color.parseColor("#EEA135"))
                        ui.tvSelneTroFrame.setTextColor(Color.WHITE)
                        ui.clSelneTroRule.visibility = View.VISIBLE
                        val progress = MathUtils.normalizeFloat(
                            controller.currentPaintSize,
                            MaskEditPage.minBrushSize,
                            MaskEditPage.maxBrushSize
                        )
                        ui.acSelnetro.setValue(MathUtils.lerpRoundedInt(progress, ui.acSelnetro.startValue, ui.acSelnetro.endValue))
                        ui.tvSelnetroProgress.text = (progress * 100).toInt().toString()
                    }
                    // Rectangle mode has no size, so the ruler row is hidden (GONE) and no ruler
                    // value is set.
                    SelneTroController.tabIds.rectModeValue -> {
                        ui.clSelnetroBrush.setSelectedIfChanged(false)
                        ui.clSelnetroErase.setSelectedIfChanged(false)
                        ui.clSelnetroFrame.setSelectedIfChanged(true)
                        ui.tvSelneTroBrush.setTextColor(Color.WHITE)
                        ui.tvSelneTroEarse.setTextColor(Color.WHITE)
                        ui.tvSelneTroFrame.setTextColor(Color.parseColor("#EEA135"))
                        ui.clSelneTroRule.visibility = View.GONE
                    }
                }
            }
            SelneTroController.tabIds.detectTabValue -> {
                ui.ivBasicTab.setSelectedIfChanged(false)
                ui.ivSelneTroTab.setSelectedIfChanged(false)
                ui.ivDetectTab.setSelectedIfChanged(true)
                ui.tvBasicTab.setTextColor(Color.WHITE)
                ui.tvSelneTroTab.setTextColor(Color.WHITE)
                ui.tvDetectTab.setTextColor(Color.parseColor("#EEA135"))
                ui.clBasicOp.setVisibilityInvisible(false)
                ui.clSelneTroOp.setVisibilityInvisible(false)
                ui.clDetectOp.setVisibilityInvisible(true)
                // The Detect tab has no tool-size ruler; its contents come entirely from the
                // detection task state.
                refreshDetectUi()
            }
        }
        // This runs after the tab branch, whatever the tab. The reset button and the function-name
        // row swap places depending on whether any brush content exists.
        val hasBrush = controller.hasBrushContent()
        ui.tvReset.setVisibilityInvisible(hasBrush)
        ui.llFunctionName.setVisibilityInvisible(!hasBrush)
        // 事件携带该附加信息时重新校验可用性
        evt?.getExtraInfoAs(Any::class.java, EditPageContext.loginEventKey)?.let {
            controller.checkSelneTroEnabled()
        }
    }

    /**
     * 首次调用时创建视图并初始化列表、加载动画、点击和刻度尺，返回根视图。
     */
    override fun createView(parent: ViewGroup?): View {
        // A null parent throws here. The parent must exist because the binding is inflated with
        // attachToParent set to true.
        parent!!
        if (binding == null) {
            binding = PageEditSecondLevelMenuSelneTroBinding.inflate(
                LayoutInflater.from(parent.context), parent, true
            )
            // Each init helper returns early on a null binding, so all of them must run after the
            // inflate above.
            initDetectList()
            initLoadingAnim()
            bindClicks()
            initRuleViews()
        }
        return binding!!.root
    }

    /**
     * 初始化横向 RecyclerView：设置线性布局和适配器
     */
    fun initDetectList() {
        val ui = binding ?: return
        // The model is set as the adapter's listener, so item taps in the result list go straight
        // to the controller.
        detectAdapter.listener = model
        ui.rvDetectItem.adapter = detectAdapter
        ui.rvDetectItem.layoutManager = LinearLayoutManager(ui.rvDetectItem.context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * 加载检测中动画并设置重复次数。
     */
    fun initLoadingAnim() {
        val ui = binding ?: return
        // The animation is only loaded and given a repeat count here. Starting and stopping it is
        // left to refreshDetectUi as the detection state changes.
        val mComposition = PAGFile.Load(
            App.instance.assets, "pag/edit_icon_selnetro_detect_loading_bmp.pag"
        )
        ui.detectLoadingPagV.setComposition(mComposition)
        ui.detectLoadingPagV.setRepeatCount(10000)
    }

    /**
     * Both rulers get identical settings: a 0..100 range, opacity 0.5, and a start marker drawn at
     * 50. Value changes are reported to model.ruleListener, so dragging a ruler updates the
     * controller rather than this panel.
     */
    fun initRuleViews() {
        val ui = binding ?: return
        // 绑定需要出现的刻度值回调
        ui.acBasic.setRangeWithCallback(0, 100, 2f, model.ruleListener)
        ui.acBasic.scaleOpacity = 0.5f
        ui.acBasic.drawStartPoint = true
        ui.acBasic.startPointValue = 50

        ui.acSelnetro.setRangeWithCallback(0, 100, 2f, model.ruleListener)
        ui.acSelnetro.scaleOpacity = 0.5f
        ui.acSelnetro.drawStartPoint = true
        ui.acSelnetro.startPointValue = 50
    }

    /**
     * 绑定各 Tab、工具以及检测中/失败/结果区域的点击。
     */
    fun bindClicks() {
        val ui = binding ?: return
        // 顶部控制
        ui.ivDone.setOnClickListener { model?.saveEditResult() }
        ui.ivCancel.setOnClickListener { model?.restoreSavedModel() }
        // Tab 切换
        ui.rlBasicTab.setOnClickListener { model?.undoTabChange(SelneTroController.tabIds.basicTabValue) }
        ui.rlDetectTab.setOnClickListener { model?.undoTabChange(SelneTroController.tabIds.detectTabValue) }
        ui.rlSelneTroTab.setOnClickListener { model?.undoTabChange(SelneTroController.tabIds.selneTroTabValue) }

        // Basic点击
        ui.clBrush.setOnClickListener { model?.setToolForTab(SelneTroController.tabIds.brushModeValue) }
        ui.clErase.setOnClickListener { model?.setToolForTab(SelneTroController.tabIds.eraserModeValue) }

        // AI Erase 笔/橡皮/框选
        ui.clSelnetroBrush.setOnClickListener { model?.setToolForTab(SelneTroController.tabIds.brushModeValue) }
        ui.clSelnetroErase.setOnClickListener { model?.setToolForTab(SelneTroController.tabIds.eraserModeValue) }
        ui.clSelnetroFrame.setOnClickListener { model?.setToolForTab(SelneTroController.tabIds.rectModeValue) }

        ui.tvReset.setOnClickListener { model?.resetRegionEdits() }
        ui.tvTutorial.setOnClickListener { model?.showOperationPanel() }

        // 全部/人物筛选
        ui.ivAllMask.setOnClickListener { model?.selectDetectCategory() }
        ui.ivPersonMask.setOnClickListener { model?.selectObjectCategory() }

        // 检测成功：全选、笔/橡皮
        ui.ivAllSelect.setOnClickListener { model?.selectAllDetect() }
        // This works as a toggle. Tapping the already-active detect tool passes 0, and tapping the
        // other one selects it.
        ui.ivDetectSuccessedBrush.setOnClickListener {
            if (model.detectFunction == SelneTroController.tabIds.brushModeValue) {
                model?.setToolForTab(0)
            } else {
                model?.setToolForTab(SelneTroController.tabIds.brushModeValue)
            }
        }
        ui.ivDetectSuccessedEraser.setOnClickListener {
            if (model.detectFunction == SelneTroController.tabIds.eraserModeValue) {
                model?.setToolForTab(0)
            } else {
                model?.setToolForTab(SelneTroController.tabIds.eraserModeValue)
            }
        }
        // 检测失败重试；检测成功后重新检测
        ui.tvDetectFailedBtn.setOnClickListener {
            // The retry analytics event is sent after the retry call, whether or not a retry was
            // actually needed.
            model?.retryDetectIfNeeded()
            EditorTracker.trackAiEraseRetry()
        }
        // After a successful detection, this button calls resetApplyId. refreshDetectUi shows it
        // only when isDetectRemoved2 is true.
        ui.btnDetectSuccessRetry.setOnClickListener { model?.resetApplyId() }
        // 空结果->切到 AI Erase 面板
        ui.tvDetectNoResultBtn.setOnClickListener {
            // An empty detection result sends the user to the SelneTro tab and records that
            // switch.
            model?.undoTabChange(SelneTroController.tabIds.selneTroTabValue)
            EditorTracker.trackAiEraseEmptySwitchMode()
        }
    }

    /**
     * 检测 Tab：根据 DetectServerTask 状态展示加载/失败/空结果/成功列表。
     */
    fun refreshDetectUi() {
        // A missing or cancelled task is treated as state 0, so the panel shows the processing
        // view rather than a failure. For example, a cancelled task in state 7 still renders as
        // processing.
        val stat = if (model.detectServerTask == null || model.detectServerTask!!.isCancel) 0 else
        model.detectServerTask!!.taskState
        Log.e(TAG, "refreshDetectUi1: $stat")
        Log.e(TAG, "refreshDetectUi2: ${model.brushProgress}")
        val ui = binding ?: return
        // States 0..5 are processing, 6 updates only the progress text, 7 is done, and -1..-8 are
        // failures. Any other value changes nothing.
        when (stat) {
            // 处理中
            0, 1, 2, 3, 4, 5 -> {
                // 显式展示处理中的容器，同时隐藏其他容器
                ui.rlDetectProcessing.setVisibilityInvisible(true)
                ui.rlDetectFailed.setVisibilityInvisible(false)
                ui.rlDetectSuccessed.setVisibilityInvisible(false)
                Log.e(TAG, "refreshDetectUi: ${model.brushProgress}")
                ui.tvDetectingProgress.let { tv ->
                    tv.text = String.format(tv.context.getString(R.string.edit_ai_remove_detect_loading), "${model.brushProgress}%")
                    // 受限时停止动画，否则播放
                    if (!model.isUsageLimited) {
                        // Playback starts only if it is not already running, so repeated refreshes
                        // do not restart the animation. When usage is limited, the animation stops
                        // even though the processing container stays visible.
                        if (!ui.detectLoadingPagV.isPlaying) {
                            ui.detectLoadingPagV.play()
                        }
                    } else {
                        if (ui.detectLoadingPagV.isPlaying) {
                            ui.detectLoadingPagV.stop()
                        }
                    }
                }
            }
            // 仅更新进度文案
            6 -> {
                // State 6 leaves the container visibility as it was and only updates the progress
                // percentage.
                ui.tvDetectingProgress.let { tv ->
                    tv.text = String.format(tv.context.getString(R.string.edit_ai_remove_detect_loading), "${model.brushProgress}%")
                }
            }
            // 检测完成
            7 -> {
                // 仅显示成功容器，隐藏失败/处理中容器
                ui.rlDetectProcessing.setVisibilityInvisible(false)
                ui.rlDetectFailed.setVisibilityInvisible(false)
                ui.rlDetectSuccessed.setVisibilityInvisible(true)
                ui.tvDetectingProgress.let { tv ->
                    tv.text = String.format(tv.context.getString(R.string.edit_ai_remove_detect_loading), "${model.brushProgress}%")
                }
                val results = model.detectServerTask!!.detectResultList
                // A finished task with a null or empty result list shows the no-result view, which
                // offers the switch to the SelneTro tab.
                if (results.isNullOrEmpty()) {
                    ui.rlDetectSuccessedNoResult.setVisibilityInvisible(true)
                    ui.rlDetectSuccessedHasResult.setVisibilityInvisible(false)
                } else {
                    ui.rlDetectSuccessedNoResult.setVisibilityInvisible(false)
                    ui.rlDetectSuccessedHasResult.setVisibilityInvisible(true)
                    // 列表数据与选中态联动
                    detectAdapter.submitResults(model.getDetectResults())

                    // 全选按钮状态
                    ui.ivAllSelect.setSelectedIfChanged(model.hasUnselectedDetect())
                    ui.ivAllSelect.alpha = if (model.hasNoUnremovedDetect())
                    0.5f else
                    1f
                    ui.ivAllSelect.isEnabled = !model.hasNoUnremovedDetect()

                    // 全部/人物筛选状态
                    ui.ivAllMask.setSelectedIfChanged(model.getDetectType() == 0)
                    ui.ivPersonMask.setSelectedIfChanged(model.getDetectType() == 1)
                    // 笔/橡皮状态同步
                    ui.ivDetectSuccessedBrush.setSelectedIfChanged(model.detectFunction == SelneTroController.tabIds.brushModeValue)
                    ui.ivDetectSuccessedEraser.setSelectedIfChanged(model.detectFunction == SelneTroController.tabIds.eraserModeValue)
                    // 重新检测按钮可见性
                    ui.btnDetectSuccessRetry.visibility = if (!model.isDetectRemoved2) View.GONE else View.VISIBLE
                }

                // The loading animation is stopped once detection has finished, whether or not it
                // found results.
                if (ui.detectLoadingPagV.isPlaying) {
                    ui.detectLoadingPagV.stop()
                }
            }
            // 失败
            -8, -7,-6, -5, -4, -3, -2, -1 -> {
                // 显示失败容器，隐藏处理中/成功容器
                ui.rlDetectProcessing.setVisibilityInvisible(false)
                ui.rlDetectFailed.setVisibilityInvisible(true)
                ui.rlDetectSuccessed.setVisibilityInvisible(false)
                if (ui.detectLoadingPagV.isPlaying) {
                    ui.detectLoadingPagV.stop()
                }

                // Failure code -8 shows the network-failure message, and every other failure code
                // shows the generic one.
                ui.tvDetectFailedContent.setText(
                    if (stat == -8) R.string.edit_ai_remove_detect_tip_network_fail else R.string.edit_ai_remove_detect_tip_fail
                )
            }
        }
    }

    companion object {
        private const val TAG = "SelneTroMenuPanel"
    }
}
