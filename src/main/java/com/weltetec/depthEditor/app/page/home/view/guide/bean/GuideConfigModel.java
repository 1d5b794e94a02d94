package com.weltetec.depthEditor.app.page.home.view.guide.bean;

import com.weltetec.depthEditor.app.App;

import com.accordion.pro.camera.R;

import java.util.Map;

public class GuideConfigModel {
    public Map<String, String> guideTitle;
    public Map<String, String> guideIntroduce;

    /**
     * The key is the current value of the R.string.language resource, so the map is expected to
     * hold one entry per localized language code.
     */
    public String getGuideIntroduce() {
        return guideIntroduce.get(App.getInstance().getContext().getString(R.string.language));
    }

    public String getGuideTitle() {
        return guideTitle.get(App.getInstance().getContext().getString(R.string.language));
    }

    public String pictureAssetUrl;
    public int id;
    public String pageNumber;
}
