/*
 * Drives the camera screen's bottom menu: every tap becomes a view action on the activity-shared
 * CameraViewModel2, and the menu's look is rebuilt from that model's flows. Three coroutines
 * collect while the fragment is at least STARTED. The view state sets the visibility and selection
 * of each control. One-off CameraEvent3 events drive the album thumbnail, counters and loading
 * views. The exposure state combined with the view state picks the beauty icon. After a shot the
 * thumbnail grows to 1.5x, shows a count, and a delayed job shrinks it back two seconds after the
 * last shot, while the countingShots and remainTimeShown flags decide which labels show meanwhile.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.time.TimeFormatter
import com.accordion.pro.camera.R
import com.bumptech.glide.Glide
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.camera.manager.BeautyItemManager
import com.weltetec.depthEditor.app.page.camera.mvi.BeautyState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraBottomMenuViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent3
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent3.HideLiveLoadingEvent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent3.RefreshProjectAlbumThumbByContinuousEvent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent3.RefreshProjectAlbumThumbEvent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent3.RefreshProjectAlbumThumbWithoutAnimationEvent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent3.RefreshVipProjectAlbumRemainTImeEvent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent3.ResetUiStateEvent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent3.ShowLiveLoadingEvent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent3.StartDalnoTorAnimationEvent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent3.StopDalnoTorAnimationEvent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewAction.BackClickAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewAction.BeautyClickAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewAction.CameraModeClickAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewAction.ColorClickAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewAction.DalnoTorClickAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewAction.DslrModeClickAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewAction.FullDisplayClickAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewAction.JumpToAlbumPageAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewAction.PhotoModeClickAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewAction.ShootPhotoClickAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewAction.ShootVideoClickAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewAction.VideoCaptureClickAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewAction.VideoModeClickAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewAction.VipIconClickAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import com.weltetec.depthEditor.databinding.FragmentCameraBottomMenuBinding
import app.context2.AppContextHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import util.ViewUtils
import vip.VipManager

/**
 * Takes no arguments and ignores savedInstanceState; all menu state comes from the shared view
 * model and the three flags below.
 */
class CameraBottomMenuFragment : Fragment() {

    /**
     * Scoped to the activity, so the actions sent here and the state read here are shared with
     * anything else in that activity that uses CameraViewModel2.
     */
    private val viewModel: CameraViewModel2 by activityViewModels()
    /**
     * Assigned in onCreateView; since it is lateinit, any event or resetUiState call that reaches
     * it before then throws.
     */
    private lateinit var binding: FragmentCameraBottomMenuBinding
    /**
     * Holds the delayed shrink-back coroutine of the album thumbnail; cancelling it before its
     * two-second delay ends keeps the thumbnail enlarged for the next shot.
     */
    private var animationJob: Job? = null
    /**
     * Counts shots inside one enlarged window. It is reset to 0 when the shrink-back starts or the
     * UI state is reset, so three quick shots show "1", "2", "3".
     */
    private var shootCount = 0
    /**
     * Last isShow value from the remaining-time event; combined with countingShots and the video
     * shoot mode to decide whether flRemindTime shows.
     */
    private var remainTimeShown = false
    /**
     * True from the start of a thumbnail zoom until the shrink-back ends, or until a reset; while
     * true, both the remaining-time panel and the album name are hidden.
     */
    private var countingShots = false

    /**
     * Maps the clicked view to one view-model action by comparing it with each binding view in
     * turn; a view with no branch is ignored.
     */
    private fun FragmentCameraBottomMenuBinding.onBottomMenuClick(view: View) {
        when (view) {
            llDslrMode -> {
                // Counts down a stored click budget that starts at 3 and stops at 0: with 3
                // stored, three DSLR taps store 2, 1 and 0, and later taps leave 0. The tvNew
                // badge in the state collector shows only while this value is above 0.
                val dslrNum = MmkvPrefs.getInt("SP_KEY_DSLR_BOTTOM_TAB_CLICK_TIMES", 3)
                if (dslrNum > 0) {
                    val num: Int = dslrNum - 1
                    MmkvPrefs.putValue("SP_KEY_DSLR_BOTTOM_TAB_CLICK_TIMES", num)
                }
                viewModel.handleAction(DslrModeClickAction)
            }
            ivShootCamera -> viewModel.handleAction(ShootPhotoClickAction)
            ivShootVideo -> viewModel.handleAction(ShootVideoClickAction)
            llPhotoMode -> viewModel.handleAction(PhotoModeClickAction)
            llVideoMode -> viewModel.handleAction(VideoModeClickAction)
            ivFullDisplay -> viewModel.handleAction(FullDisplayClickAction)
            ivBack -> viewModel.handleAction(BackClickAction)
            ivVipIcon -> viewModel.handleAction(VipIconClickAction)
            clProject -> {
                // the thumbnail is still zoomed while a shot was just taken
                val isShowProPath = binding.clProject.scaleX != 1f
                viewModel.handleAction(JumpToAlbumPageAction(isShowProPath))
            }
            ivVideoCapture -> {
                viewModel.handleAction(VideoCaptureClickAction)
            }
            ivCameraMode -> {
                viewModel.handleAction(CameraModeClickAction)
            }
            vDalnoTor -> {
                viewModel.handleAction(DalnoTorClickAction)
            }
            clColor -> {
                viewModel.handleAction(ColorClickAction)
            }
            ivBeauty -> {
                viewModel.handleAction(BeautyClickAction)
            }
        }

    }

    /**
     * Start action of the single-shot zoom; it sets countingShots before refreshing the two
     * labels, so both end up hidden while the count shows, and the caller writes the count text.
     */
    private fun showShootCountStart() {
        binding.tvShootCount.visibility = View.VISIBLE
        countingShots = true
        updateRemainTimeVisibility()
        updateAlbumNameVisibility()
    }

    /**
     * Continuous-shot variant: it hides the DalnoTor counter shown by the non-animated path and
     * writes the given count instead of shootCount. With countingShots already true, the album
     * name resolves to GONE whichever label is refreshed first.
     */
    private fun showShootCountText(count: Int) {
        binding.tvDalnoTorCount.visibility = View.GONE
        countingShots = true
        updateAlbumNameVisibility()
        updateRemainTimeVisibility()
        binding.tvShootCount.visibility = View.VISIBLE
        binding.tvShootCount.text = count.toString()
    }

    /**
     * Gives all fourteen menu views the same listener; a view added here also needs a branch in
     * onBottomMenuClick, or its taps do nothing.
     */
    private fun FragmentCameraBottomMenuBinding.bindClickListeners() {
        listOf(
            ivShootCamera, ivShootVideo,
            llPhotoMode, llVideoMode,
            ivFullDisplay, ivBack,
            ivVipIcon,
            clProject, ivVideoCapture, ivCameraMode,
            vDalnoTor,
            clColor, llDslrMode, ivBeauty
        ).forEach {
            // The listener receives the clicked view, so one lambda serves every view in the list.
            it.setOnClickListener { view ->
                onBottomMenuClick(view)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            bindClickListeners()
            // Outside both Chinese variants the DSLR tab switches to its English name image;
            // otherwise the layout's image stays.
            if (!FeatureFlags.isSimplifiedChinese() && !FeatureFlags.isTraditionalChinese()) {
                ivDslrMode.setImageResource(R.drawable.cam_dslr_name_en)
            }
        }

        // repeatOnLifecycle stops collecting when the fragment drops below STARTED and restarts
        // when it returns, so no view is written while stopped.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.stateFlow
                    .collect {
                        val showFullDisplay = it.showFullDisplay
                        val isRecording = it.isRecording
                        val continuousShooting = it.isContinuousShooting
                        // Normal mode means no full display, no recording and no continuous
                        // shooting; the back, mode, VIP and mode-switch controls appear only then.
                        // Example: recording in video mode gives normalMode false, so those
                        // controls hide and ivVideoCapture shows.
                        val normalMode = !showFullDisplay && !isRecording && !continuousShooting
                        // cameraShootMode picks the shutter: 0 is treated as photo, 1 as video and
                        // 2 as DalnoTor, and each of the three shoot buttons shows for its own
                        // value only.
                        val isPhotoMode = it.cameraShootMode == 0
                        val isDalnoTorMode = it.cameraShootMode == 2
                        val isVideoMode = it.cameraShootMode == 1

                        // The color panel reads the same state and is refreshed on every emission,
                        // before the other controls.
                        updateColorPanel(it)

                        binding.ivBack.visibility = if (normalMode) View.VISIBLE else View.GONE
                        binding.ivCameraMode.visibility = if (normalMode) View.VISIBLE else View.GONE
                        binding.tvCameraModeName.visibility =
                            if (normalMode) View.VISIBLE else View.GONE
                        binding.ivVipIcon.visibility =
                            if (normalMode && !it.isVip && !isDalnoTorMode) View.VISIBLE else View.GONE
                        binding.llCameraModeSwitch.visibility =
                            if (normalMode) View.VISIBLE else View.GONE
                        // Continuous shooting keeps the album panel visible even in full display
                        // or while recording, so the burst thumbnail and counter stay on screen.
                        binding.clAlbumPanel.visibility =
                            if ((!showFullDisplay && !isRecording) || continuousShooting) View.VISIBLE else View.GONE
                        binding.ivVideoCaptureLoading.visibility =
                            if (((!showFullDisplay && !isRecording) || continuousShooting) && it.showAlbumLoading) View.VISIBLE else View.GONE
                        binding.ivVideoCapture.visibility =
                            if (isRecording) View.VISIBLE else View.GONE
                        binding.ivShootCamera.visibility =
                            if (isPhotoMode && !it.recordingLivePhoto) View.VISIBLE else View.GONE
                        binding.vLiveLoadingBtn.visibility =
                            if (it.recordingLivePhoto) View.VISIBLE else View.GONE
                        binding.ivShootVideo.visibility = if (isVideoMode) View.VISIBLE else View.GONE
                        binding.vDalnoTor.visibility =
                            if (isDalnoTorMode) View.VISIBLE else View.GONE
                        binding.vContinuousFlickerView.visibility =
                            if (isDalnoTorMode) View.VISIBLE else View.GONE
                        binding.clManualMode.visibility =
                            if (!isDalnoTorMode) View.VISIBLE else View.GONE
                        // The VIP tip shows in DalnoTor mode only when that mode is not allowed
                        // and no burst is running.
                        binding.tvVipTip.visibility =
                            if (isDalnoTorMode && !it.canDalnoTor && !continuousShooting) View.VISIBLE else View.GONE
                        binding.ivFullDisplay.visibility =
                            if (continuousShooting) View.GONE else View.VISIBLE
                        binding.ivCameraMode.setImageResource(if (isDalnoTorMode) R.drawable.shot_icon_mode_burst else R.drawable.shot_icon_mode_m)
                        binding.tvCameraModeName.setText(if (isDalnoTorMode) R.string.page_camara_mode_self_timer else R.string.camera_mode_manual)
                        // Two cases show the shutter-style image: DalnoTor mode that is allowed
                        // and not in a burst, or any other mode while not recording and not
                        // recording a live photo; both need useShutterStyle. Example: video mode
                        // with useShutterStyle true and no recording gives true through the second
                        // case.
                        val useShutterStyleShow =
                            (!continuousShooting && isDalnoTorMode && it.canDalnoTor && it.useShutterStyle) ||
                                    (!isRecording && !isDalnoTorMode && it.useShutterStyle && !it.recordingLivePhoto)
                        binding.ivShutterStyle.visibility =
                            if (useShutterStyleShow) View.VISIBLE else View.GONE
                        // Reads back the visibility just set, so the image changes only while it
                        // is shown; the video image is used only in video mode, and DalnoTor
                        // always gets the default.
                        if (binding.ivShutterStyle.visibility == View.VISIBLE) {
                            binding.ivShutterStyle.setImageResource(if (isDalnoTorMode || !isVideoMode) R.drawable.shot_brand_name_default else R.drawable.shot_brand_name_video)
                        }
                        // DalnoTor counts as photo on the mode switch, so the photo tab and its
                        // dot stay selected in that mode.
                        binding.tvPhotoMode.isSelected = isPhotoMode || isDalnoTorMode
                        binding.vPhotoPoint.visibility =
                            if (isPhotoMode || isDalnoTorMode) View.VISIBLE else View.GONE
                        binding.tvVideoMode.isSelected = isVideoMode
                        binding.vVideoPoint.visibility = if (isVideoMode) View.VISIBLE else View.GONE
                        binding.ivFullDisplay.isSelected = showFullDisplay
                        binding.ivShootVideo.isSelected = isRecording
                        // The stored budget is read again on each emission, so the badge
                        // disappears only on the next state change after the budget reaches 0.
                        ViewUtils.setVisibilityInvisible(
                            binding.tvNew,
                            normalMode &&
                                    MmkvPrefs.getInt(
                                        "SP_KEY_DSLR_BOTTOM_TAB_CLICK_TIMES",
                                        3
                                    ) > 0
                        )
                        // The whole menu hides while the filter or beauty panel is open, whatever
                        // visibilities were set above.
                        binding.root.visibility =
                            if (it.showFilterPanel || it.showBeautyPanel) View.GONE else View.VISIBLE
                    }
            }
        }


        // One-off events are collected apart from state and handled in arrival order by
        // handleEvent.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow3.collect {
                    handleEvent(it)
                }
            }
        }

        // 单独处理美颜和滤镜
        val beautyCombineFlow =
            viewModel.exposureStateFlow.combine(viewModel.stateFlow) { beautyState, bottomMenuViewState ->
                arrayOf(beautyState, bottomMenuViewState)
            }
        // combine emits only after both flows have emitted once, then on each change of either.
        // The array's element order fixes the casts below, so index 0 must stay the exposure state
        // and index 1 the view state.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                beautyCombineFlow.collect {
                    val viewState = it[1] as CameraBottomMenuViewState
                    val beautyState = it[0] as BeautyState
                    updateBeautyIcon(
                        bottomMenuViewState = viewState,
                        hideBeautyIcon = beautyState.hideBeautyIcon,
                        beautyState.teldeFen
                    )
                }
            }
        }
    }

    /**
     * Called directly and for ResetUiStateEvent: it stops the pending shrink and both running
     * animations, then puts the thumbnail back at scale 1 at once instead of animating.
     */
    fun resetUiState() {
        animationJob?.cancel() // 取消之前的动画任务
        binding.clProject.animate().cancel()
        binding.ivVipRemain.animate().cancel()
        shootCount = 0
        // Cleared before the two label refreshes so the remaining time and the album name can show
        // again.
        countingShots = false
        updateRemainTimeVisibility()
        updateAlbumNameVisibility()
        binding.tvShootCount.visibility = View.GONE
        binding.tvDalnoTorCount.visibility = View.GONE
        binding.clProject.scaleX = 1f
        binding.clProject.scaleY = 1f
        binding.tvAlbumName.text =
            AppContextHolder.context.getString(R.string.page_camera_bottom_album) // 重置文本显示
    }

    /**
     * Dispatches each CameraEvent3 to the matching update; any other event type falls to else and
     * is ignored.
     */
    fun handleEvent(event: CameraEvent3) {
        when (event) {
            is RefreshProjectAlbumThumbEvent -> updateProjectAlbum(
                event.cameraMediaBean,
                event.showZoomAnimation
            )

            is RefreshProjectAlbumThumbWithoutAnimationEvent -> updateProjectAlbumWithoutAnimation(
                event.cameraMediaBean
            )

            is RefreshProjectAlbumThumbByContinuousEvent -> updateProjectAlbumByByContinuous(
                event.cameraMediaBean,
                event.showAnimation,
                event.count,
                event.totalCount
            )

            is RefreshVipProjectAlbumRemainTImeEvent -> updateRemainTime(
                event.remainTime,
                event.isShow
            )

            is ResetUiStateEvent -> resetUiState()
            is StartDalnoTorAnimationEvent -> {
                // The flicker view and the DalnoTor view start and stop together; the speed is
                // converted with toInt before it is passed.
                binding.vContinuousFlickerView.start()
                binding.vDalnoTor.start(
                    event.continuousNumber,
                    event.continuousSpeed.toInt()
                )
            }

            is StopDalnoTorAnimationEvent -> {
                binding.vContinuousFlickerView.stop()
                binding.vDalnoTor.stop()
            }

            is ShowLiveLoadingEvent -> {
                // Switches the shutter to the loading button at once, without waiting for the
                // recordingLivePhoto state.
                binding.ivShootCamera.visibility = View.GONE
                binding.vLiveLoadingBtn.visibility = View.VISIBLE
                binding.vLiveLoadingBtn.startLoading()
            }

            is HideLiveLoadingEvent -> {
                binding.ivShootCamera.visibility = View.VISIBLE
                binding.vLiveLoadingBtn.visibility = View.GONE
                binding.vLiveLoadingBtn.stopLoading()
            }

            else -> Unit
        }
    }

    /**
     * Hidden while counting or whenever the remaining-time panel is visible, so this must run
     * after updateRemainTimeVisibility for the result to match the current state.
     */
    private fun updateAlbumNameVisibility() {
        binding.tvAlbumName.visibility =
            if (countingShots || binding.flRemindTime.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /**
     * Runs on every combined emission; it hides the icon and label in full display, while
     * recording, during a burst, or when the exposure state asks for it.
     */
    private fun updateBeautyIcon(
        bottomMenuViewState: CameraBottomMenuViewState,
        hideBeautyIcon: Boolean,
        teldeFen: Int
    ) {
        val showFullDisplay = bottomMenuViewState.showFullDisplay
        val isRecording = bottomMenuViewState.isRecording
        val continuousShooting = bottomMenuViewState.isContinuousShooting
        if (hideBeautyIcon || showFullDisplay || isRecording || continuousShooting) {
            binding.ivBeauty.visibility = View.GONE
            binding.tvBeautyName.visibility = View.GONE
            return
        }
        binding.ivBeauty.visibility = View.VISIBLE
        // tvBeautyName is made visible only inside updateTeldeFen, for values 0 to 5; for any
        // other value the icon shows while the label keeps its last visibility and text.
        updateTeldeFen(teldeFen)
    }

    /**
     * Chooses the filter icon, a preset thumbnail or a recipe thumbnail for the color button, and
     * sets its label.
     */
    private fun updateColorPanel(
        bottomMenuViewState: CameraBottomMenuViewState,
    ) {
        val showFullDisplay = bottomMenuViewState.showFullDisplay
        val isRecording = bottomMenuViewState.isRecording
        val continuousShooting = bottomMenuViewState.isContinuousShooting
        val normalMode = !showFullDisplay && !isRecording && !continuousShooting
        val isPhotoMode = bottomMenuViewState.cameraShootMode == 0
        val isVideoMode =
            bottomMenuViewState.cameraShootMode == 1

        // && binds tighter than ||, so this reads: normalMode and (preset in photo mode, or
        // non-VIP, or not video). Example: a VIP user in video mode gets false and the button
        // hides, while a non-VIP user in the same mode gets true. VIP status comes from VipManager
        // here, not from the state.
        val showFilterAndPresetIcon =
            normalMode && (bottomMenuViewState.supportPresetFeature && isPhotoMode || !VipManager.getInstance()
                .isVip() || !isVideoMode)
        ViewUtils.setVisibilityInvisible(binding.clColor, showFilterAndPresetIcon)
        ViewUtils.setVisibilityInvisible(binding.tvColor, showFilterAndPresetIcon)
        // When the button is hidden, the inner icons keep whatever they were last set to.
        if (!showFilterAndPresetIcon) {
            return
        }
        var presetPath: String? = null
        var isThreeDot: Boolean = false
        if (bottomMenuViewState.supportPresetFeature && isPhotoMode) {
            // Key 1 sets a preset path; key 2 sets it and flags the three-dot recipe. With both
            // keys present, the entry iterated last decides presetPath, while isThreeDot stays
            // true once key 2 was seen.
            for ((key, picturePath) in bottomMenuViewState.presetThumbnailPath) {
                if (key == 1) {
                    presetPath = picturePath
                }
                if (key == 2) {
                    presetPath = picturePath
                    isThreeDot = true
                }
            }
        }

        // The recipe case shows the recipe thumbnail and the plain preset case shows the preset
        // image; otherwise the filter icon and filter name are used.
        if (bottomMenuViewState.supportPresetFeature && isPhotoMode && isThreeDot) {
            ViewUtils.setVisibilityInvisible(binding.ivFilter, false)
            ViewUtils.setVisibilityInvisible(binding.ivPreset, false)
            ViewUtils.setVisibilityInvisible(binding.rlPresetRecipe, true)
            Glide.with(binding.ivRecipeThumb)
                .load(presetPath)
                .into(binding.ivRecipeThumb)
            binding.tvColor.text = bottomMenuViewState.presetName
        } else if (bottomMenuViewState.supportPresetFeature && isPhotoMode && presetPath != null) {
            ViewUtils.setVisibilityInvisible(binding.ivFilter, false)
            ViewUtils.setVisibilityInvisible(binding.ivPreset, true)
            ViewUtils.setVisibilityInvisible(binding.rlPresetRecipe, false)
            Glide.with(binding.ivPreset)
                .load(presetPath)
                .into(binding.ivPreset)
            binding.tvColor.text = bottomMenuViewState.presetName
        } else {
            ViewUtils.setVisibilityInvisible(binding.ivFilter, true)
            ViewUtils.setVisibilityInvisible(binding.ivPreset, false)
            ViewUtils.setVisibilityInvisible(binding.rlPresetRecipe, false)
            binding.tvColor.text = bottomMenuViewState.filterName
        }
    }

    /**
     * Replaces the thumbnail with no zoom, counter or label change; type 0 loads path, and any
     * other type loads videoThumbPath.
     */
    private fun updateProjectAlbumWithoutAnimation(
        cameraMediaBean: CameraMediaBean?
    ) {
        if (cameraMediaBean != null) {
            binding.ivPhoto.visibility = View.VISIBLE
            if (cameraMediaBean.type == 0) {
                binding.ivPhoto.showImage(cameraMediaBean.path)
            } else {
                binding.ivPhoto.showImage(cameraMediaBean.videoThumbPath)
            }
        } else {
            // With no media the background is cleared and the image view is given null.
            binding.clProject.setBackgroundResource(R.drawable.transparent)
            binding.ivPhoto.showResult(null)
        }
    }

    /**
     * Updates the thumbnail like the version without animation but through showResult, then
     * optionally runs the shot zoom.
     */
    private fun updateProjectAlbum(
        cameraMediaBean: CameraMediaBean?,
        showZoomAnimation: Boolean
    ) {
        if (cameraMediaBean != null) {
            binding.ivPhoto.visibility = View.VISIBLE
            if (cameraMediaBean.type == 0) {
                binding.ivPhoto.showResult(cameraMediaBean.path)
            } else {
                binding.ivPhoto.showResult(cameraMediaBean.videoThumbPath)
            }
        } else {
            binding.clProject.setBackgroundResource(R.drawable.transparent)
            binding.ivPhoto.showResult(null)
        }
        if (showZoomAnimation) {
            // Cancelling the pending shrink makes each new shot extend the enlarged window.
            // Example: shots at 0 s, 1 s and 1.5 s keep the thumbnail at 1.5x, and the shrink
            // starts at about 3.5 s.
            animationJob?.cancel()
            binding.clProject.animate().scaleX(1.5f).scaleY(1.5f)
                .setDuration(100).withStartAction() {
                    showShootCountStart()
                }
                .start()
            binding.ivVipRemain.animate().scaleX(1.5f).scaleY(1.5f)
                .setDuration(100).withStartAction() {
                }
                .start()
            // The count is raised and written here, before the 100 ms grow begins; the grow's
            // start action makes it visible.
            binding.tvShootCount.text = (++shootCount).toString()
            // Runs on the main thread because it starts view animations; delay is cancellable, so
            // cancelling the job within two seconds skips the shrink.
            animationJob = lifecycleScope.launch(Dispatchers.Main) {
                delay(2000)
                binding.clProject.animate().scaleX(1f).scaleY(1f)
                    .setDuration(100).withStartAction() {
                        binding.tvShootCount.visibility = View.GONE
                        shootCount = 0
                    }
                    .withEndAction {
                        // The flag is cleared only when the shrink has finished, so the labels
                        // reappear after the thumbnail is back at full size.
                        countingShots = false
                        updateRemainTimeVisibility()
                        updateAlbumNameVisibility()
                    }
                    .start()
                binding.ivVipRemain.animate().scaleX(1f).scaleY(1f)
                    .setDuration(100)
                    .withEndAction {

                    }
                    .start()
            }
        }
    }

    /**
     * Shows the remaining-time panel only when the last event asked for it, no shot count is
     * showing, and the view model is not in video shoot mode.
     */
    private fun updateRemainTimeVisibility() {
        binding.flRemindTime.visibility =
            if (countingShots || !remainTimeShown || viewModel.isVideoShootMode) View.GONE else View.VISIBLE
    }

    /**
     * remainTimeShown is stored first because updateRemainTimeVisibility reads it; the album name
     * is refreshed last because it reads the panel's new visibility.
     */
    private fun updateRemainTime(remainTime: Long, isShow: Boolean) {
        remainTimeShown = isShow
        updateRemainTimeVisibility()
        binding.tvRemainTime.text = TimeFormatter.formatTime(remainTime, "mm:ss")
        // ivVipRemain follows isShow alone and ignores countingShots.
        binding.ivVipRemain.visibility = if (isShow) View.VISIBLE else View.GONE
        updateAlbumNameVisibility()
    }

    /**
     * Maps each teldeFen value to a label and an icon. Values 0 and 4 use the portrait icon, and 4
     * shows the literal ON. Values 1 and 2 use the beauty item of the same index, 3 uses item 4
     * and 5 uses item 3, so beautyItems must hold at least five entries.
     */
    private fun updateTeldeFen(teldeFen: Int) {
        when (teldeFen) {
            0 -> {
                binding.tvBeautyName.visibility = View.VISIBLE
                binding.tvBeautyName.setText(R.string.page_camera_ui_renovation_portrait)
                binding.ivBeauty.setImageResource(R.drawable.shot_icon_portrait_btm)
            }

            1 -> {
                binding.tvBeautyName.visibility = View.VISIBLE
                binding.tvBeautyName.setText(BeautyItemManager.beautyItems[1].titleResId)
                binding.ivBeauty.setImageResource(BeautyItemManager.beautyItems[1].iconResId)
            }

            2 -> {
                binding.tvBeautyName.visibility = View.VISIBLE
                binding.tvBeautyName.setText(BeautyItemManager.beautyItems[2].titleResId)
                binding.ivBeauty.setImageResource(BeautyItemManager.beautyItems[2].iconResId)
            }

            3 -> {
                binding.tvBeautyName.visibility = View.VISIBLE
                binding.tvBeautyName.setText(BeautyItemManager.beautyItems[4].titleResId)
                binding.ivBeauty.setImageResource(BeautyItemManager.beautyItems[4].iconResId)
            }

            4 -> {
                binding.ivBeauty.setImageResource(R.drawable.shot_icon_portrait_btm)
                binding.tvBeautyName.visibility = View.VISIBLE
                binding.tvBeautyName.text = "ON"
            }

            5 -> {
                binding.tvBeautyName.visibility = View.VISIBLE
                binding.tvBeautyName.setText(BeautyItemManager.beautyItems[3].titleResId)
                binding.ivBeauty.setImageResource(
                    BeautyItemManager.beautyItems[3].iconResId
                )
            }
        }

    }

    /**
     * Handles burst shots in two ways: without animation it updates only the counters and the
     * album label; with animation it updates the thumbnail and runs the single-shot zoom, showing
     * count instead of shootCount.
     */
    @SuppressLint("SetTextI18n")
    private fun updateProjectAlbumByByContinuous(
        cameraMediaBean: CameraMediaBean?,
        showAnimation: Boolean,
        count: Int,
        totalCount: Int
    ) {
        // The non-animated path cancels any zoom and resets the scale at once, then shows count on
        // tvDalnoTorCount and count/total in the album label. Example: count 3 of 10 gives the
        // label text followed by 3/10. The thumbnail is not touched, and shootCount keeps its
        // value.
        if (!showAnimation) {
            animationJob?.cancel() // 取消之前的动画任务
            binding.clProject.animate().cancel()
            binding.ivVipRemain.animate().cancel()
            countingShots = false
            updateRemainTimeVisibility()
            updateAlbumNameVisibility()
            binding.tvShootCount.visibility = View.GONE
            binding.clProject.scaleX = 1f
            binding.clProject.scaleY = 1f
            binding.tvDalnoTorCount.text = "$count"
            binding.tvDalnoTorCount.visibility = View.VISIBLE
            binding.tvAlbumName.text =
                AppContextHolder.context.getString(R.string.page_camera_continuous_photo_number) + count + "/" + totalCount
            Log.e("TAG", "updateProjectAlbumByByContinuous: 1")
            return
        }
        if (cameraMediaBean != null) {
            binding.ivPhoto.visibility = View.VISIBLE
            if (cameraMediaBean.type == 0) {
                binding.ivPhoto.showResult(cameraMediaBean.path)
            } else {
                binding.ivPhoto.showResult(cameraMediaBean.videoThumbPath)
            }
        } else {
            binding.clProject.setBackgroundResource(R.drawable.transparent)
            binding.ivPhoto.showResult(null)
        }

        // The grow starts before the old job is cancelled, but both happen in the same main-thread
        // call, so the old shrink cannot run in between.
        binding.clProject.animate().scaleX(1.5f).scaleY(1.5f)
            .setDuration(100).withStartAction() {
                showShootCountText(count)
            }
            .start()
        binding.ivVipRemain.animate().scaleX(1.5f).scaleY(1.5f)
            .setDuration(100).withStartAction() {
            }
            .start()
        animationJob?.cancel()
        animationJob = lifecycleScope.launch(Dispatchers.Main) {
            delay(2000)
            binding.clProject.animate().scaleX(1f).scaleY(1f)
                .setDuration(100).withStartAction {
                    binding.tvShootCount.visibility = View.GONE
                }
                .withEndAction {
                    // Unlike the single-shot path, the end of the shrink also restores the default
                    // album label that the non-animated path replaced with count/total.
                    binding.tvAlbumName.text =
                        AppContextHolder.context.getString(R.string.page_camera_bottom_album)
                    countingShots = false
                    updateRemainTimeVisibility()
                    updateAlbumNameVisibility()
                }
                .start()
            binding.ivVipRemain.animate().scaleX(1f).scaleY(1f)
                .setDuration(100)
                .withStartAction {
                }
                .withEndAction {
                }
                .start()
        }
    }

    /**
     * Inflates without attaching to the container and keeps the binding for every later view
     * access.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCameraBottomMenuBinding.inflate(inflater, container, false)
        return binding.root
    }
}
