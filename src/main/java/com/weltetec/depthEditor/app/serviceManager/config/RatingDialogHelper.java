/*
 * Decides by a random draw whether to show the incentive rating dialog, using the percentage
 * PageRouter holds.
 */
package com.weltetec.depthEditor.app.serviceManager.config;

import android.content.Context;

import analytics.RatingPopupEvents;

import app.lowlevel.FeatureConfig;

import router.PageRouter;

import java.util.Random;

import toast.ToastUtil;

import rate.dialog.RateDialog;

public class RatingDialogHelper {

    public static final RatingDialogHelper instance = new RatingDialogHelper();

    public static RatingDialogHelper getInstance() {
        return instance;
    }

    /**
     * 按激励性评星概率弹出评星弹窗
     */
    public boolean showRatingIfEligible(Context context) {
        // No dialog while FeatureConfig is enabled or PageRouter blocks rating.
        if (FeatureConfig.getInstance().isEnabled()) {
            return false;
        }
        if (PageRouter.getInstance().isRatingBlocked()) {
            return false;
        }
        // 0 to 99 against a percentage: a rate of 20 shows the dialog on 0 to 19, and a rate of 0
        // never does.
        final int randomNumber = new Random().nextInt(100);
        ToastUtil.show("当前随机数字：" + randomNumber + "\n 激励性评星概率：" + PageRouter.getInstance().getIncentiveRate() + "%");
        if (randomNumber < PageRouter.getInstance().getIncentiveRate()) {
            RatingPopupEvents.trackIncentiveRatingShown();
            new RateDialog(context).show();
            return true;
        }
        return false;
    }
}
