/*
 * Loads lens preset parameters from a bundled JSON config as a shared singleton and looks them up
 * by lens id. The id map is built lazily from the loaded list.
 */
package lens.config;

import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.bean.LensParamsPresetValueBean;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

import java.util.HashMap;
import java.util.Map;

import util.check.CollectionUtils;

public class LensDefaultParamsConfig extends ConfigLoader<LensParamsPresetValueBean> {

    public static final LensDefaultParamsConfig INSTANCE = new LensDefaultParamsConfig();

    public static LensDefaultParamsConfig getInstance() {
        return INSTANCE;
    }

    public Map<String, LensParamsPresetValueBean> paramsById;

    public LensDefaultParamsConfig() {
        super(LensParamsPresetValueBean.class, "config/lens_default_params_config.json", null);
    }

    /**
     * Builds the map once, on the first lookup after the list has loaded, so later changes to
     * cachedList are not reflected. If nothing has loaded yet, it calls refreshData and returns
     * null while the map is still unbuilt.
     */
    public LensParamsPresetValueBean getParamsById(String id) {
        if (paramsById == null) {
            if (cachedList != null) {
                paramsById = new HashMap<>();
                CollectionUtils.forEachItem(cachedList, this::putParams);
            } else {
                refreshData();
            }
        }
        return paramsById == null ? null : paramsById.get(id);
    }

    public final void putParams(LensParamsPresetValueBean bean) {
        // If two entries share a lensId, the one put later replaces the earlier one.
        paramsById.put(bean.lensId, bean);
    }

}
