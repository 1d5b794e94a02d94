/*
 * Shows a promotional purchase dialog that slides up from the bottom, inside a HomePromoDialog
 * context. refresh is driven by page events and is the entry point. While the context reports
 * showing, it inflates and updates the view. Once the context stops showing, it stops the timer,
 * removes the view and clears the binding. onInflated sets up click routing, prices, the countdown
 * and a background chosen by the variant in PromotionConfig2.randomIndex. A one-second Timer keeps
 * the countdown text current. Closing goes through animateSlide(true), which hides the context
 * only after the slide-out ends.
 */
package app.promo

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import common.ErrorReporter
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import app.core2.PageEventReceiver
import app.util3.MathUtils
import app.util.ThreadUtils
import com.accordion.pro.camera.R
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.app.serviceManager.config.PromotionConfig2
import com.weltetec.depthEditor.databinding.PageHomeChrismasPromotionDialogBinding
import java.io.File
import java.util.Timer
import java.util.TimerTask
import ui.page.PageController

class ChristmasPromotionDialog<T : PageEventReceiver> : PageController<PageHomeChrismasPromotionDialogBinding, HomePromoDialog<T>>(
    PageHomeChrismasPromotionDialogBinding::class.java
) {

    companion object {
        val promotionUpdateKey: String = "PROMOTION_UPDATE_ADAPTER_KEY"
        /**
         * The event is built once with the key as both the name and the value of its extra info,
         * so every sender passes this same object.
         */
        val promotionUpdateEvent = Event(5).apply { putExtraInfo(promotionUpdateKey, promotionUpdateKey) }
    }

    /**
     * This is non-null only while a countdown timer exists. startTimer checks it so that inflating
     * again does not create a second timer.
     */
    private var updateTimer: Timer? = null
    val logTag = "promo_dev"

    override fun onInflated(event: Event, parent: ViewGroup) {
        // The timer starts before the binding check. If the binding is null, the ticks still run
        // but refreshTimeLeft does nothing.
        startTimer()
        val binding = this.binding ?: return
        PromotionConfig2.useChristmasCoupon()
        refreshTimeLeft()
        binding.tvBack.setOnClickListener { handleClick(it) }
        binding.tvPrivacyPolicy.setOnClickListener { handleClick(it) }
        binding.tvTermsOfUse.setOnClickListener { handleClick(it) }
        binding.clPurchase.setOnClickListener { handleClick(it) }
        binding.tvRestore.setOnClickListener { handleClick(it) }
        binding.ivChristmasCouponBg.setOnClickListener { handleClick(it) }
        // The non-null assertion throws if the dialog is inflated without a context.
        binding.tvCouponOff.text = pageContext!!.getPromoTag()
        // A click listener makes the root clickable, so it consumes taps and they do not reach the
        // views underneath the dialog.
        binding.root.setOnClickListener { }

        // This is posted so that clContainer has been laid out and has a real height. Sliding in
        // lerps translationY from that height down to 0.
        binding.root.post { animateSlide(false) }

        // OR-ing the flag adds the underline while keeping the paint's existing flags.
        binding.tvTermsOfUse.paint.flags = binding.tvTermsOfUse.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        binding.tvPrivacyPolicy.paint.flags = binding.tvPrivacyPolicy.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        binding.tvRestore.paint.flags = binding.tvRestore.paint.flags or Paint.UNDERLINE_TEXT_FLAG

        binding.tvPriceWithoutCoupon.text = BillingManager.getForeverPrice()
        binding.tvPriceWithCoupon.text = BillingManager.getForeverSpecialPrice()

        // The downloaded image paths are relative to the app's internal files directory.
        val dir = App.instance.filesDir.path
        val randomIndex = PromotionConfig2.randomIndex
        // Variants one and two load downloaded images only when their resources are ready.
        // Otherwise, as with variant zero, only the CN build swaps in the bundled background and
        // other builds keep the layout default. Any other index is reported and leaves the views
        // unchanged.
        if (randomIndex == PromotionConfig2.variantOne) {
            if (PromotionConfig2.isFirstResourcesReady()) {
                Glide.with(binding.ivLeftLine).load(File("${dir}${File.separator}${PromotionConfig2.textLeftPath}")).into(binding.ivLeftLine)
                Glide.with(binding.ivRightLine).load(File("${dir}${File.separator}${PromotionConfig2.textRightPath}")).into(binding.ivRightLine)
                Glide.with(binding.siBg).load(File("${dir}${File.separator}${PromotionConfig2.bgImagePath}")).into(binding.siBg)
                binding.tvCouponCongratulation.setTextColor(Color.parseColor("#A52B24"))
            } else if (FeatureFlags.isCnVersion()) {
                binding.siBg.setImageResource(R.drawable.christmas_2024_pop_bg_03_cn)
            }

        } else if (randomIndex == PromotionConfig2.variantTwo) {
            if (PromotionConfig2.isSecondResourcesReady()) {
                Glide.with(binding.siBg).load(File("${dir}${File.separator}${PromotionConfig2.bgImage2Path}")).into(binding.siBg)
            } else if (FeatureFlags.isCnVersion()) {
                binding.siBg.setImageResource(R.drawable.christmas_2024_pop_bg_03_cn)
            }
        } else if (randomIndex == PromotionConfig2.variantZero) {
            if (FeatureFlags.isCnVersion()) {
                binding.siBg.setImageResource(R.drawable.christmas_2024_pop_bg_03_cn)
            }
        } else {
            ErrorReporter.report()
        }
        // Dismissals requested through the context go through the slide-out animation, so hiding
        // happens when the animation ends.
        pageContext?.dismissAction = {
            animateSlide(true)
        }
        pageContext?.applyPageTheme()
    }

    /**
     * When the home context has its resource popup or stats popup showing, the dialog root is
     * raised above its siblings on every update so it stays on top.
     */
    override fun onUpdate(event: Event, parent: ViewGroup) {
        val bi = binding ?: return
        pageContext?.pageContext?.apply {
            if (this is BaseNewHomePageContext && (resourcePopup.isShowing() || statsTracker.isPopupShown())) {
                bi.root.bringToFront()
            }
        }
    }

    /**
     * tryToShow runs before the showing check, so the first refresh with no binding can still
     * decide to show the dialog. The early return inside apply leaves refresh itself. Events of
     * type 1 or 2 also refresh the countdown immediately, in addition to the timer ticks.
     */
    override fun refresh(event: Event, parent: ViewGroup) {
        val n = pageContext ?: return

        if (binding == null) {
            n.tryToShow()
        }
        if (!n.isShowing()) {
            cancelTimer()
            binding?.apply {
                parent.removeView(root)
                // With the binding cleared, a later showing refresh inflates again through
                // ensureInflated, which reruns onInflated and restarts the timer.
                binding = null
                return
            }
        } else {
            ensureInflated(event, parent)
            onUpdate(event, parent)

            when (event.type) {
                2, 1 -> {
                    refreshTimeLeft()
                }
            }
        }
    }

    /**
     * This does nothing once the binding is gone, so a tick that arrives after removal is
     * harmless.
     */
    private fun refreshTimeLeft() {
        binding?.apply {
            pageContext?.apply {
                tvTimeLeft.text = PromotionConfig2.getCountdownText()
            }
        }

    }

    private fun cancelTimer() {
        updateTimer?.cancel()
        updateTimer = null
    }

    /**
     * The first tick runs with no delay and then every 1000 ms. TimerTask.run executes on the
     * timer's own thread, so the text update is posted to the main thread.
     */
    private fun startTimer() {
        if (updateTimer == null && PromotionConfig2.isCouponCountdownActive()) {
            updateTimer = Timer("updateTimeTimer")
            updateTimer!!.schedule(object : TimerTask() {
                override fun run() {
                    ThreadUtils.runOnMainThread { refreshTimeLeft() }
                }
            }, 0, 1000)
        }
    }

    /**
     * For example, with a container height of 600, slide-in lerps 600→0 and gives translationY 300
     * at fraction 0.5. Slide-out lerps 0→600 over 200 ms. The root is made visible on the first
     * frame if it was invisible. The height is read once at the start, so a height of 0 produces
     * no movement.
     */
    fun animateSlide(isEndAnimation: Boolean) {
        binding?.apply {
            val finalHeight = if (isEndAnimation) clContainer.height.toFloat() else 0f
            val startHeight = if (isEndAnimation) 0f else clContainer.height.toFloat()
            val animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 200
                addUpdateListener {
                    val animatedValue = MathUtils.lerp(startHeight, finalHeight, it.animatedValue as Float)
                    clContainer.translationY = animatedValue
                    if (root.visibility == View.INVISIBLE) {
                        root.visibility = View.VISIBLE
                    }
                }
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    if (isEndAnimation) {
                        pageContext?.hide()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            animator.start()
        }
    }

    /**
     * Views are matched by identity, and the method returns if the binding or the context is gone.
     * Back calls triggerPageAction and then slides out, and the hide happens when the animation
     * ends. Both the purchase area and the coupon background start the special-offer purchase.
     */
    fun handleClick(view: View) {
        val dialogBinding = binding ?: return
        val manager = pageContext ?: return
        when (view) {
            dialogBinding.tvBack -> {
                manager.triggerPageAction()
                animateSlide(true)
            }

            dialogBinding.tvPrivacyPolicy -> {
                manager.openWebDetailPro()
            }

            dialogBinding.tvTermsOfUse -> {
                manager.openWebDetail()
            }

            dialogBinding.clPurchase -> {
                manager.purchaseSpecialOffer()
            }

            dialogBinding.tvRestore -> {
                manager.openStore()
            }

            dialogBinding.ivChristmasCouponBg -> {
                manager.purchaseSpecialOffer()
            }
        }
    }

}
