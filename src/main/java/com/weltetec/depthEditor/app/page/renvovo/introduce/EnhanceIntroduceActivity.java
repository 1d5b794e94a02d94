/*
 * Hosts the view of the enhance introduction page, together with an ad banner that is created only
 * while the page context reports needsPurchase. On event types 1 and 2, the banner is created if
 * needed and its visibility refreshed. Every event is then passed, with the root view, to a
 * GpLoginDialog bound to the context's purchase flow. The banner follows the activity's pause,
 * resume and destroy callbacks.
 */
package com.weltetec.depthEditor.app.page.renvovo.introduce;

import android.view.View;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.ActivityEnhanceIntroduceBinding;

import app.enhance.dialog.GpLoginDialog;

import ads.AdBannerController;


public class EnhanceIntroduceActivity extends app.garnorex.EnhanceIntroduceActivity {
    public final GpLoginDialog eventDispatcher = new GpLoginDialog();

    public AdBannerController adBanner;

    /**
     * Visibility changes only when it differs from the current state, and nothing happens before
     * the binding is inflated. The container and the banner are always switched together.
     */
    public void updateAdBannerVisibility() {
        boolean shouldShow = pageContext.needsPurchase();
        if (!shouldShow) {
            if (binding == null || binding.rlAdBanner.getVisibility() == View.GONE) {
                return;
            }
            binding.rlAdBanner.setVisibility(View.GONE);
            if (adBanner != null) {
                adBanner.setVisibility(View.GONE);
            }
        } else if (binding != null && binding.rlAdBanner.getVisibility() != View.VISIBLE) {
            binding.rlAdBanner.setVisibility(View.VISIBLE);
            if (adBanner != null) {
                adBanner.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (adBanner != null) {
            adBanner.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adBanner != null) {
            adBanner.pause();
        }
    }

    @Override
    public void onReceiveEvent(Event event) {
        super.onReceiveEvent(event);

        int eventType = event.type;
        if (eventType == 1 || eventType == 2) {
            // The banner is created at most once, and only if a purchase is needed at the moment
            // the event arrives.
            if (adBanner == null && pageContext.needsPurchase()) {
                adBanner = new AdBannerController(this);
            }
            updateAdBannerVisibility();
        }

        // Before the view is inflated, events stop here and never reach the dialog.
        if (binding == null) {
            return;
        }

        eventDispatcher.setPresenter(pageContext.getPurchaseFlow());
        eventDispatcher.dispatchEvent(event, binding.getRoot());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adBanner != null) {
            adBanner.resume();
        }
    }
}
