/*
 * Shows an overlay that loops a mask tutorial video, with Cancel and Try buttons that forward to a
 * MaskIntroduceState. show inflates the view, creates an ExoPlayer that repeats one item, and
 * prepares the video on a background thread. That step uses the file at the state's videoPath if
 * present, otherwise copies it from assets, then starts playback on the UI thread. hide removes
 * the view and releases the player unless the state is still enabled. setState must run first,
 * since state is lateinit.
 */
package lorvelia

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.util2.FileUtils2 as FileUtils
import app.util.ThreadUtils as ThreadUtil
import com.weltetec.depthEditor.databinding.PageEditOverlayMaskIntroduceViewBinding
import java.io.File

class MaskIntroduceDialog {

    private lateinit var state: MaskIntroduceState
    private var binding: PageEditOverlayMaskIntroduceViewBinding? = null
    private var player: ExoPlayer? = null

    fun getState(): MaskIntroduceState {
        return state
    }

    fun show(parent: ViewGroup) {
        if (binding != null) {
            return
        }
        binding = PageEditOverlayMaskIntroduceViewBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        val player = ExoPlayer.Builder(parent.context)
            .build()
            .apply {
                // 设置播放模式
                setRepeatMode(Player.REPEAT_MODE_ONE)
            }
        this.player = player
        binding?.apply {
            playerView.setPlayer(player)
            ivCancel.setOnClickListener { onCancelClick() }
            tvTry.setOnClickListener { onTryClick() }
            // 准备播放地址
            ThreadUtil.runInBackground("") {
                prepareVideo(parent)
            }
        }
    }

    fun hide(parent: ViewGroup) {
        // While the state is enabled this keeps or restores the overlay, and show returns early if
        // the view already exists.
        if (getState().enabled) {
            show(parent)
        } else {
            binding?.let {
                parent.removeView(it.root)
                binding = null
                player?.release()
                player = null
            }
        }
    }

    private fun prepareVideo(parent: ViewGroup) {
        if (File(getState().videoPath).exists() ||
            FileUtils.copyAssets(parent.context, "tune/mask/tutorial_mask.mp4", getState().videoPath)
        ) {
            ThreadUtil.runOnUiThread {
                startPlayback()
            }
        }
    }

    private fun startPlayback() {
        val mediaItem = MediaItem.fromUri(Uri.fromFile(File(getState().videoPath)))
        player?.apply {
            setMediaItem(mediaItem)
            prepare()
            setPlayWhenReady(true)
        }
    }

    fun setState(state: MaskIntroduceState) {
        this.state = state
    }

    private fun onCancelClick() {
        getState().onCancel()
    }

    private fun onTryClick() {
        getState().onTry()
    }
}
