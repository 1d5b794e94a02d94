/*
 * Connects the lens parameter tab model type to
 * config/lens_slow_shutter_params_tab_list_config.json through ConfigLoader, and shares one
 * instance that is created when the class loads.
 */
package app.beauty.tune;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuBelvaLinParamTabConfigModel;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

public class LensSlowShutterConfig extends ConfigLoader<_2ndLMenuBelvaLinParamTabConfigModel> {
    /**
     * Created eagerly; getInstance returns this object.
     */
    public static final LensSlowShutterConfig instance = new LensSlowShutterConfig();

    public LensSlowShutterConfig() {
        super(_2ndLMenuBelvaLinParamTabConfigModel.class, "config/lens_slow_shutter_params_tab_list_config.json", null);
    }

    public static LensSlowShutterConfig getInstance() {
        return instance;
    }
}
