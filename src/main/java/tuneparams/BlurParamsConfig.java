package tuneparams;

import com.alibaba.fastjson.JSONObject;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

/**
 * Loads the blur tune parameters from config/second_level_menu_tune_blur_params_tab_list_config.json (the hot-update copy first, else the bundled asset).
 */
public class BlurParamsConfig extends ConfigLoader<JSONObject> {
    public static final BlurParamsConfig instance = new BlurParamsConfig();

    public BlurParamsConfig() {
        super(JSONObject.class, "config/second_level_menu_tune_blur_params_tab_list_config.json", null);
    }

    public static BlurParamsConfig getInstance() {
        return instance;
    }
}
