package effect;

import com.alibaba.fastjson.JSONObject;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

/**
 * Loads the effect list from config/effect_config.json (the hot-update copy first, else the bundled asset).
 */
public class EffectConfig extends ConfigLoader<JSONObject> {
    public static final EffectConfig instance = new EffectConfig();

    public EffectConfig() {
        super(JSONObject.class, "config/effect_config.json", null);
    }

    public static EffectConfig getInstance() {
        return instance;
    }
}
