package frametemplate;

import com.alibaba.fastjson.JSONObject;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

/**
 * Loads the frame templates from config/frame_template_config.json (the hot-update copy first, else the bundled asset).
 */
public class FrameTemplateConfig extends ConfigLoader<JSONObject> {
    public static final FrameTemplateConfig instance = new FrameTemplateConfig();

    public FrameTemplateConfig() {
        super(JSONObject.class, "config/frame_template_config.json", null);
    }

    public static FrameTemplateConfig getInstance() {
        return instance;
    }
}
