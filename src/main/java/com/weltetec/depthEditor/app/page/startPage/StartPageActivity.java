/*
 * Shows the start-page choice screen for the StartPagePageContext that the navigator holds as its
 * current page. Event types 1 and 2 inflate the layout once and bind the click handlers, and every
 * received event then refreshes the two done icons from the stored start-page mode. Clicks and the
 * back key only call the context, which stores the choice or dismisses the page.
 */
package com.weltetec.depthEditor.app.page.startPage;

import android.os.Bundle;
import android.view.View;

import app.core2.PageNavigator;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.ActivityStartPageBinding;

import ui.page.BaseActivity;

public class StartPageActivity extends BaseActivity {
    public ActivityStartPageBinding binding;
    public StartPagePageContext pageContext;


    @Override
    public void onBackPressed() {
        pageContext.goBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageNavigator manager = PageNavigator.getInstance();
        // Without a navigator there is no page context to attach, so the activity closes itself.
        if (manager == null) {
            finish();
            return;
        }
        pageContext = manager.getCurrentPageOf(StartPagePageContext.class);
        // The layout is not inflated here but on the first event of type 1 or 2.
        pageContext.onActivityCreated(this, savedInstanceState);
    }

    @Override
    public void onReceiveEvent(Event event) {
        switch (event.type) {
            case 1:
            case 2:
                // The binding is created only once; a later event of type 1 or 2 reuses it and
                // binds the listeners again, which replaces the earlier ones rather than adding
                // more.
                if (this.binding == null) {
                    this.binding = ActivityStartPageBinding.inflate(this.getLayoutInflater());
                    this.setContentView(this.binding.getRoot());
                }
                bindClickListeners();
                break;
        }
        // Runs for every event type after the switch, so the binding must already exist by the
        // time any event arrives.
        updateDoneIcons();
    }


    private void bindClickListeners() {
        binding.rlCameraPage.setOnClickListener(this::onCameraPageClick);
        binding.rlHomePage.setOnClickListener(this::onHomePageClick);
        binding.ivBack.setOnClickListener(this::onBackClick);
    }

    private void onCameraPageClick(View view) {
        pageContext.selectCameraPage();
    }

    private void onHomePageClick(View view) {
        pageContext.selectHomePage();
    }

    private void onBackClick(View view) {
        pageContext.goBack();
    }


    private void updateDoneIcons() {
        int startPageMode = pageContext.getStartPageMode();
        // Mode 1 marks the camera option; every other value, including the default 0, marks the
        // home option. Example: after selectCameraPage stores 1, the camera done icon shows and
        // the home one is gone.
        if (startPageMode == 1) {
            binding.ivCameraPageDone.setVisibility(View.VISIBLE);
            binding.ivHomePageDone.setVisibility(View.GONE);
        } else {
            binding.ivCameraPageDone.setVisibility(View.GONE);
            binding.ivHomePageDone.setVisibility(View.VISIBLE);
        }
    }


}
