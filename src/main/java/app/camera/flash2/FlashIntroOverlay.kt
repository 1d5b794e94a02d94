/*
 * Shows a paged introduction to the flash modes over the camera screen, driven by the view state
 * passed to each bind call. When the state asks for it, bind inflates and attaches the overlay
 * once and then refreshes it; when the state hides it, bind removes the overlay. FlashAdapter
 * renders one page per entry of flashModes and reports taps through FlashItemListener, which the
 * overlay turns into actions dispatched on viewModel. viewModel must be assigned before any
 * listener fires, and bind must set state before the pager binds pages, because the adapter reads
 * state.
 */
package app.camera.flash2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.album.AlbumBannerProvider
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFlashIntroduceViewState
import com.weltetec.depthEditor.app.page.camera.view.CompareView
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.databinding.ItemCameraFlashIntroduceBinding
import com.weltetec.depthEditor.databinding.PageCameraOverlayFlashIntroduceViewBinding

class FlashIntroOverlay {

    companion object

    /**
     * Non-null exactly while the overlay is inflated and attached; inflateOverlay uses it as a
     * guard, so repeated shown states reuse one view tree.
     */
    private var binding: PageCameraOverlayFlashIntroduceViewBinding? = null

    /**
     * Assigned from outside; if a button is tapped before assignment, the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: BaseCameraViewModel
    /**
     * Replaced on every bind; the adapter reads showFlashMode from it to decide which page gets
     * the compare animation.
     */
    private lateinit var state: CameraFlashIntroduceViewState

    private var adapter: FlashAdapter? = null

    /**
     * Page order of the pager: a mode's index here is its page position, so mode 4 is page 3.
     * Every code must have a branch in the adapter's resource getters, or those getters return -1.
     */
    private val flashModes = listOf(2, 6, 7, 4, 3)

    // whether the compare animation has already been played
    private var introShown = false


    /**
     * A shown state inflates if needed and then refreshes. A hidden state removes the root and
     * drops the binding, so the next shown state inflates anew. A hidden state with nothing
     * inflated does nothing.
     */
    fun bind(parent: ViewGroup, state: CameraFlashIntroduceViewState) {
        this.state = state

        if (state.show) {
            inflateOverlay(parent)
            refresh()
        } else {
            binding?.let {
                parent.removeView(it.root)
                // Clearing the binding lets inflateOverlay build a fresh view next time; the
                // adapter field keeps the old adapter until that happens.
                binding = null
            }
        }
    }

    private fun refresh() {
        // Maps the mode to its page, for example showFlashMode 7 gives index 2; indexOf yields -1
        // for a mode not in the list.
        val listPosition = flashModes.indexOf(state.showFlashMode)
        // Posted so that the smooth scroll runs after the pager has processed a newly set adapter
        // and laid out.
        binding?.viewPager?.post {
            scrollToPage(listPosition)
        }
        // The overlay-level cancel button shows only for users without a subscription.
        binding?.btnCancel?.isVisible = !BillingManager.getInstance().isSubscribed
        // Payload 0 sends pages down the partial bind path, which only refreshes button state, so
        // subscription changes show without a full rebind.
        adapter?.notifyItemRangeChanged(0, AlbumBannerProvider.banners.size, 0)
    }

    private fun scrollToPage(pos: Int) {
        binding?.viewPager?.setCurrentItem(pos, true)
    }

    private fun inflateOverlay(parent: ViewGroup) {
        if (binding == null) {
            // attachToParent is true, so the root is already added to parent; bind relies on this
            // when it later calls removeView.
            val vb = PageCameraOverlayFlashIntroduceViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                true
            )
            binding = vb

            vb?.run {
                adapter = FlashAdapter(
                    flashModes,
                    object : FlashItemListener {
                        override fun onUnlockRequested() {
                            viewModel.dispatchAction(CameraAction.UnlockFlashMode)
                        }

                        // Applies the chosen mode first, then closes the introduction.
                        override fun onUseMode(mode: Int) {
                            viewModel.dispatchAction(CameraAction.FlashIntroduceUseAction(mode))
                            viewModel.dispatchAction(CameraAction.CloseFlashIntroduce)
                        }

                        // introShown is only ever set to true, so the split animation plays at
                        // most once per overlay instance, even after the view is removed and
                        // inflated again.
                        override fun onCompareReady(vCompare: CompareView) {
                            if (!introShown) {
                                vCompare.playSplitAnimation()
                                introShown = true
                            }
                        }

                        override fun onCancel() {
                            viewModel.dispatchAction(CameraAction.CloseFlashIntroduce)
                        }
                    }
                )
                viewPager.setAdapter(adapter)
                viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                    // Keeps the indicator on the selected page and resizes the pager to fit that
                    // page's content.
                    override fun onPageSelected(position: Int) {
                        indicatorView.setCurrentItem(position)

                        // update pager adaper height
                        viewPager.syncPagerHeight()
                    }
                })
                // Uses the same count as getItemCount, so indicator dots match the pages.
                indicatorView.setPageCount(flashModes.size)

                btnCancel.setOnClickListener {
                    viewModel.dispatchAction(CameraAction.CloseFlashIntroduce)
                }
            }
        }
    }

    /**
     * Inner class so it can read the overlay's state and flashModes; each page is one flash mode
     * code.
     */
    inner class FlashAdapter(
        private val modes: List<Int>,
        private val listener: FlashItemListener?
    ) : RecyclerView.Adapter<FlashAdapter.ItemViewHolder>
    () {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val vb = ItemCameraFlashIntroduceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ItemViewHolder(vb)
        }

        /**
         * Full bind: fills text and images, sets button visibility, and installs click listeners.
         * Each listener captures this bind's mode, so a recycled holder reports the mode of its
         * current page.
         */
        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val realPos = position % AlbumBannerProvider.banners.size

            val mode = modes[realPos]

            // 绑定资源
            holder.binding.ivThumbnail.setImageResource(getIconRes(mode))
            holder.binding.tvName.setText(getNameRes(mode))
            holder.binding.tvDesc.setText(getDescRes(mode))
            holder.binding.vCompare.setOriginalImage(getOriginalImageRes(mode))
            holder.binding.vCompare.setEffectImage(getEffectImageRes(mode))

            updateButtons(holder, mode)

            // 按钮事件
            holder.binding.btnUnlock.setOnClickListener {
                listener?.onUnlockRequested()
            }
            holder.binding.btnUseNow.setOnClickListener {
                listener?.onUseMode(mode)
            }
            holder.binding.tvUse.setOnClickListener {
                listener?.onUseMode(mode)
            }

            holder.binding.ivCancel.setOnClickListener {
                listener?.onCancel()
            }

            // 如果是当前页面（可见），触发首次动画
            if (position == flashModes.indexOf(state.showFlashMode)) {
                listener?.onCompareReady(holder.binding.vCompare)
            }
        }

        /**
         * An empty payload list falls back to the full bind. An Int payload of 0 only updates the
         * buttons, and any other payload leaves the holder as it is.
         */
        override fun onBindViewHolder(holder: ItemViewHolder, position: Int, payloads: MutableList<Any?>) {
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position)
                return
            }

            for (payload in payloads) {
                if (payload is Int) {
                    when (payload) {
                        0 -> {
                            val realPos = position % AlbumBannerProvider.banners.size
                            val mode = modes[realPos]
                            updateButtons(holder, mode)
                        }
                    }
                }
            }
        }

        override fun getItemCount(): Int = modes.size

        /**
         * Subscribers get the use-now button and the close icon. Others get unlock plus tvUse,
         * labelled "try" with the selected state for try modes and "use" otherwise. For example,
         * mode 2 for a non-subscriber shows the use label, unselected.
         */
        private fun updateButtons(holder: ItemViewHolder, mode: Int) {
            if (BillingManager.getInstance().isSubscribed) {
                holder.binding.btnUseNow.isVisible = true
                holder.binding.btnUnlock.isVisible = false
                holder.binding.tvUse.isVisible = false
                holder.binding.ivCancel.isVisible = true
            } else {
                holder.binding.btnUseNow.isVisible = false
                holder.binding.btnUnlock.isVisible = true
                holder.binding.tvUse.isVisible = true
                holder.binding.ivCancel.isVisible = false

                if (isTryMode(mode)) {
                    holder.binding.tvUse.isSelected = true
                    holder.binding.tvUse.setText(R.string.camera_flash_introduce_try)
                } else {
                    holder.binding.tvUse.isSelected = false
                    holder.binding.tvUse.setText(R.string.camera_flash_introduce_use)
                }
            }
        }

        @DrawableRes
        fun getIconRes(mode: Int) = when (mode) {
            2 -> R.drawable.shot_icon_flash_flash_bright
            3 -> R.drawable.shot_icon_flash_flash_night
            4 -> R.drawable.shot_icon_flash_flash_standard
            6 -> R.drawable.shot_icon_flash_flash_bridavia
            7 -> R.drawable.shot_icon_flash_flash_bridavia_night
            else -> -1
        }

        @DrawableRes
        fun getOriginalImageRes(mode: Int): Int {
            // Either the locale or the region check picks the cn image set; it is evaluated on
            // every call, not cached.
            val isChina = FeatureFlags.isChineseLocale() || FeatureFlags.isChineseRegion()
            return if (isChina) {
                when (mode) {
                    2 -> R.drawable.bright_cn
                    3 -> R.drawable.night_cn
                    4 -> R.drawable.standard_cn
                    6 -> R.drawable.digital_day_cn
                    7 -> R.drawable.digital_nite_cn
                    else -> -1
                }
            } else {
                when (mode) {
                    2 -> R.drawable.bright_en
                    3 -> R.drawable.night_en
                    4 -> R.drawable.standard_en
                    6 -> R.drawable.digital_day_en
                    7 -> R.drawable.digital_nite_en
                    else -> -1
                }
            }
        }

        @DrawableRes
        fun getEffectImageRes(mode: Int): Int {
            // Uses the same cn/en choice as getOriginalImageRes, so both sides of the compare view
            // come from one set.
            val isChina = FeatureFlags.isChineseLocale() || FeatureFlags.isChineseRegion()
            return if (isChina) {
                when (mode) {
                    2 -> R.drawable.effect_bright_cn
                    3 -> R.drawable.effect_night_cn
                    4 -> R.drawable.effect_standard_cn
                    6 -> R.drawable.effect_digital_day_cn
                    7 -> R.drawable.effect_digital_nite_cn
                    else -> -1
                }
            } else {
                when (mode) {
                    2 -> R.drawable.effect_bright_en
                    3 -> R.drawable.effect_night_en
                    4 -> R.drawable.effect_standard_en
                    6 -> R.drawable.effect_digital_day_en
                    7 -> R.drawable.effect_digital_nite_en
                    else -> -1
                }
            }
        }

        @StringRes
        fun getNameRes(mode: Int) = when (mode) {
            2 -> R.string.camera_flash_bright
            3 -> R.string.camera_flash_night
            4 -> R.string.camera_flash_standard
            6 -> R.string.camera_flash_digital_bright
            7 -> R.string.camera_flash_digital_night
            else -> -1
        }

        @StringRes
        fun getDescRes(mode: Int) = when (mode) {
            2 -> R.string.camera_flash_introduce_text_bright
            3 -> R.string.camera_flash_introduce_text_night
            4 -> R.string.camera_flash_introduce_text_standard
            6 -> R.string.camera_flash_introduce_text_day
            7 -> R.string.camera_flash_introduce_text_nite
            else -> -1
        }

        inner class ItemViewHolder(
            val binding: ItemCameraFlashIntroduceBinding
        ) : RecyclerView.ViewHolder(binding.root)
    }

    /**
     * True for modes 3, 4 and 7; in flashModes order [2, 6, 7, 4, 3] that is pages 2, 3 and 4.
     */
    fun isTryMode(mode: Int): Boolean {
        return mode == 3
                || mode == 4
                || mode == 7
    }

    /**
     * Callbacks from pages to the overlay, which implements them by dispatching CameraAction
     * values.
     */
    interface FlashItemListener {
        fun onUnlockRequested()
        fun onUseMode(mode: Int)
        fun onCompareReady(vCompare: CompareView)
        fun onCancel()
    }

    /**
     * Resizes the pager to the measured content height of the current page's view, found through
     * the internal RecyclerView.
     */
    private fun ViewPager2.syncPagerHeight() {
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child; without one
        // there is nothing to measure.
        val recycler = getChildAt(0) as? RecyclerView ?: return
        // Waits for the next pre-draw so the view for the newly selected currentItem has been laid
        // out and can be found.
        recycler.doOnPreDraw {
            val child = recycler.layoutManager?.findViewByPosition(currentItem) ?: return@doOnPreDraw
            // Exact current width with unspecified height gives the page's natural content height
            // in measuredHeight.
            child.measure(
                View.MeasureSpec.makeMeasureSpec(child.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val newHeight = child.measuredHeight
            val params = layoutParams
            // Reassigning layoutParams requests a new layout, so it happens only when the height
            // actually changes.
            if (params.height != newHeight) {
                params.height = newHeight
                layoutParams = params
            }
        }
    }

}
