package lensrecommend;

import com.alibaba.fastjson.JSONObject;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

/**
 * Loads the recommended lenses from config/lens_recommend_config.json (the hot-update copy first, else the bundled asset).
 */
public class LensRecommendConfig extends ConfigLoader<JSONObject> {
    public static final LensRecommendConfig instance = new LensRecommendConfig();

    public LensRecommendConfig() {
        super(JSONObject.class, "config/lens_recommend_config.json", null);
    }

    public static LensRecommendConfig getInstance() {
        return instance;
    }
}
