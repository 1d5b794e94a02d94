/*
 * Shows a tutorial video popup inside a parent layout, and its presence follows an ElvoVexStore.
 * show inflates the layout into the parent, wires both buttons to the store, builds a looping
 * ExoPlayer that plays the video through a shared cache, and tints the title. handleEvent reads
 * the store's isDismissed flag: when it is true the popup is shown; otherwise the view is removed,
 * the binding is cleared and the player is released. Nothing happens in handleEvent until setStore
 * has been called.
 */
package app.elvovex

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
import com.weltetec.depthEditor.databinding.PageEditTuneAiElvoVexBinding

import androidx.media3.datasource.DefaultDataSource

import androidx.media3.datasource.cache.CacheDataSource

import common.UrlUtil

import util.ExoPlayerCacheHolder

import androidx.media3.exoplayer.source.ProgressiveMediaSource

class ElvoVexPopup {

    private var store: ElvoVexStore? = null

    /**
     * Non-null exactly while the popup's view is attached; show uses it to avoid inflating twice.
     */
    var binding: PageEditTuneAiElvoVexBinding? = null

    /**
     * A fresh player is created on each show; handleEvent releases it without clearing the field.
     */
    var player: ExoPlayer? = null
    var videoUrl = UrlUtil.getUrl("tutorial/res_2/video/popup_image_denoise.mp4")

    fun show(parentLayout: ViewGroup) {
        if (this.binding != null) {
            return
        }

        val inflater = LayoutInflater.from(parentLayout.context)
        // Passing true attaches the root to parentLayout right away, which is why handleEvent
        // removes it through binding.root.
        val binding = PageEditTuneAiElvoVexBinding.inflate(inflater, parentLayout, true)

        binding.tvUse.setOnClickListener(this::onUseClick)
        binding.ivBack.setOnClickListener(this::onBackClick)

        // Stored before setupPlayer and applyTitleGradient, because both return early while
        // binding is null.
        this.binding = binding

        val player: ExoPlayer = ExoPlayer.Builder(parentLayout.context).build()
        player.setRepeatMode(Player.REPEAT_MODE_ONE)
        this@ElvoVexPopup.player = player
        setupPlayer()

        applyTitleGradient()
    }


    fun handleEvent(event: Event, parentLayout: ViewGroup) {
        val store = store ?: return

        if (store.isDismissed) {
            show(parentLayout)
        } else {
            // A hide request while nothing is shown is ignored.
            val binding = binding ?: return
            parentLayout.removeView(binding.root)
            this@ElvoVexPopup.binding = null

            player?.release()
        }
    }


    fun setStore(store: ElvoVexStore) {
        this.store = store
    }


    private fun onUseClick(view: View) {
        // The use and back buttons both end in the store's dismiss, since onCloseClick only calls
        // dismiss.
        store?.onCloseClick()
    }

    private fun onBackClick(view: View) {
        store?.dismiss()
    }

    fun applyTitleGradient() {
        val tvTitle = binding?.tvTitle ?: return
        // The gradient runs from the top of the title to its text size, with CLAMP holding the
        // last colour beyond that.
        val shader = LinearGradient(
            0f,
            0f,
            0f,
            tvTitle.paint.textSize,
            // The title's gradient, as the editor's other intro titles draw it (an empty colour
            // string made every first opening of AI denoise throw).
            Color.parseColor("#FFFBF0"),
            Color.parseColor("#FFDB84"),
            Shader.TileMode.CLAMP
        )
        tvTitle.paint.setShader(shader)
        tvTitle.invalidate()
    }

    fun setupPlayer() {
        // It needs the player built in show; without one, only the view's player is assigned.
        binding?.let { binding ->
            binding.playerView.player = player
            val mediaItem = MediaItem.fromUri(Uri.parse(videoUrl))

            player?.let { player ->
                // Stream the tutorial video through the shared cache
                val cache = ExoPlayerCacheHolder.instance.getExoPlayerCache()
                val dataSourceFactory = DefaultDataSource.Factory(App.instance)
                // Cache misses are fetched through the upstream DefaultDataSource.
                val mediaSourceFactory = CacheDataSource.Factory()
                    .setCache(cache)
                    .setUpstreamDataSourceFactory(dataSourceFactory)

                // A progressive source plays a single container file such as this mp4.
                val newMediaSourceFactory = ProgressiveMediaSource.Factory(mediaSourceFactory)
                val mediaSource = newMediaSourceFactory.createMediaSource(mediaItem)

                player.setMediaSource(mediaSource)
                // A new listener is added on every setupPlayer call.
                player.addListener(TutorialPlaybackListener(binding))
                player.prepare()
                player.setPlayWhenReady(true)
            }
        }
    }

    /**
     * Keeps the thumbnail over the player until the video can render, then hides it.
     */
    private class TutorialPlaybackListener(
        private val binding: PageEditTuneAiElvoVexBinding,
    ) : Player.Listener {

        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            if (playbackState == Player.STATE_READY) {
                binding.ivThumbnail.visibility = View.GONE
            }
        }
    }
}
