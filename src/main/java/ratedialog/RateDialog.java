/*
 * Displays the rate-us overlay inside a parent ViewGroup and forwards user actions to a
 * RateDialogController. show inflates the layout once, colours a key phrase in the title, starts
 * the intro animation after a short delay, then swaps to a second animation that acts as a
 * five-star picker driven by touch position. The chosen rating is stored in the controller and
 * also sets the star animation progress and the confirm button's text. onPageEvent keeps the view
 * in step with controller.isShowing, adding it or removing it and clearing binding.
 */
package ratedialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageHomeRateDialogViewBinding;

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;

public class RateDialog {
    public RateDialogController controller;
    public PageHomeRateDialogViewBinding binding;
    /**
     * Finds the key phrase inside the title and colours it. When the phrase is missing, index
     * falls back to 0, so the first key.length() characters are coloured instead; with the phrase
     * at index 12 and length 10, the span covers 12 to 22.
     */
    public final void setupRateText(ViewGroup parent) {
        String title = parent.getContext().getString(R.string.dialog_rate_us_title);
        String key = parent.getContext().getString(R.string.page_rate_us_dialog_10_seconds);
        int index = title.indexOf(key);
        if (index == -1) {
            index = 0;
        }
        SpannableString spannableString = new SpannableString(title);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#EEA135"));
        spannableString.setSpan(colorSpan, index, index + key.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvContent.setText(spannableString);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setupListeners() {
        binding.tvMaybeLater.setOnClickListener(lstn-> onButtonClick(lstn));
        binding.tvSure.setOnClickListener(lstn-> onButtonClick(lstn));
        // When the intro animation ends it is hidden and the touchable star animation is shown in
        // its place.
        binding.lottieAnimView.addAnimatorListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                binding.lottieAnimView.setVisibility(View.INVISIBLE);
                binding.lottieAnimView2.setVisibility(View.VISIBLE);
            }
        });
        // The intro starts 190 ms after setup, posted on the container view.
        binding.llCenterContainer.postDelayed(this::playAnimation, 190);
        binding.lottieAnimView2.setOnTouchListener((v,lstn)-> onStarTouch(v, lstn));
        // Starts at five stars; this has no effect if no controller is set yet.
        setRating(5);
    }

    public final void show(ViewGroup parent) {
        // A non-null binding means the dialog is already on screen, so repeated calls do not
        // inflate it again.
        if (binding != null) {
            return;
        }
        binding = PageHomeRateDialogViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);

        setupRateText(parent);
        setupListeners();
    }

    public final void playAnimation() {
        binding.lottieAnimView.playAnimation();
    }

    /**
     * The event itself is not examined; the controller's showing flag alone decides whether to
     * show or remove the view.
     */
    public void onPageEvent(Event event, ViewGroup parent) {
        if (controller == null) {
            return;
        }
        if (controller.isShowing()) {
            show(parent);
        } else {
            if (binding == null)
                return;
            parent.removeView(binding.getRoot());
            binding = null;
        }
    }

    /**
     * Maps the touch x position to a star from 1 to 5. With a width of 500 and x = 230, ratio is
     * 0.46, giving (int) 2.3 + 1 = 3. x at the right edge gives 6 and is clamped to 5, and
     * far-left negative x is clamped up to 1. Returning true consumes every touch event, so moves
     * keep updating the rating.
     */
    public final boolean onStarTouch(View v, MotionEvent lstn) {
        float x = lstn.getX();
        float ratio = x / (float) binding.lottieAnimView2.getWidth();
        int star = (int) (ratio * 5) + 1;
        setRating(Math.max(Math.min(star, 5),1));
        return true;
    }

    public final void onButtonClick(View v) {
        if (controller == null) {
            return;
        }
        // Buttons are matched by reference against the bound views.
        if (v == binding.tvMaybeLater) {
            controller.onMaybeLater();
        } else if (v == binding.tvSure) {
            controller.onSure();
        }
    }

    /**
     * Nothing happens without a controller. Progress is 0.2 per star, so 3 stars set 0.6 on the
     * star animation.
     */
    public final void setRating(int rating) {
        if (controller == null) {
            return;
        }
        controller.setRating(rating);
        float progress = 0.2F*rating;
        binding.lottieAnimView2.setProgress(progress);

        // Ratings below 4 share one button text, 4 has its own, and 5 uses a text chosen by
        // FeatureFlags.isCnVersion.
        if (rating < 4) {
            binding.tvSure.setText(R.string.dialog_rate_us_rate_for_one_star_text);
        } else if (rating == 4) {
            binding.tvSure.setText(R.string.dialog_rate_us_rate_for_four_star_text);
        } else {
            if (FeatureFlags.isCnVersion()) {
                binding.tvSure.setText(R.string.dialog_rate_us_rate_for_five_star_text_cn);
            } else {
                binding.tvSure.setText(R.string.dialog_rate_us_rate_for_five_star_text);
            }
        }
    }

    public void setController(RateDialogController controller) {
        this.controller = controller;
    }
}
