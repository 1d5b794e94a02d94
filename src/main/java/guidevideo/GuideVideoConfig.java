package guidevideo;

import com.alibaba.fastjson.JSONObject;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

/**
 * Loads the guide videos from config/guide_video_config.json (the hot-update copy first, else the bundled asset).
 */
public class GuideVideoConfig extends ConfigLoader<JSONObject> {
    public static final GuideVideoConfig instance = new GuideVideoConfig();

    public GuideVideoConfig() {
        super(JSONObject.class, "config/guide_video_config.json", null);
    }

    public static GuideVideoConfig getInstance() {
        return instance;
    }
}
