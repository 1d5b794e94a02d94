/*
 * Builds and wires the home page's bottom panel. The first page event after actions are set
 * inflates the layout once into a parent view. FeatureConfig then decides whether a two-tab
 * low-level panel or a multi-row high-level panel is filled, and the other one is hidden. Each tab
 * gets a bean's asset thumbnail through Glide, a localized label, and a click that hands the bean
 * to UspActions.onUspClicked. Edit and shoot clicks become album and camera navigation, and quick
 * taps or scrolls on the function image ask the actions to leave the page. setPanelActions must
 * run before onPageEvent, because a null panelActions makes events and clicks do nothing.
 */
package com.weltetec.depthEditor.app.page.home.bottomPanel;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.home.bottomPanel.bean.USPBean;
import com.weltetec.depthEditor.databinding.PageHomeBottomPanelBinding;

import app.lowlevel.FeatureConfig;

import text.TextFormatter;

import app.shader.DensityUtil;

import util.ViewUtils;

import gesture.TouchGestureListener;

import java.util.ArrayList;
import java.util.List;

public class BottomPanelView extends BottomPanelBase {
    /**
     * View binding for the panel layout. It is null until inflatePanel runs and is never replaced
     * afterwards, so every bind method and setOvalColor need inflation first.
     */
    public PageHomeBottomPanelBinding binding;
    /**
     * Receiver of all navigation from this panel, set through setPanelActions. A null value makes
     * onPageEvent and onPanelClick return without action.
     */
    public UspActions panelActions;

    public BottomPanelView() {

    }

    /**
     * listener
     */
    public final void onPanelClick(View v) {
        // Clicks that arrive before actions are set are dropped instead of dereferencing null.
        if (panelActions == null) {
            return;
        }

        // Both the high-level and low-level edit tiles open the album; any other view passed in is
        // ignored.
        if (v == binding.clPanelEdit || v == binding.clLowLevelPanelEdit) {
            panelActions.openAlbumPage();
        } else if (v == binding.clPanelShoot) {
            panelActions.openNewCameraPage();
        }
    }

    /**
     * helper
     */
    public final void inflatePanel(ViewGroup parentView) {
        // Keeps inflation to one time, so repeated page events don't add a second copy of the
        // layout to the parent.
        if (binding != null) {
            return;
        }

        // Passing true attaches the inflated layout to parentView directly.
        binding = PageHomeBottomPanelBinding.inflate(
                LayoutInflater.from(parentView.getContext()),
                parentView,
                true
        );
        boolean isLowAndroid = FeatureConfig.getInstance().isLowLevel();
        // The two calls get opposite flags, so the low-level and high-level panels always receive
        // opposite visibility settings.
        ViewUtils.INSTANCE.setVisibilityGone(binding.clLowLevelPanel, isLowAndroid);
        ViewUtils.INSTANCE.setVisibilityGone(binding.clHighLevelPanel, !isLowAndroid);

        // Only the chosen panel is bound; views of the hidden panel keep their layout defaults and
        // get no listeners.
        if (isLowAndroid) {
            bindLowLevelPanel();
        } else {
            setupPanelLayout();
            binding.clPanelEdit.setOnClickListener(this::onPanelClick);
            binding.clPanelShoot.setOnClickListener(this::onPanelClick);
        }
    }

    /**
     * Needs panelActions and binding to be set, since it reads the bean list from panelActions
     * right away. Each loop runs up to the smaller of the view count (2) and the bean count. With
     * the two beans UspPanelBase adds, tab 1 gets the color lab bean and tab 2 the frame bean.
     * Extra beans are ignored, and tabs without a bean stay as in the layout.
     */
    public final void bindLowLevelPanel() {
        List<USPBean> uspBeanList = panelActions.getUspList();
        List<ImageView> ivList = new ArrayList<>(2);
        ivList.add(binding.ivLowLevelTab1);
        ivList.add(binding.ivLowLevelTab2);
        binding.clLowLevelPanelEdit.setOnClickListener(this::onPanelClick);
        for (int i = 0; i < ivList.size() && i < uspBeanList.size(); i++) {
            Glide.with(ivList.get(i).getContext())
                    .load("file:///android_asset/" + uspBeanList.get(i).getThumbnailAssetPath())
                    .into(ivList.get(i));
        }
        ivList.clear();
        List<TextView> tvList = new ArrayList<>(2);
        tvList.add(binding.tvLowLevelTab1);
        tvList.add(binding.tvLowLevelTab2);

        for (int i = 0; i < tvList.size() && i < uspBeanList.size(); i++) {
            tvList.get(i).setText(TextFormatter.localize(uspBeanList.get(i).getName()));
        }

        tvList.clear();

        List<ConstraintLayout> clList = new ArrayList<>(2);
        clList.add(binding.clLowLevelTab1);
        clList.add(binding.clLowLevelTab2);

        for (int i = 0; i < clList.size() && i < uspBeanList.size(); i++) {
            // Copied into a local on each pass, so each anonymous listener captures its own bean
            // rather than the loop index.
            USPBean uspBean = uspBeanList.get(i);
            clList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Actions are looked up when the click happens, so they reflect the latest
                    // setPanelActions call rather than the value at bind time.
                    getPanelActions(BottomPanelView.this).onUspClicked(uspBean);
                }
            });
        }

        clList.clear();

        // Any exception here, for example the edit tile's params not being ConstraintLayout
        // params, is caught and ignored, and the layout's own ratio stays.
        try {
            // Multiplying by 1.0f forces float division. A 1080x2160 screen gives 0.5 and gets the
            // 164:72 ratio, while 1080x2400 gives 0.45 and keeps the layout's ratio; integer
            // division would give 0 for both.
            if (DensityUtil.getScreenWidth() * 1.0f / DensityUtil.getScreenHeight() >= 0.5f) {
                ConstraintLayout.LayoutParams cl_panel_layoutParams = (ConstraintLayout.LayoutParams) binding.clLowLevelPanelEdit.getLayoutParams();
                cl_panel_layoutParams.dimensionRatio = "164:72";
                binding.clLowLevelPanelEdit.setLayoutParams(cl_panel_layoutParams);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Lays out and binds the high-level panel: ratio adjustments come first, then the second and
     * third tab rows, then touch handling on the function image.
     */
    public final void setupPanelLayout() {
        // Same width-to-height test as the low-level panel; e.g. 1080x2340 gives about 0.46 and
        // skips the adjustments below.
        float screenRatio = DensityUtil.getScreenWidth() * 1.0f / DensityUtil.getScreenHeight();
        if (screenRatio >= 0.5f) {
            // Wider screens get adjusted ratios for the top panels and the bottom panel's bias
            ConstraintLayout.LayoutParams clFirstLevelPanelBgLayoutParams = (ConstraintLayout.LayoutParams) binding.clFirstAndSecondPanelBg.getLayoutParams();
            clFirstLevelPanelBgLayoutParams.dimensionRatio = "375:212";
            binding.clFirstAndSecondPanelBg.setLayoutParams(clFirstLevelPanelBgLayoutParams);
            ConstraintLayout.LayoutParams clFirstPanelLayoutParams = (ConstraintLayout.LayoutParams) binding.clFirstAndSecondPanel.getLayoutParams();
            clFirstPanelLayoutParams.dimensionRatio = "360:164";
            binding.clFirstAndSecondPanel.setLayoutParams(clFirstPanelLayoutParams);
            ConstraintLayout.LayoutParams bottomBotPanelLayoutParams = (ConstraintLayout.LayoutParams) binding.clThirdPanel.getLayoutParams();
            bottomBotPanelLayoutParams.verticalBias = 0.866f;
            binding.clThirdPanel.setLayoutParams(bottomBotPanelLayoutParams);
        }

        bindSecondLevelPanel();
        bindThirdLevelPanel();

        // Touches on the function image go to touchListener, whose tap, release and scroll
        // callbacks may call leavePage.
        binding.ivFunctionPanel.setOnTouchListener((view, event) -> onFunctionTouch(view, event));
    }

    public void setOvalColor(int color) {
        // Needs inflatePanel to have run first, since binding is null before that.
        binding.ivOval.setColor(color);
    }

    /**
     * Fills up to four tabs from UspListConfigManager.primaryUspBeans rather than from
     * panelActions' list, with the same thumbnail, label and click binding as the low-level panel.
     * The same count rule applies, so with three beans the fourth tab is left unbound.
     */
    public final void bindSecondLevelPanel() {
        List<ImageView> ivList = new ArrayList<>(4);
        ivList.add(binding.ivSecondLevelTab1);
        ivList.add(binding.ivSecondLevelTab2);
        ivList.add(binding.ivSecondLevelTab3);
        ivList.add(binding.ivSecondLevelTab4);

        List<USPBean> secondLevelBeanList = UspListConfigManager.primaryUspBeans;
        for (int i = 0; i < ivList.size() && i < secondLevelBeanList.size(); i++) {
            Glide.with(ivList.get(i).getContext())
                    .load("file:///android_asset/" + secondLevelBeanList.get(i).getThumbnailAssetPath())
                    .into(ivList.get(i));
        }

        ivList.clear();

        List<TextView> tvList = new ArrayList<>(4);
        tvList.add(binding.tvSecondLevelTab1);
        tvList.add(binding.tvSecondLevelTab2);
        tvList.add(binding.tvSecondLevelTab3);
        tvList.add(binding.tvSecondLevelTab4);

        for (int i = 0; i < tvList.size() && i < secondLevelBeanList.size(); i++) {
            tvList.get(i).setText(TextFormatter.localize(secondLevelBeanList.get(i).getName()));
        }

        tvList.clear();

        List<ConstraintLayout> clList = new ArrayList<>(4);
        clList.add(binding.clSecondLevelTab1);
        clList.add(binding.clSecondLevelTab2);
        clList.add(binding.clSecondLevelTab3);
        clList.add(binding.clSecondLevelTab4);

        for (int i = 0; i < clList.size() && i < secondLevelBeanList.size(); i++) {
            USPBean uspBean = secondLevelBeanList.get(i);
            clList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPanelActions(BottomPanelView.this).onUspClicked(uspBean);
                }
            });
        }

        clList.clear();
    }

    /**
     * Works like bindSecondLevelPanel for the third row, fed from
     * UspListConfigManager.secondaryUspBeans.
     */
    public final void bindThirdLevelPanel() {
        List<ImageView> ivList = new ArrayList<>(4);
        ivList.add(binding.ivThirdPanelTab1);
        ivList.add(binding.ivThirdPanelTab2);
        ivList.add(binding.ivThirdPanelTab3);
        ivList.add(binding.ivThirdPanelTab4);

        List<USPBean> thirdLevelBeanList = UspListConfigManager.secondaryUspBeans;
        for (int i = 0; i < ivList.size() && i < thirdLevelBeanList.size(); i++) {
            Glide.with(ivList.get(i).getContext())
                    .load("file:///android_asset/" + thirdLevelBeanList.get(i).getThumbnailAssetPath())
                    .into(ivList.get(i));
        }

        ivList.clear();

        List<TextView> tvList = new ArrayList<>(4);
        tvList.add(binding.tvThirdPanelTab1);
        tvList.add(binding.tvThirdPanelTab2);
        tvList.add(binding.tvThirdPanelTab3);
        tvList.add(binding.tvThirdPanelTab4);

        for (int i = 0; i < tvList.size() && i < thirdLevelBeanList.size(); i++) {
            tvList.get(i).setText(TextFormatter.localize(thirdLevelBeanList.get(i).getName()));
        }

        tvList.clear();

        List<ConstraintLayout> clList = new ArrayList<>(4);
        clList.add(binding.clThirdPanelTab1);
        clList.add(binding.clThirdPanelTab2);
        clList.add(binding.clThirdPanelTab3);
        clList.add(binding.clThirdPanelTab4);

        for (int i = 0; i < clList.size() && i < thirdLevelBeanList.size(); i++) {
            USPBean uspBean = thirdLevelBeanList.get(i);
            clList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPanelActions(BottomPanelView.this).onUspClicked(uspBean);
                }
            });
        }

        clList.clear();
    }

    /**
     * Turns gestures on the function image into at most one leavePage call per gesture. onDown
     * resets consumed and stamps the start time. The first qualifying tap, release or scroll then
     * sets consumed, so later callbacks in the same gesture do nothing.
     */
    public TouchGestureListener touchListener = new TouchGestureListener() {
        // True once leavePage has been called for the current gesture; reset by onDown.
        public boolean consumed = false;
        // Wall-clock time of the last onDown in milliseconds, used for the 300 ms tap window.
        public long startTime = 0;

        @Override
        public void onScaleStart(View view, MotionEvent event, float scale, float cx, float cy, float lastScale) {

        }

        @Override
        public void onScaleEnd(View view, MotionEvent event, float scale, float cx, float cy, float lastScale) {

        }

        @Override
        public void onTap(View view, MotionEvent event, float x, float y) {
            // A tap counts only within 300 ms of the down event: with a down at 1000, a tap at
            // 1250 leaves the page and a tap at 1400 does not.
            if (!consumed && System.currentTimeMillis() - startTime < 300) {
                consumed = true;
                getPanelActions(BottomPanelView.this).leavePage();
            }
        }

        @Override
        public void onDown(View view, MotionEvent event, float x, float y) {
            consumed = false;
            startTime = System.currentTimeMillis();
        }

        @Override
        public void onUp(View view, MotionEvent event, float cx, float cy, boolean onMove) {
            // Same 300 ms check as onTap; whichever of the two arrives first calls leavePage, and
            // consumed blocks the other. The onMove flag is not consulted, so a short drag
            // released in time also counts.
            if (!consumed && System.currentTimeMillis() - startTime < 300) {
                consumed = true;
                getPanelActions(BottomPanelView.this).leavePage();
            }
        }

        @Override
        public void onScroll(View view, MotionEvent event, float x, float y, float distanceX, float distanceY) {
            // Fires once a scroll step's reported vertical distance is below -10, e.g. -12 leaves
            // the page while -8 or any positive value does not. No time limit applies here.
            if (distanceY < -10 && !consumed) {
                consumed = true;
                getPanelActions(BottomPanelView.this).leavePage();
            }
        }

        @Override
        public void onLongPress(View view, MotionEvent event) {

        }
    };

    public final boolean onFunctionTouch(View view, MotionEvent motionEvent) {
        // The listener's result is handed back to Android as the OnTouchListener result, which
        // decides whether the image consumes the event.
        return touchListener.onTouch(view, motionEvent);
    }

    /**
     * dispatch
     */
    public void onPageEvent(Event event, ViewGroup parentView) {
        // The event's content is not read; the only gate is whether actions exist, so
        // setPanelActions must come first or nothing is inflated.
        if (panelActions == null) {
            return;
        }

        // Events after the first do nothing here, since inflatePanel returns once binding exists.
        inflatePanel(parentView);
    }

    /**
     * getter &setter
     */
    public static UspActions getPanelActions(BottomPanelView view) {
        // Static accessor the anonymous listeners use to read the outer view's current actions.
        return view.panelActions;
    }

    public void setPanelActions(UspActions panelActions) {
        this.panelActions = panelActions;
    }
}
