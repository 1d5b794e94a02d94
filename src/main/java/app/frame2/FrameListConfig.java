/*
 * Lazily creates one loader for the frame list JSON and offers linear lookups over ConfigLoader's
 * cachedList. Both lookups return a fallback, null or false, while cachedList is unset, and both
 * use the first item whose id matches.
 */
package app.frame2;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.frame.bean.FrameListItemBean;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

import java.util.List;

public class FrameListConfig extends ConfigLoader<FrameListItemBean> {

    public static FrameListConfig instance;

    public FrameListConfig() {
        super(FrameListItemBean.class, "config/frame/frame_list_config.json", null);
    }

    public static FrameListConfig getInstance() {
        if (null == instance) {
            instance = new FrameListConfig();
        }
        return instance;
    }

    public FrameListItemBean findById(String id) {
        // Reads the field once so the scan walks a single list even if cachedList is reassigned
        // meanwhile.
        List<FrameListItemBean> list = cachedList;
        if (list == null) {
            return null;
        }
        for (FrameListItemBean itemBean : list) {
            // TextUtils.equals treats two nulls as equal, so a null id matches an item whose id is
            // null.
            if (TextUtils.equals(itemBean.id, id)) {
                return itemBean;
            }
        }
        return null;
    }

    /**
     * Returns the first matching item's isPro flag; an unknown id or an unloaded list gives false.
     */
    public boolean isProById(String id) {
        List<FrameListItemBean> list = cachedList;
        if (list == null) {
            return false;
        }
        for (FrameListItemBean itemBean : list) {
            if (TextUtils.equals(itemBean.id, id)) {
                return itemBean.isPro;
            }
        }
        return false;
    }
}
