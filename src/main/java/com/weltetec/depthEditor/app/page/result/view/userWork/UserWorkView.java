/*
 * Shows the user's works in a list that is loaded once at construction and animated in and out as
 * the result page's user-work state changes. The loader hands the list to bindWorks, which builds
 * the adapter and routes add and work clicks to the current UserWorkState. updateState stores that
 * state, then either shrinks the list toward a point near the bottom or grows it back from there.
 * The hide animator is kept so a show can cancel a hide still in progress.
 */
package com.weltetec.depthEditor.app.page.result.view.userWork;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import c.h.b.b.h.h.c.q.ItemSpacingDecoration;
import c.h.b.b.h.l.s.UserWorkCallback;
import c.h.b.b.h.l.s.UserWorkAdapter;
import c.h.b.b.h.l.t.UserWorkLoader;
import c.h.b.b.h.l.u.c.UserWorkState;
import c.h.b.c.UserWorkBinding;
import app.util2.ScreenUtils;
import c.i.s.NetworkUtil;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.result.ResultPageContext;

import java.util.List;

public class UserWorkView extends RelativeLayout {
    public UserWorkBinding binding;

    /**
     * Set by updateState and null before its first call, which is why the click callbacks check
     * it.
     */
    public UserWorkState userWorkState;

    /**
     * The hide animation that may still be running; showWithAnimation cancels it before growing
     * the list again.
     */
    private AnimatorSet hideAnimator;

    public UserWorkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserWorkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.binding = UserWorkBinding.inflate(LayoutInflater.from(context), this, true);

        // Loading starts as soon as the view is built, before any state has been set.
        loadWorks();
    }

    // region binding
    private void bindWorks(List workInfos) {
        // When offline, the list is cut to at most its first three items: 5 works give 3, and 2
        // works stay 2.
        if (!NetworkUtil.isConnected(getContext())) {
            // 无网络时只取前3个
            workInfos = workInfos.subList(0, Math.min(3, workInfos.size()));
        }

        UserWorkAdapter adapter = new UserWorkAdapter(workInfos);
        // The callback reads the state through getUserWorkState on each click, so it follows
        // whatever the latest updateState stored.
        adapter.setCallback(new UserWorkCallback() {
            @Override
            public void onAddClick() {
                if (getUserWorkState(UserWorkView.this) != null) {
                    getUserWorkState(UserWorkView.this).onAddClick();
                }
            }

            @Override
            public void onWorkClick(String url) {
                if (getUserWorkState(UserWorkView.this) != null) {
                    getUserWorkState(UserWorkView.this).onWorkClick(url);
                }
            }
        });
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.S();

        binding.recyclerView.z0 = false;

        // The horizontal padding is 10% of the screen width on each side: a 1080 px screen gives
        // 108 px.
        int padding = (int) (1f * ScreenUtils.getScreenWidth() * 0.1);
        binding.recyclerView.setPadding(padding, 0, padding, 0);

        binding.recyclerView.N(true, new ItemSpacingDecoration());
    }

    public final void loadWorks() {
        UserWorkLoader.getInstance().load(this::bindWorks);
    }
    // endregion

    // region hide/show
    public final void hideWithAnimation() {
        if (getVisibility() == GONE) {
            return;
        }

        binding.recyclerView.T();
        // The empty view is hidden right away instead of being animated along with the list.
        binding.emptyView.setVisibility(GONE);

        // 目标的 Top 和 Center X
        int fromCenterY = binding.recyclerView.getTop() + binding.recyclerView.getHeight() / 2;
        int fromCenterX = ScreenUtils.getScreenWidth() / 2;
        // 目标的 Bottom 和 Center X
        int toCenterY = binding.getRoot().getHeight() - ScreenUtils.dp(60);
        // Integer division happens before the multiply. With a 1080 px screen the list moves from
        // x 540 to 675, a shift of 135; with 1000 px the target is 125 * 5 = 625.
        int toCenterX = ScreenUtils.getScreenWidth() / 8 * 5;

        AnimatorSet animatorSet = new AnimatorSet();

        // The translations are offsets from the list's laid-out position, so they start at 0 and
        // end at the gap between the two centers, while the scale shrinks to 0 at the same time.
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(binding.recyclerView, "translationX", 0, toCenterX - fromCenterX);
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(binding.recyclerView, "translationY", 0, toCenterY - fromCenterY);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(binding.recyclerView, "scaleX", 1f, 0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(binding.recyclerView, "scaleY", 1f, 0f);
        animatorSet.playTogether(translationXAnimator, translationYAnimator, scaleXAnimator, scaleYAnimator);

        animatorSet.setDuration(300);
        animatorSet.start();
        hideAnimator = animatorSet;

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The hide completes only here: the view goes GONE and the list's scale and
                // translation are reset so the next show starts from an untouched transform.
                // Cancelling the set also ends up in this callback.
                setVisibility(GONE);
                binding.recyclerView.setScaleX(1f);
                binding.recyclerView.setScaleY(1f);
                binding.recyclerView.setTranslationX(0f);
                binding.recyclerView.setTranslationY(0f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    public void showWithAnimation() {
        // Cancelling a running hide fires its end callback, which sets GONE and resets the list,
        // so the visibility check below lets the show animation run from the start.
        if (hideAnimator != null) {
            hideAnimator.cancel();
            hideAnimator = null;
        }
        // Already visible with no hide pending: there is nothing to animate.
        if (getVisibility() == VISIBLE) {
            return;
        }

        binding.recyclerView.S();
        setVisibility(VISIBLE);

        // 目标的 Top 和 Center X
        int toCenterY = binding.recyclerView.getTop() + binding.recyclerView.getHeight() / 2;
        int toCenterX = ScreenUtils.getScreenWidth() / 2;
        // 目标的 Bottom 和 Center X
        int fromCenterY = binding.getRoot().getHeight() - ScreenUtils.dp(60);
        int fromCenterX = ScreenUtils.getScreenWidth() / 8 * 5;

        AnimatorSet animatorSet = new AnimatorSet();

        // This is the reverse of the hide. The list starts offset at the bottom point at scale 0
        // and returns to offset 0 and scale 1 over 300 ms.
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(binding.recyclerView, "translationX", fromCenterX - toCenterX, 0f);
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(binding.recyclerView, "translationY", fromCenterY - toCenterY, 0f);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(binding.recyclerView, "scaleX", 0f, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(binding.recyclerView, "scaleY", 0f, 1f);
        animatorSet.playTogether(translationXAnimator, translationYAnimator, scaleXAnimator, scaleYAnimator);

        animatorSet.setDuration(300);
        animatorSet.start();

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The empty view comes back only once the list has fully grown.
                binding.emptyView.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }
    // endregion

    public void updateState(ResultPageContext pageContext, Event event) {
        // The state is read again each time. A state that is not visible hides the list with
        // animation and returns before the scroll handling.
        userWorkState = pageContext.getUserWork();

        if (!userWorkState.isVisible()) {
            hideWithAnimation();
            return;
        }

        showWithAnimation();

        // With auto-scroll off, T() is called; otherwise S() is called.
        if (!userWorkState.isAutoScroll()) {
            binding.recyclerView.T();
        } else {
            binding.recyclerView.S();
        }

        // An event of type 3 calls T() after the flag's choice, even when auto-scroll is on.
        if (event.type == 3) {
            binding.recyclerView.T();
        }
    }

    /**
     * Static accessor the adapter callback uses to read the current state; it returns null until
     * updateState has run.
     */
    public static UserWorkState getUserWorkState(UserWorkView view) {
        return view.userWorkState;
    }
}
