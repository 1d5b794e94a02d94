/*
 * Hosts the home page screen and forwards each page event to a set of view binders. onCreate runs
 * the activity processor and initializer before the superclass setup, then initializes the consent
 * form, which onResume shows. Once showAdBanner has created the ad banner, it follows the
 * activity's resume, pause and destroy calls. onReceiveEvent rebinds each binder to the matching
 * object from pageContext and lets it update against the root view.
 */
package com.weltetec.depthEditor.app.page.home;

import android.os.Bundle;
import android.view.View;

import app.promo.ChristmasPromotionDialog;
import app.promo.ChristmasPromotionIcon;

import app.promotion3.NewYearPromoDialog;
import app.promotion3.NewYearIconController;

import app.reminder.UnsubscribeReminderDialog;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.serviceManager.UserConsentManager;

import elverex.download.ElveRexDownloadDialogView;

import ads.AdBannerController;

import shield.startup.ActivityInitializer;

import shieldext.hooks.ActivityProcessor;

import app.guide.GuideController;

import cynolio.CynoLioDialogView;

public class NewHomeActivity extends BaseNewHomeActivity {
    /**
     * Null until showAdBanner creates it, so each lifecycle callback null-checks it.
     */
    public AdBannerController adBanner;
    public final CynoLioDialogView taskBinder = new CynoLioDialogView();
    public final ElveRexDownloadDialogView cardBinder = new ElveRexDownloadDialogView();
    public final GuideController debugBinder = new GuideController();
    public final UnsubscribeReminderDialog progressBinder = new UnsubscribeReminderDialog();
    public final ChristmasPromotionDialog<NewHomeActivity> magicBinder = new ChristmasPromotionDialog<>();
    public final NewYearPromoDialog<NewHomeActivity> cutoutBinder = new NewYearPromoDialog<>();

    public final ChristmasPromotionIcon<NewHomeActivity> faceBinder = new ChristmasPromotionIcon<>();
    public final NewYearIconController<NewHomeActivity> portraitBinder = new NewYearIconController<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both calls run before super.onCreate, so their setup is in place before the base
        // activity initializes.
        ActivityProcessor.process(this);
        ActivityInitializer.init(this);
        super.onCreate(savedInstanceState);

        UserConsentManager.getInstance().initConsentForm(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adBanner != null) {
            adBanner.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adBanner != null) {
            adBanner.onResume();
        }

        UserConsentManager.getInstance().showConsentForm(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adBanner != null) {
            adBanner.onPause();
        }
    }

    @Override
    public void onReceiveEvent(Event event) {
        super.onReceiveEvent(event);
        // Events can arrive before the view viewBinding exists. They are ignored until then.
        if (viewBinding == null) {
            return;
        }
        // Event types 1 and 2 first sync the cutout and newcomer guides, so the binders below
        // render their updated state.
        switch (event.type) {
            case 1:
            case 2:
                pageContext.getCutoutGuide().syncActiveState();
                pageContext.getNewcomerGuide().syncVisible();
                break;
        }
        // Each binder is given the context's current object on every event before it updates.
        taskBinder.setController(pageContext.getCynoLioController());
        taskBinder.updateVisibility(event, viewBinding.getRoot());

        cardBinder.setController(pageContext.getResourceManager());
        cardBinder.onEvent(event, viewBinding.getRoot());

        progressBinder.setState(pageContext.getRestoreHelper());
        progressBinder.onEvent(event, viewBinding.getRoot());

        magicBinder.setState(pageContext.getElvoLiaGuide());
        magicBinder.refresh(event, viewBinding.getRoot());

        cutoutBinder.setState(pageContext.getSelneTroGuide());
        cutoutBinder.refresh(event, viewBinding.getRoot());

        faceBinder.setState(pageContext.getNewcomerGuide());
        faceBinder.refresh(event, viewBinding.getRoot());

        portraitBinder.setState(pageContext.getCutoutGuide());
        portraitBinder.refresh(event, viewBinding.getRoot());

        // The guide binder is refreshed only while neither the selneTro guide nor the elvoLia
        // guide is showing.
        if (!pageContext.getSelneTroGuide().isShowing() && !pageContext.getElvoLiaGuide().isShowing()) {
            debugBinder.setGuideState(pageContext.bannerLoader);
            debugBinder.refreshGuide(event, viewBinding.getRoot());
        }

        // Runs after every event that passes the binding check, so the debug progress text stays
        // hidden and the download icon follows shouldShowBanner.
        hideDebugProgress();
        updateDownloadIcon();
    }

    @Override
    public void initClickListeners() {
        super.initClickListeners();
        // Clicking the download-model icon asks the page context to reload its resources.
        viewBinding.ivDownloadModel.setOnClickListener(this::onSettingClick);
    }

    @Override
    public void showAdBanner() {
        // Does nothing when the context says no ad should show. Otherwise it creates the
        // controller at most once and reveals its container, and later calls leave the existing
        // banner alone.
        if (!pageContext.shouldShowAdBanner()) {
            return;
        }
        if (adBanner == null) {
            adBanner = new AdBannerController(this);
            viewBinding.rlAdBanner.setVisibility(View.VISIBLE);
        }
    }

    private void onSettingClick(View view) {
        pageContext.reloadResources();
    }

    public final void hideDebugProgress() {
        viewBinding.tvDebugGp13NewElveRexDownloadProgress.setVisibility(View.GONE);
    }

    public final void updateDownloadIcon() {
        boolean show = pageContext.shouldShowBanner();
        viewBinding.ivDownloadModel.setVisibility(show ? View.VISIBLE : View.GONE);
    }

}
