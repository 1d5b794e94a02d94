/*
 * Provides one shared loader for the frame background colour list, which ConfigLoader reads as
 * String entries from config/frame/frame_bg_color_list.json. The holder class creates the instance
 * on first use.
 */
package qp;

import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

public class LandaLioConfig extends ConfigLoader<String> {
    public static LandaLioConfig getInstance(){
        return SingletonHolder.get();
    }

    public LandaLioConfig() {
        super(String.class, "config/frame/frame_bg_color_list.json", null);
    }

    public static class SingletonHolder {
        public static final LandaLioConfig instance = new LandaLioConfig();

        public static LandaLioConfig get() {
            return instance;
        }
    }
}
