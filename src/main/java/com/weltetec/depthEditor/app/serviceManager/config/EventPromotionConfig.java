package com.weltetec.depthEditor.app.serviceManager.config;

import com.alibaba.fastjson.JSONObject;

/**
 * Loads the event promotions from config/event_promotion_config.json (the hot-update copy first, else the bundled asset).
 */
public class EventPromotionConfig extends ConfigLoader<JSONObject> {
    public static final EventPromotionConfig INSTANCE = new EventPromotionConfig();

    public EventPromotionConfig() {
        super(JSONObject.class, "config/event_promotion_config.json", null);
    }
}
