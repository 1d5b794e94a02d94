/*
 * Shows the rating prompt inside a parent view group and turns its touches and clicks into
 * RateViewModel actions. attachTo starts two collectors on the view model's current scope. State
 * updates go to render, which inflates the layout once, updates it on every state and removes it
 * when hidden. One-off events go to handleEvent, which acts on the chosen star count and then
 * dispatches FinishAction. The binding field shared by these methods marks whether the layout is
 * currently attached, and because hiding cancels the scope, attachTo has to be called after each
 * show.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.camerarateview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.pool2.Consumer
import analytics.RatingPopupEvents
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.databinding.PageCameraAlbumRateViewBinding
import router.PageRouter
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import toast.ToastUtil
import kotlinx.coroutines.launch

class RateViewController {
    /**
     * Non-null only while the layout is attached to the parent; render sets and clears it, and
     * onRateTouch ignores touches while it is null.
     */
    private var binding: PageCameraAlbumRateViewBinding? = null

    /**
     * Must be assigned before attachTo, which reads it once and passes that instance to both
     * collectors.
     */
    lateinit var state: RateViewModel

    @SuppressLint("ClickableViewAccessibility")
    fun attachTo(parentView: ViewGroup) {
        val viewModel = state
        // state flow
        viewModel.scope?.launch {
            viewModel.state.collect {
                render(it, parentView, viewModel)
            }
        }
        //event flow
        viewModel.scope?.launch {
            viewModel.events.collect {
                handleEvent(it, parentView, viewModel)
            }
        }
    }
    private fun render(state: CameraRateViewState, parentView: ViewGroup, viewModel: RateViewModel) {
        if (state.isShow) {
            // Inflation and listener setup run once per showing; later states only update the
            // existing views in the block below.
            if (binding == null) {
                binding = PageCameraAlbumRateViewBinding.inflate(
                    LayoutInflater.from(parentView.context),
                    parentView, true
                )
                binding?.run {
                    this.tvMaybeLater.setOnClickListener { viewModel.dispatch(RateAction.MaybeLaterAction) }
                    // Every touch action goes to onRateTouch, so dragging across the stars keeps
                    // updating the count.
                    this.lottieAnimView2.setOnTouchListener { view, motionEvent ->
                        onTouchStars(viewModel, motionEvent)
                    }
                    // When the intro animation ends, HideAction sets showAnimate to false, which
                    // swaps the animated view for the touchable stars view.
                    this.lottieAnimView.addAnimatorListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            viewModel.dispatch(RateAction.HideAction)
                        }
                    })
                    val text = parentView.context.getString(R.string.dialog_rate_us_title)
                    val highLightText = parentView.context.getString(R.string.page_rate_us_dialog_10_seconds)
                    // Only the part of the title matching the highlight resource gets the colored
                    // span; the rest keeps its default color.
                    val index = text.indexOf(highLightText)
                    val spannable = SpannableString(text)
                    spannable.setSpan(ForegroundColorSpan(Color.parseColor("#EEA135")), index, index + highLightText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    this.tvContent.text = spannable

                    // The intro animation starts after a short delay rather than inside the
                    // inflate step.
                    this.lottieAnimView.postDelayed({ playLottie(this) }, 200)
                }
            }
            binding?.run {
                this.lottieAnimView2.visibility = if (!state.showAnimate) View.VISIBLE else View.GONE
                // Each star is a fifth of the animation: 3 stars gives progress 0.6 and 5 gives
                // 1.0.
                this.lottieAnimView2.progress = state.stars * 0.2f
                this.lottieAnimView.visibility = if (state.showAnimate) View.VISIBLE else View.GONE
                // Button text by count: fewer than 4 stars share one string, 4 has its own, and 5
                // picks a region-specific string.
                this.tvSure.setText(when {
                    state.stars < 4 -> R.string.dialog_rate_us_rate_for_one_star_text
                    state.stars == 4 -> R.string.dialog_rate_us_rate_for_four_star_text
                    FeatureFlags.isCnRegion() -> R.string.dialog_rate_us_rate_for_five_star_text_cn
                    else -> R.string.dialog_rate_us_rate_for_five_star_text
                })
                // Set again on every render so the click sends the star count of the latest state,
                // not the one seen at inflation.
                this.tvSure.setOnClickListener { viewModel.dispatch(RateAction.ClickSureAction(state.stars)) }
            }
        } else {
            // Removing the root and clearing binding lets the next show inflate fresh views.
            val newBinding = binding
            if (newBinding != null) {
                parentView.removeView(newBinding.root)
                binding = null

            }
            // Runs for every hidden state, including after Finish or MaybeLater, and cancels the
            // scope that this collector itself runs in.
            viewModel.dispatch(RateAction.CancelScopeAction)
        }
    }
    private fun handleEvent(event: RateEvent, parentView: ViewGroup, viewModel: RateViewModel) {
        when(event) {
            is RateEvent.StarSelectedEvent ->
            {
                val star = event.stars
                // Tracked before branching, so every selection is recorded whatever path follows.
                RatingPopupEvents.trackRating(star)

                val context = parentView.context

                // Counts 1 to 3 open an email chooser for feedback; 4 only thanks the user; any
                // other count, 5 in practice, opens the store for the region.
                if (1 <= star && star < 4) {
                    val uri = Uri.parse("mailto:support@company.example")
                    val intent = Intent(Intent.ACTION_SENDTO, uri)
                    intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.page_setting_dialog_contact_us_email_title_content))
                    intent.putExtra(Intent.EXTRA_TEXT, "")
                    context.startActivity(Intent.createChooser(intent, ""))
                    RatingPopupEvents.trackRatingFeedback(star)
                } else if (star == 4) {
                    ToastUtil.show(context.getString(R.string.dialog_rate_us_thanks_for_rate))
                    // Both the 4-star and store branches mark the app as rated; the feedback
                    // branch does not.
                    PageRouter.getInstance().markRated()
                } else {
                    RatingPopupEvents.trackRate5Click()
                    if (FeatureFlags.isCnRegion()) {
                        FeatureFlags.openCnAppStore(
                            context,
                            context.packageName)
                    } else {
                        FeatureFlags.openAppStore(
                            context,
                            context.packageName
                        )
                    }
                    PageRouter.getInstance().markRated()
                }
                // set state -> not show rate view
                viewModel.dispatch(RateAction.FinishAction)
            }
        }
    }

    private fun playLottie(binding: PageCameraAlbumRateViewBinding) {
        binding.lottieAnimView.playAnimation()
    }

    private fun onStarsSelected(viewModel: RateViewModel, stars: Int?) {
        // A null count falls back to five stars; onRateTouch always passes a value from 1 to 5.
        viewModel.dispatch(RateAction.TouchStarAction(stars?: 5))
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun onTouchStars(viewModel: RateViewModel, event: MotionEvent): Boolean {
        return onRateTouch(
            event,
            { onStarsSelected(viewModel, it) }
        )
    }

    // Maps the touch x position on the stars view to a star count from 1 to 5
    fun onRateTouch(event: MotionEvent, consumer: Consumer<Int>): Boolean {
        val binding = binding ?: return false
        // Splits the view width into five equal bands: on a 200 px view, x = 130 gives 130 / 200 *
        // 5 = 3.25, truncated to 3, plus 1 is 4 stars.
        val stars = (event.x / binding.lottieAnimView2.width * 5).toInt() + 1
        // Clamps touches past either edge: x = 200 would give 6 and becomes 5, while a slightly
        // negative x truncates toward zero and gives 1.
        val selectedStars = stars.coerceAtMost(5).coerceAtLeast(1)
        consumer.accept(selectedStars)
        // Returning true consumes the event, so the stars view keeps receiving the move and up
        // events that follow.
        return true
    }
}
