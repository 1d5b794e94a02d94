package filterstore;

import com.alibaba.fastjson.JSONObject;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

/**
 * Loads the filter store list from config/filter_store_config.json (the hot-update copy first, else the bundled asset).
 */
public class FilterStore extends ConfigLoader<JSONObject> {
    public static final FilterStore INSTANCE = new FilterStore();

    public FilterStore() {
        super(JSONObject.class, "config/filter_store_config.json", null);
    }
}
