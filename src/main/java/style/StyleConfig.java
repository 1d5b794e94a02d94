package style;

import com.alibaba.fastjson.JSONObject;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

/**
 * Loads the style list from config/style_config.json (the hot-update copy first, else the bundled asset).
 */
public class StyleConfig extends ConfigLoader<JSONObject> {
    public static final StyleConfig instance = new StyleConfig();

    public StyleConfig() {
        super(JSONObject.class, "config/style_config.json", null);
    }

    public static StyleConfig getInstance() {
        return instance;
    }
}
