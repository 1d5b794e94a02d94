/*
 * Binds the soft-lens parameter tab model class to its JSON config path by passing both to
 * ConfigLoader, and holds one shared instance that callers reach through getInstance or the static
 * field.
 */
package app.beauty.tune;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuBelvaLinParamTabConfigModel;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

public class SoftLensTabConfig extends ConfigLoader<_2ndLMenuBelvaLinParamTabConfigModel> {

    public static final SoftLensTabConfig instance = new SoftLensTabConfig();

    public static SoftLensTabConfig getInstance() {
        return instance;
    }

    public SoftLensTabConfig() {
        super(_2ndLMenuBelvaLinParamTabConfigModel.class, "config/lens_soft_lens_params_tab_list_config.json", null);
    }

}
