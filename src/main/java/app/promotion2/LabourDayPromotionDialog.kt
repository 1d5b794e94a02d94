/*
 * Shows a promotion panel inside a parent view, slides its container up from below, fills coupon
 * and price texts from PromotionConfig and keeps a time-left text refreshed once a second.
 * updateState is the entry point: it stores the state, then either inflates and shows the panel,
 * or stops the timer, slides the container back down and removes it. binding is non-null while a
 * panel is shown and guards show, the click handler and the refresh. Clicks are mapped to
 * CameraAction values dispatched on viewModel.
 */
package app.promotion2

import android.animation.ValueAnimator
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.PromoTracker
import app.util3.MathUtils
import app.util.ThreadUtils
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.app.page.camera.mvi.PromotionServiceState
import com.weltetec.depthEditor.app.serviceManager.config.PromotionConfig
import com.weltetec.depthEditor.databinding.PageHomeLabourDayPromotionDialogBinding
import java.util.Timer
import java.util.TimerTask

class LabourDayPromotionDialog {
    private val sourceTag = "devuser"

    private var binding: PageHomeLabourDayPromotionDialogBinding? = null

    private var state = PromotionServiceState()

    /**
     * Non-null while a refresh timer has been started and not yet stopped; stopTimer cancels and
     * clears it so startTimer can create a new one.
     */
    private var timeTimer: Timer? = null

    fun stopTimer() {
        timeTimer?.cancel()
        timeTimer = null
    }

    fun startTimer() {
        // Keeps at most one timer, and none when the state says the remaining time needn't update.
        // The state read here is the one last passed to updateState.
        if (timeTimer != null || !state.shouldUpdateRemainTime) {
            return
        }

        timeTimer = Timer("updateTimeTimer")

        // Ticks on the Timer's own thread, first at once and then every 1000 ms. Each tick is
        // posted to the main thread because views may only be changed there. A tick posted just
        // before stopTimer can still run, and refreshTimeLeft then returns because binding is
        // null.
        timeTimer!!.schedule(object : TimerTask() {
            override fun run() {
                ThreadUtils.runOnMainThread {
                    onTimerTick()
                }
            }
        }, 0, 1000)
    }

    private fun onTimerTick() {
        refreshTimeLeft()
    }

    fun show(parent: ViewGroup) {
        // binding doubles as the shown flag, so repeated updateState calls with show set inflate
        // only once.
        if (binding != null) return

        binding = PageHomeLabourDayPromotionDialogBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            true
        )

        startTimer()
        onShown()
    }

    private fun onShown() {
        PromoTracker.trackCameraPopupShowCount()

        val l = binding ?: return

        PromotionConfig.loadConfig()

        refreshTimeLeft()

        l.tvBack.setOnClickListener(::onBackClick)

        l.tvPrivacyPolicy.setOnClickListener(::onPrivacyClick)
        l.tvTermsOfUse.setOnClickListener(::onTermsClick)
        l.clPurchase.setOnClickListener(::onPurchaseClick)
        l.tvRestore.setOnClickListener(::onRestoreClick)

        l.ivSpringFestivalCouponBg.setOnClickListener(::onCouponBgClick)

        l.tvCouponOff.text = PromotionConfig.getCouponOffText()
        l.tvPriceWithoutCoupon.text = PromotionConfig.getPriceWithoutCouponText()
        l.tvPriceWithCoupon.text = PromotionConfig.getPriceWithCouponText()

        l.root.setOnClickListener(::consumeClick)

        // Posted so the slide starts after layout, when clContainer.height is measured. Before
        // layout the height is 0, and the panel would not start off-screen.
        l.root.post { slideIn() }

        l.tvTermsOfUse.paint.flags = l.tvTermsOfUse.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        l.tvPrivacyPolicy.paint.flags = l.tvPrivacyPolicy.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        l.tvRestore.paint.flags = l.tvRestore.paint.flags or Paint.UNDERLINE_TEXT_FLAG
    }

    private fun removeBinding(parent: ViewGroup) {
        parent.removeView(binding?.root)
        binding = null
    }

    /**
     * Must be assigned before any click reaches handleClick, or the lateinit access throws.
     */
    lateinit var viewModel: CameraViewModel2

    // keeps clicks on the dialog from reaching the views below it
    private fun consumeClick(v: View) {
        return
    }

    private fun onBackClick(v: View) {
        handleClick(v)
    }

    private fun onPrivacyClick(v: View) {
        handleClick(v)
    }

    private fun onTermsClick(v: View) {
        handleClick(v)
    }

    private fun onPurchaseClick(v: View) {
        handleClick(v)
    }

    private fun onRestoreClick(v: View) {
        handleClick(v)
    }

    private fun onCouponBgClick(v: View) {
        handleClick(v)
    }

    /**
     * Matches the clicked view against the current binding's views. After the dialog is hidden,
     * binding is null and clicks are ignored. The purchase area and the coupon background dispatch
     * the same action.
     */
    private fun handleClick(v: View) {
        val l = binding ?: return

        when {
            v == l.tvBack -> viewModel.dispatchAction(CameraAction.PromotionDialogBack)
            v == l.tvPrivacyPolicy -> viewModel.dispatchAction(CameraAction.OpenPrivacyPolicy)
            v == l.tvTermsOfUse -> viewModel.dispatchAction(CameraAction.OpenTermsOfUse)
            v == l.clPurchase -> viewModel.dispatchAction(CameraAction.PurchasePromotion)
            v == l.ivSpringFestivalCouponBg -> viewModel.dispatchAction(CameraAction.PurchasePromotion)
        }
    }

    fun updateState(parent: ViewGroup, state: PromotionServiceState) {
        this.state = state
        if (!state.show) {
            stopTimer()
            val l = binding
            if (l != null) {
                // animateSlide reads binding, so it must run before binding is cleared. The
                // callback removes the captured root after the 200 ms slide-out. Because binding
                // is cleared at once, a later show inflates a fresh panel even while the old one
                // is still sliding away.
                animateSlide(true) {
                    parent.removeView(l.root)
                }
                binding = null
            }
        } else {
            show(parent)
        }
    }

    private fun animateSlide(isEndAnimation: Boolean, endCb: () -> Unit = {}) {
        val l = binding ?: return

        // Slide-in runs from the container's height to 0, and slide-out from 0 to its height. With
        // a 600 px container, slide-in starts at 600 and ends at 0.
        val startTranslation = if (isEndAnimation) 0f else l.clContainer.height.toFloat()
        val endTranslation = if (isEndAnimation) l.clContainer.height.toFloat() else 0f

        val a = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 200
        }

        a.addUpdateListener { animation ->
            updateSlideAnimation(startTranslation, endTranslation, l, animation)
        }

        // Only the slide-out passes a real callback, and SlideAnimatorListener skips endCb for
        // slide-in.
        a.addListener(SlideAnimatorListener(isEndAnimation, endCb))
        a.start()
    }

    private fun updateSlideAnimation(
        startTranslation: Float,
        endTranslation: Float,
        l: PageHomeLabourDayPromotionDialogBinding,
        animation: ValueAnimator
    ) {
        val translation =
            MathUtils.lerp(startTranslation, endTranslation, animation.animatedValue as Float)
        l.clContainer.translationY = translation
        // This runs after translationY is set, so the root becomes visible on the first frame with
        // the container already offset.
        if (l.root.visibility == View.INVISIBLE) {
            l.root.visibility = View.VISIBLE
        }
    }

    private fun slideIn() = animateSlide(false)

    private fun refreshTimeLeft() {
        val l = binding ?: return
        l.tvTimeLeft.text = PromotionConfig.getDialogTimeLeftText()
    }
}
