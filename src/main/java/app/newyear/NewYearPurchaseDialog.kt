/*
 * Shows a promotional purchase dialog whose visibility the presenter decides on each refresh pass:
 * when showing, the view is inflated and a one-second countdown timer runs; when not, the view and
 * timer are torn down. onInflated fills the price and discount labels, wires the buttons and plays
 * a PAG intro animation, after which the card scales from 0.85 to 1 while fading in. All three
 * buttons go through onDialogButtonClick, which maps the clicked view to the presenter's hide,
 * buyOffer or openCoupon. binding is set to null when the dialog hides, so timer and animator
 * callbacks that can still arrive afterwards check it first.
 */
package app.newyear

import android.animation.ValueAnimator
import android.graphics.Paint
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.app.serviceManager.config.NewYearPromoConfig
import com.weltetec.depthEditor.databinding.PagePurchaseNewYearDialogBinding
import ui.page.PageController
import org.libpag.PAGFile
import org.libpag.PAGView
import app.util.ThreadUtils
import java.util.Timer
import java.util.TimerTask

class NewYearPurchaseDialog : PageController<PagePurchaseNewYearDialogBinding, NewYearPurchasePresenter>(
    PagePurchaseNewYearDialogBinding::class.java
) {
    private val animationPath = "pag/newyear.pag"
    private var timer: Timer? = null
    public override fun onInflated(event: Event, parent: ViewGroup) {
        binding?.let {
            // ORs in the underline flag so the paint's existing flags, such as antialiasing, are
            // kept.
            it.tvMyCoupon.paint.flags = it.tvMyCoupon.paint.flags or Paint.UNDERLINE_TEXT_FLAG
            it.tvMyCoupon.setOnClickListener { view ->
                onCouponClick(
                    view
                )
            }
            it.tvCancel.setOnClickListener { view ->
                onCancelClick(
                    view
                )
            }
            it.clPurchase.setOnClickListener { view ->
                onPurchaseClick(
                    view
                )
            }
            it.tvCouponOff.text = NewYearPromoConfig.instance.getDiscountLabel()
            it.tvPriceWithoutCoupon.text = BillingManager.getForeverPrice()
            it.tvPriceWithCoupon.text =
                BillingManager.getForeverSpecialPrice()
            it.root.setOnClickListener { view -> onRootClick(view) }

            // Each inflation calls closePromoCoupon before asking the presenter for fresh prices.
            NewYearPromoConfig.instance.closePromoCoupon()
            presenter?.refreshPage()
            // Posting defers the animation until after this inflation pass has returned.
            it.root.post {
                playIntroAnimation(it)
            }
        }
    }

    // Consumes clicks on the dialog background.
    private fun onRootClick(view: View?) {
    }

    /**
     * The purchase, coupon and cancel handlers all forward to onDialogButtonClick, which tells
     * them apart by comparing the view with the binding's fields.
     */
    private fun onPurchaseClick(view: View) {
        onDialogButtonClick(view)
    }

    private fun onCouponClick(view: View) {
        onDialogButtonClick(view)
    }

    private fun onCancelClick(view: View) {
        onDialogButtonClick(view)
    }

    private fun playIntroAnimation(binding: PagePurchaseNewYearDialogBinding) {
        // The animator runs from targetScale to showingScale over 200 ms; onScaleUpdate reuses
        // both values to derive alpha.
        val targetScale = 0.85f
        val animUpdateTime = 200L
        val showingScale = 1f
        val animator = ValueAnimator.ofFloat(targetScale, showingScale)
        animator.setDuration(animUpdateTime)
        animator.addUpdateListener { a: ValueAnimator ->
            onScaleUpdate(
                targetScale,
                showingScale,
                a
            )
        }
        // Guards against starting the scale animator twice: it is set at 70% intro progress, and
        // onAnimationEnd only starts the animator itself if that never happened.
        var scaleStarted = false
        val file = PAGFile.Load(App.instance.assets, animationPath)
        binding.piView.composition = file
        binding.piView.setRepeatCount(1)
        binding.piView.addListener(object : PAGView.PAGViewListener {
            override fun onAnimationStart(view: PAGView) {}
            override fun onAnimationEnd(view: PAGView) {
                binding.piView.stop()
                binding.piView.visibility = View.INVISIBLE
                Log.d("anim_debug", "onAnimationEnd: " + scaleStarted + " " + animator.isStarted)
                if (!scaleStarted) {
                    animator.start()
                }
            }

            override fun onAnimationCancel(view: PAGView) {}
            override fun onAnimationRepeat(view: PAGView) {}
            override fun onAnimationUpdate(view: PAGView?) {
                if (view != null) {
                    // Starts the card animation once the intro passes 70%, so it overlaps the last
                    // 30%; the start goes through runOnUiThread because a ValueAnimator must be
                    // started on a Looper thread.
                    if (view.progress > 0.7 && !scaleStarted) {
                        scaleStarted = true
                        ThreadUtils.runOnUiThread {
                            animator.start()
                            Log.d("anim_debug", "onAnimationUPD: " + scaleStarted + " " + animator.isStarted)
                        }
                    }
                }
            }
        })
        binding.piView.play()
    }

    override fun onUpdate(event: Event, parent: ViewGroup) {}

    private fun onScaleUpdate(targetScale: Float, showingScale: Float, animator: ValueAnimator) {
        // The animator can still tick after refresh has hidden the dialog and cleared binding.
        if (binding == null) return
        binding!!.cvContainer.scaleY = (animator.getAnimatedValue() as Float).toFloat()
        binding!!.cvContainer.scaleX = (animator.getAnimatedValue() as Float).toFloat()
        // Maps scale to opacity linearly, e.g. 0.85 gives 0, 0.925 gives (0.925 - 0.85) / 0.15 =
        // 0.5, and 1 gives 1.
        binding!!.cvContainer.alpha =
            ((animator.getAnimatedValue() as Float) - targetScale) / (showingScale - targetScale)
        // Reveals the card on the first animation frame if it is INVISIBLE.
        if (binding!!.cvContainer.visibility == View.INVISIBLE) {
            binding!!.cvContainer.visibility = View.VISIBLE
        }
    }

    private fun onTimerTick() {
        updateTimeLeft()
    }

    /**
     * Clearing the field after cancelling lets a later startTimer create a fresh Timer.
     */
    private fun stopTimer() {
        if (timer != null) {
            timer!!.cancel()
        }
        timer = null
    }

    private fun startTimer() {
        // refresh calls this on every pass while showing, so an existing timer is kept rather than
        // duplicated.
        if (timer != null) {
            return
        }
        timer = Timer("updateTimeTimer")
        // Fires immediately and then every 1000 ms on the Timer's own thread; each tick is moved
        // to the UI thread because it writes to a TextView.
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                ThreadUtils.runOnUiThread { onTimerTick() }
            }
        }, 0, 1000)
    }

    private fun updateTimeLeft() {
        // A tick posted before stopTimer can still run after binding was cleared.
        if (binding == null) return
        if (presenter != null) {
            binding!!.tvTimeLeft.text = NewYearPromoConfig.instance.getCountdownText()
        }
    }

    override fun refresh(event: Event, parent: ViewGroup) {
        // Without a presenter nothing happens. maybeShowDialog runs first so that isShowing
        // reflects today's decision before the view is added or removed.
        val state = presenter ?: return
        state.maybeShowDialog()
        if (!state.isShowing()) {
            stopTimer()
            parent.removeView(binding?.root)
            // A null binding marks the dialog as torn down for the callbacks that check it.
            binding = null
            return
        } else {
            // The timer starts only after inflation, because updateTimeLeft returns early while
            // binding is null.
            ensureInflated(event, parent)
            startTimer()

            onUpdate(event, parent)
        }
    }

    /**
     * Matches by view reference against the current binding; a click arriving after teardown, or
     * from any other view, does nothing.
     */
    fun onDialogButtonClick(view: View) {
        binding?.let { b ->
            presenter?.let {
                if (view == b.tvCancel) {
                    it.hide()
                } else if (view == b.clPurchase) {
                    it.buyOffer()
                } else if (view == b.tvMyCoupon) {
                    it.openCoupon()
                }
            }
        }
    }
}
