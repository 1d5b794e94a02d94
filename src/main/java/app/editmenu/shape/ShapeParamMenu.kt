/*
 * Builds and drives a shape-editing panel made of part tabs, a ruler, a horizontal parameter list
 * and cancel, done and reset buttons. User input flows into the model supplied by the base class
 * through ruler callbacks, click listeners and onItemClick. onDataEvent carries state back and
 * redraws the tabs, reset button, ruler and list from the model. The views exist only between
 * createView and onPanelRemoved, and onDataEvent and its update helpers return early while binding
 * is null.
 */
package app.editmenu.shape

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
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuPortraitShapeBinding
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomTuneLightParamItemBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager
import app.shader.DensityUtil
import projectfile.ProjectFileServiceList
import util.ViewUtils
import java.util.Objects

class ShapeParamMenu : ProjectFileServiceList<BeautyShapeConstants>() {
    private var binding: PageEditSecondLevelMenuPortraitShapeBinding? = null
    private lateinit var shapeLayoutManager: CenterLayoutManager
    private lateinit var shapeParamsTabAdapter: ShapeParamAdapter
    private val viewModel: BeautyShapeConstants
        get() = model

    override fun createView(parent: ViewGroup): View {
        // A second call returns the existing root without inflating again, because the first
        // inflate already added that root to parent.
        if (binding != null) {
            return binding!!.root
        }

        // attachToRoot is true, so the inflated root is added to parent here; onPanelRemoved
        // undoes this.
        binding = PageEditSecondLevelMenuPortraitShapeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            true
        )
        // This runs after binding is assigned because initViews returns early while binding is
        // null; it also assigns the lateinit layout manager and adapter that onDataEvent relies
        // on.
        initViews(parent)
        return binding!!.root
    }

    private fun initViews(parent: ViewGroup) {
        val b = binding ?: return

        shapeLayoutManager = CenterLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
        b.rvShapeParams.layoutManager = shapeLayoutManager
        shapeParamsTabAdapter = ShapeParamAdapter(ShapeParamDiffCallback())
        b.rvShapeParams.adapter = shapeParamsTabAdapter

        // Sizes are given in dp and converted to pixels before they reach the ruler.
        b.ruleShapeParams.apply {
            setCursorLineHeight(DensityUtil.dpToPx(22f))
            setShortLineHeight(DensityUtil.dpToPx(14f))
            setScaleColor(Color.parseColor("#555555"))
            setLongLineHeight(DensityUtil.dpToPx(14f))
            setLineValueBase(0)
            setLongLineScaleInterval(10)
            // Forwards a drag to the model in order: the start, each intermediate value, then the
            // final value.
            setCallback(object : AccurateOKRuleView.InternalScrollCallback {
                override fun onScrollStart(ruleView: AccurateOKRuleView) {
                    viewModel.onRulerScrollStart()
                }

                override fun onValueChanged(ruleView: AccurateOKRuleView, ruleValue: Int) {
                    viewModel.onRulerValueChanged(ruleValue)
                }

                override fun onScrollEnd(ruleView: AccurateOKRuleView, ruleValue: Int) {
                    viewModel.onRulerScrollEnd(ruleValue)
                }
            })
        }

        bindClickListeners()
    }

    private fun bindClickListeners() {
        val b = binding ?: return

        b.ivCancel.setOnClickListener { viewModel.cancel() }
        b.ivDone.setOnClickListener { viewModel.confirm() }
        b.tvReset.setOnClickListener { viewModel.reset() }

        // Tab taps only tell the model; the selected look is applied later by updateTabSelection
        // when a data event arrives.
        b.tvFace.setOnClickListener { viewModel.selectPart(BeautyShapeConstants.Part.FACE) }
        b.tvNose.setOnClickListener { viewModel.selectPart(BeautyShapeConstants.Part.NOSE) }
        b.tvLips.setOnClickListener { viewModel.selectPart(BeautyShapeConstants.Part.LIPS) }
        b.tvEyes.setOnClickListener { viewModel.selectPart(BeautyShapeConstants.Part.EYES) }
        b.tvEyebrows.setOnClickListener { viewModel.selectPart(BeautyShapeConstants.Part.EYEBROWS) }
    }

    override fun onDataEvent(event: Event, state: BeautyShapeConstants) {
        val b = binding ?: return

        // VIP 图标与多面状态
        ViewUtils.setVisibilityGone(b.ivVipIcon, false)
        // A negative index shows the mask, so -1 gives VISIBLE, while 0 or more hides it.
        val showMultiFaceMask = state.getMultiFaceIndex() < 0
        b.rlMultiFaceChooseMask.setVisibility(if (showMultiFaceMask) View.VISIBLE else View.GONE)

        // 部位选中状态
        updateTabSelection()

        // Reset 按钮
        updateResetButton()

        // 刻度尺
        updateRuler()

        // 参数列表
        shapeParamsTabAdapter.submitList(state.getParamList())
    }

    /**
     * Each tab is compared with the model's current part, so the matching tab is selected and
     * every other tab is cleared.
     */
    private fun updateTabSelection() {
        val b = binding ?: return
        b.tvFace.setSelected(viewModel.getCurrentPart() == BeautyShapeConstants.Part.FACE)
        b.tvNose.setSelected(viewModel.getCurrentPart() == BeautyShapeConstants.Part.NOSE)
        b.tvLips.setSelected(viewModel.getCurrentPart() == BeautyShapeConstants.Part.LIPS)
        b.tvEyes.setSelected(viewModel.getCurrentPart() == BeautyShapeConstants.Part.EYES)
        b.tvEyebrows.setSelected(viewModel.getCurrentPart() == BeautyShapeConstants.Part.EYEBROWS)
    }

    private fun updateResetButton() {
        val b = binding ?: return
        val tvReset = b.tvReset ?: return
        tvReset.setBackgroundResource(viewModel.getResetBackgroundRes())
        tvReset.setText(viewModel.getResetText())
    }

    private fun updateRuler() {
        val b = binding ?: return
        b.ruleShapeParams.apply {
            // The ruler is refreshed from the model on every data event, and its range is set
            // before the value and the start point.
            setRange(viewModel.rangeStart(), viewModel.getRangeEnd(), viewModel.getRangeStep())
            setValue(viewModel.currentValue())
            setDrawStartPoint(true)
            setStartPointValue(viewModel.startPointValue())
        }
    }

    /**
     * Detaches the root that createView attached and clears binding, so the next createView
     * inflates new views and builds a new adapter.
     */
    override fun onPanelRemoved(parent: ViewGroup) {
        val b = binding ?: return
        parent.removeView(b.root)
        binding = null
    }

    override fun onPrepareHide() {
        super.onPrepareHide()
        // Stops any ruler scroll in progress while the panel hides; the ?. skips this when binding
        // is null.
        binding?.ruleShapeParams?.cancelScroll()
    }

    /**
     * This is an inner class, so rows can read the menu's model and reach its layout manager and
     * binding.
     */
    inner class ShapeParamAdapter(diffCallback: DiffUtil.ItemCallback<BeautyParamConfigModel>) :
        ListAdapter<BeautyParamConfigModel, ShapeParamAdapter.ShapeParamViewHolder>(diffCallback) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShapeParamViewHolder {
            val b = Objects.requireNonNull(
                RecycleItemEditBottomTuneLightParamItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            return ShapeParamViewHolder(b)
        }

        override fun onBindViewHolder(holder: ShapeParamViewHolder, position: Int) {
            // The position is stored before binding so that bindItem can index currentList with
            // it.
            holder.boundPosition = position
            holder.bindItem()
        }

        inner class ShapeParamViewHolder(val itemBinding: RecycleItemEditBottomTuneLightParamItemBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {

            var boundPosition = RecyclerView.NO_POSITION

            init {
                // Each holder gets one click listener, set once at creation; it hands the holder
                // to onItemClick, which resolves the row at click time.
                itemView.setOnClickListener { onItemClick(this, it) }
                if (layoutPosition in 0..<currentList.size) {
                    shapeLayoutManager.smoothScrollToPosition(
                        binding!!.rvShapeParams,
                        RecyclerView.State(),
                        layoutPosition
                    )
                }
            }

            fun bindItem() {
                // Uses the adapter position given to the last bind, which matches currentList.
                val item = currentList[boundPosition]

                itemBinding.tvName.setText(item.nameResId)
                itemBinding.ivParamIcon.setImageResource(item.imageResId)
                updateLayoutParams()
                updateItemState(item)
            }

            /**
             * Apart from the VIP badge, all row state is read from the model by paramId rather
             * than from the item's own fields.
             */
            private fun updateItemState(item: BeautyParamConfigModel?) {
                if (item == null) return

                val paramId = item.paramId
                val vm = viewModel

                itemBinding.tvName.setSelected(vm.isParamSelected(paramId))
                itemBinding.rlParam.setSelected(vm.isParamFocused(paramId))

                val hasProgress = vm.hasProgress(paramId)
                if (hasProgress) {
                    itemBinding.tvProgress.visibility = View.VISIBLE
                    itemBinding.tvProgress.text = vm.getProgressText(paramId) ?: ""
                } else {
                    // INVISIBLE, not GONE, keeps the view's space, so the row layout does not
                    // shift when progress is hidden.
                    itemBinding.tvProgress.visibility = View.INVISIBLE
                }

                val hasCircle = vm.hasCircle(paramId)
                if (hasCircle) {
                    itemBinding.circleProgress.visibility = View.VISIBLE
                    itemBinding.circleProgress.setSweepAngelRatio(vm.getSweepRatio(paramId))
                } else {
                    itemBinding.circleProgress.visibility = View.INVISIBLE
                }

                itemBinding.ivParamIcon.visibility = if (vm.hasIcon(paramId)) View.VISIBLE else View.INVISIBLE
                // The VIP badge uses GONE, so a row without it gives up that space.
                itemBinding.ivVip.visibility = if (item.isVip) View.VISIBLE else View.GONE
            }

            private fun updateLayoutParams() {
                // Forces the icon to a 48 dp square on each bind; the cast expects its layout
                // params to be margin params.
                val params = itemBinding.ivParamIcon.layoutParams as ViewGroup.MarginLayoutParams
                params.height = DensityUtil.dpToPx(48f)
                params.width = DensityUtil.dpToPx(48f)
                itemBinding.ivParamIcon.layoutParams = params

                itemView.visibility = View.VISIBLE
                // Reuses the row's existing params, or creates wrap-content ones when none are set
                // yet.
                var layoutParams = itemView.layoutParams as RecyclerView.LayoutParams? ?: RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // Half the spacing on each side gives the full spacing between neighbours; integer
                // division drops any remainder, so 21 px gives 10 + 10.
                layoutParams.marginStart = viewModel.getParamSpacing() / 2
                layoutParams.marginEnd = viewModel.getParamSpacing() / 2
                itemView.layoutParams = layoutParams
            }
        }
    }

    fun onItemClick(holder: ShapeParamAdapter.ShapeParamViewHolder, view: View) {
        // Looks up the item from the holder's adapter position at click time; rows without one
        // are ignored.
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val item = shapeParamsTabAdapter.currentList[position]
        // The row's new look appears when a later bind redraws it, such as after the next
        // submitList.
        viewModel.selectParam(item.paramId)
    }
}
