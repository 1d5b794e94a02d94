/*
 * Links the quick-start tutorial page, built from a PageNavigator, to
 * EditTutorialQuickStartActivity, which it reports as its activity class.
 */
package com.weltetec.depthEditor.app.page.tutorial.quickStart;

import android.app.Activity;

import app.core2.PageNavigator;

import com.weltetec.depthEditor.app.page.BasePageContext;

public class EditTutorialQuickStartPageContext extends BasePageContext<EditTutorialQuickStartActivity> {

    public EditTutorialQuickStartPageContext(PageNavigator pageContextManager) {
        super(pageContextManager);
    }

    @Override
    public Class<? extends Activity> getActivityClass() {
        return EditTutorialQuickStartActivity.class;
    }
}
