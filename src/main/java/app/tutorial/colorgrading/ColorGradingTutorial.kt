/*
 * Shows a color grading tutorial page with a looping video on top of the parent view. show
 * inflates the layout into the parent, wires the confirm and back buttons to the
 * TutorialPresenter, and builds a player that streams through a cache. hide asks the presenter
 * whether the page should stay, and otherwise removes the view and releases the player.
 * setPresenter must be called first, since the buttons and hide do nothing while the presenter is
 * null.
 */
package app.tutorial.colorgrading

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditTuneColorGradingTutorialBinding
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import common.UrlUtil
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import app.context2.AppContextHolder
import util.ExoPlayerCacheHolder

// region 示例教程

class ColorGradingTutorial(
) {
    /**
     * The video path is picked once, at construction, from the app language; a later language
     * change does not alter it.
     */
    private val videoUrl = UrlUtil.getUrl(
        if (AppContextHolder.isEnglish()) "tutorial/res_2/video/popup_image_color_en.mp4"
        else "tutorial/res_2/video/popup_image_color_cn.mp4"
    )
    private var presenter: TutorialPresenter? = null;
    private var binding: PageEditTuneColorGradingTutorialBinding? = null
    private var player: ExoPlayer? = null

    //<editor-fold desc="页面">
    fun show(parent: ViewGroup) {
        // A non-null binding means the page is already shown, so repeat calls do not inflate a
        // second copy.
        if (this.binding != null) return

        var binding = PageEditTuneColorGradingTutorialBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, true
        )
        binding.tvUse.setOnClickListener {
            presenter?.onConfirm()
        }

        binding.ivBack.setOnClickListener {
            presenter?.dismiss()
        }
        this.binding = binding

        // A new player is built each time the page is inflated and loops its one item;
        // preparePlayer relies on binding having just been set.
        val player = ExoPlayer.Builder(parent.context).build()
        player.setRepeatMode(Player.REPEAT_MODE_ONE)
        this.player = player
        preparePlayer()
        applyTitleGradient()
    }

    fun preparePlayer() {
        val binding = binding ?: return

        binding.playerView.player = player
        val mediaItem = MediaItem.fromUri(
            Uri.parse(videoUrl)
        )
        player?.let { exoPlayer ->
            val cache = ExoPlayerCacheHolder.instance.getExoPlayerCache()
            // Reads go through the shared ExoPlayer cache, and on a miss fall back to
            // DefaultDataSource, which handles network and local URIs.
            val upstreamFactory = CacheDataSource.Factory().setCache(cache)
                .setUpstreamDataSourceFactory(DefaultDataSource.Factory(App.instance))
            val videoSource: ProgressiveMediaSource =
                ProgressiveMediaSource.Factory(upstreamFactory).createMediaSource(mediaItem)
            exoPlayer.setMediaSource(videoSource)
            exoPlayer.addListener(PlaybackStateListener(binding))
            exoPlayer.prepare()
            exoPlayer.setPlayWhenReady(true)
        }
    }

    class PlaybackStateListener(
        private val binding: PageEditTuneColorGradingTutorialBinding,
    ) : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            // The thumbnail covers the player until playback is ready; once hidden, this listener
            // never shows it again.
            if (playbackState == Player.STATE_READY) {
                binding.ivThumbnail.visibility = View.GONE
            }
        }
    }


    fun hide(event: Event, parent: ViewGroup) {
        val presenter = presenter ?: return
        // If the presenter still wants the page, show runs again, which does nothing when the page
        // is already inflated.
        if (presenter.shouldShow()) {
            show(parent)
        } else {
            val binding = binding
            if (binding != null) {
                parent.removeView(binding.root)
                this.binding = null
            }
            player?.release()
        }
    }

    fun setPresenter(presenter: TutorialPresenter) {
        this.presenter = presenter;
    }

    fun applyTitleGradient() {
        val binding = binding ?: return
        val tvTitle = binding.tvTitle ?: return
        // Vertical gradient from the top of the text down one text size, e.g. 0 to 48 px; CLAMP
        // paints anything below that with the end color.
        val linearGradient = LinearGradient(
            0f,
            0f,
            0f,
            tvTitle.paint.textSize,
            Color.parseColor(""),
            Color.parseColor(""),
            Shader.TileMode.CLAMP
        )
        tvTitle.paint.shader = linearGradient
        tvTitle.invalidate()
    }
    //</editor-fold>
}

// endregion示例教程
