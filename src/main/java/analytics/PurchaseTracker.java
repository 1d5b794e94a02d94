/*
 * Records analytics events for in-app purchase pages, both when a page opens (trackEnter) and when
 * a purchase completes (trackBuySuccess). Both methods take a PageInfo that holds the page name, a
 * set of entry markers and an entry map, and send events to the generic logger and to many feature
 * trackers by matching these against fixed strings. PageInfo's predicates sort page names into
 * families such as store, banner, adjust-save and camera. One name can belong to several families,
 * so one call can log many events. Besides PageInfo, the methods read global state: the config AB
 * test mode, the AB switch variants, coupon state, the purchase-started flag, the new-user flag
 * and the current camera project's media list.
 */
package analytics;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.camera.manager.CameraProjectManager;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup.EditMakeupGroup;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup.MakeupManager;
import com.weltetec.depthEditor.app.page.edit.serviceManager.makeup.MakeupBean;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.NewUserDemoManager;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager;
import app.album.AlbumFilter;
import app.coupon.CouponManager;
import abtest.AbTestSwitch;
import tracking.Analytics;
import common.ErrorReporter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Static-only event router with no fields, so each call depends only on its arguments and the
 * global state it reads.
 */
public class PurchaseTracker {

    /**
     * The tag is placed inside the event name, so a tag "X" logs "买断内购页_X_进入" under the "核心数据"
     * category and name.
     */
    public static void trackJudgeEnter(String tag) {
        Analytics.logEvent("核心数据", "核心数据", "买断内购页_" + tag + "_进入");
    }

    /**
     * Success counterpart of trackJudgeEnter, with the same name pattern. Tag "X" gives
     * "买断内购页_X_购买成功".
     */
    public static void trackJudgeBuySuccess(String tag) {
        Analytics.logEvent("核心数据", "核心数据", "买断内购页_" + tag + "_购买成功");
    }


    /**
     * Logs every entry event that matches this page. The checks are independent ifs, not an else
     * chain, so one page can fire many events. A null pageInfo is reported as an error, and
     * nothing is logged for it.
     */
    public static void trackEnter(PageInfo pageInfo) {
        if (pageInfo == null) {
            ErrorReporter.reportError();
            return;
        }

        // The generic entry count is logged for every non-null page before any page-specific
        // event.
        Analytics.logEvent("核心数据", "核心数据", "内购页_进入");
        // This name already ends in "_内购页", so it gets a fixed event name. Without it, the else
        // branch would build "暑期活动页_内购页_内购页_进入".
        if (TextUtils.equals(pageInfo.pageName, "暑期活动页_内购页")) {
            Analytics.logEvent("核心数据", "核心数据", "暑期活动页_内购页_进入");
        } else {
            Analytics.logEvent("核心数据", "核心数据", pageInfo.pageName + "_内购页_进入");
        }
        // "镜头介绍页" is also in isStorePage, so this page logs three page events: its name-based
        // event, this lens event and the store event below.
        if (TextUtils.equals(pageInfo.pageName, "镜头介绍页")) {
            Analytics.logEvent("核心数据", "核心数据", "编辑页—付费镜头_内购页_进入");
        }
        // isStorePage includes every banner and adjust-save page, so those pages also log this
        // store event along with their own events below.
        if (pageInfo.isStorePage()) {
            Analytics.logEvent("核心数据", "核心数据", "编辑页_内购页_进入");
        }
        if (pageInfo.isBannerPage()) {
            Analytics.logEvent("核心数据", "核心数据", "编辑页_付费悬浮banner_内购页_进入");
        }
        if (pageInfo.isAdjustSavePage()) {
            Analytics.logEvent("核心数据", "核心数据", "编辑页_调整保存_内购页_进入");
        }
        if (pageInfo.isBeautyPaidSavePage()) {
            Analytics.logEvent("核心数据", "核心数据", "相机_付费保存页_内购页_进入");
        }
        if (pageInfo.isBeautyPage()) {
            Analytics.logEvent("核心数据", "核心数据", "编辑页_美颜_内购页_进入");
        }
        // The sub name comes from setSubName. For example, sub name "S" gives
        // "相框_S_付费悬浮banner_内购页进入". This page is also a banner page and a store page, so those
        // events fire as well.
        if (TextUtils.equals(pageInfo.pageName, "编辑页_相框_悬浮banner")) {
            Analytics.logEvent("核心数据", "核心数据", "相框_" + pageInfo.getSubName() + "_付费悬浮banner_内购页进入");
        }
        if (TextUtils.equals(pageInfo.pageName, "编辑页_付费镜头光晕")) {
            Analytics.logEvent("核心数据", "核心数据", "编辑页_" + pageInfo.getSubName() + "_付费镜头光晕_内购页进入");
        }
        // "编辑页_超清修复" is also a store page, so the store event above has already fired for it.
        if (pageInfo.getPageName().equals("编辑页_超清修复")) {
            RetouchEventLog.instance.reportRetouchEnter();
        }

        // "编辑页_调色_HSL" is in isAdjustSavePage, so it also logs the adjust-save event above.
        if (pageInfo.getPageName().equals("编辑页_调色_HSL")) {
            RetouchEventLog.instance.reportHslEnter();
        }

        if (pageInfo.getPageName().equals("编辑页_局部调色_调整保存")) {
            LiveEventLog.instance.reportLocalToneEnter();
        }

        if (pageInfo.getPageName().equals("极致景深")) {
            MainEventTracker.INSTANCE.trackEditHaloSubjectProtectPurchaseEntered();
        }

        // Only modes 1 and 2 log an event. Any other mode logs nothing here while the test is
        // enabled.
        if (ConfigManager.getInstance().isPurchaseAbTestEnabled()) {
            int abMode = ConfigManager.getInstance().getPurchaseAbTestMode();
            if (abMode == 1) {
                Analytics.logEvent("核心数据", "核心数据", "首年折扣AB测试_A版_内购页_进入");
            } else if (abMode == 2) {
                Analytics.logEvent("核心数据", "核心数据", "首年折扣AB测试_B版_内购页_进入");
            }
        }

        // The quick-edit tracker receives the whole entry set and not a single marker.
        if (pageInfo.isQuickEditPage()) {
            Set<String> enterInfo = pageInfo.enterInfos;
            QuickEditTracker.INSTANCE.reportInnerPurchaseEnter(enterInfo);
        }


        // The size check means the loop body runs exactly once, reporting the single marker. A
        // paid filter page with zero or several markers logs nothing here.
        if (pageInfo.isPaidFilterPage() && pageInfo.enterInfos.size() == 1) {
            Set<String> enterInfo = pageInfo.enterInfos;
            for (String s : enterInfo) {
                QuickEditTracker.INSTANCE.reportFilterPaidEnter(s);
            }
        }

        /*
        ----------------------------------------------------------------------------------------------
         以下为相机页美颜统计相关代码，勿删！！
        ----------------------------------------------------------------------------------------------
         */
        if (pageInfo.enterInfos.contains("ENTER_INFO_相机_美颜模式_付费拦截")) {
            // Each camera beauty-mode block below checks one marker on its own, so a page that
            // carries several markers logs one event for each.
            CameraFeatureController.INSTANCE.logPaidPageInnerEnter();
        }

        // Both conditions are needed: the camera shooting page name and the beauty-mode VIP icon
        // marker.
        if (TextUtils.equals("相机_拍摄页", pageInfo.pageName)) {
            if (pageInfo.enterInfos.contains("ENTER_INFO_相机_美颜模式_VIP_ICON")) {
                CameraFeatureController.INSTANCE.logInnerPageEnter();
            }
        }

        // True only for the exact name "相机页_付费保存页". That name is also in isCameraPage, so the
        // camera-page event below fires too.
        if (pageInfo.isCameraSavePage()) {
            CameraFeatureController.INSTANCE.logWatermarkPaidEnterInner();
        }

        if (pageInfo.enterInfos.contains("ENTER_INFO_相机_美颜模式_闪光灯_付费拦截")) {
            CameraFeatureController.INSTANCE.reportFlashPaidInnerEnter();
        }
        if (pageInfo.enterInfos.contains("ENTER_INFO_相机_美颜模式_美颜调节盘_付费拦截")) {
            CameraFeatureController.INSTANCE.logColorAdjustPaidInnerEnter();
        }
        if (pageInfo.enterInfos.contains("ENTER_INFO_相机_美颜模式_相机预设_付费拦截")) {
            CameraFeatureController.INSTANCE.reportCameraThemePaidInner();
        }
        if (pageInfo.enterInfos.contains("ENTER_INFO_相机_美颜模式_补光灯_付费拦截")) {
            CameraFeatureController.INSTANCE.logLightPaidInnerEnter();
        }
        if (pageInfo.enterInfos.contains("ENTER_INFO_相机_美颜模式_美颜参数_付费拦截")) {
            CameraFeatureController.INSTANCE.logBeautyParamPaidInnerEnter();
        }
        if (TextUtils.equals(pageInfo.pageName, "去水印提示弹窗_内购页")) {
            CameraFeatureController.INSTANCE.logWatermarkInnerEnter();
        }
        if (pageInfo.isCameraPage()) {
            CameraFeatureController.INSTANCE.logCameraPageInnerEnter();
        }
        // Logged for every non-null page, whatever its name or markers, as the camera feature
        // tracker's total entry count.
        CameraFeatureController.INSTANCE.logInnerEnter();
        /*
        ----------------------------------------------------------------------------------------------
         以上为相机页美颜统计相关代码，勿删！！
        ----------------------------------------------------------------------------------------------
         */

        /*
        ----------------------------------------------------------------------------------------------
         以下为相机页人像模式统计相关代码
        ----------------------------------------------------------------------------------------------
         */
        {
            // Matches a VIP icon tap on the shooting page, or a beauty-mode paywall from any page.
            // Variant A logs both the portrait event and the default-lens event. Variant B logs
            // only the default-lens event, and other variants log neither.
            if ((TextUtils.equals("相机_拍摄页", pageInfo.pageName)
                    && pageInfo.enterInfos.contains("ENTER_INFO_相机_美颜模式_VIP_ICON"))
                    || pageInfo.enterInfos.contains("ENTER_INFO_相机_美颜模式_付费拦截")) {
                if (AbTestSwitch.instance.isVariantA()) {
                    AppConfigManager.instance.reportPortraitPurchasePageEnter();
                }
                if (AbTestSwitch.instance.isVariantA() || AbTestSwitch.instance.isVariantB()) {
                    AppConfigManager.instance.reportDefaultLensPortraitPurchasePageEnter();
                }
            }
        }


        {
            // Same shooting-page check as above, but with the micro-camera mode VIP marker.
            if (TextUtils.equals("相机_拍摄页", pageInfo.pageName)
                    && pageInfo.enterInfos.contains("ENTER_INFO_相机_微单模式_VIP_ICON")) {
                CameraTracker3.INSTANCE.logInnerPageEnter();
            }
        }

        // Here the page name itself is this marker-style string. It is not looked up in
        // enterInfos.
        if (TextUtils.equals(pageInfo.pageName, "ENTER_INFO_相机_闪光灯_介绍弹窗")) {
            BeautyEventTracker.INSTANCE.trackFlashInPurchaseEnter();
        }

        {
            // Either the makeup-brush page name or its banner name counts as the same makeup-brush
            // entry.
            if (TextUtils.equals(pageInfo.pageName, "ENTER_FROM_美妆笔")
                    || TextUtils.equals(pageInfo.pageName, "ENTER_FROM_编辑页_美妆笔_悬浮banner")) {
                BeautyEventTracker.INSTANCE.trackEditMakeupBrushPurchaseEnter();
            }

            if (TextUtils.equals(pageInfo.pageName, "编辑页_美体")
                    || TextUtils.equals(pageInfo.pageName, "ENTER_FROM_编辑页_美体_悬浮banner")) {
                AppConfigManager.instance.reportBeautyPurchasePageEnter();
            }

            // On camera pages and on the settings purchase card, variant B logs the AB and
            // default-lens events and variant A logs the front and default-lens events.
            if (pageInfo.isCameraPage()
                    || TextUtils.equals(pageInfo.pageName, "相机设置内购卡片_内购页")) {
                if (AbTestSwitch.instance.isVariantB()) {
                    AppConfigManager.instance.reportAbInnerPurchasePageEnter();
                }
                if (AbTestSwitch.instance.isVariantA()) {
                    AppConfigManager.instance.reportFrontPurchasePageEnter();
                }
                if (AbTestSwitch.instance.isVariantA() || AbTestSwitch.instance.isVariantB()) {
                    AppConfigManager.instance.reportDefaultLensPurchasePageEnter();
                }
            }

            if (TextUtils.equals(pageInfo.pageName, "ENTER_FROM_美妆")
                    || TextUtils.equals(pageInfo.pageName, "ENTER_FROM_编辑页_美妆_悬浮banner")) {
                AppConfigManager.instance.reportMakeupPurchasePageEnter();
            }

            if (TextUtils.equals(pageInfo.pageName, "ENTER_FROM_编辑页_底部栏")) {
                AppConfigManager.instance.reportBottomBarPurchasePageEnter();
            }

            // This check ignores the page entirely. It fires whenever the current camera project's
            // media list, after filtering for VIP resources, is not empty.
            if (!AlbumFilter.INSTANCE.filterVipResources(CameraProjectManager.getInstance().getMediaList()).isEmpty()) {
                AppConfigManager.instance.reportVipInnerPageEnter();
            }
        }

        /*
        ----------------------------------------------------------------------------------------------
        以上为相机页人像模式统计相关代码
        ----------------------------------------------------------------------------------------------
         */
    }


    /**
     * Logs success events for goodsId against this page, mirroring trackEnter's checks but with
     * the goods id added to most names. A null pageInfo is reported as an error, and nothing is
     * logged for it.
     */
    public static void trackBuySuccess(PageInfo pageInfo, String goodsId) {
        if (pageInfo == null) {
            ErrorReporter.reportError();
            return;
        }

        // The first four events cross the generic and page-specific names with and without the id.
        // For page "P" and id "g1" they are "内购页_购买成功", "内购页_购买成功_g1", "P_购买成功" and "P_购买成功_g1".
        Analytics.logEvent("核心数据", "核心数据", "内购页_购买成功");
        Analytics.logEvent("核心数据", "核心数据", "内购页_购买成功_" + goodsId);
        Analytics.logEvent("核心数据", "核心数据", pageInfo.pageName + "_购买成功");
        Analytics.logEvent("核心数据", "核心数据", pageInfo.pageName + "_购买成功_" + goodsId);

        // The else-if keeps the camera report ahead of the store report. "滤镜商店页_相机_解锁" is in both
        // families, so for a new user it logs only the camera unlock.
        if (NewUserDemoManager.instance.isNewUserFlag()) {
            MainEventTracker.INSTANCE.trackNewUserInPurchasePageUnlocked(goodsId);
            if (pageInfo.isCameraPage()) {
                MainEventTracker.INSTANCE.trackNewUserCameraPurchaseUnlocked(goodsId);
            } else if (pageInfo.isStorePage()) {
                MainEventTracker.INSTANCE.trackNewUserEditPagePurchaseUnlocked(goodsId);
            }
        }


        if (pageInfo.isQuickEditPage()) {
            QuickEditTracker.INSTANCE.reportPurchaseWithInfo(goodsId, pageInfo.enterInfos);
        }


        // As in trackEnter, this fires only when exactly one marker is present, and the loop then
        // reports that marker once with the goods id.
        if (pageInfo.isPaidFilterPage() && pageInfo.enterInfos.size() == 1) {
            Set<String> enterInfo = pageInfo.enterInfos;
            for (String s : enterInfo) {
                QuickEditTracker.INSTANCE.reportFilterPurchase(s, goodsId);
            }
        }

        // Only the exact name "滤镜商店页_解锁", which is also a store page.
        if (pageInfo.isFilterStoreUnlock()) {
            QuickEditTracker.INSTANCE.reportFilterStoreUnlock(goodsId);
        }

        // Applies to one specific goods id, and only while a purchase has been started. Because of
        // the else-if order, only the first matching coupon state is logged, even if several hold
        // at once.
        if (goodsId.equals("com.accordion.pro.camera.relensproforeverspecialoffer")) {
            if (CouponManager.getInstance().isChristmasExpired() && PurchasePageContext.sPurchaseStarted) {
                PromoEventTracker.INSTANCE.trackVariantInnerPopupPurchaseSuccess();
            } else if (CouponManager.getInstance().isNewYearExpiredState() && PurchasePageContext.sPurchaseStarted) {
                PromoEventTracker.INSTANCE.trackInnerPopupPurchaseSuccess();
            } else if (CouponManager.getInstance().isNewYearPromoDisabled() && PurchasePageContext.sPurchaseStarted) {
                MainEventTracker.INSTANCE.trackCouponSpringPopupPurchaseSucceeded();
            }
        }

        {
            // This block runs only when no purchase has been started, which is the opposite of the
            // popup branch above. Its three coupon checks are independent, so each true state adds
            // its own event.
            if (!PurchasePageContext.sPurchaseStarted) {
                if (CouponManager.getInstance().isNewYearExpired()) {
                    PromoEventTracker.INSTANCE.trackPurchaseSuccess(goodsId);
                }
                if (CouponManager.getInstance().isChristmasExpired()) {
                    PromoEventTracker.INSTANCE.trackVariantPurchaseSuccess(goodsId);
                }
                if (CouponManager.getInstance().isNewYearPromoDisabled()) {
                    MainEventTracker.INSTANCE.trackCouponSpringPurchaseSucceeded(goodsId);
                }
            }
        }

        // The event embeds the lens name set through setLensName instead of the goods id.
        if (TextUtils.equals(pageInfo.pageName, "镜头介绍页")) {
            Analytics.logEvent("核心数据", "核心数据", "编辑页—付费镜头-" + pageInfo.getLensName() + "_购买成功");
        }
        if (TextUtils.equals(pageInfo.pageName, "编辑页_相框_悬浮banner")) {
            Analytics.logEvent("核心数据", "核心数据", "相框_" + pageInfo.getSubName() + "_付费悬浮banner_购买成功");
        }
        if (TextUtils.equals(pageInfo.pageName, "编辑页_付费镜头光晕")) {
            Analytics.logEvent("核心数据", "核心数据", "编辑页_" + pageInfo.getSubName() + "_付费镜头光晕_购买成功");
        }
        // Store pages, including every banner and adjust-save page, log the edit-page success with
        // and without the id.
        if (pageInfo.isStorePage()) {
            Analytics.logEvent("核心数据", "核心数据", "编辑页_购买成功_" + goodsId);
            Analytics.logEvent("核心数据", "核心数据", "编辑页_购买成功");
        }
        if (pageInfo.isBannerPage()) {
            Analytics.logEvent("核心数据", "核心数据", "编辑页_付费悬浮banner_购买成功_" + goodsId);
            Analytics.logEvent("核心数据", "核心数据", "编辑页_付费悬浮banner_购买成功");
        }
        if (pageInfo.isAdjustSavePage()) {
            Analytics.logEvent("核心数据", "核心数据", "编辑页_调整保存_购买成功_" + goodsId);
            Analytics.logEvent("核心数据", "核心数据", "编辑页_调整保存_购买成功");
        }
        if (pageInfo.isBeautyPaidSavePage()) {
            Analytics.logEvent("核心数据", "核心数据", "子项总和_相机页_付费保存页_购买成功_" + goodsId);
            Analytics.logEvent("核心数据", "核心数据", "子项总和_相机页_付费保存页_购买成功");
        }
        // A substring match, so any page name containing "编辑页_付费形状" counts. The empty check skips
        // null and "" names.
        if (!TextUtils.isEmpty(pageInfo.pageName) && pageInfo.pageName.contains("编辑页_付费形状")) {
            Analytics.logEvent("核心数据", "核心数据", "编辑页_付费形状_" + goodsId);
        }
        // isFrameEditPage matches by substring, so "编辑页_相框_悬浮banner" also logs here, on top of its
        // banner and store events.
        if (pageInfo.isFrameEditPage()) {
            Analytics.logEvent("核心数据", "核心数据", "编辑页_相框_购买成功");
            Analytics.logEvent("核心数据", "核心数据", "编辑页_相框_购买成功_" + goodsId);
        }
        if (pageInfo.isBeautyPage()) {
            Analytics.logEvent("核心数据", "核心数据", "编辑页_美颜_购买成功");
            Analytics.logEvent("核心数据", "核心数据", "编辑页_美颜_购买成功_" + goodsId);
        }

        // Same mode rule as in trackEnter: only 1 and 2 log, each both with and without the id.
        if (ConfigManager.getInstance().isPurchaseAbTestEnabled()) {
            int abMode = ConfigManager.getInstance().getPurchaseAbTestMode();
            if (abMode == 1) {
                Analytics.logEvent("核心数据", "核心数据", "首年折扣AB测试_A版_购买成功");
                Analytics.logEvent("核心数据", "核心数据", "首年折扣AB测试_A版_购买成功_" + goodsId);
            } else if (abMode == 2) {
                Analytics.logEvent("核心数据", "核心数据", "首年折扣AB测试_B版_购买成功");
                Analytics.logEvent("核心数据", "核心数据", "首年折扣AB测试_B版_购买成功_" + goodsId);
            }
        }

        // Reads the subName field directly, which gives the same value as getSubName.
        if (TextUtils.equals(pageInfo.pageName, "编辑页_预设_付费模板")) {
            Analytics.logEvent("核心数据", "核心数据", "编辑页_预设_付费模板_" + pageInfo.subName + "_购买成功");
        }

        if (TextUtils.equals(pageInfo.pageName, "极致景深")) {
            MainEventTracker.INSTANCE.trackEditHaloSubjectProtectPurchaseSucceeded();
            MainEventTracker.INSTANCE.trackEditHaloSubjectProtectPurchaseSucceededWithId(goodsId);
        }

        // Only the exact LUT filter name, which is also a store page.
        if (pageInfo.isLutFilterPage()) {
            QuickEditTracker.INSTANCE.reportColorFilterLutPurchase(goodsId);
        }

        /*
        ----------------------------------------------------------------------------------------------
         以下为相机页美颜统计相关代码，勿删！！
        ----------------------------------------------------------------------------------------------
         */
        if (pageInfo.enterInfos.contains("ENTER_INFO_相机_美颜模式_付费拦截")) {
            // The camera beauty-mode markers below mirror the entry checks in trackEnter, now with
            // the goods id.
            CameraFeatureController.INSTANCE.reportTeldeFenPurchaseSuccess(goodsId);
        }
        if (TextUtils.equals("相机_拍摄页", pageInfo.pageName)) {
            if (pageInfo.enterInfos.contains("ENTER_INFO_相机_美颜模式_VIP_ICON")) {
                CameraFeatureController.INSTANCE.reportPurchaseSuccessCameraMode(goodsId);
            }
        }
        if (pageInfo.enterInfos.contains("ENTER_INFO_相机_美颜模式_闪光灯_付费拦截")) {
            CameraFeatureController.INSTANCE.reportFlashPurchaseSuccess(goodsId);
        }
        if (pageInfo.enterInfos.contains("ENTER_INFO_相机_美颜模式_美颜调节盘_付费拦截")) {
            CameraFeatureController.INSTANCE.reportColorAdjustPurchaseSuccess(goodsId);
        }

        if (pageInfo.enterInfos.contains("ENTER_INFO_相机_美颜模式_相机预设_付费拦截")) {
            CameraFeatureController.INSTANCE.reportCameraThemePurchaseSuccess(goodsId);
        }
        if (pageInfo.enterInfos.contains("ENTER_INFO_相机_美颜模式_补光灯_付费拦截")) {
            CameraFeatureController.INSTANCE.reportLightPaidPageSuccess(goodsId);
        }
        if (pageInfo.enterInfos.contains("ENTER_INFO_相机_美颜模式_美颜参数_付费拦截")) {
            CameraFeatureController.INSTANCE.reportBeautyParamPurchaseSuccess(goodsId);
        }
        // Logged for every non-null page as the camera tracker's total success count, whatever the
        // page or markers.
        CameraFeatureController.INSTANCE.reportInnerPurchaseSuccess(goodsId);
        if (pageInfo.isCameraPage()) {
            CameraFeatureController.INSTANCE.reportCameraPagePurchase(goodsId);
        }

        if (pageInfo.isCameraSavePage()) {
            CameraFeatureController.INSTANCE.reportWatermarkPurchaseSuccess(goodsId);
        }
        if (TextUtils.equals(pageInfo.pageName, "去水印提示弹窗_内购页")) {
            CameraFeatureController.INSTANCE.reportWatermarkPurchaseInner(goodsId);
        }
        /*
        ----------------------------------------------------------------------------------------------
         以上为相机页美颜统计相关代码，勿删！！
        ----------------------------------------------------------------------------------------------
         */

        {
            // The micro-camera markers are checked independently, so a page that carries several
            // of them logs each matching event.
            if (pageInfo.enterInfos.contains("ENTER_INFO_相机_微单模式_付费拦截")) {
                CameraTracker3.INSTANCE.logPaidSavePurchaseWithId(goodsId);
            }
            if (pageInfo.enterInfos.contains("ENTER_INFO_相机_微单模式_VIP_ICON")) {
                CameraTracker3.INSTANCE.logPurchaseSuccessWithId(goodsId);
            }
            // The paid-camera marker logs the goods id. It also logs the entry-map value under the
            // paid-camera key, but only when that value is a String. A missing value or one of
            // another type is skipped.
            if (pageInfo.enterInfos.contains("ENTER_INFO_相机_微单模式_付费相机")) {
                CameraTracker3.INSTANCE.logPaidSavePurchase(goodsId);
                Object enterData = pageInfo.enterMap.get("ENTER_MAP_KEY_相机_微单模式_付费相机");
                if (enterData instanceof String) {
                    CameraTracker3.INSTANCE.logWechatCameraPurchase((String) enterData);
                }
            }
            // This marker logs no goods id. It reports only the String map value, under the same
            // paid-camera key.
            if (pageInfo.enterInfos.contains("ENTER_INFO_相机_微单模式_付费相机_半付费消耗")) {
                Object enterData = pageInfo.enterMap.get("ENTER_MAP_KEY_相机_微单模式_付费相机");
                if (enterData instanceof String) {
                    CameraTracker3.INSTANCE.logHalfPaidRightsConsumed((String) enterData);
                }
            }
            // The intro-popup marker reads the same paid-camera map key as the two blocks above.
            if (pageInfo.enterInfos.contains("ENTER_INFO_相机_微单模式_微单相机_介绍弹窗")) {
                CameraTracker3.INSTANCE.logIntroInnerPagePurchase(goodsId);
                Object enterData = pageInfo.enterMap.get("ENTER_MAP_KEY_相机_微单模式_付费相机");
                if (enterData instanceof String) {
                    CameraTracker3.INSTANCE.logWechatCameraIntroPurchase((String) enterData);
                }
            }
            if (pageInfo.enterInfos.contains("ENTER_INFO_相机_微单模式_闪光灯_付费拦截")) {
                CameraTracker3.INSTANCE.logFlashPaidPurchase(goodsId);
            }
            if (pageInfo.enterInfos.contains("ENTER_INFO_相机_微单模式_美颜_付费拦截")) {
                CameraTracker3.INSTANCE.logBeautyPaidSavePurchase(goodsId);
            }
        }

        {
            // Same condition and variant split as the portrait block in trackEnter: variant A logs
            // both events, variant B only the default-lens one.
            if ((TextUtils.equals("相机_拍摄页", pageInfo.pageName)
                    && pageInfo.enterInfos.contains("ENTER_INFO_相机_美颜模式_VIP_ICON"))
                    || pageInfo.enterInfos.contains("ENTER_INFO_相机_美颜模式_付费拦截")) {
                if (AbTestSwitch.instance.isVariantA()) {
                    AppConfigManager.instance.reportPortraitPurchaseSuccess(goodsId);
                }

                if (AbTestSwitch.instance.isVariantA() || AbTestSwitch.instance.isVariantB()) {
                    AppConfigManager.instance.reportDefaultLensPortraitPurchase(goodsId);
                }
            }
        }

        if (TextUtils.equals(pageInfo.pageName, "ENTER_INFO_相机_闪光灯_介绍弹窗")) {
            BeautyEventTracker.INSTANCE.trackFlashInPurchaseSuccess(goodsId);
        }

        {

            if (TextUtils.equals(pageInfo.pageName, "ENTER_FROM_美妆笔")
                    || TextUtils.equals(pageInfo.pageName, "ENTER_FROM_编辑页_美妆笔_悬浮banner")) {
                BeautyEventTracker.INSTANCE.trackEditMakeupBrushPurchaseSuccess(goodsId);
            }

            // The body-beauty page and its banner each log two events, one without and one with
            // the goods id.
            if (TextUtils.equals(pageInfo.pageName, "编辑页_美体")
                    || TextUtils.equals(pageInfo.pageName, "ENTER_FROM_编辑页_美体_悬浮banner")) {
                AppConfigManager.instance.reportBeautyPurchaseSuccessLog();
                AppConfigManager.instance.reportBeautyPurchaseSuccessWithName(goodsId);
            }

            // Same variant split as in trackEnter: variant B logs the AB and default-lens
            // successes, variant A the front and default-lens ones.
            if (pageInfo.isCameraPage()
                    || TextUtils.equals(pageInfo.pageName, "相机设置内购卡片_内购页")) {
                if (AbTestSwitch.instance.isVariantB()) {
                    AppConfigManager.instance.reportAbInnerPurchaseSuccess(goodsId);
                }
                if (AbTestSwitch.instance.isVariantA()) {
                    AppConfigManager.instance.reportFrontPurchaseSuccess(goodsId);
                }
                if (AbTestSwitch.instance.isVariantA() || AbTestSwitch.instance.isVariantB()) {
                    AppConfigManager.instance.reportDefaultLensPurchaseSuccess(goodsId);
                }
            }

            if (TextUtils.equals(pageInfo.pageName, "ENTER_FROM_编辑页_底部栏")) {
                AppConfigManager.instance.reportBottomBarPurchaseSuccess(goodsId);
            }

            if (TextUtils.equals(pageInfo.pageName, "ENTER_FROM_美妆")
                    || TextUtils.equals(pageInfo.pageName, "ENTER_FROM_编辑页_美妆_悬浮banner")) {
                // Each entry marker is looked up as a makeup bean name. Markers with no bean or
                // group, or with no "zh" display name on either, are skipped. The overall makeup
                // success is logged once after the loop, even if every marker was skipped. For
                // example, markers {known, unknown} give one detail event and one overall event.
                MakeupManager makeupManager = MakeupManager.INSTANCE;
                for (String enterInfo : pageInfo.enterInfos) {
                    MakeupBean makeupBean = makeupManager.findMakeupBean(enterInfo);
                    EditMakeupGroup group = makeupManager.findGroupByBeanName(enterInfo);
                    if (makeupBean == null || group == null) continue;

                    String makeupName = makeupBean.displayName.get("zh");
                    // The group name map is read as Object and cast to String. The null check on
                    // the next line covers a missing "zh" key.
                    String groupName = (String) group.getGroupName().get("zh");
                    if (groupName == null || makeupName == null) continue;
                    AppConfigManager.instance.reportMakeupPurchaseSuccessDetail(groupName, makeupName);
                }
                AppConfigManager.instance.reportMakeupPurchaseSuccess(goodsId);
            }

            // As in trackEnter, this depends only on the camera project's media list and not on
            // the page.
            if (!AlbumFilter.INSTANCE.filterVipResources(CameraProjectManager.getInstance().getMediaList()).isEmpty()) {
                AppConfigManager.instance.reportVipPurchaseSuccess();
                AppConfigManager.instance.reportVipPurchaseSuccessWithName(goodsId);
            }
        }
    }

    /**
     * 年订阅弹窗触发
     */
    public static void trackYearlyPopupShown() {
        Analytics.logEvent("核心数据", "核心数据", "年订阅文字弹窗_触发");
    }

    /**
     * Describes one purchase-page visit. The name is fixed at construction, while enterInfos and
     * enterMap are filled from constructor arguments and can still be changed afterwards through
     * the public final collections. The predicates classify the page by exact name or by
     * substring.
     */
    public static class PageInfo {
        /**
         * 页面名称
         */
        public final String pageName;
        /**
         * 镜头名称
         */
        public String lensName;
        /**
         * Embedded into event names for the frame banner, lens glare and preset template pages. It
         * is null until setSubName is called.
         */
        public String subName;
        /**
         * These four flags start false and are set to true only by their chainable setters. No
         * method here clears them.
         */
        public boolean marked;
        public boolean flagged;
        public boolean tagged;
        public boolean noted;

        /**
         * 进入的信息
         */
        public final Set<String> enterInfos = new HashSet<>();
        /**
         * Keyed extra data. trackBuySuccess reads a value from it only when that value is a
         * String.
         */
        public final HashMap<String, Object> enterMap = new HashMap<>();

        public PageInfo(String pageName) {
            this.pageName = pageName;
        }

        /**
         * With no varargs the set stays empty. Passing "A", "A" stores a single "A".
         */
        public PageInfo(String pageName, String... enterInfos) {
            this.pageName = pageName;
            this.enterInfos.addAll(Arrays.asList(enterInfos));
        }

        /**
         * The markers are copied into this object's own set, so later changes to the caller's set
         * are not seen here. The argument must be non-null, because HashSet.addAll throws
         * NullPointerException on null.
         */
        public PageInfo(String pageName, Set<String> enterInfos) {
            this.pageName = pageName;
            this.enterInfos.addAll(enterInfos);
        }

        /**
         * Copies both the markers and the map. Neither argument may be null, because addAll and
         * putAll throw on null.
         */
        public PageInfo(String pageName, Set<String> enterInfos, Map<String, Object> enterMap) {
            this.pageName = pageName;
            this.enterInfos.addAll(enterInfos);
            this.enterMap.putAll(enterMap);
        }

        /**
         * The create overloads forward one-to-one to the matching constructors.
         */
        public static PageInfo create(String pageName) {
            return new PageInfo(pageName);
        }

        public static PageInfo create(String pageName, String... enterInfos) {
            return new PageInfo(pageName, enterInfos);
        }

        public static PageInfo create(String pageName, Set<String> enterInfos) {
            return new PageInfo(pageName, enterInfos);
        }

        public static PageInfo create(String pageName, Set<String> enterInfos, Map<String, Object> enterMap) {
            return new PageInfo(pageName, enterInfos, enterMap);
        }

        /**
         * Exact-name matches plus every banner page and every adjust-save page. Names such as
         * "镜头介绍页", "编辑页_超清修复" and "编辑页_调色_滤镜_LUT" therefore also log the store events.
         */
        public boolean isStorePage() {
            return TextUtils.equals(pageName, "镜头商店页")
                    || TextUtils.equals(pageName, "相框商店页_解锁")
                    || TextUtils.equals(pageName, "滤镜商店页_解锁")
                    || TextUtils.equals(pageName, "滤镜商店页_相机_解锁")
                    || TextUtils.equals(pageName, "滤镜商店页_柔焦 _解锁")
                    || TextUtils.equals(pageName, "滤镜商店页_大师_解锁")
                    || TextUtils.equals(pageName, "滤镜商店页_电影_解锁")
                    || TextUtils.equals(pageName, "镜头介绍页")
                    || TextUtils.equals(pageName, "编辑页_付费形状")
                    || TextUtils.equals(pageName, "编辑页_相框")
                    || TextUtils.equals(pageName, "编辑页_付费滤镜")
                    || isBannerPage()
                    || isAdjustSavePage()
                    || TextUtils.equals(pageName, "保存配方")
                    || TextUtils.equals(pageName, "用户镜头预设")
                    || TextUtils.equals(pageName, "付费导出拦截弹窗")
                    || TextUtils.equals(pageName, "编辑页_付费镜头光晕")
                    || TextUtils.equals(pageName, "编辑页_BridaVia")
                    || TextUtils.equals(pageName, "编辑页__镜头光晕商店页_解锁")
                    || TextUtils.equals(pageName, "编辑页_美颜_预设")
                    || TextUtils.equals(pageName, "编辑页_美颜_塑形")
                    || TextUtils.equals(pageName, "编辑页_美颜_面部")
                    || TextUtils.equals(pageName, "编辑页_美颜_五官立体")
                    || TextUtils.equals(pageName, "编辑页_美颜_面部丰盈")
                    || TextUtils.equals(pageName, "编辑页_调色_滤镜_LUT")
                    || TextUtils.equals(pageName, "编辑页_预设_付费模板")
                    || TextUtils.equals(pageName, "编辑页_预设_功能展示页")
                    || TextUtils.equals(pageName, "极致景深")
                    || TextUtils.equals(pageName, "编辑页-智能优化")
                    || TextUtils.equals(pageName, "编辑页_调色_闪光灯")
                    || TextUtils.equals(pageName, "编辑页_超清修复")
                    || TextUtils.equals(pageName, "编辑页_局部调色_调整保存");
        }

        /**
         * Matches by substring, so "编辑页_相框", "编辑页_相框_悬浮banner" and "编辑页_相框_编辑保存" all count. A null
         * name gives false.
         */
        public boolean isFrameEditPage() {
            if (pageName!=null){
                return pageName.contains("编辑页_相框");
            }
            return false;
        }

        /**
         * Exactly the five beauty names, all of which are also in isStorePage.
         */
        public boolean isBeautyPage() {
            return TextUtils.equals(pageName, "编辑页_美颜_预设")
                    || TextUtils.equals(pageName, "编辑页_美颜_塑形")
                    || TextUtils.equals(pageName, "编辑页_美颜_面部")
                    || TextUtils.equals(pageName, "编辑页_美颜_五官立体")
                    || TextUtils.equals(pageName, "编辑页_美颜_面部丰盈");
        }

        /**
         * True only for the camera-page filter intro popup name.
         */
        public boolean isBranoViaPopup() {
            return TextUtils.equals(pageName, "ENTER_FROM_相机页滤镜介绍弹窗");
        }

        public boolean isPresetIntroPopup() {
            return TextUtils.equals(pageName, "ENTER_FROM_相机页预设介绍弹窗");
        }

        /**
         * Exact match on the paid filter edit page, which trackEnter and trackBuySuccess use
         * together with the one-marker rule.
         */
        public boolean isPaidFilterPage() {
            return pageName.equals("编辑页_付费滤镜");
        }

        public boolean isLutFilterPage() {
            return TextUtils.equals(pageName, "编辑页_调色_滤镜_LUT");
        }

        /**
         * Pages opened from quick edit. These send their whole marker set to the quick-edit
         * tracker.
         */
        public boolean isQuickEditPage() {
            return TextUtils.equals(pageName, "ENTER_FROM_快捷编辑");
        }

        public boolean isFilterStoreUnlock() {
            return TextUtils.equals(pageName, "滤镜商店页_解锁");
        }

        /**
         * "编辑页_调色_HSL" and "编辑页_相框_编辑保存" match here too. All these names are also store pages
         * through isStorePage.
         */
        public boolean isAdjustSavePage() {
            return TextUtils.equals(pageName, "编辑页_调色_三色环_调整保存")
                    || TextUtils.equals(pageName, "编辑页_调色_慢快门_调整保存")
                    || TextUtils.equals(pageName, "编辑页_调色_光晕_调整保存")
                    || TextUtils.equals(pageName, "编辑页_镜头_自定义参数_调整保存")
                    || TextUtils.equals(pageName, "前后景天空_调整保存")
                    || TextUtils.equals(pageName, "编辑页_调色_色散_调整保存")
                    || TextUtils.equals(pageName, "编辑页_调色_HSL")
                    || TextUtils.equals(pageName, "降噪")
                    || TextUtils.equals(pageName, "编辑页_相框_编辑保存")
                    || TextUtils.equals(pageName, "编辑页_蒙版_调整保存")
                    || TextUtils.equals(pageName, "编辑页_调色_HDR_调整保存")
                    || TextUtils.equals(pageName, "前后景天空_调整保存")
                    || TextUtils.equals(pageName, "前后景天空_调整保存")
                    || TextUtils.equals(pageName, "前后景天空_调整保存")
                    || TextUtils.equals(pageName, "前后景天空_调整保存")
                    || TextUtils.equals(pageName, "调色_叠加_调整保存")
                    || TextUtils.equals(pageName, "前后景天空_调整保存");
        }

        public boolean isCameraSavePage() {
            return TextUtils.equals(pageName, "相机页_付费保存页");
        }


        /**
         * Substring checks, so any name containing one of the three watermark phrases counts. A
         * null name gives false.
         */
        public boolean isWatermarkPopupPage() {
            if (pageName != null) {
                return pageName.contains("水印贴纸")
                        || pageName.contains("视频去水印提示弹窗")
                        || pageName.contains("去水印提示弹窗_内购页");
            }
            return false;
        }

        /**
         * Combines the watermark popup check with four exact names.
         */
        public boolean isCameraPurchaseEntry() {
            return isWatermarkPopupPage()
                    || pageName.equals("相机页_付费保存页")
                    || pageName.equals("相机_拍摄页")
                    || pageName.equals("首页")
                    || pageName.equals("设置页内购卡片");
        }

        /**
         * Camera paid-save pages, the shooting page and a few camera sub-pages. "相机_美颜_付费保存页" is
         * also in isBeautyPaidSavePage, so both sets of events fire for it.
         */
        public boolean isCameraPage() {
            return TextUtils.equals(pageName, "相机_wb_手动_美颜_付费保存页")
                    || TextUtils.equals(pageName, "相机_智能优化_付费保存页")
                    || TextUtils.equals(pageName, "相机_滤镜_付费保存页")
                    || TextUtils.equals(pageName, "相机_美颜_付费保存页")
                    || TextUtils.equals(pageName, "相机_预设_付费保存页")
                    || TextUtils.equals(pageName, "相机_拍摄页")
                    || TextUtils.equals(pageName, "相机页_付费保存页")
                    || TextUtils.equals(pageName, "相机页_快门音效页_banner")
                    || TextUtils.equals(pageName, "相机页_快门音效页_返回")
                    || TextUtils.equals(pageName, "相机页_试用滤镜_拍照")
                    || TextUtils.equals(pageName, "相机页_试用美白模式_拍照")
                    || TextUtils.equals(pageName, "相机页_调色_LUT")
                    || TextUtils.equals(pageName, "相机页_连拍")
                    || TextUtils.equals(pageName, "滤镜商店页_相机_解锁");
        }

        /**
         * Both names are also camera pages.
         */
        public boolean isBeautyPaidSavePage() {
            return TextUtils.equals(pageName, "相机_美颜_付费保存页")
                    || TextUtils.equals(pageName, "相机_wb_手动_美颜_付费保存页");
        }

        /**
         * A purchase page opened from one of the app's popups (its page name names the popup, e.g.
         * "付费导出拦截弹窗", "年订阅文字弹窗"); the page then reports the purchase popup as shown.
         */
        public boolean isPopupScene() {
            // Any name containing "弹窗" counts, so "去水印提示弹窗_内购页" is a popup scene as well.
            return pageName != null && pageName.contains("弹窗");
        }

        /**
         * Exact match on one AI edit page name.
         */
        public boolean isSelneTroPage() {
            return TextUtils.equals(pageName, "编辑页_AI消除");
        }

        public boolean isIndependentOneKeyCutout() {
            return TextUtils.equals(pageName, "独立一键出片");
        }

        /**
         * Every banner name here is also a store page through isStorePage.
         */
        public boolean isBannerPage() {
            return TextUtils.equals(pageName, "编辑页_调色_三色环_悬浮banner")
                    || TextUtils.equals(pageName, "编辑页_调色_慢快门_悬浮banner")
                    || TextUtils.equals(pageName, "编辑页_调色_光晕_悬浮banner")
                    || TextUtils.equals(pageName, "编辑页_前后景天空_banner")
                    || TextUtils.equals(pageName, "编辑页_调色_HDR_悬浮banner")
                    || TextUtils.equals(pageName, "编辑页_色散_banner")
                    || TextUtils.equals(pageName, "编辑页_大光圈_悬浮banner")
                    || TextUtils.equals(pageName, "编辑页_调色_滤镜_悬浮banner")
                    || TextUtils.equals(pageName, "编辑页_高光鲜艳_悬浮banner")
                    || TextUtils.equals(pageName, "编辑页_相框_悬浮banner")
                    || TextUtils.equals(pageName, "编辑页_调色_自定义参数_悬浮banner");
        }

        /**
         * Feeds the lens intro page's success event.
         */
        public void setLensName(String lensName) {
            this.lensName = lensName;
        }

        /**
         * Feeds the sub name embedded in frame banner, lens glare and preset template events.
         */
        public void setSubName(String subName) {
            this.subName = subName;
        }

        public String getLensName() {
            return lensName;
        }

        public String getSubName() {
            return subName;
        }

        public String getPageName() {
            return pageName;
        }

        public Set<String> getEnterInfos() {
            return enterInfos;
        }

        /**
         * Returns this so that it can be chained after create, for example
         * create(name).setMarked().setNoted().
         */
        public PageInfo setMarked() {
            marked = true;
            return this;
        }

        public PageInfo setFlagged() {
            flagged = true;
            return this;
        }

        public PageInfo setTagged() {
            tagged = true;
            return this;
        }

        public PageInfo setNoted() {
            noted = true;
            return this;
        }
    }
}
