package edit.nameinput

import app.watermark.AuthorName1EditItem
import app.watermark.AuthorName2EditItem
import app.watermark.ConfirmController
import app.watermark.DeviceNameEditItem
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.camerasetting.BaseCameraSettingPageContext
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import com.weltetec.depthEditor.app.page.saveWithWatermark.BaseSaveWithWatermarkPageContext
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel

/**
 * The watermark menu's text editors on the camera pages (camera album, portfolio, camera settings,
 * save with watermark), in the types WatermarkPageState asks its providers for: the device name,
 * the two author names and the logo-delete confirm. These pages edit no project: the typed text
 * goes into the frame that the page's WatermarkPageState is editing, and the edit's begin/commit
 * run on a project of the editors' own.
 */
class NameEditors(private val pageContext: BasePageContext<*>) {

    private val project = PrjFileModel()

    val deviceEditor: DeviceNameEditItem = object : DeviceNameEditItem(pageContext, project) {
        override fun writeValue(s: String?) {
            editingFrame().setValue("device", s)
        }

        override fun getValue(): String? = editingFrame().deviceName
    }

    val authorName1Editor: AuthorName1EditItem = object : AuthorName1EditItem(pageContext, project) {
        override fun writeValue(s: String?) {
            editingFrame().frameNameModel.authorName1 = s
        }

        override fun getValue(): String? = editingFrame().frameNameModel.authorName1
    }

    val authorName2Editor: AuthorName2EditItem = object : AuthorName2EditItem(pageContext, project) {
        override fun writeValue(s: String?) {
            editingFrame().frameNameModel.authorName2 = s
        }

        override fun getValue(): String? = editingFrame().frameNameModel.authorName2
    }

    /** The confirm before the custom logo is deleted (WatermarkPageState's logo tab). */
    val textEditor = ConfirmController(pageContext)

    /** The frame the page's watermark menu is editing; looked up on each edit. */
    private fun editingFrame(): FrameModel = when (val page = pageContext) {
        is CameraAlbumPageContext -> page.pageStack.editingFrame
        is PortfolioPageContext -> page.pageStateManager.editingFrame
        is BaseSaveWithWatermarkPageContext -> page.overlayController.editingFrame
        is BaseCameraSettingPageContext -> page.lensPanel.tipOverlay.editingFrame
        else -> project.renderModel.frameModel
    }
}
