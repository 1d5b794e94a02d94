package app.tutorial2

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import app.debug.EditFeatureController

class TutorialState(pageContext: BaseEditPageContext) :
    EditFeatureController(pageContext) {
    /**
     * Shown only while the feature is enabled and the edit toolbar is not hidden.
     */
    fun shouldShow(): Boolean {
        return isEnabled() && !pageContext.layerManager.toolbarState().isHidden
    }
}
