/*
 * Inflates and binds the ruler control that edits the watermark linear value of whatever
 * WatermarkLinearState was last given to setTabState. bindView does nothing without a state,
 * removes the view when the state is inactive, and otherwise inflates once and pushes the state's
 * current value into the ruler and text label. Ruler events flow back to the state: scroll start
 * calls onHide, each value change calls setWatermarkLinerAndNotify, and scroll end calls
 * setWatermarkLiner.
 */
package app.editor.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView
import com.weltetec.depthEditor.databinding.PageCameraAlbumSecondLevelMenuWatermarkLinearEditViewBinding

class WatermarkLinearViewHolder {

    private var tabState: WatermarkLinearState? = null;
    private var binding: PageCameraAlbumSecondLevelMenuWatermarkLinearEditViewBinding? = null;

    fun getTabState(): WatermarkLinearState? = this.tabState;

    fun ensureBinding(parent: ViewGroup) {
        // The early return keeps a single inflated view per holder. The callbacks read the state
        // through getTabState when they fire, so a later setTabState takes effect without
        // rebinding.
        if (this.binding != null) return;
        val inflater = LayoutInflater.from(parent.context);
        val binding = PageCameraAlbumSecondLevelMenuWatermarkLinearEditViewBinding.inflate(inflater, parent, true);
        this.binding = binding;

        binding.ruleView.setRange(-100, 100, 5f);
        binding.ruleView.setCallback(object : AccurateOKRuleView.InternalScrollCallback {
            override fun onScrollStart(ruleView: AccurateOKRuleView) {
                this@WatermarkLinearViewHolder.getTabState()?.onHide();
            }

            override fun onValueChanged(ruleView: AccurateOKRuleView, value: Int) {
                this@WatermarkLinearViewHolder.getTabState()?.setWatermarkLinerAndNotify(value);
            }

            override fun onScrollEnd(ruleView: AccurateOKRuleView, value: Int) {
                this@WatermarkLinearViewHolder.getTabState()?.setWatermarkLiner(value);
            }

        })
    }

    fun bindView(event: Event, parent: ViewGroup) {
        // A null state returns before removeView, so any view already inflated stays attached.
        val tabState = tabState ?: return;
        if (!tabState.isActive) {
            removeView(parent);
            return;
        }

        ensureBinding(parent);
        // ensureBinding has just assigned binding, so it is non-null here.
        val binding = binding!!
        val ruleView = binding.ruleView;
        ruleView.setValue(tabState.watermarkLiner);
        ruleView.setDrawStartPoint(true)
        // Unlike setValue, the start point is offset by 100, so a default of 0 becomes 100 and a
        // default of -20 becomes 80.
        ruleView.setStartPointValue(tabState.defaultWatermarkLiner + 100)
        binding.tvValue.text = "${tabState.watermarkLiner}"
    }

    fun removeView(parent: ViewGroup) {
        if (binding != null) {
            parent.removeView(binding!!.root)
            // Clearing the binding makes the next active bindView inflate a fresh view into the
            // parent.
            binding = null
        }
    }

    fun setTabState(tabState: WatermarkLinearState?) {
        this.tabState = tabState;
    }
}
