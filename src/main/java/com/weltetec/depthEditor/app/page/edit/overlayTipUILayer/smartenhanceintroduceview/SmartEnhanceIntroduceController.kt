/*
 * Shows an intro overlay with a looping video, and tears it down, as the view model's state flow
 * changes. When isShow is true and no overlay exists, it inflates the layout into the parent,
 * builds an ExoPlayer, and wires the cancel and try buttons to dispatch actions. The video is
 * copied from assets on the IO dispatcher if it is missing, then handed to the player on Main.
 * When isShow turns false, the view and player are released and DismissAction cancels the scope
 * running this collector. state must be assigned before observeState is called, and a null scope
 * means nothing is collected.
 */
package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.smartenhanceintroduceview

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.databinding.PageEditOverlaySmartEnhanceIntroduceViewBinding
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util2.FileUtils2 as FileUtils
class SmartEnhanceIntroduceController {
    var binding: PageEditOverlaySmartEnhanceIntroduceViewBinding? = null
    var player: ExoPlayer? = null

    lateinit var state: SmartEnhanceIntroduceViewModel

    fun observeState(parent: ViewGroup) {
        state.run {
            scope?.launch {
                stateFlow.collect { s ->
                    if (s.isShow) {
                        if (binding != null) {
                            // A showing state that arrives while the overlay already exists keeps
                            // the current view and player instead of inflating a second copy.
                            return@collect
                        }
                        // attachToRoot is true, so the view is added to parent here, and the hide
                        // branch removes root from that same parent.
                        binding = PageEditOverlaySmartEnhanceIntroduceViewBinding.inflate(
                            LayoutInflater.from(parent.context), parent,
                            true
                        )

                        player = ExoPlayer.Builder(parent.context).build()
                        player?.repeatMode = Player.REPEAT_MODE_ONE
                        binding?.run {
                            playerView.player = player
                            ivCancel.setOnClickListener {
                                dispatch(SmartEnhanceAction.CancelAction)
                            }
                            tvTry.setOnClickListener {
                                dispatch(SmartEnhanceAction.TryAction)
                            }
                            // Subscribed users see a different label on the try button.
                            if (BillingManager.getInstance().isSubscribed) {
                                tvTry.setText(R.string.page_home_update_popup_button_use)
                            }
                        }
                        // Copying runs off the main thread; if the file is absent and copyAssets
                        // returns false, the player never gets a media item and the overlay shows
                        // no video.
                        withContext(Dispatchers.IO) {
                            // Copy the intro video out of the assets on first use
                            if (File(videoPath).exists() ||
                                FileUtils.copyAssets(
                                    parent.context,
                                    "smart_enhance/smart_enhance.mp4",
                                    videoPath
                                )
                            ) {
                                // Playback setup goes back to Main, and REPEAT_MODE_ONE set above
                                // makes the single item loop.
                                withContext(Dispatchers.Main) {
                                    val mediaItem =
                                        MediaItem.fromUri(Uri.fromFile(File(videoPath)))
                                    player?.run {
                                        setMediaItem(mediaItem)
                                        prepare()
                                        playWhenReady = true
                                    }
                                }
                            }
                        }
                    } else {
                        // Clearing binding lets a later showing state inflate the overlay again.
                        binding?.run {
                            parent.removeView(root)
                            binding = null
                        }
                        player?.release()
                        player = null
                        // Dismiss cancels the scope this collector runs in, so no later state
                        // reaches the controller.
                        dispatch(SmartEnhanceAction.DismissAction)
                    }
                }
            }
        }
    }
}
