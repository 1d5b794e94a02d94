/*
 * Eager singleton ConfigLoader for GuideConfigModel entries read from
 * config/camera_guide_config.json, with null passed as the loader's third argument.
 */
package com.weltetec.depthEditor.app.page.camera.manager;

import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.quickStartGuide.bean.GuideConfigModel;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

public class DalleViaConfigManager extends ConfigLoader<GuideConfigModel> {
    public DalleViaConfigManager() {
        super(GuideConfigModel.class, "config/camera_guide_config.json", null);
    }

    /**
     * Built when the class loads; getInstance returns this object.
     */
    public static final DalleViaConfigManager INSTANCE = new DalleViaConfigManager();

    public static DalleViaConfigManager getInstance() {
        return INSTANCE;
    }
}
