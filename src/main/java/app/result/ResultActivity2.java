/*
 * Hosts the result screen, handing lifecycle callbacks, back presses and button clicks to a
 * ResultPageContext fetched from PageNavigator. The layout is not inflated in onCreate; it is
 * inflated on the first main-thread event of type 1 or 2. renderResult then pushes the event
 * through each sub-panel, first giving each panel its controller from the context. Type 5 events
 * only re-render, and type 4 events go straight to the user-work panel. Visibility of the top bar,
 * action buttons and enhance views is recomputed from context flags on every render.
 */
package app.result;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.renvovo.RenvoVoLauncher;
import app.renvovo.RenvoVoPrefs;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.result.ResultPageContext;
import com.weltetec.depthEditor.app.page.result.view.bottomMenuContainer.BottomMenuContainer;
import com.weltetec.depthEditor.app.serviceManager.RenderDebugManager;
import com.weltetec.depthEditor.databinding.ActivityResultBinding;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.core2.PageNavigator;
import app.page.popup.VipOverlayManager;
import enhance.EnhanceTaskManager;
import common.ViewVisibilityUtil;
import resultwork.UserWorkView;
import result.quit.QuitExportingView;
import app.savetip.TutorialPanel;
import ui.page.BaseActivity;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

public class ResultActivity2 extends BaseActivity {

    /**
     * Null until the first type 1 or 2 event inflates it; every view access below assumes that has
     * happened.
     */
    public ActivityResultBinding binding;

    /**
     * Set in onCreate; the activity finishes when no current ResultPageContext exists.
     */
    public ResultPageContext resultContext;

    /**
     * Panels are created once with the activity and reused across events, with their controller
     * reset before each use.
     */
    public final UserWorkView userWorkPanel = new UserWorkView();
    public final QuitExportingView previewPanel = new QuitExportingView();
    public final TutorialPanel tutorialPanel = new TutorialPanel();

    public final VipOverlayManager vipPromptHelper = new VipOverlayManager();

    /**
     * Back presses go to the context without calling super, so the default finish does not happen
     * here and the context decides what back does.
     */
    @Override
    public void onBackPressed() {
        resultContext.handleBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        resultContext = PageNavigator.getInstance().getCurrentPageOf(ResultPageContext.class);
        // Without a current result page there is nothing to show, so the activity closes before
        // any context callback runs.
        if (resultContext == null) {
            finish();
            return;
        }
        resultContext.onActivityCreated(this, savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onReceiveEvent(Event event) {
        switch (event.type) {
            case 1:
            case 2:
                // Inflate only once, so repeated type 1 or 2 events reuse the same views;
                // setOnClickListener replaces earlier listeners, so rebinding does not stack them.
                if (binding == null) {
                    binding = ActivityResultBinding.inflate(getLayoutInflater());
                    setContentView(binding.getRoot());
                }
                bindClickListeners();
                renderResult(event);
                updateAdvancedAiText();
                break;
            // Types 5 and 4 use binding without inflating it, so they depend on an earlier type 1
            // or 2 event; any other type is ignored.
            case 5:
                renderResult(event);
                break;
            case 4:
                userWorkPanel.setPresenter(resultContext.getShareController());
                userWorkPanel.handleEvent(event, binding.getRoot());
                break;
        }
    }

    /**
     * Each panel is handed its controller from the context right before it handles the event, so
     * it reads the current context's state.
     */
    public final void renderResult(Event event) {
        updateDebugExportTime();
        previewPanel.setController(resultContext.getQuitExportingController());
        previewPanel.onEventChanged(event, binding.getRoot());
        vipPromptHelper.setController(resultContext.getStatsHelper());
        vipPromptHelper.onReceiveEvent(event, binding.rlUsingVipContainer);

        // The user-work panel is refreshed here only when the event carries this extra, and it is
        // attached to rlExtraContainer rather than the root used for type 4.
        if (event.getExtraInfoAs(Object.class, "EVENT_EXTRA_INFO_UPDATE_USER_WORK_STATE") != null) {
            userWorkPanel.setPresenter(resultContext.getShareController());
            userWorkPanel.handleEvent(event, binding.rlExtraContainer);
        }

        // When ads may show, the top bar gets its dimension height and a title; otherwise its
        // height is forced to 0, collapsing it without changing its visibility.
        if (resultContext.canShowAd()) {
            binding.rlTopBar.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = binding.rlTopBar.getLayoutParams();
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.page_result_top_bar_height);
            binding.rlTopBar.setLayoutParams(layoutParams);

            binding.tvResultTitle.setText(resultContext.getTitleResId());
            // INVISIBLE keeps the home icon's space in the bar while it is hidden during export.
            binding.ivHome.setVisibility(resultContext.isNotExporting() ? View.VISIBLE : View.INVISIBLE);
        } else {
            ViewGroup.LayoutParams layoutParams = binding.rlTopBar.getLayoutParams();
            layoutParams.height = 0;
            binding.rlTopBar.setLayoutParams(layoutParams);
        }
        // Action and enhance visibility are recomputed on every render, since context flags may
        // change between events.
        updateActionVisibility();
        updateEnhanceViews();

        binding.settingsBtnTutorialView.setState(resultContext.getTutorialState());
        binding.settingsBtnTutorialView.updateTutorial(event);

        tutorialPanel.setTimer(resultContext.getUploadQueue());
        tutorialPanel.refresh(event, binding.getRoot());

        binding.canvasAreaView.setState(resultContext.getRecordController());
        binding.canvasAreaView.updateCanvas(event);

        binding.bottomMenuContainer.setState(resultContext.getAdController());
        binding.bottomMenuContainer.updateMenus(event);

        binding.overlayTipUiLayer.setState(resultContext.getEnhanceController());
        binding.overlayTipUiLayer.updateTips(event, binding.rlExtraContainer);
    }

    /**
     * GONE takes each disabled action out of the layout so it occupies no space.
     */
    public final void updateActionVisibility() {
        binding.rlSave.setVisibility(resultContext.isRecordEnabled() ? View.VISIBLE : View.GONE);
        binding.rlSettings.setVisibility(resultContext.isShareEnabled() ? View.VISIBLE : View.GONE);
        binding.rlShare.setVisibility(resultContext.isFinishAllowed() ? View.VISIBLE : View.GONE);
        binding.rlDownloadModel.setVisibility(resultContext.canShowRateDialog() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        resultContext.onShow();
    }

    @Override
    public void onStop() {
        super.onStop();
        resultContext.stop();
    }

    public final void updateDebugExportTime() {
        RenderDebugManager debugManager = RenderDebugManager.getInstance();
        // Example: elapsedMillis 12345 formats as seconds 12 and (12345 % 1000) / 10 = 34
        // hundredths, giving 12.34 plus the unit suffix; the ss pattern gives seconds within a
        // minute, so that part runs 00 to 59.
        if (debugManager.enabled) {
            binding.tvDebugExportTimeOverhead.setVisibility(View.VISIBLE);
            DateFormat df = new SimpleDateFormat("ss", Locale.US);
            Date date = new Date(debugManager.elapsedMillis);
            binding.tvDebugExportTimeOverhead.setText(df.format(date)
                    + String.format(Locale.US, ".%02d", (debugManager.elapsedMillis % 1000) / 10) + "秒");
        } else {
            binding.tvDebugExportTimeOverhead.setVisibility(View.GONE);
        }
    }

    /**
     * These getters expose bound views to other code and require binding to be inflated first.
     */
    public View getAdBannerView() {
        return binding.rlAdBanner;
    }

    public View getBottomFeatureBarView() {
        return binding.rlBottomFeatureBar;
    }

    public BottomMenuContainer getBottomMenuContainer() {
        return binding.bottomMenuContainer;
    }

    public View getCanvasAreaView() {
        return binding.canvasAreaView;
    }

    public View getTopBarView() {
        return binding.rlTopBar;
    }

    // region ULTRA HD
    public final void updateEnhanceViews() {
        // When enhancing cannot start, both enhance views are hidden regardless of save state or
        // queued tasks.
        if (RenvoVoLauncher.canStartEnhance()) {
            boolean currentStateAllowed = resultContext.saved;
            boolean taskManagerNotEmpty = !EnhanceTaskManager.getInstance().isEmpty();
            ViewVisibilityUtil.setShown(currentStateAllowed, binding.rlEnhanceRecentTask);
            ViewVisibilityUtil.setVisible(taskManagerNotEmpty, binding.rlEnhanceRecentTask);
            ViewVisibilityUtil.setVisibleIf(EnhanceTaskManager.getInstance().hasHdCompleted(), binding.ivEnhanceTaskYellowDot);

            RenvoVoPrefs.hasClickedResultButton();
            // The enhance button shows only for a saved, small image with no apply result received
            // and a bottom menu whose measured distance is 0.
            ViewVisibilityUtil.setVisible(currentStateAllowed && !resultContext.isApplyResultReceived() && resultContext.isSmallImage() && getBottomMenuContainer().getMaxDisFromChildMenuMenuTopToBottom() == 0, binding.clEnhanceBtContainer);
        } else {
            ViewVisibilityUtil.hideAll(binding.rlEnhanceRecentTask, binding.clEnhanceBtContainer);
        }
    }

    /**
     * Reports 0 unless the container is VISIBLE, so a hidden container counts as no height even if
     * it still has a measured size.
     */
    public int getEnhanceContainerHeight() {
        if (binding.clEnhanceBtContainer.getVisibility() == View.VISIBLE) {
            return binding.clEnhanceBtContainer.getHeight();
        }
        return 0;
    }

    //endregion

    public final void updateAdvancedAiText() {
        binding.tvDownloadAdvancedAi.setText(resultContext.buildEmojiText());
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bindClickListeners() {
        binding.ivBack.setOnClickListener(this::onViewClicked);
        binding.ivHome.setOnClickListener(this::onViewClicked);
        binding.rlSave.setOnClickListener(this::onViewClicked);
        binding.rlShare.setOnClickListener(this::onViewClicked);
        binding.rlSettings.setOnClickListener(this::onViewClicked);
        binding.rlDownloadModel.setOnClickListener(this::onViewClicked);
        binding.rlNext.setOnClickListener(this::onViewClicked);
        binding.rlEnhanceRecentTask.setOnClickListener(this::onViewClicked);
        binding.tvBtUltraHd.setOnClickListener(this::onViewClicked);
    }

    /**
     * Matches the clicked view by identity against the bound views; any other view does nothing.
     */
    public void onViewClicked(View view) {
        if (view == binding.rlSave) {
            resultContext.saveCurrentToAlbum();
        } else if (view == binding.ivBack) {
            resultContext.handleBackAction();
        } else if (view == binding.ivHome) {
            resultContext.openNewHome();
        } else if (view == binding.rlShare) {
            resultContext.shareCurrent();
        } else if (view == binding.rlSettings) {
            resultContext.releaseResources();
        } else if (view == binding.rlDownloadModel) {
            resultContext.onEnterPage();
        } else if (view == binding.rlNext) {
            resultContext.openAlbum();
        } else if (view == binding.rlEnhanceRecentTask) {
            resultContext.openEnhanceTask();
        } else if (view == binding.tvBtUltraHd) {
            resultContext.openEnhanceIntroduceAction();
        }
    }

}
