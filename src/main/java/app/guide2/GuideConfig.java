/*
 * Single shared loader that reads config/guide_config.json into GuideConfigModel; callers reach it
 * through INSTANCE or getInstance.
 */
package app.guide2;

import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.quickStartGuide.bean.GuideConfigModel;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

public class GuideConfig extends ConfigLoader<GuideConfigModel> {
    public GuideConfig() {
        super(GuideConfigModel.class, "config/guide_config.json", null);
    }

    public static final GuideConfig INSTANCE = new GuideConfig();

    public static GuideConfig getInstance() {
        return INSTANCE;
    }
}
