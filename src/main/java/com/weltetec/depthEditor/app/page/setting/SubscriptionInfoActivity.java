/*
 * Subscription info screen. On event type 1 from its page context, it inflates the layout once,
 * binds the back, terms and privacy buttons, styles the cancel-subscription link in the body text
 * and asks the context to load prices. On event type 4, it writes the three prices into the price
 * line. Back presses and the back button both go through the page context's dismiss.
 */
package com.weltetec.depthEditor.app.page.setting;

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

import com.weltetec.depthEditor.app.App;
import ui.page.BaseActivity;
import com.weltetec.depthEditor.databinding.ActivitySubscriptionInfoBinding;
import toast.ToastUtil;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;

import org.greenrobot.eventbus.Subscribe;

import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

/**
 * description : 订阅相关宣传页面
 */
public class SubscriptionInfoActivity extends BaseActivity {
    public ActivitySubscriptionInfoBinding binding;

    public SubscriptionInfoPageContext pageContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a registered page context, the screen closes at once and skips attach.
        this.pageContext = App.getInstance().getPageContext(SubscriptionInfoPageContext.class);

        if (pageContext == null) {
            finish();
            return;
        }

        pageContext.attach(this, savedInstanceState);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(Event event) {
        switch (event.type) {
            case 1:
                if (binding == null) {
                    this.binding = ActivitySubscriptionInfoBinding.inflate(getLayoutInflater());
                    setContentView(binding.getRoot());
                }

                bindClickListeners();
                setupSubscriptionText();
                // The price line is filled later, when the context's event of type 4 reaches this
                // activity.
                pageContext.loadPrices();
                break;

            case 4:
                updatePriceText();
                break;
        }
    }

    private void onBackClicked(View view) {
        pageContext.dismiss();
    }

    public final void updatePriceText() {
        // The three prices fill the format resource in first, second, third order, formatted with
        // Locale.ROOT rather than the device locale.
        String priceText = String.format(Locale.ROOT,
                getString(R.string.page_subscription_info_top_price),
                pageContext.getFirstPrice(),
                pageContext.getSecondPrice(),
                pageContext.getThirdPrice());
        binding.tvPrice.setText(priceText);
    }

    public final void setupSubscriptionText() {
        // The link covers the first occurrence of the cancel-subscription string inside this body
        // text, so the two resources have to agree in each language.
        String middleText = getString(R.string.page_subscription_info_center_content);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(middleText);
        ClickableSpan clickJump2GooglePlaySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                try {
                    // Opens the store's subscription management page, pinned to the store app's
                    // package. If no activity can handle it, startActivity throws and a toast
                    // reports the failure.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/account/subscriptions"));
                    intent.setPackage("com.android.vending");
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.show(getString(R.string.page_subscription_info_jump_google_play_failed));
                }
            }
        };
        String jumpKey = getString(R.string.page_subscription_info_cancel_subscription);
        int jumpSpanStartIndex = middleText.indexOf(jumpKey);
        // The end index is exclusive, so the span covers the whole key; a 4-character key at
        // index 10 covers 10 to 13.
        int jumpSpanEndIndex = jumpSpanStartIndex + jumpKey.length();
        // The same range gets both a click span and a colour span, and EXCLUSIVE_EXCLUSIVE keeps
        // text added at either edge out of both.
        builder.setSpan(clickJump2GooglePlaySpan, jumpSpanStartIndex, jumpSpanEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#EEA135")), jumpSpanStartIndex, jumpSpanEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the TextView pass taps to the ClickableSpan.
        binding.tvSubscribeInfoContent.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvSubscribeInfoContent.setText(builder);
    }

    // region init
    public final void bindClickListeners() {
        binding.ivBack.setOnClickListener(this::onBackClicked);

        binding.tvTermsOfUse.setOnClickListener(v -> {
            // Each tap builds a new web page context with the document URL and page type 0, which
            // WebDetailActivity maps to the terms-of-use title, then pushes it; the local name
            // shadows the field.
            WebDetailPageContext pageContext = new WebDetailPageContext(App.getInstance());
            pageContext.setUrl("https://www.app-legal.example/agreement.html");
            pageContext.setPageType(0);
            pageContext.push();
        });

        binding.tvPrivacyPolicy.setOnClickListener(v -> {
            WebDetailPageContext pageContext = new WebDetailPageContext(App.getInstance());
            pageContext.setUrl("https://www.app-legal.example/privacy.html");
            // Type 1 makes WebDetailActivity show the privacy policy title.
            pageContext.setPageType(1);
            pageContext.push();
        });
    }
    // endregion

    @Override
    public void onBackPressed() {
        pageContext.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();

        pageContext.resume();
    }
}
