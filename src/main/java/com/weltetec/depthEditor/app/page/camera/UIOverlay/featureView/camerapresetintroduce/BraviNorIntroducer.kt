/*
 * Shows a looping tutorial video overlay for camera presets. attach inflates the overlay once and
 * builds the player, copies the bundled video from assets into app files on an IO coroutine when
 * it is missing, then starts playback on the main thread. detach tears everything down when the
 * toggle is disabled; otherwise it calls attach, which does nothing while already attached. Both
 * buttons end by disabling the toggle state, which must be set before detach or any click.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetintroduce

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeaturePresetIntroduceBinding
import app.util2.FileUtils2 as FileUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BraviNorIntroducer {
  /**
   * Serves both as the asset name and as the relative target under filesDir, so the copy lands at
   * filesDir/camera_res/preset/camera_tutorial_preset.mp4.
   */
  private val presetPath = "camera_res/preset/camera_tutorial_preset.mp4"
  private val fileDir = App.instance.filesDir
  private val presetFilePath = "$fileDir/$presetPath"

  lateinit var state: PresetIntroduceState
  private var scope: CoroutineScope? = null
  /**
   * A non-null binding marks the overlay as attached and keeps attach from inflating twice.
   */
  private var binding: PageCameraOverlayFeaturePresetIntroduceBinding? = null
  /**
   * Created only in attach, and detach releases it only when binding is non-null, so it is never
   * released before it exists.
   */
  private lateinit var exoPlayer: ExoPlayer

  private fun onCancelClick(view: View) {
    state.disable()
  }

  private fun onStartClick(view: View) {
    state.applyAndDismiss()
  }

  fun attach(parent: ViewGroup) {
    if (binding == null) {
      val binding = PageCameraOverlayFeaturePresetIntroduceBinding.inflate(
        LayoutInflater.from(parent.context), parent, true
      )
      exoPlayer = ExoPlayer.Builder(parent.context).build().apply {
        setRepeatMode(Player.REPEAT_MODE_ONE)
      }
      // SupervisorJob keeps a failed child from cancelling the scope; IO suits the blocking file
      // copy.
      scope = CoroutineScope(SupervisorJob().plus(Dispatchers.IO))
      this.binding = binding.apply {
        tvStart.setOnClickListener {
          onStartClick(it)
        }
        ivCancel.setOnClickListener {
          onCancelClick(it)
        }
        scope?.launch {
          // Copy the tutorial video out of the assets unless it is already on disk
          val file = File(presetFilePath)
          // Short-circuits, so the copy runs only when the file is missing; if the copy returns
          // false nothing plays and the thumbnail stays.
          if (file.exists() || FileUtils.copyAssetFile(presetPath, presetFilePath)) {
            // The player was built on the main thread and is driven from there.
            withContext(Dispatchers.Main) {
              playerView.player = exoPlayer
              val media3MediaItem = MediaItem.fromUri(Uri.fromFile(File(presetFilePath)))
              exoPlayer.apply {
                setMediaItem(media3MediaItem)
                addListener(object : Player.Listener {
                  override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    // Hides the placeholder thumbnail once the first frame is ready to play.
                    if (playbackState == Player.STATE_READY) {
                      ivThumb.visibility = View.GONE
                    }
                  }
                })
                prepare()
                setPlayWhenReady(true)
              }
            }
          }
        }
      }
    }
  }

  fun detach(parent: ViewGroup) {
    if (!state.isEnabled()) {
      binding?.let {
        parent.removeView(it.root)
        binding = null
        exoPlayer.release()
        // Cancelling stops the attach coroutine from carrying on into player setup after the
        // player has been released.
        scope?.cancel()
        scope = null
      }
    } else {
      attach(parent = parent)
    }
  }
}
