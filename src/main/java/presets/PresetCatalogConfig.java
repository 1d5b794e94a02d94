package presets;

import com.alibaba.fastjson.JSONObject;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

/**
 * Loads the preset catalogue from config/preset_catalog_config.json (the hot-update copy first, else the bundled asset).
 */
public class PresetCatalogConfig extends ConfigLoader<JSONObject> {
    public static final PresetCatalogConfig instance = new PresetCatalogConfig();

    public PresetCatalogConfig() {
        super(JSONObject.class, "config/preset_catalog_config.json", null);
    }

    public static PresetCatalogConfig getInstance() {
        return instance;
    }
}
