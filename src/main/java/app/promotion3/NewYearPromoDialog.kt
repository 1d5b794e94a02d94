/*
 * Shows the New Year promotion as a sliding dialog and forwards every button to
 * NewYearPromoHelper. On each page event, refresh decides whether the dialog exists. It first asks
 * the helper to check the pop rules. If the helper is not showing, it removes the view and stops
 * the countdown timer; otherwise it inflates and updates the dialog. All buttons route through
 * handleClick, which maps the clicked view to a helper call. animateSlide drives the slide in and
 * out, and its DismissListener calls hide on the helper when the exit animation ends; the helper
 * can also start that exit through dismissAction.
 */
package app.promotion3

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import app.core2.PageEventReceiver
import app.util3.MathUtils
import app.util.ThreadUtils
import com.accordion.pro.camera.R
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.app.serviceManager.config.NewYearPromoConfig
import com.weltetec.depthEditor.databinding.PageHomeNewyearPromotionDialogBinding
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import ui.page.PageController
import java.io.File
import java.util.Timer
import java.util.TimerTask

class NewYearPromoDialog<T : PageEventReceiver> : PageController<PageHomeNewyearPromotionDialogBinding, NewYearPromoHelper<T>>(PageHomeNewyearPromotionDialogBinding::class.java) {

    private val tag = "sampledev"
    /**
     * Ticks the countdown once per second; it is non-null only while running, so startUpdateTimer
     * and stopUpdateTimer use it as the running flag.
     */
    private var updateTimer: Timer? = null

    fun getPresenter(): NewYearPromoHelper<T>? = presenter

    override fun onInflated(event: Event, parent: ViewGroup) {
        // Called before the binding check, so the timer can start even when there is no view;
        // updateTimeLeft then does nothing on each tick.
        startUpdateTimer()
        val binding = binding
        if (binding == null) {
            return
        }
        NewYearPromoConfig.closePromoCoupon()
        updateTimeLeft()
        binding.tvBack.setOnClickListener { onBackClick(it) }
        binding.tvPrivacyPolicy.setOnClickListener { onPrivacyClick(it) }
        binding.tvTermsOfUse.setOnClickListener { onTermsClick(it) }
        binding.clPurchase.setOnClickListener { onPurchaseClick(it)}
        binding.tvRestore.setOnClickListener { onRestoreClick(it) }
        binding.ivNewYearCouponBg.setOnClickListener { onCouponClick(it) }
        // Setting a click listener makes the root clickable, so taps outside the container are
        // consumed here instead of reaching views below the dialog.
        binding.root.setOnClickListener { onRootClick(it) }
        // Deferred with post so animateSlide reads the container height after this method returns
        // rather than in the middle of inflation.
        binding.root.post { showAnimated() }

        // Underline is added to the existing paint flags.
        binding.tvTermsOfUse.paint.flags = binding.tvTermsOfUse.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        binding.tvPrivacyPolicy.paint.flags = binding.tvPrivacyPolicy.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        binding.tvRestore.paint.flags = binding.tvRestore.paint.flags or Paint.UNDERLINE_TEXT_FLAG

        binding.tvCouponOff.text = presenter!!.getPromoLink()
        binding.tvPriceWithoutCoupon.text = BillingManager.getForeverPrice()
        binding.tvPriceWithCoupon.text = BillingManager.getForeverSpecialPrice()
        // The background is picked by the configured variant, from a downloaded file when present.
        val basePath = App.instance.filesDir.path
        val bg = NewYearPromoConfig.randomVariant
        if (bg == NewYearPromoConfig.tierOne) {
            // When hasMissingFirstBatch() returns true, the image is loaded from filesDir plus
            // popupBgPath1; otherwise only the CN region gets the bundled drawable, and other
            // regions keep the layout's image.
            if (NewYearPromoConfig.hasMissingFirstBatch()) {
                Glide.with(binding.siBg)
                    .load(File(basePath + File.separator + NewYearPromoConfig.popupBgPath1))
                    .into(binding.siBg)
            } else if(FeatureFlags.isCnRegion() ){
                binding.siBg.setImageResource(R.drawable.newyear_2024_pop_bg_02_cn)
            }
        } else if (bg == NewYearPromoConfig.tierZero) {
            if (NewYearPromoConfig.hasMissingSecondBatch()) {
                Glide.with(binding.siBg)
                    .load(File(basePath + File.separator + NewYearPromoConfig.popupBgPath2))
                    .into(binding.siBg)
            } else if (FeatureFlags.isCnRegion()){
                binding.siBg.setImageResource(R.drawable.newyear_2024_pop_bg_02_cn)
            }
        } else if (bg == NewYearPromoConfig.tierTwo&& FeatureFlags.isCnRegion()){
            binding.siBg.setImageResource(R.drawable.newyear_2024_pop_bg_02_cn)
        }
        if (presenter != null) {
            // Lets the helper start the slide-out, which ends with DismissListener hiding it.
            presenter!!.dismissAction = { hideAnimated() }
        }
        if (presenter != null) {
            presenter!!.showPromoForPage()
        }
    }

    private fun onRootClick(view: View) {}

    private fun onRestoreClick(v: View) {
        handleClick(v)
    }

    private fun onPurchaseClick(v: View) {
        handleClick(v)
    }

    private fun onCouponClick(v: View) {
        handleClick(v)
    }

    override fun onUpdate(event: Event, parent: ViewGroup) {
        val binding = binding
        if (binding != null) {
            // Bringing the root to the front on every update keeps the dialog drawn above the
            // resource popup or the stats popup while either is showing on the home page.
            val pageContext: BasePageContext<T>? = presenter?.pageContext
            if (pageContext is BaseNewHomePageContext &&
                (pageContext.resourcePopup.isShowing() || pageContext.statsTracker.isPopupShown())
            ) {
                binding.root.bringToFront()
            }
        }
    }

    override fun refresh(event: Event, parent: ViewGroup) {
        if (presenter == null) {
            return
        }
        // With no view yet, the helper gets to run its pop check; this can set it to showing, so
        // the dialog is inflated below in the same call.
        if (binding == null) {
            presenter!!.checkAndShowPromo()
        }
        // When the helper is not showing, the timer stops and the view is removed; dropping
        // binding makes the next refresh run the pop check again.
        if (!presenter!!.isShowing()) {
            stopUpdateTimer()
            parent.removeView(binding?.root)
            binding = null
            return
        }
        ensureInflated(event, parent)
        onUpdate(event, parent)
        when (event.type) {
             // Only event types 1 and 2 refresh the countdown text; other types stop after
             // onUpdate.
             2,
             1 -> {
                updateTimeLeft()
                return
            }
        }
    }

    private fun updateTimeLeft() {
         val binding = binding
        // Timer ticks that arrive after the view was removed find binding null and do nothing.
        if (binding == null || presenter == null) return
        binding.tvTimeLeft.text = NewYearPromoConfig.getCountdownText()
    }

    private fun updateSlide(start: Float, end: Float, binding: PageHomeNewyearPromotionDialogBinding, valueAnimator: ValueAnimator) {
        // Maps the animator fraction 0..1 onto start..end; for example, start 600 and end 0 at
        // fraction 0.25 gives translationY 450.
        val value: Float = MathUtils.lerp(
            start, end,
            valueAnimator.animatedValue as Float
        )
        binding.clContainer.translationY = value
        // An INVISIBLE root becomes visible on the first animation frame, after translationY has
        // already been set for that frame.
        if (binding.root.visibility == View.INVISIBLE) {
            binding.root.visibility = View.VISIBLE
        }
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

    private fun showAnimated() {
        animateSlide(false)
    }

    private fun hideAnimated() {
        animateSlide(true)
    }

    private fun stopUpdateTimer() {
        if (updateTimer != null) {
            updateTimer!!.cancel()
        }
        updateTimer = null
    }

    private fun startUpdateTimer() {
        // Starts at most once, and only when NewYearPromoConfig.isLastDay() is true; on other days
        // the countdown text changes only at inflation and on event types 1 and 2.
        if (updateTimer != null) return
        if (!NewYearPromoConfig.isLastDay()) return
        updateTimer = Timer("updateTimeTimer")
        updateTimer!!.schedule(
            object : TimerTask() {
                override fun run() {
                    // The TimerTask runs on the timer's own thread, so the view update is handed
                    // to the UI thread.
                    ThreadUtils.runOnUiThread { updateTimeLeft() }
                }
            },
            0,
            1000L
        )
    }

    fun handleClick(view: View) {
        val binding = binding
        if (binding == null || presenter == null) {
            return
        }
        // Views are matched against the binding's views. Back calls triggerPageAction and then
        // slides out. Restore calls openGooglePlay. The purchase area and the coupon image both
        // call purchaseOffer.
        if (view == binding.tvBack) {
            presenter!!.triggerPageAction()
            animateSlide(true)
        } else if (view == binding.tvPrivacyPolicy) {
            presenter!!.openPrivacyPolicy()
        } else if (view == binding.tvTermsOfUse) {
            presenter!!.openTermsOfUse()
        } else if (view == binding.clPurchase) {
            presenter!!.purchaseOffer()
        } else if (view == binding.tvRestore) {
            presenter!!.openGooglePlay()
        }else if(view == binding.ivNewYearCouponBg){
            presenter!!.purchaseOffer()
        }
    }

    // Slides the container in (false) or out (true); sliding out dismisses the dialog.
    private fun animateSlide(inverted: Boolean) {
        val binding = binding ?: return
        // Height is read once per call. Slide-in goes from the height to 0 and slide-out from 0 to
        // the height, so a height of 600 gives 600→0 or 0→600 over 200 ms.
        val start = if (inverted) 0F else binding.clContainer.getHeight().toFloat()
        val end = if (inverted) binding.clContainer.getHeight().toFloat() else 0F
        val valueAnimator = ValueAnimator.ofFloat(0F, 1F)
        valueAnimator.duration = 200L
        valueAnimator.addUpdateListener { valueAnimatorx: ValueAnimator -> updateSlide(start, end, binding, valueAnimatorx) }
        // Only the slide-out (inverted true) hides the helper when it ends; cancel callbacks hide
        // nothing.
        valueAnimator.addListener(DismissListener(inverted,this));
        valueAnimator.start()
    }

    /**
     * Keeps the dialog rather than its presenter, so the presenter is fetched when the animation
     * ends and a null presenter skips hide.
     */
    class DismissListener<T : PageEventReceiver>(private val isEndAnimation: Boolean,internal val dialog: NewYearPromoDialog<T>) : Animator.AnimatorListener {

        override fun onAnimationStart(animator: Animator) {}

        override fun onAnimationEnd(animator: Animator) {
            if (isEndAnimation) {
                val presenter: NewYearPromoHelper<T>? = dialog.getPresenter()
                presenter?.hide()
            }
        }

        override fun onAnimationCancel(animator: Animator) {}

        override fun onAnimationRepeat(animator: Animator) {}
    }
}
