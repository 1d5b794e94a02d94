/*
 * Shows a tutorial video overlay inside a given ViewGroup, driven by the show flag of each
 * BraviNorIntroduceViewState passed to onStateChanged. When shown, attach inflates the layout
 * once, wires the start and close buttons to dispatch camera actions through viewModel, and builds
 * a looping ExoPlayer. The video plays from app storage. It is copied there from assets on a
 * background coroutine the first time, then handed to the player on the main thread. Hiding
 * releases the player and removes the view, and viewModel must be set before the first show.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetintroduce

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.BraviNorIntroduceViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeaturePresetIntroduceBinding
import app.util2.FileUtils2 as FileUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PresetIntroduceOverlay {

    /**
     * This asset is the source of the video and is copied to the same relative path under
     * filesDir.
     */
    private val assetPath = "camera_res/preset/camera_tutorial_preset.mp4"
    private val filesDir = App.instance.filesDir
    private val localVideoPath = "$filesDir/camera_res/preset/camera_tutorial_preset.mp4"

    lateinit var viewModel: CameraViewModel2

    private var binding: PageCameraOverlayFeaturePresetIntroduceBinding? = null

    private var uiState: BraviNorIntroduceViewState? = null

    private lateinit var exoPlayer: ExoPlayer

    /**
     * Both buttons only dispatch an action and don't hide the overlay; it is removed only when
     * onStateChanged receives show false.
     */
    private fun onStartClick(it: View) {
        viewModel.dispatchAction(CameraAction.PresetIntroduceStart)
    }

    private fun onCloseClick(it: View) {
        viewModel.dispatchAction(CameraAction.PresetIntroduceCancel)
    }

    private fun attach(viewGroup: ViewGroup) {
        // A non-null binding means the overlay is already attached, so repeated show states don't
        // inflate a second copy or build another player.
        if (binding == null) {
            val binding = PageCameraOverlayFeaturePresetIntroduceBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                true
            ).also {
                this.binding = it
            }
            exoPlayer = ExoPlayer.Builder(viewGroup.context).build().apply {
                // Loops the single tutorial clip.
                repeatMode = Player.REPEAT_MODE_ONE
            }
            if (binding != null) {
                binding.tvStart.setOnClickListener { onStartClick(it) }
                binding.ivCancel.setOnClickListener { onCloseClick(it) }

                // Copies the tutorial video out of the assets if needed, then plays it on the main thread
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    // The copy runs only when the file is missing; if it fails, nothing is played
                    // and the thumbnail stays visible.
                    if (File(localVideoPath).exists() || FileUtils.copyAssetFile(
                            assetPath,
                            localVideoPath
                        )
                    ) {
                        withContext(Dispatchers.Main) {
                            binding.playerView.player = exoPlayer
                            exoPlayer.setMediaItem(MediaItem.fromUri(Uri.fromFile(File(localVideoPath))))
                            exoPlayer.addListener(object : Player.Listener {
                                override fun onPlaybackStateChanged(playbackState: Int) {
                                    super.onPlaybackStateChanged(playbackState)
                                    if (playbackState == Player.STATE_READY) {
                                        // The thumbnail covers the player until the first frame is
                                        // ready, and it isn't shown again on later loops.
                                        binding.ivThumb.isGone = true
                                    }
                                }
                            })
                            exoPlayer.prepare()
                            exoPlayer.playWhenReady = true
                        }
                    }
                }
            }
        }
    }

    fun onStateChanged(
        viewGroup: ViewGroup,
        state: BraviNorIntroduceViewState
    ) {
        this.uiState = state
        if (state.show) {
            attach(viewGroup)
        } else {
            binding?.run {
                // The view is removed and exoPlayer is released; a later show builds a new
                // player.
                playerView.player = null
                exoPlayer.release()
                viewGroup.removeView(root)
                // Clearing binding lets the next show state pass the null check in attach and
                // rebuild the view and player.
                binding = null
            }
        }
    }
}
