/*
 * Drives a bottom watermark editing menu: it inflates its layout into a host ViewGroup on demand,
 * slides it in or out with queued ValueAnimators, and pushes a WatermarkPageState into a tab list
 * and seven section objects. toggle is the entry point: it reads the state's active flag and
 * either shows and binds the menu or hides it. The visible flag blocks repeated show or hide
 * calls, and the binding lives until removeMenu runs at the end of a hide, so the next show
 * inflates a fresh layout. setState must be called first, since most paths dereference the
 * presenter with !!. The bottom bar is hidden as each animation is queued and shown again when it
 * ends.
 */
package app.editor.menu

import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.animation.AnimatorQueue
import app.core2.PageNavigator
import app.pageedit.secondlevel.FrameTab
import common.ErrorReporter
import app.util.ThreadUtils
import app.util3.MathUtils
import app.ui.RecyclerScroller
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageCameraAlbumSecondLevelMenuWatermarkBinding
import com.weltetec.depthEditor.databinding.RvItemPageEditSecondLevelMenuFrameParamTabBinding
import ui.page.BaseActivity

class WatermarkPanel {
    /**
     * Read-only alias for presenter, used by the animation listeners and the tab click handler to
     * reach the current state.
     */
    val state: WatermarkPageState?
        get() = this.presenter

    /**
     * Non-null only between ensureBinding and removeMenu; the methods that use !! on it assume the
     * menu is inflated.
     */
    var binding: PageCameraAlbumSecondLevelMenuWatermarkBinding? = null
    val colorSection: WatermarkLinearViewHolder
    var presenter: WatermarkPageState? = null
    /**
     * Recreated on every inflation so it always belongs to the current RecyclerView.
     */
    var tabAdapter: WatermarkPanel.TabAdapter? = null
    val levelSection: DateWatermarkView
    val menuSection: LandaLioPanel
    val opacitySection: WatermarkNameView
    val sizeSection: FrameLogoPanel
    val styleSection: WatermarkCoverView
    val textSection: WatermarkDeviceMenu
    /**
     * Set when a show or hide starts, not when it finishes, so a second call of the same kind
     * during the animation is ignored.
     */
    var visible: Boolean = false

    /**
     * The seven sections are created once and outlive the binding; bindState feeds each one its
     * part of the state and removeMenu detaches their views.
     */
    init {
        this.menuSection = LandaLioPanel()
        this.styleSection = WatermarkCoverView()
        this.levelSection = DateWatermarkView()
        this.textSection = WatermarkDeviceMenu()
        this.colorSection = WatermarkLinearViewHolder()
        this.sizeSection = FrameLogoPanel()
        this.opacitySection = WatermarkNameView()
    }

    /**
     * Per-frame update for the slide-in: maps the animator's 0..1 fraction onto the from/to
     * offsets, then lets the presenter react to the new position; animateSlideOut has the same
     * body.
     */
    private fun animateSlideIn(from: Float, to: Float, view: View, panel: WatermarkPanel, anim: ValueAnimator) {
        view.translationY = MathUtils.lerp(from, to, anim.animatedValue as Float)
        panel.presenter!!.onUpdate()
    }

    private fun animateSlideOut(from: Float, to: Float, view: View, panel: WatermarkPanel, anim: ValueAnimator) {
        view.translationY = MathUtils.lerp(from, to, anim.animatedValue as Float)
        panel.presenter!!.onUpdate()
    }

    /**
     * Cancel, done and reset clicks all go through dispatchClick, which tells them apart by
     * comparing the clicked view with the binding's buttons.
     */
    fun onCancelClick(view: View) {
        this.dispatchClick(view)
    }

    fun onDoneClick(view: View) {
        this.dispatchClick(view)
    }

    /**
     * Negative indices are ignored, and so is a menu removed since the call was posted; this
     * matters because bindState calls this from a 50 ms delayed post.
     */
    fun scrollTabTo(index: Int) {
        val binding = this.binding
        if (binding != null && index >= 0) {
            RecyclerScroller.scrollTo(binding.rvTab, index, true)
        }
    }

    fun onResetClick(view: View) {
        this.dispatchClick(view)
    }

    // Slides the menu down out of view and detaches it when the animation ends.
    fun hide(context: ViewGroup) {
        ThreadUtils.assertMainThread()
        if (!this.visible) {
            return
        }
        this.visible = false
        this.onHideStarted()
        // Reuses the layout inflated by show and inflates one only if the binding is missing.
        val inflateRoot = this.inflateRoot(context)
        val lp = inflateRoot.layoutParams as MarginLayoutParams
        lp.height = this.getViewHeight(inflateRoot)
        // Example: height 300 plus bottom margin 24 gives 324, which moves the whole view and its
        // margin below its resting place.
        val hidedY = (lp.height + lp.bottomMargin).toFloat()
        // Starts from the resting position even if a slide-in had left the view elsewhere.
        inflateRoot.translationY = 0.0f
        val anim = ValueAnimator.ofFloat(0.0f, 1.0f)
        val panel = this
        anim.addUpdateListener { a: ValueAnimator ->
            animateSlideOut(0.0f, hidedY,
                inflateRoot, panel, a
            )
        }
        anim.duration = this.presenter!!.animDuration.toLong()
        this.hideBottomBar()
        // When the animation ends, HideAnimListener removes the view and calls removeMenu, so the
        // binding is dropped only after the slide-out completes.
        anim.addListener(HideAnimListener(context, inflateRoot, hidedY, this))
        anim.duration = this.presenter!!.animDuration.toLong()
        // Handed to the shared AnimatorQueue instead of calling start() here.
        this.getAnimationController().enqueue(anim)
    }

    // Slides the menu up from below its own height plus bottom margin.
    fun show(context: ViewGroup) {
        ThreadUtils.assertMainThread()
        if (this.visible) {
            return
        }
        this.visible = true
        val inflateRoot = this.inflateRoot(context)
        // Making the root clickable lets it consume touches, so they do not reach views behind the
        // menu.
        inflateRoot.tag = this
        inflateRoot.isClickable = true
        val lp = inflateRoot.layoutParams as MarginLayoutParams
        lp.height = this.getViewHeight(inflateRoot)
        // Reassigning the params triggers a layout pass with the height just set.
        inflateRoot.layoutParams = lp
        // Same offset as in hide, so the menu starts fully below its resting place; for example,
        // height 300 plus margin 24 starts it at 324, and the animation brings it to 0.
        val offsetY = (lp.height + lp.bottomMargin).toFloat()
        inflateRoot.translationY = offsetY
        val anim = ValueAnimator.ofFloat(0.0f, 1.0f)
        val panel = this
        anim.addUpdateListener { a: ValueAnimator ->
            animateSlideIn(offsetY, 0.0f,
                inflateRoot, panel, a
            )
        }
        this.hideBottomBar()
        anim.addListener(ShowAnimListener(inflateRoot, 0.0f, this))
        anim.duration = this.presenter!!.animDuration.toLong()
        this.getAnimationController().enqueue(anim)
    }

    /**
     * Detaches every section's views from the host, then removes the inflated root and clears
     * binding so the next show inflates from scratch.
     */
    fun removeMenu(context: ViewGroup) {
        this.menuSection.detachView(context)
        this.styleSection.removeViews(context)
        this.levelSection.removeViews(context)
        this.textSection.detachView(context)
        this.colorSection.removeView(context)
        this.sizeSection.detachView(context)
        this.opacitySection.removeViews(context)
        val binding = this.binding
        if (binding != null) {
            context.removeView(binding.root)
            this.binding = null
        }
    }

    /**
     * Needs the current page's view to be a BaseActivity; any other view or null is sent to
     * ErrorReporter and the bar is left unchanged.
     */
    fun hideBottomBar() {
        val wrapper = PageNavigator.getInstance().currentPage.view
        var pass = false
        if (wrapper != null) {
            if (wrapper is BaseActivity) {
                pass = true
                wrapper.setBottomBarVisible(false)
            }
        }
        if (!pass) {
            ErrorReporter.report()
        }
    }

    fun onHideStarted() {
    }

    /**
     * Called by both animation listeners, so the bottom bar comes back after a slide-in as well as
     * after a slide-out.
     */
    fun onExitAnimationEnd() {
        this.showBottomBar()
    }

    fun getAnimationController(): AnimatorQueue {
        return AnimatorQueue.getInstance()
    }

    /**
     * Returns the height stored in the layout params, not a measured height.
     */
    fun getViewHeight(v: View): Int {
        return (v.layoutParams as MarginLayoutParams).height
    }

    /**
     * Inflates with attachToRoot true, so the root is added to the host here; later calls do
     * nothing until removeMenu clears the binding.
     */
    fun ensureBinding(context: ViewGroup) {
        if (this.binding != null) {
            return
        }
        val ac = context.context
        this.binding = PageCameraAlbumSecondLevelMenuWatermarkBinding.inflate(LayoutInflater.from(ac), context, true)
        this.tabAdapter = TabAdapter()
        val binding = this.binding!!
        binding.rvTab.adapter = this.tabAdapter
        binding.rvTab.layoutManager = LinearLayoutManager(ac, LinearLayoutManager.HORIZONTAL, false)
        binding.ivCancel.setOnClickListener { onCancelClick(it) }
        binding.ivDone.setOnClickListener { onDoneClick(it) }
        binding.btnReset.setOnClickListener { onResetClick(it) }
    }

    fun inflateRoot(context: ViewGroup): View {
        this.ensureBinding(context)
        val binding = this.binding!!
        return binding.root
    }

    /**
     * Without a presenter nothing happens. When active, show returns early if the menu is already
     * visible, but bindState still runs, so calling toggle again refreshes the content in place.
     */
    fun toggle(context: Event, parentView: ViewGroup) {
        val panel = this.presenter ?: return
        if (panel.active) {
            this.show(parentView)
            this.bindState(context, panel)
        } else {
            this.hide(parentView)
        }
    }

    /**
     * Does nothing without a presenter; with one, it needs an inflated binding and matches the
     * view against the three buttons, ignoring any other view.
     */
    fun dispatchClick(view: View) {
        val panel = this.presenter
        if (panel != null) {
            val binding = this.binding!!
            when (view) {
                binding.ivCancel -> {
                    panel.revertFrame()
                }
                binding.ivDone -> {
                    panel.applyEditingFrame()
                }
                binding.btnReset -> {
                    panel.refreshDateTab()
                }
            }
        }
    }

    fun showBottomBar() {
        val wrapper = PageNavigator.getInstance().currentPage.view
        var pass = false
        if (wrapper != null) {
            if (wrapper is BaseActivity) {
                pass = true
                wrapper.setBottomBarVisible(true)
            }
        }
        if (!pass) {
            ErrorReporter.report()
        }
    }

    /**
     * Requires an inflated menu and non-null cover, date, device and name sub-states; each
     * sub-state is pushed into its section, which then updates its views inside editViewParent.
     */
    fun bindState(context: Event, panel: WatermarkPageState) {
        val binding = this.binding!!
        this.tabAdapter!!.submitList(panel.getTabItems())
        binding.tvBottomTitle.text = panel.frameName
        // Scrolls only when consumeTabChanged reports a change. The scroll is posted 50 ms after
        // submitList, and scrollTabTo rechecks the binding in case the menu was removed meanwhile.
        if (panel.consumeTabChanged()) {
            val index = panel.getCurrentTabIndex()
            binding.rvTab.postDelayed({ this.scrollTabTo(index) }, 50)
        }
        // The reset button and the bottom title take their visibility from two separate state
        // queries.
        binding.btnReset.visibility = if (panel.isDateChanged()) View.VISIBLE else View.GONE
        binding.tvBottomTitle.visibility = if (panel.isDateUnchanged()) View.VISIBLE else View.GONE
        this.menuSection.setState(panel.bgColorState)
        this.menuSection.updateView(binding.editViewParent)
        this.styleSection.setCoverState(panel.coverState!!)
        this.styleSection.updateVisibility(binding.editViewParent)
        this.levelSection.setState(panel.dateState!!)
        this.levelSection.updateVisibility(binding.editViewParent)
        this.textSection.setModel(panel.deviceState!!)
        this.textSection.render(binding.editViewParent)
        this.colorSection.setTabState(panel.linearState)
        this.colorSection.bindView(context, binding.editViewParent)
        this.sizeSection.state = panel.logoState
        this.sizeSection.onEvent(context, binding.editViewParent)
        this.opacitySection.setState(panel.nameState!!)
        this.opacitySection.updateViews(context, binding.editViewParent)
        this.updateVipIcon(panel)
    }

    fun setState(state: WatermarkPageState) {
        this.presenter = state
    }

    /**
     * 0 and 8 are View.VISIBLE and View.GONE, so the VIP icon shows only when the frame is not
     * available.
     */
    fun updateVipIcon(panel: WatermarkPageState) {
        val binding = this.binding!!
        val needVip = !panel.isFrameAvailable()
        binding.ivVipIcon.visibility = if (needVip) 0 else 8
    }

    /**
     * Diffing treats tabs with equal ids as the same item, with TextUtils.equals also matching two
     * null ids, and redraws a tab only when its icon, title or selected flag changed.
     */
    inner class TabAdapter : ListAdapter<FrameTab, TabAdapter.TabViewHolder>(object : DiffUtil.ItemCallback<FrameTab>() {
        override fun areContentsTheSame(oldItem: FrameTab, newItem: FrameTab): Boolean {
            if (oldItem.iconRes != newItem.iconRes) {
                return false
            }
            if (oldItem.titleRes != newItem.titleRes) {
                return false
            }
            return oldItem.selected == newItem.selected
        }

        override fun areItemsTheSame(oldItem: FrameTab, newItem: FrameTab): Boolean {
            return TextUtils.equals(oldItem.id, newItem.id)
        }
    }) {
        override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
            holder.bind(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = RvItemPageEditSecondLevelMenuFrameParamTabBinding.inflate(inflater, parent, false)
            return TabViewHolder(binding)
        }
        inner class TabViewHolder(val binding: RvItemPageEditSecondLevelMenuFrameParamTabBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(position: Int) {
                // A missing item is reported and the row is left unbound.
                val item: FrameTab? = this@TabAdapter.getItem(position)
                if (item == null) {
                    ErrorReporter.report()
                    return
                }
                val param1 = this.binding
                param1.ivIcon.setImageResource(item.iconRes)
                param1.ivIcon.setSelected(item.selected)
                param1.tvName.setText(item.titleRes)
                param1.tvName.setSelected(item.selected)
                // The listener captures the item from this bind and looks up the state at click
                // time, so a click after the state is cleared does nothing.
                param1.root.setOnClickListener { v: View? ->
                    val panel = this@WatermarkPanel.state
                    if (panel != null) {
                        panel.selectTab(item)
                    }
                }
            }
        }
    }
}
