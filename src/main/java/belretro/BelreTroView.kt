/*
 * Controls an onboarding overlay of camera tips and a white-balance guide video, drawn over a
 * parent ViewGroup. setState stores a BelreTroState, then either removes the overlay when every
 * flag is false or inflates it once and refreshes which parts show. Taps go through handleClick,
 * which reads the stored state and sends dismiss or follow-up actions to sharedViewModel, so
 * sharedViewModel must be assigned before any tap. An ExoPlayer is built each time a refresh shows
 * the guide and is released when the guide is closed or continued. applyAeSupport moves the ISO
 * and WB tap areas, but only while the overlay is inflated.
 */
package belretro

import android.net.Uri
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.bezier.GeometryUtils
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction2
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.databinding.PageCameraBelreTroBinding
import java.io.File
import util.ViewUtils

class BelreTroView {

    /**
     * Null whenever the overlay is not attached, so it doubles as the "inflated" flag.
     */
    private var binding: PageCameraBelreTroBinding? = null
    /**
     * The last state set; handleClick reads it to choose which tip to dismiss.
     */
    private var state: BelreTroState = BelreTroState()
    /**
     * Holds a player only while the guide video is running.
     */
    private var player: ExoPlayer? = null

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var sharedViewModel: CameraViewModel2

    companion object {
        private val wbVideoRelativePath = "camera_res/white_balance_video/new_user_wb_video.mp4"
        /**
         * Computed once, when the companion is first used, under the app's internal files
         * directory, so App.instance must already exist.
         */
        private val wbVideoFilePath = App.instance.filesDir.path+File.separator+wbVideoRelativePath
        fun getRelativePath(): String {
            return wbVideoRelativePath
        }

        fun getFilePath(): String {
            return wbVideoFilePath
        }
    }

    fun setState(parent: ViewGroup, state: BelreTroState) {
        this.state = state

        // With all six flags false, the root is removed and binding is cleared, so a later visible
        // state inflates a new overlay.
        if (!state.showWBTips && !state.showISOTips && !state.showPresetTips && !state.showCameraModeTips && !state.showWBGuide && !state.interceptClickEvent) {
            binding?.let {
                parent.removeView(it.root)
            }
            binding = null
            return
        }
        // Inflating does nothing if the overlay is already there, so repeated calls only refresh
        // it.
        inflateView(parent)
        refreshTipViews()
    }

    private fun inflateView(parent: ViewGroup) {
        if (binding != null) {
            return
        }
        // attachToParent is true, so the root is added to parent straight away.
        binding = PageCameraBelreTroBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        binding?.apply {
            vIso.setOnClickListener { handleClick(it) }
            cvIso.setOnClickListener { handleClick(it) }
            vInterceptor.setOnTouchListener(InterceptTouchListener())
            clContainer.setOnClickListener { handleClick(it) }
            vPreset.setOnClickListener { handleClick(it) }
            cvPreset.setOnClickListener { handleClick(it) }
            vWb.setOnClickListener { handleClick(it) }
            cvWb.setOnClickListener { handleClick(it) }
            cvCameraMode.setOnClickListener { handleClick(it) }
            vCameraMode.setOnClickListener { handleClick(it) }
            ivWbClose.setOnClickListener { handleClick(it) }
            tvWbGuideContinue.setOnClickListener { handleClick(it) }
        }
    }

    private fun handleClick(view: View) {
        binding?.let { binding ->
            if (view == binding.clContainer) {
                if (state.showISOTips) {
                    sharedViewModel.dispatchAction(CameraAction.DismissIsoTips)
                    sharedViewModel.refreshOverlay()
                } else if (state.showPresetTips) {
                    sharedViewModel.dispatchAction(CameraAction.DismissPresetTips)
                } else if (state.showCameraModeTips) {
                    sharedViewModel.dispatchAction(CameraAction.DismissCameraModeTips)
                } else if (state.showWBTips) {
                    sharedViewModel.dispatchAction(CameraAction.DismissWbTips)
                }
            } else if (view == binding.ivWbClose) {
                // The player is released before the close action so the video stops with the
                // guide.
                player?.release()
                player=null
                sharedViewModel.dispatchAction(CameraAction.CloseWbGuide)
            } else if (view == binding.tvWbGuideContinue) {
                player?.release()
                player=null
                sharedViewModel.dispatchAction(CameraAction.ContinueWbGuide)
            } else if (view == binding.vPreset || view == binding.cvPreset) {
                // The tip area acts like the control under it: the tip is dismissed, then the tap
                // is forwarded as PresetClicked.
                sharedViewModel.dispatchAction(CameraAction.DismissPresetTips)
                sharedViewModel.handleAction(CameraViewAction.PresetClicked)
            } else if (view == binding.vIso || view == binding.cvIso) {
                sharedViewModel.dispatchAction(CameraAction.DismissIsoTips)
                sharedViewModel.refreshOverlay()
            } else if (view == binding.vWb || view == binding.cvWb) {
                sharedViewModel.dispatchAction(CameraAction.DismissWbTips)
                sharedViewModel.handleAction(CameraAction2.ClickWbAction)
            } else if (view == binding.cvCameraMode || view == binding.vCameraMode) {
                // Here the click is forwarded before the tip is dismissed, the reverse of the
                // preset and WB branches.
                sharedViewModel.handleAction(CameraViewAction.CameraModeClicked)
                sharedViewModel.dispatchAction(CameraAction.DismissCameraModeTips)
            }
        }
    }

    private fun refreshTipViews() {
        binding?.let { binding ->
            binding.vInterceptor.visibility = if (state.interceptClickEvent) View.VISIBLE else View.INVISIBLE
            ViewUtils.setVisibilityInvisible(binding.clIsoTips, state.showISOTips)
            ViewUtils.setVisibilityInvisible(binding.vIso, state.showISOTips)
            binding.clPresetTips.visibility = if (state.showPresetTips) View.VISIBLE else View.INVISIBLE
            binding.clCameraModeTips.visibility = if (state.showCameraModeTips) View.VISIBLE else View.INVISIBLE
            ViewUtils.setVisibilityInvisible(binding.clWbTips, state.showWBTips)
            ViewUtils.setVisibilityInvisible(binding.vWb, state.showWBTips)

            // Each refresh with showWBGuide true builds a new ExoPlayer and overwrites the
            // reference. The previous player is released first.
            if (state.showWBGuide) {
                binding.clWbGuide.visibility = View.VISIBLE
                this.player?.release()
                val player = ExoPlayer.Builder(binding.playerView.context).build()
                // Loops the guide video for as long as it shows.
                player.repeatMode = Player.REPEAT_MODE_ONE
                this.player = player

                binding.playerView.player = player

                // Plays the file at the internal path, so the video must already be there.
                val mediaItem = MediaItem.fromUri(Uri.fromFile(File(wbVideoFilePath)))

                this.player?.apply {
                    setMediaItem(mediaItem)
                    prepare()
                    addListener(object : Player.Listener {
                        // The cover image stays in place until the first video frame is drawn.
                        override fun onRenderedFirstFrame() {
                            super.onRenderedFirstFrame()
                            binding.ivWbCover.visibility = View.INVISIBLE
                        }

                    })
                    playWhenReady = true
                }
            } else {
                binding.clWbGuide.visibility = View.INVISIBLE
            }
        }
    }

    private class InterceptTouchListener: View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            // Returning true consumes every touch, so nothing beneath vInterceptor responds while
            // it is visible.
            return true
        }
    }


    /**
     * With AE support, the ISO and WB areas are each 16.6% wide at biases 0.2 and 0.6; without it,
     * they are 20% wide at 0.25 and 0.75.
     */
    fun applyAeSupport(supportAE: Boolean) {
        binding?.let {
            if (supportAE) {
                var params = it.vIso.layoutParams as ConstraintLayout.LayoutParams
                // Skips when the width percent and horizontal bias already match this layout, avoiding a needless layout pass.
                // The nearlyEqual check allows for float rounding.
                if (!GeometryUtils.nearlyEqual(params.horizontalBias, 0.2f)) {
                    params.matchConstraintPercentWidth = 0.166f
                    params.horizontalBias = 0.2f
                    it.vIso.layoutParams = params
                    params = it.vWb.layoutParams as ConstraintLayout.LayoutParams
                    params.matchConstraintPercentWidth = 0.166f
                    params.horizontalBias = 0.6f
                    it.vWb.layoutParams = params
                }
            } else {
                var params = it.vIso.layoutParams as ConstraintLayout.LayoutParams
                // Only vIso's bias is checked; vWb is updated together with it.
                if (!GeometryUtils.nearlyEqual(params.horizontalBias, 0.25f)) {
                    params.matchConstraintPercentWidth = 0.2f
                    params.horizontalBias = 0.25f
                    it.vIso.layoutParams = params
                    params = it.vWb.layoutParams as ConstraintLayout.LayoutParams
                    params.matchConstraintPercentWidth = 0.2f
                    params.horizontalBias = 0.75f
                    it.vWb.layoutParams = params
                }
            }
        }
    }

}
