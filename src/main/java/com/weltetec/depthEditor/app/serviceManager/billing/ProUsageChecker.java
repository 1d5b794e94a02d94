package com.weltetec.depthEditor.app.serviceManager.billing;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

/**
 * Answers, for the edit page's project, whether it uses a locked item (a lens or frame that the
 * buyer has not unlocked) and whether it holds edits at all. Unlocking is asked of BillingManager.
 */
public final class ProUsageChecker {

    private ProUsageChecker() {
    }

    public static boolean isProEdit(BaseEditPageContext page) {
        RenderModel renderModel = page.getRenderModel();
        if (renderModel == null) {
            return false;
        }
        BillingManager billing = BillingManager.getInstance();
        String lensId = renderModel.getLensId();
        if (!TextUtils.isEmpty(lensId) && !billing.isLensUnlocked(lensId)) {
            return true;
        }
        String frameId = renderModel.getFrameModel().getFrameId();
        return !TextUtils.isEmpty(frameId) && !billing.isUnlocked(frameId);
    }

    public static boolean hasEditChanges(BaseEditPageContext page) {
        PrjFileModel project = page.getProjectFile();
        return project != null && project.getOpManager() != null && project.getOpManager().canUndo();
    }
}
