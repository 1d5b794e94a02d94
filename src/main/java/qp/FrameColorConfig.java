/*
 * Provides one shared loader for the frame colour list, which ConfigLoader reads as String entries
 * from config/frame/frame_frame_color_list.json. The nested holder class creates the instance the
 * first time getInstance is called.
 */
package qp;

import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

public class FrameColorConfig extends ConfigLoader<String> {
    public static FrameColorConfig getInstance(){
        return SingletonHolder.get();
    }

    public FrameColorConfig() {
        super(String.class, "config/frame/frame_frame_color_list.json", null);
    }

    public static class SingletonHolder {
        public static final FrameColorConfig instance = new FrameColorConfig();

        public static FrameColorConfig get() {
            return instance;
        }
    }
}
