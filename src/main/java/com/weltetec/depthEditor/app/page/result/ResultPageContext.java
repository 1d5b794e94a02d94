/*
 * Page state for the result screen: it names ResultActivity as its activity, decides whether ads
 * and the rate dialog may show, and runs the entry step. If the current model is already
 * downloaded, onEnterPage sets the AdManager state to 1 and dispatches a pause event. Otherwise it
 * starts the model download and polls the ElveRexDownloader until its callback calls releaseTips,
 * which ends in that same state 1.
 */
package com.weltetec.depthEditor.app.page.result;

import android.app.Activity;

import analytics.ModelDownloadEvents;
import app.context2.AppContextHolder;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;
import depth.detect.ServerDepthDetectManager;
import elverex.download.ElveRexDownloader;
import app.lowlevel.FeatureConfig;
import app.core2.PageNavigator;
import ads.AdManager;
import vip.VipManager;

public class ResultPageContext extends BaseResultPageContext {

    public final ElveRexDownloader tipManager = ElveRexDownloader.getInstance();
    public final AdManager resultTipModel = AdManager.getInstance();

    public ResultPageContext(PageNavigator activityNavigator, PrjFileModel prjRecord) {
        super(activityNavigator, prjRecord);
    }

    @Override
    public Class<? extends Activity> getActivityClass() {
        return ResultActivity.class;
    }

    public ElveRexDownloader getTipManager() {
        return tipManager;
    }

    public AdManager getResultTipModel() {
        return resultTipModel;
    }

    public void onEnterPage() {
        if (ServerDepthDetectManager.getInstance().isCurrentModelDownloaded()) {
            resultTipModel.setState(1);
            dispatchEvent(Event.EventTypes.pause);
            return;
        }
        ServerDepthDetectManager.getInstance().downloadModelIfEligible();
        ModelDownloadEvents.trackDownloadCompletePageClick();
        tipManager.setCallback(() -> {
            releaseTips();
        });
        tipManager.startPolling();
    }

    /**
     * True for non-subscribers, and for subscribers as well whenever FeatureConfig is enabled.
     */
    public boolean shouldShowAd() {
        return !BillingManager.getInstance().isSubscribed()
                || FeatureConfig.getInstance().isEnabled();
    }

    /**
     * Each check is a veto. The dialog is allowed only when FeatureFlags is not disabled, the
     * model is not downloaded, FeatureConfig is off, the edit popup and all six bottom menu levels
     * are hidden, and the rating exceeds 4.5.
     */
    public boolean canShowRateDialog() {
        if (FeatureFlags.isDisabled()) {
            return false;
        }

        if (ServerDepthDetectManager.getInstance().isCurrentModelDownloaded()) {
            return false;
        }

        if (FeatureConfig.getInstance().isEnabled()) {
            return false;
        }

        if (editPopupController.isShowing()) {
            return false;
        }

        // The negated comparison makes a NaN rating veto too; a rating of exactly 4.5 fails, while
        // 4.6 passes.
        if (!(VipManager.getRating(AppContextHolder.context) > 4.5F)) {
            return false;
        }

        if (bottomMenuState.getLevelOneData().isShowing()) {
            return false;
        }
        if (bottomMenuState.getLevelTwoData().isShowing()) {
            return false;
        }
        if (bottomMenuState.getLevelThreeDataTwo().isShowing()) {
            return false;
        }
        if (bottomMenuState.getLevelThreeData().isShowing()) {
            return false;
        }
        if (bottomMenuState.getLevelFourDataTwo().isShowing()) {
            return false;
        }
        if (bottomMenuState.getLevelFourData().isShowing()) {
            return false;
        }

        return true;
    }

    /**
     * Runs from the callback set in onEnterPage; it stops the downloader and sets state 1,
     * matching the already-downloaded path.
     */
    public final void releaseTips() {
        tipManager.stopDownload();
        resultTipModel.setState(1);
    }
}
