package watermarkstyle;

import com.alibaba.fastjson.JSONObject;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

/**
 * Loads the watermark styles from config/watermark_style_config.json (the hot-update copy first, else the bundled asset).
 */
public class WatermarkStyleConfig extends ConfigLoader<JSONObject> {
    public static final WatermarkStyleConfig instance = new WatermarkStyleConfig();

    public WatermarkStyleConfig() {
        super(JSONObject.class, "config/watermark_style_config.json", null);
    }

    public static WatermarkStyleConfig getInstance() {
        return instance;
    }
}
