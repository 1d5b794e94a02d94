/*
 * Builds and drives the panel for adjusting an overlay's opacity, flips and background-only mode.
 * createView inflates the layout once into the parent, then labels the three tabs, wires the click
 * listeners and sets up the ruler. Every click goes through handleClick, which cancels any ruler
 * scroll and calls the matching TuneOverlayState action. Ruler scroll events go to the state's tip
 * and intensity methods. onDataEvent redraws the switch, the opacity tab, the ruler and the title
 * and reset visibility from the state, and stops doing anything once onPanelRemoved has cleared
 * the binding.
 */
package app.tune.overlay

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.accordion.pro.camera.R
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView
import com.weltetec.depthEditor.databinding.PageEditThirdLevelMenuTuneOverlayAdjustBinding
import app.render.base.GenericProjectRenderNode
import app.shader.DensityUtil as DensityUtils
class TuneOverlayPage : GenericProjectRenderNode<TuneOverlayState>() {

    /**
     * Read through getModel() on every access instead of being stored, so each update and click
     * sees the current state; when it is null, the update methods and handleClick return early.
     */
    private val stateOf: TuneOverlayState?
        get() = getModel()

    /**
     * Non-null only between createView and onPanelRemoved; bindTabs, updateOpacityTab,
     * updateRuleView and handleClick dereference it with !! and rely on that window.
     */
    private var binding: PageEditThirdLevelMenuTuneOverlayAdjustBinding? = null

    override fun createView(parent: ViewGroup): View {
        // Returns the already-inflated view so a repeated call does not inflate and attach a
        // second copy.
        binding?.let {
            return it.root
        }

        // attachToParent is true, so the layout is added to parent here, which is why
        // onPanelRemoved removes binding.root from parent.
        binding = PageEditThirdLevelMenuTuneOverlayAdjustBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            true
        )
        // These run only after binding is assigned, because each of them dereferences it.
        bindTabs()
        bindClickListeners()
        bindRuleView()
        return binding!!.root
    }

    private fun bindTabs() {
        binding!!.apply {
            tabOpacity.tvName.setText(R.string.page_edit_colorlab_overlay_opacity)
            val iconOpacityPath =
                "file:///android_asset/lens/secondLevelMenuTabIcon/edit_tune_icon_opacity.webp"
            Glide.with(tabOpacity.ivParamIcon)
                .load(iconOpacityPath)
                .into(tabOpacity.ivParamIcon)

            tabHorFlip.tvName.setText(R.string.page_edit_colorlab_overlay_horchange)
            val iconHorFlipPath =
                "file:///android_asset/lens/secondLevelMenuTabIcon/edit_tune_icon_horizon.webp"
            Glide.with(tabHorFlip.ivParamIcon)
                .load(iconHorFlipPath)
                .into(tabHorFlip.ivParamIcon)

            tabVerFlip.tvName.setText(R.string.page_edit_colorlab_overlay_verchange)
            val iconVerFlipPath =
                "file:///android_asset/lens/secondLevelMenuTabIcon/edit_tune_icon_vertically.webp"
            Glide.with(tabVerFlip.ivParamIcon)
                .load(iconVerFlipPath)
                .into(tabVerFlip.ivParamIcon)
        }
    }

    private fun bindClickListeners() {
        binding?.apply {
            // Each listener is a function reference; all of them end in handleClick, which tells
            // them apart by the clicked view.
            btnBgSwitch.setOnClickListener(::onBgSwitchClick)
            tabOpacity.root.setOnClickListener(::onOpacityClick)
            tabHorFlip.root.setOnClickListener(::onHorFlipClick)
            tabVerFlip.root.setOnClickListener(::onVerFlipClick)
            btnReset.setOnClickListener(::onResetClick)
            ivCancel.setOnClickListener(::onCancelClick)
            ivDone.setOnClickListener(::onDoneClick)
        }
    }

    private fun bindRuleView() {
        binding?.ruleView?.apply {
            // dp2px turns the dp sizes into pixels for the screen density, so the 22dp cursor
            // stands taller than the 14dp ticks on every device.
            setCursorLineHeight(DensityUtils.dp2px(22f))
            setShortLineHeight(DensityUtils.dp2px(14f))
            setScaleColor(Color.parseColor("#555555"))
            setLongLineHeight(DensityUtils.dp2px(14f))

            setLineValueBase(0)
            setLongLineScaleInterval(10)

            // The scroll start opens an undo tip in the state, each value change writes the
            // intensity and refreshes, and the scroll end writes the final value and closes the
            // tip.
            setCallback(object : AccurateOKRuleView.InternalScrollCallback {
                override fun onScrollStart(ruleView: AccurateOKRuleView) {
                    stateOf?.onRuleStart()
                }

                override fun onValueChanged(ruleView: AccurateOKRuleView, ruleValue: Int) {
                    stateOf?.onRuleValueChanged(ruleValue)
                }

                override fun onScrollEnd(ruleView: AccurateOKRuleView, ruleValue: Int) {
                    stateOf?.onRuleValueCommitted(ruleValue)
                }
            })
        }
    }

    /**
     * After the view is removed and binding cleared, onDataEvent returns early and the next
     * createView inflates a fresh layout.
     */
    override fun onPanelRemoved(parent: ViewGroup) {
        val binding = binding ?: return
        parent.removeView(binding.root)
        this.binding = null
    }

    /**
     * The event and state arguments are not used; every update re-reads the state through stateOf.
     */
    override fun onDataEvent(event: Event, state: TuneOverlayState) {
        binding ?: return
        updateBgSwitch()
        updateOpacityTab()
        updateRuleView()
        updateVisibility()
    }

    /**
     * Stops a ruler gesture that is still in progress, so no more scroll callbacks reach the state
     * while the panel hides.
     */
    override fun onPrepareHide() {
        super.onPrepareHide()
        binding?.apply {
            ruleView.cancelScroll()
        }
    }

    private fun onResetClick(view: View) {
        handleClick(view)
    }

    private fun onCancelClick(view: View) {
        handleClick(view)
    }

    private fun onDoneClick(view: View) {
        handleClick(view)
    }

    private fun onHorFlipClick(view: View) {
        handleClick(view)
    }

    private fun onVerFlipClick(view: View) {
        handleClick(view)
    }

    private fun onOpacityClick(view: View) {
        handleClick(view)
    }

    private fun onBgSwitchClick(view: View) {
        handleClick(view)
    }

    /**
     * The name label's selection follows isEditable, while rlParam is always selected. When
     * progress is enabled, the intensity number replaces the icon. INVISIBLE keeps the hidden
     * view's space so the tab does not shift. The circle's sweep is set in both branches.
     */
    fun updateOpacityTab() {
        val model = stateOf ?: return

        binding!!.apply {
            tabOpacity.tvName.isSelected = model.isEditable()
            tabOpacity.rlParam.isSelected = true

            if (model.isProgressEnabled()) {
                tabOpacity.ivParamIcon.visibility = View.INVISIBLE
                tabOpacity.tvProgress.visibility = View.VISIBLE
                tabOpacity.tvProgress.text = model.getIntensityText()
            } else {
                tabOpacity.ivParamIcon.visibility = View.VISIBLE
                tabOpacity.tvProgress.visibility = View.INVISIBLE
            }

            tabOpacity.circleProgress.setSweepAngelRatio(model.getOpacityProgress())
        }
    }

    /**
     * Because isDefault is defined as !isChanged, exactly one of the title and the reset button is
     * visible at a time.
     */
    private fun updateVisibility() {
        val model = stateOf ?: return
        binding?.tvTitle?.apply {
            visibility = if (model.isDefault()) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }
        binding?.btnReset?.apply {
            visibility = if (model.isChanged()) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }
    }

    /**
     * The range is 0 to 100 from the state, the value is the current intensity, and the start
     * point is the overlay's cached default opacity, or 100 when it is not cached.
     */
    private fun updateRuleView() {
        val model = stateOf ?: return

        binding!!.ruleView.apply {
            if (model.isRuleEnabled()) {
                visibility = View.VISIBLE

                setRange(model.getMinOpacity(), model.getMaxOpacity(), 2f)
                setValue(model.getIntensity())

                setDrawStartPoint(true)
                setStartPointValue(model.getOpacity())
            } else {
                visibility = View.INVISIBLE
            }
        }
    }

    fun updateBgSwitch() {
        val model = stateOf ?: return

        binding?.apply {
            btnBgSwitch.isSelected = model.isOnlyBg()
        }
    }

    /**
     * onPrepareHide runs first, so any ruler scroll is cancelled before the state changes. The
     * when compares views by equality, so each branch matches one specific view, and a view with
     * no branch does nothing.
     */
    private fun handleClick(view: View) {
        val model = stateOf ?: return
        onPrepareHide()

        binding!!.apply {
            when (view) {
                btnBgSwitch -> {
                    model.onBgSwitchClick()
                }

                tabOpacity.root -> {
                    // The opacity tab has no click action.
                }

                tabHorFlip.root -> {
                    model.onHorFlip()
                }

                tabVerFlip.root -> {
                    model.onVerFlip()
                }

                btnReset -> {
                    model.onReset()
                }

                ivCancel -> {
                    model.onCancel()
                }

                ivDone -> {
                    model.onDone()
                }
            }
        }
    }
}
