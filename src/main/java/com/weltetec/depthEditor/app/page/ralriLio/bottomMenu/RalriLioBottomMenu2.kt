/*
 * Builds and refreshes the bottom menu of the RalriLio editing page from a RalriLioBottomMenu
 * state object, and sends taps and ruler drags back to that object. setState must run before
 * updateViews or any listener fires, because every path reads the lateinit state. updateViews
 * inflates the layout once, then copies the state's tab flags, brush values and depth-opacity
 * value into the views. Clicks all go through handleClick, which matches the tapped view against
 * the binding. The three ruler callbacks turn ruler positions back into state values.
 */
package com.weltetec.depthEditor.app.page.ralriLio.bottomMenu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import app.render4.SimpleErrors
import app.util3.MathUtils
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView
import com.weltetec.depthEditor.databinding.PageRalriLioBottomMenuBinding
import androidx.core.content.ContextCompat
import app.shader.DensityUtil

class RalriLioBottomMenu2 {

    /**
     * Set only by setState; reading it earlier throws UninitializedPropertyAccessException, so
     * setState has to come before updateViews and before any click or drag.
     */
    private lateinit var state: RalriLioBottomMenu
    /**
     * Stays null until inflateBinding runs, so each binding?. access in the methods below does
     * nothing before the first updateViews.
     */
    private var binding: PageRalriLioBottomMenuBinding? = null

    fun dp(value: Int) = DensityUtil.dpToPx(value)

    fun inflateBinding(parent: ViewGroup) {
        // Returning early keeps repeated updateViews calls from inflating and attaching a second
        // menu to the parent.
        if (binding != null) return
        binding = PageRalriLioBottomMenuBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            true,
        ).apply {
            btnTutorial.setOnClickListener(this@RalriLioBottomMenu2::onTutorialClicked)
            btnCloning.setOnClickListener(this@RalriLioBottomMenu2::onCloningClicked)
            btnBrush.setOnClickListener(this@RalriLioBottomMenu2::onBrushClicked)
            btnRestore.setOnClickListener(this@RalriLioBottomMenu2::onRestoreClicked)
            btnOriginal.setOnClickListener(this@RalriLioBottomMenu2::onOriginalClicked)
            ivSwitchColor.setOnClickListener(this@RalriLioBottomMenu2::onSwitchColorClicked)
            btnNavClose.setOnClickListener(this@RalriLioBottomMenu2::onNavCloseClicked)
            btnNavDone.setOnClickListener(this@RalriLioBottomMenu2::onNavDoneClicked)
            btnResetDepth.setOnClickListener(this@RalriLioBottomMenu2::onResetDepthClicked)
            ivDepthColorTypeSwitch.setOnClickListener(this@RalriLioBottomMenu2::onDepthColorTypeSwitchClicked)
            ivPreview.setOnClickListener(this@RalriLioBottomMenu2::onPreviewClicked)

            // The size, hardness and original rulers share the 0..100 range, and the listeners
            // turn their values back into fractions from the ruler's own start and end values;
            // the size and original listeners then scale them to the ranges the views read back
            // (a size of 1..maxBrushSize, an opacity of 0..0.5).
            ruleViewTelraLorSize.setRangeWithCallback(0, 100, 5f, brushSizeListener)
            ruleViewTelraLorSize.scaleOpacity = 0.5f

            ruleViewTelraLorHardness.setRangeWithCallback(0, 100, 5f, brushHardnessListener)
            ruleViewTelraLorHardness.scaleOpacity = 0.5f

            ruleViewOriginal.setRangeWithCallback(0, 100, 5f, originalListener)
            ruleViewOriginal.scaleOpacity = 0.5f
        }
    }

    /**
     * Rebuilds the whole menu from state on each call; the event argument does not change what
     * gets shown.
     */
    fun updateViews(
        event: Event,
        parent: ViewGroup,
    ) {
        // Inflating here lets the first refresh create the views lazily; later calls reuse the
        // same binding.
        inflateBinding(parent)

        binding?.run {
            btnCloning.isSelected = state.isTab1Selected
            tvTabCloning.isSelected = state.isTab1Selected

            // The brush tab's enabled flag comes from isMenuShown, while the restore tab's comes
            // from isMenuEnabled.
            val brushEnabled = state.isMenuShown
            val brushSelected = state.isTab2Selected
            val brushUnfolded = state.isTab2ActiveNow
            val colorSelected = state.isTab5Selected
            updateTabIcon(
                tvTabBrush,
                brushEnabled,
                brushSelected,
                brushUnfolded,
            )
            btnBrush.isEnabled = brushEnabled
            btnBrush.isSelected = brushSelected
            tvTabBrush.isEnabled = brushEnabled
            tvTabBrush.isSelected = brushSelected

            tvTabColor.isSelected = colorSelected
            ivSwitchColor.isSelected = colorSelected

            val restoreEnabled = state.isMenuEnabled
            val restoreSelected = state.isFixTabSelected
            val restoreUnfolded = state.isFixActive
            updateTabIcon(
                tvTabRestore,
                restoreEnabled,
                restoreSelected,
                restoreUnfolded,
            )
            btnRestore.isEnabled = restoreEnabled
            btnRestore.isSelected = restoreSelected
            tvTabRestore.isEnabled = restoreEnabled
            tvTabRestore.isSelected = restoreSelected

            btnOriginal.isSelected = state.isRepairTabSelected
            tvTabOriginal.isSelected = state.isRepairTabSelected

            // The reset-depth button shows only on the drawing tab, and can be tapped only while
            // state.canUndoRecord is true.
            btnResetDepth.isVisible = state.isDrawingTabSelected
            btnResetDepth.isEnabled = state.canUndoRecord
            vGradientBar.setBackgroundResource(state.getColorBarDrawable())
            ivDepthColorTypeSwitch.setImageResource(state.getColorIconDrawable())

            // Paint adjust runs first because it also hides the whole root while the preview is
            // showing.
            updatePaintAdjust(state)
            updateOriginalAdjust(state)

            clDepthColorAdjust.isVisible = colorSelected
            // The manager is handed over again on every refresh, so undoRedoView always follows
            // the current state.opManager.
            undoRedoView.setManager(state.opManager)
        }
    }

    fun onTutorialClicked(v: View) = handleClick(v)
    fun onCloningClicked(v: View) = handleClick(v)
    fun onBrushClicked(v: View) = handleClick(v)
    fun onRestoreClicked(v: View) = handleClick(v)
    fun onOriginalClicked(v: View) = handleClick(v)
    fun onSwitchColorClicked(v: View) = handleClick(v)
    fun onNavCloseClicked(v: View) = handleClick(v)
    fun onNavDoneClicked(v: View) = handleClick(v)
    fun onResetDepthClicked(v: View) = handleClick(v)
    fun onDepthColorTypeSwitchClicked(v: View) = handleClick(v)

    /**
     * when (v) compares the tapped view with each binding view, so a view that is not listed, or a
     * tap while binding is null, does nothing.
     */
    fun handleClick(v: View) {
        binding?.run {
            when (v) {
                // The tutorial button opens the smart repair tutorial (resetRalriLio starts it).
                btnTutorial -> state.resetRalriLio()

                btnCloning -> state.switchToTab1()

                btnBrush -> state.switchToTab2()

                btnRestore -> state.switchToTab3()

                btnOriginal -> state.switchToTab4()

                ivSwitchColor -> state.switchToTab5()

                btnResetDepth -> state.onNewRecordClicked()

                btnNavClose -> state.onCancelEdit()

                btnNavDone -> state.applyRalriLio()

                ivPreview -> state.togglePreview()

                ivDepthColorTypeSwitch -> state.cycleColorType()

            }
        }
    }

    /**
     * The when order sets priority: disabled wins over everything, then unselected, and only an
     * enabled, selected tab shows unfolded or folded. For example, enabled + selected + not
     * unfolded gives fold_selected.
     */
    fun updateTabIcon(tv: TextView, enabled: Boolean, selected: Boolean, unfolded: Boolean) {
        val drawable = ContextCompat.getDrawable(
            tv.context,
            when {
                !enabled -> R.drawable.edit_depth_icon_fold_disabled
                !selected -> R.drawable.edit_depth_icon_fold
                unfolded -> R.drawable.edit_depth_icon_unfold_selected
                else -> R.drawable.edit_depth_icon_fold_selected
            }
        ) ?: return
        // setCompoundDrawables draws using the drawable's own bounds, so the icon needs an
        // explicit 7dp square or it would not size as intended.
        drawable.setBounds(
            0, 0, dp(7), dp(7)
        )
        tv.setCompoundDrawables(null, null, drawable, null)
    }

    fun setState(anchor: RalriLioBottomMenu) {
        this.state = anchor
    }

    /**
     * Shows the original-opacity ruler only while the repair tab is active, and moves the ruler to
     * the opacity read from state.elveRex.
     */
    fun updateOriginalAdjust(state: RalriLioBottomMenu) {
        if (state.isRepairTabActive) {
            binding?.origAdjustUnfoldViewGroup?.visibility = View.VISIBLE
            val orig = state.elveRex.getDepthOrigOpacity()
            // Opacity lives in 0..0.5, so an opacity of 0.25 sits halfway and lands at 50 on the
            // 0..100 ruler.
            val pos = MathUtils.normalizeFloat(orig, 0f, 0.5f)
            val option =
                MathUtils.lerpRoundedInt(pos, binding?.ruleViewOriginal?.startValue ?: 0, binding?.ruleViewOriginal?.endValue ?: 0)
            binding?.ruleViewOriginal?.setValue(option)
            binding?.tvOriginalValue?.setText("$option")
        } else {
            binding?.origAdjustUnfoldViewGroup?.visibility = View.GONE
        }
    }

    /**
     * Brush values come from the tab-2 brush when that tab is active, or else from the repair
     * brush. Tab 2 wins if both flags are set.
     */
    fun updatePaintAdjust(state: RalriLioBottomMenu) {
        val tab2Active = state.isTab2Active
        val tab3Active = state.isFixTabActive

        // Hiding the root during preview also hides the whole menu, not just the adjust panel.
        binding?.root?.isVisible = !state.elveRex.isShowPreview()

        if (tab2Active || tab3Active) {
            binding?.paintAdjustUnfoldViewGroup?.visibility = View.VISIBLE

            val strokeSize: Float
            val hardness: Float

            if (tab2Active) {
                strokeSize = (state.brushSize)
                hardness = (state.brushOpacity)
            } else if (tab3Active) {
                strokeSize = state.repairBrushSize
                hardness = state.repairBrushOpacity
            } else {
                SimpleErrors.throwMessage("should not reach here.")
                return
            }

            // Map the brush size onto the rule view's integer range
            val progress = MathUtils.normalizeFloat(strokeSize, 1f, RalriLioMenuController.Companion.maxBrushSize)
            var option =
                MathUtils.lerpRoundedInt(progress, binding!!.ruleViewTelraLorSize.startValue, binding!!.ruleViewTelraLorSize.endValue)
            binding?.ruleViewTelraLorSize?.setValue(option)
            binding?.tvTelraLorSizeValue?.setText("$option")

            // Hardness is clamped to 0..1 before it is mapped onto the ruler, so 0.3 shows as 30
            // and any value above 1 shows as 100.
            val hardnessNormalized = MathUtils.clamp(hardness, 0f, 1f)
            option = MathUtils.lerpRoundedInt(hardnessNormalized, binding!!.ruleViewTelraLorHardness.startValue, binding!!.ruleViewTelraLorHardness.endValue)
            binding?.ruleViewTelraLorHardness?.setValue(option)
            binding?.tvTelraLorHardnessValue?.setText("$option")
        } else {
            binding?.paintAdjustUnfoldViewGroup?.visibility = View.GONE
        }
    }

    /**
     * The same size callback serves the brush tab and the repair tab. Which brush it changes is
     * left to state.setSizeProgress.
     */
    private val brushSizeListener = object : AccurateOKRuleView.InternalScrollCallback {
        override fun onScrollStart(ruleView: AccurateOKRuleView) {
            // The drag start toggles the opacity panel instead of showing it. onScrollEnd always
            // hides it.
            state.toggleOpacityPanel()
        }

        override fun onValueChanged(ruleView: AccurateOKRuleView, value: Int) {
            // A ruler value of 50 on 0..100 becomes 0.5, which is then spread over
            // 1..maxBrushSize, the same range updatePaintAdjust reads back.
            val v = MathUtils.normalizeInt(value, ruleView.startValue, ruleView.endValue).toFloat()
            state.setSizeProgress(MathUtils.lerpFloatChecked(v, 1f, RalriLioMenuController.Companion.maxBrushSize))
        }

        override fun onScrollEnd(ruleView: AccurateOKRuleView, value: Int) {
            state.hideOpacityPanel()
        }
    }

    private val brushHardnessListener = object : AccurateOKRuleView.InternalScrollCallback {
        override fun onScrollStart(ruleView: AccurateOKRuleView) {
            state.showRulePanel()
        }

        override fun onValueChanged(ruleView: AccurateOKRuleView, value: Int) {
            val v = MathUtils.normalizeInt(value, ruleView.startValue, ruleView.endValue).toFloat()
            // The fraction goes in unscaled, which matches the 0..1 clamp used when the ruler is
            // refreshed.
            state.setOpacityProgress(v)
        }

        override fun onScrollEnd(ruleView: AccurateOKRuleView, value: Int) {
            state.hideRulePanel()
        }
    }

    /**
     * During a drag, state.onRuleProgress gets live values. On release, the same value goes to
     * state.onOpacityChanged, so only the final position is reported through that call.
     */
    private val originalListener = object : AccurateOKRuleView.InternalScrollCallback {
        override fun onScrollStart(ruleView: AccurateOKRuleView) {
            state.showTipDialog()
        }

        override fun onValueChanged(ruleView: AccurateOKRuleView, value: Int) {
            val v = MathUtils.normalizeInt(value, ruleView.startValue, ruleView.endValue).toFloat()
            // Halving maps the 0..100 ruler onto 0..0.5, so a position of 40 sends 0.2.
            state.onRuleProgress(v * 0.5f)
        }

        override fun onScrollEnd(ruleView: AccurateOKRuleView, value: Int) {
            val v = MathUtils.normalizeInt(value, ruleView.startValue, ruleView.endValue).toFloat()
            state.onOpacityChanged(v * 0.5f)
        }
    }

    /**
     * Listed apart from the other click forwarders, but it is wired in inflateBinding and handled
     * by the ivPreview branch of handleClick in the same way.
     */
    fun onPreviewClicked(v: View) = handleClick(v)
}
