/*
 * Builds and drives a panel for editing lens parameters, with a horizontal list of parameters, a
 * ruler for the selected value, and reset, info, cancel and done buttons. createView inflates the
 * layout once and wires up the list, ruler and buttons. Each later data event redraws the panel
 * from the presenter held in data. Ruler drags and button taps call back into that presenter.
 * onPanelRemoved detaches the view and clears the binding, so events that arrive before the next
 * createView are ignored.
 */
package app.lens.menu

import app.shader.DensityUtil
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.lens.preset.BelvaLinParamAdapter
import app.render.base.GenericProjectRenderNode
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView
import com.weltetec.depthEditor.databinding.PageEditThirdLevelMenuLensModifyBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager

class LensParamPage : GenericProjectRenderNode<LensCustomParamPresenter>() {

    /**
     * Null until createView runs and again after onPanelRemoved, so every later binding!! assumes
     * the view exists.
     */
    var binding: PageEditThirdLevelMenuLensModifyBinding? = null

    var adapter: BelvaLinParamAdapter? = null

    var layoutManager: CenterLayoutManager? = null

    private fun setupParamList(ctx: Context) {
        layoutManager = CenterLayoutManager(ctx).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        adapter = BelvaLinParamAdapter()
        // The 5dp left padding, together with clipToPadding = false, lets items scroll through the
        // padded strip instead of being clipped at it.
        binding!!.rvParams.setPadding(DensityUtil.dp2px(5.0f), 0, 0, 0)
        binding!!.rvParams.layoutManager = layoutManager
        binding!!.rvParams.adapter = adapter
        binding!!.rvParams.clipToPadding = false
    }

    private fun setupRuler() {
        binding!!.ruleCustom.apply {
            cursorLineHeight = DensityUtil.dp2px(22.0f)
            shortLineHeight = DensityUtil.dp2px(14.0f)
            scaleColor = Color.parseColor("#555555")
            longLineHeight = DensityUtil.dp2px(14.0f)
            setLineValueBase(0)
            // A long scale line is drawn every 10 lines; long and short lines share the same 14dp
            // height, and only the 22dp cursor stands out.
            longLineScaleInterval = 10
        }
        // A drag runs beginEditing once, setParamValue on each value change, then commitParamValue
        // at the end; with no presenter attached, each call is skipped.
        binding!!.ruleCustom.callback = object : AccurateOKRuleView.InternalScrollCallback {
            override fun onScrollStart(view: AccurateOKRuleView) {
                currentState(this@LensParamPage)?.beginEditing()
            }

            override fun onValueChanged(view: AccurateOKRuleView, value: Int) {
                currentState(this@LensParamPage)?.setParamValue(value)
            }

            override fun onScrollEnd(view: AccurateOKRuleView, value: Int) {
                currentState(this@LensParamPage)?.commitParamValue(value)
            }
        }
    }

    private fun setupClickListeners() {
        binding!!.tvReset.setOnClickListener { onButtonClick(it) }
        binding!!.ivIntroduce.setOnClickListener { onButtonClick(it) }
        binding!!.ivCancel.setOnClickListener { onButtonClick(it) }
        binding!!.ivDone.setOnClickListener { onButtonClick(it) }
    }

    private fun onButtonClick(v: View) {
        data?.apply {
            // The tapped view is matched by identity against the bound views, and nothing happens
            // while no presenter is attached.
            when (v) {
                binding!!.tvReset -> resetParam()
                binding!!.ivIntroduce -> showParamSetting()
                binding!!.ivCancel -> onBackPressed()
                binding!!.ivDone -> saveCustomPreset()
            }
        }
    }

    fun updateIntroduceVisibility(state: LensCustomParamPresenter) {
        binding!!.ivIntroduce.visibility = if (state.canShowIntroduce()) View.VISIBLE else View.GONE
    }

    private fun updateResetButton() {
        val state = data ?: return
        // With no selected parameter, the button keeps its previous look.
        state.getSelectedParam() ?: return
        // At the default value the button shows the title with no background; otherwise it shows a
        // reset label on a drawn background.
        if (state.isParamDefault()) {
            binding!!.tvReset.background = null
            binding!!.tvReset.text = App.instance.getString(R.string.page_edit_bottom_lens_custom_params_title_custom_lens)
        } else {
            binding!!.tvReset.setBackgroundResource(R.drawable.shape_page_edit_bottom_lens_custom_param_reset_bg)
            binding!!.tvReset.text = App.instance.getString(R.string.page_edit_bottom_lens_custom_params_title_reset)
        }
    }

    private fun updateRuler() {
        val state = data ?: return
        val config = state.getSelectedParam() ?: return
        // The shape parameter has no numeric value, so the ruler is hidden
        if (TextUtils.equals(config.paramKey, "PARAM_KEY_SHAPE")) {
            binding!!.ruleCustom.visibility = View.INVISIBLE
            return
        }

        binding!!.ruleCustom.visibility = View.VISIBLE
        val min = state.getParamMin(config.paramKey)
        val max = state.getParamMax(config.paramKey)
        // The ray count gets 1.0 as the third setRange argument, while every other parameter gets
        // 5.0.
        if (TextUtils.equals(config.paramKey, "PARAM_KEY_ASTERISM_RAY_COUNT")) {
            binding!!.ruleCustom.setRange(min.toInt(), max.toInt(), 1.0f)
        } else {
            binding!!.ruleCustom.setRange(min.toInt(), max.toInt(), 5.0f)
        }
        // The marker value and the start point come from two different presenter getters,
        // getParamValue for the key and getCurrentParamValue.
        binding!!.ruleCustom.setValue(state.getParamValue(config.paramKey))
        binding!!.ruleCustom.drawStartPoint = true
        binding!!.ruleCustom.startPointValue = state.getCurrentParamValue()
    }

    private fun refreshParams() {
        val state = data ?: return
        // The whole list is replaced and fully rebound on each call, with no per-item diffing.
        adapter!!.items = state.getParamList()
        adapter!!.notifyDataSetChanged()
    }

    override fun onDataEvent(event: Event, state: LensCustomParamPresenter) {
        if (binding == null) {
            return
        }
        // The list is refreshed first, so findParamPosition below searches the current items.
        refreshParams()
        updateRuler()
        updateResetButton()
        updateIntroduceVisibility(state)
        adapter?.apply {
            host = state
            // This return leaves onDataEvent itself, so with no selected parameter the list does
            // not scroll.
            val selectedParam = state.getSelectedParam() ?: return
            val position = findParamPosition(selectedParam.paramKey)
            // findParamPosition returns -1 when the key is missing from the list, and then no
            // scroll happens.
            if (position > -1) layoutManager!!.smoothScrollToPosition(
                binding!!.rvParams,
                RecyclerView.State(),
                position
            )
        }
    }

    override fun onPanelRemoved(parent: ViewGroup) {
        val safeB = binding ?: return
        parent.removeView(safeB.root)
        binding = null
    }

    override fun createView(parent: ViewGroup): View {
        // A second call returns the existing root rather than inflating another copy.
        binding?.root?.apply { return this }
        val ctx = parent.context
        // The binding is assigned before the setup calls because each of them dereferences it;
        // passing true attaches the root to parent right away.
        binding = PageEditThirdLevelMenuLensModifyBinding.inflate(LayoutInflater.from(ctx), parent, true)
        setupParamList(ctx)
        setupRuler()
        setupClickListeners()
        return binding!!.root
    }

    companion object {

        // Gives the ruler callback access to the page's presenter
        fun currentState(page: LensParamPage) = page.data
    }
}
