package tune;

import com.alibaba.fastjson.JSONObject;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

/**
 * Loads the tune presets from config/tune_preset_config.json (the hot-update copy first, else the bundled asset).
 */
public class TunePresetConfig extends ConfigLoader<JSONObject> {
    public static final TunePresetConfig instance = new TunePresetConfig();

    public TunePresetConfig() {
        super(JSONObject.class, "config/tune_preset_config.json", null);
    }

    public static TunePresetConfig getInstance() {
        return instance;
    }
}
