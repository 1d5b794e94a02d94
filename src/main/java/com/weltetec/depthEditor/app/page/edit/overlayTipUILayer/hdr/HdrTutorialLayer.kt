/*
 * Shows an overlay with a looping tutorial video and a use button, adding and removing it
 * according to the shared HdrTutorialState. refresh is the entry point. While state.isShown is
 * true, it calls show, which inflates the view once, creates an IO coroutine scope and a player
 * that repeats its one item, and then starts the video copy. Once isShown is false, refresh
 * removes the view, cancels the scope and releases the player. setState must be called before
 * refresh or any click, because state is lateinit.
 */
package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.hdr

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditHdrTutorialBinding
import app.util2.FileUtils2 as FileUtils
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HdrTutorialLayer {

    private lateinit var state: HdrTutorialState
    private var binding: PageEditHdrTutorialBinding? = null

    var scope: CoroutineScope? = null

    private var player: ExoPlayer? = null

    /**
     * The name is chosen once, when the instance is built, and serves both as the asset path and
     * as the path under the files directory.
     */
    private val videoFileName = if (FeatureFlags.isChineseLocale() || FeatureFlags.isChineseRegion()) "hdr/popup_hdr_video_cn.mp4" else "hdr/popup_hdr_video_en.mp4"
    /**
     * For example, filesDir + "/" + "hdr/popup_hdr_video_en.mp4"; the name carries its own
     * subdirectory.
     */
    private val videoPath = App.instance.filesDir.toString() + "/" + videoFileName

    fun setState(state: HdrTutorialState) {
        this.state = state
    }

    private fun onUseClick(view: View) {
        state.onUseClicked()
    }

    fun show(parent: ViewGroup) {
        // Because refresh calls show on every event while the overlay is shown, this guard keeps
        // the view, scope and player from being rebuilt each time.
        if (binding != null) return
        binding = PageEditHdrTutorialBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        // IO suits the file copy, and the SupervisorJob keeps one failed child from cancelling the
        // whole scope.
        scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        player = ExoPlayer.Builder(parent.context).build().apply {
            repeatMode = Player.REPEAT_MODE_ONE
        }

        copyVideoIfNeeded()

        binding?.tvUse?.setOnClickListener {
            onUseClick(it)
        }
    }

    /**
     * Does nothing when scope is null, that is, before show or after refresh has torn the layer
     * down.
     */
    fun copyVideoIfNeeded() {
        scope?.launch {
            // Copies the tutorial video out of the assets on first use, then plays it on the main thread.
            if (File(videoPath).exists() || FileUtils.copyAssetFile(videoFileName, videoPath)) {
                // The player and view must be touched on the main thread.
                withContext(Dispatchers.Main) {
                    // binding is null if the layer was removed while the copy ran, and then
                    // nothing is attached.
                    binding?.let {
                        it.playerView.player = player
                        val mediaItem = MediaItem.fromUri(Uri.fromFile(File(videoPath)))
                        player?.apply {
                            setMediaItem(mediaItem)
                            prepare()
                            playWhenReady = true
                        }
                    }
                }
            }
        }
    }

    fun refresh(event: Event, parent: ViewGroup) {
        if (!state.isShown) {
            binding?.let {
                parent.removeView(it.root)
                binding = null
                // Once the scope is cancelled, a copy still running cannot get past the switch to
                // the main thread, so it never reaches the released player.
                scope?.cancel()
                scope = null
                player?.release()
            }
            return
        }
        show(parent)
    }

}
