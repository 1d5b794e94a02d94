/*
 * Shows lens-parameter introductions as swipeable cards in a ViewPager2 and mirrors a
 * LensParamIntroducePresenter. When the presenter is visible it inflates the layout once and loads
 * beans asynchronously into one LensParamIntroduceItemView per bean; when hidden it removes the
 * layout and drops the binding. The presenter's index and the pager's page are kept in step both
 * ways: syncCurrentPage pushes the index to the pager and PageChangeListener reports selections
 * back. Use or Cancel on a card shrinks the pager toward the bottom menu and then hides the
 * presenter.
 */
package app.zenrovel;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import app.ui.adapter.ViewListAdapter;
import app.shader.DensityUtil;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.BottomMenuContainer;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.lensParamIntroduce.bean.LensParamIntroduceBean;
import com.weltetec.depthEditor.app.serviceManager.WatchIntroduceStore;
import com.weltetec.depthEditor.databinding.PageEditLensParamIntroduceViewBinding;

import java.util.ArrayList;
import java.util.List;

import lensparam.LensParamIntroduceConfig;

public class LensParamIntroduceOverlay {

    public LensParamIntroducePresenter presenter;
    public PageEditLensParamIntroduceViewBinding binding;
    public List<View> itemViews;

    /**
     * Does nothing until setPresenter has been called.
     */
    public void onPresenterStateChanged(Event event, ViewGroup container) {
        if (presenter == null) {
            return;
        }

        if (presenter.isVisible()) {
            inflateView(container);
            syncPageContext();

            // Posted so the page jump runs later from the pager's message queue rather than inside
            // this call.
            binding.vpZentaRel.post(this::syncCurrentPage);
        } else {
            if (binding != null) {
                try {
                    // Removal errors are ignored; clearing binding makes the next show inflate a
                    // fresh layout and reload beans.
                    container.removeView(binding.getRoot());
                } catch (Exception ignore) {
                }
                binding = null;
            }
        }
    }

    /** 将 pageContext 同步给各个子页面 */
    public final void syncPageContext() {
        // Item views exist only after the asynchronous bean load; setupPages calls this again once
        // they do.
        if (itemViews == null || presenter == null) {
            return;
        }
        final BaseEditPageContext pageContext = presenter.getPageContext();
        for (int i = 0; i < itemViews.size(); i++) {
            LensParamIntroduceItemView itemView = (LensParamIntroduceItemView) itemViews.get(i);
            itemView.setPageContext(pageContext);
        }
    }

    public final void inflateView(ViewGroup container) {
        // Guards against inflating a second layout while one is attached.
        if (binding != null) {
            return;
        }

        binding = PageEditLensParamIntroduceViewBinding.inflate(
                LayoutInflater.from(container.getContext()), container, true);

        LensParamIntroduceConfig.getInstance().loadBeans(beans -> setupPages(container, beans));
    }

    public final void setupPages(ViewGroup container, List beans) {
        // The load may finish after the overlay was hidden and binding cleared; the beans are then
        // dropped.
        if (binding == null) {
            return;
        }
        itemViews = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            LensParamIntroduceItemView itemView = new LensParamIntroduceItemView(container.getContext());
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            itemView.setLayoutParams(lp);
            itemView.bind((LensParamIntroduceBean) beans.get(i), i);
            itemView.setListener(new OverlayItemListener(this));
            itemViews.add(itemView);
        }

        ViewListAdapter adapter = new ViewListAdapter(itemViews);
        binding.vpZentaRel.setOffscreenPageLimit(1);
        binding.vpZentaRel.setAdapter(adapter);
        binding.vpZentaRel.setPageTransformer(new PagerCardTransformer());
        int screenWidth = DensityUtil.getScreenWidth();
        // Each side is padded by 20% of the screen width so neighbouring cards show at the edges,
        // e.g. 216 px on a 1080 px screen.
        int pXPadding = (int) (screenWidth * 1.0f * 0.2);
        binding.vpZentaRel.setPadding(pXPadding, 0, pXPadding, 0);

        // One-element array so the listener's flag persists across callbacks.
        final boolean[] userScrolling = {false};
        binding.vpZentaRel.registerOnPageChangeCallback(new PageChangeListener(this, userScrolling));
        syncPageContext();
    }

    public final void syncCurrentPage() {
        if (binding == null) {
            return;
        }
        int targetIndex = presenter.getIndex();
        // Skipped when already on the target page; otherwise the jump is not animated, and the
        // page-selected callback it triggers passes the same index back, which setIndex ignores.
        if (binding.vpZentaRel.getCurrentItem() != targetIndex) {
            binding.vpZentaRel.setCurrentItem(targetIndex, false);
        }
    }

    public final void animateHide() {
        final BaseEditPageContext pageContext = presenter.getPageContext();
        EditActivity view = pageContext.getView();
        // Without the activity view nothing animates and the presenter is not hidden.
        if (view == null) {
            return;
        }
        BottomMenuContainer bottomMenuContainer = view.getBottomMenuContainer();
        int pagerCenterY = binding.vpZentaRel.getTop() + binding.vpZentaRel.getHeight() / 2;
        int rootCenterX = DensityUtil.getScreenWidth() / 2;
        // The target is 17 dp in from the bottom menu container's right edge and 17 dp below the
        // top line given by its tallest child menu, in the overlay root's coordinates; the
        // translations move the pager center there.
        int bottomMenuContainerTop = binding.getRoot().getHeight() - bottomMenuContainer.getMaxDisFromChildMenuMenuTopToScreenBottom();
        int bottomMenuContainerRight = bottomMenuContainer.getWidth() - DensityUtil.dpToPxInt(17f);

        float translateX = bottomMenuContainerRight - rootCenterX;
        float translateY = bottomMenuContainerTop + DensityUtil.dpToPxInt(17f) - pagerCenterY;

        ObjectAnimator translateXAnim = ObjectAnimator.ofFloat(binding.vpZentaRel, "translationX", 0, translateX);
        ObjectAnimator translateYAnim = ObjectAnimator.ofFloat(binding.vpZentaRel, "translationY", 0, translateY);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(binding.vpZentaRel, "scaleX", 1, 0);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(binding.vpZentaRel, "scaleY", 1, 0);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translateXAnim, translateYAnim, scaleXAnim, scaleYAnim);
        animatorSet.setDuration(300);
        animatorSet.start();

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Transforms are put back so a later show starts with a full-size, centered pager.
                if (binding != null) {
                    binding.vpZentaRel.setScaleX(1);
                    binding.vpZentaRel.setScaleY(1);
                    binding.vpZentaRel.setTranslationX(0);
                    binding.vpZentaRel.setTranslationY(0);
                }
                if (presenter != null) {
                    presenter.hide();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    public static void triggerHide(LensParamIntroduceOverlay overlay) {
        overlay.animateHide();
    }

    public static class OverlayItemListener implements LensParamIntroduceItemView.ItemActionListener {

        public final LensParamIntroduceOverlay overlay;

        public OverlayItemListener(LensParamIntroduceOverlay overlay) {
            this.overlay = overlay;
        }

        @Override
        public void onUse(LensParamIntroduceBean bean) {
            triggerHide(overlay);
            // Applied at once, while the hide animation is still running.
            overlay.presenter.applyLensParam(bean);
        }

        @Override
        public void onCancel(LensParamIntroduceBean bean) {
            triggerHide(overlay);
        }
    }

    public static class PageChangeListener extends ViewPager2.OnPageChangeCallback {

        public final LensParamIntroduceOverlay overlay;
        public final boolean[] userScrolling;

        public PageChangeListener(LensParamIntroduceOverlay overlay, boolean[] userScrolling) {
            this.overlay = overlay;
            this.userScrolling = userScrolling;
        }

        @Override
        public void onPageSelected(int position) {
            // The first selection callback after registration is not reported; each later one
            // updates the presenter's index.
            if (userScrolling[0]) {
                overlay.presenter.setIndex(position);
            }
            userScrolling[0] = true;
            // Every selection, including the first, marks the introduction as shown.
            WatchIntroduceStore.getInstance().markWatchParamIntroShown();
        }
    }

    public void setPresenter(LensParamIntroducePresenter presenter) {
        this.presenter = presenter;
    }
}
