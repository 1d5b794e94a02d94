/*
 * Singleton that hands ConfigLoader the _2ndLMenuBelvaLinParamTabConfigModel class and the channel
 * blur tab list JSON path, with null as the third argument; every loading step is inherited from
 * ConfigLoader.
 */
package app.beauty.tune;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuBelvaLinParamTabConfigModel;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

public class LensChannelBlurConfigs extends ConfigLoader<_2ndLMenuBelvaLinParamTabConfigModel> {

    public static final LensChannelBlurConfigs INSTANCE = new LensChannelBlurConfigs();

    public static LensChannelBlurConfigs getInstance() {
        return INSTANCE;
    }

    public LensChannelBlurConfigs() {
        super(_2ndLMenuBelvaLinParamTabConfigModel.class, "config/lens_channel_blur_params_tab_list_config.json",
                null);
    }

}
