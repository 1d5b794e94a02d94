/*
 * Holds one quick-start guide page: its id, its page number, and maps of title, introduction and
 * picture asset URL. Each getter reduces its map to a single string through
 * TextFormatter.getLocalizedValue.
 */
package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.quickStartGuide.bean;

import text.TextFormatter;

import java.util.Map;

public class GuideConfigModel {
    public int id;
    public String pageNumber;
    public Map<String, String> guideTitle;
    public Map<String, String> guideIntroduce;
    public Map<String, String> pictureAssetUrl;

    public String getGuideIntroduce() {
        return TextFormatter.getLocalizedValue(guideIntroduce);
    }

    public String getGuidePictureAssetUrl() {
        return TextFormatter.getLocalizedValue(pictureAssetUrl);
    }

    public String getGuideTitle() {
        return TextFormatter.getLocalizedValue(guideTitle);
    }
}
