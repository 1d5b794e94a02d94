package com.weltetec.depthEditor.app.serviceManager.billing;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

/**
 * The export check's two questions, answered by ProLockPolicy's rules: whether the edit uses a pro
 * item, and whether any edit function holds a change.
 */
public final class ProUsageChecker {

    private ProUsageChecker() {
    }

    public static boolean isProEdit(BaseEditPageContext page) {
        return ProLockPolicy.isProEdit(page);
    }

    public static boolean hasEditChanges(BaseEditPageContext page) {
        return ProLockPolicy.hasEditChanges(page);
    }
}
