/*
 * Top bar of the edit page that shows either a normal menu or a free-demo menu and forwards button
 * taps to an EditTopMenu state. refresh sets each badge's and button's visibility from that state
 * and from billing and feature flags. It also collapses the bar to zero height when the quick
 * guide should not show, and otherwise expands it to 50 dp. setState must be called before
 * refresh, because refresh reads state without a null check; the click handlers ignore taps while
 * state is null.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.topMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.lowlevel.FeatureConfig;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.app.serviceManager.ServiceFlags;
import com.weltetec.depthEditor.app.serviceManager.NewUserDemoManager;
import com.weltetec.depthEditor.databinding.ActivityEditTopMenuBinding;

import app.editmenu.EditTopMenu;

import app.shader.DensityUtil;

import app.render4.SimpleErrors;

public class TopMenuView extends FrameLayout {
    public EditTopMenu state;
    /**
     * Inflated and attached during field initialization, before the constructor body runs, so the
     * constructor can already wire listeners to the child views.
     */
    public final ActivityEditTopMenuBinding binding = ActivityEditTopMenuBinding.inflate(LayoutInflater.from(getContext()), this, true);

    public TopMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All menu buttons share one handler that tells them apart by identity; the debug text has
        // its own handler.
        binding.ivBack.setOnClickListener(this::onButtonClick);
        binding.ivTutorial.setOnClickListener(this::onButtonClick);
        binding.btnQuickStart.setOnClickListener(this::onButtonClick);
        binding.ivBtnEditSetting.setOnClickListener(this::onButtonClick);
        binding.ivExport.setOnClickListener(this::onButtonClick);
        binding.ivTitle.setOnClickListener(this::onButtonClick);
        binding.ivDemoBack.setOnClickListener(this::onButtonClick);
        binding.ivDemoExport.setOnClickListener(this::onButtonClick);
        binding.tvDebug.setOnClickListener(this::onDebugClick);
    }

    /**
     * The debug text is only visible when ServiceFlags.isVip is set, as decided in refresh.
     */
    public final void onDebugClick(View view) {
        if (state != null) {
            state.toggleGuide();
        }
    }

    public void refresh(Event event) {
        // The event argument is unused; the result depends only on state and global flags.
        boolean gone = !state.shouldShowQuickGuide();
        if (gone) {
            collapse();
            return;
        }
        expand();
        final boolean demoActive = NewUserDemoManager.instance.isFreeDemoActive();
        // Exactly one of the two bars is shown; INVISIBLE keeps the hidden bar's layout space,
        // unlike GONE.
        if (demoActive) {
            binding.rlDemoTopMenu.setVisibility(VISIBLE);
            binding.rlTopBar.setVisibility(INVISIBLE);
        } else {
            binding.rlDemoTopMenu.setVisibility(INVISIBLE);
            binding.rlTopBar.setVisibility(VISIBLE);
            binding.rlCommonPanel.setVisibility(state.isNotShowingCredit() ? VISIBLE : GONE);
            binding.tvTopBefore.setVisibility(state.hasPendingBenefit() ? VISIBLE : GONE);
            binding.tvDebug.setVisibility(ServiceFlags.isVip ? VISIBLE : GONE);
            binding.ivIconAlviTra.setVisibility(state.shouldShowPurchase() ? VISIBLE : GONE);
            binding.ivTutorial.setVisibility(state.isNotMember() ? VISIBLE : GONE);
            final boolean showGuideBtn = state.shouldShowGuideButton();
            binding.btnQuickStart.setVisibility(showGuideBtn ? VISIBLE : GONE);
            // The plain title and the VIP title use the same condition with opposite results. The
            // plain title shows only when the user neither subscribes nor has VIP unlocked;
            // otherwise the VIP title shows.
            binding.ivTitle.setVisibility(!BillingManager.getInstance().isSubscribed() && !FeatureConfig.getInstance().isVipUnlocked() ? VISIBLE : GONE);
            binding.ivTitleVip.setVisibility(!BillingManager.getInstance().isSubscribed() && !FeatureConfig.getInstance().isVipUnlocked() ? GONE : VISIBLE);
        }
    }

    public void setState(EditTopMenu state) {
        this.state = state;
    }

    public final void collapse() {
        // Needs layout params already set by a parent. Height 0 hides the bar without changing its
        // visibility flag.
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = 0;
        setLayoutParams(lp);
    }

    public final void expand() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = DensityUtil.dp2px(50.0f);
        setLayoutParams(lp);
    }

    public final void onButtonClick(View view) {
        if (state == null) {
            return;
        }
        // Back and demo back lead to the same action, as do export and demo export, so both bars
        // behave alike.
        if (view == binding.ivBack || view == binding.ivDemoBack) {
            state.refreshPage();
        } else if (view == binding.ivTutorial) {
            state.openEditTutorial();
        } else if (view == binding.btnQuickStart) {
            state.openQuickStartTutorial();
        } else if (view == binding.ivBtnEditSetting) {
            state.resetEditState();
        } else if (view == binding.ivExport || view == binding.ivDemoExport) {
            state.onExportClick();
        } else if (view == binding.ivTitle) {
            state.openPurchaseForLens();
        } else {
            // Any other view reaching this handler is reported through SimpleErrors.
            SimpleErrors.throwMessage("should not reach here.");
        }
    }
}
