package guide

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext

/**
 * The new user's welcome on the edit page (NewUserTipsView's welcome mask, shown for three
 * seconds).
 */
object WelcomeGuide {
    /**
     * The welcome is over, so the page's other new-user tips may show: their readiness flags are
     * set here, as nothing else sets them (plainest reading; no file says more). Each tip still
     * shows only while its own conditions hold (NewUserTipsController.canShowAperture/canShowSmart).
     */
    @JvmStatic
    fun onWelcomeTimeout(pageContext: BaseEditPageContext) {
        val tips = pageContext.layerManager.cropHelper
        tips.apertureReady = true
        tips.tuneReady = true
        tips.smartReady = true
    }
}
