/*
 * Shows the quick-start guide. The activity takes its EditTutorialQuickStartPageContext from
 * PageNavigator and sets its layout on event type 1 or 2. On type 5 it pushes the context's
 * GuideState into a GuideController, which refreshes the guide against the root view. Because type
 * 5 handling uses binding, it depends on a type 1 or 2 event having arrived first.
 */
package com.weltetec.depthEditor.app.page.tutorialQuickStart;

import android.os.Bundle;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.ActivityEditTutorialQuickStartBinding;

import app.guide.GuideController;

import app.core2.PageNavigator;

import ui.page.BaseActivity;

/**
 * tutorial quick start activity.
 */
public class EditTutorialQuickStartActivity extends BaseActivity {

    public EditTutorialQuickStartPageContext pageContext;

    public final GuideController listController = new GuideController();

    public ActivityEditTutorialQuickStartBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageContext = PageNavigator.getInstance().getCurrentPageOf(EditTutorialQuickStartPageContext.class);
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
                // The binding is inflated only once, but setContentView runs again on every type 1
                // or 2 event.
                if (binding == null) {
                    binding = ActivityEditTutorialQuickStartBinding.inflate(getLayoutInflater());
                }
                setContentView(binding.getRoot());
                break;
            case 5:
                listController.setGuideState(pageContext.getTutorialData());
                listController.refreshGuide(event, binding.getRoot());
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes through the page context rather than through the default handling.
        pageContext.dismiss();
    }
}
