/*
 * Runs the settings screen's extra rows and its ad banner. Taps on the download-model,
 * sound-effect, restore-purchase, coupon and GDPR rows are passed to the page context, which
 * decides things such as whether ads or coupons should show. The activity registers with EventBus
 * in onCreate and unregisters in onDestroy. Between those two calls, each Event received on the
 * main thread rechecks row visibility, the coupon text and the banner, and each VipStateEvent
 * reports a restore result with a toast. The banner controller is created lazily, and its pause,
 * resume and destroy follow the activity lifecycle.
 */
package com.weltetec.depthEditor.app.page.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import ads.AdBannerController;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.serviceManager.UserConsentManager;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingFacade;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;

import app.shader.DensityUtil;

import elverex.download.ElveRexDownloadDialogView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.lowlevel.FeatureConfig;

import org.greenrobot.eventbus.ThreadMode;

import rewardad.BottomSection;

import app.model3.VipStateEvent;



import toast.ToastUtil;

import util.ViewUtils;

import java.util.Locale;

public class SettingActivity extends settings.SettingActivity {
    /**
     * Stays null until an event of type 1 or 2 arrives while ads should show, so every use checks
     * for null first.
     */
    public AdBannerController bannerAd;
    /**
     * Both tip views get every Event in onReceiveEvent, each right after its controller is set
     * from the page context.
     */
    public final ElveRexDownloadDialogView priceTipView = new ElveRexDownloadDialogView();
    public final BottomSection vipTipView = new BottomSection();

    @Override
    public void bindClickListeners() {
        // The parent binds its own rows first. All five rows below go to handleClick, which tells
        // them apart by view identity.
        super.bindClickListeners();
        binding.rlDownloadModel.setOnClickListener(this::handleClick);
        binding.rlSoundEffect.setOnClickListener(this::handleClick);
        binding.rlRestorePurchase.setOnClickListener(this::handleClick);
        binding.rlCoupon.setOnClickListener(this::handleClick);
        binding.rlGdpr.setOnClickListener(this::handleClick);
    }

    @Override
    public void handleClick(View view) {
        // The parent handles its own rows first. A view that matches none of the branches below
        // does nothing here.
        super.handleClick(view);
        if (view == binding.rlDownloadModel) {
            pageContext.startDownloadModel();
        } else if (view == binding.rlSoundEffect) {
            pageContext.openSoundEffect();
        } else if (view == binding.rlRestorePurchase) {
            pageContext.openStore();
        } else if (view == binding.rlCoupon) {
            pageContext.openCoupon();
        } else if (view == binding.rlGdpr) {
            pageContext.openGdprConsent();
        }
    }

    @Override
    public void updateDefaultDepthMode() {
        super.updateDefaultDepthMode();
        // True only when all three hold: the user is subscribed, purchases are not disabled and
        // billing is enabled. The row and its divider get the same flag, so they always appear or
        // vanish together.
        final boolean hasPremiumAccess = BillingManager.getInstance().isSubscribed() && !FeatureConfig.getInstance().isPurchaseDisabled() && BillingFacade.getInstance().isEnabled();
        ViewUtils viewUtils = ViewUtils.INSTANCE;
        viewUtils.setVisibilityGone(binding.rlDefaultDepthMode, hasPremiumAccess);
        viewUtils.setVisibilityGone(binding.splitDefaultDepthMode, hasPremiumAccess);
    }

    public final void updateDownloadModelVisibility() {
        if (pageContext.shouldShowDownloadModel()) {
            binding.rlDownloadModel.setVisibility(View.VISIBLE);
            binding.vDownloadModelLine.setVisibility(View.VISIBLE);
        } else {
            binding.rlDownloadModel.setVisibility(View.GONE);
            binding.vDownloadModelLine.setVisibility(View.GONE);
        }
    }

    public void updateAdBannerVisibility() {
        // Each branch acts only when the banner's visibility would actually change, so repeated
        // calls do not touch the layout again.
        if (!pageContext.shouldShowAd()) {
            if (binding.rlAdBanner.getVisibility() != View.GONE) {
                binding.rlAdBanner.setVisibility(View.GONE);
                if (bannerAd != null) {
                    bannerAd.setVisibility(View.GONE);
                }
                // With the banner gone, the version label sits 30dp above the bottom instead of
                // 55dp and takes back the banner's space.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.tvVersion.getLayoutParams();
                params.bottomMargin = DensityUtil.dp2px(30.0f);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                binding.tvVersion.setLayoutParams(params);
            }
        } else if (binding.rlAdBanner.getVisibility() != View.VISIBLE) {
            binding.rlAdBanner.setVisibility(View.VISIBLE);
            if (bannerAd != null) {
                bannerAd.setVisibility(View.VISIBLE);
            }
            // With the banner shown, the version label moves up to 55dp from the bottom so it
            // clears the banner.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.tvVersion.getLayoutParams();
            params.bottomMargin = DensityUtil.dp2px(55.0f);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            binding.tvVersion.setLayoutParams(params);
        }
    }

    public final void updateCouponText() {
        // When the coupon check is true the no-coupon text is shown. Otherwise the text from
        // getCouponPriceText is formatted into the available-amount string.
        if (pageContext.isCouponUnavailable()) {
            binding.tvCoupons.setText(R.string.setting_coupon_no_available);
        } else {
            binding.tvCoupons.setText(String.format(Locale.US, getString(R.string.setting_coupon_available_amount), pageContext.getCouponPriceText()));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this registration neither subscriber method below would receive events.
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from calling into a destroyed activity. The banner is then
        // released, but only if it was ever created.
        EventBus.getDefault().unregister(this);
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerAd != null) {
            bannerAd.pause();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onReceiveEvent(Event event) {
        super.onReceiveEvent(event);
        // The banner is created at most once, only for these two event types and only if ads
        // should show. The visibility update still runs for these types when no banner exists, for
        // example to hide the container.
        if (event.type == 1 || event.type == 2) {
            if (bannerAd == null && pageContext.shouldShowAd()) {
                bannerAd = new AdBannerController(this);
            }
            updateAdBannerVisibility();
        }

        // Everything from here runs for every event type and refreshes all the event-driven rows.
        priceTipView.setController(pageContext.getTaskRunner());
        priceTipView.onEvent(event, binding.getRoot());
        vipTipView.setController(pageContext.getAdManager());
        vipTipView.onEvent(event, binding.getRoot());

        binding.rlCoupon.setVisibility(pageContext.shouldShowCoupon() ? View.VISIBLE : View.GONE);
        updateDownloadModelVisibility();
        updateCouponText();
        updateDefaultDepthMode();

        // The loader and the coupon text are exact opposites. The loader shows only when there is
        // no VIP purchase and the coupon check is false. For example, vipPurchased true gives
        // loader GONE and text VISIBLE.
        binding.llCouponPriceLoading.setVisibility(!pageContext.isVipPurchased() && !pageContext.isCouponUnavailable() ? View.VISIBLE : View.GONE);
        binding.tvCoupons.setVisibility(pageContext.isVipPurchased() || pageContext.isCouponUnavailable() ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRestorePurchaseFinished(VipStateEvent event) {
        // Null events and any code other than 1000 are ignored, with no toast.
        if (event != null && event.getCode() == 1000) {
            // Success means premium, or either of two specific SKUs unlocked. In that case the
            // page context also dispatches its pause event.
            if (BillingManager.isPremiumUser() || BillingManager.getInstance().isSkuUnlocked("com.accordion.pro.camera.removewatermarka")
                    || BillingManager.getInstance().isSkuUnlocked("com.accordion.pro.camera.removewatermarkb")) {
                ToastUtil.show(getString(R.string.restore_purchase_success_toast));
                pageContext.postSettingEvent();
            } else {
                ToastUtil.show(getString(R.string.restore_purchase_failed_toast));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerAd != null) {
            // A failing resume is only logged, so the GDPR row update below still runs.
            try {
                bannerAd.resume();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This is the same condition that openGdprConsent checks, so the row shows exactly when
        // tapping it can do something.
        if (!BillingManager.getInstance().isSubscribed() && UserConsentManager.getInstance().isPrivacyOptionsRequired()) {
            binding.rlGdpr.setVisibility(View.VISIBLE);
            binding.gdprLine.setVisibility(View.VISIBLE);
        } else {
            binding.rlGdpr.setVisibility(View.GONE);
            binding.gdprLine.setVisibility(View.GONE);
        }
    }
}
