package decor;

import com.alibaba.fastjson.JSONObject;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

/**
 * Loads the decoration list from config/decor_config.json (the hot-update copy first, else the bundled asset).
 */
public class DecorConfig extends ConfigLoader<JSONObject> {
    public static final DecorConfig instance = new DecorConfig();

    public DecorConfig() {
        super(JSONObject.class, "config/decor_config.json", null);
    }

    public static DecorConfig getInstance() {
        return instance;
    }
}
