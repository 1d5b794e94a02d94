/*
 * Singleton that configures ConfigLoader with the _2ndLMenuBelvaLinParamTabConfigModel class and
 * the bulge tab list JSON path, passing null as the third argument; ConfigLoader does the loading.
 */
package app.beauty.tune;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuBelvaLinParamTabConfigModel;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

public class LensBulgeConfigs extends ConfigLoader<_2ndLMenuBelvaLinParamTabConfigModel> {

    public static final LensBulgeConfigs INSTANCE = new LensBulgeConfigs();

    public static LensBulgeConfigs getInstance() {
        return INSTANCE;
    }

    public LensBulgeConfigs() {
        super(_2ndLMenuBelvaLinParamTabConfigModel.class, "config/lens_bulge_params_tab_list_config.json", null);
    }

}
