/*
 * Shows the one-click preset guide as a view inflated into a given parent. The guide plays a
 * looping preset video over a still thumbnail, which stays visible until the first video frame
 * renders. refresh asks the shared PresetGuideState whether the guide should be visible, then
 * either shows it or removes it and releases the player. The close and use buttons hand control
 * back to that state. The state field must be assigned before refresh or show is called.
 */
package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.oneclickpreset

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.serviceManager.OneClickPresetManager
import com.weltetec.depthEditor.databinding.PageEditOneClickPresetGuideBinding
import java.io.File

class PresetGuideOverlay {
    lateinit var state: PresetGuideState
    private var binding: PageEditOneClickPresetGuideBinding? = null
    private var player: ExoPlayer? = null

    class PresetVideoListener(private val binding: PageEditOneClickPresetGuideBinding) : Player.Listener {
        override fun onRenderedFirstFrame() {
            super.onRenderedFirstFrame()
            binding.ivThumb.visibility = View.GONE
        }
    }

    fun show(parent: ViewGroup) {
        // Only the first call inflates; while the view stays attached, repeated refresh calls do
        // nothing here.
        if (binding == null) {
            binding = PageEditOneClickPresetGuideBinding.inflate(
                LayoutInflater.from(parent.context), parent, true
            ).also { binding ->
                releasePlayer()
                OneClickPresetManager.run {
                    Glide.with(binding.ivThumb).load(
                        oneClickPresetDir + "magic_card_video.jpg"
                    ).into(binding.ivThumb)
                    player = ExoPlayer.Builder(binding.root.context)
                        .build()
                        .apply {
                            setRepeatMode(Player.REPEAT_MODE_ONE)
                            // The player is bound to the view so frames render into vPlayer; the
                            // thumbnail stays on top until PresetVideoListener hides it.
                            binding.vPlayer.player = this

                            val mediaItem =
                                MediaItem.fromUri(Uri.fromFile(File(oneClickPresetDir + "magic_card_video.mp4")))
                            apply {
                                setMediaItem(mediaItem)
                                prepare()
                                addListener(PresetVideoListener(binding))
                                setPlayWhenReady(true)
                                setRepeatMode(Player.REPEAT_MODE_ONE)
                            }
                        }
                }

                binding.btnClose.setOnClickListener { state.onClose() }
                binding.btnUse.setOnClickListener { state.onUse() }
            }
        }
    }

    fun refresh(parent: ViewGroup) {
        if (state.shouldShowGuide()) {
            show(parent)
        } else {
            // There is nothing to remove if the guide was never shown; clearing binding lets a
            // later show inflate again.
            binding?.let {
                releasePlayer()
                parent.removeView(it.root)
                binding = null
            }
        }
    }

    fun releasePlayer() {
        player?.apply {
            stop()
            release()
        }
    }
}
