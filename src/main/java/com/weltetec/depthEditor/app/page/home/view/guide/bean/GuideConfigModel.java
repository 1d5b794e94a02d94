/*
 * Holds one guide entry's config. The title and introduction are maps keyed by language, and the
 * getters pick the text for the app's current language; the picture, id and page fields are plain
 * values.
 */
package com.weltetec.depthEditor.app.page.home.view.guide.bean;

import app.core2.PageNavigator;

import com.accordion.pro.camera.R;

import java.util.Map;

public class GuideConfigModel {
    public Map<String, String> guideTitle;
    public Map<String, String> guideIntroduce;

    /**
     * The lookup key is the language string resource, so a language with no entry in the map
     * yields null.
     */
    public String getGuideIntroduce() {
        return guideIntroduce.get(PageNavigator.getInstance().getContext().getString(R.string.language));
    }

    public String getGuideTitle() {
        return guideTitle.get(PageNavigator.getInstance().getContext().getString(R.string.language));
    }

    public String pictureAssetUrl;
    public int id;
    public String pageNumber;
}
