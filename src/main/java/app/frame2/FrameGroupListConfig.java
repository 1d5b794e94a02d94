/*
 * Lazily creates one loader for the frame group list JSON, passing the bean class and asset path
 * to ConfigLoader. itemsById starts empty, and nothing here fills it.
 */
package app.frame2;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.frame.bean.FrameGroupListItemBean;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

import java.util.HashMap;
import java.util.Map;

public class FrameGroupListConfig extends ConfigLoader<FrameGroupListItemBean> {

    public static FrameGroupListConfig instance;

    public final Map<String, FrameGroupListItemBean> itemsById = new HashMap<>();

    public FrameGroupListConfig() {
        super(FrameGroupListItemBean.class, "config/frame/frame_group_list.json", null);
    }

    /**
     * Synchronized, so concurrent first calls still produce a single instance.
     */
    public static synchronized FrameGroupListConfig getInstance() {
        if (null == instance) {
            instance = new FrameGroupListConfig();
        }
        return instance;
    }
}
