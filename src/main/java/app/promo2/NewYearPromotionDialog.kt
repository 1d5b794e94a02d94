/*
 * Shows the New Year promotion overlay inside a parent ViewGroup, driven by the
 * PromotionServiceState passed to bindState. While show is true, the layout is inflated once and
 * filled from NewYearPromoConfig. Its taps become CameraAction dispatches, and it slides up into
 * place. A Timer refreshes the countdown every second on the UI thread. When show turns false, the
 * timer stops and the container slides down before removal. The binding field records whether the
 * overlay exists, and it gates inflation, refresh and animation.
 */
package app.promo2

import android.animation.ValueAnimator
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.accordion.pro.camera.R
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.PromotionServiceState
import com.weltetec.depthEditor.app.serviceManager.config.NewYearPromoConfig
import com.weltetec.depthEditor.databinding.PageHomeNewyearPromotionDialogBinding
import app.util3.MathUtils
import app.util.ThreadUtils
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import toast.ToastUtil
import java.io.File
import java.util.Timer
import java.util.TimerTask

class NewYearPromotionDialog {

    val tag = "zmbest"
    lateinit var viewModel: BaseCameraViewModel
    /**
     * Holds the latest state from bindState. startTimer reads shouldUpdateRemainTime from it, so
     * bindState must set it before inflating.
     */
    private var state : PromotionServiceState = PromotionServiceState()
    /**
     * Non-null only while the overlay is attached. inflateContent skips all work when it is set,
     * and removeContent clears it.
     */
    private var binding: PageHomeNewyearPromotionDialogBinding? = null

    private fun onRootClick(view: View) {
        // 截断事件
    }

    /**
     * Maps the tapped view to an action. The purchase button and the coupon background send the
     * same purchase action, and the restore link calls billing directly instead of the view model.
     */
    private fun PageHomeNewyearPromotionDialogBinding.dispatchClick(v: View) {
        when (v) {
            tvBack -> {
                viewModel.dispatchAction(CameraAction.ClickNewYearPromotionBackAction)
            }

            clPurchase -> {
                viewModel.dispatchAction(CameraAction.ClickNewYearPromotionPurchaseAction)
            }

            tvPrivacyPolicy -> {
                viewModel.dispatchAction(CameraAction.ClickPrivacyPolicyAction)
            }

            tvTermsOfUse -> {
                viewModel.dispatchAction(CameraAction.ClickTermsOfUseAction)
            }

            tvRestore -> {
                // Restore needs a store app: if neither package name is installed, a toast is
                // shown and no restore is attempted.
                val checkGooglePlay = FeatureFlags.isPackageInstalled("com.google.market")
                        || FeatureFlags.isPackageInstalled("com.android.vending")
                if (!checkGooglePlay) {
                    ToastUtil.show(App.instance.getString(R.string.no_google_play_toast))
                    return
                } else {
                    BillingManager.getInstance().restorePurchases()
                }
            }

            ivNewYearCouponBg -> {
                viewModel.dispatchAction(CameraAction.ClickNewYearPromotionPurchaseAction)
            }
        }
    }

    private fun onBackClick(v: View) {
        binding?.dispatchClick(v)
    }

    private fun onPurchaseClick(v: View) {
        binding?.dispatchClick(v)
    }

    private fun onCouponClick(v: View) {
        binding?.dispatchClick(v)
    }

    private fun onPrivacyPolicyClick(v: View) {
        binding?.dispatchClick(v)
    }

    private fun onRestoreClick(v: View) {
        binding?.dispatchClick(v)
    }

    private fun onTermsOfUseClick(v: View) {
        binding?.dispatchClick(v)
    }

    public var timer: Timer? = null
    private fun refreshTimeLeft() {
        val b = binding ?: return
        b.tvTimeLeft.text = NewYearPromoConfig.getCountdownText()
    }

    public fun stopTimer() {
        timer?.cancel()
        timer = null
    }

    /**
     * Starts at most one timer, and only when the state asks for a live countdown. It fires at
     * once (delay 0) and then every 1000 ms on a background thread, so each tick posts
     * refreshTimeLeft to the UI thread.
     */
    public fun startTimer() {
        if (timer == null && state.shouldUpdateRemainTime) {
            val newTimer = Timer("updateTimeTimer").also {
                timer = it
            }
            newTimer.schedule(object : TimerTask() {
                override fun run() {
                    ThreadUtils.runOnUiThread { refreshTimeLeft() }
                }
            }, 0, 1000)
        }
    }

    private fun inflateContent(parent: ViewGroup) {
        if (binding == null) {
            val b = PageHomeNewyearPromotionDialogBinding.inflate(
                LayoutInflater.from(parent.context), parent, true
            ).also {
                binding = it
            }
            startTimer()

            NewYearPromoConfig.closePromoCoupon()

            // Fills the countdown right away, because the timer's first tick reaches the UI thread
            // only later, through a post.
            refreshTimeLeft()

            b.tvBack.setOnClickListener {
                onBackClick(it)
            }

            b.tvPrivacyPolicy.setOnClickListener {
                onPrivacyPolicyClick(it)
            }
            b.tvTermsOfUse.setOnClickListener {
                onTermsOfUseClick(it)
            }
            b.clPurchase.setOnClickListener {
                onPurchaseClick(it)
            }
            b.tvRestore.setOnClickListener {
                onRestoreClick(it)
            }
            b.ivNewYearCouponBg.setOnClickListener {
                onCouponClick(it)
            }

            b.tvCouponOff.text = NewYearPromoConfig.getDiscountLabel()

            // Consuming taps on the root keeps them from reaching views underneath while the
            // overlay is shown.
            b.root.setOnClickListener {
                onRootClick(b.root)
            }

            // Posted so the slide-in runs after layout. Before layout, clContainer.height is 0 and
            // the animation would have no distance to move.
            b.root.post {
                animateIn()
            }

            b.tvTermsOfUse.paint.flags = b.tvTermsOfUse.paint.flags or Paint.UNDERLINE_TEXT_FLAG
            b.tvPrivacyPolicy.paint.flags = b.tvPrivacyPolicy.paint.flags or Paint.UNDERLINE_TEXT_FLAG
            b.tvRestore.paint.flags = b.tvRestore.paint.flags or Paint.UNDERLINE_TEXT_FLAG
            b.tvPriceWithoutCoupon.text = NewYearPromoConfig.getSecondaryPrice()
            b.tvPriceWithCoupon.text = NewYearPromoConfig.getPrimaryPrice()
            val path = App.instance.filesDir.path
            // The variant picks which background file from the app files directory is loaded, for
            // example filesDir joined with popupBgPath1. Each load happens only when the matching
            // hasMissing...Batch check returns true. tierTwo and any other value leave siBg
            // unchanged.
            val index = NewYearPromoConfig.randomVariant
            if (index == NewYearPromoConfig.tierOne) {
                if (!NewYearPromoConfig.hasMissingFirstBatch()) {
                    return
                }

                Glide.with(b.siBg).load(
                    File(
                        path + File.separator + NewYearPromoConfig.popupBgPath1
                    )
                ).into(b.siBg)
            } else if (index == NewYearPromoConfig.tierZero) {
                if (!NewYearPromoConfig.hasMissingSecondBatch()) {
                    return
                }

                Glide.with(b.siBg).load(
                    File(
                        path + File.separator + NewYearPromoConfig.popupBgPath2
                    )
                ).into(b.siBg)
            } else if (index == NewYearPromoConfig.tierTwo) {
            }
        }
    }

    private fun onShown() {
    }

    /**
     * Handles each state change. Hiding stops the timer and animates an existing overlay out. The
     * end callback removes it and rereads this.state, so a show that arrived during the 200 ms
     * exit re-inflates the overlay afterwards. During the exit, inflateContent did nothing because
     * binding was still set.
     */
    fun bindState(parent: ViewGroup, state: PromotionServiceState) {
        this.state = state
        if (state.show) {
            inflateContent(parent)
            onShown()
        } else {
            stopTimer()
            if (binding != null) {
                animateContainer(true) {
                    removeContent(parent)
                    if (this.state.show) inflateContent(parent)
                }
            }
        }
    }

    private fun animateIn() {
        animateContainer(false)
    }

    /**
     * Interpolates clContainer's translationY between start and end using the animator's 0..1
     * fraction. For example, going from 600 to 0 at fraction 0.25 gives 450. It also makes an
     * invisible root visible on the first frame.
     */
    private inner class DialogOnAnimationUpdateListener(
        private val containerTranslateYStart: Float,
        private val containerTranslateYEnd: Float,
        private val b: PageHomeNewyearPromotionDialogBinding
    ) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val value = animation.animatedValue as Float

            val translateY = MathUtils.lerp(containerTranslateYStart, containerTranslateYEnd, value)
            b.clContainer.translationY = translateY
            if (b.root.visibility == View.INVISIBLE) {
                b.root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Detaches the root and clears binding, so the next shown state inflates a fresh layout.
     */
    private fun removeContent(group: ViewGroup) {
        group.removeView(binding?.root)
        binding = null
    }
    
    /**
     * Slides clContainer by its own height over 200 ms. Entering moves from height to 0, and
     * exiting moves from 0 to height. If no overlay is attached, it returns at once and endCb
     * never runs; that same check is why binding!! below holds.
     */
    fun animateContainer(
        isEndAnimation: Boolean,
        endCb: () -> Unit = {},
    ) {
        val containerHeight = binding?.run {
            clContainer.height.toFloat()
        } ?: return
        val containerTranslateYStart = if (isEndAnimation) 0f else containerHeight
        val containerTranslateYEnd = if (isEndAnimation) containerHeight else 0f

        val animator = ValueAnimator.ofFloat(0f, (1.0f)).also {
            it.setDuration(200)
        }
        animator.addUpdateListener(
            DialogOnAnimationUpdateListener(
                containerTranslateYStart,
                containerTranslateYEnd,
                binding!!
            )
        )
        animator.addListener(
            DialogAnimatorListener(
                isEndAnimation,
                endCb
            )
        )
        animator.start()
    }
}
