/*
 * Shows the album page and forwards each page event it gets from AlbumPageContext to five
 * sub-sections and an ad banner. onCreate takes the current AlbumPageContext from the navigator
 * and finishes at once if there is none. onResume calls onShow, which later sends bind events back
 * through onReceiveEvent. A create or bind event builds the banner controller when a paywall is
 * needed. Every event then updates the banner's visibility and the photo margins, and hands the
 * same event and root view to each section.
 */
package com.weltetec.depthEditor.app.page.album;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import ads.AdBannerController;
import album.AlbumEventActivity;
import app.page.album.CancelDownloadDialog;
import app.lowlevel.FeatureConfig;
import selnonex.ElveRexDownloadView;
import app.elverex.ChooseElveRexDialog;
import app.core2.PageNavigator;
import com.weltetec.depthEditor.app.page.Event;
import app.portrait.PortraitTipsView;
import section.BottomSection;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import app.model3.VipStateEvent;
import app.shader.DensityUtil;
import com.weltetec.depthEditor.databinding.ActivityAlbumBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlbumActivity extends AlbumEventActivity {

    /**
     * Stays null until a create or bind event arrives while the paywall is required, so every use
     * checks for null.
     */
    public AdBannerController adBannerController;
    public final ChooseElveRexDialog previewSection = new ChooseElveRexDialog();
    public final ElveRexDownloadView tipSection = new ElveRexDownloadView();
    public final CancelDownloadDialog toolbarSection = new CancelDownloadDialog();
    public final BottomSection bottomSection = new BottomSection();
    public final PortraitTipsView loadingSection = new PortraitTipsView();

    public void updateAdBanner() {
        boolean shouldShow = ((AlbumPageContext) pageContext).isPaywallRequired();
        ActivityAlbumBinding binding = this.binding;
        // The hide path always clears both margins, even when the banner was already gone.
        if (!shouldShow) {
            if (binding.rlAdBanner.getVisibility() != View.GONE) {
                this.binding.rlAdBanner.setVisibility(View.GONE);
                if (adBannerController != null) {
                    adBannerController.setVisibility(View.GONE);
                }
            }
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) this.binding.rlPhotoContainer.getLayoutParams();
            params1.bottomMargin = 0;
            params1.topMargin = 0;
            this.binding.rlPhotoContainer.setLayoutParams(params1);
            return;
        }

        // Margins change only when the banner goes from not visible to visible. Repeated events
        // with the banner already shown leave the layout as it is.
        if (binding.rlAdBanner.getVisibility() != View.VISIBLE) {
            this.binding.rlAdBanner.setVisibility(View.VISIBLE);
            if (adBannerController != null) {
                adBannerController.setVisibility(View.VISIBLE);
            }
            // leave room for the banner below the photos
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) this.binding.rlPhotoContainer.getLayoutParams();
            // Gives a 50 dp bottom margin, converted by DensityUtil.dpToPx, so the photo area ends
            // above the banner.
            params1.bottomMargin = DensityUtil.dpToPx(50.0F);
            params1.topMargin = 0;
            this.binding.rlPhotoContainer.setLayoutParams(params1);
        }
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        this.pageContext = PageNavigator.getInstance().getCurrentPageOf(AlbumPageContext.class);
        if (this.pageContext == null) {
            // Returns before EventBus registration and onActivityCreated, so an activity without a
            // page context never gets events.
            this.finish();
            return;
        }
        // Attaches this activity as the receiver and, on a fresh start, sends create back into
        // onReceiveEvent.
        this.pageContext.onActivityCreated(this, savedState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adBannerController != null) {
            // Releases the banner controller's resources when the activity is destroyed.
            adBannerController.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adBannerController != null) {
            adBannerController.pause();
        }
    }

    @Override
    public void onReceiveEvent(Event event) {
        super.onReceiveEvent(event);


        AlbumPageContext pageContext = (AlbumPageContext) this.pageContext;
        int eventType = event.type;
        // The comparison is by type number, so any Event carrying type 1 or 2 counts, not only the
        // shared instances.
        if (eventType == Event.EventTypes.create.type || eventType == Event.EventTypes.bind.type) {
            if (adBannerController == null && pageContext.isPaywallRequired()) {
                adBannerController = new AdBannerController(this);
            }
            // The draft button's visibility is read from FeatureConfig again on each create or
            // bind.
            binding.tvDraft.setVisibility(FeatureConfig.getInstance().isDraftHidden() ? View.GONE : View.VISIBLE);
        }


        updateAdBanner();

        // The helpers are set again before every event, so each section always works with the
        // helper objects the page context returns at that moment.
        this.previewSection.setPresenter(pageContext.getPictureImporter());
        this.previewSection.onEvent(event, this.binding.getRoot());
        this.tipSection.setDownloader(pageContext.getResultHandler());
        this.tipSection.onPageEvent(event, this.binding.getRoot());
        this.toolbarSection.setPresenter(pageContext.getCacheHelper());
        this.toolbarSection.onEvent(event, this.binding.getRoot());
        this.bottomSection.setTaskManager(pageContext.getTaskManager());
        this.bottomSection.onEvent(event, this.binding.getRoot());
        this.loadingSection.setState(((AlbumPageContext) this.pageContext).getEditHelper());
        // The loading section only gets refresh. It does not see the event itself.
        this.loadingSection.refresh(this.binding.getRoot());

    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume only marks the page shown; later resumes, after returning from another
        // page, send bind.
        this.pageContext.onShow();
        if (adBannerController != null) {
            adBannerController.resume();
        }
    }

    /**
     * EventBus delivers this on the main thread, and it has an effect only when the user is
     * subscribed and this page is the navigator's current one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipStateUpdate(VipStateEvent event) {
        if ((BillingManager.getInstance().isSubscribed()) && pageContext.isCurrent()) {
            pageContext.saveCameraMedia();
        }
    }
}
