package app.splash;

import com.alibaba.fastjson.JSONObject;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

/**
 * Loads the first-run splash pages from config/first_splash_config.json (the hot-update copy first, else the bundled asset).
 */
public class FirstSplashConfig extends ConfigLoader<JSONObject> {
    public static final FirstSplashConfig INSTANCE = new FirstSplashConfig();

    public FirstSplashConfig() {
        super(JSONObject.class, "config/first_splash_config.json", null);
    }
}
