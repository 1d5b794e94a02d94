/*
 * Shows the personalized-recommendation screen, driven by a PersonalizedRecommendationPageContext
 * that the PageNavigator must already hold as its current page; without one the activity finishes
 * at once. The layout is not inflated in onCreate but on the first event of type 1 or 2 reaching
 * onReceiveEvent, which also fills the content text and wires the click listeners. After an event
 * the two rows are toggled from the context's isPersonalizedEnabled, so one of them shows. Clicks
 * and the back key are forwarded to the context, which handles dismissal.
 */
package com.weltetec.depthEditor.app.page.personalizedRecommendation;

import android.os.Bundle;
import android.view.View;

import app.core2.PageNavigator;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.ActivityPersonalizedRecommendationBinding;

import java.util.Locale;

import market.AppChannel;

import ui.page.BaseActivity;

public class PersonalizedRecommendationActivity extends BaseActivity {

    public PersonalizedRecommendationPageContext pageContext;
    public ActivityPersonalizedRecommendationBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageContext = PageNavigator.getInstance().getCurrentPageOf(PersonalizedRecommendationPageContext.class);
        if (pageContext == null) {
            finish();
            return;
        }
        pageContext.onActivityCreated(this, savedInstanceState);
    }

    @Override
    public void onReceiveEvent(Event event) {
        switch (event.type) {
            case 1:
            case 2:
                // Inflating only once keeps a repeated type 1 or 2 event from replacing the view
                // hierarchy, while the text and listeners are simply set again.
                if (binding == null) {
                    binding = ActivityPersonalizedRecommendationBinding.inflate(getLayoutInflater());
                    setContentView(binding.getRoot());
                }
                updateContentText();
                bindClickListeners();
                break;

            default:
                break;
        }
        binding.rlPersonalizedNor.setVisibility(pageContext.isPersonalizedEnabled() ? View.GONE : View.VISIBLE);
        binding.rlPersonalizedSel.setVisibility(pageContext.isPersonalizedEnabled() ? View.VISIBLE : View.GONE);
    }

    /**
     * Back skips the default finish and leaves closing to the context's dismiss.
     */
    @Override
    public void onBackPressed() {
        pageContext.dismiss();
    }

    private void bindClickListeners() {
        binding.ivBack.setOnClickListener(this::handleClick);
        binding.rlPersonalizedNor.setOnClickListener(this::handleClick);
        binding.rlPersonalizedSel.setOnClickListener(this::handleClick);
    }

    /**
     * A row click tells the context, then swaps the two rows locally rather than rereading
     * isPersonalizedEnabled.
     */
    private void handleClick(View v) {
        if (v == binding.ivBack) {
            pageContext.onBackClick();
        } else if (v == binding.rlPersonalizedNor) {
            pageContext.onOptOut();
            binding.rlPersonalizedSel.setVisibility(View.VISIBLE);
            binding.rlPersonalizedNor.setVisibility(View.GONE);
        } else if (v == binding.rlPersonalizedSel) {
            pageContext.onOptIn();
            binding.rlPersonalizedSel.setVisibility(View.GONE);
            binding.rlPersonalizedNor.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The content string is a format pattern that receives the app name, using the oppo name on
     * that channel; Locale.US keeps the formatting independent of the device locale.
     */
    public final void updateContentText() {
        if (AppChannel.isOppo()) {
            binding.tvContent1.setText(String.format(Locale.US, getString(com.accordion.pro.camera.R.string.page_personalized_content_1), getString(com.accordion.pro.camera.R.string.app_name_oppo)));
        } else {
            binding.tvContent1.setText(String.format(Locale.US, getString(com.accordion.pro.camera.R.string.page_personalized_content_1), getString(com.accordion.pro.camera.R.string.app_name)));
        }
    }
}
