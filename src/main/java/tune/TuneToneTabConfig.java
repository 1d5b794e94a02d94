package tune;

import com.alibaba.fastjson.JSONObject;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

/**
 * Loads the tone tune tabs from config/second_level_menu_tune_tone_params_tab_list_config.json (the hot-update copy first, else the bundled asset).
 */
public class TuneToneTabConfig extends ConfigLoader<JSONObject> {
    public static final TuneToneTabConfig instance = new TuneToneTabConfig();

    public TuneToneTabConfig() {
        super(JSONObject.class, "config/second_level_menu_tune_tone_params_tab_list_config.json", null);
    }

    public static TuneToneTabConfig getInstance() {
        return instance;
    }
}
