package com.weltetec.depthEditor.app.page.edit

import app.core2.PageNavigator
import app.depth3.DepthAnalysisService
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel

/**
 * Opens the edit page for a photo from the current page (album, camera album): the photo is read
 * and analysed, a project is made for it and the edit page is pushed. The callback gets the
 * page's result when the edit page closes.
 */
object EditPageLauncher {

    private var pendingParams: EditPageParams? = null
    private var pendingCallback: ((EditResult) -> Unit)? = null

    /** The export of the open edit page, if it exported one; handed on in its result. */
    @JvmStatic
    var exportedPath: String? = null

    fun launch(params: EditPageParams, onClosed: ((EditResult) -> Unit)?) {
        val page = PageNavigator.getInstance().currentPage ?: return
        pendingParams = params
        pendingCallback = onClosed
        exportedPath = null
        DepthAnalysisService(page).openPhotoFileWithOptions(
            params.fileLocation,
            params.needRenderWatermark,
            params.useExtendWatermark
        )
    }

    fun getParams(): EditPageParams? = pendingParams

    /**
     * The edit page for the photo that launch opened: a home tile's album (its page source) opens
     * it directly on the tile's tab and tool (EditPageParams.launchMode, operationType); any other
     * open gets the usual entry.
     */
    @JvmStatic
    fun newEditPage(navigator: PageNavigator, model: PrjFileModel, isNewProject: Boolean, focusX: Float, focusY: Float): EditPageContext {
        val params = getParams()
        val launchMode = params?.launchMode() ?: 0
        if (launchMode == 0) {
            return EditPageContext(navigator, model, isNewProject, focusX, focusY)
        }
        val page = EditPageContext(navigator, model, isNewProject, focusX, focusY, true, launchMode)
        page.setOperationType(params!!.operationType())
        return page
    }

    /** Called by the edit page as it closes; hands its result to the page that opened it. */
    @JvmStatic
    fun onEditClosed(page: BaseEditPageContext) {
        val callback = pendingCallback ?: return
        pendingCallback = null
        pendingParams = null
        val project = page.projectFile
        val result = EditResult(project?.id, project?.opManager?.canUndo() == true, exportedPath)
        exportedPath = null
        callback(result)
    }
}
