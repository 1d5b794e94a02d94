package com.weltetec.depthEditor.app.page.home.bottomPanel;

import com.alibaba.fastjson.JSONObject;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

/**
 * Loads the home bottom panel's entries from config/home/home_bottom_panel_config.json (the hot-update copy first, else the bundled asset).
 */
public class HomeBottomPanelConfig extends ConfigLoader<JSONObject> {
    public static final HomeBottomPanelConfig instance = new HomeBottomPanelConfig();

    public HomeBottomPanelConfig() {
        super(JSONObject.class, "config/home/home_bottom_panel_config.json", null);
    }

    public static HomeBottomPanelConfig getInstance() {
        return instance;
    }
}
