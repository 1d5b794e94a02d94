/*
 * Singleton that gives ConfigLoader the _2ndLMenuBelvaLinParamTabConfigModel class and the am zoom
 * blur tab list JSON path, passing null as the third argument; ConfigLoader performs the loading.
 */
package app.beauty.tune;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuBelvaLinParamTabConfigModel;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

public class LensZoomBlurConfigs extends ConfigLoader<_2ndLMenuBelvaLinParamTabConfigModel> {

    public static final LensZoomBlurConfigs INSTANCE = new LensZoomBlurConfigs();

    public static LensZoomBlurConfigs getInstance() {
        return INSTANCE;
    }

    public LensZoomBlurConfigs() {
        super(_2ndLMenuBelvaLinParamTabConfigModel.class, "config/lens_am_zoom_blur_params_tab_list_config.json",
                null);
    }

}
