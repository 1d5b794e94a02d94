package com.weltetec.depthEditor.app.page.personalizedRecommendation;

import android.app.Activity;

import com.weltetec.depthEditor.app.page.BasePageContext;

public class PersonalizedRecommendationPageContext extends BasePageContext<PersonalizedRecommendationActivity> {
    /**
     * The context is built with a null navigator and relies on the base class to cope with that.
     */
    protected PersonalizedRecommendationPageContext() {
        super(null);
    }

    @Override
    public Class<? extends Activity> getActivityClass() {
        return PersonalizedRecommendationActivity.class;
    }

    public void onBackClick() {
        dismiss();
    }

    /**
     * Always false here, so the activity always starts with the "Nor" row visible.
     */
    public boolean isPersonalizedEnabled() {
        return false;
    }

    public void onOptOut() {

    }

    public void onOptIn() {

    }
}
