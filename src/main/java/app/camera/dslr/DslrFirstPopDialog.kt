/*
 * Shows a one-time intro overlay inside a caller-given parent, with a looping bundled video and
 * two buttons that switch the camera view model to photo or video mode. show() builds the views
 * and the player once, and bindListeners() wires the buttons. setVisible(false) or release() tears
 * both down, so a later show() builds them again. The "use" path also grants a one-time free-try
 * allowance through grantFreeTry(). viewModel must be assigned before either button is clicked.
 */
package app.camera.dslr

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import analytics.CameraTracker3
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraModeAction
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.databinding.LayoutDslrFirstPopDialogBinding
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags

class DslrFirstPopDialog(val isDslrMode: Boolean = false) {
    private var player: ExoPlayer? = null
    private var binding: LayoutDslrFirstPopDialogBinding? = null
    lateinit var viewModel: BaseCameraViewModel
    private val videoPath = "video/cam_dslr_first_video.mp4"

    fun show(parent: ViewGroup) {
        // A non-null binding means the overlay is already attached, so repeated calls add no
        // second copy.
        if (binding != null) return
        binding = LayoutDslrFirstPopDialogBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        CameraTracker3.logIntroPopupDismiss()
        binding?.apply {
            // Recorded on every fresh inflate, not on a button click.
            MmkvPrefs.putValue("SP_KEY_HAS_SHOW_DSLR_ACTIVATION", true)
            tvViewLater.paintFlags = tvViewLater.paintFlags or Paint.UNDERLINE_TEXT_FLAG

            if (BillingManager.getInstance().isSubscribed) {
                tvUse.setText(R.string.camera_dslr_mode_activation_use_vip)
            }
            //title
            if (!FeatureFlags.isPrimaryLocale() && !FeatureFlags.isSecondaryLocale()) {
                // The default title image is swapped only when neither locale flag matches.
                ivTitle.setImageResource(R.drawable.cam_dslr_first_title_en)
            }

            //video
            if (player == null) {
                // Built only when absent. After setVisible(false) or release() the field is null
                // again, so a new player is created.
                player = ExoPlayer.Builder(pvPlayer.context).build()
                player!!.setRepeatMode(Player.REPEAT_MODE_ALL)
                pvPlayer.player = player
            }
            // Loaded from the app's bundled assets through the file URI form that points at the
            // asset folder.
            val mediaItem = MediaItem.fromUri("file:///android_asset/$videoPath")
            player!!.setMediaItem(mediaItem)
            player!!.prepare()
            player!!.setPlayWhenReady(true)

            // 播放器回调中隐藏遮罩
            player!!.addListener(object : Player.Listener {
                // The cover stays visible until the first video frame is actually drawn, so the
                // view never shows an empty player.
                override fun onRenderedFirstFrame() {
                    binding?.ivCorver?.setVisibility(View.GONE)
                }
            })

            if (isDslrMode) {
                tvViewLater.visibility = View.GONE
            }

            // Deferred to the root view's message queue instead of running during inflation.
            root.post { applyTitleGradient(this) }
        }
        bindListeners()
    }

    private fun applyTitleGradient(binding: LayoutDslrFirstPopDialogBinding) {
        val paint = binding.tvSubTitle.paint
        // A vertical gradient from y=0 to y=textSize. With CLAMP, everything past the end stays
        // white: at a 48 px text size the top edge is gray and rows from 48 px down are pure
        // white.
        val shader = LinearGradient(
            0f, 0f, 0f, paint.textSize,
            Color.parseColor("#7D7D7D"),
            Color.WHITE,
            Shader.TileMode.CLAMP
        )
        binding.tvSubTitle.paint.shader = shader
        // Redraws the text so the new shader takes effect.
        binding.tvSubTitle.invalidate()
    }

    private fun bindListeners() {
        binding?.apply {
            tvViewLater.setOnClickListener(::onViewLaterClick)
            tvUse.setOnClickListener(::onUseClick)
        }
    }

    private fun onUseClick(view: View) {
        CameraTracker3.logIntroEnterWechatMode()
        //免费试用 逻辑
        grantFreeTry()
        // The free try is granted before the mode switch is dispatched.
        viewModel.dispatchAction(CameraModeAction.PhotoModeAction)
    }

    private fun onViewLaterClick(view: View) {
        viewModel.dispatchAction(CameraModeAction.VideoModeAction)
    }

    fun setVisible(parent: ViewGroup, visible: Boolean) {
        if (!visible) {
            // Removing the view, releasing the player and nulling both fields lets the next show()
            // rebuild everything from scratch.
            binding?.let { parent.removeView(it.root) }
            player?.release()
            player = null
            binding = null
        } else {
            show(parent)
        }
    }

    /**
     * Grants at most once. It returns early for subscribers or when the received flag is already
     * set. Otherwise it stores 3 free tries and sets the flag, so a second call changes nothing.
     */
    fun grantFreeTry() {
        if (BillingManager.getInstance().isSubscribed) {
            return
        }
        val hasReceived = MmkvPrefs.getBoolean("SP_KEY_DSLR_FREE_TRY_RECEIVED", false)
        if (hasReceived) {
            return
        }
        CameraTracker3.logFreeRightsClaimCount()
        //免费3次
        MmkvPrefs.putValue("SP_KEY_DSLR_FREE_TRY_COUNTS", 3)
        MmkvPrefs.putValue("SP_KEY_DSLR_FREE_TRY_RECEIVED", true)
    }

    fun release() {
        player?.release()
        player = null
        binding?.apply {
            // Removes the root from whichever parent holds it, whereas setVisible needs the parent
            // passed in.
            if (root.parent is ViewGroup) {
                (root.parent as ViewGroup).removeView(root)
            }
        }
        binding = null
    }
}
