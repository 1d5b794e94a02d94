/*
 * Adds the enhance-button flow on top of the base introduce context. onEnhanceClicked checks, in
 * order, the network, privacy consent in the CN region, enhance availability and then access. With
 * access, it stores and reports the chosen mode, then either opens the album or starts enhancing
 * the current file. Users without access go to the purchase page, and when enhance is unavailable
 * the purchase flow presenter is shown; that presenter's callback releases billing resources after
 * a successful result.
 */
package com.weltetec.depthEditor.app.page.renvovo.introduce;

import android.graphics.BitmapFactory;

import analytics.ImageQualityTracker;
import analytics.PurchaseTracker;

import app.renvovo.EnhanceServerApi;
import app.renvovo.EnhanceTaskState;
import app.renvovo.RenvoVoLauncher;
import app.renvovo.RenvoVoPrefs;
import app.renvovo.IntSettingHolder;

import app.lowlevel.FeatureConfig;

import app.enhance.dialog.GpLoginPresenter;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.album.AlbumPageContext;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingConfig;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingSession;

import app.core2.PageNavigator;

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;

import toast.ToastUtil;

public class EnhanceIntroducePageContext extends BaseEnhanceIntroducePageContext {

    public final GpLoginPresenter purchaseFlow;
    /**
     * Set once the portrait size warning has been shown, so the next tap goes ahead;
     * resetEnhanceImage clears it.
     */
    public boolean oversizeWarned;

    public EnhanceIntroducePageContext(PageNavigator pageNavigator, int entryType) {
        super(pageNavigator, entryType);
        purchaseFlow = new GpLoginPresenter(this);
        purchaseFlow.setBillingTask(new BillingConfig.SignInCallback() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    BillingSession.getInstance().releaseResources();
                }
            }
        });
    }

    public boolean needsPurchase() {
        // True for non-subscribers, and also for subscribers whenever FeatureConfig reports pro
        // unlocked.
        return !BillingManager.getInstance().isSubscribed() || FeatureConfig.getInstance().isProUnlocked();
    }

    public GpLoginPresenter getPurchaseFlow() {
        return purchaseFlow;
    }

    public void resetEnhanceImage() {
        RenvoVoLauncher.openEnhanceImage(EnhanceTaskState.getInstance().getFilePath());
        oversizeWarned = false;
    }

    public void onEnhanceClicked() {
        if (!FeatureFlags.isNetworkAvailable()) {
            ToastUtil.show(R.string.ultra_hd_page_result_toast_network);
            return;
        }

        if (EnhanceServerApi.isCnRegion() && !RenvoVoPrefs.isPrivacyAgreed()) {
            unlockTip.show();
            return;
        }

        if (isEnhanceAvailable()) {
            if (hasAccess()) {
                IntSettingHolder holder = IntSettingHolder.INSTANCE;
                // The mode is stored in the shared holder before branching, and the size check
                // below reads it back from there.
                holder.setValue(getEnhanceMode());

                if (getEnhanceMode() == 1) {
                    ImageQualityTracker.INSTANCE.reportDetailApply("超清模式");
                } else if (getEnhanceMode() == 3) {
                    ImageQualityTracker.INSTANCE.reportDetailApply("人像模式");
                }

                // Entry type 1 pushes the album page instead of enhancing the current file.
                if (entryType == 1) {
                    new AlbumPageContext(PageNavigator.getInstance(), 2).push();
                    return;
                }

                String filePath = EnhanceTaskState.getInstance().getFilePath();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Only the image bounds are decoded, so no pixels are loaded to get the
                // dimensions.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(filePath, options);

                // Example: portrait mode (3) with a 4000x3000 image has a longest side of 4000,
                // which is over 3000, so the first tap shows the warning and returns. A second tap
                // passes because oversizeWarned is now true, and HD mode never triggers this
                // check.
                if (holder.getValue() == 3 && Math.max(options.outHeight, options.outWidth) > 3000 && !oversizeWarned) {
                    getSizeLimitDialog().show();
                    oversizeWarned = true;
                    return;
                }

                RenvoVoLauncher.openEnhanceImage(EnhanceTaskState.getInstance().getFilePath());
            } else {
                PurchaseTracker.PageInfo pageInfo = PurchaseTracker.PageInfo.create("超清修复");
                new PurchasePageContext(getManager(), pageInfo).push();
            }
        } else {
            purchaseFlow.show();
        }
    }
}
