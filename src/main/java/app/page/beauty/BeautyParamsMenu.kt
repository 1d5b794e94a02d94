/*
 * Shows a second-level beauty panel: a horizontal list of beauty parameters and a ruler for
 * adjusting intensity, both fed from `model`. `createView` inflates the layout once, caches the
 * binding and wires the list and ruler in `initViews`. `onPanelRemoved` detaches the layout and
 * drops the binding, so the next `createView` inflates and wires everything again. `onDataEvent`
 * refreshes the reset button, the ruler and the list from the data and `model`. Ruler drags and
 * row taps are passed back to `model`.
 */
package app.page.beauty

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuPortraitSkinBinding
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomTuneLightParamItemBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager
import app.tune.beauty.BeautyParamConfigModel
import app.shader.DensityUtil
import util.ViewUtils
import projectfile.ProjectFileServiceList
import java.util.Objects

class BeautyParamsMenu : ProjectFileServiceList<BeautySkinPage>() {
    /**
     * Non-null only between `createView` and `onPanelRemoved`; the methods that touch views either
     * return early or do nothing while it is null.
     */
    private var binding: PageEditSecondLevelMenuPortraitSkinBinding? = null
    /**
     * Assigned in `initViews` and used again by each row's tap handler to centre that row.
     */
    private lateinit var beautyLayoutManager: CenterLayoutManager
    private lateinit var beautyParamsTabAdapter: BeautyParamsAdapter

    override fun onDataEvent(event: Event?, data: BeautySkinPage) {
        // A non-null binding also means `initViews` has run, so the lateinit adapter used below is
        // assigned.
        val binding = binding ?: return
        binding.run {
            ViewUtils.setVisibilityGone(ivVipIcon, false)
            // A negative face index shows the multi-face choose mask; an index of zero or above
            // hides it.
            rlMultiFaceChooseMask.visibility = if (data.getFaceIndex() < 0) View.VISIBLE else View.GONE
        }

        updateResetButton()
        updateRuleView()

        // The list is diffed with `BeautyParamDiffCallback`, so only rows whose identity or
        // compared fields changed are rebound.
        beautyParamsTabAdapter.submitList(data.getItemsForDisplay())
    }

    private fun updateResetButton() {
        binding?.tvReset?.apply {
            setBackgroundResource(model.getResetBackgroundRes())
            setText(model.getResetTitleRes2())
        }
    }

    private fun updateRuleView() {
        val binding = binding ?: return
        binding.ruleBeautyParams.run {
            // The range is set before the value, so the value is placed on the new scale.
            setRange(model.getMinIntensityFor(), model.getScaleMax(), model.getStepSize())
            setValue(model.getIntensityPercent())
            setDrawStartPoint(true)
            // Draws a start marker at `model.getMaxIntensityFor()`, separate from the current
            // value set above.
            setStartPointValue(model.getMaxIntensityFor())
        }
    }


    override fun onPanelRemoved(parent: ViewGroup) {
        binding?.run {
            parent.removeView(root)
            // Clearing the binding makes the next `createView` inflate again instead of returning
            // a root that is no longer attached.
            binding = null
        }
    }


    /**
     * A second call while the binding exists returns the cached root without inflating or adding
     * it again.
     */
    override fun createView(parent: ViewGroup): View {
        val binding = binding
        if (binding != null) {
            return binding.root
        }

        // The layout is inflated with attach set to true, so it is already in `parent` when the
        // root is returned.
        this.binding = PageEditSecondLevelMenuPortraitSkinBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        initViews(parent)
        return this.binding!!.root
    }


    override fun onPrepareHide() {
        super.onPrepareHide()
        binding?.run {
            // Stops any running ruler scroll before the panel hides, so no further value callbacks
            // reach `model`.
            ruleBeautyParams?.cancelScroll()
        }
    }

    private fun initViews(parent: ViewGroup) {
        binding?.run {
            beautyLayoutManager = CenterLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
            rvBeautyParams.layoutManager = beautyLayoutManager
            beautyParamsTabAdapter = BeautyParamsAdapter(BeautyParamDiffCallback())
            rvBeautyParams.adapter = beautyParamsTabAdapter

            // 初始化刻度尺
            ruleBeautyParams.run {
                setCursorLineHeight(DensityUtil.dpToPx(22f))
                setShortLineHeight(DensityUtil.dpToPx(14f))
                setScaleColor(Color.parseColor("#555555"))
                setLongLineHeight(DensityUtil.dpToPx(14f))
                setLineValueBase(0)
                setLongLineScaleInterval(10)
                // During a drag the callbacks fire in this order: start shows the selected item's
                // tip, each step sends a live value, and end commits the final value.
                setCallback(object : AccurateOKRuleView.InternalScrollCallback {
                    override fun onScrollStart(ruleView: AccurateOKRuleView) {
                        model.showSelectedItemTip()
                    }

                    override fun onValueChanged(ruleView: AccurateOKRuleView, ruleValue: Int) {
                        model.setIntensity(ruleValue)
                    }

                    override fun onScrollEnd(ruleView: AccurateOKRuleView, ruleValue: Int) {
                        model.setIntensityCommit(ruleValue)
                    }
                })
            }
        }
        bindClicks()
    }

    private fun bindClicks() {
        binding?.run {
            ivCancel.setOnClickListener {
                // 取消
                model.onApplyClick()
            }
            tvReset.setOnClickListener {
                // 重置
                model.resetIntensity()
            }
            ivDone.setOnClickListener {
                // 应用
                model.renderCurrentMode()
            }
        }
    }


    /**
     * Rows are matched by `paramId`. Only selection, progress and VIP are compared, so a change to
     * any other field does not trigger a rebind.
     */
    class BeautyParamDiffCallback : DiffUtil.ItemCallback<BeautyParamConfigModel>() {
        override fun areItemsTheSame(oldItem: BeautyParamConfigModel, newItem: BeautyParamConfigModel): Boolean {
            return oldItem.paramId == newItem.paramId
        }

        override fun areContentsTheSame(oldItem: BeautyParamConfigModel, newItem: BeautyParamConfigModel): Boolean {
            return oldItem.isSelected == newItem.isSelected
                    && oldItem.progress == newItem.progress
                    && oldItem.isVip() == newItem.isVip()
        }
    }

    /**
     * An inner class, so its holders can reach `model` and `beautyLayoutManager` of the enclosing
     * menu.
     */
    inner class BeautyParamsAdapter(callback: DiffUtil.ItemCallback<BeautyParamConfigModel>) : ListAdapter<BeautyParamConfigModel, BeautyParamsAdapter.ParamViewHolder>(callback) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParamViewHolder {
            // Inflated without attaching, because the `RecyclerView` adds the item view itself.
            return ParamViewHolder(Objects.requireNonNull(RecycleItemEditBottomTuneLightParamItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)))
        }

        override fun onBindViewHolder(holder: ParamViewHolder, position: Int) {
            // `bind` reads the item at the holder's `layoutPosition`, not at `position`.
            holder.bind()
        }

        inner class ParamViewHolder(val binding: RecycleItemEditBottomTuneLightParamItemBinding) : RecyclerView.ViewHolder(binding.root) {
            init {
                // The listener is set once per holder and reads `layoutPosition` when tapped, so
                // it stays correct after the holder is recycled.
                binding.root.setOnClickListener { v ->
                    onItemClick(v)
                    // The tapped row is scrolled to the centre; the range check skips a row no
                    // longer in the list.
                    if (layoutPosition in 0 until currentList.size) {
                        beautyLayoutManager.smoothScrollToPosition(this@BeautyParamsMenu.binding!!.rvBeautyParams, RecyclerView.State(), layoutPosition)
                    }
                }
            }

            private fun onItemClick(v: View) {
                // Selecting by `paramId` comes first. Row highlighting then follows from `model`
                // queries when rows are rebound.
                model.selectedId = currentList[layoutPosition].paramId
            }

            fun bind() {
                val item = currentList[layoutPosition]

                binding.tvName.setText(item.nameResId)
                binding.ivParamIcon.setImageResource(item.imageResId)
                sizeItemView()

                updateItemState(item)
            }

            private fun updateItemState(item: BeautyParamConfigModel?) {
                // A null item leaves the row as it was.
                if (item == null) return

                val paramId = item.paramId
                binding.run {
                    tvName.isSelected = model.isSelected(paramId)
                    rlParam.isSelected = model.isSelectedParam(paramId)
                    // 数值文字
                    if (model.isSelectedId(paramId)) {
                        tvProgress.visibility = View.VISIBLE
                        // A null parameter text shows as an empty label.
                        tvProgress.text = model.getParamText(paramId) ?: ""
                    } else {
                        // `INVISIBLE` keeps the label's space, so rows don't change height when
                        // the selection moves.
                        tvProgress.visibility = View.INVISIBLE
                    }


                    // 扇形范围
                    if (model.isParamSet(paramId)) {
                        circleProgress.visibility = View.VISIBLE
                        // The arc's sweep follows `model.getNormalizedValue`, and the arc is shown
                        // only for parameters that have been set.
                        circleProgress.setSweepAngelRatio(model.getNormalizedValue(paramId))
                    } else {
                        circleProgress.visibility = View.INVISIBLE
                    }

                    ivParamIcon.visibility = if (model.isUnselected(paramId)) View.VISIBLE else View.INVISIBLE

                    // The VIP badge shows only when the item is VIP and there is no subscription.
                    ivVip.visibility = if (BillingManager.getInstance().isSubscribed || !item.isVip) View.GONE else View.VISIBLE
                }
            }

            /**
             * Every row gets a fixed size: a 48dp icon and a 51dp-wide cell. Each side gets half
             * of `model.getItemWidth()` as margin. For example, a width of 20px gives 10px on each
             * side and 20px between neighbouring rows.
             */
            private fun sizeItemView() {
                val layoutParams = binding.ivParamIcon.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.height = DensityUtil.dpToPx(48f)
                layoutParams.width = DensityUtil.dpToPx(48f)
                binding.ivParamIcon.layoutParams = layoutParams

                // Resets visibility, because recycled holders may have been changed before.
                itemView.visibility = View.VISIBLE
                var layoutParams1 = itemView.layoutParams as RecyclerView.LayoutParams?
                if (layoutParams1 == null) {
                    layoutParams1 = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                layoutParams1.width = DensityUtil.dpToPx(51f)
                layoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT

                layoutParams1.marginStart = model.getItemWidth() / 2
                layoutParams1.marginEnd = model.getItemWidth() / 2
                itemView.layoutParams = layoutParams1
            }


        }
    }
}
