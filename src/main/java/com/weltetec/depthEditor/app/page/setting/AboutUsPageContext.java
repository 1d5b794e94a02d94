/*
 * Page context for the about page. Its only override names AboutUsActivity as the activity to
 * open, and all other behavior comes from BasePageContext.
 */
package com.weltetec.depthEditor.app.page.setting;

import android.app.Activity;

import com.weltetec.depthEditor.app.App;

import com.weltetec.depthEditor.app.page.BasePageContext;

/**
 * description : 关于我们
 */
public class AboutUsPageContext extends BasePageContext<AboutUsActivity> {
    public AboutUsPageContext(App app) {
        super(app);
    }

    @Override
    public Class<? extends Activity> getActivityClass() {
        return AboutUsActivity.class;
    }
}
