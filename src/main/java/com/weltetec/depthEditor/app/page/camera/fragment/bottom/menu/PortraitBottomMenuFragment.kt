/*
 * Drives the camera screen's bottom menu and turns the shared CameraViewModel's state into its
 * look. The menu and palette flows are combined to restyle icons, colours and visibility. Album
 * events update the last-shot thumbnail, the shot counter and the remaining-time box. Clicks send
 * navigation actions to the view model. Holding the shutter for 500 ms sends TakePhotoAction,
 * while letting go sooner sends OpenMusicAction. The fields zoomAnimating and remindVisible
 * together decide whether flRemindTime or tvAlbumName shows, so every change to either field is
 * followed by updateRemindVisibility and then updateAlbumName.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.time.TimeFormatter
import app.util3.MathUtils
import com.accordion.pro.camera.R
import com.bumptech.glide.Glide
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.camera.manager.CameraThemeColors
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAlbumEvent
import com.weltetec.depthEditor.app.page.camera.mvi.PCameraBeautyPaletteViewState
import com.weltetec.depthEditor.app.page.camera.mvi.PCameraBottomMenuViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraNavigationAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import com.weltetec.depthEditor.databinding.FragmentPortraitCameraBottomMenuBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import util.ViewUtils
import gesture.TouchGestureListener

class PortraitBottomMenuFragment : Fragment() {

    /**
     * activityViewModels scopes the view model to the host activity, so state and actions are
     * shared with the other camera fragments of that activity.
     */
    private val viewModel by activityViewModels<CameraViewModel>()

    /**
     * Assigned in onCreateView; every helper below reads it, so none of them may run before the
     * view is inflated.
     */
    private lateinit var binding: FragmentPortraitCameraBottomMenuBinding

    private val shootTouchListener = ShootTouchListener()

    /**
     * Holds the pending two-second shrink of the album thumbnail; a new shot cancels it so an
     * earlier timer cannot shrink the thumbnail while a burst is still running.
     */
    private var resetJob: Job? = null
    /**
     * Counts shots taken while the thumbnail stays enlarged; set back to 0 when the shrink starts.
     */
    private var shootCount = 0
    /**
     * Last isShow value from a remaining-time event, kept so visibility can be worked out again
     * when a zoom ends.
     */
    private var remindVisible = false
    /**
     * True from the start of the zoom-up until the shrink ends; while true, the remind box and
     * album name are hidden.
     */
    private var zoomAnimating = false

    @SuppressLint("ClickableViewAccessibility")
    private fun bindClickListeners() {
        // All these views share one listener that branches on the clicked view.
        val views = arrayOf(
            binding.llVideoMode,
            binding.ivBack,
            binding.clProject,
            binding.ivCameraMode,
            binding.ivFace,
            binding.ivPortrait,
            binding.ivVipIcon,
            binding.llDslrMode,
            binding.btnPure,
        )
        for (view in views) {
            view.setOnClickListener {
                when (it) {
                    binding.llDslrMode -> {
                        // The counter starts at 3 and drops by one per click, never below 0;
                        // renderState keeps tvNew visible while it is above 0. For example, 3
                        // becomes 2, then 1, then 0, and it stays 0 after that. The badge changes
                        // only on the next renderState.
                        MmkvPrefs.getInt("SP_KEY_DSLR_BOTTOM_TAB_CLICK_TIMES", 3).let { times ->
                            if (times > 0) {
                                MmkvPrefs.putValue("SP_KEY_DSLR_BOTTOM_TAB_CLICK_TIMES", times - 1)
                            }
                        }
                        viewModel.dispatchCameraAction(CameraNavigationAction.OpenSettingsAction)
                    }
                    binding.llVideoMode -> {
                        viewModel.dispatchCameraAction(CameraNavigationAction.OpenStickerAction)
                    }
                    binding.ivBack -> {
                        viewModel.dispatchCameraAction(CameraNavigationAction.OpenFilterAction)
                    }
                    binding.clProject -> {
                        // showFirst is true while clProject is not at normal scale, meaning it is
                        // enlarged or mid-animation after a fresh shot.
                        val showFirst = binding.clProject.scaleX != 1F
                        viewModel.dispatchCameraAction(CameraNavigationAction.JumpToAlbumPageAction(showFirst))
                    }
                    binding.ivVipIcon -> {
                        viewModel.dispatchCameraAction(CameraNavigationAction.OpenHistoryAction)
                    }
                    binding.ivCameraMode -> {
                        viewModel.dispatchCameraAction(CameraNavigationAction.DismissGuideAction)
                    }
                    binding.ivFace -> {
                        viewModel.dispatchCameraAction(CameraNavigationAction.ShowGuideAction)
                    }
                    binding.ivPortrait -> {
                        viewModel.dispatchCameraAction(CameraNavigationAction.OpenBeautyPalettePanelAction(false))
                    }
                    binding.btnPure -> {
                        viewModel.dispatchCameraAction(CameraNavigationAction.CloseAction)
                    }
                }
            }
        }
        // The shutter uses raw touch handling instead of a click so that holding and short presses
        // can be told apart.
        binding.ivShootCamera.setOnTouchListener { v, event -> shootTouchListener.handleTouchEvent(v, event) }
    }

    /**
     * Tells a hold from a short press. pressed marks a press that has not been resolved yet, and
     * pressTime ties each delayed check to the press that started it.
     */
    private inner class ShootTouchListener : TouchGestureListener() {

        private var pressTime = 0L
        private var pressed = false
        override fun onDown(view: View, event: MotionEvent, x: Float, y: Float) {
            // The timestamp lets the delayed check ignore stale presses. Down at 1000, up at 1200,
            // down at 1300: the first coroutine wakes at 1500, sees 1300 instead of 1000 and does
            // nothing.
            val thisPress = System.currentTimeMillis()
            pressTime = thisPress
            pressed = true
            // Launched in the fragment's lifecycle scope, not the view's, so it is cancelled only
            // when the fragment itself is destroyed.
            lifecycle.coroutineScope.launch {
                delay(500L)
                // Clearing pressed here means the later release sends nothing, so one press yields
                // exactly one of the two actions.
                if (pressTime == thisPress && pressed) {
                    // 长按到时
                    pressed = false
                    viewModel.dispatchCameraAction(CameraNavigationAction.TakePhotoAction)
                }
            }
        }

        override fun onUp(view: View, event: MotionEvent, x: Float, y: Float, shouldPerformClick: Boolean) {
            emitReleaseIfPressed()
        }

        override fun onCancel(view: View, event: MotionEvent, x: Float, y: Float) {
            emitReleaseIfPressed()
        }

        /**
         * Only a release within 500 ms of the down still finds pressed true and dispatches
         * OpenMusicAction.
         */
        private fun emitReleaseIfPressed() {
            if (pressed) {
                pressed = false
                viewModel.dispatchCameraAction(CameraNavigationAction.OpenMusicAction)
            }
        }
    }

    /**
     * Shows the newest media in the album slot and, if asked, plays the enlarge-count-shrink
     * feedback. A null bean clears the image and the slot background.
     */
    private fun updateLastShot(cameraMediaBean: CameraMediaBean?, showZoomAnimation: Boolean) {
        if (cameraMediaBean != null) {
            binding.ivPhoto.visibility = View.VISIBLE
            // Type 0 shows the file at path; any other type shows videoThumbPath.
            if (cameraMediaBean.type == 0) {
                binding.ivPhoto.showResult(cameraMediaBean.path)
            } else {
                binding.ivPhoto.showResult(cameraMediaBean.videoThumbPath)
            }
        } else {
            binding.clProject.setBackgroundResource(R.drawable.transparent)
            binding.ivPhoto.showResult(null)
        }

        // Each shot restarts the two-second timer. For three shots one second apart the counter
        // reads 1, 2, 3, and the shrink runs two seconds after the third shot.
        if (showZoomAnimation) {
            resetJob?.cancel()
            // The start action sets zoomAnimating before recomputing, so both the remind box and
            // the album name hide for as long as the thumbnail is enlarged.
            binding.clProject.animate().scaleX(1.5f).scaleY(1.5f).setDuration(100).withStartAction {
                binding.tvShootCount.visibility = View.VISIBLE
                zoomAnimating = true
                updateRemindVisibility()
                updateAlbumName(false)
            }.start()
            binding.ivVipRemain.animate().scaleX(1.5f).scaleY(1.5f).setDuration(100).withStartAction {
            }.start()
            ++shootCount
            binding.tvShootCount.text = "$shootCount"
            // Runs on the main thread because it drives view animations; it is cancelled with the
            // fragment's lifecycle.
            resetJob = lifecycleScope.launch(Dispatchers.Main) {
                delay(2000L)
                binding.clProject.animate().scaleX(1f).scaleY(1f).setDuration(100).withStartAction {
                    binding.tvShootCount.visibility = View.GONE
                    shootCount = 0
                }.withEndAction {
                    zoomAnimating = false
                    updateRemindVisibility()
                    updateAlbumName(true)
                }.start()
                binding.ivVipRemain.animate().scaleX(1f).scaleY(1f).setDuration(100).withStartAction {
                }.start()
            }
        }
    }

    private fun updateRemindVisibility() {
        // Visible only when the last event asked for it and no zoom is running.
        binding.flRemindTime.visibility = if (zoomAnimating || !remindVisible) View.GONE else View.VISIBLE
    }


    /**
     * Applies a remaining-time event: stores the flag, updates the remind box and text, then the
     * album name. The album name has to come last because it reads flRemindTime's visibility.
     */
    private fun updateRemainTime(remainTime: Long, isShow: Boolean) {
        remindVisible = isShow
        updateRemindVisibility()
        // The remaining time is shown with the mm:ss pattern.
        binding.tvRemainTime.text = TimeFormatter.formatTime(remainTime, "mm:ss")
        binding.ivVipRemain.visibility = if (isShow) View.VISIBLE else View.GONE
        // The album name stays hidden while a zoom is running; it is shown again by the zoom end
        // action in that case.
        updateAlbumName(!zoomAnimating)
    }

    /**
     * Sets the thumbnail through showImage, without the zoom, the counter or the resetJob used by
     * updateLastShot.
     */
    private fun showMediaThumb(cameraMediaBean: CameraMediaBean?) {
        if (cameraMediaBean != null) {
            if (cameraMediaBean.type == 0) {
                binding.ivPhoto.showImage(cameraMediaBean.path)
            } else {
                binding.ivPhoto.showImage(cameraMediaBean.videoThumbPath)
            }
        } else {
            binding.clProject.setBackgroundResource(R.drawable.transparent)
            binding.ivPhoto.showResult(null)
        }
    }

    /**
     * Receives every event collected from eventFlow4 and routes each event type to its view
     * update.
     */
    fun handleEvent(event: CameraAlbumEvent) {
        when (event) {
            is CameraAlbumEvent.RefreshProjectAlbumThumbEvent -> {
                updateLastShot(event.cameraMediaBean, event.showZoomAnimation)
            }
            is CameraAlbumEvent.RefreshProjectAlbumThumbWithoutAnimationEvent -> {
                showMediaThumb(event.cameraMediaBean)
            }
            is CameraAlbumEvent.IdleCameraAlbumEvent -> {
                // Idle swaps the shutter for the running loading button; Empty swaps them back.
                // renderState also sets these two views from recordingLivePhoto, and whichever
                // runs last wins.
                binding.ivShootCamera.visibility = View.GONE
                binding.vLiveLoadingBtn.visibility = View.VISIBLE
                binding.vLiveLoadingBtn.startLoading()
            }
            is CameraAlbumEvent.EmptyCameraAlbumEvent -> {
                binding.ivShootCamera.visibility = View.VISIBLE
                binding.vLiveLoadingBtn.visibility = View.GONE
                binding.vLiveLoadingBtn.stopLoading()
            }
            is CameraAlbumEvent.RefreshVipProjectAlbumRemainTimeEvent -> {
                updateRemainTime(event.remainTime, event.isShow)
            }
        }
    }

    /**
     * Shows the album name only when the caller allows it and the remind box is not showing, so
     * the two never appear together.
     */
    fun updateAlbumName(defaultVisible: Boolean) {
        binding.tvAlbumName.visibility = if (defaultVisible && binding.flRemindTime.visibility != View.VISIBLE) View.VISIBLE else View.GONE
    }

    /**
     * Rebuilds the whole menu look from the latest menu and palette states; it is called again on
     * every emission of either flow.
     */
    private fun renderState(menuState: PCameraBottomMenuViewState, paletteState: PCameraBeautyPaletteViewState) {
        val palette = paletteState.cameraBeautyPaletteModel
        // The "original" palette uses a built-in icon picked by shootUiType and hides the camera
        // thumbnail and border. Any other palette shows its own name and both of its thumbnails.
        if (palette.mode == "original") {
            binding.tvPortrait.text = getString(R.string.camera_portrait_mode_palette)
            if (menuState.shootUiType == 0) {
                Glide.with(binding.ivPortrait).load(R.drawable.shot_icon_btm_beauty_palette_01).into(binding.ivPortrait)
            } else {
                Glide.with(binding.ivPortrait).load(R.drawable.shot_icon_btm_beauty_palette_02).into(binding.ivPortrait)
            }
            binding.ivPortraitCamera.visibility = View.GONE
            binding.vBorder.visibility = View.GONE
        } else {
            binding.ivPortraitCamera.visibility = View.VISIBLE
            binding.vBorder.visibility = View.VISIBLE
            binding.tvPortrait.setText(palette.name)
            Glide.with(binding.ivPortrait.context).load(palette.thumbnailPath).into(binding.ivPortrait)
            Glide.with(binding.ivPortraitCamera.context).load(palette.cameraThumbPath).into(binding.ivPortraitCamera)
        }
        binding.vLiveLoadingBtn.visibility = if (menuState.recordingLivePhoto) View.VISIBLE else View.GONE
        binding.ivShootCamera.visibility = if (menuState.recordingLivePhoto) View.GONE else View.VISIBLE
        binding.ivVipIcon.visibility = if (menuState.isVip) View.GONE else View.VISIBLE
        // Shown only while not recording a live photo and when useShutterStyle is set; the image
        // is set only if the view ends up visible.
        ViewUtils.setVisibilityGone(binding.ivShutterStyle, !menuState.recordingLivePhoto && menuState.useShutterStyle)
        if (binding.ivShutterStyle.visibility == View.VISIBLE) {
            binding.ivShutterStyle.setImageResource(if (menuState.shootUiType == 0) R.drawable.shot_brand_name_video else R.drawable.shot_brand_name_default)
        }
        // shootUiType 0 uses theme-coloured labels with no shadow and a dark loading ring. Other
        // values use white labels with a 4 px shadow and a light ring.
        if (menuState.shootUiType == 0) {
            binding.ivPhoto.setImageRes(R.drawable.shot_icon_btm_album_01)
            binding.ivFace.setImageResource(R.drawable.shot_icon_btm_face_01)
            binding.ivShootCamera.setImageResource(R.drawable.shot_icon_photo_01)
            val views = arrayOf(
                binding.tvAlbumName,
                binding.tvFace,
                binding.tvPortrait,
                binding.tvCameraModeSwitch
            )
            for (view in views) {
                view.setTextColor(CameraThemeColors.themeColor)
                view.setShadowLayer(0F, 0F, 0F, Color.parseColor("#99000000"))
            }
            binding.vLiveLoadingBtn.setOuterColor(Color.BLACK)
            binding.vLiveLoadingBtn.setInnerColor(Color.parseColor("#cccccc"))
            if (menuState.isPureMode) {
                binding.btnPure.setImageResource(R.drawable.shot_icon_btm_preview_transparency_01)
            } else {
                binding.btnPure.setImageResource(R.drawable.shot_icon_btm_preview_01)
            }
        } else {
            binding.ivPhoto.setImageRes(R.drawable.shot_icon_btm_album_02)
            binding.ivFace.setImageResource(R.drawable.shot_icon_btm_face_02)
            binding.ivShootCamera.setImageResource(R.drawable.shot_icon_photo_02)
            val views = arrayOf(
                binding.tvAlbumName,
                binding.tvFace,
                binding.tvPortrait,
                binding.tvCameraModeSwitch
            )
            for (view in views) {
                view.setTextColor(Color.WHITE)
                view.setShadowLayer(4F, 0F, 0F, Color.parseColor("#99000000"))
            }
            binding.vLiveLoadingBtn.setOuterColor(Color.WHITE)
            binding.vLiveLoadingBtn.setInnerColor(Color.parseColor("#555555"))

            if (menuState.isPureMode) {
                binding.btnPure.setImageResource(R.drawable.shot_icon_btm_preview_transparency_02)
            } else {
                binding.btnPure.setImageResource(R.drawable.shot_icon_btm_preview_02)
            }
        }
        // bottomUiType 0 marks the photo tab in the theme colour and greys the other tabs; other
        // values use white and translucent white.
        if (menuState.bottomUiType == 0) {
            binding.ivBack.setImageResource(R.drawable.shot_icon_btm_back_01)
            binding.tvPhotoMode.setTextColor(CameraThemeColors.themeColor)
            binding.tvVideoMode.setTextColor(Color.parseColor("#9a9a9a"))
            binding.tvDslrMode.setTextColor(Color.parseColor("#9a9a9a"))
        } else {
            binding.ivBack.setImageResource(R.drawable.shot_icon_btm_back_02)
            binding.tvPhotoMode.setTextColor(Color.WHITE)
            binding.tvVideoMode.setTextColor(Color.parseColor("#B2FFFFFF"))
            binding.tvDslrMode.setTextColor(Color.parseColor("#B2FFFFFF"))
        }

        // Reads the same counter that the llDslrMode click lowers, so the badge follows the click
        // count.
        ViewUtils.setVisibilityInvisible(binding.tvNew, MmkvPrefs.getInt("SP_KEY_DSLR_BOTTOM_TAB_CLICK_TIMES", 3) > 0)
        // Pure mode hides the whole bottom panel.
        binding.clBottomPanel.visibility = if (menuState.isPureMode) View.GONE else View.VISIBLE
    }

    /**
     * Moves clManualMode onto vBeautyShoot and shrinks it to that view's size, then snaps it back;
     * a false value does nothing.
     */
    private fun runManualModeAnimation(show: Boolean) {
        if (show) {
            val animator = ValueAnimator.ofFloat(0F, 1F)
            animator.duration = 1700L
            // Shift that puts clManualMode's centre on vBeautyShoot's centre. With vBeautyShoot at
            // x=500, width 100, and clManualMode at x=0, width 400, dx = 500 − 150 − 0 = 350, and
            // the centre moves from 200 to 550.
            val dx =
                binding.vBeautyShoot.x - (binding.clManualMode.width - binding.vBeautyShoot.width) / 2f - binding.clManualMode.x
            val dy =
                binding.vBeautyShoot.y - (binding.clManualMode.height - binding.vBeautyShoot.height) / 2f - binding.clManualMode.y
            // Width ratio, for example 100 / 400 = 0.25. Scaling about the view's pivot keeps the
            // centre found above.
            val targetScale = binding.vBeautyShoot.width * 1f / binding.clManualMode.width
            animator.addUpdateListener {
                val value = it.animatedValue as Float
                // Progress stays 0 for the first half of the 1700 ms, so the view holds still.
                // After that it comes from MathUtils.normalizeFloat over 0.5–1. With targetScale
                // 0.25 and progress 1, the scale is 1 + (0.25 − 1) × 1 = 0.25.
                val progress = if (value < 0.5f) {
                    0f
                } else {
                    MathUtils.normalizeFloat(value, 0.5f, 1f)
                }
                val scale = 1 + (targetScale - 1) * progress
                binding.clManualMode.scaleX = scale
                binding.clManualMode.scaleY = scale
                binding.clManualMode.translationX = dx * progress
                binding.clManualMode.translationY = dy * progress
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // Clearing the transforms at the end returns the view at once to its laid-out
                // place and size.
                override fun onAnimationEnd(animation: Animator) {
                    binding.clManualMode.scaleX = 1f
                    binding.clManualMode.scaleY = 1f
                    binding.clManualMode.translationX = 0f
                    binding.clManualMode.translationY = 0f
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            animator.start()
        }
    }

    /**
     * Inflated without attaching, because the fragment manager adds the root to the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPortraitCameraBottomMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("UnsafeRepeatOnLifecycleDetector")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are set before any collection starts, so the first render already has working
        // buttons.
        bindClickListeners()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view is at least STARTED, stops on stop and restarts from
            // the latest state on the next start.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // combine waits until both flows have emitted, then emits on each change of
                // either. The pair travels as an array and is cast back in order.
                combine(viewModel.captureState2, viewModel.focusState2) { menuState, paletteState ->
                    arrayOf(menuState, paletteState)
                }.collect {
                    renderState(it[0] as PCameraBottomMenuViewState, it[1] as PCameraBeautyPaletteViewState)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Events reach handleEvent only while started; the shown code does not show
                // whether events sent while stopped are kept.
                viewModel.eventFlow4.collect {
                    handleEvent(it)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emitted value is handed to runManualModeAnimation, which animates only on
                // true.
                viewModel.readyFlow.collect {
                    runManualModeAnimation(it)
                }
            }
        }
    }
}
