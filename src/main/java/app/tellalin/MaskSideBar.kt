/*
 * Shows a side panel listing a ValvoVelSubPage's masks and lets the user add, reorder by dragging,
 * pick or update masks, and toggle mask visibility. bindView is the entry point: when
 * state.canOperate() is false it removes the panel, otherwise createView inflates it once and
 * refreshPanel pushes the current mask list and icon state. A horizontal swipe on the gesture
 * strip or hide bar slides the panel 54dp out or back, and records this through state.setHidden.
 * Three animator listeners switch clPanel and vHideBar visibility, so exactly one of them stays
 * shown after each slide. setState must run before bindView or any callback, because state is
 * lateinit.
 */
package app.tellalin

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.accordion.pro.camera.R
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo
import com.weltetec.depthEditor.databinding.PageEditOverlayMaskSideBarViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemEditValvoVelSideBarBinding
import app.shader.DensityUtil
import gesture.TouchGestureListener

class MaskSideBar {
    private var binding: PageEditOverlayMaskSideBarViewBinding? = null
    private var adapter: app.tellalin.MaskSideBar.MaskAdapter? = null
    /**
     * Source and target of every panel action; reading it before setState throws.
     */
    private lateinit var state: ValvoVelSubPage

    /**
     * Guards refreshPanel against starting a second slide-in; PanelSlideListener clears it when
     * the slide starts.
     */
    private var animating = false

    fun getBinding(): PageEditOverlayMaskSideBarViewBinding? {
        return binding
    }

    fun getState(): ValvoVelSubPage {
        return this.state
    }

    fun setState(subPage: ValvoVelSubPage) {
        this.state = subPage
    }

    fun setAnimating(animating: Boolean) {
        this.animating = animating
    }

    private fun onDeleteClick(view: View) {
        state.toggleMaskVisible()
    }

    private fun onMaskTouch(view: View, event: MotionEvent): Boolean {
        this.state.hideMask()
        return false

    }

    private fun onAddClick(view: View) {
        this.state.addMaskInfo()
    }

    /**
     * The check amounts to root height under 620dp: a 600dp root gives 600 - 260 = 340 < 360, so
     * the list is capped.
     */
    private fun adjustPanelLayout(binding: PageEditOverlayMaskSideBarViewBinding) {
        val height = binding.root.height
        // Root too short for the full list: constrain the list to 168dp
        if (height - DensityUtil.dpToPx(260f) < DensityUtil.dpToPx(360f)) {
            val layoutParams = binding.rvMask.getLayoutParams() as ConstraintLayout.LayoutParams
            layoutParams.matchConstraintMaxHeight = DensityUtil.dpToPx(168f)
            binding.rvMask.setLayoutParams(layoutParams)
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    fun createView(parent: ViewGroup) {
        // Inflation and all listener wiring happen only on the first call after the binding was
        // cleared.
        if (binding == null) {
            binding = PageEditOverlayMaskSideBarViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                true
            )
            this.binding?.rvMask?.layoutManager = LinearLayoutManager(
                parent.context, RecyclerView.VERTICAL, false
            )
            this.adapter = MaskAdapter(MaskDiffCallback())
            this.binding?.rvMask?.setAdapter(this.adapter)
            // With no item animator, list changes from submitList show up at once without change
            // animations.
            this.binding?.rvMask?.itemAnimator = null
            // Drag up/down to reorder masks
            ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(

                2 or 1, 0

            ) {
                // Set by onMove so that onChildDraw calls startTutorial once per drag that
                // actually reordered something.
                var moved = false
                // A row picked up for dragging turns half transparent; clearView restores full
                // opacity when the drag ends.
                override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                    super.onSelectedChanged(viewHolder, actionState)
                    if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                        viewHolder?.itemView?.alpha = 0.5f
                    }
                }

                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                }

                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    moved = true
                    viewHolder.itemView.alpha = 0.5f
                    // Positions as laid out; the swap is applied to state, and returning true
                    // tells ItemTouchHelper the move was accepted.
                    val index1 = viewHolder.layoutPosition
                    val index2 = target.layoutPosition
                    state.swapMasks(index1, index2)
                    return true
                }

                override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                    super.clearView(recyclerView, viewHolder)
                    viewHolder.itemView.alpha = 1f
                }

                override fun onChildDraw(
                    canvas: Canvas,
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    dX: Float,
                    dY: Float,
                    actionState: Int,
                    isCurrentlyActive: Boolean
                ) {
                    super.onChildDraw(
                        canvas,
                        recyclerView,
                        viewHolder,
                        dX,
                        dY,
                        actionState,
                        isCurrentlyActive
                    )
                    // During the settle animation after the finger lifts, ItemTouchHelper still
                    // draws in drag state with isCurrentlyActive false. So this fires once after
                    // release, and resetting moved keeps later frames from repeating it.
                    if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && !isCurrentlyActive && moved) {
                        state.startTutorial()
                        moved = false
                    }
                }
            }).attachToRecyclerView(this.binding?.rvMask)
            this.binding?.ivAddMask?.setOnClickListener({ view -> onAddClick(view) })
            this.binding?.ivDelete?.setOnClickListener({ view -> onDeleteClick(view) })
            // Any touch on the panel root hides the mask; returning false leaves the event
            // unconsumed.
            this.binding?.root?.setOnTouchListener({ view, event -> onMaskTouch(view, event) })
            // Posting defers the height check until the root has been laid out, when its height is
            // known.
            this.binding?.let { views -> views.root.post(Runnable { adjustPanelLayout(views) }) }
        }
    }

    /**
     * Clearing the binding when masks can't be operated makes the next allowed bindView build a
     * fresh panel.
     */
    fun bindView(parent: ViewGroup) {
        if (!this.state.canOperate()) {
            if (binding != null) {
                parent.removeView(this.binding?.root)
                this.binding = null
            }
        } else {
            createView(parent)
            refreshPanel()
        }
    }

    /**
     * ListAdapter diffs the submitted list against the current one with MaskDiffCallback, so only
     * rows whose contents changed are rebound.
     */
    @SuppressLint("NotifyDataSetChanged", "ClickableViewAccessibility")
    fun refreshPanel() {
        if (adapter != null) {
            this.adapter?.submitList(this.state.copyMaskList())
        }

        binding?.let {
            val isMaskVisible = state.isMaskVisible()
            // The delete button shows a different icon while masks are visible.
            if (isMaskVisible) {
                it.ivDelete.setImageResource(R.drawable.album_nav_icon_delete_mask_cancel)
            } else {
                it.ivDelete.setImageResource(R.drawable.album_nav_icon_delete)
            }
            it.rvMask.requestLayout()

            // Both the gesture strip and the hide bar feed the same swipeListener, so swipe state
            // is shared between them; listeners are set again on every refresh.
            val views = arrayOf(it.vGesture, it.vHideBar)
            views.forEach { v ->
                v.setOnTouchListener { v, event -> onPanelTouch(v, event) }
            }

            // State says shown but the hide bar is still visible, meaning the panel was left
            // hidden, so it slides in from 54dp to 0. Once PanelSlideListener runs, the hide bar
            // is invisible and later refreshes skip this.
            if (!state.isHidden() && it.vHideBar.visibility == View.VISIBLE && !animating) {
                animating = true
                val animate = ObjectAnimator.ofFloat(
                    it.clPanel,
                    "translationX",
                    DensityUtil.dpToPxFloat(54f),
                    0f
                )
                animate.addListener(PanelSlideListener(it, this))
                animate.duration = 300
                animate.start()
            }
        }
    }

    // Horizontal swipe beyond 50px hides (right) or shows (left) the panel
    private val swipeListener = object : TouchGestureListener() {
        // Limits each gesture to one hide or show; onDown resets it together with swipeDistance.
        var swiped = false
        var swipeDistance = 0f
        override fun onDown(view: View, event: MotionEvent, x: Float, y: Float) {
            super.onDown(view, event, x, y)
            swipeDistance = 0f
            swiped = false
        }

        override fun onScroll(
            view: View,
            event: MotionEvent,
            downX: Float,
            downY: Float,
            moveX: Float,
            moveY: Float
        ) {
            // Accumulates moveX across the gesture: if values 20, 20 and 15 arrive, the sum 55
            // passes 50 and the panel hides, while a sum below -50 shows it.
            this.swipeDistance += moveX
            if (this.swipeDistance > 50f && !this.swiped) {
                this.swiped = true
                // swiped is already set, so without a binding the rest of the gesture does
                // nothing.
                val views = binding ?: return
                // Panel already hidden: no animation and state is left unchanged.
                if (views.clPanel.visibility == View.INVISIBLE) {
                    return
                }
                val animate = ObjectAnimator.ofFloat(
                    views.clPanel,
                    "translationX",
                    0f,
                    DensityUtil.dpToPxFloat(54f)
                )
                animate.addListener(PanelHideListener(views))
                animate.duration = 300
                animate.start()
                // State changes right away, while the visibility switch waits for the animation to
                // end.
                state.setHidden(true)
            } else if (this.swipeDistance < (-50f) && !this.swiped) {
                this.swiped = true
                val views = binding ?: return
                // An invisible hide bar means the panel is already shown.
                if (views.vHideBar.visibility == View.INVISIBLE) return
                val animate = ObjectAnimator.ofFloat(
                    views.clPanel,
                    "translationX",
                    DensityUtil.dpToPxFloat(54f),
                    0f
                )
                animate.addListener(PanelShowListener(views))
                animate.duration = 300
                animate.start()
                state.setHidden(false)
            }
        }
    }

    private fun onPanelTouch(v: View, event: MotionEvent): Boolean {
        return swipeListener.onTouch(v, event)
    }

    /**
     * Inner class so that rows can reach the outer state on click.
     */
    inner class MaskAdapter(diffCallback: DiffUtil.ItemCallback<ValvoVelInfo>) :
        ListAdapter<ValvoVelInfo, MaskAdapter.MaskViewHolder>(diffCallback) {
        override fun onBindViewHolder(holder: MaskViewHolder, position: Int) {
            holder.bind()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MaskViewHolder {
            return MaskViewHolder(
                RecycleItemEditValvoVelSideBarBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }

        inner class MaskViewHolder(val binding: RecycleItemEditValvoVelSideBarBinding) :
            RecyclerView.ViewHolder(binding.root) {

            /**
             * Looks up the row's item by layoutPosition in currentList and captures it in the
             * click listener for this binding.
             */
            fun bind() {
                val position = layoutPosition
                val info = currentList[position]
                this.binding.root.setOnClickListener { view -> onItemClick(info, view) }
                // A row shows the delete icon only when flagged for delete and deletable;
                // non-deletable rows show ivDefMask instead.
                this.binding.ivDelete.visibility =
                    if (info.showDeleteIcon && !info.notAllowDelete) View.VISIBLE else View.GONE
                this.binding.ivDefMask.visibility =
                    if (info.notAllowDelete) View.VISIBLE else View.GONE
                // The placeholder is shown until the thumbnail at thumbnailPath loads.
                Glide.with(this.binding.ivMaskThumbnail)
                    .load(info.thumbnailPath)
                    .placeholder(R.drawable.camera_recipe_thumbnail_logo)
                    .into(this.binding.ivMaskThumbnail)
            }

            /**
             * A row flagged for delete and non-deletable ignores taps; a deletable flagged row is
             * selected by id; an unflagged row is passed whole to updateMaskInfo.
             */
            private fun onItemClick(info: ValvoVelInfo, view: View) {
                if (info.showDeleteIcon) {
                    if (info.notAllowDelete) {
                        return
                    } else {
                        this@MaskSideBar.state.selectMask(info.id)
                    }
                } else {
                    this@MaskSideBar.state.updateMaskInfo(info)
                }
            }
        }
    }

    /**
     * Rows count as the same mask by id. Only showDeleteIcon, thumbnailPath and needUpdate decide
     * a rebind, so a change in any other field leaves the row as drawn.
     */
    class MaskDiffCallback : DiffUtil.ItemCallback<ValvoVelInfo>() {
        override fun areContentsTheSame(oldItem: ValvoVelInfo, newItem: ValvoVelInfo): Boolean {
            return oldItem.showDeleteIcon == newItem.showDeleteIcon
                    && oldItem.thumbnailPath == newItem.thumbnailPath
                    && oldItem.needUpdate == newItem.needUpdate
        }

        override fun areItemsTheSame(oldItem: ValvoVelInfo, newItem: ValvoVelInfo): Boolean {
            return oldItem.id == newItem.id
        }

    }

    /**
     * Hides the panel only when the slide-out ends, so it stays visible while moving, then reveals
     * the hide bar.
     */
    class PanelHideListener(private val binding: PageEditOverlayMaskSideBarViewBinding) :
        AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            binding.clPanel.visibility = View.INVISIBLE
            binding.vHideBar.visibility = View.VISIBLE

        }
    }

    /**
     * Switches visibility at the start, so the panel is visible while it slides in.
     */
    class PanelShowListener(private val binding: PageEditOverlayMaskSideBarViewBinding) :
        AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            binding.vHideBar.visibility = View.INVISIBLE
            binding.clPanel.visibility = View.VISIBLE
        }
    }

    /**
     * Same visibility switch as PanelShowListener, and it also releases the sidebar's animating
     * guard as the slide begins.
     */
    class PanelSlideListener(
        private val binding: PageEditOverlayMaskSideBarViewBinding,
        private val sidebar: MaskSideBar
    ) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            binding.vHideBar.visibility = View.INVISIBLE
            binding.clPanel.visibility = View.VISIBLE
            sidebar.setAnimating(false)
        }
    }
}
