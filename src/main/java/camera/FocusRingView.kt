/*
 * A FocusZoomView that sets zoom sensitivity to 0.3 and adds a hidden exposure panel and ring
 * image as children, then animates them with a 2350 ms animator. On each frame the ring scales
 * from 1.2 to 1 over the first 150 ms, and the ring and panel fade out over the last 200 ms. When
 * the animation ends, a hide is scheduled one second later unless the exposure control is in use.
 * Touching the panel pauses the animator and releasing it resumes it; both set the
 * exposureAdjusting flag that the hide logic checks.
 */
package camera

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import app.shader.AnimatorFactory
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.camera.view.exposureControl.ExposureControlView
import app.camera.exposure.ExposureControlPanel
import app.util3.MathUtils
import androidx.core.content.ContextCompat
import java.util.Objects

class FocusRingView : FocusZoomView {

    /**
     * A null context is rejected at once by the !! before the base class sees it.
     */
    constructor(context: Context?) : super(context!!)

    override fun initViews() {
        super.initViews()

        // Set after super.initViews() so this value is the one in effect once initialization
        // returns.
        zoomSensitivity = 0.3f
    }

    override fun createExposureControl() {
        // The panel starts INVISIBLE and is stored in exposureControlView before the callback is
        // attached, so the callback can rely on the field.
        val exposureView = ExposureControlPanel(Objects.requireNonNull(context))
        exposureView.visibility = INVISIBLE
        exposureControlView = exposureView
        addView(exposureView, FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        ))

        exposureControlView?.setExposureControlCallback(object : ExposureControlView.ExposureControlCallback {
            override fun onExposureChanged(value: Float) {
                // Exposure changes are forwarded only when an assistCallback is set.
                assistCallback?.onExposureChanged(value)
            }

            // While the user drags the exposure control the focus animation is held.
            override fun onTouchDown() {
                exposureAdjusting = true
                focusShowAnimator?.pause()
            }

            override fun onTouchUp() {
                exposureAdjusting = false
                focusShowAnimator?.resume()
            }
        })
    }

    override fun createFocusImage() {
        focusImageView = ImageView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
            )
            background = ContextCompat.getDrawable(context, R.drawable.shot_dslr_focusing)
            visibility = INVISIBLE
            this@FocusRingView.addView(this)
        }
    }

    override fun createFocusShowAnimator() {
        val animateDuration = 2350L
        // 150/2350 is about 0.064 and 2150/2350 is about 0.915, so the scale phase covers the
        // first 150 ms and the fade covers the last 200 ms.
        val keepDuration = 150L.toFloat() / animateDuration
        val keepEndFraction = 2150L.toFloat() / animateDuration
        focusShowAnimator = AnimatorFactory.createFloatAnimator(0f, 1f).apply {
            duration = animateDuration
            addUpdateListener { animation ->
                onFocusAnimationUpdate(this@FocusRingView, keepDuration, keepEndFraction, animation)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                // On Android, cancel also reaches onAnimationEnd, so a cancelled run still
                // schedules the delayed hide.
                override fun onAnimationEnd(animation: Animator) {

                    focusImageView?.let { imageView ->
                        if (!exposureAdjusting) {
                            imageView.postDelayed({ hideFocusView(this@FocusRingView) }, 1000L)
                        }
                    }
                }

                // Checks again when the delayed hide runs, because the user may have started
                // adjusting exposure or the animator may have restarted during the one-second
                // wait. Scale and alpha are reset to 1 so the next show starts from a known state.
                private fun hideFocusView(view: FocusRingView) {

                    if (view.exposureAdjusting) return
                    view.focusShowAnimator?.let { animator ->
                        if (animator.isRunning()) return
                    }
                    view.focusImageView?.apply {
                        visibility = GONE
                        scaleX = 1f
                        scaleY = 1f
                        alpha = 1f
                    }
                    view.exposureControlView?.apply {
                        alpha = 1f
                        visibility = GONE
                        reset()
                    }
                }

                // Leaves the ring at its enlarged starting scale with full opacity.
                override fun onAnimationCancel(animation: Animator) {
                    focusImageView!!.apply {
                        scaleX = 1.2f
                        scaleY = 1.2f
                        alpha = 1f
                    }
                    exposureControlView!!.alpha = 1f
                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
        }
    }

    companion object {
        private fun onFocusAnimationUpdate(
                view: FocusRingView,
                keepDuration: Float,
                keepEndFraction: Float,
                animation: ValueAnimator
        ) {
            // If the animator field is null, or the ring is missing or not visible, the animator
            // pauses and cancels itself instead of updating the views.
            if (view.focusShowAnimator != null) {
                if (view.focusImageView != null
                        && view.focusImageView!!.visibility == VISIBLE
                ) {

                    // The ring shrinks from 1.2 to 1 at the start and fades out at the end.
                    val fraction = animation.animatedValue as Float
                    // Worked example: at fraction 0.032 (about 75 ms), shrinkFraction is about
                    // 0.5, which gives a scale of about 1.1 and an alpha of about 0.9;
                    // growFraction stays 0 until fraction reaches about 0.915.
                    val shrinkFraction = MathUtils.normalizeFloat(
                            MathUtils.clampFloat(fraction, 0f, keepDuration),
                            0f, keepDuration
                    )
                    val growFraction = MathUtils.normalizeFloat(
                            MathUtils.clampFloat(fraction, keepEndFraction, 1f),
                            keepEndFraction, 1f
                    )
                    val scale = MathUtils.lerpFloatChecked(1f - shrinkFraction, 1f, 1.2f)
                    // Worked example: at fraction 0.957 (about 2250 ms), growFraction is about
                    // 0.5, so the alpha is about 0.5 and falls to 0 at the end.
                    val alpha = if (fraction < keepEndFraction) {
                        MathUtils.lerpFloatChecked(shrinkFraction, 0.8f, 1f)
                    } else {
                        MathUtils.lerpFloatChecked(1f - growFraction, 0f, 1f)
                    }

                    view.focusImageView!!.scaleX = scale
                    view.focusImageView!!.scaleY = scale
                    view.focusImageView!!.alpha = alpha
                    // The exposure panel fades in step with the ring.
                    view.exposureControlView!!.alpha = alpha
                    return
                }
            }
            // The pause comes before the cancel; the cancel then runs the cancel and end
            // listeners, which reset the views and schedule the hide.
            animation.pause()
            animation.cancel()
        }
    }
}
