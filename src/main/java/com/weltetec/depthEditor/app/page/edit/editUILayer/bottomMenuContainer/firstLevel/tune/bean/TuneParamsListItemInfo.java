package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.tune.bean;

import java.util.Map;

import text.TextFormatter;

/**
 * One tool of the first-level tune menu (light, color, white balance, ...), as read from its JSON list config: the
 * tool id, its name per language and its icon asset.
 */
public class TuneParamsListItemInfo {

    public String paramsId;
    public Map<String, String> paramsName;
    public String iconAssetsUrl;

    /** The name in the app's language. */
    public String getLensName() {
        return TextFormatter.format(paramsName);
    }
}
