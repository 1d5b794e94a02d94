/*
 * Shows and hides the filter introduction overlay by following its presenter's enabled state.
 * While enabled, onEvent inflates the layout, scrolls the pager to the current bean and slides the
 * card in; otherwise it slides the card out and drops the binding. A ViewPager2 with an inner
 * adapter shows one IntroduceView per presenter item. Page changes write the selection back to the
 * presenter and update the arrows, the VIP icon and the use/try label. The use button applies the
 * current filter; taps on the root, the store button or an intro body disable the presenter. Every
 * path returns early until setPresenter has supplied a presenter.
 */
package obtevia;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.baseIntroduceView.IntroduceViewBean;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.filterIntroduceView.bean.FilterIntroduceBean;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.databinding.PageEditIntroduceViewBinding;

import java.util.List;

import app.shader.DensityUtil;
import common.ErrorReporter;

import app.introduce.IntroduceView;

/**
 * View for the lens introduction overlay.
 */
public class ZentaRelView {

    /**
     * Null until the first inflation and again after hiding; callbacks check it so that late
     * events are ignored.
     */
    public PageEditIntroduceViewBinding binding;
    public ZentaRelPresenter presenter;

    public void onEvent(Event event, ViewGroup parent) {
        if (presenter == null) return;

        if (presenter.isEnabled()) {
            inflateIfNeeded(parent);
            IntroduceViewBean bean = presenter.getCurrentBean();
            if (bean != null) {
                // Posted so the jump runs after the pager has taken the adapter; findPosition maps
                // the bean id to a page index.
                binding.vpZentaRel.post(() -> scrollToBean(bean));
            }
            // Subscribers always get the use label here; for other users the label set by
            // onPageSelected stays.
            if (BillingManager.getInstance().isSubscribed()) {
                binding.tvUse.setText(parent.getContext().getString(R.string.page_edit_bottom_lens_introduce_dialog_use));
            }

            updateTopMargin();
            // Rebinds the pages, so items that arrive after inflation still appear.
            adapter.notifyDataSetChanged();
        } else {
            if (binding != null) {
                animateOut(parent);
                // The binding is cleared while the slide-out is still running; the animation keeps
                // its own root reference, so a later enabled event inflates a fresh copy.
                binding = null;
            }
        }
    }

    public final void inflateIfNeeded(ViewGroup parent) {
        if (binding != null) return;

        // attachToRoot true adds the inflated layout to parent immediately.
        binding = PageEditIntroduceViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
        // A clickable root consumes touches, so they do not fall through to the views underneath.
        binding.getRoot().setClickable(true);
        setupViews(parent.getContext(), parent);
        animateIn();
    }

    public final void setupViews(Context context, ViewGroup parent) {
        adapter = new IntroAdapter();
        // Keeps one neighbouring page on each side created and bound.
        binding.vpZentaRel.setOffscreenPageLimit(1);
        binding.vpZentaRel.setAdapter(adapter);
        binding.vpZentaRel.setClipToPadding(false);
        // The empty listener makes the pager clickable, so taps on it are consumed there rather
        // than reaching the root listener that disables the presenter.
        binding.vpZentaRel.setOnClickListener(v -> {
        });
        binding.vpZentaRel.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (binding == null) return;
                if (presenter == null) {
                    ErrorReporter.doNothing();
                    return;
                }
                List<FilterIntroduceBean> items = presenter.getItems();
                // The id is read for the page just shown and is used by the lock check below.
                String id = presenter.getItem(position).getId();
                presenter.selectItem(items, position);
                // Both arrows are made visible, then hidden at each end; with a single item
                // position 0 is both first and last, so both are hidden.
                binding.ivLensBack.setVisibility(View.VISIBLE);
                binding.ivLensNext.setVisibility(View.VISIBLE);
                if (position == 0) {
                    binding.ivLensBack.setVisibility(View.INVISIBLE);
                }
                if (position == items.size() - 1) {
                    binding.ivLensNext.setVisibility(View.INVISIBLE);
                }
                boolean isUnlocked = presenter.isUnlocked(id);
                // Locked filters show the VIP icon and the try label; unlocked ones hide the icon
                // and show the use label.
                if (isUnlocked) {
                    binding.ivVipIcon.setVisibility(View.GONE);
                    binding.tvUse.setText(context.getString(R.string.page_edit_bottom_lens_introduce_dialog_use));
                } else {
                    binding.ivVipIcon.setVisibility(View.VISIBLE);
                    binding.tvUse.setText(context.getString(R.string.page_edit_bottom_lens_introduce_dialog_try));
                }
            }
        });

        binding.llUseBtn.setOnClickListener(this::onUseClick);
        binding.ivLensNext.setOnClickListener(this::onNextClick);
        binding.ivLensBack.setOnClickListener(this::onBackClick);
        binding.ivLensStore.setOnClickListener(this::onStoreClick);
        // Alpha 00 makes the root fully transparent, so only the card is seen while the root still
        // catches taps.
        binding.getRoot().setBackgroundColor(Color.parseColor("#00FFFFFF"));
        binding.getRoot().setOnClickListener(this::onRootClick);
    }

    public final void updateTopMargin() {
        if (presenter == null) return;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.clZentaRel.getLayoutParams();
        // The card sits below a top margin of one third of the screen height.
        layoutParams.topMargin = presenter.getItemWidth();
        binding.clZentaRel.setLayoutParams(layoutParams);
        binding.clZentaRel.requestLayout();
    }

    public final void animateIn() {
        if (presenter == null || binding == null) return;
        binding.ivLensStore.setVisibility(presenter.isStoreVisible() ? View.VISIBLE : View.GONE);
        binding.ivLensBack.setVisibility(View.VISIBLE);
        binding.ivLensNext.setVisibility(View.VISIBLE);
        binding.tvUse.setVisibility(View.VISIBLE);
        binding.llUseBtn.setVisibility(View.VISIBLE);
        // The card starts a full real screen height below its place and slides up to 0 over 400
        // ms.
        int realScreenHeight = DensityUtil.getScreenRealHeight();
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(binding.clZentaRel, "translationY", realScreenHeight, 0.0f));
        animatorSet.setDuration(400L);
        animatorSet.start();
    }

    public final void animateOut(ViewGroup parent) {
        if (binding == null || parent == null) return;
        ConstraintLayout root = binding.getRoot();
        binding.ivLensStore.setVisibility(View.GONE);
        binding.ivLensBack.setVisibility(View.GONE);
        binding.ivLensNext.setVisibility(View.GONE);
        binding.tvUse.setVisibility(View.GONE);
        // The card slides down to real height minus the top menu height, e.g. 2400 - 160 = 2240
        // px.
        int topViewHeight = App.instance.getResources().getDimensionPixelSize(R.dimen.page_edit_top_menu_view_height);
        int screenRealHeight = DensityUtil.getScreenRealHeight();
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(binding.clZentaRel, "translationY", 0.0f, screenRealHeight - topViewHeight));
        animatorSet.setDuration(400L);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) { }

            @Override
            public void onAnimationEnd(Animator animation) {
                // root was captured before binding was cleared, so the removal still reaches the
                // right view.
                parent.removeView(root);
            }

            @Override
            public void onAnimationCancel(Animator animation) { }

            @Override
            public void onAnimationRepeat(Animator animation) { }
        });
    }

    public final void onRootClick(View v) {
        // A tap on the transparent area only disables the presenter; the overlay hides on a later
        // onEvent.
        if (presenter != null) presenter.disable();
    }

    public final void onStoreClick(View v) {
        if (presenter != null) {
            // The presenter's refresh hook runs before it is disabled.
            presenter.onRefresh();
            presenter.disable();
        }
    }

    public final void onBackClick(View v) {
        // ViewPager2 clamps the target to the adapter's range, so pressing back on the first page
        // stays there.
        if (binding != null) binding.vpZentaRel.setCurrentItem(binding.vpZentaRel.getCurrentItem() - 1);
    }

    public final void onNextClick(View v) {
        if (binding != null) binding.vpZentaRel.setCurrentItem(binding.vpZentaRel.getCurrentItem() + 1);
    }

    public final void onUseClick(View v) {
        if (presenter != null) presenter.applyCurrent();
    }

    public final void scrollToBean(IntroduceViewBean bean) {
        if (binding == null) return;
        // presenter is read unchecked here; this runs only from the post in onEvent, after that
        // method's null check.
        int position = presenter.findPosition(bean.getId());
        // false jumps straight to the page without a smooth scroll.
        binding.vpZentaRel.setCurrentItem(position, false);
    }

    /**
     * setupViews creates a new adapter on each inflation; onEvent relies on it existing whenever
     * binding does.
     */
    public IntroAdapter adapter;

    public class IntroAdapter extends RecyclerView.Adapter<IntroAdapter.IntroItemHolder> {
        @Override
        public void onBindViewHolder(IntroItemHolder holder, int position) {
            holder.bindItem(position);
        }

        @Override
        public IntroAdapter.IntroItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new IntroItemHolder(new IntroduceView<>(parent.getContext()));
        }

        @Override
        public int getItemCount() {
            // Reports no pages until a presenter is set.
            if (presenter == null) return 0;
            return presenter.getItemCount();
        }

        public class IntroItemHolder extends RecyclerView.ViewHolder {
            public final IntroduceView<FilterIntroduceBean> introduceView;

            public IntroItemHolder(IntroduceView<FilterIntroduceBean> itemView) {
                super(itemView);
                this.introduceView = itemView;
                // ViewPager2 requires its pages to fill the pager.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
            }

            /**
             * Each bind replaces the item's model and listener, so a recycled holder never keeps
             * the callbacks of its previous bean.
             */
            public void bindItem(int position) {
                if (presenter == null) {
                    ErrorReporter.doNothing();
                    return;
                }
                FilterIntroduceBean item = presenter.getItem(position);
                introduceView.setIntroduceModel(item);
                introduceView.setListener(new IntroduceView.IntroduceListener<FilterIntroduceBean>() {
                    @Override
                    public void onIntroduceClick(FilterIntroduceBean bean) {
                        // A tap on the intro body dismisses the overlay by disabling the
                        // presenter.
                        presenter.disable();
                    }

                    @Override
                    public void onPictureClick(FilterIntroduceBean bean, int index) {
                        if (presenter != null) {
                            // Passes the tapped picture index so the page loader opens the bean's
                            // picture list at that picture.
                            presenter.showPictures(bean, index);
                        }
                    }
                });
            }
        }
    }

    /**
     * Must be called before events arrive; every entry point returns early while presenter is
     * null.
     */
    public void setPresenter(ZentaRelPresenter presenter) {
        this.presenter = presenter;
    }

}
