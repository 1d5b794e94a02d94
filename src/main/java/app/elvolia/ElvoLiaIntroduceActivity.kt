/*
 * Hosts an intro screen whose logic lives in a page context fetched from PageNavigator, and
 * finishes at once if there is none. After inflating its view binding, it hands itself to the
 * context, applies title and top-bar styling once the first layout is done, and forwards taps to
 * the context. Events arriving through onReceiveEvent can reload the looping intro video and are
 * then passed to the privacy dialog. The ExoPlayer is created lazily, reused across reloads and
 * released in onDestroy.
 */
package app.elvolia

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaIntroduce.ElvoLiaIntroducePageContext
import com.weltetec.depthEditor.databinding.ActivityElvoLiaIntroduceBinding

import app.util2.ScreenUtils

import app.core2.PageNavigator
import app.core2.PageEventReceiver

import ui.page.BaseActivity

import ui.elvolia.ElvoLiaPrivacyDialog

abstract class ElvoLiaIntroduceActivity : BaseActivity(), PageEventReceiver {

    /**
     * Set once in onCreate; every later callback reads it with safe calls, so they do nothing when
     * it is null.
     */
    private var pageContext: ElvoLiaIntroducePageContext? = null

    private val eventHandler = ElvoLiaPrivacyDialog()

    private var binding: ActivityElvoLiaIntroduceBinding? = null
    /**
     * Built on the first preparePlayer call and reused afterwards; released and cleared in
     * onDestroy.
     */
    private var player: ExoPlayer? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        pageContext = PageNavigator.getInstance()
            .getCurrentPageOf(ElvoLiaIntroducePageContext::class.java)

        if (pageContext == null) {
            // With no page context nothing can drive this screen, so the return skips inflation,
            // setContentView and click wiring.
            finish()
            return
        }

        binding = ActivityElvoLiaIntroduceBinding.inflate(layoutInflater)

        // The context receives the activity while the binding exists but is not yet attached as
        // content.
        pageContext?.onActivityCreated(this, savedInstanceState)
        setContentView(this.binding!!.root)

        // The posted call runs after the root is attached and laid out, so the title's text size
        // and the top bar's layout params are settled.
        this.binding?.root?.post(this::onLayoutReady)

        bindClicks()
    }

    override fun onRestart() {
        super.onRestart()
        // On return from the stopped state, the media item is set and prepared again.
        preparePlayer()
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
        player = null
    }

    override fun onBackPressed() {
        // Back handling is left entirely to the page context; the activity does not finish itself
        // here.
        pageContext?.handleBack()
    }

    private fun onLayoutReady() {
        pageContext?.dispatchEvent(Event.EventTypes.pause)

        binding?.let { binding ->
            val shader = LinearGradient(
                0f, 0f, 0f, binding.tvTitle.getTextSize(),
                intArrayOf(
                    Color.parseColor("#FFFBF0"),
                    Color.parseColor("#FFDB84")
                ), null, Shader.TileMode.CLAMP
            )
            binding.tvTitle.getPaint().setShader(shader)
            binding.tvTitle.invalidate()

            val screenWidth = ScreenUtils.getScreenWidth()
            val screenHeight = ScreenUtils.getScreenHeight()
            // For example, 1080 × 2400 gives 0.45 and gets the 44dp margin, while 1080 × 1920
            // gives 0.5625 and is left unchanged.
            val whRatio = screenWidth.toFloat() / screenHeight

            // Push the top bar down on very tall screens
            if (whRatio < 0.5f) {
                val params = binding.clTopBar.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = ScreenUtils.dpToPx(44f)
                binding.clTopBar.setLayoutParams(params)
            }
        }
    }

    override fun onReceiveEvent(event: Event?) {
        // Ignores events that arrive before onCreate has built the binding or after it bailed out.
        if (event == null || binding == null || pageContext == null) {
            return
        }

        // Type 1, type 2 or a value under the EVENT_SWITCH_VIDEO extra reloads the video; every
        // event that passes the guard still reaches the dialog below.
        if (event.type == 1
            || event.type == 2
            || event.getExtraInfoAs(Any::class.java, "EVENT_SWITCH_VIDEO") != null
        ) {
            preparePlayer()
        }

        binding?.let { binding ->
            eventHandler.setState(this.pageContext!!.pageHelper)
            eventHandler.refresh(event, binding.root)
        }
    }

    fun getPageContext(): ElvoLiaIntroducePageContext? {
        return pageContext
    }

    fun getBinding(): ActivityElvoLiaIntroduceBinding? {
        return binding
    }

    private fun bindClicks() {
        binding?.let { binding ->
            binding.ivNavBack.setOnClickListener(this::onNavBackClick)
            binding.tvTry.setOnClickListener(this::onTryClick)
            binding.clVipInterceptor.setOnClickListener(this::onVipClick)
            binding.clRecentTask.setOnClickListener(this::onRecentTaskClick)
        }
    }

    private fun onNavBackClick(view: View) {
        pageContext?.onBackClick()
    }

    private fun onTryClick(view: View) {
        pageContext?.openAlbum()
    }

    private fun onVipClick(view: View) {
        pageContext?.openPurchase()
    }

    private fun onRecentTaskClick(view: View) {
        pageContext?.openEnhanceTask()
    }

    private fun preparePlayer() {
        binding?.let { binding ->
            if (player == null) {
                player = ExoPlayer.Builder(this).build()

                player!!.setRepeatMode(Player.REPEAT_MODE_ONE)

                binding.pvPlayer.player = player
            }

            // Each call replaces the media item with the context's current introVideoUrl, so a
            // switch-video event picks up a new address.
            val mediaItem = MediaItem.fromUri(pageContext!!.introVideoUrl)

            player!!.setMediaItem(mediaItem)
            player!!.prepare()
            player!!.setPlayWhenReady(true)
        }
    }
}
