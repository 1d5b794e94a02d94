/*
 * Singleton that passes ConfigLoader the _2ndLMenuBelvaLinParamTabConfigModel class and the
 * asterism2 tab list JSON path, with null as the third argument; the loading itself lives in
 * ConfigLoader.
 */
package app.beauty.tune;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuBelvaLinParamTabConfigModel;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

public class LensAsterism2Configs extends ConfigLoader<_2ndLMenuBelvaLinParamTabConfigModel> {

    public static final LensAsterism2Configs INSTANCE = new LensAsterism2Configs();

    public static LensAsterism2Configs getInstance() {
        return INSTANCE;
    }

    public LensAsterism2Configs() {
        super(_2ndLMenuBelvaLinParamTabConfigModel.class, "config/lens_asterism2_params_tab_list_config.json", null);
    }

}
