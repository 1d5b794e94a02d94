/*
 * Page context for the quick-start screen. It holds one GuideState, fills it with guide models
 * from GuideConfig in the constructor, and activates it once the page is created.
 */
package com.weltetec.depthEditor.app.page.tutorialQuickStart;

import android.app.Activity;

import com.weltetec.depthEditor.app.page.BasePageContext;

import app.guide.GuideState;

import app.guide2.GuideConfig;

import app.core2.PageNavigator;

public class EditTutorialQuickStartPageContext extends BasePageContext<EditTutorialQuickStartActivity> {

    public EditTutorialQuickStartPageContext(PageNavigator nav) {
        super(nav);
        // tutorialData is already non-null here, because field initializers run before the rest of
        // the constructor body.
        GuideConfig.getInstance().getData(tutorialData::setGuideModels);
    }

    public final GuideState tutorialData = new GuideState(this);

    public GuideState getTutorialData() {
        return tutorialData;
    }

    @Override
    public Class<? extends Activity> getActivityClass() {
        return EditTutorialQuickStartActivity.class;
    }

    @Override
    public void onCreated() {
        super.onCreated();
        tutorialData.activate();
    }
}
