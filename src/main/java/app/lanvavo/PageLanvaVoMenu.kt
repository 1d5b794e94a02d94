/*
 * Runs a bottom menu that inflates a view-binding layout once and sends every button click through
 * one dispatcher to a LanvaVoController. It also shows that controller's mode, tab, mask and edit
 * state on the buttons and on three rule sliders. Data moves both ways: refreshViews turns the
 * stored size, strength and feather values into rule integers, and the rule listeners turn dragged
 * integers back into stored values on the same scales. The state property must be assigned before
 * bindState, any click or any drag, and inflateViews must run before refreshViews, because its
 * forced unwraps throw otherwise.
 */
package app.lanvavo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util3.MathUtils
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView
import com.weltetec.depthEditor.databinding.PageLanvaVoBottomMenuBinding

// Modes: 0 brush, 1 eraser, 2 feather. Tabs: 0 foreground, 1 background, 2 sky.
class PageLanvaVoMenu {
    /**
     * Set from outside and declared lateinit, so bindState, a click or a drag that reads it before
     * it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var state: LanvaVoController
    /**
     * Null until the first inflateViews; methods return early on null, except refreshViews, whose
     * !! unwraps throw.
     */
    private var binding: PageLanvaVoBottomMenuBinding? = null

    fun inflateViews(parent: ViewGroup) {
        // Repeat calls return here, so the layout is attached at most once; a later call with a
        // different parent is ignored and the views stay where they were first added.
        if (null != binding) return
        // attachToParent is true, so the inflated root is added to parent right away.
        binding = PageLanvaVoBottomMenuBinding.inflate(LayoutInflater.from(parent.context), parent, true).apply {
            btnTabRegionFront.setOnClickListener(::onRegionFrontClick)
            btnTabRegionBack.setOnClickListener(::onRegionBackClick)
            btnTabRegionSky.setOnClickListener(::onRegionSkyClick)
            btnBrush.setOnClickListener(::onBrushClick)
            btnEraser.setOnClickListener(::onEraserClick)
            btnFeather.setOnClickListener(::onFeatherClick)
            btnNavClose.setOnClickListener(::onNavCloseClick)
            btnNavDone.setOnClickListener(::onNavDoneClick)
            btnShowMask.setOnClickListener(::onShowMaskClick)
            btnReset.setOnClickListener(::onResetClick)

            // All three rules get a 0..100 range with the same 5f argument and the same dimmed
            // scale, so listener values and the startValue/endValue read back use those bounds.
            ruleViewTelraLorSize.setRangeWithCallback(0, 100, 5f, sizeRuleListener)
            ruleViewTelraLorSize.scaleOpacity = 0.5f
            ruleViewTelraLorHardness.setRangeWithCallback(0, 100, 5f, hardnessRuleListener)
            ruleViewTelraLorHardness.scaleOpacity = 0.5f
            ruleViewFeatherSize.setRangeWithCallback(0, 100, 5f, featherRuleListener)
            ruleViewFeatherSize.scaleOpacity = 0.5f
        }
    }

    fun bindState(event: Event, parent: ViewGroup) {
        // Inflates on first use, so callers need not call inflateViews first; refreshViews runs
        // before the selection flags are set.
        inflateViews(parent)
        val binding = binding ?: return
        refreshViews()
        // When the controller returns 0, 1 or 2, exactly one mode button and one tab button end up
        // selected; any other value leaves that whole group unselected.
        binding.btnBrush.setSelected(state.getMode() == 0)
        binding.btnEraser.setSelected(state.getMode() == 1)
        binding.btnFeather.setSelected(state.getMode() == 2)
        binding.btnTabRegionSky.setSelected(state.getCurTab() == 2)
        binding.btnTabRegionBack.setSelected(state.getCurTab() == 1)
        binding.btnTabRegionFront.setSelected(state.getCurTab() == 0)
        binding.btnShowMask.setSelected(state.isShowMask())
        // Text and background both follow hasEdits: with edits the button shows the reset string
        // on its reset background, and without edits the adjust string on a transparent drawable.
        binding.btnReset.setText(if (state.hasEdits()) R.string.page_edit_colorlab_edit_layer_reset else R.string.page_edit_colorlab_edit_layer_adjust)
        binding.btnReset.setBackgroundResource(if (state.hasEdits()) R.drawable.shape_page_edit_bottom_lens_custom_param_reset_bg else R.drawable.transparent)
        binding.undoRedoView.setManager(state.getOpManager())
    }

    /**
     * Compares the clicked view with each bound button; a view not listed falls through with no
     * effect, and nothing happens if the layout was never inflated.
     */
    fun dispatchClick(view: View) {
        val binding = binding ?: return
        when (view) {
            binding.btnTabRegionFront -> state.selectTab(0)
            binding.btnTabRegionBack -> state.selectTab(1)
            binding.btnTabRegionSky -> state.selectTab(2)
            binding.btnBrush -> state.setMode(0)
            binding.btnEraser -> state.setMode(1)
            binding.btnFeather -> state.setMode(2)
            binding.btnNavClose -> state.confirm()
            binding.btnNavDone -> state.applyEdit()
            binding.btnShowMask -> state.toggleMask()
            binding.btnReset -> state.commitRecord()
        }
    }

    /**
     * Feather mode (2) hides the size and hardness rows and shows the feather row; every other
     * mode does the reverse.
     */
    fun refreshViews() {
        val featherSize = state.getFeather()
        val isFeatherMode = state.getMode() == 2
        binding?.ruleViewTelraLorHardness?.visibility = if (isFeatherMode) View.GONE else View.VISIBLE
        binding?.tvTelraLorHardnessValue?.visibility = if (isFeatherMode) View.GONE else View.VISIBLE
        binding?.tvTelraLorHardnessLabel?.visibility = if (isFeatherMode) View.GONE else View.VISIBLE
        binding?.ruleViewTelraLorSize?.visibility = if (isFeatherMode) View.GONE else View.VISIBLE
        binding?.tvTelraLorSizeValue?.visibility = if (isFeatherMode) View.GONE else View.VISIBLE
        binding?.tvTelraLorSizeLabel?.visibility = if (isFeatherMode) View.GONE else View.VISIBLE
        binding?.ruleViewFeatherSize?.visibility = if (isFeatherMode) View.VISIBLE else View.GONE
        binding?.tvFeatherSizeValue?.visibility = if (isFeatherMode) View.VISIBLE else View.GONE
        binding?.tvFeatherSizeLabel?.visibility = if (isFeatherMode) View.VISIBLE else View.GONE

        // Brush reads the primary size and strength and eraser reads the alternate pair; feather
        // mode fills in DEFAULT_FEATHER_RADIUS and 1.0, which go to the hidden rows.
        val size: Float
        val hardness: Float
        when (state.getMode()) {
            0 -> {
                size = state.getSize()
                hardness = state.getStrength()
            }
            1 -> {
                size = state.getAltSize()
                hardness = state.getAltStrength()
            }
            else -> {
                size = LanvaVoController.DEFAULT_FEATHER_RADIUS.toFloat()
                hardness = 1.0f
            }
        }

        // The float is normalized against 1..DEFAULT_SIZE, the same bounds sizeRuleListener writes
        // into, then lerped onto the rule's own start..end as a rounded int; the label shows that
        // same integer.
        val sizeRuleValue = MathUtils.lerpRoundedInt(MathUtils.normalizeFloat(size, 1f, LanvaVoController.DEFAULT_SIZE), binding!!.ruleViewTelraLorSize.startValue, binding!!.ruleViewTelraLorSize.endValue)
        // The rule update is posted to the view's message queue and so applies after pending work,
        // while the label text changes at once.
        binding?.ruleViewTelraLorSize?.post { setSizeRuleValue(sizeRuleValue) }
        binding?.tvTelraLorSizeValue?.text = sizeRuleValue.toString()

        // Hardness uses 0..1, matching hardnessRuleListener, which stores the plain normalized
        // fraction.
        val hardnessRuleValue = MathUtils.lerpRoundedInt(MathUtils.normalizeFloat(hardness, 0.0f, 1.0f), binding!!.ruleViewTelraLorHardness.startValue, binding!!.ruleViewTelraLorHardness.endValue)
        binding?.ruleViewTelraLorHardness?.post { setHardnessRuleValue(hardnessRuleValue) }
        binding?.tvTelraLorHardnessValue?.text = hardnessRuleValue.toString()

        // Feather is read at the top of the method whatever the mode, and it is set on the rule
        // directly, without posting.
        val featherRuleValue = MathUtils.lerpRoundedInt(MathUtils.normalizeFloat(featherSize, 0f, 1.0f), binding!!.ruleViewFeatherSize.startValue, binding!!.ruleViewFeatherSize.endValue)
        binding?.ruleViewFeatherSize?.setValue(featherRuleValue)
        binding?.tvFeatherSizeValue?.text = featherRuleValue.toString()
    }

    /**
     * Runs from a posted callback, so it looks binding up again instead of capturing it.
     */
    private fun setSizeRuleValue(value: Int) {
        val binding = binding ?: return
        binding.ruleViewTelraLorSize.setValue(value)
    }

    private fun setHardnessRuleValue(value: Int) {
        val binding = binding ?: return
        binding.ruleViewTelraLorHardness.setValue(value)
    }

    /**
     * Each handler forwards to dispatchClick, which identifies the button by the view passed in,
     * not by which handler ran.
     */
    private fun onRegionFrontClick(view: View) {
        dispatchClick(view)
    }

    private fun onRegionBackClick(view: View) {
        dispatchClick(view)
    }

    private fun onRegionSkyClick(view: View) {
        dispatchClick(view)
    }

    private fun onBrushClick(view: View) {
        dispatchClick(view)
    }

    private fun onEraserClick(view: View) {
        dispatchClick(view)
    }

    private fun onFeatherClick(view: View) {
        dispatchClick(view)
    }

    private fun onNavCloseClick(view: View) {
        dispatchClick(view)
    }

    private fun onNavDoneClick(view: View) {
        dispatchClick(view)
    }

    private fun onShowMaskClick(view: View) {
        dispatchClick(view)
    }

    private fun onResetClick(view: View) {
        dispatchClick(view)
    }

    /**
     * Each rule's listener brackets a drag with a start call and an end call on state. Values sent
     * in between are normalized fractions of the rule range, which size maps onto 1..DEFAULT_SIZE.
     */
    private val sizeRuleListener = object : AccurateOKRuleView.InternalScrollCallback {
        // Opens the panel for the length of the drag; onScrollEnd closes it with hidePanel.
        override fun onScrollStart(ruleView: AccurateOKRuleView?) {
            state.showPanel()
        }

        override fun onValueChanged(ruleView: AccurateOKRuleView?, ruleValue: Int) {
            // The rule's int is mapped to a fraction of its own range, then onto 1..DEFAULT_SIZE
            // before it is stored, matching the scale that refreshViews reads.
            state.setSize(1f + MathUtils.normalizeInt(ruleValue, ruleView!!.startValue, ruleView.endValue) * (LanvaVoController.DEFAULT_SIZE - 1f))
        }

        // ruleValue is not passed on here, so state keeps whatever the last onValueChanged stored.
        override fun onScrollEnd(ruleView: AccurateOKRuleView?, ruleValue: Int) {
            state.hidePanel()
        }

    }

    /**
     * Hardness drags are wrapped in beginFeather and endFeather on state, and each value is stored
     * as the rule's normalized fraction with no rescaling.
     */
    private val hardnessRuleListener = object : AccurateOKRuleView.InternalScrollCallback {
        override fun onScrollStart(ruleView: AccurateOKRuleView?) {
            state.beginFeather()
        }

        override fun onValueChanged(ruleView: AccurateOKRuleView?, ruleValue: Int) {
            state.setStrength(MathUtils.normalizeInt(ruleValue, ruleView!!.startValue, ruleView.endValue))
        }

        override fun onScrollEnd(ruleView: AccurateOKRuleView?, ruleValue: Int) {
            state.endFeather()
        }

    }

    /**
     * Feather drags open with beginRecord and close with stopRecording; values are stored as the
     * normalized fraction, the same 0..1 scale refreshViews reads through getFeather.
     */
    private val featherRuleListener = object : AccurateOKRuleView.InternalScrollCallback {
        override fun onScrollStart(ruleView: AccurateOKRuleView?) {
            state.beginRecord()
        }

        override fun onValueChanged(ruleView: AccurateOKRuleView?, ruleValue: Int) {
            state.setFeather(MathUtils.normalizeInt(ruleValue, ruleView!!.startValue, ruleView.endValue))
        }

        override fun onScrollEnd(ruleView: AccurateOKRuleView?, ruleValue: Int) {
            state.stopRecording()
        }

    }

}
