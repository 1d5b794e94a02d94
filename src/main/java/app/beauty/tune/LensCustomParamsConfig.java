/*
 * Loads the custom lens parameter tab models from
 * config/second_level_menu_lens_custom_params_tab_list_config.json through ConfigLoader. It adds a
 * lookup by paramKey that is built lazily from the loader's cachedList. getModelByKey builds the
 * map on its first call that finds a non-empty list; after that the map is only read.
 */
package app.beauty.tune;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuBelvaLinParamTabConfigModel;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.check.CollectionUtils;

public class LensCustomParamsConfig extends ConfigLoader<_2ndLMenuBelvaLinParamTabConfigModel> {
    public static final LensCustomParamsConfig instance = new LensCustomParamsConfig();

    public Map<String, _2ndLMenuBelvaLinParamTabConfigModel> modelsByKey;

    public LensCustomParamsConfig() {
        super(_2ndLMenuBelvaLinParamTabConfigModel.class, "config/second_level_menu_lens_custom_params_tab_list_config.json", null);
    }

    public static LensCustomParamsConfig getInstance() {
        return instance;
    }

    public _2ndLMenuBelvaLinParamTabConfigModel getModelByKey(String key) {
        List<_2ndLMenuBelvaLinParamTabConfigModel> models = cachedList;
        // When no models are cached yet, this starts refreshData and returns null for this call,
        // so callers must handle null and ask again later.
        if (models == null || models.isEmpty()) {
            refreshData();
            return null;
        }

        // The map is filled only once, from the list present at that moment; later calls do not
        // rebuild it.
        if (modelsByKey == null) {
            modelsByKey = new HashMap<>();
            CollectionUtils.forEachItem(cachedList, this::putModel);
        }

        return modelsByKey.get(key);
    }

    public final void putModel(_2ndLMenuBelvaLinParamTabConfigModel model) {
        // Models that share a paramKey overwrite each other, and the last one put stays.
        modelsByKey.put(model.paramKey, model);
    }
}
