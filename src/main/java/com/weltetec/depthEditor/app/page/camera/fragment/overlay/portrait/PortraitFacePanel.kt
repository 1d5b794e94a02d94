/*
 * Drives the portrait beauty panel: it slides the panel in and out, turns slider moves, taps and
 * presses into face actions on the view model, and shows the result thumbnail and the live-loading
 * button. updateState is the entry point; it stores the state, then either shows and renders the
 * panel, or slides it down and detaches it when the hide animation ends. show inflates the layout
 * and wires the list, slider and listeners once per inflation, so beautyAdapter exists only while
 * a binding does. setViewModel must run before any state arrives, since the listeners and the
 * thumbnail job use the view model.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.camera.adapter.BeautyFaceAdapter
import app.tune.beauty.BeautyParamConfigModel
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.camera.mvi.BeautyAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraToolAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTab
import com.weltetec.depthEditor.app.page.camera.mvi.PCameraFaceViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.view.SeekbarView2
import com.weltetec.depthEditor.databinding.PageCameraPortraitFacePanelViewBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.shader.DensityUtil
import app.shader.VibratorUtils

class PortraitFacePanel {
    private var binding: PageCameraPortraitFacePanelViewBinding? = null
    private var animating = false
    private var state: PCameraFaceViewState = PCameraFaceViewState()
    /**
     * The distance the panel slides below its resting place, which is 221 dp converted to pixels
     * once when the panel is built.
     */
    private val hiddenOffset = DensityUtil.dpToPx(221f)
    private lateinit var beautyAdapter: BeautyFaceAdapter
    private var thumbJob: Job? = null

    private lateinit var viewModel: CameraViewModel

    fun getViewModel(): CameraViewModel {
        return viewModel
    }

    fun setupBeautyList(parent: ViewGroup) {
        binding?.apply {
            val layoutManager = CenterLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
            val diffCallback = BeautyItemDiffCallback()
            rvBeauty.layoutManager = layoutManager
            beautyAdapter = BeautyFaceAdapter(diffCallback)
            beautyAdapter.setItemListener(object : BeautyFaceAdapter.BeautyItemListener {
                // Selecting an item only dispatches its param id; the list itself changes when the
                // next state reaches renderState.
                override fun onItemSelected(item: BeautyParamConfigModel) {
                    viewModel.dispatchFaceAction(BeautyAction.ChangeSelectedParamId(item.paramId))
                }
            })
            rvBeauty.adapter = beautyAdapter
        }
    }

    fun setupSeekBar() {
        binding?.sbBeauty?.setOnSeekBarChangeListener(object: SeekbarView2.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekbarView2, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // progressToValue maps the slider position to a signed value, and a short
                    // vibration marks the values -100, 0 and 100.
                    val value = state.progressToValue(progress)
                    if (value == -100 || value == 0 || value == 100) {
                        VibratorUtils.vibrate(50)
                    }
                    // some params only use part of the slider range
                    val f: Float = when (state.getCurrentParamId()) {
                        400 -> value * 0.2f
                        401, 407, 412 -> value * 0.5f
                        else -> value.toFloat()
                    }
                    viewModel.dispatchFaceAction(
                        BeautyAction.ChangeBeautyParamsAction(
                            state.getCurrentParamId(),
                            f / 100f
                        )
                    )
                }
            }
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupClickListeners() {
        binding?.apply {
            btnNone.setOnClickListener(::onNoneClick)
            btnReset.setOnClickListener(::onResetClick)
            btnFace.setOnClickListener(::onFaceClick)
            btnShape.setOnClickListener(::onShapeClick)
            btnFacial.setOnClickListener(::onFacialClick)
            btnBack.setOnClickListener(::onBackClick)
            ivShootCamera.setOnClickListener(::onShootCameraClick)
            rlResultThumbnail.setOnClickListener(::onThumbnailClick)
            btnContrast.setOnTouchListener(::onContrastTouch)
            flTop.setOnClickListener(::ignoreClick)
        }
    }

    private fun onNoneClick(v: View) {
        viewModel.dispatchFaceAction(BeautyAction.ApplyBeautyAction)
    }

    private fun onResetClick(v: View) {
        viewModel.dispatchFaceAction(BeautyAction.CloseBeautyAction)
    }

    private fun onFaceClick(v: View) {
        viewModel.dispatchFaceAction(BeautyAction.ChangeTabAction(CameraTab.FACE))
    }

    private fun onShapeClick(v: View) {
        viewModel.dispatchFaceAction(BeautyAction.ChangeTabAction(CameraTab.SHAPE))
    }

    private fun onFacialClick(v: View) {
        viewModel.dispatchFaceAction(BeautyAction.ChangeTabAction(CameraTab.FACIAL))
    }

    private fun onBackClick(v: View) {
        viewModel.dispatchFaceAction(BeautyAction.ResetBeautyAction)
    }

    private fun onShootCameraClick(v: View) {
        viewModel.dispatchFaceAction(BeautyAction.DismissBeautyAction)
    }

    private fun onThumbnailClick(v: View) {
        viewModel.dispatchHintAction(CameraToolAction.ResultThumbnailClickAction)
    }

    /**
     * Returning true for every event keeps the gesture on this button, so the release arrives
     * here; pressing sends true and releasing or cancelling sends false, so the comparison lasts
     * only while the button is held.
     */
    private fun onContrastTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                viewModel.dispatchFaceAction(BeautyAction.ContractParamAction(true))
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                viewModel.dispatchFaceAction(BeautyAction.ContractParamAction(false))
            }
        }
        return true
    }

    @SuppressLint("ClickableViewAccessibility")
    fun show(parent: ViewGroup) {
        // A second show while visible would inflate a duplicate panel; it only stops a running
        // slide-out, whose end action would detach the panel, and puts the panel back.
        binding?.let {
            it.root.animate().cancel()
            it.root.translationY = 0f
            return
        }
        // Inflating attaches the layout to the parent; the container starts hiddenOffset below its
        // place and rises to 0 over 300 ms.
        binding = PageCameraPortraitFacePanelViewBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        binding?.apply {
            rlContainer.translationY = hiddenOffset.toFloat()
            animating = true
            rlContainer
                .animate()
                .translationY(0f)
                .setDuration(300)
                .withEndAction { onShowAnimationEnd() }
                .start()
            // The list, slider and click listeners are set up once per inflation, after the
            // binding exists, because each setup does nothing while binding is null.
            setupBeautyList(parent)
            setupSeekBar()
            setupClickListeners()
        }
    }

    private fun onShowAnimationEnd() {
        animating = false
    }

    private fun onHideAnimationEnd(parent: ViewGroup) {
        animating = false
        // Detaching the view and clearing the binding makes the next show inflate and wire a fresh
        // panel.
        parent.removeView(binding!!.root)
        binding = null
    }

    private fun ignoreClick(v: View) {
        // consume click event
    }

    fun showResultThumbnail(thumbPath: String) {
        binding?.apply {
            // Clearing any earlier image first keeps an old thumbnail from showing while the new
            // one waits.
            Glide.with(ivResultThumbnail.context).clear(ivResultThumbnail)
            util.ViewUtils.setVisibilityInvisible(rlResultThumbnail, visible = true)
            util.ViewUtils.setVisibilityInvisible(ivLoading, visible = true)
            // Timeline: the loading icon shows for one second, then the image at thumbPath loads,
            // and two seconds later the whole thumbnail area is hidden again.
            thumbJob = viewModel.viewModelScope.launch {
                delay(1000)
                ivLoading.visibility = View.GONE
                Glide
                    .with(ivResultThumbnail)
                    .load(thumbPath)
                    .into(ivResultThumbnail)
                delay(2000)
                rlResultThumbnail.visibility = View.GONE
            }
        }
    }

    /**
     * Swaps the shoot button for the animated loading button; showShootButton reverses both the
     * visibility and the animation.
     */
    fun showLiveLoading() {
        binding?.apply {
            ivShootCamera.visibility = View.GONE
            vLiveLoadingBtn.visibility = View.VISIBLE
            vLiveLoadingBtn.startLoading()
        }
    }

    fun showShootButton() {
        binding?.apply {
            ivShootCamera.visibility = View.VISIBLE
            vLiveLoadingBtn.visibility = View.GONE
            vLiveLoadingBtn.stopLoading()
        }
    }

    fun renderState() {
        binding?.apply {
            beautyAdapter.setParamProvider(state)
            // The adapter reads values through the state as its provider and gets a fresh list,
            // and BeautyItemDiffCallback decides which rows rebind.
            beautyAdapter.submitList(state.buildParamList())
            btnFace.isSelected = state.tab == CameraTab.FACE
            btnShape.isSelected = state.tab == CameraTab.SHAPE
            btnFacial.isSelected = state.tab == CameraTab.FACIAL
            util.ViewUtils.setVisibilityInvisible(btnContrast, state.isShowCompareIcon)
            util.ViewUtils.setEnabledAndAlpha(btnReset, !state.isFaceArgsReset())
            util.ViewUtils.setSelectedIfChanged(btnNone, state.isAllParamsZero())
            // A current param id of -1 means no param is chosen, so the number and the slider are
            // hidden.
            util.ViewUtils.setVisibilityInvisible(tvBeautyNumber, state.getCurrentParamId() != -1)
            util.ViewUtils.setVisibilityInvisible(sbBeauty, state.getCurrentParamId() != -1)
            tvBeautyNumber.text = "${state.getParamIntValue()}"
            // The second argument is the progress for value 0, so the slider gets the zero point
            // as its origin.
            sbBeauty.setProgressAndOrigin(
                state.valueToProgress(state.getParamIntValue()),
                state.valueToProgress(0)
            )
            // The shutter style icon is removed from the layout while live recording runs, even
            // when the state asks to show it.
            util.ViewUtils.setVisibilityGone(ivShutterStyle, state.isShowShutterStyle && !state.isRecordingLive)
        }
    }

    /**
     * beautyAdapter is created only while a panel is inflated, so the list is refreshed only when
     * a binding exists.
     */
    fun refreshBeautyList() {
        if (binding != null) {
            beautyAdapter.submitList(state.buildParamList())
        }
    }

    fun setViewModel(viewModel: CameraViewModel) {
        this.viewModel = viewModel
    }

    fun updateState(parent: ViewGroup, state: PCameraFaceViewState) {
        this.state = state
        val newState = this.state
        if (newState.show) {
            show(parent)
            renderState()
            return
        }
        // Hiding slides the whole root down by hiddenOffset over 300 ms, and the panel is removed
        // only when the slide ends; nothing happens if no panel is shown.
        binding?.let {
            animating = true
            it.root.animate()
                .translationY(hiddenOffset.toFloat())
                .setDuration(300)
                .withEndAction { onHideAnimationEnd(parent) }
                .start()
        }
    }

    /**
     * Rows match by paramId and rebind only when selection, progress or the isVip flag changes; a
     * change to any other field keeps the old row.
     */
    class BeautyItemDiffCallback : DiffUtil.ItemCallback<BeautyParamConfigModel>() {
        override fun areItemsTheSame(oldItem: BeautyParamConfigModel, newItem: BeautyParamConfigModel): Boolean {
            return oldItem.paramId == newItem.paramId
        }

        override fun areContentsTheSame(oldItem: BeautyParamConfigModel, newItem: BeautyParamConfigModel): Boolean {
            return oldItem.isSelected == newItem.isSelected
                    && oldItem.progress == newItem.progress
                    && oldItem.isVip == newItem.isVip
        }
    }
}
