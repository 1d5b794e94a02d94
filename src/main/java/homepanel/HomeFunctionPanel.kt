/*
 * Builds and animates a bottom panel listing groups of selectable items, driven by a
 * HomePanelState that must be set before any other call. sync inflates the panel into the given
 * container while the state is expanded, and otherwise slides it down and removes it after 200 ms.
 * Groups come from UspListConfigManager into an outer vertical list, and each group row binds its
 * own four-column grid of items. Tapping an item, tapping the panel or dragging on the gesture
 * view all go back through the state, which the next sync reflects.
 */
package homepanel

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.home.bottomPanel.UspListConfigManager
import com.weltetec.depthEditor.app.page.home.bottomPanel.bean.USPBean
import com.weltetec.depthEditor.app.page.home.bottomPanel.bean.USPGroup
import com.weltetec.depthEditor.databinding.LayoutHomeFunctionPanelBinding
import com.weltetec.depthEditor.databinding.RvItemHomeFunctionBinding
import com.weltetec.depthEditor.databinding.RvItemHomeFunctionPanelUspBinding

import app.shader.DensityUtil
import gesture.TouchGestureListener
import purchase2.BindingListAdapter
import text.TextFormatter
import util.ViewUtils

class HomeFunctionPanel {

    /**
     * Must be assigned before sync or any touch, click or bind runs; reading it earlier throws.
     */
    lateinit var state: HomePanelState
    /**
     * Non-null only while a panel is attached and not sliding out; sync clears it as soon as the
     * exit animation starts, so ensureInflated can build a fresh panel even while the old one is
     * still animating.
     */
    private var binding: LayoutHomeFunctionPanelBinding? = null
    // handled touch related logic
    private val gestureLsn: TouchGestureListener = object : TouchGestureListener() {
        override fun onMove(
            v: View?,
            event: MotionEvent?,
            dx: Float,
            dy: Float,
            dxToInit: Float,
            dyToInit: Float,
        ) {
            // Collapses once the drag has moved more than 10 along y since the touch began, e.g.
            // 12 collapses and 8 does not; collapse ignores repeats, so later move events in the
            // same drag are harmless.
            if (dyToInit > 10) {
                state.collapse()
            }
        }
    }
    /**
     * Top spacing between group rows, converted from 30 dp once on first use and reused by every
     * bind.
     */
    private val margin01: Int by lazy { computeMargin() }

    /**
     * Does nothing if a panel already exists; otherwise inflates the layout attached to container
     * and wires up its list, touch and click handling.
     */
    fun ensureInflated(container: ViewGroup) {
        if (this.binding == null) {
            val binding = LayoutHomeFunctionPanelBinding.inflate(
                LayoutInflater.from(container.context),
                container, true
            ).also { this.binding = it }
            // Kept hidden until after layout, because showPanel needs the measured container
            // height to start the slide fully shifted down.
            binding.root.visibility = View.INVISIBLE
            binding.root.post { showPanel(binding) }
            val usgGroupAdapter = UspGroupAdapter(
                RvItemHomeFunctionBinding::class.java,
                this::bindGroupItem,
                UspGroupDiffCallback(),
            )
            binding.rvUspGroup.layoutManager = LinearLayoutManager(
                binding.rvUspGroup.context,
                LinearLayoutManager.VERTICAL,
                false
            )
            binding.rvUspGroup.adapter = usgGroupAdapter
            // Groups are handed to the adapter from the manager's callback, and each delivered
            // list replaces the current one through submitList.
            UspListConfigManager.getInstance().getData { submitGroups(usgGroupAdapter, it) }
            binding.vGestureHandler.setOnTouchListener(this::onGestureTouch)
            binding.root.setOnClickListener(this::onPanelClick)
        }
    }

    // Shows the panel while the state is expanded, otherwise slides it out and removes it
    fun sync(event: Event, binding: ViewGroup) {
        // When collapsed, any live panel is animated out and nothing is inflated; with no panel
        // this branch only returns.
        if (!state.isExpanded) {
            val panel = this.binding
            if (panel != null) {
                // Height is read once, so the slide runs from 0 to the full height, e.g. 400 px at
                // animatedValue 0.25 gives translationY 100.
                val height = panel.clContainer.height.toFloat()
                ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = 200
                    addUpdateListener { expandFrame(panel, height, it) }
                    addListener(PanelRemoveListener(binding, panel))
                }.start()
                // Cleared right away rather than at animation end; the listener keeps its own
                // reference so it removes the right root later.
                this.binding = null
            }
            return
        }
        // Repeated syncs while expanded keep the same panel, since ensureInflated only builds when
        // none exists.
        ensureInflated(binding)
    }

    private fun computeMargin(): Int =  DensityUtil.dpToPx(30.0f)
    private fun onGestureTouch(view: View, event: MotionEvent): Boolean =  gestureLsn.onTouch(view,  event)
    // on function panel item click
    private fun onUspClick(bean: USPBean, view: View) {
        state.applyUsp(bean)
    }

    private fun onPanelClick(view: View) {
        state.collapse()
    }

    // anim
    private fun collapseFrame(binding: LayoutHomeFunctionPanelBinding, height: Float, a: ValueAnimator) {
        // Maps progress 0..1 to translationY height..0, e.g. height 400 at 0.25 gives 300, moving
        // the container up into view.
        val alpha = a.animatedValue as Float
        binding.clContainer.translationY = height * (1 - alpha)
    }

    private fun showPanel(binding: LayoutHomeFunctionPanelBinding) {
        val height = binding.clContainer.height.toFloat()
        // Shifted down by its own height before becoming visible, so no frame shows it at its
        // resting position.
        binding.clContainer.translationY = height
        binding.root.visibility = View.VISIBLE
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 200
            addUpdateListener{ collapseFrame(binding, height, this) }
        }.start()
    }

    private fun expandFrame(binding: LayoutHomeFunctionPanelBinding, height: Float, a: ValueAnimator) {
        val alpha = a.animatedValue as Float
        // Maps progress 0..1 to translationY 0..height, pushing the container down out of view
        // before it is removed.
        binding.clContainer.translationY = height * alpha
    }


    /**
     * Removes the panel root from its container once the exit slide ends; the other callbacks do
     * nothing.
     */
    private class PanelRemoveListener(
        private val container: ViewGroup,
        private val binding: LayoutHomeFunctionPanelBinding,
    ) : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            container.removeView(binding.root)
        }
    }

    // innnerClasses
    private class UspItemDiffCallback : DiffUtil.ItemCallback<USPBean>() {
        /**
         * Items with the same id always count as unchanged, so a new name or icon on an existing
         * id does not rebind that cell.
         */
        override fun areContentsTheSame(oldItem: USPBean, newItem: USPBean): Boolean = true
        override fun areItemsTheSame(oldItem: USPBean, newItem: USPBean): Boolean = TextUtils.equals(newItem.id, oldItem.id)
    }

    private class UspItemAdapter(
        viewBindingClass: Class<RvItemHomeFunctionPanelUspBinding>,
        bindFunction: (binding: RvItemHomeFunctionPanelUspBinding, list: List<USPBean>, position: Int) -> Unit,
        itemCallback: UspItemDiffCallback,
    ): BindingListAdapter<RvItemHomeFunctionPanelUspBinding, USPBean>(
        viewBindingClass,
        bindFunction,
        itemCallback,
    )

    private class UspGroupDiffCallback : DiffUtil.ItemCallback<USPGroup>() {
        /**
         * Same formatted name and same item count count as equal, e.g. replacing one item with
         * another in a 5-item group leaves the row as it is.
         */
        override fun areContentsTheSame(oldItem: USPGroup, newItem: USPGroup): Boolean =
            TextUtils.equals(TextFormatter.format(oldItem.groupName), TextFormatter.format(newItem.groupName)) && newItem.uspList.size == oldItem.uspList.size
        override fun areItemsTheSame(oldItem: USPGroup, newItem: USPGroup): Boolean = TextUtils.equals(oldItem.groupId, newItem.groupId)
    }

    private class UspGroupAdapter(
        viewBindingClass: Class<RvItemHomeFunctionBinding>,
        bindFunction: (binding: RvItemHomeFunctionBinding, list: List<USPGroup>, position: Int) -> Unit,
        itemCallback: UspGroupDiffCallback,
    ): BindingListAdapter<RvItemHomeFunctionBinding, USPGroup>(
        viewBindingClass,
        bindFunction,
        itemCallback,
    ) {}


    // bind gourpItem view
    private fun bindGroupItem(
        binding: RvItemHomeFunctionBinding,
        list: List<USPGroup>,
        position: Int
    ) {
        bindGroupView(binding, list, position)
    }

    private fun bindGroupView(
        binding: RvItemHomeFunctionBinding,
        list: List<USPGroup>,
        position: Int
    ) {
        // Requires MarginLayoutParams, or the cast throws; the first row gets no top margin and
        // the others get margin01, and layout is requested only when the value changes, since rows
        // are recycled across positions.
        val lp = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        //update margin
        if (lp.topMargin != 0 && position == 0) {
            lp.topMargin = 0
            binding.root.requestLayout()
        } else if (lp.topMargin != margin01 && position != 0) {
            lp.topMargin = margin01
            binding.root.requestLayout()
        }
        val group = list[position]
        // update line
        ViewUtils.setVisibilityGone(binding.vLine, position != list.size - 1)
        binding.tvGroupName.text = TextFormatter.format(group.groupName)
        // Posted so the text view has its measured width before the gradient is sized to it.
        binding.tvGroupName.post { applyGroupGradient(binding) }
        // Each bind creates a new item adapter and layout manager, so no item state carries over
        // from the group that used this recycled row before.
        val uspAdapter = UspItemAdapter(
            RvItemHomeFunctionPanelUspBinding::class.java,
            this::bindUspItem,
            UspItemDiffCallback()
        )
        binding.rvUsp.adapter = uspAdapter
        // Four columns, e.g. 9 items fill rows of 4, 4 and 1.
        binding.rvUsp.layoutManager = GridLayoutManager(
            binding.rvUsp.context,
            4,
            LinearLayoutManager.VERTICAL,
            false
        )
        uspAdapter.submitList(group.uspList)
        Log.d("debugtag", "onBindUSPBeanItem: ${group.uspList.size}")
    }

    // bind uspItem view
    private fun bindUspItem(binding: RvItemHomeFunctionPanelUspBinding, list: List<USPBean>, position: Int) {
        bindUspItemView(binding, list, position)
    }

    private fun bindUspItemView(binding: RvItemHomeFunctionPanelUspBinding, list: List<USPBean>, position: Int) {
        val bean = list[position]
        binding.tvName.text = TextFormatter.format(bean.name)
        Glide.with(binding.ivIcon).load("file:///android_asset/${bean.thumbnailAssetPath}").into(binding.ivIcon)
        // Clicking an item hands it to the state, which marks the panel collapsed.
        binding.root.setOnClickListener { onUspClick(bean, it) }
    }

    private fun applyGroupGradient(binding: RvItemHomeFunctionBinding) {
        val width = binding.tvGroupName.width
        // Horizontal gradient across the measured width, fading from an opaque color to a
        // transparent one; CLAMP fills any area beyond the width with the end color.
        val shader = LinearGradient(
            0f,
            0f,
            width.toFloat(),
            0f,
            Color.parseColor("#FF343437"),
            Color.parseColor("#00202021"),
            Shader.TileMode.CLAMP
        )
        val shapeDrawable = ShapeDrawable()
        shapeDrawable.paint.shader = shader
        binding.tvGroupName.background = shapeDrawable
    }

    private fun submitGroups(adapter: UspGroupAdapter, list: List<USPGroup>) {
        adapter.submitList(list)
    }

}
