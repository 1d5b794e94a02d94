/*
 * Connects the lens parameter tab model type to config/lens_glass_blur_params_tab_list_config.json
 * through ConfigLoader, and shares one instance that is created when the class loads.
 */
package app.beauty.tune;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuBelvaLinParamTabConfigModel;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

public class LensGlassBlurConfig extends ConfigLoader<_2ndLMenuBelvaLinParamTabConfigModel> {
    /**
     * Created eagerly; getInstance returns this object.
     */
    public static final LensGlassBlurConfig instance = new LensGlassBlurConfig();

    public LensGlassBlurConfig() {
        super(_2ndLMenuBelvaLinParamTabConfigModel.class, "config/lens_glass_blur_params_tab_list_config.json", null);
    }

    public static LensGlassBlurConfig getInstance() {
        return instance;
    }
}
