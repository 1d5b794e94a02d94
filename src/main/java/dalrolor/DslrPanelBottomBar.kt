package dalrolor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.camera.view.CameraLiveLoadingCircleView
import app.util3.MathUtils
import util.ViewUtils
import kotlin.math.abs

/**
 * The bottom bar that the DSLR camera and colour panels share with the beauty panel: shutter
 * icon, free-try counter, live-photo loading and the manual-mode "wobble" of the shutter.
 */
class DslrPanelBottomBar(
    private val manualMode: View,
    private val counts: View,
    private val tvCounts: TextView,
    private val shoot: ImageView,
    private val shutterStyle: View,
    private val liveLoading: CameraLiveLoadingCircleView,
) {
    private var animator: ValueAnimator? = null
    private var freeTryCounts = 0

    fun render(cameraRes: Int, freeTryCounts: Int, recordingLivePhoto: Boolean, useShutterStyle: Boolean) {
        this.freeTryCounts = freeTryCounts
        Glide.with(shoot.context).load(cameraRes).into(shoot)
        ViewUtils.setVisibilityInvisible(counts, freeTryCounts > 0)
        tvCounts.text = freeTryCounts.toString()
        ViewUtils.setVisibilityGone(shutterStyle, !recordingLivePhoto && useShutterStyle)
    }

    fun showLiveLoading() {
        liveLoading.visibility = View.VISIBLE
        liveLoading.startLoading()
        ViewUtils.setVisibilityInvisible(counts, false)
    }

    fun hideLiveLoading() {
        liveLoading.visibility = View.GONE
        liveLoading.stopLoading()
        ViewUtils.setVisibilityInvisible(counts, freeTryCounts > 0)
    }

    /** One 200 ms tilt-and-shrink of the shutter; a call while one runs is ignored. */
    fun startManualModeAnimation() {
        if (animator != null) return
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 200
            addUpdateListener {
                val progress = it.animatedValue as Float
                val current = 1 - MathUtils.normalizeFloat(MathUtils.clampFloat(abs(progress - 0.5f), 0f, 0.5f), 0f, 0.5f)
                manualMode.scaleX = 1 - 0.1f * current
                manualMode.scaleY = 1 - 0.1f * current
                manualMode.rotation = -5f * current
                tvCounts.alpha = 1 - current
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    manualMode.rotation = 0f
                    manualMode.scaleX = 1f
                    manualMode.scaleY = 1f
                    tvCounts.alpha = 1f
                    animator = null
                }
            })
            start()
        }
    }
}
