/*
 * Builds and refreshes the portrait touch-up second-level panel, which has a horizontal list of
 * parameter items and a ruler for picking an intensity. createView inflates the layout once into
 * its parent and wires up the ruler and buttons. Later calls reuse that binding until
 * onPanelRemoved detaches it. On each data event the view re-reads everything from the
 * PortraitTouchupState returned by getState: the face mask, the reset button, the ruler's range
 * and value, and a fresh list of item copies that the ListAdapter diffs. Ruler gestures and button
 * clicks only call into the state, so the state owns every value and the view mirrors it.
 */
package edit.touchup

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.tune.beauty.BeautyParamConfigModel

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuPortraitTouchupBinding
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomTuneLightParamItemBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager

import app.shader.DensityUtil

import projectfile.ProjectFileServiceList

import util.ViewUtils

class PortraitTouchupMenu : ProjectFileServiceList<PortraitTouchupState>() {
    /**
     * Null whenever the panel is not attached, which turns onDataEvent and the refresh helpers
     * into no-ops.
     */
    private var binding: PageEditSecondLevelMenuPortraitTouchupBinding? = null
    private var layoutManager: CenterLayoutManager? = null
    /**
     * Assigned in initViews at the same time as binding, so the binding null check in onDataEvent
     * also keeps this lateinit from being read before it is set.
     */
    private lateinit var beautyParamsTabAdapter: ParamAdapter

    override fun onDataEvent(renderEvent: Event, pageState: PortraitTouchupState) {
        // Events that arrive before createView or after onPanelRemoved are dropped.
        val viewBinding = binding ?: return
        ViewUtils.setVisibilityGone(viewBinding.ivVipIcon, false)
        // A negative selectedFaceIndex means no face is chosen; the multi-face mask stays visible
        // until an index of 0 or more is selected.
        viewBinding.rlMultiFaceChooseMask.visibility = if (pageState.selectedFaceIndex < 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
        reserved()
        refreshResetButton()
        refreshRuleView()
        // The state returns new copies on every call, so the adapter's previous list is never
        // mutated and DiffUtil can detect progress or VIP changes.
        beautyParamsTabAdapter.submitList(pageState.buildItemsWithState())
    }

    /**
     * Clearing binding makes the next createView inflate and attach a new layout.
     */
    override fun onPanelRemoved(parent: ViewGroup) {
        binding?.let {
            parent.removeView(it.root)
            binding = null
        }
    }

    override fun createView(parent: ViewGroup): View {
        // Returns the existing root, so repeated calls neither inflate twice nor add the view to
        // the parent again.
        binding?.let { return it.root }
        // attachToParent is true, so the root is already a child of parent when it is returned.
        binding = PageEditSecondLevelMenuPortraitTouchupBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            true,
        )
        initViews(parent)
        return binding!!.root
    }

    override fun onPrepareHide() {
        super.onPrepareHide()
        // Stops a ruler scroll that is still running when the panel begins to hide.
        binding?.ruleBeautyParams?.cancelScroll()
    }

    private fun initViews(parent: ViewGroup) {
        binding?.run {
            layoutManager = CenterLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
            rvBeautyParams.layoutManager = layoutManager
            beautyParamsTabAdapter = ParamAdapter(TouchupItemDiffCallback())
            rvBeautyParams.adapter = beautyParamsTabAdapter
            // Sizes are converted from dp to pixels. Ruler values count up from 0, and the
            // long-line interval is set to 10.
            ruleBeautyParams.apply {
                setCursorLineHeight(DensityUtil.dp(22f))
                setShortLineHeight(DensityUtil.dp(14f))
                setScaleColor(Color.parseColor("#555555"))
                setLongLineHeight(DensityUtil.dp(14f))
                setLineValueBase(0)
                setLongLineScaleInterval(10)
                // A drag maps onto the state in order: touch-down calls onRuleTouchDown, each move
                // calls onRuleValueChanged, and release calls onRuleTouchUp. Values stay within
                // the 0–100 range that refreshRuleView sets.
                setCallback(object : AccurateOKRuleView.InternalScrollCallback {
                    override fun onScrollStart(ruleView: AccurateOKRuleView) {
                        getState().onRuleTouchDown()
                    }

                    override fun onValueChanged(ruleView: AccurateOKRuleView, value: Int) {
                        getState().onRuleValueChanged(value)
                    }

                    override fun onScrollEnd(ruleView: AccurateOKRuleView, value: Int) {
                        getState().onRuleTouchUp(value)
                    }
                })
            }
        }
        bindListeners()
    }

    private fun bindListeners() {
        binding?.run {
            ivCancel.setOnClickListener(::onCancelClick)
            ivDone.setOnClickListener(::onDoneClick)
            tvReset.setOnClickListener(::onResetClick)
        }
    }

    private fun onResetClick(v: View) {
        getState().onResetIntensity()
    }

    private fun onCancelClick(v: View) {
        getState().onApplyClick()
    }

    private fun onDoneClick(v: View) {
        getState().renderCurrentMode()
    }

    /**
     * The state fixes the range at 0 to 100 with step 5. The current value is the selected face's
     * intensity, for example 35, and a start marker is drawn at 0.
     */
    private fun refreshRuleView() {
        binding?.ruleBeautyParams?.apply {
            setRange(getState().minValue, getState().maxValue, getState().stepSize)
            setValue(getState().intensityValue)
            setDrawStartPoint(true)
            setStartPointValue(getState().startValue)
        }
    }

    /**
     * At zero intensity the button has a transparent background and shows the page title;
     * otherwise it shows the reset background and reset text.
     */
    private fun refreshResetButton() {
        binding?.tvReset?.run {
            setBackgroundResource(getState().resetBgRes)
            setText(getState().resetTextRes)
        }
    }

    private fun reserved() {
    }

    /**
     * Items match by paramId. Only isSelected, progress and isVip count as content, so a change to
     * any other field, such as the name or icon, does not trigger a rebind.
     */
    private class TouchupItemDiffCallback : DiffUtil.ItemCallback<BeautyParamConfigModel>() {
        override fun areItemsTheSame(oldItem: BeautyParamConfigModel, newItem: BeautyParamConfigModel): Boolean =
            oldItem.paramId == newItem.paramId

        override fun areContentsTheSame(oldItem: BeautyParamConfigModel, newItem: BeautyParamConfigModel): Boolean =
            oldItem.isSelected == newItem.isSelected &&
                oldItem.progress == newItem.progress &&
                oldItem.isVip == newItem.isVip
    }

    /**
     * Declared inner so the holders can call the menu's getState.
     */
    inner class ParamAdapter(callback: DiffUtil.ItemCallback<BeautyParamConfigModel>) :
        ListAdapter<BeautyParamConfigModel, ParamAdapter.ParamViewHolder>(callback) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParamViewHolder =
            ParamViewHolder(
                RecycleItemEditBottomTuneLightParamItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
            )

        override fun onBindViewHolder(holder: ParamViewHolder, position: Int) {
            // The holder fetches its own item from currentList, so the position argument is not
            // passed on.
            holder.bind()
        }

        inner class ParamViewHolder(private val itemBinding: RecycleItemEditBottomTuneLightParamItemBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {

            fun bind() {
                // Looks up the item by layoutPosition in the adapter's currently submitted list.
                val item = currentList[layoutPosition]
                itemBinding.tvName.setText(item.nameResId)
                itemBinding.ivParamIcon.setImageResource(item.imageResId)
                applyItemLayout()
                bindItemState(item)
            }

            /**
             * Forces the icon to a 48dp square and makes each cell 51dp wide with wrap-content
             * height.
             */
            private fun applyItemLayout() {
                (itemBinding.ivParamIcon.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    itemBinding.ivParamIcon.layoutParams = apply {
                        height = DensityUtil.dp(48f)
                        width = DensityUtil.dp(48f)
                    }
                }
                itemView.visibility = View.VISIBLE
                (itemView.layoutParams as RecyclerView.LayoutParams? ?: RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.WRAP_CONTENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT,
                )).apply {
                    width = DensityUtil.dp(51f)
                    height = RecyclerView.LayoutParams.WRAP_CONTENT
                    itemView.layoutParams = this
                }
            }

            /**
             * Every item shows state-wide values, intensityText and progressRatio, because the
             * state keeps a single intensity per face rather than one per item.
             */
            private fun bindItemState(item: BeautyParamConfigModel?) {
                var item = item ?: return
                itemBinding.tvName.isSelected = true
                val state = getState()
                itemBinding.rlParam.isSelected = state.isParamEditable()
                // shouldShowSlider is true while dragging, after any drag, or when intensity is
                // non-zero. When it is true, the number and circle show and the icon hides. At an
                // untouched zero only the icon shows.
                if (state.shouldShowSlider()) {
                    itemBinding.tvProgress.visibility = View.VISIBLE
                    itemBinding.tvProgress.text = state.intensityText
                } else {
                    itemBinding.tvProgress.visibility = View.INVISIBLE
                }
                if (state.isCircleProgressVisible()) {
                    itemBinding.circleProgress.visibility = View.VISIBLE
                    itemBinding.circleProgress.setSweepAngelRatio(state.progressRatio)
                } else {
                    itemBinding.circleProgress.visibility = View.INVISIBLE
                }
                itemBinding.ivParamIcon.visibility = if (state.isSliderHidden()) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
                // The VIP badge shows only for a VIP item when the user is not subscribed.
                itemBinding.ivVip.visibility =
                    if (!BillingManager.getInstance().isSubscribed() && item.isVip) View.VISIBLE else View.GONE
            }
        }
    }
}
