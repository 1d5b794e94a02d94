/*
 * Draws the subscription info screen for a SubscriptionInfoPageContext taken from the navigator.
 * On event types 1 and 2 it inflates the layout once, binds clicks and builds the
 * cancel-subscription link text; on every event it refreshes the price text and chooses between
 * that text and loading placeholders. Subscribed users see the formatted prices, others see
 * placeholders picked by the price-layout flag from two image sets. The watermark line and its
 * placeholder depend on the config manager's watermark flag. Clicks go to the context, and
 * onResume calls onShow on it, which re-reads the subscription state.
 */
package com.weltetec.depthEditor.app.page.subscriptionInfo;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import app.core2.PageNavigator;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager;
import com.weltetec.depthEditor.databinding.ActivitySubscriptionInfoBinding;

import java.util.Locale;

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;

import app.base.EventBaseActivity;

import org.greenrobot.eventbus.ThreadMode;

import toast.ToastUtil;

import org.greenrobot.eventbus.Subscribe;

public class SubscriptionInfoActivity extends EventBaseActivity {
    public ActivitySubscriptionInfoBinding binding;
    public SubscriptionInfoPageContext pageContext;


    @Override
    public void onBackPressed() {
        pageContext.goBack();
    }

    private void bindClickListeners() {
        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.tvTermsOfUse.setOnClickListener(this::onTermsOfUseClick);
        binding.tvPrivacyPolicy.setOnClickListener(this::onPrivacyPolicyClick);
        binding.tvRestorePurchase.setOnClickListener(this::onRestoreClick);
    }

    /**
     * EventBus delivers this on the main thread, which the view changes below need.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(Event event) {
        switch (event.type) {
            case 1:
            case 2:
                if (this.binding == null) {
                    this.binding = ActivitySubscriptionInfoBinding.inflate(this.getLayoutInflater());
                    this.setContentView(this.binding.getRoot());
                }
                bindClickListeners();
                setupCancelSubscriptionLink();
                break;
        }
        // Text is filled before visibility is chosen, so when the state later turns to subscribed
        // the shown text already holds the context's stored prices.
        updatePriceText();
        updatePriceViews();
    }

    public final void setupCancelSubscriptionLink() {
        // The cancel phrase is located inside the full localized paragraph, and only that range
        // becomes a colored, clickable link.
        String text = this.getString(R.string.page_subscription_info_center_content);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(text);

        String cancelSubscriptionText = this.getString(R.string.page_subscription_info_cancel_subscription);
        // The range covers the first occurrence of the phrase, end exclusive; e.g. a 19-character
        // phrase found at index 40 gives start 40 and end 59.
        int start = text.indexOf(cancelSubscriptionText);
        int end = start + cancelSubscriptionText.length();

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                try {
                    // The explicit package sends the view intent to the store app's subscription
                    // screen only; if starting it fails, for instance when nothing can handle it,
                    // a toast is shown instead.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://play.google.com/store/account/subscriptions"));
                    intent.setPackage("com.android.vending");
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.showToast(getString(R.string.page_subscription_info_jump_google_play_failed));
                }
            }
        };

        // 设置链接文本的颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#EEA135"));
        // Both spans share one range; EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out
        // of the link.
        spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps on the text to the ClickableSpan; without it the span
        // would not react.
        binding.tvSubscribeInfoContent.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvSubscribeInfoContent.setText(spannableString);
    }

    public final void updatePriceText() {
        // Locale.ROOT keeps formatting independent of the device locale; the resource receives the
        // prices in primary, secondary, tertiary order.
        binding.tvPrice.setText(String.format(Locale.ROOT, this.getString(R.string.page_subscription_info_top_price),
                pageContext.getPrimaryPrice(), pageContext.getSecondaryPrice(), pageContext.getTertiaryPrice()));
        // tvWatermarkInfo is only ever made visible in this class, so with the flag off it keeps
        // the layout's visibility; tvRemoveWatermark is also hidden by updatePriceViews for users
        // who are not subscribed.
        if (ConfigManager.getInstance().shouldShowCameraWatermark()) {
            binding.tvRemoveWatermark.setText(String.format(Locale.ROOT, this.getString(R.string.setting_vip_subscrip_op_4), pageContext.getWatermarkPrice()));
            binding.tvRemoveWatermark.setVisibility(View.VISIBLE);
            binding.tvWatermarkInfo.setVisibility(View.VISIBLE);
        }
    }

    private void updatePriceViews() {
        boolean subscribed = pageContext.isSubscribed();
        // Subscribed: show the price text, plus the watermark line when the flag allows, and hide
        // the loading block.
        if (subscribed) {
            binding.tvPrice.setVisibility(View.VISIBLE);
            if (ConfigManager.getInstance().shouldShowCameraWatermark()) {
                binding.tvRemoveWatermark.setVisibility(View.VISIBLE);
            }
            binding.llPriceLoading.setVisibility(View.GONE);
            return;
        }

        // Not subscribed: the prices are hidden and the loading block is shown in their place.
        binding.tvPrice.setVisibility(View.GONE);
        binding.tvRemoveWatermark.setVisibility(View.GONE);

        binding.llPriceLoading.setVisibility(View.VISIBLE);
        // The watermark placeholder row is hidden when the flag is off but never made visible
        // here, so otherwise it stays as the layout declares.
        if (!ConfigManager.getInstance().shouldShowCameraWatermark()) {
            binding.llPriceLoadingWatermark.setVisibility(View.GONE);
        }
        // True selects image set 2 and false set 1; each branch sets all eight images, so
        // switching leaves nothing from the other set showing.
        if (FeatureFlags.isPriceLayoutV2()) {
            binding.ivPriceLoadingForever1.setVisibility(View.GONE);
            binding.ivPriceLoadingMonth1.setVisibility(View.GONE);
            binding.ivPriceLoadingYear1.setVisibility(View.GONE);
            binding.ivPriceLoadingWatermark1.setVisibility(View.GONE);
            binding.ivPriceLoadingForever2.setVisibility(View.VISIBLE);
            binding.ivPriceLoadingMonth2.setVisibility(View.VISIBLE);
            binding.ivPriceLoadingYear2.setVisibility(View.VISIBLE);
            binding.ivPriceLoadingWatermark2.setVisibility(View.VISIBLE);
        } else {
            binding.ivPriceLoadingForever1.setVisibility(View.VISIBLE);
            binding.ivPriceLoadingMonth1.setVisibility(View.VISIBLE);
            binding.ivPriceLoadingYear1.setVisibility(View.VISIBLE);
            binding.ivPriceLoadingWatermark1.setVisibility(View.VISIBLE);
            binding.ivPriceLoadingForever2.setVisibility(View.GONE);
            binding.ivPriceLoadingMonth2.setVisibility(View.GONE);
            binding.ivPriceLoadingYear2.setVisibility(View.GONE);
            binding.ivPriceLoadingWatermark2.setVisibility(View.GONE);
        }
    }

    private void onBackClick(View view) {
        // Same effect as goBack, which also only calls dismiss.
        pageContext.dismiss();
    }

    private void onTermsOfUseClick(View view) {
        pageContext.openTermsOfUse();
    }

    private void onPrivacyPolicyClick(View view) {
        pageContext.openPrivacyPolicy();
    }

    private void onRestoreClick(View view) {
        pageContext.restorePurchase();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context must be the navigator's current page of this type; if none is found the
        // activity finishes without attaching.
        pageContext = PageNavigator.getInstance().getCurrentPageOf(SubscriptionInfoPageContext.class);
        if (pageContext == null) {
            finish();
            return;
        }
        pageContext.onActivityCreated(this, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The subscription state is re-read through the context each time the screen comes back
        // into view.
        pageContext.onShow();
    }
}
