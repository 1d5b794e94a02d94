/*
 * Overlay that is inflated into a parent while the edit lock is active and removed when the lock
 * is released. onLockChanged keeps the overlay in step with EditLockManager. attach sets a tiny
 * starting scale and, once the parent is laid out, animates the layout up to a size that fits the
 * parent. The close button releases the lock.
 */
package ui.letter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageAlbumUserLetter2DialogViewBinding;

import app.util3.MathUtils;

public class UserLetterView {
    public PageAlbumUserLetter2DialogViewBinding binding;
    @Nullable
    public ValueAnimator scaleAnimator;

    public UserLetterView() {
    }

    public final void attach(ViewGroup parent) {
        // A non-null binding means the overlay is attached, so repeated attach calls do nothing.
        if (binding != null) return;

        Context context = parent.getContext();
        binding = PageAlbumUserLetter2DialogViewBinding.inflate(
                LayoutInflater.from(context),
                parent,
                true
        );
        binding.tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        Resources res = context.getResources();
        int baseWidth = res.getDimensionPixelSize(R.dimen.page_album_user_letter_2_design_width);
        int baseHeight = res.getDimensionPixelSize(R.dimen.page_album_user_letter_2_design_height);
        // For a 400x300 design, the ratio is 1.333 and the start scale is 1.333/400, about 0.0033.
        // For 300x400, the ratio is 0.75 and the start scale is 1/300.
        float aspectRatio = baseWidth * 1F / baseHeight;
        float targetScale = 1F;
        if (aspectRatio > 1F) {
            targetScale *= aspectRatio;
        }
        targetScale /= baseWidth;
        binding.letterLayout.setScaleX(targetScale);
        binding.letterLayout.setScaleY(targetScale);

        float finalTargetScale = targetScale;
        // Posting waits until the parent is laid out, so getWidth and getHeight return its
        // measured size.
        parent.post(() -> {
            animateScale(parent, aspectRatio, baseWidth, finalTargetScale);
        });

        binding.btnClose.setOnClickListener(this::onCloseClick);
    }

    public final void animateScale(ViewGroup parent, float aspectRatio, int baseWidth, float targetScale) {
        if (binding == null) return;

        int availableWidth = parent.getWidth();
        int availableHeight = parent.getHeight();
        RectF frame = new RectF();
        // Fills frame with a rectangle of the design aspect ratio sized to the parent. If this
        // throws, no animation runs and the layout keeps its start scale.
        try {
            MathUtils.RectFitter.fitRectF(frame, availableWidth, availableHeight, (double) aspectRatio);
        } catch (Exception ignored) {
            return;
        }

        // The end scale is the frame width over the design width. A 900-pixel frame with a
        // 300-pixel design gives 3.0.
        scaleAnimator = ValueAnimator.ofFloat(targetScale, frame.width() * 1F / baseWidth);
        scaleAnimator.setDuration(300);
        scaleAnimator.addUpdateListener(this::applyScale);
        scaleAnimator.start();
    }

    public final void applyScale(ValueAnimator animation) {
        // The binding is cleared when the overlay is detached, so late frames are ignored.
        if (binding == null) return;

        float scale = (float) animation.getAnimatedValue();
        binding.letterLayout.setScaleX(scale);
        binding.letterLayout.setScaleY(scale);
    }

    public void onLockChanged(Event event, ViewGroup parent) {
        boolean active = EditLockManager.getInstance().isActive();
        if (!active) {
            if (binding != null) {
                if (scaleAnimator != null) {
                    // end() jumps to the final value while the binding is still set. Then the view
                    // is removed and the binding cleared, so a later attach inflates again.
                    scaleAnimator.end();
                    scaleAnimator = null;
                }

                parent.removeView(binding.getRoot());
                binding = null;
            }
            return;
        }
        attach(parent);
    }

    public final void onCloseClick(View v) {
        EditLockManager instance = EditLockManager.getInstance();
        // The binding must still be attached here, because the check reads binding.btnClose.
        if (v == binding.btnClose) {
            instance.deactivateIfActive();
        }
    }
}
