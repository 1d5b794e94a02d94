/*
 * Shows a panel over an edit page that lists quick-access tune items grouped by category, and
 * marks each item whose edit state differs from its defaults. show inflates the panel into a
 * caller's parent and wires a vertical list of groups (GroupAdapter), where each group row hosts a
 * five-column grid of items (ItemAdapter). hide plays an exit animation and detaches the view only
 * if no show arrived in the meantime. The shared state object supplies the categories and the page
 * context that isModified reads, and it receives close and item-click calls. binding and isHiding
 * are the only lifecycle state: a non-null binding means the panel is attached, and isHiding means
 * an exit is pending.
 */
package app.colormenu

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tune2.TuneQuickAccessItem
import com.accordion.pro.camera.R
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModelHelper
import com.weltetec.depthEditor.databinding.PageEditOverlayTuneQuickAccessViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemEditTuneQuickAccessGroupBinding
import com.weltetec.depthEditor.databinding.RecycleItemEditTuneQuickAccessItemBinding
import gesture.TouchGestureListener
import app.shader.DensityUtil
import util.AnimationUtils2

class TuneQuickAccessOverlay {

    /**
     * Must be assigned before show or hide runs, or before any touch or bind happens. Adapters,
     * listeners and hide all read it at call time, and reading an unassigned lateinit throws.
     */
    lateinit var state: ColorLabMenu
    /**
     * Non-null exactly while the inflated panel is attached to a parent. It is cleared only when
     * an exit animation finishes with isHiding still set.
     */
    var binding: PageEditOverlayTuneQuickAccessViewBinding? = null

    /**
     * Set when an exit animation starts, and cleared either by a new show or when the panel is
     * removed; onAnimationEnd uses it to tell whether the exit was cancelled.
     */
    private var isHiding = false

    // Closes the overlay once the finger has been dragged down far enough
    val touchListener = object : TouchGestureListener() {

        // Running sum of the dy values of the current gesture; positive values mean a net downward
        // drag.
        var accumulatedDy = 0f

        override fun onDown(view: View, event: MotionEvent, x: Float, y: Float) {
            super.onDown(view, event, x, y)
            // Reset at each new touch so that one drag's distance never carries into the next.
            accumulatedDy = 0f
        }

        override fun onMove(
            view: View,
            event: MotionEvent,
            origX: Float,
            origY: Float,
            dx: Float,
            dy: Float
        ) {
            super.onMove(view, event, origX, origY, dx, dy)
            accumulatedDy += dy
            // Once the sum passes dp(10f), close is requested on this move and again on every
            // later move of the same gesture, because the sum is only reset on the next down.
            if (accumulatedDy > DensityUtil.dp(10f)) {
                state.close()
            }
        }

    }

    /**
     * Inflates and attaches the panel to parent with an enter animation, or reuses the attached
     * one. Calling it again with a different parent while attached keeps the panel in the first
     * parent.
     */
    fun show(parent: ViewGroup) {
        // Only one overlay is inflated at a time; a second show while attached does nothing,
        // except that a running fade-out is turned back into a fade-in.
        if (binding != null) {
            // A pending fade-out is reversed by replaying the enter animation. Clearing isHiding
            // first makes the exit's onAnimationEnd skip removal, so the panel stays attached.
            if (isHiding) {
                isHiding = false
                AnimationUtils2.playEnter(binding!!.rlContainer, DensityUtil.animDuration(), null)
            }
            return
        }
        // A fresh panel never starts in the hiding state, even if a previous exit was interrupted.
        isHiding = false
        // attachToParent is true, so the inflated root is added to parent here; hide later removes
        // that same root.
        binding = PageEditOverlayTuneQuickAccessViewBinding.inflate(
            /* inflater = */ LayoutInflater.from(parent.context),
            /* parent = */ parent,
            /* attachToParent = */ true
        ).apply {
            // Touches on the container go to touchListener, which is where the drag-to-close check
            // runs.
            rlContainer.setOnTouchListener(touchListener::onTouch)
            // The group list reads state.categories when it binds, so categories must be ready by
            // the time layout happens.
            rvQuickAccess.adapter = GroupAdapter()
            rvQuickAccess.layoutManager = LinearLayoutManager(
                rvQuickAccess.context,
                LinearLayoutManager.VERTICAL,
                false,
            )
            // A click on the root view requests close in the same way a downward drag does.
            root.setOnClickListener(::onRootClick)
            AnimationUtils2.playEnter(
                rlContainer,
                DensityUtil.animDuration(),
                null,
            )
        }
    }

    /**
     * Either re-shows or starts an exit. While state.isActive() is true, a hide call is turned
     * into show, which also cancels a pending fade-out.
     */
    fun hide(parent: ViewGroup) {
        if (state.isActive()) {
            show(parent)
            return
        }
        // Nothing is attached, so there is nothing to hide.
        val b = binding ?: return
        // A second hide during the same exit does not restart the animation.
        if (isHiding) return
        isHiding = true
        AnimationUtils2.playExit(
            b.rlContainer,
            DensityUtil.animDuration(),
            object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    // If show ran after the exit started, isHiding is false and the panel must
                    // stay.
                    if (!isHiding) return
                    binding?.let {
                        // The removed root is the one show attached. Clearing binding lets the
                        // next show inflate a new panel.
                        parent.removeView(it.root)
                        binding = null
                    }
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            }
        )
    }

    private fun onRootClick(v: View) {
        state.close()
    }

    /**
     * One row per entry in state.categories. Each row shows the group name and a nested grid of
     * that group's items.
     */
    inner class GroupAdapter :
        RecyclerView.Adapter<GroupAdapter.GroupViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
            return GroupViewHolder(
                RecycleItemEditTuneQuickAccessGroupBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
            holder.bind()
        }

        override fun getItemCount(): Int {
            return state.categories.size
        }

        inner class GroupViewHolder(val binding: RecycleItemEditTuneQuickAccessGroupBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind() {
                // layoutPosition is read at bind time. A change to state.categories without
                // notifying this adapter can therefore index past the end.
                val group = state.categories[layoutPosition]
                binding.tvGroupName.setText(group.groupNameResId)
                // A new ItemAdapter and GridLayoutManager are attached on every bind, so a
                // recycled row never shows a previous group's items.
                val itemAdapter = ItemAdapter(group.itemList)
                binding.rvQuickAccessItem.adapter = itemAdapter
                binding.rvQuickAccessItem.layoutManager =
                    GridLayoutManager(binding.rvQuickAccessItem.context, 5)
                // Only the last group drops its bottom margin; every other group is spaced dp(40f)
                // from the next. The cast holds because the row was inflated with the RecyclerView
                // as parent, which creates RecyclerView.LayoutParams.
                if (layoutPosition == state.categories.size - 1) {
                    (binding.root.layoutParams as RecyclerView.LayoutParams).bottomMargin = 0
                } else {
                    (binding.root.layoutParams as RecyclerView.LayoutParams).bottomMargin =
                        DensityUtil.dp(40f)
                }
            }
        }
    }

    /**
     * Adapter for one group's items. The list reference is kept as passed, so later changes to it
     * show up only after the grid is rebound.
     */
    inner class ItemAdapter(val items: ArrayList<TuneQuickAccessItem>) :
        RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            return ItemViewHolder(
                RecycleItemEditTuneQuickAccessItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            holder.bind()
        }

        override fun getItemCount(): Int {
            return items.size
        }

        inner class ItemViewHolder(val binding: RecycleItemEditTuneQuickAccessItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
            /**
             * Returns true when the edit state for itemId differs from its default. Most tune ids
             * check the global adjust args first and then every mask's args. The return inside
             * forEach returns from isModified itself, because forEach is inline. For example, with
             * default global light args and two masks where only the second has changed light,
             * "light" returns true on the second mask.
             */
            fun isModified(itemId: String) : Boolean {
                // Without a BaseEditPageContext there is no render model to read, so every item
                // shows as unmodified.
                val pageContext = state.pageContext as? BaseEditPageContext?: return false
                val tuneModel = pageContext.renderModel.tuneModel
                val tuneFlareModel = pageContext.renderModel.tuneFlareModel
                val flashModel = pageContext.renderModel.flashModel
                // Ids are matched as exact strings, with case and spaces counted, against
                // item.itemId.
                when(itemId) {
                    "white balance" -> {
                        if(!TuneModelHelper.isWhiteBalanceDefaultValue(tuneModel.allAdjustRenderArgs)) {
                            return true
                        } else {
                            // A null or empty mask list falls through to return false, so only the
                            // global args count then.
                            tuneModel.valvoVelModel.valvoVelInfoList?.let {
                                if (it.isEmpty()) return@let
                                it.forEach { maskInfo ->
                                    if (!TuneModelHelper.isWhiteBalanceDefaultValue(
                                            maskInfo.adjustRenderArgs
                                        )
                                    ) return true
                                }
                            }
                            return false
                        }
                    }
                    "light" -> {
                        if(!TuneModelHelper.isLightDefaultValue(tuneModel.allAdjustRenderArgs)) {
                            return true
                        } else {
                            tuneModel.valvoVelModel.valvoVelInfoList?.let {
                                if (it.isEmpty()) return@let
                                it.forEach { maskInfo ->
                                    if (!TuneModelHelper.isLightDefaultValue(
                                            maskInfo.adjustRenderArgs
                                        )
                                    ) return true
                                }
                            }
                            return false
                        }
                    }
                    "color" -> {
                        if(!TuneModelHelper.isColorDefaultValue(tuneModel.allAdjustRenderArgs)) {
                            return true
                        } else {
                            tuneModel.valvoVelModel.valvoVelInfoList?.let {
                                if (it.isEmpty()) return@let
                                it.forEach { maskInfo ->
                                    if (!TuneModelHelper.isColorDefaultValue(
                                            maskInfo.adjustRenderArgs
                                        )
                                    ) return true
                                }
                            }
                            return false
                        }
                    }
                    "local toning" -> {
                        // Local toning reads only its own model's emptiness; masks are not
                        // checked.
                        return !tuneModel.prinoNexModel.isEmpty()
                    }
                    "dispersion" -> {
                        if(!TuneModelHelper.isDispersionDefaultValue(tuneModel.allAdjustRenderArgs)) {
                            return true
                        } else {
                            tuneModel.valvoVelModel.valvoVelInfoList?.let {
                                if (it.isEmpty()) return@let
                                it.forEach { maskInfo ->
                                    if (!TuneModelHelper.isDispersionDefaultValue(
                                            maskInfo.adjustRenderArgs
                                        )
                                    ) return true
                                }
                            }
                            return false
                        }
                    }
                    "motion" -> {
                        if(!TuneModelHelper.isMotionBlurDefaultValue(tuneModel.allAdjustRenderArgs)) {
                            return true
                        } else {
                            tuneModel.valvoVelModel.valvoVelInfoList?.let {
                                if (it.isEmpty()) return@let
                                it.forEach { maskInfo ->
                                    if (!TuneModelHelper.isMotionBlurDefaultValue(
                                            maskInfo.adjustRenderArgs
                                        )
                                    ) return true
                                }
                            }
                            return false
                        }
                    }
                    "grain" -> {
                        if(!TuneModelHelper.isGrainDefaultValue(tuneModel.allAdjustRenderArgs)) {
                            return true
                        } else {
                            tuneModel.valvoVelModel.valvoVelInfoList?.let {
                                if (it.isEmpty()) return@let
                                it.forEach { maskInfo ->
                                    if (!TuneModelHelper.isGrainDefaultValue(
                                            maskInfo.adjustRenderArgs
                                        )
                                    ) return true
                                }
                            }
                            return false
                        }
                    }
                    "vignette" -> {
                        if(!TuneModelHelper.isVignetteDefaultValue(tuneModel.allAdjustRenderArgs)) {
                            return true
                        } else {
                            tuneModel.valvoVelModel.valvoVelInfoList?.let {
                                if (it.isEmpty()) return@let
                                it.forEach { maskInfo ->
                                    if (!TuneModelHelper.isVignetteDefaultValue(
                                            maskInfo.adjustRenderArgs
                                        )
                                    ) return true
                                }
                            }
                            return false
                        }
                    }
                    "color grading" -> {
                        // Color grading, filter and overlay are judged from the whole tune model
                        // by their helpers, without a separate mask pass here.
                        return !TuneModelHelper.isColorGradingDefaultValue(tuneModel)
                    }
                    "filter" -> {
                        return !TuneModelHelper.isFilterDefaultValue(tuneModel)
                    }
                    "flare" -> {
                        // Flare counts as modified for any flareId other than the exact string
                        // "None".
                        return tuneFlareModel.flareId != "None"
                    }
                    "overlay" -> {
                        return !TuneModelHelper.isOverlayDefaultValue(tuneModel)
                    }
                    "hdr" -> {
                        // hdr, denoise and hd enhance never show the modified marker.
                        return false
                    }
                    "denoise" -> {
                        return false
                    }
                    "auto tone" -> {
                        // This branch has a side effect: it cancels the asset icon that bind just
                        // requested and shows a fixed drawable instead. It runs because bind calls
                        // isModified after starting the Glide load.
                        Glide.with(binding.ivIcon).clear(binding.ivIcon)
                        binding.ivIcon.setImageResource(R.drawable.edit_tune_icon_smart)
                        return !tuneModel.solvoVexModel.isNoneEffect()
                    }
                    "hd enhance" -> {
                        return false
                    }
                    "curve" -> {
                        if(!TuneModelHelper.isCurveDafaultValue(tuneModel.allAdjustRenderArgs)) {
                            return true
                        } else {
                            tuneModel.valvoVelModel.valvoVelInfoList?.let {
                                if (it.isEmpty()) return@let
                                it.forEach { maskInfo ->
                                    if (!TuneModelHelper.isCurveDafaultValue(
                                            maskInfo.adjustRenderArgs
                                        )
                                    ) return true
                                }
                            }
                            return false
                        }
                    }
                    "detail" -> {
                        if(!TuneModelHelper.isDetailDefaultValue(tuneModel.allAdjustRenderArgs)) {
                            return true
                        } else {
                            tuneModel.valvoVelModel.valvoVelInfoList?.let {
                                if (it.isEmpty()) return@let
                                it.forEach { maskInfo ->
                                    if (!TuneModelHelper.isDetailDefaultValue(
                                            maskInfo.adjustRenderArgs
                                        )
                                    ) return true
                                }
                            }
                            return false
                        }
                    }
                    "glow" -> {
                        if(!TuneModelHelper.isGlowDefaultValue(tuneModel.allAdjustRenderArgs)) {
                            return true
                        } else {
                            tuneModel.valvoVelModel.valvoVelInfoList?.let {
                                if (it.isEmpty()) return@let
                                it.forEach { maskInfo ->
                                    if (!TuneModelHelper.isGlowDefaultValue(
                                            maskInfo.adjustRenderArgs
                                        )
                                    ) return true
                                }
                            }
                            return false
                        }
                    }
                    "hsl" -> {
                        // HSL uses the args' own isNewHSLDefaultValue flag instead of a helper,
                        // but it follows the same order: global args first, then each mask.
                        if(!tuneModel.allAdjustRenderArgs.isNewHSLDefaultValue) {
                            return true
                        } else {
                            tuneModel.valvoVelModel.valvoVelInfoList?.let {
                                if (it.isEmpty()) return@let
                                it.forEach { maskInfo ->
                                    if (!maskInfo.adjustRenderArgs.isNewHSLDefaultValue
                                    ) return true
                                }
                            }
                            return false
                        }
                    }
                    "flash" -> {
                        // Flash counts as modified for any type other than FLASH_TYPE.NONE.
                        return flashModel.type != FLASH_TYPE.NONE
                    }
                    "QUICK_ACCESS_FRAME" -> {
                        // Frame counts as modified for any frameId other than the exact string
                        // "ORIGINAL".
                        return pageContext.renderModel.frameModel.frameId != "ORIGINAL"
                    }
                    "QUICK_ACCESS_CROP" -> {
                        // Crop counts as modified when either the crop model reports a crop or the
                        // perspective model is off its default.
                        return pageContext.renderModel.cropModel.isCropped || !pageContext.renderModel.perspectiveModel.isDefaultValue()
                    }
                    "QUICK_ACCESS_MASK" -> {
                        // The mask item ignores global args. It scans every mask's args once per
                        // category (light, color, white balance, glow, detail, grain, curve,
                        // dispersion, motion blur, HSL) and returns on the first change. A null
                        // list skips all scans and yields false.
                        tuneModel.valvoVelModel.valvoVelInfoList?.forEach { maskInfo ->
                            if (!TuneModelHelper.isLightDefaultValue(
                                    maskInfo.adjustRenderArgs
                                )
                            ) return true
                        }
                        tuneModel.valvoVelModel.valvoVelInfoList?.forEach { maskInfo ->
                            if (!TuneModelHelper.isColorDefaultValue(
                                    maskInfo.adjustRenderArgs
                                )
                            ) return true
                        }
                        tuneModel.valvoVelModel.valvoVelInfoList?.forEach { maskInfo ->
                            if (!TuneModelHelper.isWhiteBalanceDefaultValue(
                                    maskInfo.adjustRenderArgs
                                )
                            ) return true
                        }
                        tuneModel.valvoVelModel.valvoVelInfoList?.forEach { maskInfo ->
                            if (!TuneModelHelper.isGlowDefaultValue(
                                    maskInfo.adjustRenderArgs
                                )
                            ) return true
                        }
                        tuneModel.valvoVelModel.valvoVelInfoList?.forEach { maskInfo ->
                            if (!TuneModelHelper.isDetailDefaultValue(
                                    maskInfo.adjustRenderArgs
                                )
                            ) return true
                        }
                        tuneModel.valvoVelModel.valvoVelInfoList?.forEach { maskInfo ->
                            if (!TuneModelHelper.isGrainDefaultValue(
                                    maskInfo.adjustRenderArgs
                                )
                            ) return true
                        }
                        tuneModel.valvoVelModel.valvoVelInfoList?.forEach { maskInfo ->
                            if (!TuneModelHelper.isCurveDafaultValue(
                                    maskInfo.adjustRenderArgs
                                )
                            ) return true
                        }
                        tuneModel.valvoVelModel.valvoVelInfoList?.forEach { maskInfo ->
                            if (!TuneModelHelper.isDispersionDefaultValue(
                                    maskInfo.adjustRenderArgs
                                )
                            ) return true
                        }
                        tuneModel.valvoVelModel.valvoVelInfoList?.forEach { maskInfo ->
                            if (!TuneModelHelper.isMotionBlurDefaultValue(
                                    maskInfo.adjustRenderArgs
                                )
                            ) return true
                        }
                        tuneModel.valvoVelModel.valvoVelInfoList?.forEach { maskInfo ->
                            if (!maskInfo.adjustRenderArgs.isNewHSLDefaultValue)
                                return true
                        }
                        return false
                    }
                    "QUICK_ACCESS_PORTRAIT" -> {
                        // Portrait counts as modified if either the beauty model or the body model
                        // is off its default.
                        return !pageContext.renderModel.tuneModel.tuneBeautyModel.isDefaultValue() ||
                                !pageContext.renderModel.tuneModel.tuneBodyModel.isDefaultValue()
                    }
                    else -> {
                        // Unknown ids show no modified marker.
                        return false
                    }
                }
            }

            /**
             * The clicked view is not used; only the item is passed on to state.
             */
            private fun onItemClick(v: View, item: TuneQuickAccessItem) {
                state.onItemClick(item)
            }

            fun bind() {
                // Reads from items by layoutPosition, so the bound position must still be valid in
                // the list this adapter holds.
                val item = items[layoutPosition]
                binding.tvItemName.setText(item.itemNameResId)
                // iconAssetUrl is resolved relative to the app's assets folder. For "auto tone",
                // isModified replaces this load right after it starts.
                Glide.with(binding.ivIcon).load("file:///android_asset/${item.iconAssetUrl}")
                    .into(binding.ivIcon)
                // The marker is recomputed from the current render model on each bind. It
                // therefore updates only when this row is rebound.
                binding.vSelected.visibility = if(isModified(item.itemId)) View.VISIBLE else View.GONE
                binding.root.setOnClickListener {
                    onItemClick(it, item)
                }
                // Sets each cell to a fifth of the screen width minus dp(50f), matching the grid's
                // five columns. For example, a 1080 screen width with dp(50f) giving 150 makes
                // each cell 186 wide.
                binding.root.layoutParams.width = (DensityUtil.screenWidth() - DensityUtil.dp(50f)) / 5
            }

        }
    }
}
