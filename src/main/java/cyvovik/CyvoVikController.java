/*
 * Chooses, from the urgent notices that CameraController delivers, the notice with id 2 that lists
 * the running app's version code, and decides whether to show it. It shows each notice once per
 * updateCode by storing the last shown code in the inherited preferences.
 */
package cyvovik;

import com.weltetec.depthEditor.app.page.home.cyvoVikView.bean.CyvoVikInfoBean;

import app.lowlevel.FeatureConfig;

import dialog.AiRemoveDialogCallback;

import camera.CameraController;

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;

import java.util.List;

public class CyvoVikController extends AiRemoveDialogCallback {
    private static final String SP_KEY_URGENT_VERSION = "SP_KEY_EDIT_URGENT_VERSION";

    public CyvoVikController() {
        CameraController.getInstance().requestUrgentNotices(this::filterUrgentNotices);
    }

    /**
     * Stops at the first match, so a later bean with id 2 for the same version is ignored; a null
     * or empty list leaves cyvoVik unchanged.
     */
    private void filterUrgentNotices(List<CyvoVikInfoBean> beans) {
        if (beans == null || beans.size() <= 0) {
            return;
        }
        for (CyvoVikInfoBean bean : beans) {
            if (bean.id != 2) {
                continue;
            }
            for (Integer code : bean.getVersionCodes()) {
                if (code == FeatureFlags.getVersionCode()) {
                    this.cyvoVik = bean;
                    return;
                }
            }
        }
    }

    /**
     * A true result also records the notice as shown. With 0 stored and updateCode 5, it returns
     * true and stores 5, and the next call returns false. When notices are disabled it returns
     * false without storing anything.
     */
    public boolean shouldShowCyvoVik() {
        if (cyvoVik == null) {
            return false;
        }
        if (FeatureConfig.getInstance().isNoticeDisabled()) {
            return false;
        }
        int cyvoVikVersion = preferences.getInt(SP_KEY_URGENT_VERSION, 0);
        int currentVersion = cyvoVik.updateCode;
        if (cyvoVikVersion == currentVersion) {
            return false;
        }
        preferences.edit().putInt(SP_KEY_URGENT_VERSION, currentVersion).apply();
        return true;
    }
}
