/*
 * Builds and updates a bottom panel with a horizontal list of beauty parameter items, a ruler for
 * setting a value, and cancel, done and reset buttons, all driven by a ThickSkinPanel model.
 * createView inflates the layout once and wires up the list, ruler and buttons. Later calls return
 * the same root until onPanelRemoved drops the binding. Each onDataEvent refreshes the reset
 * button, the ruler's range and value, the face-choice mask and the list from the model. Ruler
 * gestures reach the model as start, change and commit calls, and each row reads the model's
 * adjusting and editing state when it binds.
 */
package app.edit.beautyparams

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.tune.beauty.BeautyParamConfigModel
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuPortraitThickBinding
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomTuneLightParamItemBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager
import app.shader.DensityUtil
import projectfile.ProjectFileServiceList
import util.ViewUtils
import java.util.Objects

/**
 * model and getPresenter return the same ThickSkinPanel object.
 */
class BeautyParamsPanel : ProjectFileServiceList<ThickSkinPanel>() {

    /**
     * Null before createView and after onPanelRemoved. Every helper goes through binding?.let, so
     * calls made while it is null do nothing.
     */
    private var binding: PageEditSecondLevelMenuPortraitThickBinding? = null

    /**
     * Assigned in setupViews. onDataEvent uses it only inside binding?.let, and a binding exists
     * only once createView has reached setupViews.
     */
    private lateinit var beautyParamsTabAdapter: BeautyParamsAdapter
    private var layoutManager: CenterLayoutManager? = null

    private fun bindClickListeners() {
        binding?.let {
            it.ivCancel.setOnClickListener { v: View? -> onCancelClicked() }
            it.ivDone.setOnClickListener { v: View? -> onDoneClicked() }
            it.tvReset.setOnClickListener { v: View? -> onResetClicked() }
        }
    }

    private fun bindResetButton() {
        binding?.let {
            it.tvReset.setBackgroundResource(model.bottomBackground)
            it.tvReset.setText(model.titleResForState)
        }
    }

    /**
     * Range, step and current value are re-read from the model on every data event. The start
     * point marks model.defaultValue on the scale.
     */
    private fun bindRuleView() {
        binding?.let { binding: PageEditSecondLevelMenuPortraitThickBinding ->
            binding
                .ruleBeautyParams.setRange(model.minValue, model.maxValue, model.thickStep)
            binding.ruleBeautyParams.setValue(model.thickPercent)
            // 设置默认值刻度和对应的Int值
            binding.ruleBeautyParams.setDrawStartPoint(true)
            binding.ruleBeautyParams.setStartPointValue(model.defaultValue)
        }
    }

    override fun onPrepareHide() {
        super.onPrepareHide()
        // 取消滚尺的滚动
        binding?.let { it.ruleBeautyParams?.cancelScroll() }
    }

    private fun onCancelClicked() {
        model.onApplyClick()
    }

    private fun onDoneClicked() {
        model.renderCurrentMode()
    }

    private fun onResetClicked() {
        model.resetThick()
    }


    private fun setupViews(container: ViewGroup) {
        // Runs only for a freshly inflated binding, so each new binding gets a new adapter and
        // layout manager.
        binding?.let { binding: PageEditSecondLevelMenuPortraitThickBinding ->
            binding.rvBeautyParams.setLayoutManager(
                CenterLayoutManager(
                    container.context,
                    RecyclerView.HORIZONTAL, false
                ).also { layoutManager = it })
            beautyParamsTabAdapter = BeautyParamsAdapter(BeautyParamDiffCallback())
            binding.rvBeautyParams.setAdapter(beautyParamsTabAdapter)
            val ruleView = binding.ruleBeautyParams
            ruleView.cursorLineHeight = DensityUtil.dpToPx(22f)
            ruleView.shortLineHeight = DensityUtil.dpToPx(14f)
            ruleView.setScaleColor(Color.parseColor("#555555"))
            ruleView.longLineHeight = DensityUtil.dpToPx(14f)
            ruleView.setLineValueBase(0)
            ruleView.setLongLineScaleInterval(10)
            // 设置回调
            ruleView.setCallback(object : AccurateOKRuleView.InternalScrollCallback {
                override fun onScrollStart(ruleView: AccurateOKRuleView?) {
                    getPresenter().startThickAdjust()
                }

                override fun onValueChanged(ruleView: AccurateOKRuleView?, ruleValue: Int) {
                    getPresenter().applyThickChange(ruleValue)
                }

                override fun onScrollEnd(ruleView: AccurateOKRuleView?, ruleValue: Int) {
                    getPresenter().commitThickChange(ruleValue)
                }
            })
        }
        bindClickListeners()
    }

    private fun getPresenter(): ThickSkinPanel {
        return model
    }

    /**
     * Removes the root from the container and clears the binding, so the next createView inflates
     * a new layout.
     */
    override fun onPanelRemoved(container: ViewGroup) {
        binding?.let {
            container.removeView(it.root)
            binding = null
        }
    }

    override fun createView(container: ViewGroup): View {
        // An existing binding returns its root at once, so the wiring in setupViews happens only
        // after a fresh inflate.
        binding?.let {
            return it.root
        }
        // attachToRoot is true, so inflate adds the root to container at this point.
        binding = PageEditSecondLevelMenuPortraitThickBinding.inflate(
            LayoutInflater.from(container.context),
            container, true
        )
        setupViews(container)
        return binding!!.root
    }

    override fun onDataEvent(event: Event?, data: ThickSkinPanel) {
        binding?.let {
            ViewUtils.setVisibilityGone(it.ivVipIcon, false)
            // A selectedFaceIndex below 0 shows the face-choice mask, so -1 shows it and 0 hides
            // it.
            it.rlMultiFaceChooseMask.visibility = if (data.selectedFaceIndex < 0) View.VISIBLE else View.GONE
            resetPlaceholder()
            bindResetButton()
            bindRuleView()
            // ListAdapter diffs the new list against the old one with BeautyParamDiffCallback
            // before rebinding rows.
            beautyParamsTabAdapter.submitList(data.buildAdjustedFaces())
        }
    }

    private fun resetPlaceholder() {
    }


    // 美型参数项适配器
    inner class BeautyParamsAdapter(diff: DiffUtil.ItemCallback<BeautyParamConfigModel>) :
        ListAdapter<BeautyParamConfigModel, BeautyParamsAdapter.BeautyParamViewHolder>(diff) {
        /**
         * Progress text, circle progress, icon visibility and rlParam selection all come from the
         * shared presenter, so they match on every row. Only the name, the icon image and the VIP
         * badge depend on the item.
         */
        override fun onBindViewHolder(holder: BeautyParamViewHolder, position: Int) {
            holder.bind()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BeautyParamViewHolder {
            return BeautyParamViewHolder(
                Objects.requireNonNull(
                    RecycleItemEditBottomTuneLightParamItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            )
        }


        inner class BeautyParamViewHolder(val binding: RecycleItemEditBottomTuneLightParamItemBinding) :
            RecyclerView.ViewHolder(binding.getRoot()) {

            private fun bindItem(beautyParamItem: BeautyParamConfigModel?) {
                val item = beautyParamItem ?: return
                item.paramId
                binding.tvName.setSelected(true)
                binding.rlParam.setSelected(getPresenter().isSupported)


                // 根据不同状态更新UI
                if (getPresenter().isAdjusting()) {
                    binding.tvProgress.visibility = View.VISIBLE
                    binding.tvProgress.text = getPresenter().thickValueText ?: ""
                } else {
                    binding.tvProgress.visibility = View.INVISIBLE
                }

                if (getPresenter().isEditing()) {
                    binding.circleProgress.visibility = View.VISIBLE
                    // The sweep ratio comes from getNormalizedValue while editing is in progress.
                    binding.circleProgress.setSweepAngelRatio(getPresenter().getNormalizedValue())
                } else {
                    binding.circleProgress.visibility = View.INVISIBLE
                }

                binding.ivParamIcon.visibility = if (getPresenter().isIdle) View.VISIBLE else View.INVISIBLE

                // The badge shows only when the user is not subscribed and the item is VIP, so a
                // subscriber never sees it.
                if (!BillingManager.getInstance().isSubscribed && item.isVip) {
                    binding.ivVip.visibility = View.VISIBLE
                } else {
                    binding.ivVip.visibility = View.INVISIBLE
                }
            }

            /**
             * Sets a 48dp icon and a wrap-content row size on every bind, creating
             * RecyclerView.LayoutParams when the row has none, so recycled rows keep the same
             * size.
             */
            private fun applyItemLayout() {
                val imgLayoutParams = binding.ivParamIcon.layoutParams as ViewGroup.MarginLayoutParams
                imgLayoutParams.height = DensityUtil.dpToPx(48f)
                imgLayoutParams.width = DensityUtil.dpToPx(48f)
                binding.ivParamIcon.layoutParams = imgLayoutParams
                itemView.visibility = View.VISIBLE
                var item_param_root_layoutParams =
                    itemView.layoutParams as RecyclerView.LayoutParams?
                if (item_param_root_layoutParams == null) {
                    item_param_root_layoutParams =
                        RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.WRAP_CONTENT,
                            RecyclerView.LayoutParams.WRAP_CONTENT
                        )
                }
                item_param_root_layoutParams!!.width = RecyclerView.LayoutParams.WRAP_CONTENT
                item_param_root_layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT
                itemView.layoutParams = item_param_root_layoutParams
            }

            fun bind() {
                // Reads the item at the row's layout position in the current list, not at the
                // position passed to onBindViewHolder.
                val item = getCurrentList()[getLayoutPosition()]
                binding.tvName.setText(item.nameResId)
                binding.ivParamIcon.setImageResource(item.imageResId)

                applyItemLayout()
                bindItem(item)
            }
        }
    }

    /**
     * Items match by paramId. Contents compare only isSelected, progress and VIP status, so a
     * change to any other field does not rebind a row.
     */
    class BeautyParamDiffCallback : DiffUtil.ItemCallback<BeautyParamConfigModel>() {
        override fun areItemsTheSame(
            oldItem: BeautyParamConfigModel,
            newItem: BeautyParamConfigModel
        ): Boolean {
            return oldItem.paramId == newItem.paramId
        }

        override fun areContentsTheSame(
            oldItem: BeautyParamConfigModel,
            newItem: BeautyParamConfigModel
        ): Boolean {
            return oldItem.isSelected == newItem.isSelected
                    && oldItem.progress == newItem.progress
                    && oldItem.isVip() == newItem.isVip()
        }
    }
}
