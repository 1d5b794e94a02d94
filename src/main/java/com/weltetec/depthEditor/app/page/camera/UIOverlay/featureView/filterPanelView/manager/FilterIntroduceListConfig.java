package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager;

import com.alibaba.fastjson.JSONObject;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

/**
 * Loads the filter introduction list from config/filter_introduce_list_config.json (the hot-update copy first, else the bundled asset).
 */
public class FilterIntroduceListConfig extends ConfigLoader<JSONObject> {
    public static final FilterIntroduceListConfig instance = new FilterIntroduceListConfig();

    public FilterIntroduceListConfig() {
        super(JSONObject.class, "config/filter_introduce_list_config.json", null);
    }

    public static FilterIntroduceListConfig getInstance() {
        return instance;
    }
}
