/*
 * Binds the region fix menu to a LanvaVoEditor held as its state. onInflated wires the tab, cancel
 * and done clicks to the editor and sets up three rulers with the same look, for opacity, size and
 * hardness. While a ruler scrolls, each value is previewed on the editor, and the value where
 * scrolling ends is set as final. onUpdate pulls the editor's percents back into the rulers and
 * their number labels and marks the selected tab.
 */
package telralor

import android.graphics.Color
import android.view.ViewGroup

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView
import com.weltetec.depthEditor.databinding.PageEditThirdLevelMenuMakeupBinding

import app.shader.DensityUtil

import ui.page.PageController

import util.ViewUtils

/**
 * 选区修复界面
 *
 */

class MakeupMenuController : PageController<PageEditThirdLevelMenuMakeupBinding, LanvaVoEditor>(
    PageEditThirdLevelMenuMakeupBinding::class.java
) {
    override fun onInflated(event: Event, parent: ViewGroup) {
        binding?.apply {
            // Click listeners are attached only if state exists at inflation, while the ruler
            // callbacks below read state at each call.
            state?.let { lanvaVoEditor ->
                llCommonRestore.setOnClickListener {
                    lanvaVoEditor.selectTab(lanvaVoEditor.restoreTab)
                }
                llCommonEraser.setOnClickListener {
                    lanvaVoEditor.selectTab(lanvaVoEditor.eraserTab)
                }
                ivCancel.setOnClickListener {
                    lanvaVoEditor.onCancelClick()
                }
                ivDone.setOnClickListener {
                    lanvaVoEditor.onDoneClick()
                }
            }

            ruleViewTelraLorOpacity.apply {
                // Ruler labels start at 0, a long tick falls on every tenth step, and a start
                // point marks the default value set in onUpdate.
                drawStartPoint = true
                cursorLineHeight = DensityUtil.dpToPx(22F)
                shortLineHeight = DensityUtil.dpToPx(14F)
                scaleColor = Color.parseColor("#555555")
                longLineHeight = DensityUtil.dpToPx(14F)
                lineValueBase = 0
                drawStartPoint = true
                longLineScaleInterval = 10
                // onScrollStart reaches an empty hook on the editor, and the other two callbacks
                // both store the value, so a drag dispatches one event per value change plus one
                // at the end.
                callback = object : AccurateOKRuleView.InternalScrollCallback {
                    override fun onScrollStart(ruleView: AccurateOKRuleView) {
                        state?.onOpacityRuleStart()
                    }

                    override fun onValueChanged(ruleView: AccurateOKRuleView, ruleValue: Int) {
                        state?.previewOpacity(ruleValue)
                    }

                    override fun onScrollEnd(ruleView: AccurateOKRuleView, ruleValue: Int) {
                        state?.setOpacity(ruleValue)
                    }
                }
            }

            // Same setup as the opacity ruler, routed to brush size: a ruler value of 40 becomes
            // size 0.4.
            ruleViewTelraLorSize.apply {
                drawStartPoint = true
                cursorLineHeight = DensityUtil.dpToPx(22F)
                shortLineHeight = DensityUtil.dpToPx(14F)
                scaleColor = Color.parseColor("#555555")
                longLineHeight = DensityUtil.dpToPx(14F)
                lineValueBase = 0
                drawStartPoint = true
                longLineScaleInterval = 10
                callback = object : AccurateOKRuleView.InternalScrollCallback {
                    override fun onScrollStart(ruleView: AccurateOKRuleView) {
                        state?.onSizeRuleStart()
                    }

                    override fun onValueChanged(ruleView: AccurateOKRuleView, ruleValue: Int) {
                        state?.previewBrushSize(ruleValue)
                    }

                    override fun onScrollEnd(ruleView: AccurateOKRuleView, ruleValue: Int) {
                        state?.setBrushSize(ruleValue)
                    }
                }
            }

            // Same setup again for hardness: a ruler value of 60 becomes hardness 0.6.
            ruleViewTelraLorHardness.apply {
                drawStartPoint = true
                cursorLineHeight = DensityUtil.dpToPx(22F)
                shortLineHeight = DensityUtil.dpToPx(14F)
                scaleColor = Color.parseColor("#555555")
                longLineHeight = DensityUtil.dpToPx(14F)
                lineValueBase = 0
                drawStartPoint = true
                longLineScaleInterval = 10
                callback = object : AccurateOKRuleView.InternalScrollCallback {
                    override fun onScrollStart(ruleView: AccurateOKRuleView) {
                        state?.onHardnessRuleStart()
                    }

                    override fun onValueChanged(ruleView: AccurateOKRuleView, ruleValue: Int) {
                        state?.previewHardness(ruleValue)
                    }

                    override fun onScrollEnd(ruleView: AccurateOKRuleView, ruleValue: Int) {
                        state?.setHardness(ruleValue)
                    }
                }
            }
        }
    }

    /**
     * Each ruler gets the same steps: its start point at the editor's default, a 0 to 100 range,
     * then the current percent, also shown in its label. Without state every ruler shows 0.
     */
    override fun onUpdate(event: Event, parent: ViewGroup) {
        binding?.apply {
            ruleViewTelraLorOpacity.run {
                val opacityPercent = state?.opacityPercent ?: 0
                // For opacity the start point is 80, the editor's default, while the value shows
                // the stored setting.
                startPointValue = state?.defaultOpacityPercent ?: 0
                setRange(0, 100, 2f)
                setValue(opacityPercent)
                tvCommonBrushOpacityNumber.text = "$opacityPercent"
            }

            ruleViewTelraLorSize.run {
                val sizePercent = state?.sizePercent ?: 0
                startPointValue = state?.defaultSizePercent ?: 0
                setRange(0, 100, 2f)
                setValue(sizePercent)
                tvCommonBrushSizeNumber.text = "$sizePercent"
            }

            ruleViewTelraLorHardness.run {
                val hardnessPercent = state?.hardnessPercent ?: 0
                startPointValue = state?.defaultHardnessPercent ?: 0
                setRange(0, 100, 2f)
                setValue(hardnessPercent)
                tvCommonBrushHardnessNumber.text = "$hardnessPercent"
            }

            // Without state the eraser tab shows as selected, matching the editor's starting tab.
            val isEraser = state?.isEraserMode ?: true
            ViewUtils.instance.apply {
                // Exactly one of the two tab views ends up selected.
                llCommonEraser setSelectedIfChanged isEraser
                llCommonRestore setSelectedIfChanged !isEraser
            }
        }
    }
}
