/*
 * Builds the flash tuning bottom panel and keeps it in step with a FlashMenuPage state. The views
 * are inflated and wired once per binding in createView. After that, each onDataEvent stores the
 * latest state and redraws everything through refreshAll. User input goes the other way: list
 * taps, tab and button clicks and seek bar moves are passed either to the state or to the object
 * returned by getModel. The listeners read the state field, which only onDataEvent assigns, so a
 * data event has to arrive before the user can touch the panel.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.flash

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.view.CustomSeekbarView
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL.GradientSeekBarCallback
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuTuneFlashBinding
import com.weltetec.depthEditor.databinding.RecyclerItemEditFlashBinding
import app.page.panel.BaseAnimatedPanel
import app.shader.DensityUtil
import util.ViewUtils
import toast.ToastUtil

class FlashTuneMenu : BaseAnimatedPanel<FlashMenuPage>() {

    /**
     * This is null before createView and after onPanelRemoved. Most methods return early while it
     * is null.
     */
    private var binding: PageEditSecondLevelMenuTuneFlashBinding? = null
    /**
     * This is assigned only in onDataEvent. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var state: FlashMenuPage
    private val adapter = FlashAdapter()
    /**
     * setupRecycler hands this same list object to the adapter. Changing it in place in
     * refreshFlashItems therefore changes what the adapter reads.
     */
    private val flashItems = mutableListOf<FlashItem>()

    /**
     * The binding is inflated with attachToRoot true, so the root is already inside the parent
     * when it is returned. Setup runs only when a new binding is created, so calling this twice
     * does not add listeners twice.
     */
    override fun createView(parent: ViewGroup): View {
        if (binding == null) {
            binding = PageEditSecondLevelMenuTuneFlashBinding.inflate(
                LayoutInflater.from(parent.context), parent, true
            )
            setupRecycler()
            bindClickListeners()
            setupSeekBars()
            setupRuleViews()
        }
        return binding!!.root
    }

    /**
     * Clearing the binding makes the next createView inflate and wire a fresh view, and makes data
     * events be ignored until then.
     */
    override fun onPanelRemoved(parent: ViewGroup) {
        binding?.let { parent.removeView(it.root) }
        binding = null
    }

    override fun onDataEvent(event: Event, state: FlashMenuPage) {
        Log.e(tag, "refreshUIWhenMenuShowing: ${binding == null},${state.isActive()}")
        // Events that arrive before the view exists are dropped without storing the state.
        if (binding == null) {
            return
        }
        this.state = state
        refreshAll()
    }

    fun setupRecycler() {
        binding?.let { b ->
            adapter.items = flashItems
            b.rvFlash.adapter = adapter
            b.rvFlash.layoutManager = LinearLayoutManager(
                b.rvFlash.context, LinearLayoutManager.HORIZONTAL, false
            )
        }
    }

    /**
     * All seven clickable views share one handler, which picks the action by comparing the clicked
     * view in dispatchClick.
     */
    private fun bindClickListeners() {
        binding?.let { b ->
            b.ivCancel.setOnClickListener { dispatchClick(it) }
            b.ivDone.setOnClickListener { dispatchClick(it) }
            b.llEffect.setOnClickListener { dispatchClick(it) }
            b.llIntensity.setOnClickListener { dispatchClick(it) }
            b.llTemp.setOnClickListener { dispatchClick(it) }
            b.llRange.setOnClickListener { dispatchClick(it) }
            b.btnReset.setOnClickListener { dispatchClick(it) }
        }
    }

    fun setupSeekBars() {
        binding?.let { b ->
            b.seekEffect.setOnSeekBarChangeListener(object : CustomSeekbarView.SeekbarChangeListener {
                // Each progress change calls three state methods in this order: show the tip,
                // apply the power, then dismiss.
                override fun onProgressChanged(view: CustomSeekbarView, value: Int) {
                    state.showParamTip("Effect")
                    state.applyPower(value)
                    state.dismissWithLoading(true)
                }

                override fun onStopTrackingTouch(view: CustomSeekbarView, value: Int) {}
            })

            // The sizes are given in dp and converted to pixels for the current screen density.
            b.seekTemp.seekBarHeight = DensityUtil.dpToPx(8f).toInt()
            b.seekTemp.seekBarTopMargin = DensityUtil.dpToPx(12f).toInt()
            b.seekTemp.indicatorTopMargin = DensityUtil.dpToPx(7f).toInt()
            b.seekTemp.gradientColor = (
                intArrayOf(
                    Color.parseColor("#ff0147f8"),
                    Color.parseColor("#fff87901"),
                )
            )
            // Each callback returns at once when getModel() gives null. Start and end set and
            // clear showingHint around the drag, and every progress change in between goes
            // straight to the state.
            b.seekTemp.gradientSeekBarCallback = (object : GradientSeekBarCallback {
                override fun onSeekStart() {
                    val i = getModel() ?: return
                    onPrepareHide()
                    i.showingHint = true
                    i.showCurrentParamTip()
                }

                override fun onProgressChanged(progress: Int) {
                    state.applyColorTemp(progress)
                }

                override fun onSeekEnd(progress: Int) {
                    val i = getModel() ?: return
                    i.showingHint = false
                    i.cancelPendingAndRefresh()
                }
            })

            // bindFlashModel sets seekTemp.canSeek from the glow strength. This listener supplies
            // the toast for refused seeks.
            b.seekTemp.notAllowSeekCallback = FlashSeekLimitListener()
        }
    }

    private fun setupRuleViews() {
        binding?.let { b ->
            b.rvIntensity.apply {
                longLineScaleInterval = 10
                cursorLineHeight = DensityUtil.dpToPx(18f)
                longLineHeight = DensityUtil.dpToPx(12f)
                shortLineHeight = DensityUtil.dpToPx(12f)
                scaleColor = Color.parseColor("#ffffff")
                drawStartPoint = true
                // The intensity ruler spans 0 to 100. During a drag it sets showingTip, whereas
                // the range ruler below sets pendingSave instead.
                setRangeWithCallback(0, 100, 2f, object : AccurateOKRuleView.InternalScrollCallback {
                    override fun onScrollStart(view: AccurateOKRuleView) {
                        val i = getModel() ?: return
                        onPrepareHide()
                        i.showingTip = true
                        i.showCurrentParamTip()
                    }

                    override fun onValueChanged(view: AccurateOKRuleView, value: Int) {
                        val i = getModel() ?: return
                        i.applyStrength(value)
                    }

                    override fun onScrollEnd(view: AccurateOKRuleView, value: Int) {
                        val i = getModel() ?: return
                        i.showingTip = false
                        i.cancelPendingAndRefresh()
                    }
                })
                startPointValue = 0
            }

            b.rvRange.apply {
                longLineScaleInterval = 10
                cursorLineHeight = DensityUtil.dpToPx(18f)
                longLineHeight = DensityUtil.dpToPx(12f)
                shortLineHeight = DensityUtil.dpToPx(12f)
                scaleColor = Color.parseColor("#ffffff")
                drawStartPoint = true
                // The range ruler spans 0 to 50, half the span of the intensity ruler.
                setRangeWithCallback(0, 50, 2f, object : AccurateOKRuleView.InternalScrollCallback {
                    override fun onScrollStart(view: AccurateOKRuleView) {
                        val i = getModel() ?: return
                        onPrepareHide()
                        i.pendingSave = true
                        i.showCurrentParamTip()
                    }

                    override fun onValueChanged(view: AccurateOKRuleView, value: Int) {
                        val i = getModel() ?: return
                        i.applyScattering(value)
                    }

                    override fun onScrollEnd(view: AccurateOKRuleView, value: Int) {
                        val i = getModel() ?: return
                        i.pendingSave = false
                        i.cancelPendingAndRefresh()
                    }
                })
                startPointValue = 40
                // Refused scrolls show the same toast as the temperature bar. canSeek for this
                // ruler is set in bindFlashModel.
                notAllowScrollCallback = AccurateOKRuleView.NotAllowScrollCallback {
                    showLimitToast()
                }
            }
        }
    }

    /**
     * Both the background and the label come from the model, so they change together whenever
     * refreshAll runs.
     */
    fun updateResetButton() {
        val i = getModel() ?: return
        binding?.btnReset?.setBackgroundResource(i.resetBtnBackgroundRes)
        binding?.btnReset?.setText(i.resetBtnResId)
    }

    fun updateVipIcon() {
        ViewUtils.setVisibilityGone(binding!!.ivVipIcon, false)
    }

    /**
     * Redraw order: first the type list, then the controls for the active model, then the VIP
     * icon, and last the reset button.
     */
    fun refreshAll() {
        val model = state.getActiveModel()
        refreshFlashItems()
        bindFlashModel(model)
        updateVipIcon()
        updateResetButton()
    }

    @SuppressLint("SetTextI18n")
    fun bindFlashModel(model: FlashModel) {
        binding?.apply {
            // A NONE type hides both the tab row and the adjustment area, so only the type list
            // stays visible.
            llEffectAndGlow.isVisible = model.type != FLASH_TYPE.NONE
            flAdjust.isVisible = model.type != FLASH_TYPE.NONE

            // Tab indices 0 to 3 map to effect, intensity, temperature and range. The header that
            // is selected and the panel that is shown always share the same index. Any other index
            // leaves every header unselected and every panel hidden.
            llEffect.isSelected = state.getSelectedTab() == 0
            llIntensity.isSelected = state.getSelectedTab() == 1
            llTemp.isSelected = state.getSelectedTab() == 2
            llRange.isSelected = state.getSelectedTab() == 3

            rlEffect.isVisible = state.getSelectedTab() == 0
            rlIntensity.isVisible = state.getSelectedTab() == 1
            rlTemp.isVisible = state.getSelectedTab() == 2
            rlRange.isVisible = state.getSelectedTab() == 3

            seekEffect.setCurrentSegment(model.power)
            // The label counts from one, so a power of 0 shows "1".
            tvEffect.text = "${model.power + 1}"
            rvIntensity.setValue(state.getStrengthProgress())
            tvInstensity.text = state.getStrengthProgress().toString()
            // The ruler value is posted to run later on the UI thread, while the label just below
            // is set at once.
            rvRange.post { rvRange.setValue(state.getScatteringProgress()) }
            Log.e(tag, "resetEffectAndGlowUi: ${state.getScatteringProgress()}")
            // The range ruler and the temperature bar can only be moved when the glow strength is
            // above zero.
            rvRange.canSeek = model.mnGlowModel.strength > 0f
            tvRange.text = "${state.getScatteringProgress()}"
            seekTemp.progress = model.colorProgress.toFloat()
            seekTemp.canSeek = model.mnGlowModel.strength > 0f
            // The label centers the progress on 50 and doubles it. A progress of 75 shows 50, 50
            // shows 0 and 0 shows -100.
            tvTemp.text = "${(model.colorProgress - 50) * 2}"
        }
    }

    /**
     * The old contents are copied before the shared list is refilled. Without the copy, the diff
     * would compare the list with itself and report no changes.
     */
    fun refreshFlashItems() {
        binding ?: return
        val newItems = state.buildOptionList()
        val oldItems = ArrayList<FlashItem>(flashItems.size)
        oldItems.addAll(flashItems)
        flashItems.clear()
        flashItems.addAll(newItems)
        // Updates are sent to the adapter only after flashItems already holds the new items, so
        // the binds it triggers read the new data.
        val diffResult = DiffUtil.calculateDiff(FlashDiffCallback(oldItems, flashItems))
        diffResult.dispatchUpdatesTo(adapter)
    }

    private fun setFlashType(type: FLASH_TYPE) {
        state.applyFlashType(type)
    }

    /**
     * Views do not override equals, so each branch matches one exact view instance from the
     * current binding.
     */
    private fun dispatchClick(v: View) {
        binding!!.apply {
            when (v) {
                ivDone -> state.renderCurrentMode()
                ivCancel -> state.onApplyClick()
                llEffect -> state.selectTab(0)
                llIntensity -> state.selectTab(1)
                llTemp -> state.selectTab(2)
                llRange -> state.selectTab(3)
                btnReset -> state.restoreParamValue()
            }
        }
    }

    fun showLimitToast() {
        ToastUtil.show(R.string.page_edit_colorlab_flash_limit_toast)
    }

    /**
     * The adapter is an inner class so its holders can reach setFlashType on the panel.
     */
    inner class FlashAdapter : RecyclerView.Adapter<FlashAdapter.FlashViewHolder>() {

        var items: List<FlashItem> = mutableListOf()

        inner class FlashViewHolder(val binding: RecyclerItemEditFlashBinding) : RecyclerView.ViewHolder(binding.root) {

            fun bind(position: Int) {
                // Items are read by position at bind time, so a holder shows whatever the shared
                // list holds at that moment.
                val item = items[position]
                binding.apply {
                    ivFlashIcon.setImageResource(item.imageRes)
                    tvFlashName.setText(item.textRes)
                    ViewUtils.setSelectedIfChanged(flBody, item.isSelected)
                    ViewUtils.setVisibilityGone(vBorder, !item.isSelected)
                    // Every item gets a start margin of 5% of the screen width, and only the last
                    // item also gets the same end margin. On a screen 1080 px wide, that margin is
                    // 54 px.
                    root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        marginEnd = if (position == items.size - 1) {
                            (DensityUtil.screenWidth() * 0.05).toInt()
                        } else {
                            0
                        }
                        marginStart = (DensityUtil.screenWidth() * 0.05).toInt()
                    }
                    // A tap only passes the type to the state. The list itself changes only when
                    // refreshFlashItems rebuilds it.
                    root.setOnClickListener {
                        setFlashType(item.type)
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlashViewHolder {
            return FlashViewHolder(
                RecyclerItemEditFlashBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        override fun onBindViewHolder(holder: FlashViewHolder, position: Int) = holder.bind(position)

        override fun getItemCount() = items.size
    }

    /**
     * Items are matched by type alone, so two entries with the same type count as the same item.
     * Contents count as unchanged only when the type, text, image and selection all match.
     */
    class FlashDiffCallback(
        val oldList: List<FlashItem>,
        val newList: List<FlashItem>
    ) : DiffUtil.Callback() {
        override fun getNewListSize() = newList.size
        override fun getOldListSize() = oldList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].type == newList[newItemPosition].type
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return newItem.type == oldItem.type
                    && newItem.textRes == oldItem.textRes
                    && newItem.imageRes == oldItem.imageRes
                    && newItem.isSelected == oldItem.isSelected
        }
    }
}
