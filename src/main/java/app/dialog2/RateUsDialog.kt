/*
 * Shows a rating dialog whose title has one highlighted phrase and whose intro animation starts
 * 190 ms after creation. When the intro ends it is swapped for a second animation that serves as
 * the star bar. Touches on that bar set a rating from 1 to 5, which moves the animation and
 * changes the confirm text. Confirming records analytics, then sends ratings below 4 to an email
 * chooser, thanks a rating of 4 and opens the app market for 5; ratings of 4 and 5 are marked as
 * rated, and the dialog closes. Callers set selectedAction before showing it to choose which
 * popup-click event is logged.
 */
package app.dialog2

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import analytics.RatingPopupEvents
import analytics.VersionPopupEvents

import com.weltetec.depthEditor.databinding.DialogRateUsBinding
import com.prilaren.hpe.R

import router.PageRouter

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags

import toast.ToastUtil

@Suppress("DEPRECATION")
class RateUsDialog(private val hostContext: Context) : Dialog(hostContext, R.style.Dialog) {

    private var binding: DialogRateUsBinding? = null

    /**
     * 0, 1 and 2 each log a different popup-click event; any other value logs none.
     */
    private var selectedAction = 0
    /**
     * Starts at 5 and is set only through setRating, which the touch handler calls with a value
     * clamped to 1..5.
     */
    private var rating = 5

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogRateUsBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        highlightTitle()
        bindListeners()
    }

    private fun highlightTitle() {
        val content = hostContext.getString(com.accordion.pro.camera.R.string.dialog_rate_us_title)
        val highlight = hostContext.getString(com.accordion.pro.camera.R.string.page_rate_us_dialog_10_seconds)
        val startIndex = content.indexOf(highlight)
        val endIndex = startIndex + highlight.length
        val highlightColor = Color.parseColor("#EEA135")
        val spannable = SpannableString(content)
        // Colours only the first occurrence of the highlight string inside the title.
        spannable.setSpan(ForegroundColorSpan(highlightColor), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding!!.tvContent.setText(spannable)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindListeners() {
        binding?.run {
            tvMaybeLater.setOnClickListener { onMaybeLaterClicked(it) }
            tvSure.setOnClickListener { onSureClicked(it) }
            lottieAnimView.addAnimatorListener(RateUsAnimationListener(this))
            // Posting on a view delays the intro animation until the layout is attached, plus 190
            // ms.
            llCenterContainer.postDelayed({ playLottieAnimation(this) }, 190)
            lottieAnimView2.setOnTouchListener { v, event -> onRatingTouch(v, event) }
            // Starts at five stars: progress 1.0 and the five-star button text.
            setRating(5)
        }
    }

    private fun playLottieAnimation(binding: DialogRateUsBinding) {
        binding.lottieAnimView.playAnimation()
    }

    private fun onMaybeLaterClicked(view: View) {
        dismiss()
    }

    private fun onSureClicked(view: View) {
        RatingPopupEvents.trackRating(rating)
        when (selectedAction) {
            0 -> {
                VersionPopupEvents.trackVersionAPopupClick()
            }
            1 -> {
                VersionPopupEvents.trackVersionBPopupClick()
            }
            2 -> {
                RatingPopupEvents.trackAlbumReplayRate()
            }
        }
        // Thresholds match the button text chosen in setRating, so the action follows what the
        // button says.
        if (rating < 4) {
            val email = "feedback@contact.example"
            val subject = hostContext.getString(com.accordion.pro.camera.R.string.page_setting_dialog_contact_us_email_title_content)
            val body = ""
            val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
            emailIntent.putExtra(Intent.EXTRA_TEXT, body)
            // Sends the email through a chooser with a prefilled localised subject and an empty
            // body.
            hostContext.startActivity(Intent.createChooser(emailIntent, ""))
            RatingPopupEvents.trackRatingFeedback(rating)
        } else if (rating == 4) {
            ToastUtil.show(context.getString(com.accordion.pro.camera.R.string.dialog_rate_us_thanks_for_rate))
            PageRouter.getInstance().markRated()
        } else {
            RatingPopupEvents.trackRate5Click()
            if (FeatureFlags.isCnVersion()) {
                FeatureFlags.openCnMarket(context, context.packageName)
            } else {
                FeatureFlags.openMarket(context, context.packageName)
            }
            PageRouter.getInstance().markRated()
        }
        dismiss()
    }

    private fun onRatingTouch(view: View, event: MotionEvent): Boolean {
        return updateRatingFromTouch(view, event)
    }

    @SuppressLint("SetTextI18n")
    private fun updateRatingFromTouch(view: View, event: MotionEvent): Boolean {
        val x = event.x
        with(binding!!) {
            // Splits the bar width into five equal zones. Example: width 500, x = 230 gives 2.3,
            // truncated to 2, plus 1 = 3 stars. x = 500 gives 6, clamped to 5; a touch dragged
            // left of the bar gives 1.
            setRating(((5 * (x / lottieAnimView2.width)).toInt() + 1).coerceAtMost(5).coerceAtLeast(1))
            // Consuming the event keeps move events coming, so dragging updates the rating.
            return true;
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setRating(rating: Int) {
        this.rating = rating
        binding?.run {
            // Each star is a fifth of the animation, for example 3 stars is progress 0.6.
            lottieAnimView2?.setProgress(0.2f * rating)
        }
        binding?.run {
            // The checks run in order, so the CN text is used only for a rating of 5.
            tvSure?.setText(
                when {
                    rating < 4 -> {
                        com.accordion.pro.camera.R.string.dialog_rate_us_rate_for_one_star_text
                    }

                    rating == 4 -> {
                        com.accordion.pro.camera.R.string.dialog_rate_us_rate_for_four_star_text
                    }

                    FeatureFlags.isCnVersion() -> {
                        com.accordion.pro.camera.R.string.dialog_rate_us_rate_for_five_star_text_cn
                    }

                    else -> {
                        com.accordion.pro.camera.R.string.dialog_rate_us_rate_for_five_star_text
                    }
                }
            )
        }
    }

    fun setSelectedAction(testMode: Int) {
        this.selectedAction = testMode;
    }

    /**
     * On the intro's end the touchable star animation takes its place, so ratings can be picked
     * only after the intro finishes.
     */
    class RateUsAnimationListener(private val binding: DialogRateUsBinding) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            binding.lottieAnimView.visibility = View.INVISIBLE
            binding.lottieAnimView2.visibility = View.VISIBLE
        }

    }
}
