/*
 * Singleton that gives ConfigLoader the _2ndLMenuBelvaLinParamTabConfigModel class and the
 * asterism1 tab list JSON path, with null as the third argument; ConfigLoader does all the
 * loading.
 */
package app.beauty.tune;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuBelvaLinParamTabConfigModel;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

public class LensAsterism1Configs extends ConfigLoader<_2ndLMenuBelvaLinParamTabConfigModel> {

    public static final LensAsterism1Configs INSTANCE = new LensAsterism1Configs();

    public static LensAsterism1Configs getInstance() {
        return INSTANCE;
    }

    public LensAsterism1Configs() {
        super(_2ndLMenuBelvaLinParamTabConfigModel.class, "config/lens_asterism1_params_tab_list_config.json", null);
    }

}
