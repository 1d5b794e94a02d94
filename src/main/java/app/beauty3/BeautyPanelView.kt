/*
 * Shows and hides a camera beauty panel inside a caller-supplied container, and turns its taps and
 * slider drags into view-model intents and overlay actions. show() is the entry point and stores
 * the latest BeautyState. Depending on its show flag, show() either inflates and animates the
 * panel in and then refreshes it with updateView, or animates it out and drops the binding. A
 * horizontal list of BeautyParamsData items is diffed by mode and scrolled to the tapped item.
 * onLiveEvent swaps the shoot button for a loading indicator while a live capture runs.
 */
package app.beauty3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import analytics.HomeEventLog
import app.camera.topbar2.BeautyParamsData
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.camera.mvi.CameraBottomMenuViewState
import com.weltetec.depthEditor.app.page.camera.mvi.ParamValueEvent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraIntent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraOverlayAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent3
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.app.page.camera.mvi.BeautyState
import com.weltetec.depthEditor.app.page.camera.view.SeekbarView1
import com.weltetec.depthEditor.databinding.LayoutCameraTopFirstBeautyViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemCameraBeautyBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager
import app.shader.DensityUtil
import app.camera.prefs.CameraPrefs
import app.util2.ScreenUtils
import util.ViewUtils

class BeautyPanelView {


    /**
     * Must be assigned before any click or slider change reaches a listener, since every handler
     * forwards to it without a check.
     */
    lateinit var viewModel: CameraViewModel2
    /**
     * Set by each show() call before inflateView or updateView runs; updateView, the slider
     * listener and onDalnoTorClick read it and would throw if show() had never been called.
     */
    private lateinit var state: BeautyState
    /**
     * Non-null exactly while the panel view is attached to the container: set in inflateView and
     * cleared in removeBinding after the exit animation.
     */
    private var binding: LayoutCameraTopFirstBeautyViewBinding? = null
    private var layoutManager: CenterLayoutManager? = null
    private var adapter: BeautyAdapter? = null

    /**
     * Inner class so holders can reach the outer viewModel, layoutManager and binding for click
     * handling.
     */
    inner class BeautyAdapter(diffCallback: DiffUtil.ItemCallback<BeautyParamsData>) :
        ListAdapter<BeautyParamsData, BeautyAdapter.BeautyViewHolder>(diffCallback) {

        /**
         * Pixel sizes are computed once per adapter; icons of mode 0 use smallItemSize, all others
         * itemSize.
         */
        private val itemSize = ScreenUtils.dpToPx(55f)
        private val smallItemSize = ScreenUtils.dpToPx(30f)
        private val iconTopMargin = DensityUtil.dp2px(5f)
        private val tvTopMargin = DensityUtil.dp2px(8f)
        private val tvDefaultTopMargin = DensityUtil.dp2px(6f)

        override fun onBindViewHolder(holder: BeautyViewHolder, position: Int) {
            holder.bindItem(position)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BeautyViewHolder {
            val binding = RecycleItemCameraBeautyBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return BeautyViewHolder(binding)
        }

        inner class BeautyViewHolder(val binding: RecycleItemCameraBeautyBinding) :
            RecyclerView.ViewHolder(binding.root) {
            /**
             * The listener is attached once per holder and reads layoutPosition at click time, so
             * it stays correct after the holder is rebound to another item.
             */
            init {
                binding.root.setOnClickListener {
                    // layoutPosition can be NO_POSITION (-1) while an item is being removed or
                    // re-laid out, so such clicks are ignored before indexing.
                    val item = this@BeautyAdapter.currentList.getOrNull(layoutPosition)
                        ?: return@setOnClickListener
                    // Selection goes through the view model, and the highlighted item changes only
                    // when a new list arrives via updateView.
                    viewModel.handleSettingsActionFlow(CameraIntent.SelectBeautyItem(item.mode))

                    // scrollTo center
                    if (layoutPosition >= 0 && layoutPosition < this@BeautyAdapter.currentList.size)
                        layoutManager?.smoothScrollToPosition(
                            this@BeautyPanelView.binding!!.rvBeautyParams,
                            RecyclerView.State(),
                            layoutPosition
                        )
                }
            }

            fun bindItem(position: Int) {
                // Position 0 never shows the download or downloading badge, whatever its flags
                // say; needDownload is true only for items that are neither downloaded nor
                // downloading.
                val item = this@BeautyAdapter.currentList[position]
                binding.tvBeauty.setText(item.titleResId)
                binding.ivIcon.setImageResource(item.iconResId)

                val needDownload = !item.isDownloaded && !item.isDownloading
                binding.ivIconDownload.isVisible = needDownload && position != 0
                binding.ivIconDownloading.isVisible =
                    item.isDownloading && position != 0
                binding.ivIcon.isSelected = item.isSelected
                binding.tvBeauty.isSelected = item.isSelected

                // This local holds the label's layout params and shadows the adapter field of the
                // same name, which is why the field is read through this@BeautyAdapter below.
                val tvTopMargin =
                    binding.tvBeauty.layoutParams as MarginLayoutParams

                // mode 0 uses the smaller icon, centered in the regular icon area
                if (item.mode == 0) {
                    // Compares against the measured width, which is 0 before the first layout, so
                    // a fresh holder always gets its params set; later binds skip requestLayout
                    // when the size already matches.
                    if (binding.ivIcon.width != smallItemSize) {
                        val iconLayoutParams =
                            binding.ivIcon.layoutParams as MarginLayoutParams

                        iconLayoutParams.width = smallItemSize
                        iconLayoutParams.height = smallItemSize
                        // Centers the small icon vertically in the regular icon slot: with
                        // itemSize 110 px, smallItemSize 60 px and iconTopMargin 10 px, the margin
                        // is (110 - 60) / 2 + 10 = 35 px.
                        iconLayoutParams.topMargin = (itemSize - smallItemSize) / 2 + iconTopMargin

                        binding.ivIcon.requestLayout()
                    }
                    // Mode 0 moves the label down by the extra tvTopMargin; with 12 px default and
                    // 16 px extra the label margin becomes 28 px.
                    if (tvTopMargin.topMargin != tvDefaultTopMargin + this@BeautyAdapter.tvTopMargin) {
                        tvTopMargin.topMargin = tvDefaultTopMargin + this@BeautyAdapter.tvTopMargin
                        binding.tvBeauty.requestLayout()
                    }
                } else {
                    // Recycled holders that last showed mode 0 are restored to full size and zero
                    // icon margin here.
                    if (binding.ivIcon.width != itemSize) {
                        val iconLayoutParams =
                            binding.ivIcon.layoutParams as MarginLayoutParams

                        iconLayoutParams.width = itemSize
                        iconLayoutParams.height = itemSize
                        iconLayoutParams.topMargin = 0

                        binding.ivIcon.requestLayout()
                    }

                    if (tvTopMargin.topMargin != tvDefaultTopMargin) {
                        tvTopMargin.topMargin = tvDefaultTopMargin
                        binding.tvBeauty.requestLayout()
                    }
                }
            }
        }
    }

    /**
     * Items count as the same when their mode matches. Contents count as equal when the selected,
     * downloading and downloaded flags all match, so a change to only the title or icon of the
     * same mode does not trigger a rebind.
     */
    class BeautyItemDiff : DiffUtil.ItemCallback<BeautyParamsData>() {
        override fun areContentsTheSame(
            oldItem: BeautyParamsData,
            newItem: BeautyParamsData
        ): Boolean {
            return oldItem.isSelected == newItem.isSelected &&
                    oldItem.isDownloading == newItem.isDownloading &&
                    oldItem.isDownloaded == newItem.isDownloaded
        }

        override fun areItemsTheSame(
            oldItem: BeautyParamsData,
            newItem: BeautyParamsData
        ): Boolean {
            return oldItem.mode == newItem.mode
        }

    }

    /**
     * Requires a non-null binding; once cleared, the next inflateView builds a fresh view, adapter
     * and layout manager.
     */
    private fun removeBinding(container: ViewGroup) {
        container.removeView(binding!!.root)
        binding = null
    }

    fun inflateView(container: ViewGroup) {
        // Inflation happens once per shown panel; repeated show() calls while visible only bring
        // the panel back to its resting place (stopping any pending exit) and rerun updateView.
        if (binding != null) {
            binding?.clBeautyPanel?.animate()?.cancel()
            binding?.clBeautyPanel?.animate()?.setDuration(100f.toLong())?.translationY(0f)?.alpha(1f)?.start()
            return
        }

        // attachToRoot is true, so the panel is added to the container right away.
        binding = LayoutCameraTopFirstBeautyViewBinding.inflate(
            LayoutInflater.from(container.context), container, true
        )
        binding?.apply {
            // Starts transparent and shifted down by 35% of the screen height, then slides up and
            // fades in over 100 ms.
            clBeautyPanel.alpha = 0f
            clBeautyPanel.translationY = DensityUtil.getScreenHeightPx() * 0.35f
            clBeautyPanel.animate().setDuration(100f.toLong()).translationY(0f).alpha(1f).start()

            adapter = BeautyAdapter(BeautyItemDiff())
            rvBeautyParams.adapter = adapter

            layoutManager = CenterLayoutManager(container.context, RecyclerView.HORIZONTAL, false)
            rvBeautyParams.layoutManager = layoutManager

            ivPortrait.setOnClickListener(this@BeautyPanelView::onPortraitClick)
            ivVideoShot.setOnClickListener(this@BeautyPanelView::onVideoShotClick)

            ivHideBeauty.setOnClickListener(this@BeautyPanelView::onHideBeautyClick)
            ivBeautyShoot.setOnClickListener(this@BeautyPanelView::onBeautyShootClick)
            ivDalnoTor.setOnClickListener(this@BeautyPanelView::onDalnoTorClick)

            btnSkin.setOnClickListener(this@BeautyPanelView::onSkinClick)
            btnShape.setOnClickListener(this@BeautyPanelView::onShapeClick)

            sbBeauty.setOnSeekBarChangeListener(object : SeekbarView1.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekbarView: SeekbarView1,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Only user drags are forwarded, so setting sbBeauty.progress in updateView
                    // does not send a level intent back to the view model.
                    if (fromUser) {
                        viewModel.handleSettingsActionFlow(
                            if (state.usesVideoOrDefaultAdjust()) {
                                CameraIntent.SetSkinLevel(progress)
                            } else {
                                CameraIntent.SetShapeLevel(progress)
                            }
                        )
                    }
                }
            })
        }
    }

    fun updateView(cameraBottomMenuViewState: CameraBottomMenuViewState) {
        // Called even when the binding is null; the safe call makes it a no-op then.
        adapter?.submitList(state.beautyParamsList)

        binding?.apply {
            val isContinuousShooting = cameraBottomMenuViewState.isContinuousShooting

            // The level row stays laid out (INVISIBLE, not GONE) when teldeFen is 0, so the panel
            // height does not jump.
            rlBeautyLevel.visibility = if (state.teldeFen != 0) View.VISIBLE else View.INVISIBLE
            vLiveLoadingBtn.visibility =
                if (cameraBottomMenuViewState.recordingLivePhoto) View.VISIBLE else View.GONE
            tvBeautyNumber.text = state.currentValue().toString()
            btnSkin.isSelected = state.usesVideoOrDefaultAdjust()
            btnShape.isSelected = !state.usesVideoOrDefaultAdjust()
            // in video mode the slider sets the skin level only (BeautyState.usesVideoOrDefaultAdjust): no shape tab
            ViewUtils.setVisibilityGone(btnShape, !state.isVideoMode)

            // The slider shows the skin level or the shape level, matching the selected tab.
            if (state.usesVideoOrDefaultAdjust())
                sbBeauty.progress = state.beautySkin
            else
                sbBeauty.progress = state.beautyShape

            // cameraShootMode is read as 0 for normal photo, 1 for video and 2 for continuous
            // shooting; only the matching shutter button is visible.
            val isVideoMode = cameraBottomMenuViewState.cameraShootMode == 1
            val isNormalPhotoMode =
                cameraBottomMenuViewState.cameraShootMode == 0
            val isRecording = cameraBottomMenuViewState.isRecording
            val isContinuousShootingMode =
                cameraBottomMenuViewState.cameraShootMode == 2

            ViewUtils.setVisibilityInvisible(ivVideoShot, isVideoMode)
            ViewUtils.setVisibilityInvisible(ivBeautyShoot, isNormalPhotoMode)
            ViewUtils.setVisibilityInvisible(ivDalnoTor, isContinuousShootingMode)

            ViewUtils.setSelectedIfChanged(ivVideoShot, isRecording)

            // In mode 2 without canDalnoTor, and while not already shooting, the tip replaces the
            // shutter style image.
            if (isContinuousShootingMode && !state.canDalnoTor && !isContinuousShooting) {
                ivShutterStyle.visibility = View.GONE
                tvVipTip.visibility = View.VISIBLE
            } else {
                tvVipTip.visibility = View.GONE
                // The style image is shown only when the preference is on and no live photo is
                // recording; the video variant is chosen only in mode 1.
                if (CameraPrefs.isUseBridaviaShutterStyle() && !cameraBottomMenuViewState.recordingLivePhoto) {
                    ivShutterStyle.visibility = View.VISIBLE
                    ivShutterStyle.setImageResource(if (!isContinuousShootingMode && isVideoMode) R.drawable.shot_brand_name_video else R.drawable.shot_brand_name_default)
                } else {
                    ivShutterStyle.visibility = View.GONE
                }
            }
        }
    }

    /**
     * This is the only way to change state, so callers must pass every new BeautyState here before
     * the view can reflect it.
     */
    fun show(
        container: ViewGroup,
        state: BeautyState,
        cameraBottomMenuViewState: CameraBottomMenuViewState
    ) {
        this.state = state
        // A repeated show with the flag set does not re-inflate: inflateView just restores the
        // panel position, and then updateView refreshes it.
        if (state.show) {
            inflateView(container)
            updateView(cameraBottomMenuViewState)
        } else {
            // The binding is only dropped once the exit animation ends; if show() is called with
            // isShown true before then, inflateView cancels the exit animation so its end action
            // does not run.
            binding?.let { binding ->
                binding.clBeautyPanel.animate()
                    .setDuration(100f.toLong())
                    .translationY(DensityUtil.getScreenHeightPx() * 0.35f)
                    .alpha(0f)
                    .withEndAction {
                        // Runs only if the exit animation is not canceled; a hide while no binding
                        // exists does nothing.
                        removeBinding(container)
                    }
                    .start()
            }
        }
    }

    private fun onHideBeautyClick(view: View) {
        viewModel.handleBottomAction(CameraOverlayAction.HideBeautyAction)
    }

    private fun onBeautyShootClick(view: View) {
        viewModel.handleBottomAction(CameraOverlayAction.BeautyShootAction)
    }

    private fun onShapeClick(view: View) {
        // Category 1 selects shape and category 0 selects skin, matching the btnShape and btnSkin
        // selection in updateView.
        viewModel.handleSettingsActionFlow(CameraIntent.SelectBeautyCategory(1))
        // Each category tap also logs an analytics event with a fixed label.
        HomeEventLog.instance.reportCameraBeautyTap("塑形")
    }

    private fun onSkinClick(view: View) {
        viewModel.handleSettingsActionFlow(CameraIntent.SelectBeautyCategory(0))
        HomeEventLog.instance.reportCameraBeautyTap("面部")
    }

    private fun onPortraitClick(view: View) {
        viewModel.handleBottomAction(CameraOverlayAction.PortraitAction)
    }

    private fun onVideoShotClick(view: View) {
        viewModel.handleBottomAction(CameraOverlayAction.VideoShotAction)
    }

    private fun onDalnoTorClick(view: View) {
        // Without canDalnoTor the tap is sent as a more-filters action instead of the
        // continuous-shoot action.
        if (state.canDalnoTor) {
            viewModel.handleBottomAction(CameraOverlayAction.DalnoTorAction)
        } else {
            viewModel.handleAction(ParamValueEvent.ClickMoreFiltersAction)
        }
    }

    /**
     * Only the two live-loading events are handled; others are ignored, and nothing happens while
     * the panel is hidden.
     */
    fun onLiveEvent(event: CameraEvent3) {
        when (event) {
            is CameraEvent3.ShowLiveLoadingEvent -> {
                binding?.apply {
                    ivBeautyShoot.visibility = View.GONE
                    // The next updateView sets this view's visibility from recordingLivePhoto
                    // again, so that flag can override what these events set.
                    vLiveLoadingBtn.visibility = View.VISIBLE
                    vLiveLoadingBtn.start()
                }
            }

            is CameraEvent3.HideLiveLoadingEvent -> {
                binding?.apply {
                    ivBeautyShoot.visibility = View.VISIBLE
                    vLiveLoadingBtn.visibility = View.GONE
                    vLiveLoadingBtn.stop()
                }
            }

            else -> {}
        }
    }

}
