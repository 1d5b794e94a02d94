/*
 * Result page activity that adds an ad banner and two helper objects on top of ResultActivity2.
 * Events of type 1 or 2 lazily create the AdBannerController and sync the banner with
 * resultContext.shouldShowAd(). Every event then rebinds both helpers to objects from
 * resultContext and forwards the event with the root view. Each lifecycle callback calls super
 * first and then passes resume, pause or destroy to the controller once it exists.
 */
package com.weltetec.depthEditor.app.page.result;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import ads.AdBannerController;
import com.weltetec.depthEditor.app.page.Event;
import app.shader.DensityUtil;
import elverex.download.ElveRexDownloadDialogView;
import app.result.ResultActivity2;
import resulttip.BottomSection;

public class ResultActivity extends ResultActivity2 {

    /**
     * Created at most once, in onReceiveEvent, and null until an event of type 1 or 2 arrives
     * while ads are allowed, so every use checks for null.
     */
    public AdBannerController pageCallback;

    public final ElveRexDownloadDialogView canvasTutorialHelper = new ElveRexDownloadDialogView();
    public final BottomSection overlayTipHelper = new BottomSection();

    /**
     * Acts only when the banner's visibility actually changes, so repeated calls leave the layout
     * alone. While the banner is shown, the feature bar keeps a 50 dp bottom margin; once hidden,
     * the margin is 0.
     */
    public void updateAdBannerVisibility() {
        boolean shouldShowAd = resultContext.shouldShowAd();
        if (shouldShowAd) {
            if (binding.rlAdBanner.getVisibility() != View.VISIBLE) {
                binding.rlAdBanner.setVisibility(View.VISIBLE);
                if (pageCallback != null) {
                    pageCallback.setVisibility(View.VISIBLE);
                }

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.rlBottomFeatureBar.getLayoutParams();
                params.bottomMargin = DensityUtil.dpToPx(50.0F);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // Reassigning the params is what makes the bar lay out again with the new margin.
                binding.rlBottomFeatureBar.setLayoutParams(params);
            }
        } else {
            if (binding.rlAdBanner.getVisibility() != View.GONE) {
                binding.rlAdBanner.setVisibility(View.GONE);
                if (pageCallback != null) {
                    pageCallback.setVisibility(View.GONE);
                }

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.rlBottomFeatureBar.getLayoutParams();
                params.bottomMargin = 0;
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                binding.rlBottomFeatureBar.setLayoutParams(params);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (pageCallback != null) {
            pageCallback.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (pageCallback != null) {
            pageCallback.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (pageCallback != null) {
            pageCallback.destroy();
        }
    }

    @Override
    public void onReceiveEvent(Event e) {
        super.onReceiveEvent(e);
        if (e.type == 1 || e.type == 2) {
            // ad banner
            if (pageCallback == null && resultContext.shouldShowAd()) {
                pageCallback = new AdBannerController(this);
            }
            updateAdBannerVisibility();
        }

        // Rebound on every event, so both helpers use whatever objects resultContext returns at
        // that moment.
        canvasTutorialHelper.setController(resultContext.getTipManager());
        canvasTutorialHelper.onEvent(e, binding.getRoot());

        overlayTipHelper.setAdManager(resultContext.getResultTipModel());
        overlayTipHelper.refresh(e, binding.getRoot());
    }
}
