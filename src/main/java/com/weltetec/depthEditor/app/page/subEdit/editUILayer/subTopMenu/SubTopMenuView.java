/*
 * Shows the sub-edit top bar from an inflated layout binding and forwards its button clicks to a
 * TopMenuState. On refresh it sets the bar's height and its children's visibility from that state,
 * the debug flag, and VIP and unlock checks. setState stores the state; clicks are dropped while
 * it is null, and refresh reads it without a check.
 */
package com.weltetec.depthEditor.app.page.subEdit.editUILayer.subTopMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.ActivityEditTopMenuBinding;

import dimen.DimenUtils;

import debug.DebugConfig;

import vip.VipManager;

import topmenustate.TopMenuState;

import titlevip.TitleVipHelper;

public class SubTopMenuView extends FrameLayout {

    // data
    public TopMenuState state;

    /**
     * Inflated and attached to this view as a field initializer. This runs after the super
     * constructor and before the constructor body, so the listeners below can already use it.
     */
    public final ActivityEditTopMenuBinding binding = ActivityEditTopMenuBinding.inflate(LayoutInflater.from(getContext()), this, true);

    // ui
    public SubTopMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubTopMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        binding.ivBack.setOnClickListener(this::onButtonClick);
        binding.ivTutorial.setOnClickListener(this::onButtonClick);
        binding.btnQuickStart.setOnClickListener(this::onButtonClick);
        binding.ivBtnEditSetting.setOnClickListener(this::onButtonClick);
        binding.ivExport.setOnClickListener(this::onButtonClick);
        binding.ivTitle.setOnClickListener(this::onButtonClick);
        binding.tvDebug.setOnClickListener(this::onDebugClick);
    }

    /**
     * Matches the clicked view by identity against the bound buttons; any other view reaches the
     * RuntimeException.
     */
    public final void onButtonClick(View view) {
        if(null == state){
            return;
        }

        if (view == binding.ivBack) {
            state.onBackClick();
        } else if (view == binding.ivTutorial) {
            state.onTutorialClick();
        } else if (view == binding.ivBtnEditSetting) {
            state.onEditSettingClick();
        } else if (view == binding.ivExport) {
            state.onExportClick();
        } else if (view == binding.ivTitle) {
            state.onTitleClick();
        } else {
            throw new RuntimeException("should not reach here.");
        }
    }

    public final void onDebugClick(View view) {
        if(null == state){
            return;
        }
        state.onDebugClick();
    }

    public void setState(TopMenuState state) {
        this.state = state;
    }

    public void refresh(Event event) {
        // Child visibility is adjusted only while the menu is shown. When hidden, the bar
        // collapses to zero height and the children keep their previous visibility.
        if (state.isMenuVisible()) {
            showMenu();
            binding.rlCommonPanel.setVisibility(state.isCommonPanelVisible() ? VISIBLE : GONE);
            binding.tvTopBefore.setVisibility(state.isTopBeforeVisible() ? VISIBLE : GONE);
            binding.tvDebug.setVisibility(DebugConfig.debug ? VISIBLE : GONE);
            binding.ivIconAlviTra.setVisibility(state.isAlviTraIconVisible() ? VISIBLE : GONE);
            binding.ivTutorial.setVisibility(state.isTutorialVisible() ? VISIBLE : GONE);
            binding.btnQuickStart.setVisibility(state.isQuickStartVisible() ? VISIBLE : GONE);
            // ivTitle and ivTitleVip use opposite conditions by De Morgan's law, so exactly one of
            // them is visible. For example, a non-VIP user with the title unlocked sees only
            // ivTitleVip.
            binding.ivTitle.setVisibility(!VipManager.getInstance().isVip() && !TitleVipHelper.getInstance().isUnlocked() ? VISIBLE : GONE);
            binding.ivTitleVip.setVisibility(VipManager.getInstance().isVip() || TitleVipHelper.getInstance().isUnlocked() ? VISIBLE : GONE);
        } else {
            hideMenu();
        }
    }

    /**
     * Collapses the bar by setting its height to 0 rather than using GONE, so the view stays in
     * the layout. It needs layout params already set by a parent, and setLayoutParams triggers a
     * new layout pass.
     */
    public final void hideMenu() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = 0;
        setLayoutParams(layoutParams);
    }

    public final void showMenu() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // 50 dp is converted to pixels for the current screen density, which sets the bar's shown
        // height.
        layoutParams.height = DimenUtils.dp2px(50.0f);
        setLayoutParams(layoutParams);
    }

}
