/*
 * Shows a web page chosen by its page context. Events of type 1 or 2 inflate the layout once,
 * configure the WebView and load the context's URL, bind the back button and set the title from
 * the context's page type. Back presses go to the context's dismiss.
 */
package com.weltetec.depthEditor.app.page.setting;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weltetec.depthEditor.app.App;
import ui.page.BaseActivity;
import com.weltetec.depthEditor.databinding.ActivityWebDetailBinding;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * description : 网页详情
 */
public class WebDetailActivity extends BaseActivity {
    public ActivityWebDetailBinding binding;

    public WebDetailPageContext pageContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pageContext = App.getInstance().getPageContext(WebDetailPageContext.class);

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
            // Both event types run the full setup, so each one reloads the page and rebinds the
            // listener.
            case 2:
                if (binding == null) {
                    this.binding = ActivityWebDetailBinding.inflate(getLayoutInflater());
                    setContentView(binding.getRoot());
                }

                loadWebPage();
                bindClickListeners();
                updateTitle();
                break;
        }
    }

    private void onBackClicked(View view) {
        pageContext.dismiss();
    }

    public final void loadWebPage() {
        WebSettings webSettings = binding.webView.getSettings();

        // DOM storage and JavaScript are switched on for pages that rely on them, and network
        // images are explicitly allowed.
        webSettings.setDomStorageEnabled(true);

        webSettings.setJavaScriptEnabled(true);

        webSettings.setBlockNetworkImage( false);

        // Loading the URL in the same view and returning true keeps link taps inside this WebView
        // instead of handing them to another app.
        binding.webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }
        });

        String url = pageContext.getUrl();
        binding.webView.loadUrl(url);
    }

    // region init
    public final void bindClickListeners() {
        binding.ivBack.setOnClickListener(this::onBackClicked);
    }
    // endregion

    public final void updateTitle() {
        int pageType = pageContext.getPageType();
        // Type 1 is the privacy policy and 0 is terms of use, matching the types set by
        // SubscriptionInfoActivity; any other value leaves the title unchanged.
        if (pageType == 1) {
            binding.tvTitle.setText(getString(R.string.page_web_detail_top_title_privacy_policy));
        } else if (pageType == 0) {
            binding.tvTitle.setText(getString(R.string.page_web_detail_top_title_terms_of_use));
        }
    }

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
