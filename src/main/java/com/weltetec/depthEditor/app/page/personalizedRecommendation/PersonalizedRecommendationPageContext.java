/*
 * Page context behind PersonalizedRecommendationActivity: getActivityClass names the activity the
 * navigator opens, and the activity reads isPersonalizedEnabled to choose a row and forwards back,
 * opt-in and opt-out clicks here.
 */
package com.weltetec.depthEditor.app.page.personalizedRecommendation;

import android.app.Activity;

import com.weltetec.depthEditor.app.page.BasePageContext;

import app.core2.PageNavigator;

public class PersonalizedRecommendationPageContext extends BasePageContext<PersonalizedRecommendationActivity> {
    /**
     * Pushed like every page: the navigator opens its activity and closes it on dismiss.
     */
    public PersonalizedRecommendationPageContext(PageNavigator navigator) {
        super(navigator);
    }

    @Override
    public Class<? extends Activity> getActivityClass() {
        return PersonalizedRecommendationActivity.class;
    }

    /**
     * The on-screen back arrow behaves like the back key, as both end in dismiss.
     */
    public void onBackClick() {
        dismiss();
    }

    public boolean isPersonalizedEnabled() {
        return false;
    }

    public void onOptOut() {

    }

    public void onOptIn() {

    }
}
