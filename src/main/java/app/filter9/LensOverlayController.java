/*
 * Shows and hides a swipeable filter-introduction overlay at the bottom of a page and forwards its
 * clicks to a FilterIntroduceStore. onEvent is the entry point. While the store reports it is
 * shown, the overlay is inflated into the given parent, scrolled to the selected bean, and its
 * button labelled use or try. When the store stops showing it, the pager slides down and the
 * overlay is removed. binding is null whenever no overlay is attached, and most handlers check it
 * before touching views. setPresenter must be called before onEvent does anything.
 */
package app.filter9;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.baseIntroduceView.IntroduceViewBean;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.filterIntroduceView.bean.FilterIntroduceBean;
import com.weltetec.depthEditor.databinding.PageEditOverlaySingleFitlerClassificationShopViewBinding;

import java.util.List;

import app.shader.DensityUtil;

import common.ErrorReporter;

import app.velvozo.ui.FilterIntroduceAdapter;

public class LensOverlayController {

    /**
     * Set by showOverlay and cleared in onEvent's hide branch right after hideOverlay starts the
     * exit animation.
     */
    public PageEditOverlaySingleFitlerClassificationShopViewBinding binding;
    public FilterIntroduceStore presenter;

    public void onEvent(Event event, ViewGroup bottomOverlayLayout) {
        // Events are ignored until setPresenter supplies a store.
        if (presenter == null) {
            return;
        }
        if (presenter.isShown()) {
            showOverlay(bottomOverlayLayout);
            IntroduceViewBean bean = presenter.getSelectedBean();
            if (bean != null) {
                // Posted so the jump runs after the pager has laid out the adapter that
                // showOverlay just set.
                binding.vpFilterClassification.post(() -> scrollToBean(bean));
            }

            if (presenter.isUnlocked(presenter.getSelectedBean().filterId)) {
                binding.tvUse.setText(bottomOverlayLayout.getContext().getString(R.string.page_edit_bottom_lens_introduce_dialog_use));
            } else {
                binding.tvUse.setText(bottomOverlayLayout.getContext().getString(R.string.page_edit_bottom_lens_introduce_dialog_try));
            }
        } else {
            if (binding != null) {
                hideOverlay(bottomOverlayLayout);
                // Cleared while the exit animation still runs, so the next shown event inflates a
                // fresh overlay instead of reusing the leaving one.
                binding = null;
            }
        }
    }

    public final void showOverlay(ViewGroup parent) {
        // A repeated shown event reuses the existing overlay instead of inflating a second one.
        if (binding != null) {
            return;
        }

        final Context context = parent.getContext();
        // Inflates directly into parent. The adapter receives the store's bean list as it is now,
        // and the store becomes its item listener.
        binding = PageEditOverlaySingleFitlerClassificationShopViewBinding.inflate(LayoutInflater.from(context), parent, true);
        FilterIntroduceAdapter filterIntroduceAdapter = new FilterIntroduceAdapter(presenter.getBeans());
        filterIntroduceAdapter.setListener(presenter);
        binding.vpFilterClassification.setAdapter(filterIntroduceAdapter);
        // Keeps one page built on each side of the current one.
        binding.vpFilterClassification.setOffscreenPageLimit(1);
        binding.vpFilterClassification.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Page callbacks can still arrive after the overlay was hidden; they are dropped
                // then.
                if (LensOverlayController.this.binding == null) {
                    return;
                }
                if (LensOverlayController.this.presenter == null) {
                    ErrorReporter.report();
                    return;
                }

                List<FilterIntroduceBean> filterIntroduceBeans = LensOverlayController.this.presenter.getBeans();
                String filterId = LensOverlayController.this.presenter.getBeanAt(position).getId();

                // 更新当前选中
                LensOverlayController.this.presenter.selectBean(filterIntroduceBeans, position);

                // 更新按钮状态
                binding.ivLensBack.setVisibility(View.VISIBLE);
                binding.ivLensNext.setVisibility(View.VISIBLE);
                // Both arrows start visible and are hidden at the ends. With three beans, position
                // 0 hides back and position 2 hides next; a single bean hides both.
                if (position == 0) {
                    binding.ivLensBack.setVisibility(View.INVISIBLE);
                }
                if (position == filterIntroduceBeans.size() - 1) {
                    binding.ivLensNext.setVisibility(View.INVISIBLE);
                }

                // The label follows the unlock state of the newly selected filter, using the same
                // rule onEvent applies on show.
                if (LensOverlayController.this.presenter.isUnlocked(filterId)) {
                    binding.tvUse.setText(context.getString(R.string.page_edit_bottom_lens_introduce_dialog_use));
                } else {
                    binding.tvUse.setText(context.getString(R.string.page_edit_bottom_lens_introduce_dialog_try));
                }
            }
        });

        binding.getRoot().setOnClickListener(this::onRootClick);
        binding.ivLensNext.setOnClickListener(this::onNextClick);
        binding.ivLensBack.setOnClickListener(this::onBackClick);
        binding.tvUse.setOnClickListener(this::onTryClick);
        binding.llUseBtn.setOnClickListener(this::onUseClick);
        binding.ivLensStore.setOnClickListener(this::onStoreClick);
        showControls();
    }

    public final void hideOverlay(ViewGroup parent) {
        if (binding == null || parent == null) {
            return;
        }

        // Held in a local because onEvent nulls binding as soon as this method returns, and the
        // end listener still needs the view to remove it.
        final ConstraintLayout root = binding.getRoot();

        binding.ivLensStore.setVisibility(View.GONE);
        binding.ivLensBack.setVisibility(View.GONE);
        binding.ivLensNext.setVisibility(View.GONE);
        binding.tvUse.setVisibility(View.GONE);
        binding.llUseBtn.setVisibility(View.GONE);
        // The pager ends as far down as showControls starts it. For example, on a 2000 px screen
        // where 140 dp converts to 420 px, it stops 1580 px below its resting place.
        final int viewpagerTo = DensityUtil.getScreenHeight() - DensityUtil.dp2px(140.0F);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(binding.vpFilterClassification, "translationY", 0.0F, viewpagerTo));
        animatorSet.setDuration(300);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Detaches the whole overlay from the parent once the 300 ms slide ends.
                parent.removeView(root);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    public final void showControls() {
        if (presenter == null || binding == null) {
            return;
        }
        // The store button appears only when the store reports it is available; the other controls
        // are always made visible.
        binding.ivLensStore.setVisibility(presenter.isAvailable() ? View.VISIBLE : View.GONE);
        binding.ivLensBack.setVisibility(View.VISIBLE);
        binding.ivLensNext.setVisibility(View.VISIBLE);
        binding.tvUse.setVisibility(View.VISIBLE);
        binding.llUseBtn.setVisibility(View.VISIBLE);

        // Slides the pager up from near the bottom of the screen to its laid-out position over 300
        // ms.
        final int viewpagerFrom = DensityUtil.getScreenHeight() - DensityUtil.dp2px(140.0F);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(binding.vpFilterClassification, "translationY", viewpagerFrom, 0.0F));
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    public final void onRootClick(View v) {
        presenter.dismiss();
    }

    public final void onNextClick(View v) {
        if (binding != null) {
            // ViewPager2 clamps the index, and the next arrow is hidden on the last page.
            binding.vpFilterClassification.setCurrentItem(binding.vpFilterClassification.getCurrentItem() + 1);
        }
    }

    public final void onBackClick(View v) {
        if (binding != null) {
            binding.vpFilterClassification.setCurrentItem(binding.vpFilterClassification.getCurrentItem() - 1);
        }
    }

    public final void onTryClick(View v) {
        if (presenter != null) {
            // Try and use both apply the selected bean; try is wired to tvUse and use to llUseBtn.
            presenter.applySelectedBean();
        }
    }

    public final void onUseClick(View v) {
        if (presenter != null) {
            presenter.applySelectedBean();
        }
    }

    public final void onStoreClick(View v) {
        if (presenter != null) {
            presenter.skipIntro();
        }
    }

    public final void scrollToBean(IntroduceViewBean bean) {
        if(binding != null){
            // Jumps without smooth scrolling to the index the store gives for this bean's id.
            binding.vpFilterClassification.setCurrentItem(presenter.getBeanPosition(bean.getId()), false);
        }
    }

    public void setPresenter(FilterIntroduceStore presenter) {
        this.presenter = presenter;
    }
}
