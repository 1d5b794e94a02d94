/*
 * Connects the lens parameter tab model type to config/lens_christmas_params_tab_list_config.json
 * through ConfigLoader, and shares one instance that is created when the class loads.
 */
package app.beauty.tune;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuBelvaLinParamTabConfigModel;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

public class ChristmasLensParamsConfig extends ConfigLoader<_2ndLMenuBelvaLinParamTabConfigModel> {
    /**
     * Created eagerly; getInstance hands back this same object each time.
     */
    public static final ChristmasLensParamsConfig instance = new ChristmasLensParamsConfig();

    public ChristmasLensParamsConfig() {
        super(_2ndLMenuBelvaLinParamTabConfigModel.class, "config/lens_christmas_params_tab_list_config.json", null);
    }

    public static ChristmasLensParamsConfig getInstance() {
        return instance;
    }
}
