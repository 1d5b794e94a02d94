/*
 * Builds and refreshes the bottom panel for the point colour editor. createView inflates the
 * binding and wires the three buttons and both value controls. onDataEvent redraws the panel from
 * PrinoNexPageContext on each event. The event carrying the "LOCAL_TONING_RV_UPDATE" extra, sent
 * once parameters load, installs a fresh horizontal adapter. Every non-null event then picks the
 * gradient bar for temperature and tint or the rule for other keys, sets that control's range and
 * value, and toggles reset against the name label. onPanelRemoved detaches and drops the binding,
 * after which events return early.
 */
package app.tune6

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuTunePrinoNexBinding
import app.shader.DensityUtil
import common.ErrorReporter
import projectfile.ProjectFileServiceList
import util.ViewUtils

/**
 * 局部调色参数面板。
 * 功能：管理局部调色的顶部工具栏（完成/取消/复原）、参数调整区域（AccurateOKRuleView 或 GradientSeekBar）、点列表 RecyclerView。
 */
class PrinoNexPanel : ProjectFileServiceList<PrinoNexPageContext>() {

    private var binding: PageEditSecondLevelMenuTunePrinoNexBinding? = null

    private fun setupViews() {
        // Runs only after inflation, since the binding is required.
        val binding = this.binding ?: return

        /** 配置局部调色参数面板的样式和交互 */
        // --- AccurateOKRuleView（标尺参数面板） ---
        binding.acView.setCursorLineHeight(DensityUtil.dp2px(22f)) // 游标线高度
        binding.acView.setShortLineHeight(DensityUtil.dp2px(14f)) // 短刻度线高度
        binding.acView.scaleColor = Color.parseColor("#555555") // 刻度颜色（深灰色）
        binding.acView.setLongLineHeight(DensityUtil.dp2px(14f)) // 长刻度线高度
        binding.acView.setLineValueBase(0) // 数值刻度基准
        binding.acView.longLineScaleInterval = 10 // 长刻度间隔
        binding.acView.setDrawStartPoint(true) // 绘制起始点

        // --- GradientSeekBar（色温/色调渐变滑条） ---
        binding.sbWb.seekBarHeight = (DensityUtil.dp2px(8f)) // 渐变条高度
        binding.sbWb.seekBarTopMargin = (DensityUtil.dp2px(12f)) // 渐变条上边距
        binding.sbWb.indicatorTopMargin = (DensityUtil.dp2px(7f)) // 游标上边距
        // Set once per created view; the rule's listener is attached on each refresh through
        // applyRange instead.
        binding.sbWb.gradientSeekBarCallback = (getModel().gradientListener) // 渐变拖动回调
    }

    override fun onDataEvent(event: Event?, model: PrinoNexPageContext) {
        if (event == null) return

        // Type 5 with the extra comes from PrinoNexPageContext.notifyParamListChanged.
        if (event.type == 5) {
            val updateParam: String? = event.getExtraInfoAs(
                String::class.java,
                "LOCAL_TONING_RV_UPDATE"
            )
            if (updateParam != null) {
                if (binding != null) {
                    // 拉取好 param tab 的配置信息，初始化列表视图
                    binding!!.rvContent.adapter = PrinoNexAdapter(model)
                    binding!!.rvContent.layoutManager =
                        LinearLayoutManager(binding!!.root.context, RecyclerView.HORIZONTAL, false)
                }
            }
        }

        // Events that arrive after onPanelRemoved stop here.
        if (binding == null) return
        val clContent: View = binding!!.clContent
        // 有点，才显示参数面板部分；无点，只显示下方点的列表
        clContent.visibility = if (model.isModelEmpty) View.GONE else View.VISIBLE
        if (model.isModelEmpty) {
            binding!!.tvReset.setVisibility(View.INVISIBLE)
        } else {
            if (model.paramKey == AdjustValues.KEY_TEMP || model.paramKey == AdjustValues.KEY_TINT) {
                // 色温、色调显示渐变条
                binding!!.acView.setVisibility(View.INVISIBLE)
                binding!!.sbWb.setVisibility(View.VISIBLE)
                // The cache holds Doubles for every key; the bar takes its 0..100 progress as Float.
                binding?.sbWb?.progress = (model.getAdjustCache().getValue(Double::class.java, model.paramKey) as Double).toFloat()
                binding?.sbWb?.gradientColor = model.gradientColors
            } else {
                // 其它参数使用标尺
                binding!!.acView.setVisibility(View.VISIBLE)
                binding!!.sbWb.setVisibility(View.INVISIBLE)

                // 设置标尺的数据和移动范围
                if (model.isRadiusParam) {
                    val point = model.selectedPoint
                    // With no selected point, the rule keeps whatever range and value it had
                    // before.
                    if (point != null) {
                        binding!!.acView.applyRange(
                            AdjustValues.minRange.toInt(), AdjustValues.maxRange.toInt(),
                            1f, model.ruleListener
                        )
                        binding!!.acView.setStartPointValue(AdjustValues.defaultRange.toInt())
                        binding!!.acView.setValue(model.radiusToRule(point.maskOvalData.radiusX))
                    }
                } else {
                    // 其它非 radius 参数的数值
                    binding!!.acView.applyRange(
                        (model.getAdjustCache().getMinValue(
                            Double::class.java,
                            model.paramKey
                        ) as Double).toInt(),
                        (model.getAdjustCache().getMaxValue(Double::class.java, model.paramKey) as Double).toInt(),
                        1f, model.ruleListener
                    )
                    // The start marker is fixed at 50 for every non-radius key, whatever that
                    // key's own default is.
                    binding!!.acView.setStartPointValue(50)
                    binding!!.acView.setValue(model.getAdjustCache().getValue(Double::class.java, model.paramKey) as Double)
                }
            }

            val selectedPointModel = model.selectedPoint
            // Reset replaces the name label only while the selected point differs from its
            // defaults.
            if (selectedPointModel != null && !selectedPointModel.defaultValue()) {
                binding!!.tvReset.setVisibility(View.VISIBLE)
                binding!!.tvName.visibility = View.INVISIBLE
            } else {
                binding!!.tvReset.setVisibility(View.INVISIBLE)
                binding!!.tvName.visibility = View.VISIBLE
            }
        }

        val adapter: RecyclerView.Adapter<*>? = binding!!.rvContent.adapter
        if (adapter != null) {
            // Refreshes the point list on every event, so a change of selection is reflected
            // there.
            adapter.notifyDataSetChanged()
        }

        ViewUtils.setVisibilityGone(binding!!.ivVipIcon, false)
    }

    override fun onPanelRemoved(parent: ViewGroup?) {
        if (binding == null) return

        if (parent != null) {
            parent.removeView(binding!!.root)
        }
        // Clearing the binding makes later events no-ops and makes createView inflate a new view.
        binding = null
    }

    override fun createView(parent: ViewGroup?): View {
        if (parent == null) {
            ErrorReporter.report()
        }
        if (binding == null) {
            // Inflating with attach set to true adds the view to the parent here.
            binding = PageEditSecondLevelMenuTunePrinoNexBinding.inflate(
                LayoutInflater.from(parent!!.context), parent, true
            )
        }
        if (binding != null) {
            // Listeners and control setup are reapplied on each call, even when an existing
            // binding is reused.
            binding!!.ivDone.setOnClickListener(View.OnClickListener { p0 -> onDoneClick(p0) })
            binding!!.ivCancel.setOnClickListener(View.OnClickListener { p0 -> onCancelClick(p0) })
            binding!!.tvReset.setOnClickListener(View.OnClickListener { p0 -> onResetClick(p0) })

            setupViews()
        }
        return binding!!.root
    }

    fun onDoneClick(view: View) {
        handleClick(view)
    }

    fun onResetClick(view: View) {
        handleClick(view)
    }

    fun onCancelClick(view: View) {
        handleClick(view)
    }

    fun handleClick(view: View) {
        if (binding == null) return
        // The buttons share one handler, which routes by identity against the current binding's
        // views.
        if (binding!!.ivDone === view) {
            getModel().onConfirm()
        } else if (binding!!.ivCancel === view) {
            getModel().onCancel()
        } else if (view === binding!!.tvReset) {
            getModel().onReset()
        }
    }
}
