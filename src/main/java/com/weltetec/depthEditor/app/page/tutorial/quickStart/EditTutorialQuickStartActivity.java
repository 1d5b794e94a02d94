/*
 * Shows the quick-start tutorial. On creation the activity fetches its page context from
 * PageNavigator and attaches itself. The content view is built only when an event of type 1 or 2
 * arrives, after which the tutorial starts, and both skipping and Back close the page through the
 * context.
 */
package com.weltetec.depthEditor.app.page.tutorial.quickStart;

import android.os.Bundle;

import com.weltetec.depthEditor.databinding.ActivityEditTutorialQuickStartBinding;
import app.core2.PageNavigator;
import app.editor.main.page.base.BasePageActivity;

import com.weltetec.depthEditor.app.page.Event;

public class EditTutorialQuickStartActivity extends BasePageActivity {

    public EditTutorialQuickStartPageContext pageContext;
    public ActivityEditTutorialQuickStartBinding binding;

    public final void setupSkipTask() {
        binding.tutorialView.start();

        binding.tutorialView.setSkipTask(new Runnable() {
            @Override
            public void run() {
                pageContext.closePage();
            }
        });
    }

    @Override
    public void onBackPressed() {
        pageContext.closePage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pageContext = PageNavigator.getInstance().getCurrentPageOf(EditTutorialQuickStartPageContext.class);
        pageContext.attachActivity(this, savedInstanceState);
    }

    @Override
    public void onReceiveEvent(Event event) {
        // binding stays null until this branch first runs, so setupSkipTask must not be called
        // earlier. A repeated event reuses the existing binding instead of inflating a new one.
        if (event.type == 1 || event.type == 2) {
            if (binding == null) {
                binding = ActivityEditTutorialQuickStartBinding.inflate(getLayoutInflater());
            }

            setContentView(binding.getRoot());

            setupSkipTask();
        }
    }
}
