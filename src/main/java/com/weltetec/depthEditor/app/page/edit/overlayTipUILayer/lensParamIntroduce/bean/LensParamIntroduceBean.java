/*
 * Describes one lens parameter: an id, per-language name and description maps, and several asset
 * URLs. The two getters turn the maps into one localized string through TextFormatter.
 */
package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.lensParamIntroduce.bean;

import text.TextFormatter;

import java.util.Map;

public class LensParamIntroduceBean {
    public String lensParamId;
    public Map<String, String> lensParamDescribe;
    public Map<String, String> lensParamName;
    public String pictureAssetUrl;
    public String iconUrl;
    public String effectUrl;
    public String originalPictureUrl;

    public String getLensParamDescribe() {
        return TextFormatter.localize(lensParamDescribe);
    }

    public String getLensParamName() {
        return TextFormatter.localize(lensParamName);
    }
}
