/*
 * Runs the mask-type chooser. On activation it shows the introduction on first use and logs the
 * entry, and on deactivation it re-enables the mask list. selectMask closes the chooser and puts a
 * new mask of the chosen type at the front of the mask list. It then hands that mask to the mask
 * edit page and logs the addition by type.
 */
package app.page.mask

import analytics.EditorEventLog
import app.edit.tune.BaseValvoVelMenu
import app.tune4.ValvoVelUtils
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskType
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs

class MaskChoosePresenter(pageContext: BaseEditPageContext) : BaseValvoVelMenu(pageContext) {
    override fun getRenderMode(): Int = R.string.edit_mask_option_title

    override fun activate() {
        // The introduction is shown automatically only the first time.
        if (!MmkvPrefs.getBoolean("SP_KEY_SHOW_MASK_INTRODUCE", false)) {
            pageContext.layerManager.maskIntroduceDialog.enable()
            MmkvPrefs.putValue("SP_KEY_SHOW_MASK_INTRODUCE", true)
        }
        EditorEventLog.reportMaskEnter()
        super.activate()
    }

    override fun onDeactivate() {
        super.onDeactivate()
        pageContext.layerManager.maskListController.enable()
    }

    fun selectMask(maskType: MaskType) {
        // The skip flag is set before deactivating, so the mask list that onDeactivate enables
        // again does not show its gesture tutorial while a mask is being added.
        pageContext.layerManager.maskListController.setSkipAutoShow(true)
        deactivate()
        val maskInfoList = pageContext.renderModel.tuneModel.valvoVelModel.valvoVelInfoList
        val maskInfo = ValvoVelUtils.createMask(maskType, false)
        // Index 0 puts the new mask at the front of the list.
        maskInfoList.add(0, maskInfo)
        val maskEditPage = pageContext.serviceManager.maskEditPage
        // The new mask and the reset request are set on the edit page before activate is called,
        // so both are in place when it starts.
        maskEditPage.fallbackMaskInfo = maskInfo
        maskEditPage.setNeedsReset(true)
        maskEditPage.activate()
        EditorEventLog.reportMaskAdd()
        // One labelled success event per type follows the general add event.
        when (maskType) {
            MaskType.SUBJECT -> EditorEventLog.reportMaskAddSuccessNamed("主体")
            MaskType.BACK -> EditorEventLog.reportMaskAddSuccessNamed("背景")
            MaskType.SKY -> EditorEventLog.reportMaskAddSuccessNamed("天空")
            MaskType.BRUSH -> EditorEventLog.reportMaskAddSuccessNamed("画笔")
            MaskType.LINEAR -> EditorEventLog.reportMaskAddSuccessNamed("线性")
            MaskType.RADIAL -> EditorEventLog.reportMaskAddSuccessNamed("径向")
            MaskType.RECTANGLE -> EditorEventLog.reportMaskAddSuccessNamed("矩形")
            MaskType.LUMINANCE -> EditorEventLog.reportMaskAddSuccessNamed("亮度")
            MaskType.COLOR -> EditorEventLog.reportMaskAddSuccessNamed("色彩")
        }
    }

    fun resetMenu() {
        deactivate()
    }

    /**
     * Opens the introduction on demand from the info icon, apart from the first-run display in
     * activate.
     */
    fun showIntroduce() {
        pageContext.layerManager.maskIntroduceDialog.enable()
    }
}
