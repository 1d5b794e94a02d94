package app.tutorial2

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import app.debug.EditFeatureController

class TutorialState(pageContext: BaseEditPageContext) :
    EditFeatureController(pageContext) {
    /**
     * Shown only while the feature is enabled and the edit toolbar is not hidden.
     */
    fun shouldShow(): Boolean {
        return enabled && !pageContext.layerManager.toolbarState().isHidden()
    }

    /**
     * Enables the tutorial; the page event this sends lets its overlay show it over the editor
     * (TutorialOverlay.hide shows it while shouldShow holds).
     */
    fun display() {
        enable()
    }
}
