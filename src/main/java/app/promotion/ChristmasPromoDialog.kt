/*
 * Shows a promotion panel inside a container the caller supplies, and hides it with a slide
 * animation; onStateChanged drives both with a PromotionServiceState. Showing inflates the layout
 * once, starts a one-second countdown timer, and binds texts, prices, variant artwork and click
 * listeners. Each click goes through handleClick to an action dispatched on viewModel, except
 * restore, which goes to BillingManager. Hiding cancels the timer, slides the panel down and only
 * then removes it, showing it again if the latest state asks for it. viewModel must be assigned
 * before any click arrives, and a non-null binding marks the panel as inflated.
 */
package app.promotion

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.PromotionServiceState
import com.weltetec.depthEditor.app.serviceManager.config.PromotionConfig2
import com.weltetec.depthEditor.databinding.PageHomeChrismasPromotionDialogBinding
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import app.util3.MathUtils
import app.util.ThreadUtils
import common.ErrorReporter
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import toast.ToastUtil
import java.io.File
import java.util.Timer
import java.util.TimerTask

class ChristmasPromoDialog {
    private val tag = "devlog"
    /**
     * Latest state passed to onStateChanged. startTimer and the hide animation's end callback both
     * read it, so it must be assigned before either of them runs.
     */
    @JvmField
    var state: PromotionServiceState = PromotionServiceState()
    /**
     * Set by showView and cleared only by removeBinding. showView checks it so the layout is never
     * inflated twice.
     */
    private var binding: PageHomeChrismasPromotionDialogBinding? = null

    lateinit var viewModel: BaseCameraViewModel
    /**
     * Holds at most one timer. cancelTimer clears it so that a later startTimer can create a new
     * one.
     */
    private var timer: Timer? = null

    private fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    private fun startTimer() {
        // Does nothing when a timer already runs or the state does not ask for countdown updates.
        if (timer != null || !state.shouldUpdateRemainTime) return
        timer = Timer("updateTimeTimer").apply {
            schedule(object : TimerTask() {
                override fun run() {
                    // TimerTask runs on the timer's own thread, so the view update is posted to
                    // the UI thread. With no initial delay and a 1000 ms period, the first tick
                    // comes right away.
                    ThreadUtils.runOnUiThread(::onTimerTick)
                }
            }, 0, 1000)
        }
    }

    private fun onTimerTick() {
        updateTimeLeft()
    }


    private fun updateTimeLeft() {
        if (binding == null || state == null) return
        binding!!.tvTimeLeft.text = PromotionConfig2.getCountdownText()
    }

    private fun showView(container: ViewGroup) {
        // Repeated show states do nothing while a panel exists, so the timer and listeners are set
        // up once per inflation.
        if (binding === null) {
            binding = PageHomeChrismasPromotionDialogBinding.inflate(
                LayoutInflater.from(container.context), container, true
            )
            startTimer()
            onBound()
        }
    }

    private fun onBound() {
        binding?.let {
            // Called on every inflation of the panel, not only the first one.
            PromotionConfig2.useChristmasCoupon()
            updateTimeLeft()
            it.tvBack.setOnClickListener(::onBackClick)
            it.tvPrivacyPolicy.setOnClickListener(::onPrivacyClick)
            it.tvTermsOfUse.setOnClickListener(::onTermsClick)
            it.clPurchase.setOnClickListener(::onPurchaseClick)
            it.tvRestore.setOnClickListener(::onRestoreClick)
            it.ivChristmasCouponBg.setOnClickListener(::onCouponClick)
            it.tvCouponOff.text = PromotionConfig2.discountText
            // A listener on root makes the backdrop clickable, so taps outside the controls are
            // consumed here instead of reaching views beneath the panel.
            it.root.setOnClickListener(::onIgnoreClick)
            // Posted so the slide-in starts after layout, when clContainer.height gives the
            // distance to slide from.
            it.root.post { this.showAnimated() }
            // Underline is added to the existing paint flags.
            it.tvTermsOfUse.paint.flags = it.tvTermsOfUse.paint.flags or Paint.UNDERLINE_TEXT_FLAG
            it.tvPrivacyPolicy.paint.flags = it.tvPrivacyPolicy.paint.flags or Paint.UNDERLINE_TEXT_FLAG
            it.tvRestore.paint.flags = it.tvRestore.paint.flags or Paint.UNDERLINE_TEXT_FLAG

            it.tvPriceWithoutCoupon.text = PromotionConfig2.getYearlyPrice()
            it.tvPriceWithCoupon.text = PromotionConfig2.getMonthlyPrice()
            val resFolderPath = App.instance.filesDir.path
            // Variant artwork is loaded from the app's files directory once it is available
            when (PromotionConfig2.randomIndex) {
                PromotionConfig2.variantOne -> {
                    if(PromotionConfig2.isFirstResourcesReady()) {
                        Glide.with(it.ivLeftLine)
                            .load(File(resFolderPath + File.separator + PromotionConfig2.textLeftPath))
                            .into(it.ivLeftLine)
                        Glide.with(it.ivRightLine)
                            .load(File(resFolderPath + File.separator + PromotionConfig2.textRightPath))
                            .into(it.ivRightLine)
                        Glide.with(it.siBg)
                            .load(File(resFolderPath + File.separator + PromotionConfig2.bgImagePath))
                            .into(it.siBg)
                        it.tvCouponCongratulation.setTextColor(Color.parseColor("#A52B24"))
                    }
                }
                PromotionConfig2.variantTwo -> {
                    if(PromotionConfig2.isSecondResourcesReady()) {
                        Glide.with(it.siBg)
                            .load(File(resFolderPath + File.separator + PromotionConfig2.bgImage2Path))
                            .into(it.siBg)
                    }
                }
                PromotionConfig2.variantZero -> {}
                else -> ErrorReporter.report()
            }
        }
    }

    fun onStateChanged(container: ViewGroup, state: PromotionServiceState) {
        this.state = state
        if (state.show) {
            showView(container)
            onShown()
        } else {
            // The timer stops at once, while the view stays until the slide-out finishes.
            cancelTimer()
            // With no panel inflated, a hide state has nothing to animate or remove.
            if (binding != null) {
                animateVisibility(true) {
                    removeBinding(container)
                    // A show state that arrives during the 200 ms slide-out finds binding still
                    // set, so showView skips it. Rechecking this.state here inflates the panel
                    // again once the old one is gone.
                    if (this.state.show) showView(container)
                }
            }
        }
    }

    /**
     * Runs on every show state, even when the panel was already inflated.
     */
    fun onShown() {}

    private fun onRestoreClick(v: View) {
        handleClick(v)
    }

    private fun removeBinding(container: ViewGroup) {
        container.removeView(binding?.root)
        binding = null
    }

    private fun onTermsClick(v: View) {
        handleClick(v)
    }

    private fun onPurchaseClick(v: View) {
        handleClick(v)
    }

    private fun onPrivacyClick(v: View) {
        handleClick(v)
    }

    private fun onIgnoreClick(v: View) {}
    private fun onCouponClick(v: View) {
        handleClick(v)
    }

    private fun onBackClick(v: View) {
        handleClick(v)
    }

    private fun showAnimated() {
        animateVisibility()
    }

    /**
     * Matches the clicked view by identity against the current binding. A click from a view of a
     * binding that has already been removed matches nothing and is dropped.
     */
    private fun handleClick(v: View) {
        binding?.let {
            when (v) {
                it.tvBack -> {
                    viewModel.dispatchAction(CameraAction.PromotionBackClick)
                }
                it.tvPrivacyPolicy -> {
                    viewModel.dispatchAction(CameraAction.PrivacyPolicyClick)
                }
                it.tvTermsOfUse -> {
                    viewModel.dispatchAction(CameraAction.TermsOfUseClick)
                }
                it.clPurchase -> {
                    viewModel.dispatchAction(CameraAction.PromotionPurchaseClick)
                }
                // Tapping the coupon artwork dispatches the same purchase action as clPurchase.
                it.ivChristmasCouponBg -> {
                    viewModel.dispatchAction(CameraAction.PromotionPurchaseClick)
                }
                it.tvRestore -> {
                    // Restore needs one of these two store packages. With neither installed, a
                    // toast is shown and the return leaves handleClick without calling
                    // BillingManager.
                    if (!FeatureFlags.isPackageInstalled("com.google.market")
                        && !FeatureFlags.isPackageInstalled("com.android.vending")
                    ) {
                        ToastUtil.show(
                            App.instance.getString(com.accordion.pro.camera.R.string.no_google_play_toast),
                        )
                        return
                    }
                    BillingManager.getInstance().restorePurchases()
                }
            }
        }
    }

    /**
     * With reverse = false, clContainer slides up from its own height to 0; with reverse = true,
     * it slides from 0 down to its height, e.g. from 0 to 600 for a 600 px container, over 200 ms.
     * endCb runs only after a reverse animation ends, never after a forward one.
     */
    private fun animateVisibility(reverse: Boolean = false, endCb: () -> Unit = ::emptyAction) {
        binding?.let {
            val fromY = if(reverse) 0f else it.clContainer.height.toFloat()
            val toY = if(reverse) it.clContainer.height.toFloat() else 0f
            val animator = ValueAnimator.ofFloat(0f, 1f)
            animator.duration = 200
            animator.addUpdateListener { animation ->
                this.updateSlide(fromY, toY, it, animation)
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    if (reverse) {
                        endCb()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            animator.start()
        }
    }

    /**
     * Called on each animation frame with a fraction from 0 to 1, which is mapped between fromY
     * and toY.
     */
    private fun updateSlide(fromY: Float, toY: Float, it: PageHomeChrismasPromotionDialogBinding, animation: ValueAnimator) {
        val y = MathUtils.lerp(fromY, toY, animation.animatedValue as Float)
        it.clContainer.translationY = y
        // translationY is set before the root is made visible, so a root that starts INVISIBLE
        // appears already shifted instead of showing at its final place.
        if (it.root.visibility == View.INVISIBLE) {
            it.root.visibility = View.VISIBLE
        }
    }

    /**
     * Default end callback for animateVisibility, used by the slide-in.
     */
    private fun emptyAction() {}
}
