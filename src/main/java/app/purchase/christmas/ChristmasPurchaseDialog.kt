/*
 * Shows a promotional purchase dialog page whose visibility is decided by
 * ChristmasPurchasePresenter. On each refresh the presenter is asked whether to show. If not, the
 * countdown timer stops and the root view is removed. If so, the page is inflated and a one-second
 * timer keeps the countdown text current on the UI thread. Inflation wires the click handlers,
 * fills the discount and price texts, and asks the presenter to refresh prices. It then plays a
 * PAG animation, and the card container scales and fades in once that animation passes 70%
 * progress or ends. Clicks are forwarded to the presenter to hide the dialog, buy, or open the
 * coupon page.
 */
package app.purchase.christmas

import android.animation.ValueAnimator
import android.graphics.Paint
import android.text.format.DateUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.util.ThreadUtils
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.app.serviceManager.config.PromotionConfig2
import com.weltetec.depthEditor.databinding.PagePurchaseChristmasDialogBinding
import org.libpag.PAGFile
import org.libpag.PAGView
import ui.page.PageController
import java.util.Timer
import java.util.TimerTask

class ChristmasPurchaseDialog : PageController<PagePurchaseChristmasDialogBinding, ChristmasPurchasePresenter>(PagePurchaseChristmasDialogBinding::class.java) {
    private val tag = "zmbest"
    /**
     * Non-null only while the dialog is shown, so repeated refresh calls never start a second
     * timer.
     */
    private var updateTimer: Timer? = null
    private val pagPath = "pag/christmas.pag"
    override fun onInflated(event: Event, parent: ViewGroup) {
        binding?.let {
            // OR-ing in the underline flag keeps any flags the paint already had.
            it.tvMyCoupon.paint.flags = it.tvMyCoupon.paint.flags or Paint.UNDERLINE_TEXT_FLAG
            it.tvMyCoupon.setOnClickListener(this@ChristmasPurchaseDialog::handleClick)
            it.tvCancel.setOnClickListener(this@ChristmasPurchaseDialog::handleClick)
            it.clPurchase.setOnClickListener(this@ChristmasPurchaseDialog::handleClick)
            it.tvCouponOff.text = PromotionConfig2.discountText
            it.tvPriceWithoutCoupon.text = BillingManager.getForeverPrice()
            it.tvPriceWithCoupon.text = BillingManager.getForeverSpecialPrice()
            // An empty listener makes the root clickable, so taps on the backdrop are consumed
            // here instead of reaching views behind the dialog.
            it.getRoot().setOnClickListener { }
            PromotionConfig2.useChristmasCoupon()
            presenter?.refreshPage()
            // Posted to the root's message queue so the animation starts after the current
            // inflation pass rather than inside it.
            it.getRoot().post { playChristmasPag(it) }
        }
    }

    override fun onUpdate(event: Event, parent: ViewGroup) {
    }

    override fun refresh(event: Event, parent: ViewGroup) {
        val state = presenter ?: return
        // May switch the presenter to showing, so the visibility check must come after it.
        state.checkAndShowDialog()
        if (!state.isShowing()) {
            stopUpdateTimer()
            parent.removeView(binding?.getRoot())
            // Dropping the binding turns the click, countdown and container-animation callbacks
            // into no-ops, because each of them checks binding first.
            binding = null
            return
        }
        ensureInflated(event, parent)
        startUpdateTimer()
        onUpdate(event, parent)
    }

    /**
     * Scale follows the animated value directly, and alpha is that value normalised to 0..1. With
     * from=0.85 and to=1, a value of 0.925 gives scale 0.925 and alpha 0.5. The first frame also
     * makes an INVISIBLE container visible.
     */
    private fun updateContainerAnimation(from: Float, to: Float, animator: ValueAnimator) {
        binding?.let {
            it.cvContainer.scaleX = animator.getAnimatedValue() as Float
            it.cvContainer.scaleY = animator.getAnimatedValue() as Float
            it.cvContainer.alpha = ((animator.getAnimatedValue() as Float) - from) / (to - from)
            if (it.cvContainer.visibility == View.INVISIBLE) {
                it.cvContainer.visibility = View.VISIBLE
            }
        }
    }

    private fun playChristmasPag(binding: PagePurchaseChristmasDialogBinding) {
        val appearAnim = ValueAnimator.ofFloat(0.85f, 1f)
        appearAnim.setDuration(200)
        appearAnim.addUpdateListener {
            updateContainerAnimation(0.85f, 1f, it)
        }
        // Records whether progress has passed 0.7, so the appear animation is started at most once
        // from the update path and is skipped at the end.
        var reachHalf = false
        val pagFile = PAGFile.Load(App.context.getAssets(), pagPath)
        binding.piView.composition = pagFile
        // Set to play the composition once.
        binding.piView.repeatCount = 1
        binding.piView.addListener(object : PAGView.PAGViewListener {
            override fun onAnimationStart(pagView: PAGView) {
            }

            // Hides the finished PAG view and falls back to starting the container animation if no
            // update ever crossed the threshold.
            override fun onAnimationEnd(pagView: PAGView) {
                binding.piView.stop()
                binding.piView.visibility = View.INVISIBLE
                Log.d(tag, "onAnimationEnd: ${Thread.currentThread()}")
                if (!reachHalf) {
                    appearAnim.start()
                }
            }

            override fun onAnimationCancel(pagView: PAGView) {
            }

            override fun onAnimationRepeat(pagView: PAGView) {
            }

            override fun onAnimationUpdate(pagView: PAGView?) {
                pagView?.let {
                    // start the container animation once the PAG passes 70% progress
                    if (pagView.progress > 0.7) {
                        if (!reachHalf) {
                            // Set before posting, so later update frames do not queue extra
                            // starts.
                            reachHalf = true
                            // The start is moved to the UI thread because ValueAnimator must run
                            // on a Looper thread.
                            ThreadUtils.runOnUiThread {
                                appearAnim.start()
                            }
                        }
                    }
                }
            }
        })
        binding.piView.play()
    }

    private fun stopUpdateTimer() {
        updateTimer?.cancel()
        // Cleared so a later startUpdateTimer can create a fresh timer.
        updateTimer = null
    }

    private fun startUpdateTimer() {
        if (updateTimer != null) return
        updateTimer = Timer("updateTimeTimer")
        // Runs immediately and then every 1000 ms on the timer's background thread, which is why
        // the update is posted to the UI thread.
        updateTimer!!.schedule(object : TimerTask() {
            override fun run() {
                ThreadUtils.runOnUiThread {
                    updateTimeLeft()
                }
            }
        }, 0, DateUtils.SECOND_IN_MILLIS)
    }

    private fun updateTimeLeft() {
        binding?.let {
            if (presenter == null) return
            it.tvTimeLeft.text = PromotionConfig2.getCountdownText()
        }
    }

    /**
     * Compares the clicked view by identity with the bound views and ignores any other view or a
     * missing presenter.
     */
    fun handleClick(v: View) {
        binding?.let {
            presenter?.let { state ->
                if (v == it.tvCancel) {
                    state.hide()
                } else if (v == it.clPurchase) {
                    state.purchasePro()
                } else if (v == it.tvMyCoupon) {
                    state.openCouponPage()
                }
            }
        }
    }
}
