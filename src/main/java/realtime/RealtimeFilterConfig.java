package realtime;

import com.alibaba.fastjson.JSONObject;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

/**
 * Loads the real-time filters from config/realtime_filter_config.json (the hot-update copy first, else the bundled asset).
 */
public class RealtimeFilterConfig extends ConfigLoader<JSONObject> {
    public static final RealtimeFilterConfig instance = new RealtimeFilterConfig();

    public RealtimeFilterConfig() {
        super(JSONObject.class, "config/realtime_filter_config.json", null);
    }

    public static RealtimeFilterConfig getInstance() {
        return instance;
    }
}
