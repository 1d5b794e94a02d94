package com.weltetec.depthEditor.app.serviceManager.billing;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

/**
 * The export check's two questions: whether the edit uses a pro item, and whether any edit
 * function holds a change (ProLockPolicy's rules).
 */
public final class ProUsageChecker {

    private ProUsageChecker() {
    }

    /**
     * A pro item by ProLockPolicy's rules, or any paid feature that the export's purchase page
     * lists for the edit (AlviTraBanCollector: a glow, a motion blur, a colour grading, ...).
     */
    public static boolean isProEdit(BaseEditPageContext page) {
        return ProLockPolicy.isProEdit(page)
                || !page.getLayerManager().getAlviTraBanCollector().getRefreshedItems().isEmpty();
    }

    public static boolean hasEditChanges(BaseEditPageContext page) {
        return ProLockPolicy.hasEditChanges(page);
    }
}
