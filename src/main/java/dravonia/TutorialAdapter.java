/*
 * Lists FAQ rows whose question and answer text come from TutorialTextBinder by index; tapping a
 * title expands or collapses its answer. Expanded state lives in answerVisibilities, one entry per
 * position, rather than in the view holders, so it survives recycling. A tap flips that entry,
 * marks the row in toggledPosition and calls notifyItemChanged, and bind uses the mark to pick
 * animation over a direct rotation.
 */
package dravonia;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.databinding.PageFaqRvItemTutorialBinding;

import java.util.Arrays;

public class TutorialAdapter extends RecyclerView.Adapter<TutorialAdapter.TutorialViewHolder> {
    /**
     * Tutorial index shown at each position, passed to TutorialTextBinder.
     */
    public final int[] tutorialIndices;
    /**
     * View.GONE or View.VISIBLE per position, parallel to tutorialIndices; every entry starts as
     * GONE.
     */
    public final int[] answerVisibilities;
    /**
     * Position whose next bind animates its arrow; reset to NO_POSITION as soon as that bind uses
     * it.
     */
    private int toggledPosition = RecyclerView.NO_POSITION;

    public class TutorialViewHolder extends RecyclerView.ViewHolder {
        public final PageFaqRvItemTutorialBinding binding;
        private ValueAnimator arrowAnimator;

        /**
         * The view argument is not read.
         */
        private void onAnswerToggled(int position, View view) {
            answerVisibilities[position] = answerVisibilities[position] == View.GONE ? View.VISIBLE : View.GONE;
            toggledPosition = position;
            notifyItemChanged(position);
        }

        public TutorialViewHolder(PageFaqRvItemTutorialBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The click listener captures position at bind time, and each rebind replaces it.
         */
        public void bind(int position) {
            TutorialTextBinder.bindTutorialText(tutorialIndices[position], binding.getRoot());
            // The arrow animates only for the row that was just tapped; other binds, including
            // plain scrolling, set its rotation directly.
            boolean isVisible = answerVisibilities[position] == View.VISIBLE;
            if (position == toggledPosition) {
                toggledPosition = RecyclerView.NO_POSITION;
                animateArrow(isVisible);
            } else {
                if (arrowAnimator != null) {
                    arrowAnimator.cancel();
                }
                // 180 degrees while the answer is visible and 0 while hidden, the same angles
                // where animateArrow ends.
                binding.ivShowAnswer.setRotation(isVisible ? 180f : 0f);
            }
            binding.layoutTutorialAnswer.setVisibility(answerVisibilities[position]);
            binding.titleShowAnswer.setOnClickListener((imageView) -> {
                onAnswerToggled(position, imageView);
            });
        }

        /**
         * Cancels any running rotation first so two animators never drive the arrow at once. True
         * rotates from 0 to 180 over 300 ms, and false rotates back.
         */
        public final void animateArrow(boolean isCollapsing) {
            if (arrowAnimator != null) {
                arrowAnimator.cancel();
            }
            arrowAnimator = new ValueAnimator();
            arrowAnimator.setDuration(300);
            if (isCollapsing) {
                arrowAnimator.setFloatValues(0f, 180f);
            } else {
                arrowAnimator.setFloatValues(180f, 0f);
            }
            arrowAnimator.addUpdateListener((animator) -> {
                float value = (float) animator.getAnimatedValue();
                binding.ivShowAnswer.setRotation(value);
            });
            arrowAnimator.start();
        }
    }

    @Override
    public void onBindViewHolder(TutorialViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public TutorialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PageFaqRvItemTutorialBinding binding = PageFaqRvItemTutorialBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TutorialViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return tutorialIndices == null ? 0 : tutorialIndices.length;
    }

    public TutorialAdapter(int[] tutorialIndices) {
        this.tutorialIndices = tutorialIndices;
        this.answerVisibilities = new int[tutorialIndices.length];
        Arrays.fill(answerVisibilities, View.GONE);
    }

    public interface Placeholder {
    }
}
