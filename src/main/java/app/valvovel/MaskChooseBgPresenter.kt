/*
 * Handles a tap on the choose-background overlay: it calls the inherited disable() and then has
 * the bokeh controller select the BACK mask.
 */
package app.valvovel

import app.debug.EditFeatureController
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskType
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext

class MaskChooseBgPresenter(pageContext: BaseEditPageContext) :
    EditFeatureController(pageContext) {

    fun activate() {
        disable()
        pageContext.serviceManager.bokehController.selectMask(MaskType.BACK)
    }
}
