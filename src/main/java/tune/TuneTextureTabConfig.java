package tune;

import com.alibaba.fastjson.JSONObject;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

/**
 * Loads the texture tune tabs from config/second_level_menu_tune_texture_params_tab_list_config.json (the hot-update copy first, else the bundled asset).
 */
public class TuneTextureTabConfig extends ConfigLoader<JSONObject> {
    public static final TuneTextureTabConfig instance = new TuneTextureTabConfig();

    public TuneTextureTabConfig() {
        super(JSONObject.class, "config/second_level_menu_tune_texture_params_tab_list_config.json", null);
    }

    public static TuneTextureTabConfig getInstance() {
        return instance;
    }
}
